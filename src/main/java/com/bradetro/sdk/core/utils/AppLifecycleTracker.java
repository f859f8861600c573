/*
 * Tracks whether the app is in the foreground by registering one shared set of activity lifecycle
 * callbacks with the Application, and turns those callbacks into analytics events and listener
 * notifications. Start and stop callbacks keep a static counter and a set of activity hash codes;
 * when the counter rises from or falls to zero, a background flag flips and every keyed state
 * monitor is told. Resume and pause keep a newest-first list of resumed activities that
 * getCurrentlyResumedActivity reads. No state is updated until track has registered the callbacks,
 * and all state is static and shared across the process.
 */
package com.bradetro.sdk.core.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.analytics.EventTracker;
import com.bradetro.sdk.core.analytics.EventType;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@Keep
public class AppLifecycleTracker {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Single optional listener that onActivityDestroyed calls at most once and then clears.
     */
    private static AppKillMonitor appKillMonitor;

    /**
     * Number of activities currently started; each non-null start adds one, and only stops of
     * activities whose start was recorded subtract one.
     */
    private static final AtomicInteger startedActivityCount = new AtomicInteger(0);
    /**
     * getAndSet on this flag makes the foreground and background notifications fire only when the
     * state really changes.
     */
    private static final AtomicBoolean isAppRunningInBackground = new AtomicBoolean(false);
    // 记录切到后台时最后停止的Activity，-1 表示没有
    private static int bkgActivityHashCode;
    /**
     * Hash codes of started activities, used to ignore stops whose start was never seen, such as
     * an activity started before track registered the callbacks.
     */
    private static final HashSet<Integer> startedActivityHashCodes = new HashSet<>();
    // 按key注册的前后台状态监控器
    private static final Map<String, AppRunningStateMonitor> appRunningStateMonitorsMap = new ConcurrentHashMap<>();
    /**
     * Resumed activities, newest first; it is a synchronized list because
     * getCurrentlyResumedActivity locks on it while the callbacks change it.
     */
    private static final List<Activity> resumedActivityList = Collections.synchronizedList(new LinkedList<Activity>());

    private static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            // A configuration change destroys the activity only to create it again: the app keeps running
            if (startedActivityHashCodes.size() == 0 && !activity.isChangingConfigurations()) {
                LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventTracker.track(EventType.APP_KILL, ParamBuilder.build(new String[]{}, new Object[]{CoreUtils.getSystemInfo(APCore.getContext())}));
                //如果已经没有处于started状态的activity，则清除切后台时记录的activity
                bkgActivityHashCode = -1;
                if (appKillMonitor != null) {
                    appKillMonitor.onAppKilled();
                    appKillMonitor = null; // 这个永远只应该被调用一次
                }
            }
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            if (activity != null) {
                // The paused activity is removed by equality, so it can no longer be returned as
                // the current one.
                resumedActivityList.remove(activity);
            }
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            if (activity != null) {
                // Inserting at index 0 keeps the most recently resumed activity first, which is
                // the one getCurrentlyResumedActivity returns.
                resumedActivityList.add(0, activity);
            }
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + activity);
            if (activity == null) {
                return;
            }
            if (startedActivityCount.incrementAndGet() > 0) { // app已在前台
                if (isAppRunningInBackground.getAndSet(false)) { // 当且仅当返回旧值为true，即原先在后台时，状态发生改变时，用事件回调的方式通知具体的观察者
                    for (String key : appRunningStateMonitorsMap.keySet()) {
                        AppRunningStateMonitor appRunningStateMonitor = appRunningStateMonitorsMap.get(key);
                        if (appRunningStateMonitor != null) {
                            appRunningStateMonitor.onEnterForeground();
                        }
                    }
                }
                // Only the activity that was stopped last on going to background counts as a
                // return to foreground for this event: if activity A was stopped last, restarting
                // A emits APP_FOREGROUND and resets the marker to -1, while starting another
                // activity B does not.
                if (bkgActivityHashCode == activity.hashCode()) {
                    LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    EventTracker.track(EventType.APP_FOREGROUND, ParamBuilder.build(new String[]{}, new Object[]{CoreUtils.getSystemInfo(APCore.getContext())}));
                    bkgActivityHashCode = -1;
                }
            }
            // The hash code is recorded after the checks so that this activity's later stop is
            // counted.
            startedActivityHashCodes.add(activity.hashCode());
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity);
            if (activity == null) {
                return;
            }
            // Stops without a matching recorded start never decrement the count.
            if (startedActivityHashCodes.contains(activity.hashCode())) {
                if (startedActivityCount.decrementAndGet() <= 0) { // app会切换到后台
                    if (!isAppRunningInBackground.getAndSet(true)) {// 当且仅当返回旧值为false，即，原先在前台时，事件回调，通知具体的观察者
                        for (String key : appRunningStateMonitorsMap.keySet()) {
                            AppRunningStateMonitor appRunningStateMonitor = appRunningStateMonitorsMap.get(key);
                            if (appRunningStateMonitor != null) {
                                appRunningStateMonitor.onEnterBackground();
                            }
                        }
                    }
                    bkgActivityHashCode = activity.hashCode();//记录切后台时的activity
                    LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    EventTracker.track(EventType.APP_BACKGROUND, ParamBuilder.build(new String[]{}, new Object[]{CoreUtils.getSystemInfo(APCore.getContext())}));
                    LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Removing the hash code after the count update sends any second stop of the same
                // activity to the else branch.
                startedActivityHashCodes.remove(activity.hashCode());
            } else {
                // A stop with no recorded start, while nothing is counted as started, still marks
                // the app as in the background and emits APP_BACKGROUND, but does not notify the
                // keyed monitors.
                if (startedActivityCount.get() == 0) {
                    isAppRunningInBackground.set(true);
                    LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    EventTracker.track(EventType.APP_BACKGROUND, ParamBuilder.build(new String[]{}, new Object[]{CoreUtils.getSystemInfo(APCore.getContext())}));
                }
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    /**
     * Registers the shared callbacks on the given context if it is an Application, otherwise on
     * its application context, which is cast to Application.
     */
    public static void track(Context context) {
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + context);
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } else if (context != null && context.getApplicationContext() != null) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public static boolean isAppRunningInBackground() {
        return isAppRunningInBackground.get();
    }

    /**
     * Replaces any earlier kill monitor; passing null removes it.
     */
    public static void registerAppKillMonitor(AppKillMonitor appKillMonitor) {
        AppLifecycleTracker.appKillMonitor = appKillMonitor;
    }

    /**
     * 注册前后台状态改变的监控器
     *
     * @param key                    监控器的标识
     * @param appRunningStateMonitor 监控器
     */
    public static void registerAppRunningStateMonitor(String key, AppRunningStateMonitor appRunningStateMonitor) {
        // A null key or monitor is ignored, and an existing key is overwritten by the new monitor.
        if (key != null && appRunningStateMonitor != null) {
            appRunningStateMonitorsMap.put(key, appRunningStateMonitor);
        }
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + appRunningStateMonitorsMap.keySet().size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appRunningStateMonitorsMap.keySet());
    }

    /**
     * 取消已经注册的监控器
     *
     * @param key 监控器的标识
     */
    public static void unregisterAppRunningStateMonitor(String key) {
        // Removing an absent key changes nothing.
        if (key != null) {
            appRunningStateMonitorsMap.remove(key);
        }
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + appRunningStateMonitorsMap.keySet().size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appRunningStateMonitorsMap.keySet());
    }

    public static Activity getCurrentlyResumedActivity() {
        // Locking on the synchronized list makes the size check, the read and the insert below one
        // step with respect to the callbacks that add and remove entries.
        synchronized (resumedActivityList) {
            try {
                // While in the background, no activity is reported as resumed, even if the list
                // still holds entries.
                if (isAppRunningInBackground()) {
                    return null;
                }
                if (resumedActivityList.size() > 0) {
                    return resumedActivityList.get(0);
                }
                // When the list is empty, for example because the activity resumed before track
                // ran, ActivityHandler is asked and its answer is cached at the front of the list.
                Activity activity = ActivityHandler.getCurrentResumedActivity();
                if (activity != null) {
                    resumedActivityList.add(0, activity);
                }
                return activity;
            } catch (Throwable ignore) {
            }
        }
        // Reached only when the block above threw.
        return null;
    }

    /**
     * Listener for the app being killed, as judged by onActivityDestroyed finding no started
     * activity.
     */
    public interface AppKillMonitor {

        void onAppKilled();
    }

    /**
     * Keyed listener that is called only on real transitions between foreground and background.
     */
    public interface AppRunningStateMonitor {

        void onEnterBackground();

        void onEnterForeground();
    }
}
