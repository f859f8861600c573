/*
 * Binds the dialog_record_heart_status layout to typed fields: a close ImageView, a RecyclerView
 * for the status list, a save SuperTextView and a title TextView under an RConstraintLayout root.
 * The inflate overloads inflate the layout and delegate to bind, which resolves every child by id
 * once and passes them to the private constructor.
 */
package com.health.care.follower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.health.care.follower.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class DialogRecordHeartStatusBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only the RecyclerView itself is held here; no adapter or layout manager is set on it by this
   * class.
   */
  @NonNull
  public final RecyclerView rvStatusList;

  @NonNull
  public final SuperTextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private DialogRecordHeartStatusBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvStatusList,
      @NonNull SuperTextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvStatusList = rvStatusList;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordHeartStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordHeartStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent and false, so the root is never attached; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_record_heart_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordHeartStatusBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order is iv_close, rv_status_list, tv_save, tv_title; id always holds the id being
      // tried, so a layout missing rv_status_list and tv_save reports rv_status_list.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_status_list;
      RecyclerView rvStatusList = ViewBindings.findChildViewById(rootView, id);
      if (rvStatusList == null) {
        break missingId;
      }

      id = R.id.tv_save;
      SuperTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root view to be an RConstraintLayout; a different root type ends in
      // ClassCastException.
      return new DialogRecordHeartStatusBinding((RConstraintLayout) rootView, ivClose, rvStatusList,
          tvSave, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
