/*
 * Runs one splash ad slot from load to teardown. A caller picks one of three display modes:
 * loadAndPresentWithViewContainer loads and then presents once onHandlerLoaded fires,
 * presentWithViewContainer presents an ad that is already loaded, and getSplashView returns the
 * view for the caller to place. The presentOnLoad, presentRequested and viewFetched flags keep a
 * second mode from starting after one has begun. The setters only store values; applySettings
 * copies them onto a fresh SplashRootView inside presentInView, and bindAdWrapper turns each
 * wrapper's SplashCallback events into listener calls. After a present succeeds, an activity
 * lifecycle callback and a view attach listener destroy the ad when its host activity is destroyed
 * or the view is detached.
 */
package com.bradetro.sdk.ad.splash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.sdk.ad.APADIntegrationHandler;
import com.bradetro.sdk.ad.APAdType;
import com.bradetro.sdk.ad.APBaseAD;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.WrapADBase;
import com.bradetro.sdk.ad.base.splash.AdSplashWrapBase;
import com.bradetro.sdk.ad.base.splash.SplashCallback;
import com.bradetro.sdk.ad.listener.APAdSplashListener;
import com.bradetro.sdk.ad.utils.ViewUtils;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.analytics.EventCache;
import com.bradetro.sdk.core.analytics.EventTracker;
import com.bradetro.sdk.core.analytics.EventType;
import com.bradetro.sdk.core.others.APAdError;
import com.bradetro.sdk.core.others.ErrorCodes;
import com.bradetro.sdk.core.utils.ActivityHandler;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.DeviceBlocker;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.ParamBuilder;
import com.bradetro.sdk.core.utils.ViewHelper;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.UUID;

import org.json.JSONObject;

public class APAdSplash extends APBaseAD {

    /**
     * Inclusive bounds checked by setSplashShowInterval: 3, 4 and 5 are accepted, while 2 or 6
     * return false and leave showInterval unchanged.
     */
    private static final int MIN_SHOW_INTERVAL = 3;
    private static final int MAX_SHOW_INTERVAL = 5;
    private final APAdSplashListener listener;
    private final double loadTimeoutMillis = 3000;
    private final boolean splashDisabled;
    private FrameLayout.LayoutParams closeButtonParams;
    /**
     * Set by resolveActivity to the host activity's hashCode and -1 until then;
     * onActivityDestroyed compares against it so that only the host activity being destroyed tears
     * this ad down.
     */
    private int activityHashCode = -1;
    private ViewGroup containerView;
    /**
     * Set by loadAndPresentWithViewContainer and cleared by onHandlerLoaded right after it starts
     * presenting; while true, presentWithViewContainer and getSplashView refuse with a
     * repeated-call error.
     */
    private boolean presentOnLoad = false;
    /**
     * Set by presentWithViewContainer before its orientation check, so even an attempt rejected
     * for orientation still makes a later getSplashView call fail.
     */
    private boolean presentRequested = false;
    private View closeButtonView;
    /**
     * Set by getSplashView before it looks for a handler, so presentWithViewContainer is refused
     * afterwards even if no view was returned.
     */
    private boolean viewFetched = false;

    /**
     * Stored by setSplashBottomLayoutView, already capped at a quarter of the screen height;
     * bindAdWrapper subtracts it from the ad size and applySettings hands it to the root view.
     */
    private int bottomLayoutHeight;
    private View bottomLayoutView;
    private boolean isLandscape = false;
    /**
     * Once markAssembleFailed sets this, setSplashCloseButtonView, setSplashCloseButtonPosition
     * and setSplashBottomLayoutView return without storing anything.
     */
    private boolean assembleFailed = false;
    private String deeplinkTip;
    /**
     * -1 means the caller never set an interval; applySettings forwards the value to setShowTime
     * only when it differs from -1.
     */
    private int showInterval = -1;
    private Bitmap backgroundBitmap;
    private int backgroundColor = -1;
    /**
     * Created anew in presentInView. bindAdWrapper passes whatever this holds at bind time, which
     * is null before the first presentation, so presentInView sets it on the wrapper again just
     * before showAd.
     */
    private SplashRootView splashWrapper;
    /**
     * Registered on the Application only after a present succeeds, through registerLifecycle, and
     * removed in destroy; onActivityDestroyed is the only callback with a body.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        public final void onActivityPaused(@NonNull Activity activity) {
        }

        public final void onActivityResumed(@NonNull Activity activity) {
        }

        public final void onActivityStarted(@NonNull Activity activity) {
        }

        public final void onActivityDestroyed(@NonNull Activity activity) {
            // The null check and the hash comparison limit teardown to the activity recorded in
            // resolveActivity; other activities being destroyed are ignored.
            if (activity != null && activity.hashCode() == APAdSplash.this.activityHashCode) {
                LogUtils.i(APAdSplash.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                APAdSplash.this.destroy();
            }
        }

        public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        }

        public final void onActivityStopped(@NonNull Activity activity) {
        }

        public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        }
    };


    /**
     * The listener is assigned before the checks because onLoadFail notifies it. A blocked device
     * or an empty app ID reports a load failure and returns early, which leaves isLandscape false.
     */
    public APAdSplash(@NonNull String s, APAdSplashListener apAdSplashListener) {
        super(s, APAdType.SPLASH);
        splashDisabled = false;
        listener = apAdSplashListener;
        if (DeviceBlocker.isDeviceBlocked()) {
            onLoadFail(59805);
            return;
        }
        if (CoreUtils.isEmpty(APCore.getAppID())) {
            // empty AppID
            onLoadFail(59992);
            return;
        }
        // Orientation is captured once, here; both presenting paths compare it with the current
        // orientation, so an ad built in portrait and presented in landscape fails with 51009.
        isLandscape = CoreUtils.isPhoneInLandscape(APCore.getContext());
    }

    private static boolean isSplashDisabled() {
        return false;
    }

    /**
     * Checks orientation, stores the container and arms presentOnLoad, then starts loading; the
     * actual presentation happens later in onHandlerLoaded.
     */
    public void loadAndPresentWithViewContainer(@NonNull final ViewGroup _viewContainer) {
        try {
            if (isLandscape != CoreUtils.isPhoneInLandscape(APCore.getContext())) {
                presentFail(51009);
                EventTracker.track(EventType.SPLASH_ORIENTATION_MISMATCH, ParamBuilder.build(
                        new String[]{},
                        new Object[]{slotId}
                ));
                return;
            }

            containerView = _viewContainer;
            // Must be set before load() so that onHandlerLoaded sees it when the handler finishes
            // loading, however soon that happens.
            presentOnLoad = true;
            load();
        } catch (Exception e) {
        }
    }

    /**
     * Used when the ad was loaded earlier. The checks run in a fixed order (readiness, repeated
     * call, orientation), and each refusal reports through presentFail and records a tracking
     * event.
     */
    public void presentWithViewContainer(@Nullable final ViewGroup _viewContainer) {
        try {
            if (!integrationManager.isReady()) {
                presentFail(51006);
                EventTracker.track(EventType.SPLASH_NOT_READY, ParamBuilder.build(
                        new String[]{},
                        new Object[]{slotId}
                ));
                return;
            }

            if (presentOnLoad || viewFetched) {
                presentFail(51007);
                EventTracker.track(EventType.SPLASH_REPEATED_CALL, ParamBuilder.build(
                        new String[]{},
                        new Object[]{slotId}
                ));
                return;
            }

            containerView = _viewContainer;
            presentRequested = true;
            if (isLandscape != CoreUtils.isPhoneInLandscape(APCore.getContext())) {
                presentFail(51009);
                EventTracker.track(EventType.SPLASH_ORIENTATION_MISMATCH, ParamBuilder.build(
                        new String[]{},
                        new Object[]{slotId}
                ));
                return;
            }

            // When getReadyHandler returns null, the call ends here without any listener callback.
            APADIntegrationHandler integrationHandler = integrationManager.getReadyHandler();
            if (integrationHandler != null) {
                presentInView(integrationHandler);
            }
        } catch (Exception e) {
            LogUtils.e(logTag, "", e);
        }
    }

    /**
     * Returns silently once destroyed. Otherwise it resets state, then posts the layout work to
     * the container's UI-thread queue, so the container's width and height are read later rather
     * than at call time.
     */
    private void presentInView(@NonNull APADIntegrationHandler integrationHandler) {
        if (isDestroyed()) {
            return;
        }
        resetState();

        containerView.post(new Runnable() {
            public final void run() {
                // The container is emptied before the validity and height checks, so earlier
                // content is gone even when this presentation is then rejected.
                CoreUtils.removeAllViews(containerView);

                if (ViewUtils.isViewValid(containerView) == false) {
                    presentFail(51011);
                    EventTracker.track(EventType.SPLASH_CONTAINER_INVALID, ParamBuilder.build(
                            new String[]{},
                            new Object[]{slotId}
                    ));
                    return;
                }

                LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int screenHeight = CoreUtils.getScreenHeight(getCoreContext());
                LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + screenHeight);
                int containerViewHeight = containerView.getHeight();
                LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + containerViewHeight);
                // The container must be at least three quarters of the screen height. With a 1920
                // px screen the threshold is 1440, so a 1400 px container fails with 51011 and a
                // 1500 px one passes.
                int intervalHeight = (int) ((double) screenHeight * (double) 0.75F);
                LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + intervalHeight);
                LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + "true");

                if (containerViewHeight < intervalHeight) {
                    LogUtils.e(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    presentFail(51011);
                    EventTracker.track(EventType.SPLASH_CONTAINER_INVALID, ParamBuilder.build(
                            new String[]{},
                            new Object[]{slotId}
                    ));
                    return;
                }

                // applySettings runs before the sizes are set, so its own viewHeight subtraction
                // is overwritten on the next lines. The net result is the container height minus
                // bottomHeight: a 1080x1920 container with a 300 px bottom view gives a 1080x1620
                // content area.
                splashWrapper = new SplashRootView(getAppContext());
                applySettings(splashWrapper);

                float _width = (float) containerView.getWidth();
                float _height = (float) containerView.getHeight();

                splashWrapper.viewHeight = (float) (_height);
                splashWrapper.viewWidth = (float) (_width);

                if (0 < splashWrapper.bottomHeight)
                    splashWrapper.viewHeight = (float) (_height - splashWrapper.bottomHeight);

                splashWrapper.contentView.setLayoutParams(new LinearLayout.LayoutParams((int) (splashWrapper.viewWidth), (int) (splashWrapper.viewHeight)));

                // The root view is attached and showAd is called only when the wrapper is an
                // AdSplashWrapBase; any other wrapper type leaves the container empty.
                if (integrationHandler.wrapAd instanceof AdSplashWrapBase) {
                    AdSplashWrapBase splashWrapperBase = (AdSplashWrapBase) integrationHandler.wrapAd;
                    splashWrapperBase.setSplashRootView(splashWrapper);
                    // The root view is added to the container before showAd, so the wrapper
                    // renders into a view that is already attached.
                    containerView.addView(splashWrapper);
                    splashWrapperBase.showAd();
                }
            }
        });

    }

    /**
     * Failures here go through markAssembleFailed instead of presentFail, which reports
     * onAPAdSplashDidAssembleViewFail and also disables the later close-button and bottom-layout
     * setters.
     */
    @Deprecated
    public View getSplashView() {
        if (integrationManager.isReady() == false) {
            markAssembleFailed(51006);
            EventTracker.track(EventType.SPLASH_NOT_READY, ParamBuilder.build(
                    new String[]{},
                    new Object[]{slotId}
            ));
            return null;
        }
        if (presentRequested || presentOnLoad) {
            markAssembleFailed(51007);
            EventTracker.track(EventType.SPLASH_REPEATED_CALL, ParamBuilder.build(
                    new String[]{},
                    new Object[]{slotId}
            ));
            return null;
        }
        viewFetched = true;
        APADIntegrationHandler _baseHandler = integrationManager.getReadyHandler();
        if (_baseHandler != null) {
            AdSplashWrapBase _wrapBase = (AdSplashWrapBase) _baseHandler.wrapAd;
            // Only this path and bindAdWrapper pass deeplinkTip to a wrapper; presentInView does
            // not pass it again.
            _wrapBase.setDeepLinkTips(deeplinkTip);
            View _view = _wrapBase.getSplashView();
            if (CoreUtils.isNotEmpty(_view)) {
                return _view;
            }
        }
        // Reached when there is no ready handler or the wrapper's view fails the emptiness check.
        markAssembleFailed(51002);
        return null;
    }

    /**
     * Rejects null and views that already have a parent. The stored view takes effect only in
     * applySettings, which detaches it from any parent again before handing it to the root view.
     */
    public void setSplashCloseButtonView(@NonNull View view) {
        try {
            if (isAssembleFailed()) {
                return;
            }
            if (view == null) {
                Log.e(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            if (view.getParent() != null) {
                Log.e(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            closeButtonView = view;
        } catch (Exception e) {
            LogUtils.e(logTag, "", e);
            CoreUtils.handleExceptions(e);
        }
    }

    /**
     * Stored only; the params are applied to the close button when applySettings runs at
     * presentation.
     */
    public void setSplashCloseButtonPosition(@NonNull FrameLayout.LayoutParams layoutParams) {
        try {
            if (isAssembleFailed()) {
                return;
            }
            if (layoutParams == null) {
                Log.e(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            closeButtonParams = layoutParams;
        } catch (Exception e) {
            CoreUtils.handleExceptions(e);
        }
    }

    /**
     * Uses the view's laid-out height and measures it when that is not positive, then caps it at
     * 25% of the screen. On a 1920 px screen, a view that measures 600 px is stored as 480. It
     * must be called before binding or presenting, since both read the stored values.
     */
    public void setSplashBottomLayoutView(@NonNull View view, boolean flag) {
        try {
            if (isAssembleFailed()) {
                return;
            }
            if (view == null) {
                return;
            }
            float _screenHeight = CoreUtils.getScreenHeight(APCore.getContext());
            bottomLayoutHeight = view.getHeight();
            if (bottomLayoutHeight <= 0) {
                bottomLayoutHeight = CoreUtils.getMeasuredHeight(view);
            }
            bottomLayoutHeight = Math.min(bottomLayoutHeight, (int) (_screenHeight * 0.25));
            bottomLayoutView = view;
        } catch (Exception e) {
            LogUtils.w(logTag, "", e);
            CoreUtils.handleExceptions(e);
        }
    }

    public boolean setSplashMaxLoadInterval(double interval) {
        try {
            if (isDestroyed()) {
                return false;
            }
            if (interval <= 0) {
                LogUtils.e(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // Seconds become milliseconds and the fraction is dropped: 2.5 stores 2500, and 0.0004
            // passes the positive check but stores 0.
            maxLoadInterval = (long) (interval * 1000);
            return true;
        } catch (Exception e) {
            CoreUtils.handleExceptions(e);
            return false;
        }
    }

    /**
     * Returns false when destroyed or out of range. A stored value reaches the view only at
     * presentation, through setShowTime in applySettings.
     */
    public boolean setSplashShowInterval(int interval) {
        try {
            if (isDestroyed()) {
                return false;
            }
            if (interval < MIN_SHOW_INTERVAL) {
                Log.e(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if (interval > MAX_SHOW_INTERVAL) {
                Log.e(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            showInterval = interval;
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @Deprecated
    public void setSplashBackgroundColor(@NonNull Bitmap background) {
    }

    public void setDeeplinkTipWithTitle(String title) {
        if (isDestroyed()) {
            return;
        }
        // An empty title keeps any earlier tip. Setting a tip after bindAdWrapper has run affects
        // only the getSplashView path.
        if (CoreUtils.isNotEmpty(title)) {
            deeplinkTip = title;
        }
    }

    @Deprecated
    public void setSplashBackgroundColor(int color) {
    }

    @Override
    public final void onPrepare() {
    }

    /**
     * Reached from the host activity's destroy callback and from the splash view being detached,
     * as well as from callers; it also removes the lifecycle callback registered after a
     * successful present.
     */
    @Override
    public void destroy() {
        super.destroy();
        unregisterLifecycle();
    }

    private void unregisterLifecycle() {
        if (lifecycleCallbacks != null) {
            try {
                ((Application) APCore.getContext().getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            } catch (Throwable throwable) {
                LogUtils.w(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
            }
        }
    }

    @Override
    public final APAdType getAdType() {
        return APAdType.SPLASH;
    }

    @Override
    public final void onLoadSuccess() {
        super.onLoadSuccess();
        if (listener != null) {
            listener.onAPAdSplashLoadSuccess(this);
        }
    }

    @Override
    public final void bindAdWrapper(@NonNull APADIntegrationHandler handler, @NonNull WrapADBase wrapper) {
        final AdSplashWrapBase splashWrapperBase = (AdSplashWrapBase) wrapper;
        handler.wrapAd = splashWrapperBase;

        int _height = CoreUtils.getScreenHeight(APCore.getContext());
        if (bottomLayoutHeight > 0) {
            _height = CoreUtils.getScreenHeight(APCore.getContext()) - bottomLayoutHeight;
        }
        int _width = CoreUtils.getScreenWidth(APCore.getContext());
        AdSize2 _size = new AdSize2.Builder().withHeight(_height).withWidth(_width).adSize;
        splashWrapperBase.setSplashRootView(splashWrapper);
        splashWrapperBase.setDeepLinkTips(deeplinkTip);

        // The wrapper's events are translated into listener calls; loading starts only after
        // construction succeeds, in onConstructSuccess.
        splashWrapperBase.constructObject(handler, _size, new SplashCallback() {

            @Override
            public void onShow(APADIntegrationHandler integrationHandler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), integrationHandler.requestConfig.getName()));
                notifyRenderSuccess();
            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onLoadFail(APADIntegrationHandler integrationHandler, String s) {
                LogUtils.e(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), integrationHandler.requestConfig.getName(), s));
            }

            @Override
            public void onShowFail(APADIntegrationHandler integrationHandler, String s) {
                LogUtils.w(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), integrationHandler.requestConfig.getName(), s));
                // A wrapper show failure reaches the listener as a present failure with code
                // 51016.
                presentFail(51016);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onTick(long l) {
                // The value the wrapper reports is passed unchanged to
                // onAPAdSplashPresentTimeLeft.
                notifyTimeLeft(l);
            }

            @Override
            public void onLoadSuccess(APADIntegrationHandler integrationHandler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), integrationHandler.requestConfig.getName()));
            }

            @Override
            public void onDidDismissLanding(APADIntegrationHandler integrationHandler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), integrationHandler.requestConfig.getName()));
                notifyDidDismissLanding();
            }

            @Override
            public void onAdClose(APADIntegrationHandler integrationHandler) {
                LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                notifyDismiss();
            }

            @Override
            public void onDidPresentLanding(APADIntegrationHandler integrationHandler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), integrationHandler.requestConfig.getName()));
                notifyDidPresentLanding();
            }

            @Override
            public void onPresentSuccess(APADIntegrationHandler integrationHandler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), integrationHandler.requestConfig.getName()));
                // Besides notifying the listener, this starts the teardown wiring (lifecycle
                // callback and attach listener) in notifyPresentSuccess.
                notifyPresentSuccess();
            }

            @Override
            public void onClick(APADIntegrationHandler integrationHandler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), integrationHandler.requestConfig.getName()));
                notifyClick();
            }

            @Override
            public void onApplicationWillEnterBackground(APADIntegrationHandler integrationHandler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), integrationHandler.requestConfig.getName()));
                notifyWillEnterBackground();
            }

            @Override
            public void onAdExposure(APADIntegrationHandler integrationHandler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), integrationHandler.requestConfig.getName()));
            }

            @Override
            public void onConstructSuccess(APADIntegrationHandler integrationHandler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), integrationHandler.requestConfig.getName()));
                // The wrapper's load is started here, after constructObject has finished building
                // it.
                splashWrapperBase.loadAd();
            }
        });
    }

    @Override
    public final void onLoadFail(int errorCode) {
        super.onLoadFail(errorCode);
        if (listener != null) {
            listener.onAPAdSplashLoadFail(this, new APAdError(errorCode, ErrorCodes.getErrorMsg(errorCode)));
        }
    }

    @Override
    public final void onHandlerLoaded(APADIntegrationHandler handler) {
        super.onHandlerLoaded(handler);
        if (presentOnLoad) {
            presentInView(handler);
            presentOnLoad = false;
        }
    }

    private void notifyTimeLeft(long timeLeft) {
        if (listener != null) {
            listener.onAPAdSplashPresentTimeLeft(timeLeft);
        }
    }

    private void notifyRenderSuccess() {
        if (listener != null) {
            listener.onAPAdSplashRenderSuccess(this);
        }
    }

    /**
     * Registers the lifecycle callback and adds a fresh Impl each time it runs, so either
     * host-activity destruction or view detachment ends in destroy.
     */
    private void notifyPresentSuccess() {
        if (listener != null) {
            listener.onAPAdSplashPresentSuccess(this);
        }
        registerLifecycle();
        if (splashWrapper != null) {
            splashWrapper.addOnAttachStateChangeListener(new Impl());
        }
    }

    private void notifyPresentAndObserve() {
        registerLifecycle();
        if (splashWrapper != null) {
            splashWrapper.addOnAttachStateChangeListener(new Impl());
        }
    }

    private boolean isAssembleFailed() {
        return assembleFailed;
    }

    /**
     * Reports a failure of a presenting path, as opposed to a load failure (onLoadFail) or an
     * assembly failure (markAssembleFailed).
     */
    private void presentFail(int errorCode) {
        if (listener != null) {
            listener.onAPAdSplashPresentFail(this, new APAdError(errorCode, ErrorCodes.getErrorMsg(errorCode)));
        }
    }

    /**
     * The flag is set before the listener is called, so setters called from inside the callback
     * are already ignored.
     */
    private void markAssembleFailed(int errorCode) {
        assembleFailed = true;
        if (listener != null) {
            listener.onAPAdSplashDidAssembleViewFail(this, new APAdError(errorCode, ErrorCodes.getErrorMsg(errorCode)));
        }
    }

    private void notifyClick() {
        if (listener != null) {
            listener.onAPAdSplashClick(this);
        }
    }

    private void notifyWillEnterBackground() {
        if (listener != null) {
            listener.onAPAdSplashApplicationWillEnterBackground(this);
        }
    }

    private void notifyDidPresentLanding() {
        if (listener != null) {
            listener.onAPAdSplashDidPresentLanding(this);
        }
    }

    private void notifyDidDismissLanding() {
        if (listener != null) {
            listener.onAPAdSplashDidDismissLanding(this);
        }
    }

    private void notifyDismiss() {
        if (listener != null) {
            listener.onAPAdSplashDismiss(this);
        }
    }

    /**
     * Copies the stored caller settings onto a new root view. The close button and bottom view are
     * removed from their current parents first, because a View can have only one parent.
     */
    private void applySettings(SplashRootView adSplashView) {
        if (backgroundBitmap != null) {
            adSplashView.setSplashBackgroundColor(backgroundBitmap);
        }
        if (backgroundColor != -1) {
            adSplashView.setSplashBackgroundColor(backgroundColor);
        }
        if (closeButtonView != null) {
            ViewHelper.detachFromParent(closeButtonView);
            adSplashView.setSkipView(closeButtonView);
        }
        if (closeButtonParams != null) {
            adSplashView.setSkipViewPosition(closeButtonParams);
        }
        if (bottomLayoutView != null) {
            CoreUtils.removeSelfFromParent(bottomLayoutView);
            View _bottomView = bottomLayoutView;
            adSplashView.bottomHeight = (bottomLayoutHeight);
            // The bottom view is added hidden, with a width of -1 (MATCH_PARENT) and the capped
            // bottomLayoutHeight as its height.
            _bottomView.setVisibility(View.GONE);
            adSplashView.bottomView = (_bottomView);
            adSplashView.hasBottomView = (true);
            final float _height = adSplashView.viewHeight;
            adSplashView.viewHeight = (float) (_height - bottomLayoutHeight);
            adSplashView.addView(_bottomView, new FrameLayout.LayoutParams(-1, bottomLayoutHeight));
        }
        if (showInterval != -1) {
            adSplashView.setShowTime(showInterval);
        }
    }

    /**
     * Prefers the activity that owns the container and falls back to the currently resumed one; as
     * a side effect it records that activity's hash for onActivityDestroyed.
     */
    private Activity resolveActivity() {
        Activity _activity = ActivityHandler.getActivityFromView(containerView);
        if (_activity == null) {
            _activity = ActivityHandler.getCurrentResumedActivity();
        }
        if (_activity != null) {
            activityHashCode = _activity.hashCode();
        }
        return _activity;
    }

    private static Context getCoreContext() {
        return APCore.getContext();
    }

    private static Context getAppContext() {
        return APCore.getContext();
    }

    private void registerLifecycle() {
        try {
            Activity _activity = resolveActivity();
            // Registers only when this ad is still live and an activity was found that is not
            // destroyed; otherwise no lifecycle-driven teardown is set up.
            if (!isDestroyed() && (_activity != null && !_activity.isDestroyed())) {
                ((Application) getAppContext().getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        } catch (Throwable throwable) {
            LogUtils.w(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
        }
    }

    private void observeAttachState() {
        if (splashWrapper != null) {
            splashWrapper.addOnAttachStateChangeListener(new Impl());
        }
    }



    @Keep
    private void eventSkipAd(String param){
        LogUtils.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + param);
        try {
            JSONObject _object = new JSONObject();
            _object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            EventCache.getInstance().addEvent(UUID.randomUUID().toString(), EventType.SPLASH_SKIP.toString(), _object.toString() , System.currentTimeMillis(), true);
        } catch (Exception ignored) {
        }
    }

    @Keep
    private String getSplashLargeImageUrl(){
        if (isDestroyed()){
            return "";
        }
        try {
            if(integrationManager == null || !integrationManager.isReady() || integrationManager.getReadyHandler() == null){
                return "";
            }else {
                return ((AdSplashWrapBase)integrationManager.getReadyHandler().wrapAd).getSplashLargeImageUrl();
            }
        } catch (Exception e){

        }
        return "";
    }


    // Destroys the ad once the splash view is detached from its window.
    private class Impl implements View.OnAttachStateChangeListener {

        private APAdSplash splash;

        public Impl (){
            this.splash = APAdSplash.this;
        }

        public final void onViewAttachedToWindow(View view) {
        }

        /**
         * Any detachment of the splash root view, whether the host removes it or its window goes
         * away, destroys the ad.
         */
        public final void onViewDetachedFromWindow(View view) {
            LogUtils.i(splash.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            splash.destroy();
        }
    }

}
