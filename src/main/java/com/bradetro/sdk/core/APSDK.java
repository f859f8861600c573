package com.bradetro.sdk.core;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.bradetro.sdk.core.config.Config;
import com.bradetro.sdk.core.others.APAdError;
import com.bradetro.sdk.core.others.ComponentGate;
import com.bradetro.sdk.core.others.ErrorCodes;
import com.bradetro.sdk.core.utils.APSDKListener;
import com.bradetro.sdk.core.utils.AppLifecycleTracker;
import com.bradetro.sdk.core.utils.AppSettings;
import com.bradetro.sdk.core.utils.ConfigTimestampStore;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.DeviceBlocker;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.core.utils.SettingsInitializer;
import com.bradetro.sdk.core.utils.SharedPrefsHelper;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.Method;

public class APSDK {
    private static final String TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static String getCurrentProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
            String processName = "";
            for (ActivityManager.RunningAppProcessInfo process
                    : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
            return processName;
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static boolean isAdapterPresent() {
        return isClassPresent(CoreUtils.splicing(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})));
    }

    private static boolean isSdkClassPresent() {
        return isClassPresent(CoreUtils.splicing(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})));
    }

    private static boolean isCoreModulePresent() {
        return isClassPresent(
                CoreUtils.splicing(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})));
    }

    private static boolean isClassPresent(String className) {
        return CoreUtils.isClassExist(className);
    }

    private static void startCoreModule() {
        Class<?> cls = RefUtils.getClass(
                CoreUtils.splicing(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})));
        if (cls != null) {
            Method m = RefUtils.getMethod(cls, StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
            RefUtils.invokeMethod(cls, m);
        }
    }

    private static final boolean isSubProcess(String processName) {
        return processName != null && processName.contains(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
    }

    private static void startAnalytics() {
        Class<?> cls = RefUtils.getClass(
                CoreUtils.splicing(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})));
        if (cls != null) {
            Method m = RefUtils.getMethod(cls, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            RefUtils.invokeMethod(cls, m);
        }
    }

    private static void startTracking() {
        Class<?> cls = RefUtils.getClass(
                CoreUtils.splicing(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})));
        if (cls != null) {
            Method m = RefUtils.getMethod(cls, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            RefUtils.invokeMethod(cls, m);
        }
    }

    private static void saveInitTime(Context context) {
        try {
            SharedPrefsHelper.getInstance(context).put(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    System.currentTimeMillis());
        } catch (Exception ignored) {
        }
    }

    private static void setMainPackage(Context context) {
        SharedPrefsHelper.getInstance(context).put(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                Config.SDK_MAIN_PKG, false);
        System.setProperty(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), Config.SDK_MAIN_PKG);
    }

    private static void initRemoteModule(Context context) {
        Class<?> cls = RefUtils.getClass(
                CoreUtils.splicing(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})));
        if (CoreUtils.isNotEmpty(cls)) {
            Method m = RefUtils.getMethod(cls,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    Context.class, String.class, boolean.class);
            if (CoreUtils.isNotEmpty(m)) {
                RefUtils.invokeMethod(cls, m, context, APCore.getSessionKey(), true);
            }
        }
    }

    private static void recordFirstLaunch(Context context) {
        try {
            String key = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
            if (!ConfigTimestampStore.hasTimestamp(context, key)) {
                ConfigTimestampStore.saveTimestamp(context, System.currentTimeMillis());
            }
        } catch (Exception ignored) {
        }
    }

    @Keep
    public static String getSdkVersion() {
        return APCore.getSdkVersion();
    }

    @Keep
    public static void init(Context context, String appId, APSDKListener listener) {
        long startTime = System.currentTimeMillis();

        if (ComponentGate.isBlocked()) {
            if (listener != null) {
                listener.onSDKInitializeFail(new APAdError(59802, ErrorCodes.getErrorMsg(59802)));
            }
            return;
        }

        if (CoreUtils.isEmpty(context)) {
            Log.e(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            if (listener != null) {
                listener.onSDKInitializeFail(new APAdError(59804, ErrorCodes.getErrorMsg(59804)));
            }
            return;
        }

        if (CoreUtils.isEmpty(listener)) {
            Log.e(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            return;
        }

        if (CoreUtils.isEmpty(appId)) {
            Log.e(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            listener.onSDKInitializeFail(new APAdError(59803, ErrorCodes.getErrorMsg(59803)));
            return;
        }

        appId = appId.trim();

        SharedPrefsHelper.getInstance(context).put(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                Config.SDK_MAIN_PKG, false);
        System.setProperty(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                Config.SDK_MAIN_PKG);

        String pn = getCurrentProcessName(context);
        LogUtils.i(TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + pn);
        if (pn != null && pn.contains(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
            String msg = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
            Log.e(TAG, msg);
            listener.onSDKInitializeFail(new APAdError(59806, msg));
            return;
        }

        APCore.setContext(context);
        APCore.setAppId(appId, false);

        if (DeviceBlocker.isDeviceBlocked()) {
            LogUtils.i(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            listener.onSDKInitializeFail(new APAdError(59805,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})));
            return;
        }

        APCore.setAppId(appId, true);

        saveInitTime(context);

        // Settings are set up only once per process
        AppSettings settings = AppSettings.getInstance();
        try {
            if (!settings.started.getAndSet(true)) {
                SettingsInitializer.initialize(AppSettings.getContext());
                settings.load();
            }
        } catch (Exception e) {
            LogUtils.w(AppSettings.TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            CoreUtils.handleExceptions(e);
        }

        AppLifecycleTracker.track(context);
        APCore.initialize(listener);

        // Optional modules are started by reflection when present
        if (isClassPresent(CoreUtils.splicing(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})))) {
            Class<?> cls = RefUtils.getClass(
                    CoreUtils.splicing(
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{})));
            if (cls != null) {
                Method m = RefUtils.getMethod(cls, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                RefUtils.invokeMethod(cls, m);
            }
        }

        Class<?> coreCls = RefUtils.getClass(
                CoreUtils.splicing(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})));
        if (CoreUtils.isNotEmpty(coreCls)) {
            Method method = RefUtils.getMethod(coreCls,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    Context.class, String.class, boolean.class);
            if (CoreUtils.isNotEmpty(method)) {
                RefUtils.invokeMethod(coreCls, method, context, APCore.getSessionKey(), true);
            }
        }

        if (isClassPresent(CoreUtils.splicing(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})))) {
            Class<?> cls = RefUtils.getClass(
                    CoreUtils.splicing(
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{})));
            if (cls != null) {
                Method m = RefUtils.getMethod(cls, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                RefUtils.invokeMethod(cls, m);
            }
        }

        if (isClassPresent(CoreUtils.splicing(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})))) {
            Class<?> cls = RefUtils.getClass(
                    CoreUtils.splicing(
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{})));
            if (cls != null) {
                Method m = RefUtils.getMethod(cls, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                RefUtils.invokeMethod(cls, m);
            }
        }

        recordFirstLaunch(context);

        Log.v(TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        Log.v(TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + appId);
        Log.v(TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + (System.currentTimeMillis() - startTime));
        Log.v(TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}));

        ComponentGate.markDone();
    }

    @Keep
    public static void setIsMobileNetworkDirectlyDownload(boolean bMobileNetwork) {
        Class<?> cls = RefUtils.getClass(
                CoreUtils.splicing(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})));
        if (cls != null) {
            Method m = RefUtils.getMethod(cls, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), boolean.class);
            RefUtils.invokeMethod(cls, m, bMobileNetwork);
        }
    }

    @Keep
    public static void setDeviceImei(String strImei) {
        if (!TextUtils.isEmpty(strImei)) {
            SharedPrefsHelper sph = new SharedPrefsHelper(APCore.getContext());
            sph.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), strImei, false);
        }
    }

    @Keep
    public static void setAllowPersonalAdvertising(boolean isAllowPersonalAdvertising) {
    }

    @Keep
    public static void setCoppaCompliance(boolean isCoppaCompliance) {
    }

    @Keep
    public static void setCCPADoNotSell(boolean isCCPADoNotSell) {
    }

    @Keep
    public static void setDeviceParamsController(APDeviceParamsController controller) {
        APCore.setDeviceParamsController(controller);
    }
}
