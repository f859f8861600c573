/*
 * Holds fixed build constants for this module: a release build with debugging off, a package name,
 * and empty flavor and version values with version code -1.
 */
package com.bradetro.sdk.ad.platform.c2s.facebook;

public final class BuildInfo
{
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.bradetro.sdk.ad.platform.c2s.fb";
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.bradetro.sdk.ad.platform.c2s.fb";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
