/*
 * Calls onTick about every 10 ms on the handler's thread until intervalMillis have passed, then
 * calls onFinish once. Timing uses an elapsedRealtime deadline, so late ticks do not extend the
 * total run. start, stop and handleMessage all lock the instance, and the stopped flag makes any
 * message still delivered after stop a no-op.
 */
package com.bradetro.sdk.ad.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.bradetro.sdk.core.utils.WeakHandler;
import com.bradetro.sdk.crypto.StringDecoder;

/**
 * 重复计时
 */
public abstract class RepeatTimer implements WeakHandler.IHandler {
    private static final int MSG_TICK = 1;
    private final long intervalMillis;
    private final long tickMillis;
    private String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private long endTimeMillis;
    public boolean stopped = false;
    /**
     * handler & message
     */
    private Handler handler = new WeakHandler(this);
    /**
     * 运行状态
     */
    public boolean running = false;

    /**
     * intervalMillis is the total run time, not the tick period. The tick period is fixed at 10
     * ms.
     */
    public RepeatTimer(long intervalMillis) {  // milliseconds
        this.intervalMillis = intervalMillis;
        this.tickMillis = 10;
    }

    /**
     * 是否运行中
     */
    private boolean isRunning() {
        return running;
    }


    /**
     * 是否已停止
     */
    private boolean isStopped() {
        return stopped;
    }


    /**
     * 是否已结束
     */
    private boolean isFinished() {
        return this.stopped;
    }


    /**
     * 停止计时
     */
    public final synchronized void stop() {
        // Clearing all pending messages ends the tick chain. onFinish is not called on stop.
        this.stopped = true;
        this.running = false;
        handler.removeMessages(MSG_TICK);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 开始计时
     */
    public final synchronized RepeatTimer start() {
        this.stopped = false;

        // A zero or negative interval calls onFinish synchronously and sends no ticks.
        if (intervalMillis <= 0) {
            running = false;
            onFinish();
            return this;
        } else {
            endTimeMillis = SystemClock.elapsedRealtime() + intervalMillis;

            handler.sendMessage(handler.obtainMessage(MSG_TICK));
            running = true;
            return this;
        }
    }

    /**
     * 处理计时消息
     */
    @Override
    public void handleMessage(Message msg) {
        synchronized (this) {
            if (stopped) {
                return;
            }

            long lastTime = endTimeMillis - SystemClock.elapsedRealtime();

            // Reaching the deadline calls onFinish and does not reschedule, which ends the chain.
            if (lastTime <= 0) {
                running = false;
                onFinish();
            } else {
                long elapsed = SystemClock.elapsedRealtime();
                onTick();
                elapsed = SystemClock.elapsedRealtime() - elapsed;
                // 扣除 onTick 耗时后计算下一次触发的延迟
                long delay;
                // Near the deadline the wait is the remaining time minus onTick's cost, clamped at
                // 0.
                if (lastTime < tickMillis) {
                    delay = lastTime - elapsed;
                    if (delay < 0) delay = 0;
                } else {
                    // An overrunning onTick skips to the next 10 ms slot. For a 23 ms onTick, the
                    // delay goes 10 − 23 = −13, then −3, then 7.
                    delay = tickMillis - elapsed;
                    while (delay < 0) delay += tickMillis;
                }

                handler.sendMessageDelayed(handler.obtainMessage(MSG_TICK), delay);
            }
        }
    }

    public abstract void onTick();

    public abstract void onFinish();
}
