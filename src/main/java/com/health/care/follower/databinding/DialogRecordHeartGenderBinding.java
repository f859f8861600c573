/*
 * Wraps the views of the dialog_record_heart_gender layout in final, typed fields: a close
 * ImageView, a save SuperTextView, a title TextView and a WheelPicker under an RConstraintLayout
 * root. Either inflate overload inflates the layout and hands the result to bind. bind finds each
 * child by id, throws if any is absent and otherwise calls the private constructor.
 */
package com.health.care.follower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.coorchice.library.SuperTextView;
import com.health.care.follower.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class DialogRecordHeartGenderBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SuperTextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelPicker wheelView;

  /**
   * Private, so every instance comes from bind after all four children were found.
   */
  private DialogRecordHeartGenderBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull SuperTextView tvSave, @NonNull TextView tvTitle,
      @NonNull WheelPicker wheelView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordHeartGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordHeartGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the returned root is always the layout root;
    // parent must not be null when attachToParent is true, since addView runs on it.
    View root = inflater.inflate(R.layout.dialog_record_heart_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordHeartGenderBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checks run in id order iv_close, tv_save, tv_title, wheel_view, so a layout lacking both
      // iv_close and tv_title fails naming iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.wheel_view;
      WheelPicker wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Requires the root view to be an RConstraintLayout; a different root type ends in
      // ClassCastException.
      return new DialogRecordHeartGenderBinding((RConstraintLayout) rootView, ivClose, tvSave,
          tvTitle, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
