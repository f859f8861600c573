package unnamed

import android.app.Application
import android.content.Context

/** Starts following the activities of the app (for the ad layer's current activity). */
object TraceContextHolder {
    fun init(context: Context) {
        AppContextHolder.init(context)
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(ActivityTracker)
    }
}
