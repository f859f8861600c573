package com.bradetro.sdk.ad.api;

import android.view.MotionEvent;
import android.view.View;

import com.bradetro.sdk.crypto.StringDecoder;

final class APIBaseAD$6 implements View.OnTouchListener {
    final APIBaseAD ad;
    final View view;
    final TouchMetrics metrics;

    public APIBaseAD$6(APIBaseAD ad, View view) {
        this.ad = ad;
        this.view = view;
        metrics = new TouchMetrics();
    }

    // Records the touch-down position and reports the click with its geometry on release.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                metrics.startX = (int) event.getX();
                metrics.startY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                boolean bypass = false;
                metrics.endX = (int) event.getX();
                metrics.endY = (int) event.getY();
                metrics.viewHeight = view.getHeight();
                metrics.viewWidth = view.getWidth();
                String tag = (String) v.getTag();
                if (tag != null && tag.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                    bypass = true;
                }
                return ad.handleClick(metrics, bypass);
        }
        return true;
    }
}
