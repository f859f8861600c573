/*
 * Posting helpers for two lazily created Handlers: one on the main looper and one on a single
 * background HandlerThread that is started on first use and then reused. Each handler is created
 * under its own lock, so concurrent first calls still create only one. The ForContext variants
 * pass the Context as a message token to postAtTime. That token lets cancelMainMessages and
 * cancelBackgroundMessages later remove exactly those tasks; a null context posts without a token.
 */
package com.bradetro.sdk.immersion.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.bradetro.sdk.crypto.StringDecoder;

public final class ThreadUtils {

    private static final Object mainLock = new Object();
    private static Handler mainHandler;

    public static boolean isMainThread() {
        // Compares thread ids rather than loopers, so it needs no Handler and works on threads
        // that have no looper.
        return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    }

    /**
     * Returns the background handler, not the main one.
     */
    public static Handler getHandler() {
        return getBackgroundHandler();
    }

    private static Handler getMainHandler() {
        // The lock guards creation, so two threads racing on first use share one Handler.
        synchronized (mainLock) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            return mainHandler;
        }
    }

    private static boolean isMainLooper() {
        // Looper.myLooper() is null on a thread without a looper, which makes this false there.
        return getMainHandler().getLooper() == Looper.myLooper();
    }

    private static Handler backgroundHandler;
    private static final Object backgroundLock = new Object();

    private static Handler getBackgroundHandler() {
        synchronized (backgroundLock) {
            if (backgroundHandler == null) {
                // The thread is started before its looper is read, because getLooper waits for the
                // started thread to prepare that looper.
                String backgroundThreadName = StringDecoder.decode(new byte[]{}, new byte[]{});
                HandlerThread backgroundHandlerThread = new HandlerThread(backgroundThreadName);
                backgroundHandlerThread.start();
                backgroundHandler = new Handler(backgroundHandlerThread.getLooper());
            }
            return backgroundHandler;
        }
    }

    private static boolean isBackgroundLooper() {
        return getBackgroundHandler().getLooper() == Looper.myLooper();
    }

    private static String describeCurrentThread() {
        // Name and id of the calling thread, joined by a decoded separator.
        String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
        return Thread.currentThread().getName() + separator +
                Thread.currentThread().getId();
    }

    /**
     * Throws instead of posting, for callers that must already be on the main thread.
     */
    private static void checkOnMainLooper(String msg) {
        if (!isMainLooper()) {
            String exceptionPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            throw new RuntimeException(exceptionPrefix + msg);
        }
    }

    private static void removeMainCallback(Runnable delayedRunnable) {
        getMainHandler().removeCallbacks(delayedRunnable);
    }

    public static boolean postToMain(Runnable task) {
        // Returns the result of Handler.post, which is false when the looper is exiting.
        return getMainHandler().post(task);
    }

    public static boolean postDelayedToMain(Runnable task, long delayMillis) {
        return getMainHandler().postDelayed(task, delayMillis);
    }

    private static boolean postDelayedToMainForContext(Context context, Runnable task, long delayMillis) {
        if (context == null) {
            return postDelayedToMain(task, delayMillis);
        }
        // Works like postDelayed but tags the task with the context. A 500 ms delay makes the task
        // due at the current uptime plus 500, and uptime does not advance during deep sleep.
        return getMainHandler().postAtTime(task, context, SystemClock.uptimeMillis() + delayMillis);
    }

    private static boolean postToMainForContext(Context context, Runnable task) {
        if (context == null) {
            // With no context the task carries no token, so cancelMainMessages cannot remove it
            // later.
            return getMainHandler().post(task);
        }
        return getMainHandler().postAtTime(task, context, SystemClock.uptimeMillis());
    }

    private static void cancelMainMessages(Context context) {
        // A null context is ignored rather than passed on, because
        // removeCallbacksAndMessages(null) would clear every pending task on the handler.
        if (context != null) {
            getMainHandler().removeCallbacksAndMessages(context);
        }
    }

    private static void removeBackgroundCallback(Runnable delayedRunnable) {
        getBackgroundHandler().removeCallbacks(delayedRunnable);
    }

    public static boolean postToBackground(Runnable task) {
        return getBackgroundHandler().post(task);
    }

    private static boolean postDelayedToBackground(Runnable task, long delayMillis) {
        return getBackgroundHandler().postDelayed(task, delayMillis);
    }

    public static boolean postDelayedToBackgroundForContext(Context context, Runnable task, long delayMillis) {
        if (context == null) {
            return postDelayedToBackground(task, delayMillis);
        }
        // Same token scheme as the main-thread variant, on the background looper.
        return getBackgroundHandler().postAtTime(task, context, SystemClock.uptimeMillis() + delayMillis);
    }

    public static boolean postToBackgroundForContext(Context context, Runnable task) {
        if (context == null) {
            return getBackgroundHandler().post(task);
        }
        return getBackgroundHandler().postAtTime(task, context, SystemClock.uptimeMillis());
    }

    private static void cancelBackgroundMessages(Context context) {
        if (context != null) {
            getBackgroundHandler().removeCallbacksAndMessages(context);
        }
    }

    private static void cancelBackgroundMessagesDelayed(Context context, long delayMillis) {
        if (context != null) {
            // After the delay, the removal runs on the background thread. Tasks with this token
            // still pending then are removed; tasks already run are unaffected. getHandler is the
            // background handler, so only background tasks are cancelled.
            final Object token = context;
            postDelayedToBackground(new Runnable() {
                @Override
                public void run() {
                    getHandler().removeCallbacksAndMessages(token);
                }
            }, delayMillis);
        }
    }
}
