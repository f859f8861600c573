/*
 * Binds the notification_permanent_island layout, whose RelativeLayout root holds three image
 * views and three text views. Both inflate overloads end in bind, which finds each child by ID and
 * throws, naming the first one missing.
 */
package com.health.care.follower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.health.care.follower.R;

/**
 * Typed handles to the views of R.layout.notification_permanent_island. bind is the only way to
 * build one, so all six fields are non-null.
 */
public final class NotificationPermanentIslandBinding implements ViewBinding {
  /**
   * The RelativeLayout returned by getRoot. bind casts the root to this type, so a layout with a
   * different top view fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvBtnText;

  @NonNull
  public final TextView tvDescription;

  /**
   * Called only from bind, after all six lookups have returned non-null views.
   */
  private NotificationPermanentIslandBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivBtn, @NonNull ImageView ivLogo,
      @NonNull TextView tvAppName, @NonNull TextView tvBtnText, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBtn = ivBtn;
    this.ivLogo = ivLogo;
    this.tvAppName = tvAppName;
    this.tvBtnText = tvBtnText;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the view tree without a parent; the caller attaches it.
   */
  @NonNull
  public static NotificationPermanentIslandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPermanentIslandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view below keeps the parent's layout params while
    // deciding attachment separately.
    View root = inflater.inflate(R.layout.notification_permanent_island, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPermanentIslandBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_btn;
      ImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_btn_text;
      TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast is done only here, after every child was found. A missing child is therefore
      // reported before a wrong root type is.
      return new NotificationPermanentIslandBinding((RelativeLayout) rootView, ivBg, ivBtn, ivLogo,
          tvAppName, tvBtnText, tvDescription);
    }
    // id holds the last ID tried, which is the one that was not found. With iv_logo absent, the
    // message names iv_logo even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
