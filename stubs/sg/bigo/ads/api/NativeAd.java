// Plain stand-in for the Bigo Ads SDK (ad network, not rebuilt): only the members this project calls.
package sg.bigo.ads.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public interface NativeAd extends Ad {
    void setAdInteractionListener(AdInteractionListener listener);

    String getTitle();

    String getDescription();

    String getCallToAction();

    void registerViewForInteraction(ViewGroup adView, MediaView mediaView, ImageView iconView,
                                    AdOptionsView optionsView, List<View> clickableViews);
}
