/*
 * Top-level helpers that read app details from Android's package manager and resources. Each
 * returns 0 or an empty string when the lookup fails or finds nothing.
 */
@file:JvmName("z0")

package com.applovin.impl.sdk.utils

import android.annotation.SuppressLint
import android.content.Context
import unnamed.DeviceUtils
import unnamed.ResourceSource

/**
 * Any exception is caught and its stack trace printed, and the result is 0.
 */
fun a(deviceUtils: DeviceUtils, context: Context) : Int {
	try {
		return context.packageManager.getApplicationInfo(context.applicationInfo.packageName, 0).icon
	} catch (e: Exception) {
		e.printStackTrace()
		return 0
	}
}

fun a(deviceUtils: DeviceUtils, context: Context, packageName: String) : String {
	// A blank name returns an empty string before the package manager is queried.
	if (packageName.isBlank()) {
		return ""
	}
	try {
		val pm = context.packageManager
		val appInfo = pm.getApplicationInfo(packageName,0)
		return pm.getApplicationLabel(appInfo).toString()
	} catch (e: Exception) {
		e.printStackTrace()
	}

	return ""
}

// Resolves a dimension resource by name and returns its pixel size, or 0 if it is not found
@SuppressLint("DiscouragedApi")
fun a(resourceSource: ResourceSource, context: Context) : Int {
	val resources = context.resources
	val resourceId = resources.getIdentifier(m1.a(""), m1.a(""), m1.a(""))

	// getIdentifier returns 0 when no resource matches, so this check turns a missing resource
	// into a 0 result.
	if (0 < resourceId) {
		return resources.getDimensionPixelSize(resourceId)
	}
	return 0
}
