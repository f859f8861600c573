/*
 * Gathers string constants and one six-element list, each value produced a single time when the
 * class loads by passing a literal through m1.a. The constants are public for direct reading,
 * while the list is private and reached only through the singleton a and its a() method.
 */
package com.applovin.impl.sdk.utils;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class l0 {

    /**
     * All static fields are set in declaration order when the class initializes, so m1 and its
     * engine must work by then; an exception from m1.a here fails class initialization.
     */
    @NotNull
    public static final String b = m1.a("");

    @NotNull
    public static final String c = m1.a("");

    @NotNull
    public static final String d = m1.a("");

    @NotNull
    public static final String e = m1.a("");

    @NotNull
    public static final String f = m1.a("");

    @NotNull
    public static final String g = m1.a("");

    @NotNull
    public static final String h = m1.a("");

    @NotNull
    public static final String i = m1.a("");

    @NotNull
    public static final String j = m1.a("");

    @NotNull
    public static final String k = m1.a("");

    @NotNull
    public static final String l = m1.a("");

    @NotNull
    public static final String m = m1.a("");

    @NotNull
    public static final String n = m1.a("");

    @NotNull
    public static final String o = m1.a("");

    @NotNull
    public static final String p = m1.a("");

    @NotNull
    public static final String q = m1.a("");

    @NotNull
    public static final String r = m1.a("");

    @NotNull
    public static final String s = m1.a("");

    @NotNull
    public static final String t = m1.a("");

    @NotNull
    public static final String u = m1.a("");

    @NotNull
    public static final String v = m1.a("");

    @NotNull
    public static final String w = m1.a("");

    @NotNull
    public static final String x = m1.a("");

    @NotNull
    public static final String y = m1.a("");

    @NotNull
    public static final String z = m1.a("");

    @NotNull
    public static final String A = m1.a("");

    @NotNull
    public static final String B = m1.a("");

    @NotNull
    public static final String C = m1.a("");

    @NotNull
    public static final String D = m1.a("");

    @NotNull
    public static final String E = m1.a("");

    @NotNull
    public static final String F = m1.a("");

    @NotNull
    public static final String G = m1.a("");

    /**
     * This is the sole instance, because the empty private constructor below stops any other from
     * being made.
     */
    @NotNull
    public static final l0 a = new l0();

    private l0() {
    }

    @NotNull
    private static final List<String> H = CollectionsKt.listOf(new String[]{m1.a(""), m1.a(""), m1.a(""), m1.a(""), m1.a(""), m1.a("")});

    /**
     * Returns the same H list on every call, so all callers share one list object.
     */
    @NotNull
    public final List<String> a() {
        return H;
    }
}
