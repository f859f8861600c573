package unnamed

import android.annotation.SuppressLint
import android.content.Context

/** Finds an app resource by name and type. */
object ResourceLookup {
    // 0 when there is no such resource
    @SuppressLint("DiscouragedApi")
    fun getResourceId(context: Context, name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)
}
