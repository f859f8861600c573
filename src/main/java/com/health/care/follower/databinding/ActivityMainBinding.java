/*
 * Wraps a layout whose root is a ConstraintLayout. inflate builds the view tree and hands its root
 * to bind. bind looks up three required child views by id and returns an instance that holds them
 * as typed final fields. Callers use getRoot for the tree and the public fields for the banner and
 * the two containers. The instance never looks its views up again, so it stays tied to the tree it
 * was built from.
 */
package com.health.care.follower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.health.care.follower.R;
import com.health.care.follower.widget.LoadingBannerView;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LoadingBannerView flBanner;

    @NonNull
    public final FrameLayout flBannerContainer;

    @NonNull
    public final FrameLayout flContainer;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingBannerView flBanner, @NonNull FrameLayout flBannerContainer, @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.flBanner = flBanner;
        this.flBannerContainer = flBannerContainer;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root receives no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, which bind
        // needs for its cast; attaching is done separately by addView. When attachToParent is
        // true, parent must be non-null, otherwise addView is called on null and throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so when a break leaves the block, id names
        // the first view that was missing. Checks run in declaration order and stop at the first
        // failure.
        missingId: {
            id = R.id.fl_banner;
            // findChildViewById returns null when the id is not found. The result is cast to the
            // declared type on assignment, so a view of another class under that id throws
            // ClassCastException.
            LoadingBannerView flBanner = ViewBindings.findChildViewById(rootView, id);
            if (flBanner == null) {
                break missingId;
            }

            id = R.id.fl_banner_container;
            FrameLayout flBannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (flBannerContainer == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new ActivityMainBinding((ConstraintLayout) rootView, flBanner,
                    flBannerContainer, flContainer);
        }
        // getResourceName turns the numeric id into a package:type/entry string for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
