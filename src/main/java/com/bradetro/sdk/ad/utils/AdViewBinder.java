/*
 * Turns presses on an ad view into click reports that carry where the touch began and ended. bind
 * puts two listeners on the view. The touch listener writes the down and up points and the view's
 * size into one TouchMetrics owned by the binder. The click listener then passes that same object
 * to the callback.
 */
package com.bradetro.sdk.ad.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.bradetro.sdk.ad.api.TouchMetrics;

/**
 * Records where a view of a slot's ad is pressed and released, and hands the touch to the callback on a click.
 */
public final class AdViewBinder {
    public interface ClickCallback {
        void onClick(TouchMetrics touchMetrics);
    }

    public final String slotId;
    public final String placementId;
    private final ClickCallback callback;
    /**
     * One instance is shared by every bound view and every gesture, and each touch overwrites it.
     * The callback gets this object itself, so values it reads later may already belong to a newer
     * touch.
     */
    private final TouchMetrics touchMetrics = new TouchMetrics();

    public AdViewBinder(String slotId, String placementId, ClickCallback callback) {
        this.slotId = slotId;
        this.placementId = placementId;
        this.callback = callback;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bind(View view) {
        if (view == null) {
            return;
        }
        // Coordinates are relative to the view and cut to whole pixels. Returning false leaves the
        // event unconsumed, so the view's normal click handling still runs and fires the click
        // listener below.
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchMetrics.startX = (int) event.getX();
                touchMetrics.startY = (int) event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                touchMetrics.endX = (int) event.getX();
                touchMetrics.endY = (int) event.getY();
                touchMetrics.viewWidth = v.getWidth();
                touchMetrics.viewHeight = v.getHeight();
            }
            return false;
        });
        // The click comes after ACTION_UP, so the metrics hold the touch that just ended.
        view.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(touchMetrics);
            }
        });
    }
}
