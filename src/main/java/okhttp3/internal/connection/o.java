/*
 * Keeps ActivityTracker's current activity in step with the app's lifecycle. A created or resumed
 * activity becomes current. A destroyed activity is cleared only if it is still the current one,
 * so a newer activity that already took over is kept. The other callbacks do nothing, and the
 * constructor ignores its context.
 */
package okhttp3.internal.connection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import unnamed.ActivityTracker;

/** The ad layer's activity callbacks (registered by unnamed.SdkFactory.initialize): they keep the tracker's front activity. */
public final class o implements Application.ActivityLifecycleCallbacks {
    public o(Context context) {
    }

    @Override public void onActivityCreated(Activity activity, Bundle state) { ActivityTracker.INSTANCE.setCurrentActivity(activity); }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { ActivityTracker.INSTANCE.setCurrentActivity(activity); }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    @Override public void onActivityDestroyed(Activity activity) {
        if (ActivityTracker.INSTANCE.getCurrentActivity() == activity) ActivityTracker.INSTANCE.setCurrentActivity(null);
    }
}
