/*
 * Wraps a response whose body is already in memory. It copies status, headers, timing and version
 * from origin and serves the bytes through a new channel, so the body can be read again.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class ByteArrayHttpResponse(
    override val call: HttpClientCall,
    body: ByteArray,
    origin: HttpResponseBase
) : HttpResponseBase() {

    private val job: JobHandle = JobFactory.create()

    override val status: HttpStatusCode = origin.status
    override val headers: Headers2 = origin.headers
    override val requestTime: GMTDate = origin.requestTime
    override val responseTime: GMTDate = origin.responseTime
    override val version: HttpProtocolVersion = origin.version

    /**
     * Adds this response's own job to the context taken from origin.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext.plus(job)
    override val content: ByteReadChannel = ByteChannels.create(body)
}
