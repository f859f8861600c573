/*
 * Loads a Google Ad Manager native ad through AdLoader and serves its headline, body, call to
 * action, icon and first image through the base native accessors. The NativeADListener given to
 * the loader both receives the ad and reports clicks, impressions and failures. When an ad arrives
 * it is stored, destroyed if the wrapper is already destroyed, and accepted only when
 * getScreenshot returns non-null. realBindAdToView moves the caller's container into a
 * NativeAdView, registers the views named by the view binder, attaches the ad and puts the new
 * view where the container was. onDestroy releases the stored ad.
 */
package com.bradetro.sdk.ad.platform.gam;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.nativ.APNativeViewBinder;
import com.bradetro.sdk.ad.base.nativ.AdNativeWrapBase;
import com.bradetro.sdk.ad.nativ.APAdNativeAdContainer;
import com.bradetro.sdk.ad.nativ.APNativeVideoController;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

public class NativeAD extends AdNativeWrapBase {
    /**
     * Decoded once when the class loads and used as the log tag for destroy warnings.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set in onNativeAdLoaded. The real* accessors below use it without a null check, so they need
     * an ad that has already loaded.
     */
    private NativeAd nativeAd;

    public static NativeAd setNativeAd(NativeAD nativeAD, NativeAd nativeAd) {
        nativeAD.nativeAd = nativeAd;
        return nativeAd;
    }

    public static void notifyLoadSuccess(NativeAD nativeAD) {
        nativeAD.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void notifyClicked(NativeAD nativeAD) {
        nativeAD.callbackAdClicked(null);
    }

    public static void notifyExposure(NativeAD nativeAD) {
        nativeAD.callbackAdExposure(null);
    }

    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
    }

    @Override
    public void initSdk(String str, String str2, InitCallback initCallback) {
        SdkIniter.initialize(getContext(), initCallback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        NativeADListener nativeADListener = new NativeADListener();
        // The same listener instance is passed to forNativeAd and withAdListener, so one object
        // handles both the ad and the lifecycle events.
        new AdLoader.Builder(getContext(), getPlacementId()).forNativeAd(nativeADListener).withAdListener(nativeADListener).build().loadAd(new AdManagerAdRequest.Builder().build());
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        destroyNativeAd();
    }

    @Override
    public void realBindAdToView(APAdNativeAdContainer aPAdNativeAdContainer, List<View> list) throws Exception {
        // layoutParams and i remember where the container sat, so the NativeAdView can replace it
        // in the same spot.
        ViewGroup.LayoutParams layoutParams;
        int i;
        ViewParent parent = aPAdNativeAdContainer.getParent();
        // With no ViewGroup parent the container is not detached, and no params or position are
        // kept.
        if (parent == null || !(parent instanceof ViewGroup)) {
            layoutParams = null;
            i = -1;
        } else {
            layoutParams = aPAdNativeAdContainer.getLayoutParams();
            // A child position is recorded only for a LinearLayout, where order decides placement.
            // Other parents get -1.
            i = parent instanceof LinearLayout ? ((LinearLayout) parent).indexOfChild(aPAdNativeAdContainer) : -1;
            ((ViewGroup) parent).removeView(aPAdNativeAdContainer);
        }
        // Built with APCore's context rather than getContext().
        NativeAdView nativeAdView = new NativeAdView(APCore.getContext());
        // Both -1 values are MATCH_PARENT, so the container fills the NativeAdView.
        nativeAdView.addView(aPAdNativeAdContainer, -1, -1);
        APNativeViewBinder viewBinder = getViewBinder();
        // An id of 0 means the binder set no view for that asset. Each asset view is registered
        // only when its id is non-zero and findViewById finds it inside the container. For
        // example, a title id of 0 leaves the headline view unregistered.
        if (viewBinder.getTitleViewID() != 0) {
            View findViewById = nativeAdView.findViewById(viewBinder.getTitleViewID());
            if (findViewById != null) {
                nativeAdView.setHeadlineView(findViewById);
            }
        }
        if (viewBinder.getDescViewID() != 0) {
            View findViewById2 = nativeAdView.findViewById(viewBinder.getDescViewID());
            if (findViewById2 != null) {
                nativeAdView.setBodyView(findViewById2);
            }
        }
        if (viewBinder.getActionButtonViewID() != 0) {
            View findViewById3 = nativeAdView.findViewById(viewBinder.getActionButtonViewID());
            if (findViewById3 != null) {
                nativeAdView.setCallToActionView(findViewById3);
            }
        }
        if (viewBinder.getIconViewID() != 0) {
            View findViewById4 = nativeAdView.findViewById(viewBinder.getIconViewID());
            if (findViewById4 != null) {
                nativeAdView.setIconView(findViewById4);
            }
        }
        if (viewBinder.getScreenshotViewID() != 0) {
            View findViewById5 = nativeAdView.findViewById(viewBinder.getScreenshotViewID());
            if (findViewById5 != null) {
                nativeAdView.setImageView(findViewById5);
            }
        }
        // The ad is attached after all asset views are registered.
        nativeAdView.setNativeAd(this.nativeAd);
        if (parent != null) {
            // Example: a container at index 2 of a LinearLayout is replaced by a NativeAdView at
            // index 2 with its old params. Other parents, or a LinearLayout where no index was
            // found, append it at the end.
            if ((parent instanceof LinearLayout) && i != -1) {
                ((LinearLayout) parent).addView(nativeAdView, i, layoutParams);
            } else {
                ((ViewGroup) parent).addView(nativeAdView, layoutParams);
            }
        }
    }

    @Override
    public String realGetActionText() throws Exception {
        return this.nativeAd.getCallToAction();
    }

    @Override
    public String realGetDesc() throws Exception {
        return this.nativeAd.getBody();
    }

    @Override
    public Drawable realGetIcon() throws Exception {
        // An ad without an icon gives null here instead of failing.
        if (this.nativeAd.getIcon() != null) {
            return this.nativeAd.getIcon().getDrawable();
        }
        return null;
    }

    @Override
    public String realGetIconUrl() throws Exception {
        if (this.nativeAd.getIcon() != null) {
            return this.nativeAd.getIcon().getUri().toString();
        }
        return null;
    }

    @Override
    public String realGetImageUrl() throws Exception {
        List<NativeAd.Image> images = this.nativeAd.getImages();
        // Only the first image is used. A null list, an empty list or a null first entry gives
        // null.
        if (images == null || images.size() <= 0 || images.get(0) == null) {
            return null;
        }
        return images.get(0).getUri().toString();
    }

    @Override
    public Drawable realGetScreenshot() throws Exception {
        List<NativeAd.Image> images = this.nativeAd.getImages();
        if (images == null || images.size() <= 0 || images.get(0) == null) {
            return null;
        }
        return images.get(0).getDrawable();
    }

    @Override
    public APNativeVideoController realGetVideoController() throws Exception {
        // No video controller is offered, which matches realIsVideoADType returning false.
        return null;
    }

    @Override
    public String realGetTitle() throws Exception {
        return this.nativeAd.getHeadline();
    }

    @Override
    public boolean realIsVideoADType() throws Exception {
        return false;
    }

    public static void releaseNativeAd(NativeAD nativeAD) {
        nativeAD.destroyNativeAd();
    }

    public static void notifyLoadFailed(NativeAD nativeAD, String str) {
        nativeAD.callbackAdRequestOrLoadFailed(null, str, true);
    }

    public static void notifyRequestFailed(NativeAD nativeAD, String str) {
        // Same callback as notifyLoadFailed. It is used when an ad arrives without a screenshot.
        nativeAD.callbackAdRequestOrLoadFailed(null, str, true);
    }

    /**
     * Does nothing without a stored ad. Any Throwable from destroy is logged as a warning and not
     * rethrown, so onDestroy can carry on.
     */
    private void destroyNativeAd() {
        if (this.nativeAd != null) {
            try {
                this.nativeAd.destroy();
            } catch (Throwable th) {
                LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), th);
            }
        }
    }

    @Keep
    public class NativeADListener extends AdListener implements NativeAd.OnNativeAdLoadedListener {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            NativeAD.notifyClicked(NativeAD.this);
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            NativeAD nativeAD = NativeAD.this;
            // A null error falls back to a decoded message. Otherwise the error's toString()
            // becomes the failure text.
            NativeAD.notifyLoadFailed(nativeAD, loadAdError == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : loadAdError.toString());
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            NativeAD.notifyExposure(NativeAD.this);
        }

        @Override
        public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
            // The ad is stored before the destroyed check, so releaseNativeAd has something to
            // destroy.
            NativeAD.setNativeAd(NativeAD.this, nativeAd);
            if (NativeAD.this.isDestroyed()) {
                NativeAD.releaseNativeAd(NativeAD.this);
                return;
            }
            // An ad whose screenshot drawable is null is treated as a failed request, not a
            // success.
            if (NativeAD.this.getScreenshot() != null) {
                NativeAD.notifyLoadSuccess(NativeAD.this);
            } else {
                NativeAD.notifyRequestFailed(NativeAD.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
