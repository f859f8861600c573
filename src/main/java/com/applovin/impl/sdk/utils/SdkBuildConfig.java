/*
 * Holds build flags and strings as compile-time constants. Java inlines them into callers, so
 * changing one takes effect only where callers are recompiled.
 */
package com.applovin.impl.sdk.utils;

// Build configuration constants
public final class SdkBuildConfig {
    public static final boolean a = false;
    public static final String b = "defpackage";
    public static final String c = "release";
    public static final String d = "202409241159";
    public static final String e = "f427003";
    public static final boolean f = false;
    public static final boolean g = true;
    public static final int h = 70800;
    public static final String i = "7.8.0-beta";
}
