/*
 * Sends a list of ad tracking URLs one at a time. Before each GET it fills the URL's placeholders
 * with the current time, the Wi-Fi IP, the values in ReportParams and an optional replacement
 * string, and it adds device headers. The callback's after step drops the sent URL and recurses,
 * so the list drives the chain until it is empty. A failed request hands its URL and headers to
 * RetryTask through retryDelayed, which posts the task to a main-thread Handler.
 */
package com.bradetro.sdk.ad;

import android.os.Handler;
import android.os.Looper;

import com.bradetro.sdk.ad.utils.DensityUtils;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.DeviceInfo;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.network.ByteResponseCallback;
import com.bradetro.sdk.network.NetworkClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdReporter {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Bound to the main looper, so delayed retry tasks run on the UI thread no matter which thread
     * reported the failure.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the ad type, source type and the touch-down and touch-up coordinates that are
     * substituted into tracking URLs.
     */
    public static final class ReportParams
    {
        public int adType,sourceType, downX, downY, upX, upY;
        public ReportParams(int adType, int sourceType, int downX, int downY, int upX, int upY)
        {
            this.adType = adType;
            this.sourceType = sourceType;
            this.downX = downX;
            this.downY = downY;
            this.upX = upX;
            this.upY = upY;
        }

        @Override
        public final String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceType + StringDecoder.decode(new byte[]{}, new byte[]{}) + downX + StringDecoder.decode(new byte[]{}, new byte[]{}) + downY + StringDecoder.decode(new byte[]{}, new byte[]{}) + upX + StringDecoder.decode(new byte[]{}, new byte[]{}) + upY + "}";
        }
    }

    // 依次上报列表中的地址, 每个请求结束后移除首个地址并继续上报下一个
    public static void sendTrackUrls(final List<String> urls, final ReportParams params, final String replacement) {
        // A null or empty list ends the chain. This is also how the recursion from after stops
        // once every URL has been removed.
        if(urls != null && urls.size() != 0) {
            String url = urls.get(0);
            // replaceAll treats each decoded pattern as a regular expression and replaces every
            // match, not only the first.
            url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + System.currentTimeMillis());
            url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getWifiIpAddress());
            if(params != null)
            {
                url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(params.adType));
                url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(params.sourceType));
                url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(params.downX));
                url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(params.downY));
                url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(params.upX));
                url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(params.upY));
                // These replacements pass each value through DensityUtils.dp2px with the app
                // context. The contains check skips the conversion when the pattern is absent from
                // the URL.
                if(url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(DensityUtils.dp2px(APCore.getContext(), params.upX)));
                }
                if(url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(DensityUtils.dp2px(APCore.getContext(), params.upY)));
                }
                if(url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(DensityUtils.dp2px(APCore.getContext(), params.downX)));
                }
                if(url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(DensityUtils.dp2px(APCore.getContext(), params.downY)));
                }
                if(url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(DensityUtils.dp2px(APCore.getContext(), params.adType)));
                }
                if(url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(DensityUtils.dp2px(APCore.getContext(), params.sourceType)));
                }
            }
            // A null replacement leaves that placeholder untouched in the URL.
            if(replacement != null){
                url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), replacement);
            }

            LogUtils.v(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // A separate copy is needed because url is reassigned above and so cannot be captured
            // by the anonymous callback.
            String requestUrl = url;
            Map headers = new HashMap();
            // The headers carry the IMEI from CoreUtils and one fixed value, and the same map is
            // reused for every retry of this URL.
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), CoreUtils.getIMEI(APCore.getContext()));
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkClient.get(url, headers, new ByteResponseCallback() {
                public final void success(byte[] result) {
                    LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
                }

                public final void before() {
                }

                // Each failure starts a fresh counter of 2, so a URL gets up to two extra
                // attempts. The retries are only posted here, so they do not hold back the next
                // URL in the list.
                public final void fail(int statusCode, String error) {
                    // 失败后延迟重试, 最多两次
                    retryDelayed(requestUrl, headers, new AtomicInteger(2));
                }

                // Removes the URL just sent from the caller's list, so that list must be mutable.
                // It then recurses with the shortened list and the same params and replacement.
                public final void after() {
                    urls.remove(0);
                    sendTrackUrls(urls, params, replacement);
                }

                public final void cancel() {
                }
            });
        }
    }

    private static void retryLater(String url, Map<String, String> headers, AtomicInteger retryCount) {
        AdReporter.mainHandler.postDelayed(new RetryTask(retryCount, url, headers), 500L);
    }

    /**
     * Schedules a RetryTask 500 ms later on the main thread. RetryTask calls this again on failure
     * and passes the same counter, so the limit covers the whole chain.
     */
    public static void retryDelayed(String url, Map headers, AtomicInteger retryCount) {
        mainHandler.postDelayed(new RetryTask(retryCount, url, headers), 500L);
    }
}
