package unnamed

import android.os.Handler
import android.os.Looper

/** Runs blocks on the main thread: at once when already there, else posted. */
object MainThreadExecutor {
    private val handler = Handler(Looper.getMainLooper())

    fun execute(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }

    fun executeDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }
}
