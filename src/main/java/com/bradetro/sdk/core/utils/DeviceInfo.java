/*
 * Collects facts about the Android device and its surroundings through static methods. These cover
 * build fields, locale and time zone, screen size, network type and addresses, carrier, app
 * signature and APK hashes, and environment checks such as the ADB setting, build tags and
 * emulator traits. Most methods read platform APIs directly and return a neutral value (empty
 * string, false, 0 or {0, 0}) when a lookup throws. getNetworkTypeName and getNetworkTypeCode
 * share one decision order through isWifi and then getNetworkType. getAndroidId caches its result
 * in shared preferences through readPreference and savePreference, so later calls skip the
 * reflective lookup.
 */
package com.bradetro.sdk.core.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.APDeviceParamsController;
import com.bradetro.sdk.crypto.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;

public final class DeviceInfo {
    /**
     * Tag passed to LogUtils for every warning and error logged in this class.
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * getDeviceIds returns this array as it is and nothing here writes to it, so every caller gets
     * the same two-element instance and any change one caller makes is seen by the next.
     */
    private static String[] deviceIds = {"", ""};

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns an empty string on every call; no telephony API is queried.
     */
    public static String getImei() {
        return "";
    }

    /**
     * The suppressions target permission and hardware-id lint checks, but the body only hands back
     * the shared deviceIds array, so no permission is exercised at runtime.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String[] getDeviceIds() {
        return deviceIds;
    }

    public static String getSubscriberId() {
        return "";
    }

    public static String getLocaleString() {
        return Locale.getDefault().toString();
    }

    /**
     * Takes index 0 of getLanguageTags, so it throws ArrayIndexOutOfBoundsException whenever that
     * method returns an empty array.
     */
    public static String getLanguage() {
        return getLanguageTags()[0];
    }

    /**
     * toLanguageTags yields one string holding every preferred locale tag in order, which is split
     * on a decoded separator into single tags. An empty array comes back only when the default
     * list is null.
     */
    public static String[] getLanguageTags() {
        LocaleList ll = LocaleList.getDefault();
        return ll != null ? ll.toLanguageTags().split(StringDecoder.decode(new byte[]{}, new byte[]{})) : new String[0];
    }

    /**
     * Reads the cached identifier stored by savePreference under the same decoded key and false
     * flag, defaulting to an empty string. A null context returns empty without touching storage.
     */
    private static String readPreference(Context context) {
        return context == null ? "" : SharedPrefsHelper.getInstance(context).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "", false);
    }

    /**
     * Returns an empty string on every call; no device serial API is read.
     */
    public static String getSerialNumber() {
        return "";
    }

    public static String getBootId() {
        return "";
    }

    /**
     * With a non-empty SIM operator code (MCC plus MNC), three groups of three codes each map to
     * one decoded name. With no code, the network operator name is compared against three names
     * instead. Anything unmatched in either branch ends at the shared default, and a null context
     * returns its own decoded value.
     */
    private static String getCarrierName(Context context) {
        if (context == null) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            TelephonyManager mTelephonyService = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String mSimOperator = mTelephonyService.getSimOperator();
            // The branch is chosen by CoreUtils.isNotEmpty on the operator code, so an absent or
            // empty code switches to the network operator name.
            if (CoreUtils.isNotEmpty(mSimOperator)) {
                if (mSimOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || mSimOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || mSimOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (mSimOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || mSimOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || mSimOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (mSimOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || mSimOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || mSimOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                String operatorName = mTelephonyService.getNetworkOperatorName();
                if (operatorName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (operatorName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (operatorName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            // Default for both branches when no code or name matched.
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Looks up a boolean resource by name and type through IdentifierGetter: true gives 1 and
     * false gives 2. A missing resource is logged and also yields 1, so 2 comes only from a
     * resource that exists and is false.
     */
    private static int getDeviceType(Context context) {
        try {
            boolean resourceValue = context.getResources().getBoolean(IdentifierGetter.getIndentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            if (resourceValue) {
                return 1;
            }
        } catch (Resources.NotFoundException e) {
            LogUtils.w(LOG_TAG, e.toString(), e);
            CoreUtils.handleExceptions(e);
            return 1;
        }

        return 2;
    }

    // Boot time since the epoch, in microseconds.
    public static long getBootTimeMicros() {
        // Wall-clock time minus the time elapsed since boot gives the boot instant in
        // milliseconds, and times 1000 turns that into microseconds. For example, a clock of
        // 10,000 ms with 4,000 ms since boot gives 6,000 ms, returned as 6,000,000. Changing the
        // wall clock shifts the result.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        return (System.currentTimeMillis() - elapsedRealtime) * 1000L;
    }

    public static int getTimeZoneOffsetHours() {
        // The raw offset ignores daylight saving, and integer division truncates toward zero. So
        // +5:30 (19,800,000 ms) gives 5 and -3:30 gives -3, and the half hour is lost.
        return TimeZone.getDefault().getRawOffset() / 1000 / 60 / 60;
    }

    public static int getTimeZoneOffsetSeconds() {
        // Whole seconds of the raw offset with daylight saving left out; +5:30 gives 19800.
        return TimeZone.getDefault().getRawOffset() / 1000;
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static boolean isDefaultLanguage() {
        // Reads the deprecated single locale field of the configuration held by APCore's context,
        // not a passed-in context, and compares its language code to a decoded value.
        return APCore.getContext().getResources().getConfiguration().locale.getLanguage().equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isAdbEnabled() {
        try {
            // Reads a Settings.Secure integer under a decoded key with default 0. Any positive
            // value counts as enabled, and any exception, including a context not yet available
            // from APCore, gives false.
            return Settings.Secure.getInt(APCore.getContext().getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when Build.TAGS contains a decoded marker or any path listed in strArray exists; a null
     * TAGS counts as no match and any exception gives false.
     */
    public static boolean isRooted() {
        try {
            String tags = Build.TAGS;
            boolean pathExists = false;
            boolean tagsMatch = tags != null && tags.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String[] strArray = {};

            String path;
            // Every listed path is checked even after a hit; the flag only ever moves from false
            // to true.
            for (int i = 0; i < strArray.length; i++) {
                path = strArray[i];
                if ((new File(path)).exists()) {
                    pathExists = true;
                }
            }

            if (tagsMatch || pathExists) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * True if any single heuristic matches. The heuristics are: an intent built from a decoded URI
     * and action resolves to no activity; the fingerprint, model, manufacturer or product matches
     * a decoded marker; brand and device both start with their markers; or
     * isNetworkOperatorUnknown holds. The intent is resolved before the Build checks, so a
     * PackageManager query runs on every call.
     */
    public static boolean isEmulator() {
        Intent intent = new Intent();
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean resolveActivity = intent.resolveActivity(APCore.getContext().getPackageManager()) != null;

        String fingerPrint = Build.FINGERPRINT;
        // Java's && binds tighter than ||, so the brand and device tests form one pair that must
        // both hold. The fingerprint is lowercased only for the two contains tests, not for
        // startsWith.
        return fingerPrint.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                fingerPrint.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                fingerPrint.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                Build.MODEL.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                Build.MODEL.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                Build.MODEL.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                Build.MANUFACTURER.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                Build.BRAND.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && Build.DEVICE.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.PRODUCT) ||
                isNetworkOperatorUnknown() ||
                !resolveActivity;
    }

    private static String getModel() {
        return Build.MODEL;
    }

    private static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Walks interfaces that are up and carry at least one address, and returns true for the first
     * whose name equals one of two decoded names. Any Throwable is printed and gives false.
     */
    private static boolean hasActiveNetworkInterface() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces != null) {
                for (NetworkInterface next : Collections.list(interfaces)) {
                    if (next.isUp() && next.getInterfaceAddresses().size() != 0) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        next.getName();
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(next.getName()) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(next.getName())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Compares the network operator name to a decoded value ignoring case. A missing context,
     * service or name throws and is caught as false, so a failed lookup never counts as a match.
     */
    private static boolean isNetworkOperatorUnknown() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) APCore.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return telephonyManager.getNetworkOperatorName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Pixel diagonal divided by an estimated pixels-per-inch of 160 times density. For example,
     * 1080 x 1920 at density 3.0 gives sqrt(1,166,400 + 3,686,400) ≈ 2202.9 px, and 2202.9 / 480 ≈
     * 4.59 inches. A density of 0 gives Infinity.
     */
    private static double getScreenDiagonalInches(int screenWidthPixels, int screenHeightPixels, float density) {
        int defaultDpi = 160;
        double width = (double) screenWidthPixels;
        double height = (double) screenHeightPixels;
        return Math.sqrt(Math.pow(width, 2.0D) + Math.pow(height, 2.0D)) / (double) (defaultDpi * density);
    }

    /**
     * Writes only when the context exists and the value is non-empty, so a failed lookup never
     * overwrites the cache with an empty string; the key and flag match readPreference.
     */
    private static void savePreference(Context context, String str) {
        if (context != null && CoreUtils.isNotEmpty(str)) {
            SharedPrefsHelper.getInstance(context).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str, false);
        }
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES. Only the first signature is digested, with an
     * algorithm named by a decoded string. Base64 flag 0 is DEFAULT, which ends the output with a
     * newline that trim removes. A missing package, a null signatures array or an unknown
     * algorithm is printed and gives an empty string.
     */
    private static String getSignatureHash(Context context, String packageName) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, 64).signatures;
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                messageDigest.update(signature.toByteArray());
                return Base64.encodeToString(messageDigest.digest(), 0).trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Any exception from WebSettings.getDefaultUserAgent is logged, handed to
     * CoreUtils.handleExceptions and turned into an empty string.
     */
    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            LogUtils.w(LOG_TAG, e.toString(), e);
            CoreUtils.handleExceptions(e);
            return "";
        }
    }

    /**
     * getRealMetrics reports the full display including system bar areas. The pair is ordered
     * shorter side first so it does not depend on rotation: 1920 x 1080 in landscape still gives
     * {1080, 1920}. Any Throwable is logged and gives {0, 0}.
     */
    public static int[] getScreenSize(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(metrics);

            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            return width <= height ? new int[]{width, height} : new int[]{height, width};
        } catch (Throwable e) {
            LogUtils.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return new int[]{0, 0};
        }
    }

    public static boolean isWifi(Context context) {
        // With no active network a decoded fallback name stands in, so the comparison below always
        // has a non-null string. A null context or service is not caught here and throws to the
        // caller.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
        String typeName = (networkInfo != null ? networkInfo.getTypeName() : StringDecoder.decode(new byte[]{}, new byte[]{})).trim();
        return typeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A null context and Wi-Fi are settled first. Otherwise the class from getNetworkType (0, 2,
     * 3, 4 or 5) picks a decoded label, and default covers any other value.
     */
    public static String getNetworkTypeName(Context context) {
        if (context == null) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (isWifi(context)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            switch (getNetworkType(context)) {
                case 0:
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                case 2:
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                case 3:
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                case 4:
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                case 5:
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                default:
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
    }

    /**
     * Same decision order as getNetworkTypeName, but it yields numbers. A null context gives 4 and
     * Wi-Fi gives 2. After that, class 0 gives 3, 2 gives 4, 3 gives 5, 4 gives 6, 5 gives 7 and
     * anything else gives 1. A null context and class 2 both give 4, so callers cannot tell them
     * apart.
     */
    public static int getNetworkTypeCode(Context context) {
        if (context == null) {
            return 4;
        } else if (isWifi(context)) {
            return 2;
        } else {
            switch (getNetworkType(context)) {
                case 0:
                    return 3;
                case 2:
                    return 4;
                case 3:
                    return 5;
                case 4:
                    return 6;
                case 5:
                    return 7;
                default:
                    return 1;
            }
        }
    }


    /**
     * Folds the raw value from NetworkTypes into classes. 1, 2, 4, 7 and 11 give 2; 3, 5, 6, 8, 9,
     * 10, 12, 14 and 15 give 3; 13 gives 4; 20 gives 5. Everything else, and any Throwable, gives
     * 0. In TelephonyManager's NETWORK_TYPE numbering these groups are the 2G types, the 3G types,
     * LTE (13) and NR (20).
     */
    private static int getNetworkType(Context context) {
        try {
            int pType = NetworkTypes.getNetworkType(context);
            System.err.println(pType);
            switch (pType) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    return 2;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                    return 3;
                case 13:
                    return 4;
                case 20:
                    return 5;
                case 15:
                    return 3;
                default:
                    return 0;
            }
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * When the decoded permission is held and the decoded value is non-empty, the result comes
     * from a string containment test. Otherwise the configuration locale's country is compared,
     * ignoring case, with a decoded country code.
     */
    private static boolean isInChinaRegion(Context context) {
        if (PermissionUtils.hasPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) && !"".equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return "".contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return context.getResources().getConfiguration().locale.getCountry().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static boolean isFullScreen(Activity activity) {
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN (0x400). Only that window flag bit is
        // tested, so full screen reached through system UI visibility flags is not seen here.
        return (activity.getWindow().getAttributes().flags & 1024) != 0;
    }

    public static String[] getLanguages() {
        // Keeps only the first configured locale's language code in a one-element array, so region
        // and script are dropped: en-US becomes en. Configuration.getLocales needs API 24.
        Locale locale = APCore.getContext().getResources().getConfiguration().getLocales().get(0);
        return locale != null ? new String[]{locale.getLanguage()} : new String[0];
    }

    /**
     * Returns two JVM system properties named by decoded keys, and the first may be null. The
     * second falls back to a decoded default when absent and goes through Integer.parseInt. A
     * non-numeric value therefore throws NumberFormatException to the caller, while a plus sign or
     * leading zeros are normalised away ("08" becomes "8").
     */
    private static String[] getSystemPropertyPair(Context context) {
        String first = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String second;
        if ((second = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}))) == null) {
            second = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return new String[]{first, String.valueOf(Integer.parseInt(second))};
    }

    public static String getCarrierFromImsi(Context context, String imsi) {
        // An IMSI is used only when it is non-null, non-empty, unequal to a decoded excluded value
        // and at least five characters long. Its first five characters, the three-digit MCC and a
        // two-digit MNC, are the match key.
        if (imsi != null && !imsi.equals("") && !imsi.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && imsi.length() >= 5) {
            String prefix = imsi.substring(0, 5);
            if (prefix.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || prefix.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || prefix.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (prefix.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || prefix.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || prefix.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (prefix.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || prefix.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || prefix.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // A usable IMSI that matches no prefix returns this value without consulting
            // telephony.
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (context == null) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String simOperator = telephonyManager.getSimOperator();
            if (CoreUtils.isNotEmpty(simOperator)) {
                if (simOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || simOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || simOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (simOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || simOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || simOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (simOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || simOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || simOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                String operatorName = telephonyManager.getNetworkOperatorName();
                if (operatorName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (operatorName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (operatorName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static boolean isAdbEnabledSetting(Context context) {
        try {
            // Same check as isAdbEnabled but with the caller's context; a null context throws
            // inside the try and gives false.
            return Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, whichever
     * interface that is; IPv6 addresses are skipped. A SocketException is logged and gives an
     * empty string.
     */
    public static String getIpv4Address() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            NetworkInterface networkInterface;
            while (interfaces.hasMoreElements()) {
                networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();

                while (addresses.hasMoreElements()) {
                    InetAddress address;
                    if ((address = addresses.nextElement()) instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            LogUtils.w(LOG_TAG, e.toString());
            CoreUtils.handleExceptions(e);
        }
        return "";
    }

    /**
     * Streams the installed APK at getPackageCodePath through CryptoUtils.hash. Any failure
     * returns an empty string, and the finally block closes the stream on both the success and
     * failure paths.
     */
    public static String getApkHash(Context context) {
        FileInputStream fileInputStream = null;
        String enApkHash;
        try {
            String apkPath = context.getPackageCodePath();
            fileInputStream = new FileInputStream(apkPath);
            enApkHash = CryptoUtils.hash(fileInputStream);
        } catch (Exception e) {
            return "";
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return enApkHash;
    }

    public static boolean isLandscape(Context context) {
        // 2 is Configuration.ORIENTATION_LANDSCAPE; undefined or square orientation counts as not
        // landscape.
        return context.getResources().getConfiguration().orientation == 2;
    }

    /**
     * Works like getIpv4Address but examines only interfaces whose display name equals one of two
     * decoded names. It returns the first non-loopback IPv4 address on those, else an empty
     * string.
     */
    public static String getWifiIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (!networkInterface.getDisplayName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !networkInterface.getDisplayName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    continue;
                }

                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();

                while (addresses.hasMoreElements()) {
                    InetAddress address;
                    if ((address = addresses.nextElement()) instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            LogUtils.w(LOG_TAG, e.toString());
            CoreUtils.handleExceptions(e);
        }
        return "";
    }

    /**
     * When a device-params controller exists and forbids local reading, the controller's own value
     * is returned. Otherwise the cached value is used if non-empty. If not, a static method named
     * by a decoded string is found by reflection on a class named by spliced decoded text, invoked
     * with the context, and its result cached. Any exception is logged and gives an empty string.
     */
    public static String getAndroidId(Context context) {
        try {
            APDeviceParamsController controller;
            // The ternary treats a null controller as permission, so the local lookup runs when no
            // controller is configured.
            if ((controller = APCore.getDeviceParamsController()) == null ? false : !controller.canUseAndroidId()) {
                // The controller is fetched again; if that second call returns null, an empty
                // string is returned.
                if ((controller = APCore.getDeviceParamsController()) != null) {
                    return controller.getAndroidId();
                }

                return "";
            } else {
                String androidId = readPreference(context);
                if (CoreUtils.isNotEmpty(androidId)) {
                    return androidId;
                }

                Class clazz;
                if ((clazz = RefUtils.getClass(CoreUtils.splicing(StringDecoder.decode(new byte[]{}, new byte[]{})))) != null) {
                    Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class);
                    // The class object is passed as receiver, which invoke ignores for a static
                    // method. toString on a null result throws NullPointerException, which the
                    // catch below turns into an empty string.
                    androidId = method.invoke(clazz, context).toString();
                    savePreference(context, androidId);
                }
                // If the class is not found, the value read from preferences, which failed the
                // non-empty test, is returned unchanged.
                return androidId;
            }
        } catch (Exception e) {
            LogUtils.w(LOG_TAG, e.toString());
            CoreUtils.handleExceptions(e);
            return "";
        }
    }
}
