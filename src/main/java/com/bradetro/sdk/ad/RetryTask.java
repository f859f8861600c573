/*
 * Runs one retry of a tracking GET, posted with a delay by AdReporter.retryDelayed. The
 * AtomicInteger is shared by every task in one URL's retry chain, and each failure schedules the
 * next task with that same counter.
 */
package com.bradetro.sdk.ad;

import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.network.ByteResponseCallback;
import com.bradetro.sdk.network.NetworkClient;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class RetryTask implements Runnable {
    final String url;
    /**
     * Request headers handed to NetworkClient.get, not query parameters.
     */
    final Map params;
    final AtomicInteger retryCount;

    public RetryTask(AtomicInteger retryCount, String url, Map params) {
        this.retryCount = retryCount;
        this.url = url;
        this.params = params;
    }

    public final void run() {
        // 剩余次数用完则不再重试
        int retry = this.retryCount.getAndDecrement();
        if(retry > 0) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url + StringDecoder.decode(new byte[]{}, new byte[]{}) + retry);
            NetworkClient.get(this.url, this.params, new ByteResponseCallback() {
                public final void success(byte[] result) {
                }

                public final void before() {
                }

                public final void fail(int statusCode, String error) {
                    AdReporter.retryDelayed(url, params, retryCount);
                }

                public final void after() {
                }

                public final void cancel() {
                }
            });
        }

    }
}
