/*
 * Runs one process-wide ad coordinator: init builds the single instance, whose constructor
 * subscribes to the config manager, registers an APKInstallReceiver and starts the kill monitor.
 * Ads wait in a static queue through addAd and leave it through removeAd. When the config reports
 * onLoaded, the ready flag is set and load is called on every queued ad. Loading leaves ads in the
 * queue, so each later loadAds call loads them again.
 */
package com.bradetro.sdk.ad;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.receiver.APKInstallReceiver;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.ad.cache.AdCacheManager;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.internal.receiver.ReceiverRegistrar;

import java.util.concurrent.LinkedBlockingQueue;

public class APAD {

    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Defaults to true; this class only stores and returns it.
     */
    private static boolean mobileNetworkDirectlyDownload = true;
    /**
     * Set only by markConfigReady and never cleared here, so it stays true for the rest of the
     * process after the first onLoaded.
     */
    private static boolean configReady = false;
    private static APAD instance;
    /**
     * Unbounded and allows duplicates: an ad added twice is loaded twice per loadAds and needs two
     * removeAd calls to leave.
     */
    private static LinkedBlockingQueue<APBaseAD> adQueue = new LinkedBlockingQueue<>();

    private APAD() {
        // Ads queued before the config arrived are loaded once it is ready.
        APConfigManager.getInstance().addListener(new APConfigManager.ConfigListener() {
            @Override
            public final void onLoaded() {
                APAD.markConfigReady();
                APAD.loadAds();
            }

            // Neither callback touches the flag or the queue, so after a failed config queued ads
            // stay unloaded until some caller runs loadAds.
            @Override
            public final void onUpdated() {
            }

            @Override
            public final void onFailed() {
            }
        });
        Context context = APCore.getContext();
        LogUtils.i(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        APKInstallReceiver receiver = new APKInstallReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addDataScheme(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Uses the application context, so the registration is not tied to whichever component
        // called init.
        ReceiverRegistrar.registerReceiver(context.getApplicationContext(), receiver, filter, true);
        AdCacheManager.registerKillMonitor();
    }

    public static boolean isMobileNetworkDirectlyDownload() {
        return mobileNetworkDirectlyDownload;
    }

    public static void setIsMobileNetworkDirectlyDownload(boolean downloadDirectly) {
        mobileNetworkDirectlyDownload = downloadDirectly;
    }

    /**
     * Null is ignored; the contains result feeds the log line, and remove drops only the first
     * entry equal to the argument.
     */
    public static void removeAd(APBaseAD adInstance) {
        if (adInstance == null) {
            return;
        }
        boolean contains = adQueue.contains(adInstance);
        LogUtils.d(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{})
                + adInstance + StringDecoder.decode(new byte[]{},
                new byte[]{}) + contains);
        if (contains) {
            adQueue.remove(adInstance);
        }
    }

    public static boolean isConfigReady() {
        return configReady;
    }

    /**
     * Always returns true, so the result carries no status.
     */
    public static boolean markConfigReady() {
        configReady = true;
        return true;
    }

    public static void loadAds() {
        loadQueuedAds();
    }

    /**
     * Synchronized with addAd and init but not with removeAd, which can run during the loop; the
     * queue's weakly consistent iterator does not throw then, and an ad removed mid-loop may or
     * may not still get load.
     */
    private static synchronized void loadQueuedAds() {
        LogUtils.i(logTag,
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + adQueue.size());
        for (APBaseAD adInstance : adQueue) {
            LogUtils.d(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adInstance);
            if (adInstance != null) {
                adInstance.load();
            }
        }
    }

    @Keep
    public static synchronized void init() {
        if (instance == null) instance = new APAD();
    }

    /**
     * Only queues the ad: it neither checks configReady nor calls load, so an ad added after
     * onLoaded loads only when loadAds runs again.
     */
    public static synchronized void addAd(APBaseAD adInstance) {
        if (adInstance == null) {
            return;
        }
        LogUtils.d(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adInstance);
        adQueue.add(adInstance);
    }

    /**
     * Repeats the constructor's receiver setup, registering a new receiver object on each call.
     */
    private static void registerApkInstallReceiver(Context context) {
        LogUtils.i(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        APKInstallReceiver receiver = new APKInstallReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addDataScheme(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        ReceiverRegistrar.registerReceiver(context.getApplicationContext(), receiver, filter, true);
    }
}
