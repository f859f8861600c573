package unnamed

import android.content.Context
import android.content.SharedPreferences

/** Device values kept at start for the config envelope, read by key. */
object DeviceInfoCache {
    private var prefs: SharedPreferences? = null

    fun initialize(context: Context) {
        prefs = context.getSharedPreferences(KeyHasher.hash("device"), 0)
    }

    fun getString(key: String): String = prefs?.getString(key, "") ?: ""
    fun getInt(key: String): Int = prefs?.getInt(key, 0) ?: 0
}
