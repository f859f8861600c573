/*
 * Answers yes-or-no questions about the device. It compares Build.MANUFACTURER, Build.BRAND and
 * Build.DISPLAY with decoded strings, checks whether system properties read through
 * SystemPropertyReader have a value, asks CoreUtils whether named classes exist, and asks
 * PackageManager for one package. Each check is a stateless static method that decodes its strings
 * again on every call, and the || chains stop at the first match. Only isPackageInstalled is
 * public, and it needs a Context to reach PackageManager.
 */
package com.bradetro.sdk.device.check;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.immersion.util.SystemPropertyReader;
import com.bradetro.sdk.crypto.StringDecoder;

/**
 * Checks against build fields, system properties, loadable classes and installed packages.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class DeviceChecks {

    /**
     * Checks the manufacturer once and the brand against two names, all case-insensitively. For
     * example, a brand that differs from a decoded name only in letter case still matches.
     */
    private static boolean matchesFirstManufacturerOrBrands() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * The property counts as present when the value read is neither null nor empty, because
     * TextUtils.isEmpty treats both cases the same.
     */
    private static boolean hasFirstProperty() {
        return !TextUtils.isEmpty(SystemPropertyReader.getProperty(StringDecoder.decode(new byte[] {}, new byte[] {})));
    }

    /**
     * Combines one manufacturer test, two brand tests and one property test. The property is read
     * only when none of the build fields match.
     */
    private static boolean matchesBrandsOrProperty() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               !TextUtils.isEmpty(SystemPropertyReader.getProperty(StringDecoder.decode(new byte[] {}, new byte[] {})));
    }

    private static boolean matchesBrandOrProperty() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               !TextUtils.isEmpty(SystemPropertyReader.getProperty(StringDecoder.decode(new byte[] {}, new byte[] {})));
    }

    private static boolean matchesSecondManufacturerOrBrands() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private static boolean hasSecondProperty() {
        return !TextUtils.isEmpty(SystemPropertyReader.getProperty(StringDecoder.decode(new byte[] {}, new byte[] {})));
    }

    /**
     * Compares one manufacturer name and one brand name, both case-insensitively, and succeeds
     * when either field matches.
     */
    private static boolean matchesFirstManufacturerOrBrand() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private static boolean matchesSecondManufacturerOrBrand() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private static boolean matchesThirdManufacturerOrBrand() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * The last test differs from the others: DISPLAY is upper-cased with the default locale and
     * searched for the decoded text as a substring, so that text must itself be upper case to be
     * found.
     */
    private static boolean matchesBrandOrDisplay() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               Build.DISPLAY.toUpperCase().contains(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private static boolean matchesThirdManufacturerOrBrands() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private static boolean matchesFourthManufacturerOrBrand() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private static boolean matchesFifthManufacturerOrBrand() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private static boolean matchesSixthManufacturerOrBrand() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private static boolean matchesSeventhManufacturerOrBrand() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private static boolean hasThirdProperty() {
        return !TextUtils.isEmpty(SystemPropertyReader.getProperty(StringDecoder.decode(new byte[] {}, new byte[] {})));
    }

    /**
     * Unlike the other property checks, this calls equalsIgnoreCase directly on the value read, so
     * the reader must return a non-null string here. It matches on the exact value rather than on
     * whether a value is present.
     */
    private static boolean hasPropertyValue() {
        return SystemPropertyReader.getProperty(StringDecoder.decode(new byte[] {}, new byte[] {}))
                .equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private static boolean hasFourthProperty() {
        return !TextUtils.isEmpty(SystemPropertyReader.getProperty(StringDecoder.decode(new byte[] {}, new byte[] {})));
    }

    /**
     * True as soon as CoreUtils.isClassExist reports any one of the three decoded class names.
     * Names after the first match are not tested.
     */
    private static boolean hasAnyClass() {
        return CoreUtils.isClassExist(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               CoreUtils.isClassExist(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
               CoreUtils.isClassExist(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Any exception from the lookup, including PackageManager.NameNotFoundException for a missing
     * package, yields false. A true result means only that PackageManager returned package info
     * for that name.
     */
    public static boolean isPackageInstalled(Context context) {
        try {
            // Flags of 0 request no extra fields. Only whether the call returns or throws matters,
            // and the returned PackageInfo is discarded.
            context.getPackageManager().getPackageInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
