/*
 * Wraps the item_tracker layout, a ConstraintLayout root holding a banner background image, a
 * banner title and a jump text view. The inflate overloads create the views and defer to bind,
 * which checks the three children in order and builds the holder only when every one is present.
 * Each field is final and non-null for the holder's lifetime.
 */
package com.health.care.follower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.health.care.follower.R;

/**
 * Binding for R.layout.item_tracker, holding ivBannerBg, tvBannerTitle and tvJump as required
 * children.
 */
public final class ItemTrackerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannerBg;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvJump;

  private ItemTrackerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBannerBg,
      @NonNull TextView tvBannerTitle, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.ivBannerBg = ivBannerBg;
    this.tvBannerTitle = tvBannerTitle;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root, not parent; the manual addView that
    // follows is the only way the view gets attached.
    View root = inflater.inflate(R.layout.item_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackerBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_banner_bg;
      ImageView ivBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerBg == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // Reached only if the banner image and title were found; if tv_jump is missing, id stays
      // R.id.tv_jump and the exception names it.
      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      return new ItemTrackerBinding((ConstraintLayout) rootView, ivBannerBg, tvBannerTitle, tvJump);
    }
    // Resolves the numeric id to its package:type/entry resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
