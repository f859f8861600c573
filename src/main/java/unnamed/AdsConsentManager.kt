/*
 * Starts analytics only after the ad consent flow ends or is skipped. init probes the Mobile Ads
 * SDK, and requestConsent picks a path from that result. With the SDK present, it arms a 30-second
 * fallback timer and requests consent info. A successful request shows the form if one is
 * required. A failed request or a closed form both lead to initializeAds. Without the SDK,
 * requestConsent starts analytics at once. The started flag lets AdjustAnalytics.instance.init run
 * at most once across all these paths.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.internal.connection.B

object AdsConsentManager {

    /**
     * Becomes true only if the probe in init returns without throwing.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Set by whichever path first wins compareAndSet and never reset, so later attempts only log.
     */
    private val started = AtomicBoolean(false)

    /**
     * Holds the most recent fallback timer, which initializeAds cancels when it wins.
     */
    private var consentJob: Job? = null

    val isInitialized: Boolean
        get() = initialized.get()

    // The consent flow is only used when the Mobile Ads SDK can be reached
    init {
        // Any Throwable here, including a linkage error, is swallowed and leaves initialized
        // false.
        try {
            MobileAds.getVersion().toString()
            initialized.set(true)
        } catch (e: Throwable) {}
    }

    fun requestConsent(activity: Activity) {
        if (isInitialized) {
            Logger.log(B.a(""), B.a("") + initialized.get() + B.a(""))
            val params = ConsentRequestParameters.Builder().build()
            // The timer is armed before the request, so a consent callback that never arrives
            // still leads to initializeAds after 30 seconds.
            scheduleAdsInit(activity)
            val consentInfo = UserMessagingPlatform.getConsentInformation(activity)
            consentInfo.requestConsentInfoUpdate(
                activity,
                params,
                { loadConsentForm(activity) },
                { err -> onConsentRequestFailed(activity, err) }
            )
        } else {
            Logger.log(B.a(""), B.a("") + initialized.get())
            // Uses the same flag as initializeAds, so a repeated call or a late timer cannot start
            // analytics twice.
            if (started.compareAndSet(false, true)) {
                AdjustAnalytics.instance.init(activity.applicationContext)
            }
        }
    }

    private fun onConsentRequestFailed(activity: Activity, error: FormError) {
        Logger.log(B.a(""), B.a("") + initialized.get() + B.a("") + error.errorCode + B.a("") + error.message)
        // A failed consent lookup does not block ads; it continues as if the flow had finished.
        initializeAds(activity)
    }

    private fun loadConsentForm(activity: Activity) {
        Logger.log(B.a(""), B.a("") + initialized.get() + B.a(""))
        // The callback runs with a null error when no form was needed or it closed cleanly.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { err ->
            onConsentFormDismissed(activity, err)
        }
    }

    private fun onConsentFormDismissed(activity: Activity, error: FormError?) {
        Logger.log(B.a(""), B.a("") + initialized.get() + B.a("") + error?.errorCode + B.a("") + error?.message)
        initializeAds(activity)
    }

    // Initializes ads anyway if the consent flow has not done so within 30 seconds
    fun scheduleAdsInit(context: Context) {
        // Each call creates a new scope on the main dispatcher, which is not tied to the
        // activity's lifecycle.
        consentJob = CoroutineScope(Dispatchers.Main).launch {
            Logger.log(B.a(""), B.a(""))
            delay(30_000)
            if (!started.get()) {
                Logger.log(B.a(""), B.a(""))
                initializeAds(context)
            }
        }
    }

    fun initializeAds(context: Context) {
        if (started.compareAndSet(false, true)) {
            // When the timer coroutine itself reaches this point, cancelling it does not stop init
            // below, because no suspension point follows.
            consentJob?.cancel()
            Logger.log(B.a(""), B.a(""))
            AdjustAnalytics.instance.init(context.applicationContext)
        } else {
            Logger.log(B.a(""), B.a(""))
        }
    }
}
