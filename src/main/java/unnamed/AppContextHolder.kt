package unnamed

import android.content.Context
import java.util.UUID

/** The application context, set at start (or taken from the running app), and this run's session id. */
object AppContextHolder {
    private var context: Context? = null
    private val sessionId = UUID.randomUUID().toString()

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun getContext(): Context = context ?: (Class.forName("android.app.ActivityThread")
        .getMethod("currentApplication").invoke(null) as Context).also { context = it }

    fun getSessionId(): String = sessionId
}
