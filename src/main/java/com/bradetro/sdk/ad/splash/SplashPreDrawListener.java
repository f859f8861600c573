package com.bradetro.sdk.ad.splash;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.bradetro.sdk.ad.utils.AdViewBinder;

/**
 * Before the splash ad view is first drawn, puts it back at the margins and gravity it was placed with and binds its
 * clicks; then removes itself.
 */
public final class SplashPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final SplashRootView rootView;
    private final int left, top, right, bottom, gravity;
    private final AdViewBinder binder;

    public SplashPreDrawListener(SplashRootView rootView, int left, int top, int right, int bottom, int gravity, AdViewBinder binder) {
        this.rootView = rootView;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.gravity = gravity;
        this.binder = binder;
    }

    @Override
    public boolean onPreDraw() {
        View adView = rootView.adView;
        if (adView == null) {
            return true;
        }
        adView.getViewTreeObserver().removeOnPreDrawListener(this);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adView.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        lp.gravity = gravity;
        adView.setLayoutParams(lp);
        binder.bind(adView);
        return true;
    }
}
