/*
 * Keeps the image target and request delegate for one View and reacts to that view's attach and
 * detach. Attaching restarts the stored delegate, and detaching disposes of it. getOrCreateTarget
 * reuses the target only after a fresh attach. Otherwise it cancels any pending clear and builds a
 * new target. Only clear and getOrCreateTarget are synchronized.
 */
package unnamed

import android.view.View
import coil.request.ViewTargetRequestDelegate

internal class ViewAttachListener(private val view: View) : View.OnAttachStateChangeListener {

    private var target: ViewTarget? = null
    private var job: CoroutineJob? = null
    private var requestDelegate: ViewTargetRequestDelegate? = null

    /**
     * Set by an attach that found a delegate, and reset when getOrCreateTarget reuses the target.
     */
    private var attached = false

    @Synchronized fun clear() {
        job?.cancel()
        // The delegate is dropped in a job on the immediate main dispatcher, so a following
        // getOrCreateTarget can cancel it first.
        job = CoroutineBuilders.launch(AppDispatchers.scope, Dispatchers.main().immediate) {
            setRequestDelegate(null)
        }
        target = null
    }

    override fun onViewAttachedToWindow(view: View) {
        // With no delegate, attached stays false, so the next getOrCreateTarget builds a new
        // target.
        val requestDelegate = requestDelegate ?: return
        this.attached = true
        requestDelegate.restart()
    }

    override fun onViewDetachedFromWindow(view: View) {
        requestDelegate?.dispose()
    }

    fun setRequestDelegate(requestDelegate: ViewTargetRequestDelegate?) {
        // Disposing of the old delegate first keeps at most one active; passing null only disposes
        // of it.
        this.requestDelegate?.dispose()
        this.requestDelegate = requestDelegate
    }

    @Synchronized
    fun getOrCreateTarget(request: ImageRequest): ViewTarget {
        val target = this.target
        if (target != null && ViewUtils.isAttached() && attached) {
            // Reset so each reuse needs another attach; without it, stale targets would keep being
            // restarted.
            attached = false
            target.start(request)
            return target
        } else {
            // Cancels a pending clear so it cannot null the delegate after the new target exists.
            job?.cancel()
            job = null

            val target = ViewTarget(view, request)
            this.target = target
            return target
        }
    }
}
