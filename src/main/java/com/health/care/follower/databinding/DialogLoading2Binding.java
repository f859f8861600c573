/*
 * Turns a layout whose root is a FrameLayout into an object that exposes two LottieAnimationView
 * children. inflate builds the tree and passes its root to bind. bind finds both animations by id
 * and throws NullPointerException naming the first one that is missing.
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

public final class DialogLoading2Binding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView animationGou;

    @NonNull
    public final LottieAnimationView animationXinxin;

    private DialogLoading2Binding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView animationGou, @NonNull LottieAnimationView animationXinxin) {
        this.rootView = rootView;
        this.animationGou = animationGou;
        this.animationXinxin = animationXinxin;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoading2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root receives no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoading2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout's own root instead of parent, so bind can cast it.
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.dialog_loading2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoading2Binding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view.
        // animation_gou is checked first, so when both are absent only animation_gou is reported.
        missingId: {
            id = R.id.animation_gou;
            LottieAnimationView animationGou = ViewBindings.findChildViewById(rootView, id);
            if (animationGou == null) {
                break missingId;
            }

            id = R.id.animation_xinxin;
            LottieAnimationView animationXinxin = ViewBindings.findChildViewById(rootView, id);
            if (animationXinxin == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a FrameLayout.
            return new DialogLoading2Binding((FrameLayout) rootView, animationGou, animationXinxin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
