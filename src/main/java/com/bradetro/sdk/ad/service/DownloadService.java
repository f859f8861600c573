/*
 * Runs ad app downloads as a started Service. The static helpers build two kinds of intent: a
 * download intent, carrying a URL and either ad data or a silent flag, and an installed intent,
 * carrying a package name. A finished download is written under the app's files and recorded in
 * the static map by its package name, and the installer is opened. When the installed intent later
 * arrives for that package, the record is removed, the ad is told and the APK is deleted.
 */
package com.bradetro.sdk.ad.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.download.model.RecordEntry;
import com.bradetro.sdk.network.ByteResponseCallback;
import com.bradetro.sdk.network.NetworkClient;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads an ad's app into the app's files, tells the ad how the download went, opens the installer, and tells
 * the ad when its package has been installed.
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    private static final String ACTION_DOWNLOAD = "download";
    private static final String ACTION_INSTALLED = "installed";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_LABEL = "label";
    private static final String EXTRA_EXTRA = "extra";
    private static final String EXTRA_TOKEN = "token";
    private static final String EXTRA_SILENT = "silent";
    /** finished downloads by package name, until the package is installed */
    private static final Map<String, RecordEntry> downloaded = new ConcurrentHashMap<>();

    /**
     * The token travels in EXTRA_TOKEN and ends up in RecordEntry.type, which the ad callbacks
     * receive as their type argument.
     */
    public static void startDownload(Context context, String url, String label, String extra, String token) {
        start(context, new Intent(ACTION_DOWNLOAD).putExtra(EXTRA_URL, url).putExtra(EXTRA_LABEL, label)
                .putExtra(EXTRA_EXTRA, extra).putExtra(EXTRA_TOKEN, token));
    }

    /** Downloads without telling an ad; {@code pageUrl} is the landing page the download came from. */
    public static void startSilentDownload(Context context, String pageUrl, String url) {
        // No token or extra is set, and the silent flag makes download skip the ad lookup, so no
        // ad callback fires for this download.
        start(context, new Intent(ACTION_DOWNLOAD).putExtra(EXTRA_URL, url).putExtra(EXTRA_LABEL, pageUrl)
                .putExtra(EXTRA_SILENT, true));
    }

    /**
     * This starts no installer: it sends the installed action, which finishes the bookkeeping for
     * a package that has already been installed.
     */
    public static void startInstall(Context context, String packageName) {
        start(context, new Intent(ACTION_INSTALLED).putExtra(EXTRA_LABEL, packageName));
    }

    private static void start(Context context, Intent intent) {
        context.startService(intent.setClass(context, DownloadService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // Every action other than installed, including a missing one, is treated as a download.
        if (ACTION_INSTALLED.equals(intent.getAction())) {
            onInstalled(intent.getStringExtra(EXTRA_LABEL));
        } else {
            download(intent);
        }
        // With START_NOT_STICKY the system does not recreate the service to redeliver work if it
        // is killed, so an interrupted download is not resumed.
        return START_NOT_STICKY;
    }

    private void download(Intent intent) {
        final RecordEntry record = new RecordEntry();
        record.url = intent.getStringExtra(EXTRA_URL);
        record.label = intent.getStringExtra(EXTRA_LABEL);
        record.extra = intent.getStringExtra(EXTRA_EXTRA);
        record.type = intent.getStringExtra(EXTRA_TOKEN);
        // The ad is found by the download URL. Silent downloads skip the lookup and keep ad null,
        // which turns off every ad callback below.
        final APIBaseAD ad = intent.getBooleanExtra(EXTRA_SILENT, false) ? null : APIBaseAD.findAd(record.url);
        if (ad != null) ad.onDownloadStart(record, record.type, record.url);
        NetworkClient.get(record.url, new ByteResponseCallback() {
            @Override
            public void success(byte[] bytes) {
                try {
                    File dir = new File(getFilesDir(), "apk");
                    dir.mkdirs();
                    // The file name comes from the URL's hash, so downloading the same URL again
                    // writes over the same file.
                    File apk = new File(dir, Math.abs(record.url.hashCode()) + ".apk");
                    try (FileOutputStream out = new FileOutputStream(apk)) {
                        out.write(bytes);
                    }
                    record.name = apk.getAbsolutePath();
                    // If the archive cannot be parsed, no package name is known and the record is
                    // not stored. A later installed intent then finds nothing, and the file is
                    // never deleted.
                    String pkg = getPackageManager().getPackageArchiveInfo(record.name, 0) == null ? null
                            : getPackageManager().getPackageArchiveInfo(record.name, 0).packageName;
                    // Keyed by package because the installed intent names only the package; a
                    // second download of the same package replaces the earlier record.
                    if (pkg != null) downloaded.put(pkg, record);
                    if (ad != null) ad.onDownloadComplete(record);
                    // The installer reads the APK through the app's FileProvider authority
                    // (package name plus .fileprovider) with a read grant, because it cannot read
                    // the app's private file path directly.
                    Intent install = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(FileProvider.getUriForFile(DownloadService.this, getPackageName() + ".fileprovider", apk),
                                    "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (ad != null) ad.onInstallStarted(record.url, record.type, record.label);
                    CoreUtils.startActivity(DownloadService.this, install);
                } catch (Exception e) {
                    // Any write, parse or launch error goes through the same fail path with code
                    // 0, so the ad hears onDownloadFailed.
                    fail(0, String.valueOf(e));
                }
            }

            @Override
            public void fail(int code, String msg) {
                LogUtils.w(TAG, code + " " + msg);
                if (ad != null) ad.onDownloadFailed(record);
            }

            @Override
            public void before() {
            }

            @Override
            public void after() {
            }

            @Override
            public void cancel() {
            }
        });
    }

    private void onInstalled(String packageName) {
        // Removing the entry makes a repeated installed intent for the same package a no-op.
        RecordEntry record = packageName == null ? null : downloaded.remove(packageName);
        if (record == null) {
            return;
        }
        // The ad is found again by the stored URL rather than kept from the download.
        APIBaseAD ad = APIBaseAD.findAd(record.url);
        if (ad != null) ad.onApkInstalled(record.label, record.url, record.type, record.extra);
        new File(record.name).delete();
    }
}
