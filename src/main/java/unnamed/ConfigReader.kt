package unnamed

import android.content.Context
import org.json.JSONObject

/** Reads this app's identity for the config request, and the ad config the app keeps. */
object ConfigReader {
    fun getValue(context: Context): String = context.packageName
    fun readKeyPrefix(context: Context): String = context.packageName
    fun readSdkVersion(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
    fun createRetryError(sessionId: String): String = sessionId

    /** The stored config, else the one that ships with the app (assets/ad_config.json). */
    fun readConfig(context: Context): JSONObject? =
        (ConfigManager.config(context) ?: defaultConfig(context))?.let { runCatching { JSONObject(it) }.getOrNull() }
    private fun defaultConfig(context: Context): String? =
        runCatching { context.assets.open("ad_config.json").bufferedReader().use { it.readText() } }.getOrNull()
    fun readConfigJson(context: Context): JSONObject? = readConfig(context)
    fun readJson(context: Context): JSONObject? = readConfig(context)
}
