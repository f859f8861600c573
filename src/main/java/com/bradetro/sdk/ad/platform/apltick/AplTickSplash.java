/*
 * Shows an AplTick native ad as a splash screen. The proxy's fill triggers a bitmap download, and
 * SplashImageCallback writes the result into imageBitmap and iconBitmap before reporting load
 * success or failure. showNetworkAd builds the splash view with SplashAssistant, binds the proxy
 * to it, and adds an ExposureView whose focus changes pause or resume the countdown. The flags
 * tickEnded and bitmapsLoaded are shared by the proxy listener and the focus listener, and
 * together they decide when onSplashTickComplete runs.
 */
package com.bradetro.sdk.ad.platform.apltick;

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

@ApiMarker()
public class AplTickSplash extends AdSplashWrapBase {

    private final ApltickBitmapLoader bitmapLoader = new ApltickBitmapLoader();
    private final String instanceTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.hashCode();
    private AplTickNativeAdProxy adLoader;
    /**
     * Set by the first exposure event from the proxy. Every later exposure event takes the other
     * branch.
     */
    private boolean tickEnded;
    /**
     * Set only in onAdClicked. Once it is true, a later exposure or regained window focus
     * completes the splash instead of resuming the countdown.
     */
    private boolean bitmapsLoaded;

    /**
     * Package-private so that SplashImageCallback can assign these fields. showNetworkAd reads
     * them when it builds the ad data.
     */
    Bitmap imageBitmap,iconBitmap;


    @Override
    public void createNetworkAd(AdSize2 twoSize) throws Exception {
        adLoader = new AplTickNativeAdProxy(getPlacementId());
    }

    @Override
    public void initSdk(String appID, String adPlacementId, InitCallback callback) {
        AplTickInitHelper.init(getIntegrationHandler().requestConfig.sourceKey, callback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        adLoader.registerListener(new AplTickNativeAdProxy.AdEventListener() {
            @Override
            public void onFillSuccess() {
                callbackThirdAdFillAndStartLoad(null);
                // The callback stores the bitmaps on this splash and then reports load success or
                // failure through the static helpers below.
                bitmapLoader.loadBitmaps(adLoader.getIconUrl(), adLoader.getImageUrl(), new SplashImageCallback(AplTickSplash.this));
            }

            @Override
            public void onLoadFailed(String errorMsg) {
                callbackAdRequestOrLoadFailed(null, errorMsg,true);
            }

            @Override
            public void onAdExposure() {
                // Trace of the cases. On the first exposure with no click, tickEnded is set, the
                // timer starts and exposure is reported. A later exposure after a click completes
                // the tick. A later exposure without a click does nothing.
                if (tickEnded) {
                    if (bitmapsLoaded) {
                        onSplashTickComplete();
                    }

                } else {
                    tickEnded = true;
                    if (!bitmapsLoaded) {
                        startTimer();
                        callbackAdExposure(null, true);
                    } else {
                        onSplashTickComplete();
                    }

                }
            }

            @Override
            public void onAdClicked() {
                // Setting the flag here means that regaining window focus after the click
                // completes the splash (see onFocusChanged). Meanwhile the countdown stays paused.
                bitmapsLoaded = true;
                pauseTimer();
                callbackAdClicked(null);
            }
        });
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        if (adLoader != null) {
            adLoader.destroy();
        }
        bitmapLoader.recycleBitmaps();
    }

    @Override
    public void onSplashTickSkip() {
        super.onSplashTickSkip();
        // Skipping closes the ad and reports the current view info.
        callbackAdClose(getViewInfo());
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        NativeAdData option =  new NativeAdData(adLoader.getTitle(), adLoader.getDesc(),
                adLoader.getIconUrl(), adLoader.getImageUrl(), imageBitmap, iconBitmap, 5.0F, 0L, false, adLoader.getActionText());
        // The content view is sized from the splash root view's container width and height, both
        // truncated to int.
        View splashAdContentView = (new SplashAssistant(this.getContext(), option, this.getSplashRootView(), (int) this.getSplashRootView().getContainerWidth(), (int) this.getSplashRootView().getContainerHeight())).createView();
        // When SplashAssistant returns no view, an exposure failure is reported and nothing is
        // added or bound.
        if (splashAdContentView == null) {
            this.callbackAdExposureFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            this.getAdContainerView().addView(splashAdContentView);
            List<View> exposureItems = new ArrayList<>();
            exposureItems.add(splashAdContentView);
            // The proxy is bound to the root view, with only the content view listed as the
            // exposure item.
            adLoader.bindToView(this.getSplashRootView(), exposureItems);
            ExposureView exposureView = new ExposureView(this.getContext(), this.getAdContainerView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            exposureView.setViewShowStateChangeListener(new ExposureView.ViewShowStateListener() {
                @Override
                public void onViewShown() {
                }

                // Pauses or resumes the splash countdown as the window focus changes
                @Override
                public void onFocusChanged(boolean containsWindowFocus) {
                    // With focus and a prior click, the splash completes and the timer is paused.
                    // With focus and no click, the timer resumes only if it was paused. Losing
                    // focus always pauses the timer.
                    if (containsWindowFocus) {
                        if (bitmapsLoaded) {
                            onSplashTickComplete();
                            pauseTimer();
                        } else if (isPause()) {
                            resumeTimer();
                        }
                    } else {
                        pauseTimer();
                    }

                }

                @Override
                public void onViewHidden() {
                }

                @Override
                public void onViewExposed(View view) {
                }
            });
            // Exposure-state checking is turned off. The shown, hidden and exposed callbacks are
            // empty, so only focus changes act here.
            exposureView.setShouldCheckExposureState(false);
            this.getSplashRootView().addView(exposureView);
        }
    }

    /**
     * Image failures pass false as the last argument, unlike the true passed for proxy load
     * failures in loadNetworkAd.
     */
    public static void notifyImageLoadFailed(AplTickSplash splash, String message) {
        splash.callbackAdRequestOrLoadFailed(null, message, false);
    }

    public static void notifyImageLoadSuccess(AplTickSplash splash) {
        splash.callbackAdLoadSuccess(null);
    }

    /**
     * Issues the same bitmap request as onFillSuccess.
     */
    private void loadBitmaps() {
        bitmapLoader.loadBitmaps(adLoader.getIconUrl(), adLoader.getImageUrl(), new SplashImageCallback(this));
    }

    @Override
    public View getAdView() throws Exception {
        // Returns no view, because showNetworkAd adds the splash content to the containers itself.
        return null;
    }
}
