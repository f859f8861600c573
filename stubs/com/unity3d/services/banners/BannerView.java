// Plain stand-in for Unity Ads (ad network, not rebuilt): only the members this project calls.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner that stays empty: every load answers no fill (on the main looper). */
public class BannerView extends FrameLayout {
    private IListener listener;

    public interface IListener {
        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);
    }

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        IListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    l.onBannerFailedToLoad(this, new BannerErrorInfo("NO_FILL", "No fill")));
        }
    }

    public void destroy() {
        listener = null;
    }
}
