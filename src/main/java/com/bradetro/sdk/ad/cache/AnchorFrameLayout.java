/*
 * A FrameLayout that takes the on-screen offset and size of a given container, stores the offset
 * in anchor and is later placed through margins by setPosition. The constructor and anchorToView
 * both read the container's global visible offset into anchor and copy its width and height into
 * layout params; anchorToPoint then moves the view to that stored offset. setZoom scales both axes
 * evenly.
 */
package com.bradetro.sdk.ad.cache;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

public final class AnchorFrameLayout extends FrameLayout {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Screen offset of the container's visible rectangle, filled by getGlobalVisibleRect; stays
     * (0, 0) when no container is given.
     */
    public final Point anchor;
    private int pointX;
    private int pointY;

    public AnchorFrameLayout(@NonNull Context context, ViewGroup group) {
        super(context);
        this.anchor = new Point();
        this.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (group != null) {
            group.getGlobalVisibleRect(new Rect(), this.anchor);
            LogUtils.d(AnchorFrameLayout.logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), group, group.getHeight(), group.getWidth(), this.anchor.x, this.anchor.y));
            // Layout params must be set before setPosition, which copies them.
            this.setLayoutParams(new ViewGroup.LayoutParams(group.getWidth(), group.getHeight()));
        }
    }

    private void anchorToView(ViewGroup group) {
        this.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (group != null) {
            group.getGlobalVisibleRect(new Rect(), this.anchor);
            LogUtils.d(AnchorFrameLayout.logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), group, group.getHeight(), group.getWidth(), this.anchor.x, this.anchor.y));
            this.setLayoutParams(new ViewGroup.LayoutParams(group.getWidth(), group.getHeight()));
        }
    }

    /**
     * Last x passed to setPosition; 0 until it is first called.
     */
    public final int getPointX() {
        return this.pointX;
    }

    public final int getPointY() {
        return this.pointY;
    }

    public final void setZoom(float zoom) {
        this.setScaleX(zoom);
        this.setScaleY(zoom);
    }

    private void anchorToPoint() {
        this.setPosition(this.anchor.x, this.anchor.y);
    }

    /**
     * Copies the current size into margin params; example: width 300 and x 10 give margins left
     * 10, right 310. The unqualified LayoutParams is FrameLayout's, so the result fits a
     * FrameLayout parent.
     */
    public final void setPosition(int x, int y) {
        this.pointX = x;
        this.pointY = y;
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(this.getLayoutParams());
        params.setMargins(x, y, params.width + x, params.height + y);
        this.setLayoutParams(new LayoutParams(params));
    }
}
