/*
 * Starts attribution at most once per process and stores the network and campaign that its
 * attribution callback reports. Both stay empty until a callback arrives and become empty when the
 * callback gives null. The atomic compare-and-set lets only the first init call configure the SDK,
 * even when calls come from several threads.
 */
package unnamed

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.internal.connection.B

/** Starts attribution once and keeps what it answers: the network (the install channel) and the campaign. */
object AdjustAnalytics {
    private val started = AtomicBoolean(false)

    val instance: AdjustAnalytics
        get() = this

    var baseUrl: String = ""
        private set

    var campaign: String = ""
        private set

    fun init(context: Context) {
        if (!started.compareAndSet(false, true)) return
        val config = AdjustConfig(context, B.a(""), AdjustConfig.ENVIRONMENT_PRODUCTION)
        config.setOnAttributionChangedListener { attribution ->
            baseUrl = attribution.network ?: ""
            campaign = attribution.campaign ?: ""
        }
        Adjust.initSdk(config)
    }
}
