/*
 * Builds a splash page from one native ad's data. When the ad has neither an image nor an icon, or
 * building throws, createView returns null. Otherwise it returns a FrameLayout of the given width
 * and height holding an image container, two text labels and a button, each made by
 * SplashViewBuilder.
 */
package com.bradetro.sdk.ad.api.splash;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bradetro.sdk.ad.nativ.NativeAdData;
import com.bradetro.sdk.ad.splash.SplashRootView;
import com.bradetro.sdk.core.utils.LogUtils;

/**
 * Lays a network's native ad out as a splash page (image, title, description, button) sized to the
 * splash container; adapters add the view it returns, or report a failure when it returns null.
 */
public final class SplashAssistant {
    private final Context context;
    private final NativeAdData data;
    private final SplashRootView rootView;
    private final int width;
    private final int height;

    public SplashAssistant(Context context, NativeAdData data, SplashRootView rootView, int width, int height) {
        this.context = context;
        this.data = data;
        this.rootView = rootView;
        this.width = width;
        this.height = height;
    }

    public View createView() {
        // No view is built without data or artwork: the image container is always handed one of
        // the two, and text alone is not enough.
        if (data == null || (data.image == null && data.icon == null)) {
            return null;
        }
        try {
            FrameLayout layout = new FrameLayout(context);
            layout.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            // The large image wins over the icon; the icon is used only when image is null.
            layout.addView(SplashViewBuilder.createImageContainer(context, width, data.image != null ? data.image : data.icon, false));
            layout.addView(SplashViewBuilder.createTextLabel(context, data.title, 0, false));
            layout.addView(SplashViewBuilder.createTextLabel(context, data.description, 1, false));
            layout.addView(SplashViewBuilder.createButton(context, 0, data.videoEnabled, false));
            return layout;
        } catch (Exception e) {
            // Any exception while building becomes a warning and a null result, so the adapter
            // reports a failure instead of crashing.
            LogUtils.w(SplashAssistant.class.getSimpleName(), String.valueOf(e), e);
            return null;
        }
    }
}
