/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package com.applovin.impl.sdk.utils;

public final class y0 {
}
