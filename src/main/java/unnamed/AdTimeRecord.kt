package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.Locale

/**
 * App-wide ad state (when the last interstitial closed, whether a full-screen ad shows) and the
 * device helpers the screens share.
 */
object AdTimeRecord {
    var lastCloseTime = 0L
    var isShowing = false
    var isSplashShowing = false

    /**
     * The system language code, e.g. "en".
     */
    fun getLanguage(): String = Locale.getDefault().language

    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
