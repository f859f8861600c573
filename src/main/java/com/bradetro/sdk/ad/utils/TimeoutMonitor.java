/*
 * Polls every 500 ms on a new Timer thread, and the first run happens immediately. It reports
 * onTimeout once the polls exceed 5000 ms, or onBackground as soon as the app is in the
 * background, then cancels the timer. The listener runs on that timer thread. count is an instance
 * field, so monitors started from the same object share it, and it resets only when one of them
 * fires.
 */
package com.bradetro.sdk.ad.utils;

import com.bradetro.sdk.core.utils.AppLifecycleTracker;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 超时检查
 */
public final class TimeoutMonitor {
    final int timeoutMillis = 5000;
    final int intervalMillis = 500;
    int count;

    public interface TimeoutListener {
        void onTimeout();

        void onBackground();
    }

    public final void start(final TimeoutListener listener) {
        final Timer timer = new Timer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                // count reaches 11 on the run at 5000 ms, and 11 × 500 = 5500 > 5000 triggers the
                // timeout. The timeout is checked before the background state.
                if (++count * intervalMillis > timeoutMillis) {
                    listener.onTimeout();
                    timer.cancel();
                    count = 0;
                } else if (AppLifecycleTracker.isAppRunningInBackground()) {
                    listener.onBackground();
                    timer.cancel();
                    count = 0;
                }
            }
        }, 0, intervalMillis);
    }
}
