// Plain stand-in for the Bigo Ads SDK (ad network, not rebuilt): only the members this project calls.
package sg.bigo.ads.api;

/** The bid of a loaded ad. */
public interface AdBid {
    double getPrice();

    void notifyWin(double secondPrice, String secondBidder);

    void notifyLoss(double firstPrice, String firstBidder, int lossReason);
}
