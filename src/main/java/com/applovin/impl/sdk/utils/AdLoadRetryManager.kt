/*
 * Tracks ad-load failures in SharedPreferences and schedules retries through the inherited
 * RetryPolicy. On construction it restores or picks an endpoint label, then clears the counters if
 * the stored last-check time falls outside TimeWindow's window. onRetryFailed increments persisted
 * failure and attempt counters and stores a block-until time after 30 attempts. It then chooses a
 * branch from the exception message that calls resume, pause or restoreDefaults, and each branch
 * that retries posts the callback given to setRetryCallback through MainThreadExecutor.
 * evaluateAvailability reads the block time and failure count to pick an Outcome, and
 * isCooldownElapsed checks per-key expiry times written by setExpiry.
 */
package com.applovin.impl.sdk.utils

import android.content.Context
import android.content.SharedPreferences
import java.util.Random
import java.util.concurrent.TimeUnit
import unnamed.KeyHasher
import unnamed.Logger
import unnamed.MainThreadExecutor
import unnamed.TimeWindow
import unnamed.get
import unnamed.put

class AdLoadRetryManager(
    context: Context,
    val preferences2: SharedPreferences
) : RetryPolicy(context) {

    private val cooldownMinutes: Long = 30L
    private val maxRetries: Long = 10L
    /**
     * 30 minutes is 1,800,000 ms, which setExpiry adds to the current time.
     */
    private val expiryMillis = TimeUnit.MINUTES.toMillis(cooldownMinutes)
    /**
     * Built from maxRetries as minutes: 10 minutes is 600,000 ms, which onRetryFailed adds to now
     * when a block starts.
     */
    private val blockDurationMillis = TimeUnit.MINUTES.toMillis(maxRetries)
    private val maxFailures = 200
    private val maxAttempts2 = 30

    private val lastCheckKey =
        KeyHasher.hash(m1.a(""))
    private val endpointKey =
        KeyHasher.hash(m1.a(""))

    private val failureCountKey =
        KeyHasher.hash(m1.a(""))
    private val attemptCountKey =
        KeyHasher.hash(m1.a(""))
    private val blockUntilKey =
        KeyHasher.hash(m1.a(""))

    private val backoffStepSeconds: Long = 30L

    private val throttleMarker =
        m1.a("")
    private val timeoutMarker =
        m1.a("")

    /**
     * Read once at construction; resetIfExpired later updates both this field and the stored
     * value.
     */
    private var lastCheckTime = preferences2.get(lastCheckKey, 0L)


    var currentEndpoint = ""
    private var retryCallback: (() -> Unit)? = null

    init {
        currentEndpoint = preferences2.get(endpointKey,"")
        // An endpoint is chosen only when none was persisted, and it is then stored so later
        // instances reuse the same one.
        if (currentEndpoint.isEmpty()) {
            val randomIndex = Random().nextInt(l0.a.a().size)
            currentEndpoint = l0.a.a()[randomIndex]

            Logger.log(m1.a(""),
                B0.a(
                    "",
                    StringBuilder(),
                    randomIndex
                ).append(m1.a(""))
                    .append(currentEndpoint)
                    .toString())

            preferences2.put(endpointKey,currentEndpoint)
        }else{
            Logger.log(m1.a(""),
                m1.a("")+currentEndpoint)
        }

        // Runs after endpoint setup so that counters left from an earlier window are cleared
        // before first use.
        resetIfExpired()
    }

    /**
     * The key is derived from the given string; isCooldownElapsed derives its key the same way
     * from spec.h(), so both must receive the same id for the lookup to match.
     */
    public fun setExpiry(key: String) {
        val expKey =
            KeyHasher.hash(O0.a(key)
                .append(m1.a("")).toString())

        preferences2.put(expKey,(System.currentTimeMillis()+ expiryMillis))
    }

    fun isCooldownElapsed(spec: y): Boolean {
        val idStr = spec.h()
        val expKey = KeyHasher.hash(O0.a(idStr)
            .append(m1.a("")).toString())

        val expiresAt = preferences2.get(expKey,0L)
        // Positive only after the stored expiry has passed. If setExpiry ran at T it stored
        // T+1,800,000, so at T+1,800,001 this is 1 and the method returns true. A missing key
        // reads 0 and returns false.
        val timeLeft = System.currentTimeMillis() - expiresAt

        return if (expiresAt > 0 && timeLeft > 0) {
            g.a("", e.a(
                "",
                StringBuilder(),
                idStr
            ).append(m1.a(""))
                .append(timeLeft)
                .append(m1.a(""))
                .append(cooldownMinutes),Logger,m1.a(""))
            true
        } else {
            g.a("", e.a(
                "",
                StringBuilder(),
                idStr
            ).append(m1.a(""))
                .append(cooldownMinutes),Logger,m1.a(""))
            false
        }
    }

    override fun onRetryFailed(exception: Exception) {
        // The persisted failure count grows on every call and is cleared only by resetIfExpired.
        var count = getFailureCount2()
        setFailureCount2(count + 1)

        // Too many attempts in a row blocks loading for a while
        var rawAttempts = getAttemptCount2() + 1
        // The call that brings the count to 30 stores a block-until time 600,000 ms ahead and
        // resets the attempt counter to 0; earlier calls just persist the incremented value.
        if (rawAttempts >= maxAttempts2) {
            Logger.log(
                m1.a(""),
                B0.a(
                    "",
                    StringBuilder(),
                    rawAttempts
                ).append(m1.a(""))
                    .append(maxRetries)
                    .append(m1.a(""))
                    .toString()
            )

            val blockUntil = System.currentTimeMillis() + blockDurationMillis


            preferences2.put(blockUntilKey, blockUntil)
            setAttemptCount()
        } else {
            setAttemptCount(rawAttempts)
        }

        Logger.log(
            m1.a(""),
            m1.a("") + failureCount + m1.a("") + rawAttempts
        )

        // failureCount and maxAttempts are inherited, and this in-memory counter is separate from
        // the persisted one above.
        failureCount = failureCount + 1


        if (failureCount < maxAttempts) {
            val msg = exception.localizedMessage
            // Matching ignores case. Throttle is checked first, so a message containing both
            // markers takes the throttle path, and a null message takes the backoff path.
            if (msg != null && msg.contains(throttleMarker, true)) {
                Logger.log(
                    m1.a(""),
                    m1.a("")
                )

                resume()
                useFallbackUrl = true


                // A posted callback only has an effect if setRetryCallback was called before it
                // runs, since a null callback is skipped.
                MainThreadExecutor.execute { fireAfterThrottle() }
            } else if (msg != null && msg.contains(timeoutMarker, true)) {
                Logger.log(
                    m1.a(""),
                    m1.a("")
                )

                pause()
                MainThreadExecutor.execute { fireAfterTimeout() }
            } else {
                // Back off linearly with the number of failures
                val delaySec = backoffStepSeconds * failureCount
                Logger.log(
                    m1.a(""),
                    m1.a("") + delaySec + m1.a("")
                )
                restoreDefaults()
                val delayMs = TimeUnit.SECONDS.toMillis(delaySec)

                // A scheduling failure is printed and swallowed, so no retry follows this failure.
                try {
                    MainThreadExecutor.executeDelayed(
                        runnable = Runnable { fireAfterDelay() },
                        delayMillis = delayMs
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } else {
            Logger.log(
                m1.a(""), m1.a("")
                        + failureCount
                        + ">"
                        + maxAttempts + m1.a("")
            )

            // Once failureCount reaches maxAttempts, no retry is scheduled and only defaults are
            // restored.
            restoreDefaults()
        }
    }

    override fun getTrackingId(): String {
        return m1.a("")
    }

    override fun reset() {
        // The parent reset runs first, and then only the persisted attempt counter is cleared; the
        // failure count stays.
        super.reset()
        Logger.log(
            m1.a(""),
            m1.a("")
        )

        setAttemptCount()
    }

    override fun getLabel(): String = currentEndpoint

    private fun resetIfExpired() {
        // When the counters are cleared, the new check time is kept in memory and in preferences,
        // so the next window starts now.
        if (!TimeWindow.instance.isWithinWindow(lastCheckTime)) {
            Logger.log(
                m1.a(""),
                m1.a("")
            )
            setFailureCount2()
            setAttemptCount()

            lastCheckTime = System.currentTimeMillis()
            preferences2.put(lastCheckKey, lastCheckTime)
        }
    }

    fun evaluateAvailability(): Outcome {
        val blockUntil = preferences2.get(blockUntilKey, 0L)

        // This check comes before resetIfExpired, so an active block decides the result regardless
        // of the counters. The comparison is inclusive, and a missing block reads 0, which is
        // always in the past.
        if (System.currentTimeMillis() <= blockUntil) {
            Logger.log(
                m1.a(""), m1.a("") + maxAttempts2 + m1.a("")
            )
            return SuccessOutcome()
        }

        resetIfExpired()
        val failures = getFailureCount2()
        Logger.log(m1.a(""), m1.a("") + failures)
        // At 200 or more failures in the current window it returns SuccessOutcome; otherwise it
        // falls through to ErrorAdTask.
        if (failures >= maxFailures) {
            Logger.warn(
                m1.a(""), m1.a("")+ maxFailures + m1.a("")
            )
            return SuccessOutcome()
        }
        return ErrorAdTask("")
    }

    fun setRetryCallback(cb: () -> Unit) {
        retryCallback = cb
    }

    private fun fireAfterDelay() {
        retryCallback?.invoke()
    }

    private fun fireAfterThrottle() {
        retryCallback?.invoke()
    }

    private fun fireAfterTimeout() {
        retryCallback?.invoke()
    }



    /**
     * Both counters read as 0 when no value has been stored.
     */
    private fun getAttemptCount2() = preferences2.get(attemptCountKey, 0)


    private fun getFailureCount2() = preferences2.get(failureCountKey, 0)

    private fun setFailureCount2(count: Int = 0) {
        preferences2.put(failureCountKey, count)
    }

    private fun setAttemptCount(count: Int = 0) {
        preferences2.put(attemptCountKey, count)
    }
}
