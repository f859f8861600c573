/*
 * Binds the include_interstitial_lock_layout layout to three child views: an ImageView, a
 * SuperTextView and a TextView. inflate produces the tree and calls bind. bind finds each view by
 * ID under the root and builds the binding through the private constructor, or throws naming the
 * first ID that was absent.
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

import com.coorchice.library.SuperTextView;
import com.health.care.follower.R;

public final class IncludeInterstitialLockLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final SuperTextView tvLock;

  @NonNull
  public final TextView tvTips;

  /**
   * Private and called only from bind with views already found, so none of the three fields can be
   * null.
   */
  private IncludeInterstitialLockLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLock, @NonNull SuperTextView tvLock, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.tvLock = tvLock;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInterstitialLockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInterstitialLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; the flag below
    // adds it to parent by hand.
    View root = inflater.inflate(R.layout.include_interstitial_lock_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeInterstitialLockLayoutBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so that, after a break, the exception can name the
    // missing view.
    int id;
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      // Assigned as SuperTextView, so the layout must declare that type for tv_lock or the
      // assignment throws ClassCastException.
      SuperTextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all three lookups passed; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new IncludeInterstitialLockLayoutBinding((ConstraintLayout) rootView, ivLock, tvLock,
          tvTips);
    }
    // Resolves the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
