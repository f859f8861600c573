/*
 * Shows banner ads inside a caller-supplied ViewGroup and, when a refresh interval is set, swaps
 * in new ones on a timer. Ad sources arrive through bindAdWrapper, which skips sources that failed
 * too often recently, gives each wrapper the shared BannerHelper layout and loads it. When a
 * handler loads, onHandlerLoaded calls scheduleRefresh, which either shows it at once or waits;
 * showBanner then puts its view in the container and makes it current. All timing runs on one
 * main-looper Handler whose messages retry while the container is detached, count visible time in
 * 2-second ticks and request the next ad; elapsedMillis, currentHandler and requestId are the
 * state these paths share.
 */
package com.bradetro.sdk.ad.banner;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bradetro.sdk.ad.APADIntegrationHandler;
import com.bradetro.sdk.ad.APAdType;
import com.bradetro.sdk.ad.APBaseAD;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.WrapADBase;
import com.bradetro.sdk.ad.base.banner.AdBannerWrapBase;
import com.bradetro.sdk.ad.base.banner.BannerAd2;
import com.bradetro.sdk.ad.base.banner.BannerHelper;
import com.bradetro.sdk.ad.utils.DensityUtils;
import com.bradetro.sdk.ad.utils.ViewUtils;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.others.ErrorCodes;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.MapUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class APAdBanner extends APBaseAD {
    /**
     * Message codes handled by timerHandler: the visibility retry requests an ad, the tick adds
     * visible time, show retries showBanner, and the check compares visible time against the
     * refresh interval.
     */
    private static final int MSG_RETRY_VISIBILITY = 1;
    private static final int MSG_REFRESH_TICK = 2;
    private static final int MSG_SHOW_AD = 3;
    private static final int MSG_CHECK_REFRESH = 4;
    /**
     * Used both as the retry delay and as the amount each tick adds to elapsedMillis, so refresh
     * timing is only accurate to 2 seconds.
     */
    private static final int RETRY_DELAY_MS = 2000;
    /**
     * Fallback per-source failure limit when the setting is -1 or cannot be read.
     */
    private static final int DEFAULT_LOAD_LIMIT = 3;

    /**
     * Visible time of the current banner; attachHandler resets it to 0 and only ticks taken while
     * the container is attached increase it.
     */
    private final AtomicLong elapsedMillis = new AtomicLong(0);
    /**
     * Failed-load counts keyed by the ad source's placement id; recordLoad adds or bumps entries,
     * and a source's load success or an expired filter window removes them.
     */
    private final Map<String, LoadRecord> loadRecords;
    /**
     * Zero or less turns refresh off, which also stops failure counting, ticks and the retry after
     * onLoadFail.
     */
    long refreshIntervalMs = 0;
    /**
     * Passed to the integration manager; replaced with a new UUID each time a handler is attached.
     */
    private String requestId;

    /**
     * One helper holds the layout sizes for every wrapper created by bindAdWrapper.
     */
    final BannerHelper bannerView;
    String deepLinkTips;
    private final BannerListener listener;
    private final ViewGroup container;
    /**
     * The handler whose view is in the container; destroyed when the next one is attached or on
     * destroy.
     */
    private APADIntegrationHandler currentHandler;
    /**
     * Bound to the main looper so showBanner adds views on the UI thread; every message is dropped
     * once isDestroyed is true.
     */
    private final Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (isDestroyed()) return;
            switch (msg.what) {
                case MSG_RETRY_VISIBILITY:
                    requestAdIfAttached();
                    break;
                case MSG_REFRESH_TICK:
                    if (ViewUtils.isAttached(container)) {
                        // Time counts only while attached, so a banner scrolled off screen does
                        // not use up its refresh interval.
                        elapsedMillis.set(elapsedMillis.get() + RETRY_DELAY_MS);
                    }
                    // The tick reschedules itself whether attached or not; only scheduleRefresh
                    // removing it or destroy clearing the queue ends the chain.
                    timerHandler.sendEmptyMessageDelayed(MSG_REFRESH_TICK, RETRY_DELAY_MS);
                    break;
                case MSG_SHOW_AD:
                    showBanner();
                    break;
                case MSG_CHECK_REFRESH:
                    scheduleRefresh();
                    break;
            }
        }
    };

    /**
     * Clears the container at once so it later holds only this banner's views, then fills the
     * helper with fixed dp sizes converted to pixels for the device density.
     */
    public APAdBanner(String placementId, ViewGroup container, BannerListener listener) {
        super(placementId, APAdType.BANNER);
        this.requestId = UUID.randomUUID().toString();
        this.loadRecords = new HashMap<>();
        this.listener = listener;
        this.container = container;
        container.removeAllViews();
        this.bannerView = new BannerHelper(APCore.getContext());

        bannerView.buttonWidth = DensityUtils.dp2px(bannerView.context, 68);
        bannerView.buttonHeight = DensityUtils.dp2px(bannerView.context, 28);
        bannerView.buttonTextSize = 12;
        bannerView.buttonLeftMargin = DensityUtils.dp2px(bannerView.context, 15);
        bannerView.buttonRightMargin = DensityUtils.dp2px(bannerView.context, 14);
        bannerView.textLeftMargin = DensityUtils.dp2px(bannerView.context, 10);

        bannerView.titleTextSize = 14;
        bannerView.subtitleTextSize = 11;
        bannerView.subtitleTopMargin = DensityUtils.dp2px(bannerView.context, 5);

        // The text block height is five times the measured width of a string plus the text left
        // margin.
        bannerView.textBlockHeight = DensityUtils.measureTextWidth(bannerView.context, StringDecoder.decode(new byte[]{}, new byte[]{})) * 5 + bannerView.textLeftMargin;

        bannerView.imageSize = DensityUtils.dp2px(bannerView.context, 40);
        bannerView.imageLeftMargin = DensityUtils.dp2px(bannerView.context, 14);
    }

    /**
     * 是否全屏广告
     *
     * @return true 是，fase 不是
     */
    @Override
    public final boolean isFullScreen() {
        // The banner sits inside the caller's layout, so it is never full screen.
        return false;
    }

    /**
     * @param width  该对象指定所创建的Banner的宽
     * @param height
     */
    private void setBannerSize(int width, int height) {
        if (bannerView != null) {
            bannerView.bannerWidth = width;
            bannerView.bannerHeight = height;
        }
    }

    /**
     * @param time 该对象指定所创建的Banner的刷新频率
     */
    private void setRefreshInterval(int time) {
        // 把秒转为毫秒
        this.refreshIntervalMs = time * 1000L;
    }

    private void removeRecord(APADIntegrationHandler handler) {
        // Keyed by the ad source's placement id from its request config, not by this banner's
        // placement id.
        loadRecords.remove(handler.requestConfig.placementId);
    }

    private boolean isRefreshEnabled() {
        return refreshIntervalMs > 0;
    }

    /**
     * Loads only while the container is attached to a window; otherwise it posts
     * MSG_RETRY_VISIBILITY, which calls back here every 2 seconds until it is.
     */
    private void requestAdIfAttached() {
        LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (ViewUtils.isAttached(container)) {
            LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadWhenVisible();
        } else {
            LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            timerHandler.sendEmptyMessageDelayed(MSG_RETRY_VISIBILITY, RETRY_DELAY_MS);
        }
    }

    /**
     * Does nothing until the integration manager and its handler list exist; the handlers are
     * tagged with the current requestId before the base class's prepareLoad and startLoad run.
     */
    private void loadWhenVisible() {
        if (integrationManager != null && integrationManager.handlers != null) {
            integrationManager.updateHandlers(requestId);
            prepareLoad();
            startLoad();
        }
    }

    /**
     * get the maximum number of loads an ad can request
     */
    private int getMaxLoadCount() {
        // A value of -1 or any exception, such as a null settings object, gives 3; any other
        // value, including 0, is used as it is.
        try {
            int maxLoad = MapUtils.getInt(integrationManager.adSettings.params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (maxLoad == -1) {
                return DEFAULT_LOAD_LIMIT;
            }
            return maxLoad;
        } catch (Exception e) {
            return DEFAULT_LOAD_LIMIT;
        }
    }

    /**
     * get time period for filtering ad loading records
     */
    private long getLoadIntervalMillis() {
        // A value of -1 or an exception gives 0, which bindAdWrapper treats as no time window;
        // otherwise seconds become milliseconds, e.g. 60 gives 60000.
        try {
            int consecutiveTimeFilter = MapUtils.getInt(integrationManager.adSettings.params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (consecutiveTimeFilter == -1) {
                consecutiveTimeFilter = 0;
            }
            return consecutiveTimeFilter * 1000L;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 展示广告
     */
    private void showBanner() {
        // With no ready handler nothing is shown, and no retry is scheduled from here.
        APADIntegrationHandler handler = integrationManager.getReadyHandler();
        if (handler == null) {
            LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        } else {
            LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + handler.requestConfig);
        }
        // While the container is detached, MSG_SHOW_AD retries every 2 seconds, and each try
        // fetches the ready handler again.
        if (!ViewUtils.isAttached(container)) {
            LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            timerHandler.sendEmptyMessageDelayed(MSG_SHOW_AD, RETRY_DELAY_MS);
            return;
        } else {
            LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // bindAdWrapper stores an AdBannerWrapBase as each handler's wrapAd, which the cast relies
        // on.
        View view = ((AdBannerWrapBase) handler.wrapAd).getView();
        if (view != null) {
            // The old banner view is removed first so the container holds one banner at a time.
            container.removeAllViews();
            if (deepLinkTips != null) {
                setDeepLinkTips(this.deepLinkTips);
            }
            container.addView(view);
            container.setBackgroundColor(Color.WHITE);
            LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + handler.requestConfig + StringDecoder.decode(new byte[]{}, new byte[]{}) + ViewUtils.describeView(view, 20));
            // Posting to the view runs after layout, so the logged height and width are measured
            // sizes rather than zero.
            view.post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getHeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getWidth());
                }
            });
            // Runs only after the new view is in place: it destroys the previous ad, resets
            // visible time and issues a new requestId.
            attachHandler(handler);
            // Starts the tick chain and requests the next ad at half the interval, so a
            // replacement can be loaded before the full interval passes; e.g. a 30000 ms interval
            // requests again after 15000 ms.
            if (isRefreshEnabled()) {
                timerHandler.sendEmptyMessageDelayed(MSG_REFRESH_TICK, RETRY_DELAY_MS);
                timerHandler.sendEmptyMessageDelayed(MSG_RETRY_VISIBILITY, refreshIntervalMs / 2);
            }
        } else {
            // A ready handler whose wrapper has no view leads to a fresh load instead of a show.
            LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadWhenVisible();
        }
    }


    /**
     * Runs when a handler loads and on MSG_CHECK_REFRESH; with no banner showing it shows at once,
     * otherwise it waits until the current banner has been visible for the full interval.
     */
    private void scheduleRefresh() {
        if (currentHandler != null) {
            boolean needRefresh = elapsedMillis.get() >= refreshIntervalMs;
            LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + needRefresh + StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshIntervalMs);
            if (needRefresh) {
                // Stops the tick chain; showBanner starts a new one after attaching the next
                // handler.
                timerHandler.removeMessages(MSG_REFRESH_TICK);
                LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                showBanner();
            } else {
                // Waits the remaining visible time, at least 2 s: interval 30000 and 26000 elapsed
                // gives max(2000, 4000) = 4000, and 29000 elapsed gives 2000. Ticks pause while
                // detached, so the check may run several times before it passes.
                long delay = Math.max(RETRY_DELAY_MS, refreshIntervalMs - elapsedMillis.get());
                LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
                timerHandler.sendEmptyMessageDelayed(MSG_CHECK_REFRESH, delay);
            }
        } else {
            LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showBanner();
        }
    }

    /**
     * The listener hears of the click first, then the base class's reportClick runs.
     */
    private void notifyAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
        reportClick();
    }

    /**
     * on ad closed
     */
    private void notifyAdDismissed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public final APAdType getAdType() {
        return APAdType.BANNER;
    }

    @Override
    public final void onLoadSuccess() {
        // The listener's onAdShown comes from this load-success callback, not from showBanner
        // adding the view.
        super.onLoadSuccess();
        if (listener != null) {
            listener.onAdShown();
        }
    }

    /**
     * @param placementId id of the ad source whose load record is checked
     * @return 是否跳过加载广告的过程
     */
    private boolean shouldSkipLoad(String placementId) {
        boolean shoudSkip = false;
        if (loadRecords.containsKey(placementId)) {
            int loadCount = loadRecords.get(placementId).getLoadCount();
            long lastLoadTime = loadRecords.get(placementId).getLastLoadTime();
            if (loadCount >= getMaxLoadCount()) {
                long intervalMillis = getLoadIntervalMillis();
                if (intervalMillis == 0) return true;
                shoudSkip = System.currentTimeMillis() - lastLoadTime < intervalMillis;
                if (!shoudSkip) {
                    LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadRecords.remove(placementId);
                }
            }
        }
        return shoudSkip;
    }

    /**
     * Order matters: the old ad is destroyed before currentHandler is overwritten, because
     * afterwards nothing would reference it; replaceHandler receives the new requestId that later
     * updateHandlers calls use.
     */
    private void attachHandler(APADIntegrationHandler handler) {
        destroyHandler(currentHandler);
        elapsedMillis.set(0L);
        requestId = UUID.randomUUID().toString();
        currentHandler = handler;
        integrationManager.replaceHandler(handler, requestId);
    }

    /**
     * A wrapper's destroy failure is logged and passed to CoreUtils rather than thrown, so a swap
     * or destroy still finishes.
     */
    private void destroyHandler(APADIntegrationHandler handler) {
        if (handler != null) {
            try {
                handler.wrapAd.destroy();
            } catch (Exception e) {
                LogUtils.w(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                CoreUtils.handleExceptions(e);
            }
        }
    }

    private void setDeepLinkTips(String deepLinkTips) {
        this.deepLinkTips = deepLinkTips;
    }

    @Override
    public void destroy() {
        // Clearing with null removes every queued message, ending the tick, retry, show and check
        // chains.
        super.destroy();
        if (currentHandler != null) {
            destroyHandler(currentHandler);
        }

        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Impressions trigger no listener call here.
     */
    @Override
    public final void onImpression() {
    }

    @Override
    public final void onHandlerLoaded(APADIntegrationHandler handler) {
        super.onHandlerLoaded(handler);
        // The first loaded handler is shown at once because currentHandler is still null; later
        // ones wait for the refresh check.
        scheduleRefresh();
    }

    /**
     * A source's first failure creates a record with count 1, and each later failure adds one and
     * stamps the time; bindAdWrapper compares this count to getMaxLoadCount.
     */
    private void recordLoad(APADIntegrationHandler handler) {
        String placementId = handler.requestConfig.placementId;
        if (loadRecords != null) {
            if (loadRecords.containsKey(placementId)) {
                LoadRecord loadRecord = loadRecords.get(placementId);
                loadRecord.recordHit();
            } else {
                loadRecords.put(placementId, LoadRecord.createNow());
            }
        }
    }

    @Override
    public final void bindAdWrapper(final APADIntegrationHandler handler, final WrapADBase ad) {

        final String placementId = handler.requestConfig.placementId;

        // Handlers already marked FAILED are not bound or loaded.
        if (handler.loadState == APADIntegrationHandler.APIntegrationLoadState.FAILED) {
            LogUtils.w(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), placementId));
            return;
        }

        // skip ad sources whose load count reached the limit within the filter period
        boolean shouldSkip = false;
        // With limit 3 and a 60 s window, a source whose third failure was at time t is skipped
        // when bound at t+20 s, and at t+61 s its record is removed and it loads again; with a 0
        // window shouldSkip stays true with no time check.
        if (loadRecords.containsKey(placementId)) {
            int loadCount = loadRecords.get(placementId).getLoadCount();
            long lastLoadTime = loadRecords.get(placementId).getLastLoadTime();
            if (loadCount >= getMaxLoadCount()) {
                long intervalMillis = getLoadIntervalMillis();
                shouldSkip = true;
                if (intervalMillis != 0) {
                    shouldSkip = System.currentTimeMillis() - lastLoadTime < intervalMillis;
                    if (!shouldSkip) {
                        LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loadRecords.remove(placementId);
                    }
                }
            }
        }

        if (shouldSkip) {
            LogUtils.w(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), placementId, getLoadIntervalMillis()));
            return;
        }

        // The wrapper is stored on the handler so showBanner and destroyHandler can reach it; its
        // size comes from the helper's banner width and height, truncated to int.
        final AdBannerWrapBase adBanner = (AdBannerWrapBase) ad;
        handler.wrapAd = adBanner;
        AdSize2 adSize = new AdSize2.Builder()
                .withHeight((int) bannerView.bannerHeight)
                .withWidth((int) bannerView.bannerWidth)
                .adSize;

        adBanner.setBannerHelper(bannerView);
        adBanner.setDeepLinkTips(deepLinkTips);

        // A successful construction starts loadAd; a load failure counts against the source only
        // while refresh is on, and a load success clears the source's record.
        adBanner.constructObject(handler, adSize, new BannerAd2() {
            @Override
            public void onConstructSuccess(APADIntegrationHandler handler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
                adBanner.loadAd();
            }

            @Override
            public void onLoadFail(APADIntegrationHandler handler, String message) {
                LogUtils.e(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName(), message));
                if (isRefreshEnabled()) {
                    recordLoad(handler);
                }
            }

            @Override
            public void onAdRequest(APADIntegrationHandler handler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
            }

            @Override
            public void onShowFail(APADIntegrationHandler handler, String message) {
            }

            @Override
            public void onLoadSuccess(APADIntegrationHandler handler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
                // A success clears this source's failure count, so later failures start again from
                // 1.
                removeRecord(handler);
            }

            @Override
            public void onClick(APADIntegrationHandler handler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig));
                notifyAdClicked();
            }

            @Override
            public void onAdClose(APADIntegrationHandler handler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
                LogUtils.w(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + handler.errorCode);
                // The listener's onAdClosed fires; the handler stays current and its view stays in
                // the container.
                notifyAdDismissed();
            }

            @Override
            public void onPresentSuccess(APADIntegrationHandler handler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
            }

            @Override
            public void onAdExposure(APADIntegrationHandler handler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
            }

            @Override
            public void onAdRender(APADIntegrationHandler handler) {
                LogUtils.i(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.requestConfig.getName()));
            }

            @Override
            public void onApplicationWillEnterBackground(APADIntegrationHandler handler) {
                LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * on ad error
     *
     * @param ercd int
     */
    @Override
    public final void onLoadFail(int ercd) {
        // The listener gets the code and its mapped message; with refresh on, a new request comes
        // after half the interval, e.g. 15000 ms for 30000, through the attached-container check
        // in requestAdIfAttached.
        super.onLoadFail(ercd);
        if (listener != null) {
            listener.onAdFailed(ercd, ErrorCodes.getErrorMsg(ercd));
        }
        if (isRefreshEnabled()) {
            LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshIntervalMs / 2);
            timerHandler.sendEmptyMessageDelayed(MSG_RETRY_VISIBILITY, refreshIntervalMs / 2);
        }
    }

    /**
     * Banner Listener
     */
    public interface BannerListener {

        void onAdShown();

        void onAdFailed(int errorCode, String msg);

        /**
         * on ad closed
         */
        void onAdClosed();

        void onAdClicked();

    }

    /**
     * Failure count and time of the latest failed load for one ad source; the count starts at 1
     * because recordLoad creates a record only on a failure.
     */
    public static final class LoadRecord {
        int loadCount;
        long lastLoadTime;

        public LoadRecord(long lastLoadTime) {
            this.loadCount = 1;
            this.lastLoadTime = lastLoadTime;
        }

        private static LoadRecord createNow() {
            return new LoadRecord(System.currentTimeMillis());
        }

        private void recordHit() {
            loadCount++;
            lastLoadTime = System.currentTimeMillis();
        }

        private int getLoadCount() {
            return loadCount;
        }

        private long getLastLoadTime() {
            return lastLoadTime;
        }
    }

}
