/*
 * Gives the display width in pixels of the given context's resources.
 */
package unnamed

import android.content.Context

object ScreenUtils {
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
