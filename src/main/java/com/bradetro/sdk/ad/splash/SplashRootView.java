/*
 * Builds the splash's view tree in the constructor, a vertical column holding the ad frame, and
 * stays invisible until show(). show() places the bottom view, adds a default or supplied skip
 * view, wires its click and starts a one-second countdown. The countdown's ticks update the skip
 * text and are passed to tickListener, along with skip and finish. The static show and dismiss
 * only forward to a SplashView's guide and sensor.
 */
package com.bradetro.sdk.ad.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.sdk.ad.api.splash.SplashView;
import com.bradetro.sdk.ad.utils.CountTimer;
import com.bradetro.sdk.ad.utils.DensityUtils;
import com.bradetro.sdk.internal.media.PlaybackStats;

/**
 * The splash's root view: the ad area over an optional bottom view, a skip view with the countdown, and the
 * deeplink tips; tells its tick listener each second, on skip and when the countdown ends.
 */
public class SplashRootView extends FrameLayout {
    public interface SplashTickListener {
        void onSkip();

        void onComplete();

        void onTick(int millisUntilFinished);
    }

    public float viewWidth;
    public float viewHeight;
    public int bottomHeight;
    public boolean hasBottomView;
    public View bottomView;
    public View adView;
    public FrameLayout.LayoutParams adLayoutParams;
    public final FrameLayout rootLayout;
    public final View contentView;
    public final WebView tipsWebView;
    public SplashTickListener tickListener;
    private View skipView;
    private FrameLayout.LayoutParams skipViewParams;
    private int showSeconds = 5;
    private CountTimer countdown;

    public SplashRootView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        rootLayout = new FrameLayout(context);
        // contentView and rootLayout are the same frame, which is also what getSplashContainer
        // returns.
        contentView = rootLayout;
        column.addView(rootLayout, new LinearLayout.LayoutParams(-1, -1));
        addView(column, new FrameLayout.LayoutParams(-1, -1));
        // The tips WebView is created but not attached here; callers reach it through
        // getDeepLinkView.
        tipsWebView = new WebView(context);
        // Hidden until show() makes it visible, so content added before the countdown starts is
        // not drawn.
        setVisibility(INVISIBLE);
    }

    public ViewGroup getSplashContainer() {
        return rootLayout;
    }

    public float getContainerWidth() {
        return viewWidth;
    }

    public float getContainerHeight() {
        return viewHeight;
    }

    public View getDeepLinkView() {
        return tipsWebView;
    }

    public View getSkipView() {
        return skipView;
    }

    public void setSkipView(View view) {
        skipView = view;
    }

    public void setSkipViewPosition(FrameLayout.LayoutParams params) {
        skipViewParams = params;
    }

    /**
     * Only read when the countdown is first created; a change after getCountdown has run has no
     * effect.
     */
    public void setShowTime(int seconds) {
        showSeconds = seconds;
    }

    public void setSplashBackgroundColor(Bitmap bitmap) {
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    public void setSplashBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public CountTimer getCountdown() {
        if (countdown == null) {
            // Created once and then reused, lasting showSeconds seconds with a tick each second;
            // with the default of 5 that is 5000 ms at 1000 ms steps.
            countdown = new CountTimer(showSeconds * 1000L, 1000L, new CountTimer.Listener() {
                @Override
                public void onTick(long millisLeft) {
                    if (tickListener != null) tickListener.onTick((int) millisLeft);
                    // A skip view carrying any tag keeps its own text. The label rounds the
                    // remaining time up: 4200 ms left shows (4200 + 999) / 1000 = 5, and 4000 ms
                    // shows 4.
                    if (skipView instanceof TextView && skipView.getTag() == null) {
                        ((TextView) skipView).setText(String.valueOf((millisLeft + 999) / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    if (tickListener != null) tickListener.onComplete();
                }
            });
        }
        return countdown;
    }

    /** Lays out the bottom view and the skip view and starts the countdown. */
    public void show() {
        setVisibility(VISIBLE);
        // Both the flag and the view are needed. Here the view only gets bottom-gravity layout
        // params of bottomHeight; it is not added to a parent.
        if (hasBottomView && bottomView != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, bottomHeight, Gravity.BOTTOM);
            bottomView.setLayoutParams(lp);
            bottomView.setVisibility(VISIBLE);
        }
        if (skipView == null) {
            TextView text = new TextView(getContext());
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(0x99000000);
            int pad = DensityUtils.dp2px(getContext(), 8);
            text.setPadding(pad, pad / 2, pad, pad / 2);
            skipView = text;
        }
        // A skip view that already has a parent keeps its place, so calling show again does not
        // add it twice. skipViewParams apply only when this adds it; the default is top end.
        if (skipView.getParent() == null) {
            FrameLayout.LayoutParams lp = skipViewParams != null ? skipViewParams
                    : new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END);
            rootLayout.addView(skipView, lp);
        }
        // The countdown is cancelled before onSkip is reported.
        skipView.setOnClickListener(v -> {
            getCountdown().cancel();
            if (tickListener != null) tickListener.onSkip();
        });
        getCountdown().start();
    }

    /** Shows the shake or tilt guide of the splash ad and listens to the sensor. */
    public static void show(SplashView view, PlaybackStats stats, boolean guideRight, int guideId) {
        view.showSplash(stats, guideRight, guideId);
    }

    /** Stops the sensor of the guide, if one was shown. */
    public static void dismiss(SplashView view) {
        // A null view is ignored.
        if (view != null) view.stopSensor();
    }
}
