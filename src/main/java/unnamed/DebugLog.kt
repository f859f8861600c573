package unnamed

import android.util.Log

/**
 * Log lines of the app: ad flow (logDebug) and screen flow (logTest, log).
 */
object DebugLog {
    fun logDebug(msg: String) {
        Log.d("AdDebug", msg)
    }

    fun logTest(msg: String) {
        Log.d("AppTest", msg)
    }

    fun log(msg: String) {
        Log.i("App", msg)
    }
}
