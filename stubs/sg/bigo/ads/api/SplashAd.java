// Plain stand-in for the Bigo Ads SDK (ad network, not rebuilt): only the members this project calls.
package sg.bigo.ads.api;

import android.view.ViewGroup;

public interface SplashAd extends Ad {
    void setAdInteractionListener(SplashAdInteractionListener listener);

    void showInAdContainer(ViewGroup container);
}
