/*
 * Small static helpers for views: measuring without constraints, removing a view from its parent,
 * enlarging a touch target, and making a scaled ImageView from a bitmap. A null view gives 0 or
 * does nothing, and a non-bitmap object gives a null view.
 */
package com.bradetro.sdk.core.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradetro.sdk.core.APCore;

/** View helpers: measuring, detaching, touch areas, and an image view sized to a box. */
public final class ViewHelper {

    private ViewHelper() {
    }

    public static int measureHeight(View view) {
        if (view == null) return 0;
        // UNSPECIFIED for both specs lets the view take its natural size. The result ignores the
        // parent's limits and can be larger than the view is drawn.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    public static int getViewHeight(View view) {
        return measureHeight(view);
    }

    public static int getViewWidth(View view) {
        if (view == null) return 0;
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    public static void removeSelfFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void detachFromParent(View view) {
        removeSelfFromParent(view);
    }

    public static void removeAllViews(ViewGroup group) {
        if (group != null) group.removeAllViews();
    }

    /** Widens the view's touch area by {@code size} pixels on each side. */
    public static void setTouchDelegate(final View view, final int size) {
        // The delegate goes on the parent, because a TouchDelegate passes touches that land on the
        // parent inside the widened rectangle to the child.
        final View parent = view == null ? null : (View) view.getParent();
        if (parent == null) return;
        // Posting defers the work until after layout, when getHitRect gives the view's real
        // position in the parent.
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            // A negative inset grows the rectangle: with size 10, a hit rect of 0,0,100,50 becomes
            // -10,-10,110,60.
            bounds.inset(-size, -size);
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }

    /** An image view of the bitmap, as large as fits in width x height with its aspect ratio kept. */
    public static View drawViewByAspectRatio(Object obj, float width, float height) {
        if (!(obj instanceof Bitmap)) return null;
        Bitmap bitmap = (Bitmap) obj;
        // The smaller ratio makes the bitmap fit both sides. A 200x100 bitmap in a 100x100 box
        // gets min(0.5, 1.0) = 0.5 and becomes a 100x50 view.
        float scale = Math.min(width / bitmap.getWidth(), height / bitmap.getHeight());
        ImageView view = new ImageView(APCore.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageBitmap(bitmap);
        // The cast to int drops fractional pixels, so a side can come out up to one pixel short of
        // the box.
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale)));
        return view;
    }
}
