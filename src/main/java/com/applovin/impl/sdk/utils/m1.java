/*
 * Routes strings through one shared TextEngine, and each of its three methods passes the same
 * fixed second argument.
 */
package com.applovin.impl.sdk.utils;

import unnamed.TextEngine;

public final class m1 {

    private static final TextEngine engine = new TextEngine();

    public static String a(String text) { return engine.resolve(text, "240924"); }

    public static String b(String text) { return engine.restore(text, "240924"); }

    public static boolean c(String text) { return engine.isValid(text, "240924"); }
}
