/*
 * Top-level helpers: a channel-to-stream adapter, a lazily loaded shared serializer, and two lock
 * objects.
 */
@file:JvmName("ProtoSupport")

package unnamed

import java.io.InputStream

fun ReadableChannel.asInputStream(job: CoroutineJob?): InputStream =
    SourceInputStream(job, this)

fun getSerializer(): Serializer =
    getDefaultSerializer()

fun getDefaultSerializer(): Serializer =
    serializerLazy.value

@JvmField
val serializerLazy: Lazy<Serializer> = lazy {
    // This runs on first access to serializerLazy through either getter; Kotlin's default lazy is
    // synchronized, so it runs once.
    ImplementationLoader.load(ProtoModel::class.java)
}

@JvmField
val lock = Any()

@JvmField
val sharedLock = Any()
