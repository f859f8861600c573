/*
 * Wraps an interstitial placement around the base ad machinery. load() records the screen
 * orientation, and bindAdWrapper attaches each network wrapper, copies the stored mute and
 * deep-link settings into it, and starts its load once construction succeeds. presentWithActivity
 * refuses to show unless the ad is loaded and the activity's orientation matches the one recorded
 * at load; it then hands the activity to the ready wrapper. Events from the wrapper come back
 * through an anonymous AdInterstitialListener, which logs each one and relays most of them through
 * static helpers and private notify methods to the publisher's listener, which may be null.
 */
package com.bradetro.sdk.ad.interstitial;

import android.app.Activity;

import com.bradetro.sdk.ad.APADIntegrationHandler;
import com.bradetro.sdk.ad.APAdType;
import com.bradetro.sdk.ad.APBaseAD;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.WrapADBase;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialListener;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialWrapBase;
import com.bradetro.sdk.ad.listener.APAdInterstitialListener;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.analytics.EventTracker;
import com.bradetro.sdk.core.analytics.EventType;
import com.bradetro.sdk.core.others.APAdError;
import com.bradetro.sdk.core.others.ErrorCodes;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.ParamBuilder;
import com.bradetro.sdk.crypto.StringDecoder;

public class APAdInterstitial extends APBaseAD {

    /**
     * Orientation captured in load(); it starts as true, so an ad whose load() never ran counts as
     * portrait. presentWithActivity compares it with the orientation of the showing activity.
     */
    private boolean portrait = true;
    /**
     * Last mute value requested by the caller, kept even when no wrapper is ready so it can be
     * applied later.
     */
    private boolean mute;
    /**
     * True only after setMute reached a ready wrapper; while it is false, presentWithActivity
     * reapplies the stored mute value before showing.
     */
    private boolean muteApplied = false;
    /**
     * Stays null until setDeeplinkTipWithTitle receives non-empty text; bindAdWrapper passes it to
     * each wrapper it binds.
     */
    private String deeplinkTipTitle;
    /**
     * May be null; every notify method and both load callbacks check it before calling.
     */
    private final APAdInterstitialListener listener;

    /**
     * @param placementId your interstitial placement ID.
     */
    public APAdInterstitial(String placementId, APAdInterstitialListener listener) {
        super(placementId, APAdType.INTERSTITIAL);
        this.listener = listener;
    }

    @Override
    public final APAdType getAdType() {
        return APAdType.INTERSTITIAL;
    }

    @Override
    public final void onReset() {//do nothing
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Walks the chain of integrationManager, ready handler and wrapper, then asks the wrapper. A
     * destroyed ad or any null link yields false, and an exception such as a failed cast is logged
     * and also yields false.
     */
    public boolean isReady() {
        boolean ready = false;
        try {
            if (!isDestroyed()) {
                if (integrationManager != null) {
                    if (integrationManager.getReadyHandler() != null) {
                        if (integrationManager.getReadyHandler().wrapAd != null) {
                            ready = ((AdInterstitialWrapBase) integrationManager.getReadyHandler().wrapAd).isReady();
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.w(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return ready;
    }

    @Override
    public final void onLoadSuccess() {
        // The base class handles the load result before the publisher's listener is told about it.
        super.onLoadSuccess();
        if (listener != null)
            listener.onApAdInterstitialLoadSuccess(this);
    }

    @Override
    public final void onLoadFail(int code) {
        super.onLoadFail(code);
        if (listener != null)
            listener.onApAdInterstitialLoadFail(this, new APAdError(code, ErrorCodes.getErrorMsg(code)));
    }

    @Override
    public void load() {
        super.load();
        // Orientation is read from the application context after the base load call returns, not
        // from any activity. Later present calls must match this value.
        this.portrait = CoreUtils.isActivityPortrait(APCore.getContext());
    }

    /**
     * Show interstitial Ad
     *
     * @param activity target activity context.
     */
    public void presentWithActivity(Activity activity) {
        try {
            // The not-loaded check comes first: it sends a fail callback with 51006, tracks an
            // event with the slot id, and shows nothing.
            if (!isLoaded()) {
                notifyPresentFail(51006, ErrorCodes.getErrorMsg(51006));
                EventTracker.track(EventType.PRESENT_NOT_READY, ParamBuilder.build(new String[]{}, new Object[]{slotId}));
                return;
            }

            // the ad can only be shown in the orientation it was loaded in
            if (CoreUtils.isActivityPortrait(activity)) {
                if (!portrait) {
                    notifyPresentFail(51009, ErrorCodes.getErrorMsg(51009));
                    EventTracker.track(EventType.PRESENT_ORIENTATION_MISMATCH, ParamBuilder.build(new String[]{}, new Object[]{slotId}));
                    return;
                }
            } else {
                // Example: an ad loaded in portrait has portrait true. When it is presented from a
                // landscape activity, this else branch sees portrait true and fails with 51009.
                if (portrait) {
                    notifyPresentFail(51009, ErrorCodes.getErrorMsg(51009));
                    EventTracker.track(EventType.PRESENT_ORIENTATION_MISMATCH, ParamBuilder.build(new String[]{}, new Object[]{slotId}));
                    return;
                }
            }

            // If there is no ready handler or wrapper, the method returns silently without any
            // fail callback.
            final APADIntegrationHandler adIntegrationHandler = integrationManager.getReadyHandler();
            if (adIntegrationHandler != null) {
                final AdInterstitialWrapBase wrapAd = (AdInterstitialWrapBase) adIntegrationHandler.wrapAd;
                if (wrapAd != null) {
                    // Mute requested before a wrapper was ready is applied now; setMute sets
                    // muteApplied when the wrapper accepts the value.
                    if (!muteApplied)
                        setMute(mute);
                    wrapAd.setActivity(activity);
                    wrapAd.showAd();
                    // Marks the ad presented as soon as showAd returns, before any present-success
                    // callback; notifyPresentSuccess marks it again when that callback arrives.
                    markPresented();
                }
            }
        } catch (Throwable e) {
            // Any throwable, including a ClassCastException from the wrapper cast, is logged and
            // swallowed, so the caller gets no fail callback.
            LogUtils.e(logTag, "", e);
        }
    }

    /**
     * Set mute value of interstitial Ad.
     *
     * @param mute boolean value of mute, set it to true if you want mute any ad video.
     */
    public void setMute(boolean mute) {
        try {
            // The value is pushed to the wrapper only when the manager reports ready and has a
            // ready handler. Otherwise it is just stored with muteApplied false.
            if (integrationManager != null && integrationManager.isReady() && integrationManager.getReadyHandler() != null) {
                ((AdInterstitialWrapBase) integrationManager.getReadyHandler().wrapAd).setMute(mute);
                this.mute = mute;
                this.muteApplied = true;
            } else {
                this.mute = mute;
                this.muteApplied = false;
            }
        } catch (Exception ignore) {
            // If the wrapper call throws, the value is still stored and marked unapplied, so
            // presentWithActivity tries it again.
            this.mute = mute;
            this.muteApplied = false;
        }
    }

    /**
     * Set custom deep link tip.
     *
     * @param title custom deep link tip title
     */
    public void setDeeplinkTipWithTitle(String title) {
        // Null or empty titles are ignored and any earlier title is kept. Only wrappers bound
        // after this call receive the new title.
        if (CoreUtils.isNotEmpty(title)) {
            this.deeplinkTipTitle = title;
        }
    }

    /**
     * Reached from the wrapper's present-success callback through firePresentSuccess.
     */
    private void notifyPresentSuccess() {
        markPresented();
        if (listener != null)
            listener.onApAdInterstitialPresentSuccess(this);
    }

    /**
     * Serves both the local checks in presentWithActivity (51006, 51009) and wrapper show failures
     * (51016).
     */
    private void notifyPresentFail(int errorCode, String errorMsg) {
        if (listener != null)
            listener.onApAdInterstitialPresentFail(this, new APAdError(errorCode, errorMsg));
    }

    private void notifyDismiss() {
        if (listener != null)
            listener.onAPAdInterstitialDismiss(this);
    }

    private void notifyClick() {
        if (listener != null)
            listener.onApAdInterstitialClick(this);
    }

    private void notifyEnterBackground() {
        if (listener != null)
            listener.onApAdInterstitialApplicationWillEnterBackground(this);
    }

    private void notifyDidPresentLanding() {
        if (listener != null)
            listener.onApAdInterstitialDidPresentLanding(this);
    }

    private void notifyDidDismissLanding() {
        if (listener != null)
            listener.onApAdInterstitialDidDismissLanding(this);
    }

    @Override
    public final void bindAdWrapper(final APADIntegrationHandler handler, WrapADBase adIntegrationWrapAd) {
        // The network name from the handler's request config, captured once and reused in most of
        // the log lines below.
        final String tag = handler.requestConfig.getName();
        final AdInterstitialWrapBase wrapper = (AdInterstitialWrapBase) adIntegrationWrapAd;
        // Storing the wrapper on the handler is what lets isReady, presentWithActivity and setMute
        // reach it later through getReadyHandler.
        handler.wrapAd = wrapper;
        // A default size from a fresh builder is passed to the wrapper; no size is taken from this
        // ad.
        AdSize2 adSize = new AdSize2.Builder().adSize;

        // Settings stored before binding are copied into the wrapper before constructObject, so
        // they are in place before loading begins.
        wrapper.setDeepLinkTips(deeplinkTipTitle);
        wrapper.setMute(mute);
        // add listener to get notification from ad created by client SDK to us.
        wrapper.constructObject(handler, adSize, new AdInterstitialListener() {
            @Override
            public void onShown() {
                LogUtils.i(APAdInterstitial.getTagShown(APAdInterstitial.this),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag));
            }

            @Override
            public void onConstructSuccess(APADIntegrationHandler handler) {
                LogUtils.i(APAdInterstitial.getTagLoad(APAdInterstitial.this),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
                // Loading starts only after the wrapper reports that construction succeeded.
                wrapper.loadAd();
            }

            @Override
            public void onPresenting() {
                LogUtils.i(APAdInterstitial.getTagPresenting(APAdInterstitial.this),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag));
            }

            @Override
            public void onClosed() {
                LogUtils.i(APAdInterstitial.getTagClosed(APAdInterstitial.this),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag));
            }

            @Override
            public void onLoadSuccess(APADIntegrationHandler handler) {
                // Only logs; nothing is relayed to the publisher from this callback.
                LogUtils.i(APAdInterstitial.getTagRequest(APAdInterstitial.this),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
            }

            @Override
            public void onShowFail(APADIntegrationHandler handler, String errorMsg) {
                // The wrapper's own message only goes to the log.
                LogUtils.w(APAdInterstitial.getTagError(APAdInterstitial.this),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName(), errorMsg));
                // The publisher receives code 51016 with its standard message in place of the
                // wrapper's text.
                failPresentWithMessage(APAdInterstitial.this, ErrorCodes.getErrorMsg(51016));
            }

            @Override
            public void onPresentSuccess(APADIntegrationHandler handler) {
                LogUtils.i(APAdInterstitial.getTagPresentSuccess(APAdInterstitial.this),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag));
                // Presentation success reaches the publisher only through this callback, not
                // through presentWithActivity.
                firePresentSuccess(APAdInterstitial.this);
            }

            @Override
            public void onLoadFail(APADIntegrationHandler handler, String errorMsg) {
                // A wrapper load failure is only logged here; this callback sends no publisher
                // notification.
                LogUtils.i(APAdInterstitial.getTagPresentFail(APAdInterstitial.this),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, errorMsg));
            }

            @Override
            public void onClick(APADIntegrationHandler handler) {
                LogUtils.i(APAdInterstitial.getTagClick(APAdInterstitial.this),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag));
                // Clicks, background entry, landing events and ad close are each logged and then
                // relayed to the publisher through a matching fire helper.
                fireClick(APAdInterstitial.this);
            }

            @Override
            public void onApplicationWillEnterBackground(APADIntegrationHandler handler) {
                LogUtils.i(APAdInterstitial.getTagEnterBackground(APAdInterstitial.this),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag));
                fireEnterBackground(APAdInterstitial.this);
            }

            @Override
            public void onDidPresentLanding(APADIntegrationHandler handler) {
                LogUtils.i(APAdInterstitial.getTagDidPresentLanding(APAdInterstitial.this),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag));
                fireDidPresentLanding(APAdInterstitial.this);
            }

            @Override
            public void onDidDismissLanding(APADIntegrationHandler handler) {
                LogUtils.i(APAdInterstitial.getTagDidDismissLanding(APAdInterstitial.this),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag));
                fireDidDismissLanding(APAdInterstitial.this);
            }

            @Override
            public void onExpired(APADIntegrationHandler handler) {
                // Expiry is only logged; isLoaded and the ready handler are not changed here.
                LogUtils.i(APAdInterstitial.getTagExpire(APAdInterstitial.this),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag));
            }

            @Override
            public void onAdClose(APADIntegrationHandler handler) {
                // Dismissal is relayed from onAdClose, while onClosed above only logs.
                LogUtils.i(APAdInterstitial.getTagDismiss(APAdInterstitial.this),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{})));
                fireDismiss(APAdInterstitial.this);
            }
        });
    }

    /**
     * Every getTag helper returns the same logTag; the separate names only tell apart the call
     * sites in the listener.
     */
    public static String getTagLoad(APAdInterstitial adInterstitial) {
        return adInterstitial.logTag;
    }

    public static String getTagRequest(APAdInterstitial adInterstitial) {
        return adInterstitial.logTag;
    }

    public static String getTagError(APAdInterstitial adInterstitial) {
        return adInterstitial.logTag;
    }

    /**
     * Always reports code 51016, whatever message is passed.
     */
    public static void failPresentWithMessage(APAdInterstitial adInterstitial, String message) {
        adInterstitial.notifyPresentFail(51016, message);
    }

    public static String getTagPresentSuccess(APAdInterstitial adInterstitial) {
        return adInterstitial.logTag;
    }

    /**
     * Static fire helpers give the anonymous listener a named route to the private notify methods.
     */
    public static void firePresentSuccess(APAdInterstitial adInterstitial) {
        adInterstitial.notifyPresentSuccess();
    }

    public static String getTagPresentFail(APAdInterstitial adInterstitial) {
        return adInterstitial.logTag;
    }

    public static String getTagClick(APAdInterstitial adInterstitial) {
        return adInterstitial.logTag;
    }

    public static void fireClick(APAdInterstitial adInterstitial) {
        adInterstitial.notifyClick();
    }

    public static String getTagEnterBackground(APAdInterstitial adInterstitial) {
        return adInterstitial.logTag;
    }

    public static void fireEnterBackground(APAdInterstitial adInterstitial) {
        adInterstitial.notifyEnterBackground();
    }

    public static String getTagDidPresentLanding(APAdInterstitial adInterstitial) {
        return adInterstitial.logTag;
    }

    public static void fireDidPresentLanding(APAdInterstitial adInterstitial) {
        adInterstitial.notifyDidPresentLanding();
    }

    public static String getTagDidDismissLanding(APAdInterstitial adInterstitial) {
        return adInterstitial.logTag;
    }

    public static void fireDidDismissLanding(APAdInterstitial adInterstitial) {
        adInterstitial.notifyDidDismissLanding();
    }

    public static String getTagDismiss(APAdInterstitial adInterstitial) {
        return adInterstitial.logTag;
    }

    /**
     * Sends the publisher's dismiss callback; it is the only path to notifyDismiss.
     */
    public static void fireDismiss(APAdInterstitial adInterstitial) {
        adInterstitial.notifyDismiss();
    }

    public static String getTagExpire(APAdInterstitial adInterstitial) {
        return adInterstitial.logTag;
    }

    /**
     * Used by onShown, which only logs.
     */
    public static String getTagShown(APAdInterstitial adInterstitial) {
        return adInterstitial.logTag;
    }

    public static String getTagPresenting(APAdInterstitial adInterstitial) {
        return adInterstitial.logTag;
    }

    /**
     * Used by onClosed, which only logs and does not notify the publisher.
     */
    public static String getTagClosed(APAdInterstitial adInterstitial) {
        return adInterstitial.logTag;
    }
}
