/*
 * Hosts a splash ad inside a SplashRootView and turns its countdown into ad events. A caller must
 * hand over the root view with setSplashRootView before showing; getSplashView or showNetworkAd
 * then install a tick listener on that view, make it visible and notify the SplashCallback with
 * onShow. Countdown ticks update remainingTime and forward onTick. Skip and complete events become
 * skip, passive-skip and close reports. The pause, resume and stop methods act on the root view's
 * CountTimer. A click on a bound ad view cancels the timer.
 */
package com.bradetro.sdk.ad.base.splash;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.api.TouchMetrics;
import com.bradetro.sdk.ad.base.WrapADBase;
import com.bradetro.sdk.ad.splash.SplashPreDrawListener;
import com.bradetro.sdk.ad.splash.SplashRootView;
import com.bradetro.sdk.ad.utils.AdViewBinder;
import com.bradetro.sdk.ad.utils.CountTimer;
import com.bradetro.sdk.ad.utils.DensityUtils;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.StringUtils;
import com.bradetro.sdk.ad.cache.AdCacheManager;
import com.bradetro.sdk.crypto.StringDecoder;

@Keep
public abstract class AdSplashWrapBase extends WrapADBase<SplashCallback> {

    private SplashRootView splashRootView;
    protected boolean allowClose = true;
    protected boolean isAdVisible = true;
    public boolean isClicked;
    /**
     * Milliseconds left on the countdown, copied from each tick and reset to 0 when the countdown
     * is skipped or completes.
     */
    protected int remainingTime = 0;

    /**
     * When autoMonView is true, the ad view is attached and bound to the click monitor before the
     * exposure is reported, so clicks after exposure can stop the countdown.
     */
    public void callbackAdExposure(TouchMetrics touchMetrics, boolean autoMonView) {
        if (autoMonView) {
            addClickByMistakeMonitor();
        }
        callbackAdExposure(touchMetrics);
    }

    public void callbackAdTick(long millisUntilFinished) {
        if (getListener() != null) {
            getListener().onTick(millisUntilFinished);
        }
    }

    /**
     * 为广告视图绑定点击监听，点击时停止倒计时
     */
    private void addClickByMistakeMonitor() {
        // Ties the binder to this ad's slot and placement ids, so the cache lookup below matches
        // the same entry.
        AdViewBinder adViewBinder = new AdViewBinder(getSlotId(), getPlacementId(), new AdViewBinder.ClickCallback() {
            @Override
            public void onClick(TouchMetrics touchMetrics) {
                //点击就取消倒计时
                stopTimer();
            }
        });
        SplashRootView splashRootView = getSplashRootView();
        View adView = splashRootView.adView;
        if (adView != null) {
            // The root view's stored params are applied first, then width and height are forced to
            // WRAP_CONTENT, so margins and gravity carry over while size follows the content.
            if (splashRootView.adLayoutParams != null) {
                adView.setLayoutParams(splashRootView.adLayoutParams);
                if (adView.getLayoutParams() != null) {
                    adView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    adView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
            splashRootView.rootLayout.addView(adView);
            adViewBinder.bind(adView);
            // Only for a cached slot and placement, the current margins and gravity are captured
            // and passed to a pre-draw listener together with the binder.
            if (AdCacheManager.hasEntry(adViewBinder.slotId, adViewBinder.placementId)) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adView.getLayoutParams();
                int left = lp.leftMargin;
                int top = lp.topMargin;
                int right = lp.rightMargin;
                int bottom = lp.bottomMargin;
                int gravity = lp.gravity;
                adView.getViewTreeObserver().addOnPreDrawListener(new SplashPreDrawListener(splashRootView, left, top, right, bottom, gravity, adViewBinder));
            }
        }
    }

    /**
     * Returns null when no root view has been set.
     */
    public ViewGroup getAdContainerView() {
        ViewGroup container = null;
        if (splashRootView != null) {
            container = splashRootView.getSplashContainer();
        }
        return container;
    }

    public abstract View getAdView() throws Exception;

    /**
     * Dereferences the root view without a check, so setSplashRootView must have been called
     * first.
     */
    public View getDeepLinkView() {
        return splashRootView.getDeepLinkView();
    }

    public View getSkipView() {
        return splashRootView.getSkipView();
    }

    /**
     * @return 闪屏根布局
     */
    public SplashRootView getSplashRootView() {
        return splashRootView;
    }

    /**
     * 是否允许自动进行倒计时事件的注册
     *
     * @return {true} 返回true进行注册
     */
    public boolean allowSplashTickToAutomaticRegistration() {
        return true;
    }

    public String getSplashLargeImageUrl() {
        return "";
    }

    /**
     * Records the render start time before building the view. Any exception from getAdView,
     * including a result that is not a SplashRootView, is printed and yields null.
     */
    public View getSplashView() {
        try {
            //可以显示了
            mRenderStartTime = System.currentTimeMillis();
            SplashRootView splashRootView = (SplashRootView) getAdView();
            if (splashRootView != null) {
                //主动注册Tick倒计时事件，用于实现skip与complete的回调
                registerSplashTickListener();
                splashRootView.setVisibility(View.VISIBLE);
                splashRootView.show();

                if (getListener() != null) {
                    getListener().onShow(getIntegrationHandler());
                }
                return splashRootView;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Describes the whole screen, with click area percent and scene both 0, for skip and close
     * reports that have no real touch.
     */
    public TouchMetrics getViewInfo() {
        TouchMetrics touchMetrics = new TouchMetrics();
        touchMetrics.viewHeight = CoreUtils.getScreenHeight(getContext());
        touchMetrics.viewWidth = CoreUtils.getScreenWidth(getContext());
        touchMetrics.clickAreaPercent = 0;
        touchMetrics.scene = 0;
        return touchMetrics;
    }

    /**
     * True only while a root view exists and its countdown is not running; without a root view it
     * reports false.
     */
    public boolean isPause() {
        if (CoreUtils.isNotEmpty(splashRootView)) {
            return !splashRootView.getCountdown().isRunning();
        }
        return false;
    }


    /**
     * A countdown that runs out is reported as a passive skip and then closes the ad with the same
     * screen-sized metrics.
     */
    public void onSplashTickComplete() {
        reportAdSkipPassive(getViewInfo());
        callbackAdClose(getViewInfo());
    }

    public void onSplashTickSkip() {
        reportAdSkip(getViewInfo());
    }

    public void pauseTimer() {
        if (CoreUtils.isNotEmpty(splashRootView)) {
            CountTimer timer = splashRootView.getCountdown();
            // Pauses only a running timer that has an underlying timer, then marks it PAUSED so
            // resumeTimer can recognise it.
            if (timer.timer != null && timer.state == CountTimer.TimerState.RUNNING) {
                timer.pause();
                timer.state = CountTimer.TimerState.PAUSED;
            }
        }
    }

    public void registerSplashTickListener() {
        // Replaces any earlier listener, so calling this from both show paths leaves one active
        // listener.
        getSplashRootView().tickListener = new SplashRootView.SplashTickListener() {
            @Override
            public void onSkip() {
                AdSplashWrapBase.this.remainingTime = 0;
                onSplashTickSkip();
            }

            @Override
            public void onComplete() {
                // Either branch ends in a close callback; only the report differs, a plain skip or
                // the passive skip from onSplashTickComplete.
                AdSplashWrapBase.this.remainingTime = 0;
                //按平台名决定以跳过还是完成结束
                if (!getPlatformName().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && getPlatformName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    reportAdSkip(getViewInfo());
                    callbackAdClose(getViewInfo());
                } else {
                    onSplashTickComplete();
                }
            }

            @Override
            public void onTick(int millisUntilFinished) {
                AdSplashWrapBase.this.remainingTime = millisUntilFinished;
                callbackAdTick(millisUntilFinished);
            }
        };
    }

    public void resumeTimer() {
        if (CoreUtils.isNotEmpty(splashRootView)) {
            CountTimer timer = splashRootView.getCountdown();
            // Restarts only a timer that pauseTimer marked PAUSED; running or stopped timers are
            // left alone.
            if (timer.state == CountTimer.TimerState.PAUSED) {
                timer.start();
            }
        }
    }


    public void setSplashRootView(SplashRootView splashRootView) {
        this.splashRootView = splashRootView;
    }

    public void showDeepLinkTipsView(Context context, boolean top, int height, String content) {
        //显示提示框
        SplashRootView splashRootView = this.splashRootView;
        // A height of 0 or below falls back to 100 dp; for example, height 0 gives a full-width
        // tip 100 dp tall, converted to pixels, at the top or bottom.
        int tipsHeight = height <= 0 ? 100 : height;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, tipsHeight));
        params.gravity = top ? Gravity.TOP : Gravity.BOTTOM;
        splashRootView.rootLayout.addView(splashRootView.tipsWebView, params);
        // The content arrives base64-encoded and is decoded before loading into the tips web view.
        splashRootView.tipsWebView.loadDataWithBaseURL(null, StringUtils.base64Decode(content),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        if (splashRootView != null) {
            // Subclasses can return false from allowSplashTickToAutomaticRegistration to skip this
            // registration.
            if (allowSplashTickToAutomaticRegistration()) { //是否允许自动注册
                //主动注册Tick倒计时事件，用于实现skip与complete的回调
                registerSplashTickListener();
            }
            splashRootView.setVisibility(View.VISIBLE);
            splashRootView.show();
            if (getListener() != null) {
                getListener().onShow(getIntegrationHandler());
            }
        }
    }

    public void startTimer() {
        if (CoreUtils.isNotEmpty(splashRootView)) {
            splashRootView.getCountdown().start();
        }
    }

    public void stopTimer() {
        if (CoreUtils.isNotEmpty(splashRootView)) {
            CountTimer timer = splashRootView.getCountdown();
            // Returns early when the timer is already STOPPED, so cancel runs only on a timer that
            // has not stopped.
            if (timer.state == CountTimer.TimerState.STOPPED) { //判断计时器已停止,不需要进行后面的逻辑操作
                return;
            }
            timer.cancel();
        }
    }
}
