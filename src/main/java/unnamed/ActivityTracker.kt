package unnamed

import android.app.Activity
import android.content.SharedPreferences
import java.lang.ref.WeakReference

/** Knows the activity in front (the start registers its callbacks) and the ad layer's own preferences. */
object ActivityTracker {
    private var current: WeakReference<Activity>? = null

    fun getCurrentActivity(): Activity? = current?.get()

    fun setCurrentActivity(activity: Activity?) {
        current = activity?.let { WeakReference(it) }
    }

    fun getPreferences(): SharedPreferences =
        AppContextHolder.getContext().getSharedPreferences(KeyHasher.hash("ads"), 0)
}
