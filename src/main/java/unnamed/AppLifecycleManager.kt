package unnamed

import android.content.res.Configuration
import java.util.Locale

class AppLifecycleManager private constructor() {

    /**
     * Applies the chosen language to the app's resources; the UI text itself comes from
     * StringResources, which reads the stored code.
     */
    fun setLanguageCode(languageCode: String) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val resources = AppContextHolder.getContext().resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    companion object {
        val instance: AppLifecycleManager by lazy { AppLifecycleManager() }
    }
}
