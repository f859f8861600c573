/*
 * Wraps a suspending block as a ChannelFlow whose collect runs that block on the collector, while
 * create rebuilds it with new context, capacity and overflow settings.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal open class BlockFlow<T>(
    @JvmField val block: suspend FlowCollector<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        BlockFlow(block, context, capacity, onBufferOverflow)
    
    /**
     * Each collect call runs the block again, with the collector as its receiver; the stored
     * context, capacity and overflow are not used in this path.
     */
    override suspend fun collect(collector: FlowCollector<T>)
        = collector.block()

    override fun toString() = "block[$block] -> ${super.toString()}"
}
