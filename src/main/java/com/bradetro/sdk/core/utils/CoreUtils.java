/*
 * A static facade that the SDK exposes through its @Keep methods, forwarding each call to helper
 * classes for network requests, file downloads, device and package details, permissions, screen
 * and view metrics, shared preferences, crypto and event reporting. Many wrappers add their own
 * guard, returning null, -1 or false for a null Context or argument instead of calling the helper.
 * Strings such as log tags, permission names, resource types and error messages are produced by
 * StringDecoder at the point of use. The only state kept here is the shared Random, the device id
 * cached in DeviceCache, and a per-download flag that limits each download to a single outcome
 * callback.
 */
package com.bradetro.sdk.core.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Keep;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.config.Config;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.immersion.manager.ImmersionManager;
import com.bradetro.sdk.network.ApiRequest;
import com.bradetro.sdk.network.NetworkClient;
import com.bradetro.sdk.network.RequestCallback;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class CoreUtils {
    /**
     * Log tag used by the warnings in exitGame and getRandom; it is decoded once, when the class
     * is initialised.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * One generator shared by both getRandom overloads; java.util.Random is safe to call from
     * several threads.
     */
    private static final Random randomGenerator = new Random();

    private static void setContext(Context context) {
        APCore.setContext(context);
    }

    /**
     * 获取系统信息
     *
     * @param context 上下文
     * @return 配置字符串
     */
    public static String getSystemInfo(Context context) {
        // Reads the value from ConfigTimestampStore with no caching or null check of its own.
        return ConfigTimestampStore.get(context);
    }

    /**
     * 网络请求API
     *
     * @param api        地址
     * @param params     参数
     * @param httpHelper 回调
     */
    public static void requestApiWithAllParams(String api, Map<String, Object> params, RequestCallback httpHelper) {
        // Uses the requestSafely entry with both boolean flags set to true; the other two request
        // methods below go through requestPlain and request instead.
        ApiRequest.requestSafely(api, params, true, true, httpHelper);
    }

    /**
     * 网络请求API, 不带公共参数
     *
     * @param api        地址
     * @param params     参数
     * @param httpHelper 回调
     */
    @Keep
    public static void requestAPIWithoutCommonParams(String api, Map<String, Object> params, RequestCallback httpHelper) {
        ApiRequest.requestPlain(api, params, httpHelper);
    }

    public static void requestApi(String api, Map<String, Object> params, RequestCallback httpHelper) {
        ApiRequest.request(api, params, httpHelper);
    }

    /**
     * 将key：value 转成 json string
     */
    @Keep
    public static String buildJson(String[] keys, Object[] values) {
        // A missing array or a length mismatch gives null instead of JSON: with 2 keys and 3
        // values nothing is built.
        if (keys == null || values == null || keys.length != values.length) {
            return null;
        }
        final Map<String, Object> map = ParamBuilder.build(keys, values);
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }

    /**
     * 获取屏幕大小
     *
     * @param context
     * @return
     */
    public static int[] getDisplaySize(Context context) {
        return DeviceInfo.getScreenSize(context);
    }

    /**
     * 判断当前网络状态
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // Every network type code other than 3 counts as available.
        return NetworkStateUtils.getNetworkType(context) != 3;
    }

    /**
     * 下载文件
     *
     * @param url          地址
     * @param path         存储路径
     * @param filename     文件名称(包括后缀名)
     * @param fileDownload 状态回调
     */
    @Keep
    public static void downloadFile(String url, String path, String filename, FileLoadListener fileDownload) {
        // FileDownloader must be set up before getImpl() is used, so setup runs on every call,
        // using the SDK's stored context.
        FileDownloader.setup(APCore.getContext());
        final File file = new File(path, filename);

        // The start callback fires before the task is created, so it still fires if building or
        // starting the task throws.
        fileDownload.onStsrt();
        FileDownloader.getImpl().create(url)
                .setPath(file.getAbsolutePath(), false)
                .setListener(new FileDownloadListener() {
                    @Override
                    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Percentage is computed in float and truncated: 512 of 2048 bytes gives
                        // 0.25 * 100, reported as 25.
                        fileDownload.onProgress(soFarBytes, totalBytes, (int) ((soFarBytes * 1.0f / totalBytes) * 100));
                    }

                    @Override
                    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void completed(BaseDownloadTask task) {
                        fileDownload.onFinished();
                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable e) {
                        // Errors only report failure; the Throwable is not passed to the listener,
                        // and pending, paused and warn are ignored here.
                        fileDownload.onFailed();
                    }

                    @Override
                    public void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    private static String getAppName(Context context) {
        return PackageInfoUtils.getAppLabel(context, context.getPackageName());
    }

    @Keep
    public static void handleExceptions(Throwable t) {
    }
    @Keep
    public static void exitGame(Context context) {
        if (context != null) {
            try {
                // Looks up a system service whose name is decoded at call time and casts it to
                // ActivityManager; any failure in this block is caught below.
                ActivityManager activityManager =
                        (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                List<ActivityManager.RunningAppProcessInfo> appProcessInfoList =
                        activityManager.getRunningAppProcesses();// 返回正在运行的进程列表
                // Only processes whose name equals the package name exactly are collected, so
                // processes named with a ":suffix" are left running.
                String packageName = context.getPackageName();
                //可以关闭的进程列表
                List<Integer> closingPIdList = new ArrayList<>();
                // If getRunningAppProcesses returns null, this loop throws, the exception is
                // caught below, and no process is killed through this path.
                for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
                    if (appProcessInfo.processName.equals(packageName)) {
                        closingPIdList.add(appProcessInfo.pid);
                    }
                }
                //结束当前activity
                if (context instanceof Activity) {
                    // The activity is finished before any process is killed, and skipped when it
                    // is already finishing.
                    if (!((Activity)context).isFinishing()) {
                        ((Activity)context).finish();
                    }
                }
                //关闭进程
                for (int pid : closingPIdList) {
                    // Killing this app's own pid ends execution here, so later pids and
                    // System.exit are reached only when that kill does not apply.
                    Process.killProcess(pid);
                }
            } catch (Exception e) {
                // The exception is logged and then handed to handleExceptions; System.exit still
                // runs after the catch.
                LogUtils.w(logTag,e.toString());
                CoreUtils.handleExceptions(e);
            }

        }
        // Runs even when the context is null, so the method always tries to end the process.
        System.exit(0);
    }
    /**
     * Without a context, all requested permissions are reported as denied; otherwise
     * PermissionUtils decides which are missing.
     */
    private static String[] getDeniedPermissions(Context cxt,String... permissions) {
        String[] needPermissions=null;
        if (cxt==null){
            needPermissions=permissions;
        }else{
            needPermissions=PermissionUtils.getDeniedPermissions(cxt, permissions);
        }
        return needPermissions;
    }

    private static String[] getPhoneInfo(Context context) {
        if (context==null){
            return null;
        }
        // Device ids are returned only when the decoded permission is granted; a null context or
        // missing permission gives null.
        String permissionName=StringDecoder.decode(new byte[]{}, new byte[]{});
        //判断是否可用 true：可用 false：不可用
        boolean permission=CoreUtils.isPermissionGranted(context,permissionName);
        if (permission){
            return DeviceInfo.getDeviceIds();
        }
        return null;
    }

    @Keep
    public static String getAPI(Context context, String domainKey) {
        // The context is unused; this resolves the same URL as getUrlByAPIKey for the given key.
        return ApiRequest.buildUrl(domainKey);
    }
    @Keep
    public static String getAndroidID(Context context) {
        if (context==null){
            return null;
        }
        return DeviceInfo.getAndroidId(context);
    }
    @Keep
    public static Bitmap getAppIcon(Context context) {
        if (context==null){
            return null;
        }
        return PackageInfoUtils.getAppIconBitmap(context);
    }
    @Keep
    public static int getAppScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }
    @Keep
    public static int getAppScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }
    @Keep
    public static String getAppVersionName(Context context) {
        //判断是否合理
        if (context==null){
            return null;
        }
        return PackageInfoUtils.getVersionName(context,context.getPackageName());
    }
    @Keep
    public static Activity getCurrentResumedActivity() {
        return ActivityHandler.getCurrentResumedActivity();
    }

    /**
     * 此方法可以获取drawable资源id
     *
     * @param context
     * @param name
     * @return
     */
    @Keep
    public static int getDrawableIdentifier(Context context, String name) {
        if (context == null || name == null) {
            // -1 marks a null argument, while Resources.getIdentifier returns 0 when no drawable
            // matches, so callers may see either value.
            return -1;
        }
        Resources resources = context.getResources();
        // The resource type passed to getIdentifier is a decoded string, and lookup is limited to
        // this app's own package.
        int resId = resources.getIdentifier(name, StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
        return resId;
    }
    @Keep
    public static int getIDIdentifier(Context context, String name) {
        if (context == null || name == null) {
            return -1;
        }
        try {
            // Any exception from the lookup is turned into -1, the same value used for null
            // arguments.
            return IdentifierGetter.getIDIdentifier(context, name);
        } catch (Exception e) {
            return -1;
        }
    }
    @Keep
    public static String getIMEI(Context context) {
        if (context==null){
            return null;
        }
        // Same guard as getPhoneInfo: the IMEI is read only when the decoded permission is
        // granted, otherwise null.
        String permissionName=StringDecoder.decode(new byte[]{}, new byte[]{});
        //判断是否可用 true：可用 false：不可用
        boolean permission=CoreUtils.isPermissionGranted(context,permissionName);
        if (permission){
            return DeviceInfo.getImei();
        }
        return null;
    }
    @Keep
    public static Drawable getInstalledAppIcon(Context context, String packageName) {
        // A null or empty package name returns null without asking PackageInfoUtils.
        if (context == null || packageName == null || packageName.equals("")) {
            return null;
        }
        return PackageInfoUtils.getAppIcon(context, packageName);
    }
    @Keep
    public static String getInstalledAppTitle(Context context, String packageName) {
        if (context == null || packageName == null || packageName.equals("")) {
            return null;
        }
        return PackageInfoUtils.getAppLabel(context, packageName);
    }
    @Keep
    public static int getMeasuredHeight(View view) {
        return ViewHelper.getViewHeight(view);
    }
    @Keep
    public static int getMeasuredWidth(View view) {
        return ViewHelper.getViewWidth(view);
    }
    @Keep
    public static String getNetName(Context context) {
        return DeviceInfo.getNetworkTypeName(context);
    }
    @Keep
    public static ImmersionManager getNotchUtils() {
        return ImmersionManager.getInstance();
    }
    @Keep
    public static String getOAID(Context context) {
        if (context==null){
            return null;
        }
        return OaidHelper.getOaid(context);
    }
    @Keep
    public static int getRandom(int i) {
        int random=0;
        try {
            // nextInt(i + 1) makes the bound inclusive: i = 5 yields 0 to 5. For i of -1 or less,
            // or i = Integer.MAX_VALUE where i + 1 overflows to a negative, nextInt throws and the
            // method returns 0.
            random=randomGenerator.nextInt(i + 1);
        }catch (Exception e){
            LogUtils.w(logTag,e.toString());
            CoreUtils.handleExceptions(e);
        }
        return random;
    }
    @Keep
    public static String getResString(Context context, String str) {
        // No null guard: the string id from IdentifierGetter is passed directly to
        // Context.getString.
        return context.getString(IdentifierGetter.getStringIdentifier(context, str));
    }
    @Keep
    public static String getSPValue2String(Context context, String key) {
        // Missing keys read as the empty string; the false flag matches the one setSPValue passes
        // for strings.
        return new SharedPrefsHelper(context).getString(key, "",false);
    }
    @Keep
    public static int getScreenHeight(Context context) {
        return ScreenUtils.getDisplayHeight(context);
    }
    @Keep
    public static int getScreenWidth(Context context) {
        return ScreenUtils.getDisplayWidth(context);
    }
    @Keep
    public static String getUrlByAPIKey(String str) {
        return ApiRequest.buildUrl(str);
    }
    @Keep
    public static View heavyDrawViewByAspectRation(Object obj, float f, float f2) {
        return ViewHelper.drawViewByAspectRatio(obj, f, f2);
    }
    @Keep
    public static boolean isActivityFullScreen(Activity activity) {
        if (activity==null){
            return false;
        }
        // True only when the FLAG_FULLSCREEN bit is set in the window's layout flags.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }
    @Keep
    public static boolean isActivityPortrait(Context context) {
        if (context==null){
            return false;
        }
        else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Only landscape returns false, so undefined or square orientations are treated as
            // portrait.
            return false;
        } else {
            return true;
        }
    }
    @Keep
    public static boolean isAllPermissionsGranted(Context cxt, String... permissions) {
        // Null context or array gives false, an empty array gives true, and otherwise the result
        // is true only when PermissionUtils reports no denied permissions.
        boolean isAllGranted=false;
        if (cxt==null||permissions==null){
            return  isAllGranted;
        }else if (permissions.length==0){
            isAllGranted=true;
        }else if(PermissionUtils.getDeniedPermissions(cxt, permissions).length==0){
            isAllGranted=true;
        }
        return isAllGranted;
    }

    @Keep
    public static boolean isAppinstalled(Context context, String pkName) {
        // getPackageInfo throws when the package is absent; the exception is caught, packageInfo
        // stays null, and the result is false. A null context also fails inside the try.
        if (pkName == null || pkName.isEmpty()) return false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkName, 0);
        } catch (Exception e) {
            handleExceptions(e);
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
    @Keep
    public static boolean isClassExist(String pkName) {
        try {
            // Class.forName also initialises the class, so its static initialisers run; catching
            // Throwable makes linkage errors report false too.
            Class.forName(pkName);
            return true;
        } catch (Throwable e) {
            return false;
        }

    }
    @Keep
    public static boolean isEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }
    @Keep
    public static boolean isNotEmpty(Object obj) {
        return !ObjectUtils.isEmpty(obj);
    }
    @Keep
    public static boolean isPermissionGranted(Context context, String permission) {
        boolean permissionsGranted=false;
        // Null context or permission name gives false without a PermissionUtils check.
        if (context==null||permission==null){
            return permissionsGranted;
        }
        return PermissionUtils.hasPermission(context, permission);
    }
    @Keep
    public static boolean isPermissionSlienceDenied(Activity context, final String permission) {
        if (isEmpty(context) || isEmpty(permission)) {
            return false;
        }
        // Empty or null inputs give false; otherwise the result is whatever
        // PermissionUtils.shouldShowRationale reports for this activity.
        return PermissionUtils.shouldShowRationale(context, permission);
    }
    @Keep
    public static boolean isPhoneInLandscape(Context context){
        return DeviceInfo.isLandscape(context);
    }
    @Keep
    public static boolean isThisNetworkAvailableToDoThisEvent(final String category, final String action, final String label, final String data) {
        return ReportPolicy.isAllowed(category,action,label,data);
    }

    @Keep
    public static String limit2Float(float f) {
        // The format pattern is decoded at call time, and the symbols are fixed to one locale so
        // the output does not depend on the device's default locale.
        String num = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), DecimalFormatSymbols.getInstance(Locale.SIMPLIFIED_CHINESE)).format((double) f);
        // The decoded separator is used as a regex by split. When the text yields a single piece,
        // or its first piece is empty because it starts with the separator, a leading "0" is
        // added.
        if (num.split(StringDecoder.decode(new byte[]{}, new byte[]{})).length == 1 || num.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0].equals("")) {
            return "0" + num;
        }
        return num;
    }

    @Keep
    public static void loadSmallFile(String url, String path, SmallFileLoadListener listener) {
        // The URL is fetched with NetworkClient, and SmallFileSaveCallback handles writing the
        // body to path and notifying the listener.
        NetworkClient.get(url, new SmallFileSaveCallback(path, listener));
    }

    @Keep
    public static String md5(String str) {
        return CryptoUtils.md5(str);
    }

    @Keep
    public static void removeAllViews(ViewGroup group) {
        ViewHelper.removeAllViews(group);
    }

    @Keep
    public static void removeSPValue(Context context, String key) {
        new SharedPrefsHelper(context).remove(key);
    }

    @Keep
    public static void removeSelfFromParent(View view) {
        ViewHelper.removeSelfFromParent(view);
    }

    @Keep
    public static void reportTickRequestEvent(String category, String action, String label) {
        // Reflection: the class name is built by splicing a decoded string, then its three-String
        // method is invoked with category, action and label. Any failure is passed to
        // handleExceptions, so reporting never throws to the caller.
        try {
            // 通过反射调用上报方法
            Class clazz = RefUtils.getClass(splicing(StringDecoder.decode(new byte[]{}, new byte[]{})));
            RefUtils.invokeMethod(clazz,
                    RefUtils.getMethod(clazz, StringDecoder.decode(new byte[]{}, new byte[]{}),
                            String.class, String.class, String.class),
                    category, action, label);
        } catch (Exception e) {
            handleExceptions(e);
        }
    }

    @Keep
    public static void requestLimitConfig(String type, ReportPolicy.Callback callback, String... params) {
        ReportPolicy.reportEvents(type, callback, params);
    }

    @Keep
    public static void setFullScreenDontUseStatus(Activity activity) {
        // Both full-screen setters pass a null callback to the ImmersionManager singleton; they
        // differ only in which apply method they call.
        getNotchUtils().applyImmersiveAuto(activity, null);
    }

    @Keep
    public static void setFullScreenUseStatus(Activity activity) {
        getNotchUtils().applyImmersiveWithCallback(activity, null);
    }

    @Keep
    public static void setSPValue(Context context, String key, Object value) {
        SharedPrefsHelper prefs = new SharedPrefsHelper(context);
        // Only String, Integer and Float are stored. Other types, and null, which matches no
        // instanceof check, are silently ignored.
        if (value instanceof String) {
            prefs.putString(key, (String) value, false);
            return;
        }
        if (value instanceof Integer) {
            prefs.putInt(key, ((Integer) value).intValue());
            return;
        }
        if (value instanceof Float) {
            prefs.putFloat(key, ((Float) value).floatValue());
        }
    }

    @Keep
    public static void setTouchDelegate(View view, int size) {
        ViewHelper.setTouchDelegate(view, size);
    }

    @Keep
    public static String splicing(String str) {
        return Config.splicing(str);
    }

    @Keep
    public static void startActivity(Context context, Intent intent) {
        try {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added to the caller's intent object.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Throwable e) {
            // Any Throwable from the launch is logged with decoded tag and message and not
            // rethrown.
            LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    public static byte[] decrypt(byte[] data, String key, String iv) {
        return CryptoUtils.decrypt(data, key, iv);
    }

    /**
     * 获取设备标识，首次获取后缓存
     */
    public static String getDeviceId(Context context) {
        // The id is cached in a static field after the first non-empty read. An empty or null
        // result is not treated as cached, so the next call asks DeviceInfo again.
        if (TextUtils.isEmpty(DeviceCache.deviceId)) {
            DeviceCache.deviceId = DeviceInfo.getAndroidId(context);
        }
        return DeviceCache.deviceId;
    }

    public static Map<String, Object> buildParams(String[] keys, Object[] values) {
        return ParamBuilder.build(keys, values);
    }

    @Keep
    public static int getRandom(int min, int max) {
        // The range is inclusive at both ends: min 3, max 7 calls getRandom(4), giving 0 to 4 and
        // so 3 to 7. When max is below min, the inner call returns 0 and the result is min.
        return getRandom(max - min) + min;
    }

    public static void showToast(Context context, String message) {
        ToastUtils.show(context, message);
    }

    public static byte[] encrypt(byte[] data, String key, String iv) {
        return CryptoUtils.encrypt(data, key, iv);
    }

    @Keep
    public static void downloadFile(Context context, String url, SmallFileLoadListener callback) {
        // Setup uses the caller's context, unlike the path-based overload, which uses the SDK's
        // stored one.
        FileDownloader.setup(context);
        // A null external files directory skips the download and reports failure right away
        // through the code after this block.
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            // A decoded subpath is appended to the external files directory. The mkdirs result is
            // not checked, because the directory may already exist.
            File file = new File(externalFilesDir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            file.mkdirs();
            // The path is passed as a directory (true), so FileDownloader picks the file name, and
            // the final location is read back from task.getTargetFilePath().
            FileDownloader.getImpl().create(url)
                    .setPath(file.getAbsolutePath(), true)
                    .setListener(new FileDownloadListener() {
                        //回调是否已经通知过
                        boolean finished = false;

                        // The finished flag lets the listener hear at most one outcome. The target
                        // file is deleted whether or not the listener was told, and deletion
                        // errors are ignored.
                        private void fail(String message, BaseDownloadTask task) {
                            SmallFileLoadListener listener = callback;
                            if (listener != null && !finished) {
                                finished = true;
                                listener.failed(message);
                            }
                            // Deletion needs a target path, so a null task or empty path leaves
                            // nothing to remove.
                            if (task != null && !TextUtils.isEmpty(task.getTargetFilePath())) {
                                try {
                                    new File(task.getTargetFilePath()).delete();
                                } catch (Exception e) {
                                }
                            }
                        }

                        private void succeed(BaseDownloadTask task) {
                            if (callback != null && task != null && !TextUtils.isEmpty(task.getTargetFilePath()) && !finished) {
                                finished = true;
                                callback.success(new File(task.getTargetFilePath()));
                            }
                        }

                        @Override
                        public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // A pause counts as failure, so a paused download is reported failed
                            // and its file removed rather than resumed.
                            fail(StringDecoder.decode(new byte[]{}, new byte[]{}), task);
                        }

                        @Override
                        public void completed(BaseDownloadTask task) {
                            // Success requires a non-empty target path; without one, completion is
                            // turned into a failure below.
                            if (task != null && !TextUtils.isEmpty(task.getTargetFilePath())) {
                                if (callback != null && !TextUtils.isEmpty(task.getTargetFilePath()) && !finished) {
                                    finished = true;
                                    callback.success(new File(task.getTargetFilePath()));
                                }
                                return;
                            }
                            // Reached only when the task or its target path is missing.
                            fail(StringDecoder.decode(new byte[]{}, new byte[]{}), task);
                        }

                        @Override
                        public void error(BaseDownloadTask task, Throwable e) {
                            fail(StringDecoder.decode(new byte[]{}, new byte[]{}), task);
                        }

                        @Override
                        public void warn(BaseDownloadTask task) {
                            // warn is also treated as a failure and deletes the target file.
                            fail(StringDecoder.decode(new byte[]{}, new byte[]{}), task);
                        }
                    }).start();
            return;
        }
        // The callback may be null here; a null callback just means the missing directory is not
        // reported.
        if (callback != null) {
            callback.failed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static Map<String, Object> jsonToMap(JSONObject object) {
        try {
            // Any exception from the conversion becomes null instead of a partial map.
            return JsonMapConverter.toMap(object);
        } catch (Exception e) {
            return null;
        }
    }

    public static void applyImmersion(Dialog dialog) {
        // The instance returned here is not used; the dialog is made full-screen through
        // ImmersionManager's static method.
        getNotchUtils();
        ImmersionManager.setDialogFullscreen(dialog);
    }

    public static String getSdkInfoValue() {
        return SdkInfo.getInstance().value;
    }

    @Keep
    public static String getMac(Context context) {
        return "";
    }

}
