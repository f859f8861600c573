/*
 * Tracks whether a target view has been exposed on screen, and whether this zero-size view is
 * shown or hidden, and reports both to one ViewShowStateListener. Window attach and detach
 * callbacks raise the show and hide events. They also start or stop a main-looper handler that
 * re-checks the target every second. The checks stop once ViewUtils.isExposed passes while a
 * listener is set, and exposure is then reported once. No check is scheduled until
 * setShouldCheckExposureState(true) has been called.
 */
package com.bradetro.sdk.ad.utils;

import com.bradetro.sdk.crypto.StringDecoder;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bradetro.sdk.core.utils.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ExposureView extends View {
    private static final int MSG_CHECK = 1;
    /**
     * Starts true, meaning the next event to report is shown; notifyShown flips it to false and
     * notifyHidden flips it back, so the two callbacks strictly alternate and a hide before any
     * show is dropped.
     */
    private final AtomicBoolean shownState = new AtomicBoolean(true);
    boolean attached;
    ViewShowStateListener listener;
    // Log tag is made unique per instance by appending the hash code
    String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + hashCode();
    /**
     * Set by setShouldCheckExposureState(true) so the first check runs even while detached; every
     * check clears it, so later retries stop once the view is not attached.
     */
    boolean needsCheck = false;
    /**
     * Set true after onViewExposed is delivered; later checks see it and cancel instead of
     * reporting again.
     */
    boolean exposed = false;
    /**
     * Checks run on the main looper, so ViewUtils.isExposed and the listener callbacks happen on
     * the UI thread; message code 1 has the same value as MSG_CHECK.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(@NonNull Message message) {
            ExposureView view = ExposureView.this;
            if (message.what == 1) {
                LogUtils.i(view.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (view.exposed) {
                    LogUtils.i(view.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    view.cancelChecks();
                    return;
                }
                // Example: if checking is enabled before attach, needsCheck is true so this check
                // goes on; if the target is not exposed a retry is posted, and on that retry
                // needsCheck is false and attached is still false, so polling stops here.
                if (!view.attached && !view.needsCheck) {
                    LogUtils.i(view.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    view.cancelChecks();
                    return;
                }
                // Exposure alone is not enough: without a listener the result would be lost, so
                // the check keeps retrying every 1000 ms until a listener is set.
                if (ViewUtils.isExposed(view.targetView, 20)) {
                    if (view.listener != null) {
                        LogUtils.i(view.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Pending retries are cleared before the callback, so no queued message
                        // re-checks while the listener runs.
                        view.cancelChecks();
                        view.listener.onViewExposed(view.targetView);
                        view.exposed = true;
                    } else {
                        LogUtils.i(view.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        view.handler.sendEmptyMessageDelayed(1, 1000L);
                    }
                } else {
                    LogUtils.i(view.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    view.handler.sendEmptyMessageDelayed(1, 1000L);
                }
                view.needsCheck = false;
            }
        }
    };
    /**
     * The view whose exposure is measured; this ExposureView itself only supplies lifecycle
     * callbacks.
     */
    final View targetView;
    /**
     * Gate for scheduleCheck: attaching alone never starts polling unless this is true.
     */
    private boolean shouldCheckExposure;

    public ExposureView(Context context, View targetView, String extraTag) {
        super(context);
        this.targetView = targetView;
        // Zero-by-zero layout params keep this view from taking space in the parent that hosts it.
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        tag = tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraTag;
    }

    private void notifyShown() {
        if (this.shownState.getAndSet(false)) {
            ViewShowStateListener listener = this.listener;
            if (listener != null) {
                listener.onViewShown();
            }
        }
    }

    private void notifyHidden() {
        if (!this.shownState.getAndSet(true)) {
            ViewShowStateListener listener = this.listener;
            if (listener != null) {
                listener.onViewHidden();
            }
        }
    }

    /**
     * Posts a check to run on the next main-loop pass, but only when exposure checking is enabled.
     */
    private void scheduleCheck() {
        if (this.shouldCheckExposure) {
            this.handler.sendEmptyMessage(MSG_CHECK);
        }
    }

    /**
     * Same decision sequence as the handler's message path, run directly on the calling thread
     * instead of through the queue.
     */
    private void checkExposure() {
        LogUtils.i(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.exposed) {
            LogUtils.i(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            cancelChecks();
            return;
        }
        if (!this.attached && !this.needsCheck) {
            LogUtils.i(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            cancelChecks();
            return;
        }
        View view = this.targetView;
        if (ViewUtils.isExposed(view, 20)) {
            if (this.listener != null) {
                LogUtils.i(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                cancelChecks();
                this.listener.onViewExposed(view);
                this.exposed = true;
            } else {
                LogUtils.i(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.handler.sendEmptyMessageDelayed(MSG_CHECK, 1000L);
            }
        } else {
            LogUtils.i(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.handler.sendEmptyMessageDelayed(MSG_CHECK, 1000L);
        }
        this.needsCheck = false;
    }

    /**
     * Passing null removes every pending message and callback on this handler, which ends the
     * whole retry chain.
     */
    public final void cancelChecks() {
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.i(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // attached is set before scheduling so the first check does not stop on the detached
        // branch.
        this.attached = true;
        scheduleCheck();
        notifyShown();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing attached and the queue stops polling; a later reattach restarts it only if
        // checking is still enabled.
        this.attached = false;
        cancelChecks();
        notifyHidden();
        LogUtils.i(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        notifyShown();
    }

    @Override
    public final void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        notifyHidden();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ViewShowStateListener listener = this.listener;
        if (listener != null) {
            listener.onFocusChanged(hasFocus);
        }
    }

    public final void setShouldCheckExposureState(boolean shouldCheck) {
        this.shouldCheckExposure = shouldCheck;
        // Disabling cancels pending checks but leaves needsCheck and exposed as they are.
        if (!shouldCheck) {
            cancelChecks();
            return;
        }
        if (shouldCheck) {
            this.needsCheck = true;
            scheduleCheck();
        }
    }

    public final void setViewShowStateChangeListener(ViewShowStateListener listener) {
        this.listener = listener;
    }

    /**
     * Handles a message the same way as the handler's handleMessage, ignoring any message code
     * other than MSG_CHECK.
     */
    private void handleCheckMessage(Message message) {
        if (message.what == MSG_CHECK) {
            LogUtils.i(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (this.exposed) {
                LogUtils.i(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                cancelChecks();
                return;
            }
            if (!this.attached && !this.needsCheck) {
                LogUtils.i(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                cancelChecks();
                return;
            }
            View view = this.targetView;
            if (ViewUtils.isExposed(view, 20)) {
                if (this.listener != null) {
                    LogUtils.i(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    cancelChecks();
                    this.listener.onViewExposed(view);
                    this.exposed = true;
                } else {
                    LogUtils.i(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.handler.sendEmptyMessageDelayed(MSG_CHECK, 1000L);
                }
            } else {
                LogUtils.i(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.handler.sendEmptyMessageDelayed(MSG_CHECK, 1000L);
            }
            this.needsCheck = false;
        }
    }

    /**
     * Callbacks for the main-thread events reported by ExposureView; onViewExposed receives the
     * target view, not the ExposureView.
     */
    public interface ViewShowStateListener {
        void onFocusChanged(boolean hasFocus);

        void onViewExposed(View view);

        void onViewHidden();

        void onViewShown();
    }
}
