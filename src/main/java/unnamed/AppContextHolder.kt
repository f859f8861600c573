package unnamed

import android.content.Context

/**
 * The application context for helpers that are called without one; the application sets it at
 * start.
 */
object AppContextHolder {
    lateinit var context: Context
}
