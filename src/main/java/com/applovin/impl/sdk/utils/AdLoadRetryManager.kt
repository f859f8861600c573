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
    private val expiryMillis = TimeUnit.MINUTES.toMillis(cooldownMinutes)
    private val blockDurationMillis = TimeUnit.MINUTES.toMillis(maxRetries)
    private val maxFailures = 200
    private val maxAttempts2 = 30

    private val lastCheckKey =
        KeyHasher.hash(TextHelper.resolve(encodedValue = ""))
    private val endpointKey =
        KeyHasher.hash(TextHelper.resolve(encodedValue = ""))

    private val failureCountKey =
        KeyHasher.hash(TextHelper.resolve(encodedValue = ""))
    private val attemptCountKey =
        KeyHasher.hash(TextHelper.resolve(encodedValue = ""))
    private val blockUntilKey =
        KeyHasher.hash(TextHelper.resolve(encodedValue = ""))

    private val backoffStepSeconds: Long = 30L

    private val throttleMarker =
        TextHelper.resolve(encodedValue = "")
    private val timeoutMarker =
        TextHelper.resolve(encodedValue = "")

    private var lastCheckTime = preferences2.get(lastCheckKey, 0L)


    var currentEndpoint = ""
    private var retryCallback: (() -> Unit)? = null

    init {
        currentEndpoint = preferences2.get(endpointKey,"")
        if (currentEndpoint.isEmpty()) {
            val randomIndex = Random().nextInt(SdkConstants.values.size)
            currentEndpoint = SdkConstants.values[randomIndex]

            Logger.log(TextHelper.resolve(encodedValue = ""),
                DecodedIntAppender.appendDecodedAndInt(
                    encodedValue = "",
                    builder = StringBuilder(),
                    value = randomIndex
                ).append(TextHelper.resolve(encodedValue = ""))
                    .append(currentEndpoint)
                    .toString())

            preferences2.put(endpointKey,currentEndpoint)
        }else{
            Logger.log(TextHelper.resolve(encodedValue = ""),
                TextHelper.resolve(encodedValue = "")+currentEndpoint)
        }

        resetIfExpired()
    }

    public fun setExpiry(key: String) {
        val expKey =
            KeyHasher.hash(input = StringBuilderCreator.newBuilderWith(key)
                .append(TextHelper.resolve(encodedValue = "")).toString())

        preferences2.put(expKey,(System.currentTimeMillis()+ expiryMillis))
    }

    fun isCooldownElapsed(spec: AdSpec): Boolean {
        val idStr = spec.name
        val expKey = KeyHasher.hash(input = StringBuilderCreator.newBuilderWith(idStr)
            .append(TextHelper.resolve(encodedValue = "")).toString())

        val expiresAt = preferences2.get(expKey,0L)
        val timeLeft = System.currentTimeMillis() - expiresAt

        return if (expiresAt > 0 && timeLeft > 0) {
            MessageLogger.logMessage("", EncodedPairAppender.appendPair(
                encodedValue = "",
                builder = StringBuilder(),
                code = idStr
            ).append(TextHelper.resolve(encodedValue = ""))
                .append(timeLeft)
                .append(TextHelper.resolve(encodedValue = ""))
                .append(cooldownMinutes),Logger,TextHelper.resolve(encodedValue = ""))
            true
        } else {
            MessageLogger.logMessage("", EncodedPairAppender.appendPair(
                encodedValue = "",
                builder = StringBuilder(),
                code = idStr
            ).append(TextHelper.resolve(encodedValue = ""))
                .append(cooldownMinutes),Logger,TextHelper.resolve(encodedValue = ""))
            false
        }
    }

    override fun onRetryFailed(exception: Exception) {
        var count = getFailureCount2()
        setFailureCount2(count + 1)

        // Too many attempts in a row blocks loading for a while
        var rawAttempts = getAttemptCount2() + 1
        if (rawAttempts >= maxAttempts2) {
            Logger.log(
                TextHelper.resolve(encodedValue = ""),
                DecodedIntAppender.appendDecodedAndInt(
                    encodedValue = "",
                    builder = StringBuilder(),
                    value = rawAttempts
                ).append(TextHelper.resolve(encodedValue = ""))
                    .append(maxRetries)
                    .append(TextHelper.resolve(encodedValue = ""))
                    .toString()
            )

            val blockUntil = System.currentTimeMillis() + blockDurationMillis


            preferences2.put(blockUntilKey, blockUntil)
            setAttemptCount()
        } else {
            setAttemptCount(rawAttempts)
        }

        Logger.log(
            TextHelper.resolve(encodedValue = ""),
            TextHelper.resolve(encodedValue = "") + getFailureCount() + TextHelper.resolve(encodedValue = "") + rawAttempts
        )

        setFailureCount(
            getFailureCount() + 1
        )


        if (getFailureCount() < getMaxAttempts()) {
            val msg = exception.localizedMessage
            if (msg != null && msg.contains(throttleMarker, true)) {
                Logger.log(
                    TextHelper.resolve(encodedValue = ""),
                    TextHelper.resolve(encodedValue = "")
                )

                resume()
                setUseFallbackUrl(true)


                MainThreadExecutor.execute { fireAfterThrottle() }
            } else if (msg != null && msg.contains(timeoutMarker, true)) {
                Logger.log(
                    TextHelper.resolve(encodedValue = ""),
                    TextHelper.resolve(encodedValue = "")
                )

                pause()
                MainThreadExecutor.execute { fireAfterTimeout() }
            } else {
                // Back off linearly with the number of failures
                val delaySec = backoffStepSeconds * getFailureCount()
                Logger.log(
                    TextHelper.resolve(encodedValue = ""),
                    TextHelper.resolve(encodedValue = "") + delaySec + TextHelper.resolve(encodedValue = "")
                )
                restoreDefaults()
                val delayMs = TimeUnit.SECONDS.toMillis(delaySec)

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
                TextHelper.resolve(encodedValue = ""), TextHelper.resolve(encodedValue = "")
                        + getFailureCount()
                        + ">"
                        + getMaxAttempts() + TextHelper.resolve(encodedValue = "")
            )

            restoreDefaults()
        }
    }

    override fun getTrackingId(): String {
        return TextHelper.resolve(encodedValue = "")
    }

    override fun reset() {
        resetState()
        Logger.log(
            TextHelper.resolve(encodedValue = ""),
            TextHelper.resolve(encodedValue = "")
        )

        setAttemptCount()
    }

    override fun getLabel(): String = currentEndpoint

    private fun resetIfExpired() {
        if (!TimeWindow.instance.isWithinWindow(lastCheckTime)) {
            Logger.log(
                TextHelper.resolve(encodedValue = ""),
                TextHelper.resolve(encodedValue = "")
            )
            setFailureCount2()
            setAttemptCount()

            lastCheckTime = System.currentTimeMillis()
            preferences2.put(lastCheckKey, lastCheckTime)
        }
    }

    fun evaluateAvailability(): LoadOutcome {
        val blockUntil = preferences2.get(blockUntilKey, 0L)

        if (System.currentTimeMillis() <= blockUntil) {
            Logger.log(
                TextHelper.resolve(encodedValue = ""), TextHelper.resolve(encodedValue = "") + maxAttempts2 + TextHelper.resolve(encodedValue = "")
            )
            return NoErrorResult()
        }

        resetIfExpired()
        val failures = getFailureCount2()
        Logger.log(TextHelper.resolve(encodedValue = ""), TextHelper.resolve(encodedValue = "") + failures)
        if (failures >= maxFailures) {
            Logger.warn(
                TextHelper.resolve(encodedValue = ""), TextHelper.resolve(encodedValue = "")+ maxFailures + TextHelper.resolve(encodedValue = "")
            )
            return NoErrorResult()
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



    private fun getAttemptCount2() = preferences2.get(attemptCountKey, 0)


    private fun getFailureCount2() = preferences2.get(failureCountKey, 0)

    private fun setFailureCount2(count: Int = 0) {
        preferences2.put(failureCountKey, count)
    }

    private fun setAttemptCount(count: Int = 0) {
        preferences2.put(attemptCountKey, count)
    }
}
