package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Runs a block on the main thread after a delay.
 */
object DelayTask {
    private val handler = Handler(Looper.getMainLooper())

    fun postDelayed(block: () -> Unit, delayMillis: Long) {
        handler.postDelayed(block, delayMillis)
    }

    fun runDelayed(block: () -> Unit, delayMillis: Long) = postDelayed(block, delayMillis)
}
