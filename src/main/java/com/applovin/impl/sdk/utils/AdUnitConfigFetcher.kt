/*
 * Gets an ad unit's config for a spec, using a copy cached in private SharedPreferences or else
 * posting a request through HttpSender. a(spec, force, callback) uses the cache and the retry
 * manager's cooldown to decide whether to answer at once, answer from cache only, or wait for the
 * network. A successful response whose id matches the stored id reuses the cached body. A new id
 * replaces the stored id and raw body, and the embedded config is decoded. Each send is reported
 * through b.a under one random request id.
 */
package com.applovin.impl.sdk.utils

import android.content.Context
import kotlin.text.Charsets
import kotlin.text.Regex
import java.net.URL
import java.util.HashMap
import java.util.UUID
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import unnamed.AdError
import unnamed.CryptoUtil
import unnamed.exceptionMessage
import unnamed.HttpSender
import unnamed.Base64Codec
import unnamed.Logger
import unnamed.AppContextHolder
import unnamed.ConfigProvider
import unnamed.ConfigReader
import unnamed.KeyHasher
import unnamed.PrefsHelper
import java.io.IOException

class AdUnitConfigFetcher {

    private val context = AppContextHolder.getContext()
    private val prefs = context.getSharedPreferences(KeyHasher.hash(m1.a("")), Context.MODE_PRIVATE)
    /**
     * Retry manager sharing this fetcher's preferences. It decides cooldown and availability,
     * supplies the endpoint URL and retry count, and is reset or told of failures by the callbacks
     * below.
     */
    private val cache = AdLoadRetryManager(context, prefs)

    // Raw response body last stored for the given key
    private fun readCached(key: String): String {
        val hashed = KeyHasher.hash(m1.a("") + key)
        return PrefsHelper.getString(prefs, hashed, "")
    }

    // Response id last stored for the given key
    private fun readCachedId(key: String): String {
        val hashed = KeyHasher.hash(m1.a("") + key)
        return PrefsHelper.getString(prefs, hashed, "")
    }

    private fun storeCached(key: String, value: String) {
        val hashed = KeyHasher.hash(m1.a("") + key)
        PrefsHelper.putString(prefs, hashed, value)
    }

    /**
     * Called with the response id that later successful responses are compared against.
     */
    private fun writeCached(k: String, v: String) {
        val hk = KeyHasher.hash(m1.a("") + k)
        PrefsHelper.putString(prefs, hk, v)
    }

    private fun matchesPattern(input: String): Boolean {
        val regex = Regex(m1.a(""))
        return regex.containsMatchIn(input)
    }

    /**
     * The parameter is the unit name from spec.h(), used as the cache key. The cached text is a
     * JSON object whose base64 field, keyed by Z0.b.a.C(), holds the config JSON. A blank cache
     * gives null, and any parse or decode failure is logged and also gives null.
     */
    fun b(url: String): AdUnitConfig? {
        Logger.log(m1.a(""), m1.a("") + url)
        return try {
            val raw = readCached(url)
            if (raw.isBlank()) {
                Logger.log(m1.a(""), m1.a(""))
                return null
            }
            val obj = JSONObject(raw)
            val b64 = obj.optString(Z0.b.a.C())
            val json = Base64Codec.decode(b64, Charsets.UTF_8.toString())
            val resp = JSONObject(json)
            Logger.log(m1.a(""), m1.a("") + url + m1.a("") + resp)
            AdUnitConfig.a(resp)
        } catch (ex: Exception) {
            f.a(ex, StringBuilder().append(m1.a("")), Logger, m1.a(""))
            null
        }
    }

    fun a(spec: y, force: Boolean = false, callback: (Outcome, AdUnitConfig?) -> Unit) {
        val adName = spec.h()
        val adType = spec.d()
        val placeholder = b(adName)
        val canReq = cache.isCooldownElapsed(spec)
        // Four cases follow. Cached with the cooldown elapsed, or force: answer at once with the
        // cached config (null if force and nothing is cached), then refresh with no caller
        // waiting. Cached with the cooldown not elapsed: answer from cache and send nothing.
        // Nothing cached: wait for the network result.
        val override = (placeholder != null && canReq) || force
        Logger.log(m1.a(""), e.a("", StringBuilder(), adName).append(m1.a("")).append(override).toString())
        // When cb is null, the network result only updates the cache and the reports, because the
        // caller has already been answered.
        var cb: ((Outcome, AdUnitConfig?) -> Unit)? = if (override) {
            callback(SuccessOutcome(), placeholder)
            null
        } else callback

        if (!force && placeholder != null && !canReq) {
            Logger.log(m1.a(""), m1.a("") + adName)
            cb?.invoke(SuccessOutcome(), placeholder)
            return
        }

        val eval = cache.evaluateAvailability()
        // When the availability check reports c(), no request is sent, and its b() becomes the
        // error, passed along with whatever config is cached.
        if (eval.c()) {
            cb?.invoke(ErrorAdTask(eval.b()), placeholder)
            return
        }

        try {
            val ctx = AppContextHolder.getContext()
            val cfg = ConfigReader.getValue(ctx).toString()
            val stored = cache.buildUrl()
            val now = System.currentTimeMillis()

            Logger.log(m1.a(""), m1.a("") + adName + m1.a("") + override + m1.a("") + stored)

            val envelope = ConfigRequestEnvelope(cfg, adName, adType.g()).toString()
            Logger.log(m1.a(""), m1.a("") + adName + m1.a("") + envelope)

            // Endpoints matching the pattern skip the host-derived header map. Otherwise, a URL or
            // parse failure is logged and hdrs stays null.
            val matched = matchesPattern(stored)
            var hdrs: HashMap<String, String>? = null
            if (matched) {
                Logger.log(m1.a(""), m1.a("") + stored)
            } else {
                try {
                    val url = URL(stored)
                    val token = m1.a("")
                    Logger.log(m1.a(""), m1.a("") + url + m1.a("") + token)
                    @Suppress("UNCHECKED_CAST")
                    hdrs = CryptoUtil.parseToMap(url.host, token) as HashMap<String, String>
                } catch (ex: Exception) {
                    Logger.logError(m1.a(""), m1.a("") + ex.message)
                }
            }

            val cachedOld = readCachedId(adName)
            var payload = envelope
            var headers: Headers? = null
            // If a step throws, payload keeps the last value set: the plain envelope if encoding
            // fails, or the base64 text if building the headers or the body fails. headers may
            // stay null.
            try {
                val b64 = Base64Codec.encode(envelope.toByteArray(Charsets.UTF_8))
                payload = b64
                headers = SignedConfigRequest(b64, now, cachedOld, matched, hdrs).headers
                payload = ConfigRequestBody(b64, cfg).toString()
                Logger.log(m1.a(""), m1.a("") + adName + m1.a("") + payload)
            } catch (ex: Exception) {
                Logger.logError(m1.a(""), m1.a("") + adName + m1.a("") + exceptionMessage(ex))
            }

            Logger.log(m1.a(""), m1.a("") + adName + m1.a("") + headers)

            val mt = m1.a("").toMediaTypeOrNull()
            val body = RequestBody.create(mt, payload)
            HttpSender.send(stored, body, headers, object : Callback {
                // One id per send, shared by the start report and whichever result report follows,
                // so the two can be matched.
                private val reqId = UUID.randomUUID().toString()
                init {
                    b.a(spec, reqId, stored, cache.retryCount, cachedOld)
                    // A retry reruns this fetch with the same spec and force but a no-op callback,
                    // so it only refreshes the cache.
                    cache.setRetryCallback {
                        g.a("", StringBuilder().append(m1.a("")).append(adName), Logger, m1.a(""))
                        a(spec, force) { _, _ -> }
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    Logger.logError(m1.a(""), m1.a("") + adName + m1.a("") + e)
                    cache.onRetryFailed(e)
                    val err: AdError = LoadError(exceptionMessage(e))
                    b.a(spec, reqId, stored, cache.retryCount, err)
                    cb?.invoke(ErrorAdTask(err.msg), null)
                }

                override fun onResponse(call: Call, response: Response) {
                    Logger.log(m1.a(""), m1.a("") + adName + m1.a("") + response)
                    // Captured before reset() runs below, so the success report carries the count
                    // as it stood for this attempt.
                    val before = cache.retryCount
                    val bdy = response.body
                    // A missing body answers with no-fill and, unlike the other failures, neither
                    // calls onRetryFailed nor reports.
                    if (bdy == null) {
                        cb?.invoke(ErrorAdTask(LoadError.messageNoFill), null)
                        return
                    }

                    var raw = ""
                    try {
                        raw = bdy.string()
                        Logger.log(m1.a(""), m1.a("") + adName + m1.a("") + raw)
                        val apiResp = ConfigResponse.a(raw)
                        Logger.log(m1.a(""), m1.a("") + adName + m1.a("") + apiResp)

                        // Only a status matching Z0.c().a() counts as success; any other status
                        // becomes an invalid-request error carrying the raw body.
                        val ae: AdError = if (apiResp.a() == Z0.c().a()) {
                            cache.reset()
                            cache.setExpiry(adName)

                            val oldVal = readCachedId(adName)
                            // An empty stored id never verifies, so the first successful response
                            // always decodes its own payload.
                            val verified = oldVal.isNotEmpty() && oldVal == apiResp.d()

                            Logger.log(m1.a(""), m1.a("") + adName + m1.a("") + oldVal + m1.a("") + apiResp.d())

                            val ar: AdUnitConfig?
                            if (verified) {
                                Logger.log(m1.a(""), m1.a("") + adName + m1.a(""))
                                // The response's payload is not decoded here; the cached body
                                // stands. If that body cannot be read, ar is null and the
                                // ad-load-failed error below follows.
                                ar = b(adName)
                            } else {
                                Logger.log(m1.a(""), m1.a("") + adName + m1.a(""))
                                // Id and body are stored before decoding, so a payload that fails
                                // to decode is still what the next b(adName) reads, and the catch
                                // below reports the failure.
                                writeCached(adName, apiResp.d())
                                storeCached(adName, raw)

                                val dec = Base64Codec.decode(apiResp.b(), Charsets.UTF_8.toString())
                                Logger.log(m1.a(""), m1.a("") + adName + m1.a("") + dec)
                                ar = AdUnitConfig.a(JSONObject(dec))
                                ConfigProvider.hashAndStore(ar.d(), ar.b())
                            }

                            if (ar != null) {
                                Logger.log(m1.a(""), m1.a("") + adName + m1.a(""))
                                b.a(spec, reqId, ar, stored, before, apiResp.d(), if (verified) 1 else 0)
                                cb?.invoke(SuccessOutcome(), ar)
                                return
                            }

                            AdError(LoadError.messageAdLoadFailed + ":" + raw, LoadError.errorAdLoadFailed)
                        } else {
                            AdError(LoadError.messageInvalidRequest + ":" + raw, LoadError.errorInvalidRequest)
                        }

                        Logger.log(m1.a(""), m1.a("") + adName + m1.a("") + ae + "]")
                        cache.onRetryFailed(Exception(ae.msg))
                        b.a(spec, reqId, raw, stored, cache.retryCount, ae)
                        cb?.invoke(ErrorAdTask(ae), null)
                        return
                    } catch (ex: Exception) {
                        val ae2: AdError = LoadError(exceptionMessage(ex))
                        Logger.logError(m1.a(""), m1.a("") + adName + m1.a("") + ae2.msg)
                        cache.onRetryFailed(Exception(ae2.msg))
                        b.a(spec, reqId, raw, stored, cache.retryCount, ae2)
                        cb?.invoke(ErrorAdTask(ae2.msg), null)
                    }
                }
            })
        } catch (ex: Exception) {
            f.a(ex, e.a("", StringBuilder(), adName).append(m1.a("")), Logger, m1.a(""))
            cb?.invoke(ErrorAdTask(exceptionMessage(ex)), null)
        }
    }
}
