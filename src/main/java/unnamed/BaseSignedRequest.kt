package unnamed

import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders

/** A request signed over its body and time: subclasses give the header names, this the sign and headers. */
abstract class BaseSignedRequest(
    private val body: String,
    private val time: Long,
    private val extra: HashMap<String, String>? = null
) {
    abstract fun headerMap(): Map<String, String>

    fun getCurrentTime(): Long = time

    fun getFinalSign(): String = KeyHasher.hash(body + time)

    val headers: Headers
        get() = (headerMap() + (extra ?: emptyMap())).toHeaders()
}
