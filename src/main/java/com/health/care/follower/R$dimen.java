/*
 * Declares no fields or methods, and the final class cannot be subclassed.
 */
package com.health.care.follower;

public final class R$dimen {
}
