package unnamed

import android.util.Log

/**
 * The app's analytics events: an event name with an optional value. No analytics service is
 * linked, so events go to the log.
 */
object EventTracker {
    fun logEvent(name: String, value: Any? = null) {
        Log.i("Event", if (value == null) name else "$name: $value")
    }

    fun trackEvent(name: String, value: Any? = null) = logEvent(name, value)

    fun track(name: String, value: Any? = null) = logEvent(name, value)
}
