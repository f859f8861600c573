/*
 * Turns a native-style ad from a proxy helper into a countdown splash screen. Loading registers an
 * event listener. A fill event starts an image download, and load success is reported once at
 * least one bitmap arrives. Showing builds a view from the ad's texts and bitmaps and binds it to
 * the proxy for tracking. It then adds an exposure view whose focus changes pause or resume the
 * countdown. Two flags shared by the callbacks, closed and timerDone, decide whether an exposure
 * starts the timer or ends the splash at once.
 */
package com.bradetro.sdk.ad.platform.c2s.kwai;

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
public class KwaiCountdownSplashAd extends AdSplashWrapBase
{
    /**
     * Created in createNetworkAd, so that call must come before loadNetworkAd and showNetworkAd.
     * It stays null until then, which is why onDestroy checks it.
     */
    private KwaiAdProxy splashAdHelper;
    private final AdImageHolder imageLoader = new AdImageHolder();
    /**
     * Set on the first exposure. Later exposures then neither restart the timer nor report
     * exposure again.
     */
    private boolean closed;
    /**
     * Set only by a click. After that, an exposure or regained focus completes the splash instead
     * of resuming the countdown.
     */
    private boolean timerDone;
    /**
     * Filled by loadImages from the icon URL and the image URL. Either may stay null and is passed
     * as-is into NativeAdData.
     */
    private Bitmap primaryBitmap;
    private Bitmap secondaryBitmap;

    @Override
    public void createNetworkAd(AdSize2 size) throws Exception {
        this.splashAdHelper = new KwaiAdProxy(this.getPlacementId());
    }

    @Override
    public View getAdView() throws Exception {
        return null;
    }

    @Override
    public void initSdk(final String mediaId, final String appId, final InitCallback callBack) {
        final String configKey = this.getIntegrationHandler().requestConfig.sourceKey;
        KwaiSdkInitializer.initFromConfig(configKey, callBack);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        this.splashAdHelper.setEventListener(new KwaiAdProxy.AdEventListener() {
            @Override
            public final void onAdFilled() {
                // Fill is reported before the images are requested. Load success or failure is
                // decided later, in loadImages.
                KwaiCountdownSplashAd.this.callbackThirdAdFillAndStartLoad(null);
                KwaiCountdownSplashAd.this.loadImages();
            }

            @Override
            public final void onAdExposed() {
                // Example: the first exposure without a click finds closed false, sets it, sees
                // timerDone false, starts the timer and reports exposure. An exposure after a
                // click finds timerDone true and completes the splash. A repeat exposure without a
                // click does nothing.
                if (KwaiCountdownSplashAd.this.closed) {
                    if (KwaiCountdownSplashAd.this.timerDone) {
                        KwaiCountdownSplashAd.this.onSplashTickComplete();
                        return;
                    }
                }
                else {
                    KwaiCountdownSplashAd.this.closed = true;
                    if (!KwaiCountdownSplashAd.this.timerDone) {
                        KwaiCountdownSplashAd.this.startTimer();
                        KwaiCountdownSplashAd.this.callbackAdExposure(null, true);
                    }
                    else {
                        KwaiCountdownSplashAd.this.onSplashTickComplete();
                    }
                }
            }

            @Override
            public final void onAdClicked() {
                // The timer is paused so the countdown stops while the click is handled. When
                // focus returns, onFocusChanged sees timerDone and completes the splash.
                KwaiCountdownSplashAd.this.timerDone = true;
                KwaiCountdownSplashAd.this.pauseTimer();
                KwaiCountdownSplashAd.this.callbackAdClicked(null);
            }

            @Override
            public final void onAdFailed(final String errorMessage) {
                KwaiCountdownSplashAd.this.callbackAdRequestOrLoadFailed(null, errorMessage, true);
            }
        });
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        if (this.splashAdHelper != null) {
            this.splashAdHelper.destroy();
        }
        // Runs after the proxy is destroyed and also when no proxy was ever created.
        this.imageLoader.recycle();
    }

    @Override
    public void onSplashTickSkip() {
        super.onSplashTickSkip();
        // Closing is reported after the base class handles the skip.
        this.callbackAdClose(this.getViewInfo());
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        final NativeAdData nativeAdData = new NativeAdData(this.splashAdHelper.getTitle(), this.splashAdHelper.getDesc(), this.splashAdHelper.getIconUrl(), this.splashAdHelper.getImageUrl(), this.primaryBitmap, this.secondaryBitmap, 5.0f, 0L, false, this.splashAdHelper.getActionText());
        final SplashAssistant splashAssistant = new SplashAssistant(this.getContext(), nativeAdData, this.getSplashRootView(), (int)this.getSplashRootView().getContainerWidth(), (int)this.getSplashRootView().getContainerHeight());
        final View adView = splashAssistant.createView();
        // If the assistant cannot build a view, exposure failure is reported and nothing is added
        // to the container.
        if (adView == null) {
            this.callbackAdExposureFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        this.getAdContainerView().addView(adView);
        final List<View> list = new ArrayList<View>();
        list.add(adView);
        // The created view is the only view registered with the proxy, attached under the splash
        // root.
        this.splashAdHelper.bindToView(this.getSplashRootView(), list);
        final ExposureView exposureView = new ExposureView(this.getContext(), this.getAdContainerView(), StringDecoder.decode(new byte[0], new byte[0]));
        exposureView.setViewShowStateChangeListener(new ExposureView.ViewShowStateListener() {
            @Override
            public final void onViewShown() {
            }
            
            @Override
            public final void onViewExposed(final View view) {
            }
            
            @Override
            public final void onViewHidden() {
            }
            
            @Override
            public final void onFocusChanged(final boolean b) {
                // Regaining focus after a click completes the splash and pauses the timer.
                // Otherwise it resumes the timer only if it is paused. Losing focus always pauses
                // it.
                if (b) {
                    if (KwaiCountdownSplashAd.this.timerDone) {
                        KwaiCountdownSplashAd.this.onSplashTickComplete();
                        KwaiCountdownSplashAd.this.pauseTimer();
                        return;
                    }
                    if (KwaiCountdownSplashAd.this.isPause()) {
                        KwaiCountdownSplashAd.this.resumeTimer();
                    }
                }
                else {
                    KwaiCountdownSplashAd.this.pauseTimer();
                }
            }
        });
        // The other three listener methods above are empty, so only focus changes act on the
        // countdown.
        exposureView.setShouldCheckExposureState(false);
        this.getSplashRootView().addView(exposureView);
    }

    private void loadImages() {
        this.imageLoader.loadImages(this.splashAdHelper.getIconUrl(), this.splashAdHelper.getImageUrl(), new AdImageHolder.ImageLoadListener() {
            @Override
            public final void onImagesLoaded(final Bitmap primaryBitmap, final Bitmap secondaryBitmap) {
                KwaiCountdownSplashAd.this.primaryBitmap = primaryBitmap;
                KwaiCountdownSplashAd.this.secondaryBitmap = secondaryBitmap;
                // Failure is reported only when both bitmaps are null. A single bitmap is enough
                // to report load success.
                if (KwaiCountdownSplashAd.this.primaryBitmap == null && KwaiCountdownSplashAd.this.secondaryBitmap == null) {
                    KwaiCountdownSplashAd.this.callbackAdRequestOrLoadFailed(null, StringDecoder.decode(new byte[0], new byte[0]), false);
                    return;
                }
                KwaiCountdownSplashAd.this.callbackAdLoadSuccess(null);
            }
        });
    }
}
