@file:JvmName("ExceptionMessageKt")
package unnamed

/** A throwable's message, or its class name when it has none. */
fun exceptionMessage(e: Throwable): String = e.message ?: e.javaClass.name
