package unnamed

import android.util.Log

/** The ad layer's log: Android's log under the caller's tag. */
object Logger {
    @JvmStatic
    fun isVerboseLoggingEnabled(): Boolean = Log.isLoggable("Ads", Log.VERBOSE)

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }
}
