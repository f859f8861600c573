// Plain stand-in for the Pangle SDK (ad network, not rebuilt): only the members this project calls.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/** A loaded native ad. The stand-in never loads one. */
public interface PAGNativeAd {
    PAGNativeAdData getNativeAdData();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    ImageView dislikeView, PAGNativeAdInteractionListener listener);
}
