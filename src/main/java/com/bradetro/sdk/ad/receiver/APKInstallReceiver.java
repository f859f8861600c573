/*
 * Handles package broadcasts whose intent data carries the package name. A repeat for the same
 * package within two seconds is ignored. On API 26 and above the name always goes to
 * HandleApkInstalledTask, and below 26 it goes there only when DownloadService.startInstall
 * throws. That task finds the download record for the package, tells the matching ad the APK was
 * installed, deletes the APK file and the record, and cancels the notification whose id is stored
 * in the record. The dedupe state is static and shared, while context and notificationManager are
 * per-instance fields set in onReceive before any task starts.
 */
package com.bradetro.sdk.ad.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.ad.service.DownloadService;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.TaskRunner;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.download.model.AdDatabaseHelper;
import com.bradetro.sdk.download.model.RecordEntry;

import java.io.File;
import java.util.List;

public class APKInstallReceiver extends BroadcastReceiver {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private Context context;
    private NotificationManager notificationManager;
    /**
     * These fields are static, so the dedupe check carries over between receiver instances.
     */
    private static String lastPackageName;
    private static long lastInstallTime = 0L;
    // repeated events for the same package within this many milliseconds are ignored
    private static final int INSTALL_DEDUPE_WINDOW_MS = 2000;


    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent data must be non-null. For a package URI such as package:com.example, the
        // scheme-specific part is com.example.
        String packageName = intent.getData().getSchemeSpecificPart();

        LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);

        this.context = context;
        APCore.setContext(context);
        // The background task later cancels the notification through this manager, so it has to be
        // set before the task is started.
        this.notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        long now = System.currentTimeMillis();
        // For example, with a last time of 1000 for the same package, now = 2500 gives 1500 <=
        // 2000 and the event is skipped. Now = 3500 gives 2500 > 2000, so the event is handled. A
        // clock that is equal or goes backwards never counts as a duplicate.
        if (lastPackageName != null && lastPackageName.equals(packageName) && lastInstallTime < now && now - lastInstallTime <= INSTALL_DEDUPE_WINDOW_MS) {
            LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        } else {
            // Only handled events update the stored time, so each window is measured from the last
            // event that was handled.
            lastInstallTime = now;
            lastPackageName = packageName;
        }

        if (Build.VERSION.SDK_INT >= 26) {
            LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            TaskRunner.execute(new HandleApkInstalledTask(), new String[]{packageName});
        } else {
            LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            try {
                // Below API 26 the install path goes through DownloadService, and the task is only
                // a fallback when that call throws.
                DownloadService.startInstall(context, packageName);
            } catch (Exception e) {
                LogUtils.w(logTag, e.toString());
                LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                TaskRunner.execute(new HandleApkInstalledTask(), new String[]{packageName});
            }
        }

    }

    public class HandleApkInstalledTask extends AsyncTask<String, Void, Void> {

        private HandleApkInstalledTask() {}

        @Override
        public Void doInBackground(String... params) {


            // If the database helper has no instance, the event is dropped without any logging.
            if (null == AdDatabaseHelper.getInstance()) return null;
            // Only the first record matching the package name is used.
            List<RecordEntry> entries = AdDatabaseHelper.getInstance().queryByWhere(params[0]);
            if (entries.size() == 0) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                RecordEntry entry = entries.get(0);
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + entry);
                APIBaseAD ad = APIBaseAD.findAd(entry.url);
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ad + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.url);
                if (null != ad) {
                    // The ad is told of the install only when one matches the record URL. File and
                    // record cleanup below run either way.
                    ad.onApkInstalled(entry.label, entry.url, entry.type, entry.extra);
                }

                File apk = new File(entry.name);
                // entry.name is used as the file path, and whether the delete succeeded is only
                // logged.
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + apk.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + apk.delete());

                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdDatabaseHelper.getInstance().deleteRecord(entry);
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdDatabaseHelper.getInstance().queryAll());
                try {
                    // entry.value holds the notification id as text. A non-numeric value is logged
                    // and the cancel is skipped, but the record is already gone by then.
                    notificationManager.cancel(Integer.parseInt(entry.value));
                } catch (NumberFormatException e) {
                    LogUtils.w(logTag, e.toString());
                }
            }
            return null;
        }
    }
}
