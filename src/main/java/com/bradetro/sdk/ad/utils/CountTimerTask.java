/*
 * A TimerTask that lowers its owner's base milliseconds from the task's scheduled execution times.
 * Each run posts the owner's time left to the owner's handler as message 10002. When the time left
 * reaches zero or below, it calls the owner's finish.
 */
package com.bradetro.sdk.ad.utils;

import android.os.Message;

import java.util.TimerTask;

/**
 * 计时回调
 */
final class CountTimerTask extends TimerTask {
    final CountTimer owner;

    private long lastScheduledTime = -1;


    /*构造器*/
    public CountTimerTask(CountTimer countTimer) {
        super();
        owner = countTimer;
    }


    @Override
    public final void run() {
        // The first run only fixes a reference time, backdated by the time already used (base
        // minus time left), and posts.
        if (lastScheduledTime < 0) {
            lastScheduledTime = scheduledExecutionTime() - (owner.getBaseMillis() - owner.getTimeLeft());
            Message msg = owner.getHandler().obtainMessage();

            msg.what = 10002;
            msg.obj = owner.getTimeLeft();
            owner.getHandler().sendMessage(owner.getHandler().obtainMessage(10002, owner.getTimeLeft()));
        } else {
            // Each later run lowers the base by the time between this run's scheduled time and
            // that fixed reference.
            owner.setBaseMillis(owner.getBaseMillis() - (scheduledExecutionTime() - lastScheduledTime));
            owner.getHandler().sendMessage(owner.getHandler().obtainMessage(10002, owner.getTimeLeft()));
            if (owner.getTimeLeft() <= 0)
                owner.finish();
        }
    }
}
