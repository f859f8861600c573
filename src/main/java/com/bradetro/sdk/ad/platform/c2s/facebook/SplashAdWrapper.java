/*
 * Shows an FbNativeAd as a splash. On load, fill is reported, and loadBitmaps copies the fetched
 * bitmaps into this class's fields, succeeding if either one exists. showNetworkAd builds a
 * SplashAssistant view sized to the splash root's container, adds and registers it, and attaches
 * an ExposureView whose focus changes pause, resume or complete the splash timer. The skipped and
 * bitmapsReady flags, set from listener callbacks, decide whether a close ends the splash at once
 * or starts the timer and reports exposure first.
 */
package com.bradetro.sdk.ad.platform.c2s.facebook;

import android.graphics.Bitmap;
import android.view.View;

import com.bradetro.sdk.ad.api.splash.SplashAssistant;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.splash.AdSplashWrapBase;
import com.bradetro.sdk.ad.nativ.NativeAdData;
import com.bradetro.sdk.ad.utils.ExposureView;
import com.bradetro.sdk.internal.annotation.ApiMarker;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.ArrayList;
import java.util.List;

@ApiMarker
public class SplashAdWrapper extends AdSplashWrapBase {

    private FbNativeAd networkAd;
    /**
     * Copies of the holder's bitmaps read by showNetworkAd; the holder keeps its own references
     * for recycling.
     */
    private Bitmap iconBitmap, imageBitmap;
    /**
     * Set only in onAdImpression, not by bitmap loading. Once true, a close or a regain of focus
     * completes the splash right away.
     */
    private boolean bitmapsReady;
    /**
     * Set on the first onAdClose, so the timer starts and exposure is reported only once.
     */
    private boolean skipped;
    private final BitmapHolder bitmapHolder = new BitmapHolder();

    @Override
    public void createNetworkAd(AdSize2 size) throws Exception {
        networkAd = new FbNativeAd(getPlacementId());
    }

    @Override
    public void initSdk(String appId, String appKey, InitCallback callback) {
        FacebookSdkInitializer.initialize(getIntegrationHandler().requestConfig.sourceKey, callback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        networkAd.setListener(new FbNativeAd.NativeAdListener() {
            @Override
            public final void onAdLoaded() {
                callbackThirdAdFillAndStartLoad(null);
                loadBitmaps();
            }

            @Override
            public final void onAdFailed(String message) {
                callbackAdRequestOrLoadFailed(null, message, true);
            }

            @Override
            public final void onAdImpression() {
                // An impression marks the splash ready, pauses the timer and is forwarded as a
                // click.
                bitmapsReady = true;
                pauseTimer();
                callbackAdClicked(null);
            }

            @Override
            public final void onAdClose() {
                // Trace: the first close with bitmapsReady false sets skipped, starts the timer
                // and reports exposure with true. A second close before any impression does
                // nothing, and one after an impression completes the splash.
                if (skipped) {
                    if (bitmapsReady) {
                        onSplashTickComplete();
                    }
                    return;
                }
                skipped = true;
                if (bitmapsReady) {
                    onSplashTickComplete();
                } else {
                    startTimer();
                    callbackAdExposure(null, true);
                }

            }
        });
    }

    /**
     * Start bitmap loading
     */
    private void loadBitmaps() {
        bitmapHolder.load(networkAd.getTitle(), networkAd.getBody(), new BitmapHolder.BitmapCallback() {
            @Override
            public final void onLoaded(Bitmap iconBitmap, Bitmap imageBitmap) {
                SplashAdWrapper.this.iconBitmap = iconBitmap;
                SplashAdWrapper.this.imageBitmap = imageBitmap;
                if (SplashAdWrapper.this.iconBitmap == null && SplashAdWrapper.this.imageBitmap == null) {
                    // Unlike the other wrappers, this failure passes false as the final argument.
                    callbackAdRequestOrLoadFailed(null, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } else {
                    callbackAdLoadSuccess(null);
                }
            }
        });
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        if (null != networkAd) {
            networkAd.unregisterView();
        }
        // The ad is unregistered before its bitmaps are recycled.
        bitmapHolder.recycle();
    }

    @Override
    public void onSplashTickSkip() {
        super.onSplashTickSkip();
        // Runs the base skip handling first, then reports the close with the current view info.
        callbackAdClose(getViewInfo());
    }

    @Override
    public View getAdView() throws Exception {
        // No view is supplied here; the splash content is added in showNetworkAd.
        return null;
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        NativeAdData nativeAdData = new NativeAdData(networkAd.getCallToAction(), networkAd.getAdvertiser(),
                networkAd.getTitle(), networkAd.getBody(), iconBitmap, imageBitmap, 5f, 0L, false, networkAd.getSocialContext());

        // The container dimensions are truncated to int.
        SplashAssistant assistant = new SplashAssistant(getContext(),
                nativeAdData, getSplashRootView(), (int) getSplashRootView().getContainerWidth(), (int) getSplashRootView().getContainerHeight());
        View splashView = assistant.createView();
        // With no view, exposure fails and nothing is added or registered.
        if (splashView == null) {
            callbackAdExposureFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        getAdContainerView().addView(splashView);
        List<View> adViews = new ArrayList<>();

        adViews.add(splashView);
        // Registration uses the splash root, with the splash view as its only clickable view.
        networkAd.registerViews(getSplashRootView(), adViews);
        ExposureView exposureView = new ExposureView(getContext(), getAdContainerView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        exposureView.setViewShowStateChangeListener(new ExposureView.ViewShowStateListener() {
            @Override
            public void onViewShown() {

            }

            @Override
            public void onViewExposed(View adView) {

            }

            @Override
            public void onFocusChanged(boolean isTaskRoot) {
                // When focus returns and the splash is ready, it completes and the timer pauses.
                // Otherwise a paused timer resumes, and losing focus always pauses it.
                if (isTaskRoot) {
                    if (bitmapsReady) {
                        onSplashTickComplete();
                        pauseTimer();
                        return;
                    }
                    if (isPause()) {
                        resumeTimer();
                    }

                } else {
                    pauseTimer();
                }
            }

            @Override
            public void onViewHidden() {

            }
        });
        // The exposure-state check is turned off before attaching, leaving only the focus callback
        // to act here.
        exposureView.setShouldCheckExposureState(false);
        getSplashRootView().addView(exposureView);
    }
}
