/*
 * Gives typed access to the views of the dialog_record_heart_age layout: a close ImageView, a save
 * SuperTextView, a title TextView and a WheelPicker, all under an RConstraintLayout root. Both
 * inflate overloads end in bind, which looks each view up once and stores it in a final field. A
 * view tree inflated elsewhere can also be wrapped by calling bind directly.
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

/**
 * 心脏 年龄
 */
public final class DialogRecordHeartAgeBinding implements ViewBinding {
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

  private DialogRecordHeartAgeBinding(@NonNull RConstraintLayout rootView,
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
  public static DialogRecordHeartAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordHeartAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root while parent still
    // supplies layout params; with attachToParent true, parent must be non-null because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.dialog_record_heart_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordHeartAgeBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup and the lookups run iv_close, tv_save, tv_title,
      // wheel_view, so with tv_save and wheel_view both absent the exception names tv_save.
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

      // The root itself must be an RConstraintLayout, otherwise this cast throws
      // ClassCastException instead of the missing-view message.
      return new DialogRecordHeartAgeBinding((RConstraintLayout) rootView, ivClose, tvSave, tvTitle,
          wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
