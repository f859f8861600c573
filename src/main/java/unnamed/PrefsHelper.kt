package unnamed

import android.content.SharedPreferences

/** Reads and writes single values of a SharedPreferences file. */
object PrefsHelper {
    fun getLong(prefs: SharedPreferences, key: String, def: Long): Long = prefs.getLong(key, def)
    fun putLong(prefs: SharedPreferences, key: String, value: Long) = prefs.put(key, value)
    fun getString(prefs: SharedPreferences, key: String, def: String): String = prefs.getString(key, def) ?: def
    fun putString(prefs: SharedPreferences, key: String, value: String) = prefs.put(key, value)
    fun <T> get(prefs: SharedPreferences, key: String, def: T): T = prefs.get(key, def)
    fun put(prefs: SharedPreferences, key: String, value: Any) = prefs.put(key, value)
}

@Suppress("UNCHECKED_CAST")
fun <T> SharedPreferences.get(key: String, def: T): T = when (def) {
    is Long -> getLong(key, def)
    is Int -> getInt(key, def)
    is Boolean -> getBoolean(key, def)
    is Float -> getFloat(key, def)
    else -> getString(key, def as String?)
} as T

fun SharedPreferences.put(key: String, value: Any) {
    val e = edit()
    when (value) {
        is Long -> e.putLong(key, value)
        is Int -> e.putInt(key, value)
        is Boolean -> e.putBoolean(key, value)
        is Float -> e.putFloat(key, value)
        else -> e.putString(key, value.toString())
    }
    e.apply()
}
