/*
 * Fetches the device's OAID in the background on Android 10 and later, and stores received values
 * through SharedPrefsHelper; getOaid reads a stored value back under OAID_KEY. initOaid checks a
 * channel constant and AdListenerBase.isEnabled(), then submits two runnables to APThreadPool. One
 * uses a reflection-backed supplier when any of three classes is present. The other picks a
 * vendor-specific supplier from Build fields and system properties. Both tasks share the static
 * support flag: each overwrites it with its supplier's isSupported() result, and an onUnsupported
 * callback clears it. When the listener check is disabled, getOaid asks APCore's device params
 * controller instead of reading preferences.
 */
package com.bradetro.sdk.core.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.APDeviceParamsController;
import com.bradetro.sdk.core.config.Config;
import com.bradetro.sdk.core.utils.oaid.impl.BrandFamilyOaidProvider;
import com.bradetro.sdk.core.utils.oaid.impl.BrandOaidProvider;
import com.bradetro.sdk.core.utils.oaid.impl.BrandPropertyOaidProvider;
import com.bradetro.sdk.core.utils.oaid.impl.DefaultOaidProvider;
import com.bradetro.sdk.core.utils.oaid.impl.DisplayTagOaidProvider;
import com.bradetro.sdk.core.utils.oaid.impl.FallbackOaidProvider;
import com.bradetro.sdk.core.utils.oaid.impl.ManufacturerOaidProvider;
import com.bradetro.sdk.core.utils.oaid.impl.MultiBrandOaidProvider;
import com.bradetro.sdk.core.utils.oaid.impl.PackageOaidProvider;
import com.bradetro.sdk.core.utils.oaid.impl.PropertyFlagOaidProvider;
import com.bradetro.sdk.core.utils.oaid.impl.PropertyGroupOaidProvider;
import com.bradetro.sdk.core.utils.oaid.impl.PropertyValueOaidProvider;
import com.bradetro.sdk.core.utils.oaid.impl.ReflectiveOaidProvider;
import com.bradetro.sdk.core.utils.oaid.impl.VendorGroupOaidProvider;
import com.bradetro.sdk.core.utils.oaid.impl.VendorOaidProvider;
import com.bradetro.sdk.core.utils.pool.APThreadPool;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.immersion.util.SystemPropertyReader;
import com.bradetro.sdk.device.check.DeviceChecks;
import com.bradetro.sdk.device.check.OaidCallback;
import com.bradetro.sdk.device.check.OaidSupplier;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OaidHelper {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Android 10 (Q). initOaid starts the fetch tasks only at or above this API level; on older
     * devices it does nothing and logs nothing.
     */
    private static final int ANDROID_Q_API_LEVEL = 29;

    private static final String OAID_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Starts true, so support is assumed until a task reports otherwise. Both fetch tasks write
     * it, so whichever write comes last decides the value callers see.
     */
    private static final AtomicBoolean sSupportFlag = new AtomicBoolean(true);

    /**
     * Returns the live shared instance rather than a snapshot, so a caller's set() changes what
     * the fetch tasks and other callers see.
     */
    public static AtomicBoolean getOaidFlag() {
        return sSupportFlag;
    }

    private static AtomicBoolean peekOaidFlag() {
        return sSupportFlag;
    }

    /**
     * The gates are checked in order: a channel mismatch or a disabled listener only logs a
     * message and starts nothing. The API check has no else, so on pre-Q devices the call is
     * silent.
     */
    public static void initOaid(final Context context) {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Config.SDK_CHANNEL)) {
            LogUtils.d(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!AdListenerBase.isEnabled()) {
            LogUtils.d(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (Build.VERSION.SDK_INT >= ANDROID_Q_API_LEVEL) {
            // Throwable is caught so that a failure while submitting to the pool is only logged
            // and never reaches the caller of initOaid.
            try {
                LogUtils.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The two tasks are submitted independently; neither waits for the other, and both
                // may store a value.
                APThreadPool.getInstance().exec(new OaidFetchTask(context));
                APThreadPool.getInstance().exec(new OaidBrandFetchTask(context));
            } catch (Throwable tr) {
                LogUtils.e(LOG_TAG, "", tr);
            }
        }
    }

    /**
     * When the listener check is disabled, the value comes from the device params controller, or
     * "" if APCore has none. Otherwise it is whatever was last stored, or "" if no fetch has
     * stored a value yet. The context is used only on the preferences path.
     */
    public static String getOaid(Context context) {
        if (!AdListenerBase.isEnabled()) {
            APDeviceParamsController controller = APCore.getDeviceParamsController();
            return controller != null ? controller.getOaid() : "";
        }

        return SharedPrefsHelper.getInstance(context).getString(OAID_KEY, "", false);
    }

    /**
     * Fetch path that depends on optional classes being loadable. It has no effect on the flag
     * when none of them exists.
     */
    public static final class OaidFetchTask implements Runnable {
        private final Context context;

        public OaidFetchTask(Context context) {
            this.context = context;
        }

        @Override
        public final void run() {
            OaidSupplier supplier = null;
            Context context = this.context;
            // The checks stop at the first class found, and a reflection supplier is created only
            // when one exists; if none exists, supplier stays null and the else branch below just
            // logs.
            final boolean reflectLoaded = CoreUtils.isClassExist(StringDecoder.decode(new byte[]{}, new byte[]{})) || CoreUtils.isClassExist(StringDecoder.decode(new byte[]{}, new byte[]{})) || CoreUtils.isClassExist(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (reflectLoaded) {
                supplier = new ReflectiveOaidProvider(context);
            }
            if (supplier != null) {
                // Overwrites any value set by the other task, so an unsupported result here turns
                // the shared flag false even if the brand task found support.
                getOaidFlag().set(supplier.isSupported());
                if (!getOaidFlag().get()) {
                    LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // The result arrives through the callback, possibly after run() has returned.
                    // Only onOaidReceived stores a value, onError only logs and leaves the flag as
                    // it was, and onUnsupported clears the flag.
                    supplier.getOaid(new OaidCallback() {
                        @Override
                        public final void onOaidReceived(@NonNull String oaid) {
                            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid));
                            SharedPrefsHelper.getInstance(context).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid, false);
                        }

                        @Override
                        public final void onError(@NonNull Exception e) {
                            LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                        }

                        @Override
                        public final void onUnsupported() {
                            LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            getOaidFlag().set(false);
                        }
                    });
                }
            } else {
                LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Chooses one vendor supplier for the device and fetches through it. Unlike OaidFetchTask, it
     * always ends up with a supplier.
     */
    public static final class OaidBrandFetchTask implements Runnable {
        private final Context context;

        public OaidBrandFetchTask(Context context) {
            this.context = context;
        }

        @Override
        public final void run() {
            OaidSupplier supplier;
            Context context = this.context;
            String manufacturer = Build.MANUFACTURER;
            // Picks a vendor-specific supplier from manufacturer, brand, display id and system properties.
            final boolean brandFamilyMatch = manufacturer.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The branches form a first-match chain, so a device matching several conditions gets
            // the earliest supplier. Reordering the branches changes which supplier such a device
            // uses.
            if (brandFamilyMatch || manufacturer.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                supplier = new BrandFamilyOaidProvider(context);
            } else if (manufacturer.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || Build.DISPLAY.toUpperCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                supplier = new DisplayTagOaidProvider(context);
            } else if (manufacturer.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                supplier = new ManufacturerOaidProvider(context);
            } else {
                final boolean vendorGroupMatch = manufacturer.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A supplier can be chosen by a non-empty system property alone, even when neither
                // manufacturer nor brand matches.
                if (vendorGroupMatch || !TextUtils.isEmpty(SystemPropertyReader.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}))) || manufacturer.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    supplier = new VendorGroupOaidProvider(context);
                } else if (manufacturer.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    supplier = new BrandOaidProvider(context);
                } else if (manufacturer.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || !TextUtils.isEmpty(SystemPropertyReader.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    supplier = new BrandPropertyOaidProvider(context);
                } else if (manufacturer.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    supplier = new VendorOaidProvider(context);
                } else {
                    final boolean propertyGroupMatch = manufacturer.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (propertyGroupMatch || !TextUtils.isEmpty(SystemPropertyReader.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                        supplier = new PropertyGroupOaidProvider(context);
                    } else {
                        final boolean multiBrandMatch = manufacturer.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || !TextUtils.isEmpty(SystemPropertyReader.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        if (multiBrandMatch || manufacturer.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            supplier = new MultiBrandOaidProvider(context);
                        } else if (DeviceChecks.isPackageInstalled(context)) {
                            supplier = new PackageOaidProvider(context);
                        } else if (SystemPropertyReader.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})).equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            supplier = new PropertyValueOaidProvider(context);
                        } else if (!TextUtils.isEmpty(SystemPropertyReader.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                            supplier = new PropertyFlagOaidProvider(context);
                        } else {
                            boolean vendorMatch = manufacturer.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // DefaultOaidProvider is used only when neither the last vendor check
                            // nor the property matches, and it is built without a context; any
                            // other case falls back to FallbackOaidProvider.
                            if (!vendorMatch && TextUtils.isEmpty(SystemPropertyReader.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                                supplier = new DefaultOaidProvider();
                            } else {
                                supplier = new FallbackOaidProvider(context);
                            }
                        }
                    }
                }
            }
            // Every branch above assigns supplier, so no null check is needed here. The write
            // replaces whatever OaidFetchTask may have set.
            getOaidFlag().set(supplier.isSupported());
            if (!getOaidFlag().get()) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // Same callback handling as OaidFetchTask: only a received value is persisted,
                // errors are only logged, and an unsupported result clears the shared flag.
                supplier.getOaid(new OaidCallback() {
                    @Override
                    public final void onOaidReceived(@NonNull String oaid) {
                        LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid));
                        SharedPrefsHelper.getInstance(context).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid, false);
                    }

                    @Override
                    public final void onError(@NonNull Exception e) {
                        LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }

                    @Override
                    public final void onUnsupported() {
                        LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        getOaidFlag().set(false);
                    }
                });
            }
        }
    }
}
