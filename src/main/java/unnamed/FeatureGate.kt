package unnamed

import android.content.Context

/** Switches and values that the ad layer reads by key; they are kept in the app's preferences. */
class FeatureGate(context: Context) {
    private val prefs = context.getSharedPreferences("feature_gate", Context.MODE_PRIVATE)
    private val values = HashMap<String, String>()

    fun isEnabled(key: String): Boolean = prefs.getBoolean(key, false)

    // Reads the value again from the store
    fun refresh(key: String) {
        values[key] = prefs.getString(key, "") ?: ""
    }

    fun getValue(key: String): String = values.getOrPut(key) { prefs.getString(key, "") ?: "" }
}
