/*
 * Wraps the item_heart_status layout, whose ConstraintLayout root must contain one SuperTextView
 * with id tv_status. inflate turns the layout into views and calls bind, which either returns a
 * holder with both fields set or throws naming the missing id.
 */
package com.health.care.follower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.health.care.follower.R;

/**
 * Binding for R.layout.item_heart_status. Its only required child is tvStatus, a SuperTextView.
 */
public final class ItemHeartStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView tvStatus;

  private ItemHeartStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView tvStatus) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params; the view is added to parent separately
    // when attachToParent is true, so bind always gets the item root.
    View root = inflater.inflate(R.layout.item_heart_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartStatusBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_status;
      // A view under tv_status that is not a SuperTextView fails here with ClassCastException, not
      // with the missing-view error.
      SuperTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemHeartStatusBinding((ConstraintLayout) rootView, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With a single lookup, the message can only ever name tv_status.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
