package unnamed

import android.os.Build

/** Device values for the config request envelope (com.applovin.impl.sdk.utils.ConfigRequestEnvelope). */
object DeviceBuildInfo {
    // The device model
    fun Bk8KG(): String = Build.MODEL ?: ""

    // The Android release
    fun PzVw(): String = Build.VERSION.RELEASE ?: ""
}
