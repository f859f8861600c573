package unnamed

import android.content.Context
import android.provider.Settings

/** Ids of this install: the advertising id when one is known (none here), the user's id. */
object AppIdProvider {
    fun getAdvertisingId(context: Context): String = ""

    fun getAppId(context: Context): String = context.packageName

    @Suppress("HardwareIds")
    fun getUserIdentifier(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
