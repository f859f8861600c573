package unnamed

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import java.lang.ref.WeakReference

/** Knows the activity in front (registered at start) and the ad layer's own preferences. */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    private var current: WeakReference<Activity>? = null

    fun getCurrentActivity(): Activity? = current?.get()

    fun getPreferences(): SharedPreferences =
        AppContextHolder.getContext().getSharedPreferences(KeyHasher.hash("ads"), 0)

    override fun onActivityResumed(activity: Activity) { current = WeakReference(activity) }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, state: Bundle?) { current = WeakReference(activity) }
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) { if (current?.get() === activity) current = null }
}
