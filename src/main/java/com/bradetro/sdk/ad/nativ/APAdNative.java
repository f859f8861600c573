/*
 * Wraps one native ad unit. bindAdWrapper installs an AdNativeWrapBase as the handler's wrapAd and
 * passes its lifecycle callbacks to the app's APAdNativeListener and to video views kept per
 * wrapper. The asset getters, isVideoAd and onResume all reach that wrapper through getWrapBase,
 * which yields null until the inherited integrationManager has a ready handler holding one.
 * Callers must call setViewBinder before bindAdToView, which checks the binder and container,
 * filters the clickable views and hands the rest to the wrapper on the UI thread. The videoViews
 * map is filled on load success, read by getAPAdVideo and dispatchVideoState, and emptied by
 * destroy.
 */
package com.bradetro.sdk.ad.nativ;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.AdIntegrationManager;
import com.bradetro.sdk.ad.APADIntegrationHandler;
import com.bradetro.sdk.ad.APAdType;
import com.bradetro.sdk.ad.APBaseAD;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.WrapADBase;
import com.bradetro.sdk.ad.base.nativ.APNativeViewBinder;
import com.bradetro.sdk.ad.base.nativ.AdNativeWrapBase;
import com.bradetro.sdk.ad.listener.APAdNativeListener;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.others.APAdError;
import com.bradetro.sdk.core.others.ErrorCodes;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class APAdNative extends APBaseAD {

    /**
     * Decoded once when the class loads and used as the tag for every log call here that does not
     * pass its own tag.
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only takes effect if set before bindAdWrapper runs, because it is copied into the wrapper
     * there.
     */
    private String deeplinkTipTitle;
    private final APAdNativeListener listener;
    private APNativeViewBinder viewBinder;
    /**
     * hasBound and boundContainerHash together let bindAdToView skip a repeat call for the
     * container it last bound; with hasBound false, the first call always proceeds.
     */
    private boolean hasBound;
    /**
     * Keyed by the AdNativeWrapBase instance itself, so a lookup only succeeds with the same
     * wrapper object that was registered.
     */
    private final Map<Object, APAdNativeVideoView> videoViews = new HashMap<>();
    private int boundContainerHash = -1;
    /**
     * Read once for the whole process; it decides whether reportError throws or only logs.
     */
    private static boolean isDebuggable = false;

    static {
        // If the core context or its application info is not available yet, the exception is
        // swallowed and isDebuggable stays false.
        try {
            isDebuggable =
                    (APCore.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable e) {
            // ignore in case exceptions
        }
    }

    public APAdNative(String aPAdID, APAdNativeListener listener) {
        // The ad type is fixed to NATIVE here and again in getAdType.
        super(aPAdID, APAdType.NATIVE);
        this.listener = listener;
    }

    /**
     * Reports false both when no wrapper is ready yet and when the wrapper's own check throws.
     */
    private boolean isVideoAd() {
        try {
            AdNativeWrapBase wrapBase = getWrapBase();
            if (wrapBase != null) {
                return wrapBase.isVideoAdType();
            } else {
                return false;
            }
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * The cast assumes the ready handler holds a native wrapper; any exception, a
     * ClassCastException included, ends in null.
     */
    private AdNativeWrapBase getWrapBase() {
        try {
            AdIntegrationManager ad = this.integrationManager;
            if (ad != null && ad.getReadyHandler() != null) {
                if (ad.getReadyHandler().wrapAd != null) {
                    return (AdNativeWrapBase) ad.getReadyHandler().wrapAd;
                }
            }
        }
        catch (Exception ignored) {
        }

        return null;
    }

    @Keep
    public void bindAdToView(final APAdNativeAdContainer container, final List<View> boundViews) {
        // The checks run in a fixed order and stop at the first failure; each failure goes through
        // reportError, so a debuggable app gets a RuntimeException instead of a log line.
        if (container == null) {
            reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (viewBinder == null) {
            reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (!viewBinder.isValid()) {
            reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Every view the binder names must sit inside this container, or nothing is bound.
        if (!this.viewBinder.isAllViewsInContainer(container)) {
            reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The hash code acts as the identity of the last container bound.
        int containerHashCode = container.hashCode();

        LogUtils.d(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHashCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + boundContainerHash);

        // A repeat call with the same container after a binding has been recorded returns here
        // without binding again.
        if (containerHashCode == boundContainerHash && hasBound) {
            return;
        }

        hasBound = true;
        boundContainerHash = containerHashCode;

        if (boundViews.size() <= 0) {
            Log.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (getWrapBase() != null) {
            final List<View> tmpBoundViews = new ArrayList<>();
            for (View boundView : boundViews) {
                // A view outside the container is left out of the binding, and its click listener
                // is replaced with one that only logs an error.
                if (!isDescendantOf(container, boundView)) {
                    boundView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View clickedView) {
                            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    continue;
                }
                tmpBoundViews.add(boundView);
            }

            // Posting defers the binding to the UI thread. getWrapBase is called again when the
            // task runs, and any failure there, including a missing wrapper, is logged rather than
            // thrown.
            container.post(new Runnable() {
                @Override
                public final void run() {
                    if (tmpBoundViews.size() > 0) {
                        try {
                            // The binder is handed over first so the wrapper has it when
                            // bindAdToView runs.
                            getWrapBase().setViewBinder(viewBinder);
                            getWrapBase().bindAdToView(container, tmpBoundViews);
                        } catch (Throwable e) {
                            LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), "", e);
                        }
                    }
                }
            });
        }
    }

    @Override
    public final void onPrepare() {
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the video views are dropped; after this,
        // getAPAdVideo returns null.
        super.destroy();

        if (videoViews != null && videoViews.size() > 0) {
            videoViews.clear();
        }
    }

    @Override
    public final APAdType getAdType() {
        return APAdType.NATIVE;
    }

    @Override
    public final void onLoadSuccess() {
        // The base class's bookkeeping runs before the app listener hears of the load.
        super.onLoadSuccess();
        if (listener != null) {
            listener.onApAdNativeDidLoadSuccess(this);
        }
    }

    public String getAPAdActionText() {
        try {
            // Without a ready wrapper, the call on base throws a NullPointerException that is
            // caught below, so the caller gets the fallback string instead of an exception.
            AdNativeWrapBase base = getWrapBase();
            return base.getActionText();
        } catch (Exception err) {
            LogUtils.w(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), err);
            CoreUtils.handleExceptions(err);
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public String getAPAdDescription() {
        try {
            // This getter and the ones below follow the same pattern, but return null on any
            // failure.
            AdNativeWrapBase base = getWrapBase();
            return base.getDesc();
        } catch (Exception err) {
            LogUtils.w(LOG_TAG, "", err);
            CoreUtils.handleExceptions(err);
            return null;
        }
    }

    public Drawable getAPAdIcon() {
        try {
            AdNativeWrapBase aPAdNativeWrapBase = getWrapBase();
            return aPAdNativeWrapBase.getIcon();
        } catch (Exception err) {
            LogUtils.w(LOG_TAG, "", err);
            CoreUtils.handleExceptions(err);
            return null;
        }
    }

    public String getAPAdIconUrl() {
        try {
            AdNativeWrapBase aPAdNativeWrapBase = getWrapBase();
            return aPAdNativeWrapBase.getIconUrl();
        } catch (Exception err) {
            LogUtils.w(LOG_TAG, "", err);
            CoreUtils.handleExceptions(err);
            return null;
        }
    }

    public Drawable getAPAdScreenshot() {
        try {
            AdNativeWrapBase aPAdNativeWrapBase = getWrapBase();
            return aPAdNativeWrapBase.getScreenshot();
        } catch (Exception err) {
            LogUtils.w(LOG_TAG, "", err);
            CoreUtils.handleExceptions(err);
            return null;
        }
    }

    public String getAPAdScreenshotUrl() {
        try {
            AdNativeWrapBase wrapBase = getWrapBase();
            return wrapBase.getImageUrl();
        } catch (Exception err) {
            LogUtils.w(LOG_TAG, "", err);
            CoreUtils.handleExceptions(err);
            return null;
        }
    }

    public String getAPAdTitle() {
        try {
            AdNativeWrapBase aPAdNativeWrapBase = getWrapBase();
            return aPAdNativeWrapBase.getTitle();
        } catch (Exception err) {
            LogUtils.w(LOG_TAG, "", err);
            CoreUtils.handleExceptions(err);
            return null;
        }
    }

    public APAdNativeVideoView getAPAdVideo() {
        // Returns null when the ad is not a video, when no view has been registered, or when the
        // current wrapper differs from the one that registered a view.
        if (isVideoAd() && videoViews != null && videoViews.size() > 0) {
            return videoViews.get(getWrapBase());
        }

        return null;
    }

    public void onResume() {
        // The resume is forwarded only to a wrapper that already exists, and any error from it is
        // ignored.
        try {
            AdNativeWrapBase wrapBase = getWrapBase();
            if (wrapBase != null) {
                wrapBase.onResume();
            }
        } catch (Throwable e) {
        }
    }

    public void setDeeplinkTipWithTitle(String deeplinkTipTitle) {
        // Text that CoreUtils.isNotEmpty rejects leaves the previous title in place.
        if (CoreUtils.isNotEmpty(deeplinkTipTitle)) {
            this.deeplinkTipTitle = deeplinkTipTitle;
        }
    }

    /**
     * Must be called before bindAdToView, which rejects a missing or invalid binder.
     */
    public void setViewBinder(APNativeViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    @Override
    public final void onLoadFail(int errorCode) {
        super.onLoadFail(errorCode);
        if (listener != null) {
            // The message shown to the app comes from ErrorCodes for the same code.
            listener.onApAdNativeDidLoadFail(this, new APAdError(errorCode, ErrorCodes.getErrorMsg(errorCode)));
        }
    }

    @Override
    public final void bindAdWrapper(APADIntegrationHandler handler, WrapADBase base) {

        // A fresh builder's default size is used, since no size is configured for native ads here.
        AdSize2 adSize = new AdSize2.Builder().adSize;
        final AdNativeWrapBase aPAdNativeWrapBase = (AdNativeWrapBase) base;
        // Once the handler is stored on the wrapper's handler, getWrapBase can find the wrapper
        // through it when that handler is the ready one.
        handler.wrapAd = aPAdNativeWrapBase;
        // The tips are set before constructObject, so the wrapper has them before it builds its
        // ad.
        aPAdNativeWrapBase.setDeepLinkTips(deeplinkTipTitle);
        aPAdNativeWrapBase.constructObject(handler, adSize, new com.bradetro.sdk.ad.base.nativ.AdNativeListener() {
            @Override
            public final void onCreate() {
            }

            @Override
            public final void onConstructed(APADIntegrationHandler handler) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{handler.requestConfig.getName()}));
            }

            @Override
            public final void onVideoFailed(APADIntegrationHandler handler, String error) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{handler.requestConfig.getName(), error}));
                // Every video callback routes through dispatchVideoState using the wrapper
                // captured here, which is the key that addVideoView registered.
                dispatchVideoState(aPAdNativeWrapBase, APAdNativeVideoView.VideoState.FAILED);
            }

            @Override
            public final void onLoadSuccess(APADIntegrationHandler handler) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
                // The video view is registered here, so video state callbacks that arrive before
                // load success find no view and are dropped.
                addVideoView(aPAdNativeWrapBase);
            }

            @Override
            public final void onPresentSuccess(APADIntegrationHandler handler) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
                if (listener != null) {
                    listener.onAPAdNativePresentSuccess(APAdNative.this);
                }
                // The app listener is told first, then the base class marks the ad as presented.
                markPresented();
            }

            @Override
            public final void onClick(APADIntegrationHandler handler) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
                if (listener != null) {
                    listener.onApAdNativeDidClick(APAdNative.this);
                }
            }

            @Override
            public final void onDidPresentLanding(APADIntegrationHandler handler) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
                if (listener != null) {
                    listener.onApAdNativeDidPresentLanding(APAdNative.this);
                }
            }

            @Override
            public final void onDidDismissLanding(APADIntegrationHandler handler) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
                if (listener != null) {
                    listener.onApAdNativeDidDismissLanding(APAdNative.this);
                }
            }

            @Override
            public final void onApplicationWillEnterBackground(APADIntegrationHandler handler) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
                if (listener != null) {
                    listener.onApAdNativeApplicationWillEnterBackground(APAdNative.this);
                }
            }

            @Override
            public final void onVideoStart(APADIntegrationHandler handler) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
                dispatchVideoState(aPAdNativeWrapBase, APAdNativeVideoView.VideoState.STARTED);
            }

            @Override
            public final void onVideoComplete(APADIntegrationHandler handler) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
                dispatchVideoState(aPAdNativeWrapBase, APAdNativeVideoView.VideoState.COMPLETED);
            }

            @Override
            public final void onVideoPause(APADIntegrationHandler handler) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
                dispatchVideoState(aPAdNativeWrapBase, APAdNativeVideoView.VideoState.PAUSED);
            }

            @Override
            public final void onVideoResume(APADIntegrationHandler handler) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
                dispatchVideoState(aPAdNativeWrapBase, APAdNativeVideoView.VideoState.RESUMED);
            }

            @Override
            public final void onConstructSuccess(APADIntegrationHandler handler) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
                // A successful construction triggers loading, which leads to onLoadSuccess above.
                aPAdNativeWrapBase.loadAd();
            }

            @Override
            public final void onConstructFail(APADIntegrationHandler handler, String error) {
                // Construction and load failures in this listener are only logged and never reach
                // the app listener.
                LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName(), error));
            }

            @Override
            public final void onLoadFail(APADIntegrationHandler handler, String error) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName(), error));
            }
        });

    }

    // Throws in debuggable builds so integration mistakes surface early, logs otherwise.
    static private void reportError(String error) {
        if (isDebuggable) {
            throw new RuntimeException(error);
        } else {
            Log.e(LOG_TAG, error);
        }
    }

    /**
     * Walks up the parent chain from the candidate view. For container > layout > button, the
     * button yields true, while the container itself yields false because the walk starts at its
     * parent; a null argument also yields false.
     */
    static private boolean isDescendantOf(View ancestorView, View descendantView) {
        if (descendantView != null && ancestorView != null) {
            ViewParent view = descendantView.getParent();
            while (view != null) {
                if (view == ancestorView) return true;
                view = view.getParent();
            }
        }
        return false;
    }

    /**
     * Only video wrappers get a view; a second call for the same wrapper replaces its view, and
     * any error is swallowed.
     */
    private void addVideoView(AdNativeWrapBase wrapBase) {
        try {
            if (wrapBase != null) {
                if (wrapBase.isVideoAdType()) {
                    if (videoViews != null) {
                        videoViews.put(wrapBase, new APAdNativeVideoView(APCore.getContext(), wrapBase));
                    }
                }
            }
        }
        catch (Throwable e) {
        }
    }

    /**
     * Maps the SDK's internal video events to the public state reported to the video view's
     * listener; nothing happens if no view is registered for this wrapper or the view has no
     * listener.
     */
    private void dispatchVideoState(AdNativeWrapBase wrapBase, APAdNativeVideoView.VideoState videoState) {
        if (wrapBase == null) {
            LogUtils.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (videoViews == null) {
            LogUtils.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        APAdNativeVideoView videoView = videoViews.get(wrapBase);
        if (videoView != null) {
            // This starting value is always replaced by the switch below.
            APAdNativeVideoState state = APAdNativeVideoState.APAdNativeVideoStateFailed;

            switch (videoState) {
                case PAUSED:
                    state = APAdNativeVideoState.APAdNativeVideoStatePause;
                    break;
                case RESUMED:
                // STARTED and RESUMED both report Playing, so the listener cannot tell a first
                // start from a resume.
                case STARTED:
                    state = APAdNativeVideoState.APAdNativeVideoStatePlaying;
                    break;
                case BUFFERING:
                    state = APAdNativeVideoState.APAdNativeVideoStateBuffering;
                    break;
                case FAILED:
                    state = APAdNativeVideoState.APAdNativeVideoStateFailed;
                    break;
                case COMPLETED:
                    state = APAdNativeVideoState.APAdNativeVideoStateStop;
                    break;
                // Catches any enum value not listed above, so a value added later reports Default
                // instead of keeping the starting value.
                default:
                    state = APAdNativeVideoState.APAdNativeVideoStateDefault;
                    break;
            }

            if (videoView.videoViewListener != null) {
                videoView.videoViewListener.onAPAdNativeVideoViewDidChangeState(videoView, state);
                // COMPLETED produces two calls: the state change to Stop, then a play-finished
                // notification.
                if (videoState == APAdNativeVideoView.VideoState.COMPLETED) {
                    videoView.videoViewListener.onAPAdNativeVideoViewDidPlayFinish(videoView);
                }
            }
        }

    }
}
