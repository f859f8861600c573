/*
 * Build-time constants for this library module: a release build with DEBUG off, its package name
 * in two fields, an empty flavor, and version fields set to -1 and an empty string.
 */
package com.bradetro.sdk.ad.platform.apltick;

public final class ApltickBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.bradetro.sdk.ad.platform.apltick";
  /**
   * @deprecated Use {@link #LIBRARY_PACKAGE_NAME} instead
   */
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME_DEPRECATED = "com.bradetro.sdk.ad.platform.apltick";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
