package unnamed

import android.content.SharedPreferences

/** Reads and writes single values of a SharedPreferences file. */
object PrefsHelper {
    fun getLong(prefs: SharedPreferences, key: String, def: Long): Long = prefs.get(key, def)
    fun putLong(prefs: SharedPreferences, key: String, value: Long) = prefs.put(key, value)
    fun getString(prefs: SharedPreferences, key: String, def: String): String = prefs.get(key, def)
    fun putString(prefs: SharedPreferences, key: String, value: String) = prefs.put(key, value)
    fun <T> get(prefs: SharedPreferences, key: String, def: T): T = prefs.get(key, def)
    fun put(prefs: SharedPreferences, key: String, value: Any) = prefs.put(key, value)
}

// The stored value in the type of the default; a value stored under another type counts as absent
@Suppress("UNCHECKED_CAST")
fun <T> SharedPreferences.get(key: String, def: T): T {
    val v = all[key]
    return (when (def) {
        is Long -> (v as? Number)?.toLong()
        is Int -> (v as? Number)?.toInt()
        is Float -> (v as? Number)?.toFloat()
        is Boolean -> v as? Boolean
        else -> v as? String
    } ?: def) as T
}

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
