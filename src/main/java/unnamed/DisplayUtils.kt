/*
 * Reads the device's full display height in pixels from the system resources.
 */
package unnamed

import android.content.res.Resources

object DisplayUtils {
    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
