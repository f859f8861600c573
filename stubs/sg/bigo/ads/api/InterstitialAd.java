// Plain stand-in for the Bigo Ads SDK (ad network, not rebuilt): only the members this project calls.
package sg.bigo.ads.api;

import android.app.Activity;

public interface InterstitialAd extends Ad {
    void setAdInteractionListener(AdInteractionListener listener);

    void show(Activity activity);
}
