package unnamed

import java.util.Locale
import java.util.TimeZone

/** Values of this build and device that the ad layer sends, and the store of the last config's id. */
object ConfigProvider {
    fun getSdkVersion(): String = com.applovin.impl.sdk.utils.SdkBuildConfig.i
    fun getBuildNumber(): Int = com.applovin.impl.sdk.utils.SdkBuildConfig.h
    fun localeTag(): String = Locale.getDefault().toLanguageTag()
    fun timeZoneId(): String = TimeZone.getDefault().id
    fun createRetryError(): String = AppContextHolder.getSessionId()
    fun createAuthError(): String = AppIdProvider.getUserIdentifier(AppContextHolder.getContext())
    fun getConfigValue(): String = ActivityTracker.getPreferences().getString(KeyHasher.hash("config"), "") ?: ""

    fun hashAndStore(id: String, value: String) {
        ActivityTracker.getPreferences().put(KeyHasher.hash("config"), KeyHasher.hash(id + value))
    }
}
