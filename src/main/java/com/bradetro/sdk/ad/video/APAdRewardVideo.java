/*
 * Runs a reward video ad slot and turns its events into calls on an APAdRewardVideoListener. The
 * base class reports load results through onLoadSuccess and onLoadFail, and it hands each
 * integration handler and its wrapper to bindAdWrapper. That method stores the wrapper on the
 * handler, passes it the saved deep link tip and mute flag, and starts loading once construction
 * succeeds. Showing the ad reads the ready handler's wrapper from integrationManager, applies the
 * pending mute flag, attaches the activity and calls showAd. The mute and muteApplied fields are
 * shared by setMute, bindAdWrapper and presentWithViewContainer.
 */
package com.bradetro.sdk.ad.video;

import android.app.Activity;
import android.util.Log;

import com.bradetro.sdk.ad.APADIntegrationHandler;
import com.bradetro.sdk.ad.APAdType;
import com.bradetro.sdk.ad.APBaseAD;
import com.bradetro.sdk.ad.AdIntegrationManager;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.WrapADBase;
import com.bradetro.sdk.ad.base.video.AdVideoWrapBase;
import com.bradetro.sdk.ad.base.video.VideoAdCallback;
import com.bradetro.sdk.ad.listener.APAdRewardVideoListener;
import com.bradetro.sdk.core.analytics.EventTracker;
import com.bradetro.sdk.core.analytics.EventType;
import com.bradetro.sdk.core.others.APAdError;
import com.bradetro.sdk.core.others.ErrorCodes;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.ParamBuilder;
import com.bradetro.sdk.crypto.StringDecoder;

public class APAdRewardVideo extends APBaseAD {

    /**
     * May be null: every dispatch method checks it before calling, so a slot without a listener
     * loads and shows silently.
     */
    private final APAdRewardVideoListener listener;
    private String deeplinkTip;
    /**
     * Holds the last mute value the caller asked for, and is pushed into each wrapper as it is
     * bound.
     */
    private boolean mute = false;
    /**
     * True only when setMute reached a ready wrapper directly; presentWithViewContainer then skips
     * setting mute again.
     */
    private boolean muteApplied;

    public APAdRewardVideo(String sdkSlotId, APAdRewardVideoListener listener) {
        super(sdkSlotId, APAdType.VIDEO);
        this.listener = listener;
    }


    @Override
    public final APAdType getAdType() {
        return APAdType.VIDEO;
    }

    // ========== Callbacks / Lifecycle ==========

    @Override
    public final void onLoadSuccess() {
        // Base handling runs first, and then the listener is told of the success.
        super.onLoadSuccess();
        dispatchLoadSuccess();
    }

    @Override
    public final void onLoadFail(int errorCode) {
        super.onLoadFail(errorCode);
        // The message sent to the listener is looked up from the same error code.
        dispatchLoadFail(errorCode, ErrorCodes.getErrorMsg(errorCode));
    }

    @Override
    public final void onDestroyed() {
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    // ========== Capabilities / Display ==========

    public boolean isReady() {
        // Answers with the ready handler's wrapper readiness, and gives false when there is no
        // manager, no ready handler or no wrapper. It also gives false when anything throws, such
        // as a wrapper that is not an AdVideoWrapBase.
        try {
            if (integrationManager != null && integrationManager.getReadyHandler() != null) {
                AdVideoWrapBase wrapBase = (AdVideoWrapBase) integrationManager.getReadyHandler().wrapAd;
                if (wrapBase != null) return wrapBase.isReady();
            }
        } catch (Throwable t) {
            // no op
        }
        return false;
    }


    /**
     * Present ad in a view container.
     *
     * @param activity Host activity.
     */
    public void presentWithViewContainer(final Activity activity) {
        try {

            // A destroyed slot returns without any listener callback.
            if (isDestroyed()) {
                return;
            }

            // Showing before a load completes reports present failure 51006 and also tracks a
            // not-ready event keyed by slotId.
            if (!isLoaded()) {
                dispatchPresentFail(51006, ErrorCodes.getErrorMsg(51006));
                EventTracker.track(EventType.PRESENT_NOT_READY, ParamBuilder.build(new String[]{}, new Object[]{slotId}));
                return;
            }

            // A null activity is only logged; the listener gets no failure callback for it.
            if (activity == null) {
                Log.e(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
                return;
            }

            // Unlike isReady, this has no null check on integrationManager or the handler; the
            // outer catch swallows any such failure.
            final AdVideoWrapBase wrapBase = (AdVideoWrapBase) integrationManager.getReadyHandler().wrapAd;
            if (wrapBase == null) {
                dispatchPresentFail(51006, ErrorCodes.getErrorMsg(51006));
                return;
            }
            // Example: setMute(true) called before loading leaves muteApplied false, so true is
            // applied again here just before showAd. After setMute(true) on a ready wrapper,
            // muteApplied is true and this step is skipped.
            if (!muteApplied) {
                wrapBase.setMute(mute);
            }
            wrapBase.setActivity(activity);
            wrapBase.showAd();
        } catch (Throwable t) {
            // no op
        }
    }

    // ========== Setters ==========

    /**
     * Configure deep link tip title.
     *
     * @param deeplinkTip Non-empty tip text.
     */
    public void setDeeplinkTipWithTitle(String deeplinkTip) {
        // Null or empty text is ignored and the earlier tip is kept. The tip only reaches wrappers
        // bound after this call, because bindAdWrapper copies it at bind time.
        if (CoreUtils.isNotEmpty(deeplinkTip)) {
            this.deeplinkTip = deeplinkTip;
        }
    }

    /**
     * Set mute state if possible; otherwise it will be applied later.
     *
     * @param mute Mute flag.
     */
    public void setMute(boolean mute) {
        try {
            // The flag is pushed straight into the wrapper only when the manager reports ready and
            // the ready handler has a wrapper.
            if (integrationManager != null && integrationManager.isReady() && integrationManager.getReadyHandler() != null) {
                Object tag = integrationManager.getReadyHandler().wrapAd;
                if (tag != null) {
                    ((AdVideoWrapBase) tag).setMute(mute);
                    this.mute = mute;
                    muteApplied = true;
                    return;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        // Fallback: the value is stored for bindAdWrapper and presentWithViewContainer to apply,
        // and muteApplied is cleared so showing re-applies it.
        this.mute = mute;
        muteApplied = false;
    }

    // ========== Loading with Wrapper ==========
    @Override
    public final void bindAdWrapper(final APADIntegrationHandler handler, WrapADBase wrapADBase) {
        // Storing the wrapper on the handler is how isReady, setMute and presentWithViewContainer
        // find it later through getReadyHandler.
        final AdVideoWrapBase wrapBase = (AdVideoWrapBase) wrapADBase;
        handler.wrapAd = wrapBase;
        // Takes the default size from a fresh builder; no size is ever set on this slot.
        AdSize2 adSize2 = new AdSize2.Builder().adSize;
        // Tip and mute are set before constructObject, so the wrapper has them during construction
        // and loading.
        wrapBase.setDeepLinkTips(deeplinkTip);
        wrapBase.setMute(mute);
        wrapBase.constructObject(handler, adSize2, new VideoAdCallback() {
            @Override
            public void onConstructSuccess(APADIntegrationHandler handler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{},new byte[]{}), handler.requestConfig.getName()));
                // Loading starts only after construction succeeds, from inside the callback.
                wrapBase.loadAd();
            }

            @Override
            public void onLoadFail(APADIntegrationHandler handler, String msg) {
                // A per-wrapper load failure is only logged here; the slot's own outcome reaches
                // the listener through onLoadFail on this class.
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{},new byte[]{}), handler.requestConfig.getName(), msg));
            }

            @Override
            public void onLoadSuccess(APADIntegrationHandler handler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{},new byte[]{}), handler.requestConfig.getName()));
            }

            @Override
            public void onShowFail(APADIntegrationHandler handler, String msg) {
                LogUtils.w(logTag, String.format(StringDecoder.decode(new byte[]{},new byte[]{}), handler.requestConfig.getName(), msg));
                // Any failure the wrapper reports while showing is mapped to code 51016 for the
                // listener.
                dispatchPresentFail(51016, ErrorCodes.getErrorMsg(51016));
            }

            @Override
            public void onAdRender(APADIntegrationHandler handler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{},new byte[]{}), handler.requestConfig.getName()));

            }

            @Override
            public void onPresentSuccess(APADIntegrationHandler handler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{},new byte[]{}), handler.requestConfig.getName()));
                // dispatchPresentSuccess also marks the slot as presented before notifying the
                // listener.
                dispatchPresentSuccess();
            }

            @Override
            public void onClick(APADIntegrationHandler handler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{},new byte[]{}), handler.requestConfig.getName()));
                dispatchClick();
            }

            @Override
            public void onVideoStart(APADIntegrationHandler handler) {
                // Start, pause, resume and skip events are logged only and are not passed to the
                // listener.
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{},new byte[]{}), handler.requestConfig.getName()));
            }

            @Override
            public void onVideoPause(APADIntegrationHandler handler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{},new byte[]{}), handler.requestConfig.getName()));
            }

            @Override
            public void onVideoResume(APADIntegrationHandler handler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{},new byte[]{}), handler.requestConfig.getName()));
            }

            @Override
            public void onVideoSkip(APADIntegrationHandler handler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{},new byte[]{}), handler.requestConfig.getName()));
            }

            @Override
            public void onVideoComplete(APADIntegrationHandler handler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{},new byte[]{}), handler.requestConfig.getName()));
                // Video completion is the only event that is passed to the listener as the reward
                // signal.
                dispatchRewardComplete();
            }

            @Override
            public void onAdClose(APADIntegrationHandler handler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{},new byte[]{})));
                // Closing the ad is reported to the listener as a dismiss.
                dispatchDismiss();
            }
        });
    }

    // ========== Internal Callback Dispatch ==========


    private void dispatchLoadSuccess() {


        if (listener != null) {
            listener.onAPAdRewardVideoLoadSuccess(this);
        }
    }

    private void dispatchLoadFail(int errorCode, String errorMessage) {

        if (listener != null) {
            // The code and message are wrapped in an APAdError for the listener.
            listener.onAPAdRewardVideoLoadFail(this, new APAdError(errorCode, errorMessage));
        }
    }

    private void dispatchPresentSuccess() {
        // The slot is marked as presented before the listener runs, so a callback already sees the
        // presented state.
        markPresented();
        if (listener != null) {
            listener.onAPAdRewardVideoPresentSuccess(this);
        }
    }

    private void dispatchPresentFail(int errorCode, String errorMessage) {

        if (listener != null) {
            // This serves both the pre-show checks and the wrapper's onShowFail, so the listener
            // tells them apart only by code (51006 or 51016).
            listener.onAPAdRewardVideoPresentFail(this, new APAdError(errorCode, errorMessage));
        }
    }


    private void dispatchClick() {

        if (listener != null) {
            listener.onAPAdRewardVideoClick(this);
        }
    }


    private void dispatchRewardComplete() {

        if (listener != null) {
            listener.onAPAdRewardVideoDidPlayComplete(this);
        }
    }

    private void dispatchDismiss() {

        if (listener != null) {
            listener.onAPAdRewardVideoDismiss(this);
        }
    }
}
