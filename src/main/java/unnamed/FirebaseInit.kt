package unnamed

import android.content.Context
import com.google.firebase.FirebaseApp

/** Starts Firebase before its analytics is used. */
object FirebaseInit {
    fun initialize(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
