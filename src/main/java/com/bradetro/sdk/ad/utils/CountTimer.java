/*
 * Counts down from a fixed time and can pause and resume. start runs a java.util.Timer that runs a
 * CountTimerTask at the given interval, and timeLeft is updated through setBaseMillis. A handler
 * on the main looper turns tick and finish messages into listener calls, so the listener always
 * runs on the main thread. state tracks RUNNING, PAUSED or STOPPED, and start, pause, cancel and
 * finish are synchronized on the timer.
 */
package com.bradetro.sdk.ad.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Timer;

/**
 * Countdown that can pause and resume; a CountTimerTask ticks it and its handler hands each tick and the end to the
 * listener on the main thread.
 */
public class CountTimer {
    public enum TimerState { RUNNING, PAUSED, STOPPED }

    public interface Listener {
        void onTick(long millisLeft);

        void onFinish();
    }

    private static final int MSG_FINISH = 10003;
    public Timer timer;
    public TimerState state = TimerState.STOPPED;
    private final long baseMillis;
    private final long intervalMillis;
    private long timeLeft;
    private final Listener listener;
    /**
     * Tick messages carry the millis left as a Long in obj.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10002) {
                listener.onTick((Long) msg.obj);
            } else if (msg.what == MSG_FINISH) {
                listener.onFinish();
            }
        }
    };

    public CountTimer(long millis, long intervalMillis, Listener listener) {
        this.baseMillis = millis;
        this.timeLeft = millis;
        this.intervalMillis = intervalMillis;
        this.listener = listener;
    }

    long getBaseMillis() {
        return baseMillis;
    }

    /** The task hands back the time left: the whole time less what has run. */
    void setBaseMillis(long left) {
        // A negative result is held at 0, which keeps start from running again.
        timeLeft = Math.max(left, 0);
    }

    long getTimeLeft() {
        return timeLeft;
    }

    Handler getHandler() {
        return handler;
    }

    public boolean isRunning() {
        return state == TimerState.RUNNING;
    }

    public synchronized void start() {
        // A timer that is already running, or one with no time left, is left as it is.
        if (state == TimerState.RUNNING || timeLeft <= 0) {
            return;
        }
        // A cancelled java.util.Timer cannot be used again, so each start makes a new one. A delay
        // of 0 runs the first tick at once, and intervalMillis must be above 0 or schedule throws.
        timer = new Timer();
        timer.schedule(new CountTimerTask(this), 0, intervalMillis);
        state = TimerState.RUNNING;
    }

    /**
     * timeLeft is kept, so a later start resumes from it.
     */
    public synchronized void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        state = TimerState.PAUSED;
    }

    public synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        state = TimerState.STOPPED;
    }

    /**
     * Stops the timer first so no tick follows the finish message.
     */
    synchronized void finish() {
        cancel();
        handler.sendEmptyMessage(MSG_FINISH);
    }
}
