/*
 * Wraps the view helpers for callers: hiding a view, sp and dp to truncated whole pixels, and a
 * click that drops rapid repeats.
 */
package unnamed

import android.content.res.Resources
import android.util.TypedValue
import android.view.View

object ViewClickUtils {
    fun hideView(view: View) = view.hide()

    fun scaleSize(sp: Int): Int = spToPx(sp)

    fun dpToPx(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()

    fun View.onSingleClick(click: (View) -> Unit) = clickDebounced(action = click)
}
