package unnamed

import okhttp3.Callback
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/** POSTs a body with headers and answers through the callback. */
object HttpSender {
    private val client = OkHttpClient()

    fun send(url: String, body: RequestBody, headers: Headers?, callback: Callback) {
        val request = Request.Builder().url(url).post(body).apply { headers?.let { headers(it) } }.build()
        client.newCall(request).enqueue(callback)
    }
}
