/*
 * Provides three coroutine entry points: withContext, launchCoroutine and asyncCoroutine.
 * withContext merges the given context into the caller's and picks how to start the block from
 * what changed. If nothing changed, the block starts undispatched in the caller's frame. If only
 * non-interceptor elements changed, it still starts undispatched, but thread context is swapped
 * around the start. If the interceptor differs, it starts a cancellable coroutine and hands back
 * its result. launchCoroutine and asyncCoroutine build a coroutine from the scope's context,
 * choosing a lazy or eager class from the start mode.
 */
@file:JvmMultifileClass
@file:JvmName("CoroutineBuilders")

package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// --- suspend ---

public suspend fun <T> withContext(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): T = suspendCoroutineUninterceptedOrReturn sc@ { uCont ->
    
    val oldContext = uCont.context
    // The merged context is compared by identity below, so an empty or redundant context yields
    // the cheapest path.
    val newContext = oldContext.mergeContext(context)
    
    // #1) 检查新的上下文
    DebugChecks.checkContext(newContext)
    
    // #2) 如果没有改变，大家的Dispatcher还是相通的
    if (newContext === oldContext) {
        val coroutine =
            UndispatchedCoroutine(newContext, uCont)
        return@sc coroutine.startUndispatchedOrReturn(coroutine, block)
    }
    
    // #3) 如果改变了，但调度员没有改变
    if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
        val coroutine =
            ThreadLocalCoroutine(newContext, uCont)
        
        // 先切换线程上下文，执行完再恢复
        val context = coroutine.context
        // The returned state must go back to restoreThreadContext2, and the finally block ensures
        // the caller's thread context returns even if the block throws.
        val state = updateThreadContext2(context, null)
        try {
            return@sc coroutine.startUndispatchedOrReturn(coroutine, block)
        } finally {
            restoreThreadContext2(context, state)
        }
    } else {
        // 调度员改变的话，只能新建
        val coroutine =
            BlockingCoroutine(newContext, uCont)
        
        block.startCancellable(coroutine, coroutine)
        // getResult must yield either the value or the suspension marker that
        // suspendCoroutineUninterceptedOrReturn expects.
        return@sc coroutine.getResult()
    }
}


// --- start ---

public fun CoroutineScope.launchCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): ImageRequest {
    val newContext = newCoroutineContext(context)
    // A lazy start keeps the block inside the coroutine so it runs only when started later.
    val coroutine = if (start.isLazy()) {
        LazyCoroutine(newContext, block)
    } else {
        StandardCoroutine(newContext, true)
    }
    
    // The coroutine is passed as both the receiver and the completion of the block.
    coroutine.start(start, coroutine, block)
    return coroutine
}


// --- start async ---

public fun <T> CoroutineScope.asyncCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
): CoroutineJob {
    val newContext = newCoroutineContext(context)
    val coroutine = if (start.isLazy()) {
        LazyDeferred(newContext, block)
    } else {
        AbstractDeferred(newContext, true)
    }
    
    // Same start pattern as launchCoroutine, but with deferred classes so the block's value can be
    // read back.
    coroutine.start(start, coroutine, block)
    return coroutine
}
