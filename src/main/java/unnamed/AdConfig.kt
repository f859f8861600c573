package unnamed

import org.json.JSONObject

/** The app's ad switches, from its ad config: the fn entry, the splash ad, the native style. */
class AdConfig private constructor(json: JSONObject) {
    val isEnabled = json.optInt("is_enabled") == 1
    val openAdStatus = json.optInt("open_ad_status")
    val naStyle = json.optInt("na_style")
    val allowGameFun = json.optInt("allow_game_fun")

    companion object {
        @JvmStatic
        fun getConfig() = AdConfig(ConfigReader.readConfig(AppContextHolder.getContext()) ?: JSONObject())
    }
}

/** The app's page switches and interstitial rules, from its ad config. */
class AdConfig2 private constructor(json: JSONObject) {
    val guidePageSwitch = json.optInt("guide_page_switch")
    val languagePageSwitch = json.optInt("language_page_switch")
    val configMode = json.optInt("config_mode")
    /** The pages (show keys) where an interstitial may show. */
    val showPositions: List<String> =
        json.optJSONArray("show_positions")?.let { a -> List(a.length()) { a.optString(it) } } ?: emptyList()
    /** Seconds from an interstitial's close to the next. */
    val interval = json.optLong("interval")
    private val nativeEnabled = json.optInt("native_enabled") == 1

    fun isNativeEnabled() = nativeEnabled

    companion object {
        @JvmStatic
        val config get() = AdConfig2(ConfigReader.readConfig(AppContextHolder.getContext()) ?: JSONObject())
    }
}
