/*
 * Holds the ConstraintLayout root of the fragment_measure_explain layout and its seven child
 * views, each found once by ID. inflate builds the tree from that layout and passes its root to
 * bind. bind looks up every child in declaration order and only then calls the private
 * constructor; otherwise it throws, naming the first absent ID. getRoot returns the root for the
 * host to display.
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

public final class FragmentMeasureExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMeasureExample;

  /**
   * This field is typed as the library's SuperTextView rather than TextView, so the lookup in bind
   * returns it as that type.
   */
  @NonNull
  public final SuperTextView tvMeasureTo;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvText3;

  @NonNull
  public final TextView tvTitle;

  private FragmentMeasureExplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMeasureExample,
      @NonNull SuperTextView tvMeasureTo, @NonNull TextView tvText1, @NonNull TextView tvText2,
      @NonNull TextView tvText3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMeasureExample = ivMeasureExample;
    this.tvMeasureTo = tvMeasureTo;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasureExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasureExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root rather than the parent.
    // The view is added to the parent afterwards, and only when asked.
    View root = inflater.inflate(R.layout.fragment_measure_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasureExplainBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    // If one child is missing, none of the later children are looked up. The exception names only
    // that first ID.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_measure_example;
      ImageView ivMeasureExample = ViewBindings.findChildViewById(rootView, id);
      if (ivMeasureExample == null) {
        break missingId;
      }

      id = R.id.tv_measure_to;
      SuperTextView tvMeasureTo = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureTo == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tv_text3;
      TextView tvText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so bind requires a ConstraintLayout at the top of the
      // passed view.
      return new FragmentMeasureExplainBinding((ConstraintLayout) rootView, ivBack, ivMeasureExample,
          tvMeasureTo, tvText1, tvText2, tvText3, tvTitle);
    }
    // Throwing instead of returning a partial binding means callers never have to null-check a
    // public field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
