package unnamed

import android.content.Context

/** Keeps the application context for the ad layer (a step of the start). */
object TraceContextHolder {
    fun init(context: Context) {
        AppContextHolder.init(context)
    }
}
