package unnamed

import android.content.Context

/** Holds the app's ad config once one has been stored, and whether it is ready. */
object ConfigManager {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun config(context: Context): String? =
        context.getSharedPreferences(KeyHasher.hash("ad_config"), 0).getString(KeyHasher.hash("ad_config"), null)

    fun updateStatus(): Boolean = context?.let { config(it) } != null

    fun getPrimaryToken(): String = context?.let { AppIdProvider.getUserIdentifier(it) } ?: ""
}
