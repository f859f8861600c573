package unnamed

import android.content.Context
import java.util.UUID

/**
 * The application context for helpers that are called without one; the application sets it at
 * start. Also this run's session id, for the ad layer's events.
 */
object AppContextHolder {
    lateinit var context: Context

    private val sessionId = UUID.randomUUID().toString()

    fun getSessionId(): String = sessionId
}
