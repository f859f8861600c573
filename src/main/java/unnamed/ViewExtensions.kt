package unnamed

import android.content.res.Resources
import android.os.SystemClock
import android.util.TypedValue
import android.view.View

/**
 * The app's click: a second tap on the same view within interval milliseconds is dropped.
 */
fun View.clickDebounced(interval: Long = 500, action: (View) -> Unit) {
    var lastClick: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == null || now - lastClick!! >= interval) {
            lastClick = now
            action(it)
        }
    }
}

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun spToPx(sp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics).toInt()
