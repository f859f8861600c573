// Plain stand-in for the Bigo Ads SDK (ad network, not rebuilt): only the members this project calls.
package sg.bigo.ads.api;

import android.view.View;

public interface BannerAd extends Ad {
    void setAdInteractionListener(AdInteractionListener listener);

    View adView();
}
