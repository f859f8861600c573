/*
 * Timer task that, each time FlushTask fires, logs and uploads its EventCache's secondary store,
 * which holds the deferred events.
 */
package com.bradetro.sdk.core.analytics;

import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.TimerTask;

final class FlushTask extends TimerTask {
    final EventCache eventCache;

    public FlushTask(EventCache eventCache) {
        super();
        this.eventCache = eventCache;
    }

    @Override
    public final void run() {
        LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Passing false selects the secondary store. Primary records are uploaded when they are
        // dispatched.
        EventCache.uploadBatches(eventCache, false);
    }
}
