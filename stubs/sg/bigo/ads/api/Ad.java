// Plain stand-in for the Bigo Ads SDK (ad network, not rebuilt): only the members this project calls.
package sg.bigo.ads.api;

/** A loaded ad. The stand-in never loads one. */
public interface Ad {
    AdBid getBid();

    boolean isExpired();

    void destroy();
}
