/*
 * Wraps a layout with a FrameLayout root and a single required LottieAnimationView. inflate
 * creates the views and hands the root to bind, which throws NullPointerException naming the id if
 * that child is absent.
 */
package com.health.care.follower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.health.care.follower.R;

public final class DialogLoadingBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView animationLoading;

    private DialogLoadingBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView animationLoading) {
        this.rootView = rootView;
        this.animationLoading = animationLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is neither given container layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate's return value as the layout's own root, which bind casts. parent
        // must be non-null when attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        // With only one required view, no labelled block is needed, and id stays in scope for the
        // error message.
        int id = R.id.animation_loading;
        LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
        if (animationLoading == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if rootView is not a FrameLayout.
        return new DialogLoadingBinding((FrameLayout) rootView, animationLoading);
    }
}
