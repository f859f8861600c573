/*
 * Declares an annotation with no members, restricted to parameters and retained at runtime, with
 * matching Java and Kotlin meta-annotations so reflection from either language can see it.
 */
package com.applovin.impl.sdk.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Target(value = {ElementType.PARAMETER})
@Retention(value = RetentionPolicy.RUNTIME)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.VALUE_PARAMETER})
@kotlin.annotation.Retention(value=AnnotationRetention.RUNTIME)
public @interface x {
}
