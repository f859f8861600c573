package unnamed

import com.health.care.follower.R
import org.json.JSONObject

/**
 * The UI text by key in the language chosen in settings (key_select_language_code), read from
 * res/raw/ui_text.json. A language or key the file lacks falls back to English.
 */
object StringResources {
    private val table: JSONObject by lazy {
        AppContextHolder.getContext().resources.openRawResource(R.raw.ui_text).bufferedReader().use { JSONObject(it.readText()) }
    }

    fun getString(key: String): String {
        val language = PreferenceStore.getString("key_select_language_code", "en")
        return table.optJSONObject(language)?.optString(key, null)
            ?: table.getJSONObject("en").optString(key, "")
    }

    fun get(key: String): String = getString(key)
}
