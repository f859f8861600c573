/*
 * Keeps app settings in one private SharedPreferences file. Reads go through getString and
 * getBoolean; every write goes through put, which picks the typed editor call from the value's
 * runtime type.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, kept in one SharedPreferences file.
 */
object PreferenceStore {
    /**
     * Fetched on each access through AppContextHolder, so that holder must be initialised before
     * the first read or write.
     */
    private val prefs: SharedPreferences
        get() = AppContextHolder.getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun read(key: String, default: Boolean): Boolean = getBoolean(key, default)

    /**
     * Stores a String, Boolean, Int, Long or Float under its own type.
     */
    fun put(key: String, value: Any) {
        val editor = prefs.edit()
        // Any other type falls to the string branch, so a Double 1.5 is stored as the string "1.5"
        // and reads back only through getString.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun putValue(key: String, value: Any) = put(key, value)

    fun putBoolean(key: String, value: Boolean) = put(key, value)

    fun putInt(key: String, value: Int) = put(key, value)

    fun write(key: String, value: Boolean) = put(key, value)
}
