/*
 * A FrameLayout that swallows any Exception thrown while it passes visibility and window focus
 * changes down its view tree. @Keep stops code shrinking from removing or renaming the class.
 */
package com.bradetro.sdk.ad.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public final class APAdNativeAdContainer extends FrameLayout {
    public APAdNativeAdContainer(@NonNull Context context) {
        super(context);
    }

    public APAdNativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public APAdNativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void dispatchVisibilityChanged(View changedView, int visibility) {
        // Any Exception from the superclass dispatch is dropped, including one thrown by a child's
        // handler, so later children may miss the change. Errors still propagate.
        try { super.dispatchVisibilityChanged(changedView, visibility); } catch (Exception ignore) {}
    }

    @Override
    public final void dispatchWindowFocusChanged(boolean hasFocus) {
        // Window focus gets the same handling: an Exception during dispatch is swallowed, and any
        // children not yet reached stay unnotified.
        try { super.dispatchWindowFocusChanged(hasFocus); } catch (Exception ignore) {}
    }
}
