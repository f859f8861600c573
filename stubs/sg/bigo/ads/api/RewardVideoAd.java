// Plain stand-in for the Bigo Ads SDK (ad network, not rebuilt): only the members this project calls.
package sg.bigo.ads.api;

import android.app.Activity;

public interface RewardVideoAd extends Ad {
    void setAdInteractionListener(RewardAdInteractionListener listener);

    void show(Activity activity);
}
