package unnamed

import android.content.Context
import java.util.UUID

/** The application context, set by the application at start, and this run's session id. */
object AppContextHolder {
    private var context: Context? = null
    private val sessionId = UUID.randomUUID().toString()

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun getContext(): Context = context!!

    fun getSessionId(): String = sessionId
}
