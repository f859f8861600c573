/*
 * Binds the fragment_save_heart_record layout to typed references. inflate turns the layout into a
 * view tree, bind looks up fifteen child views by ID beneath its root, and the private constructor
 * stores them in public final fields. Calls flow from inflate to bind to the constructor, so an
 * instance exists only once every listed view was found, and each field can be read without a null
 * check. bind can also be called directly on a view tree inflated elsewhere. getRoot hands back
 * the ConstraintLayout at the top of the tree.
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
import com.ruffian.library.widget.RConstraintLayout;

public final class FragmentSaveHeartRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that bind received,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout clRecordContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final SuperTextView superTextView;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRecordAge;

  @NonNull
  public final TextView tvRecordAgeTitle;

  @NonNull
  public final TextView tvRecordBpm;

  @NonNull
  public final TextView tvRecordGender;

  @NonNull
  public final TextView tvRecordGenderTitle;

  @NonNull
  public final SuperTextView tvRecordSave;

  @NonNull
  public final TextView tvRecordStatus;

  @NonNull
  public final TextView tvRecordStatusTitle;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance. Arguments are matched by position, so
   * their order here must stay in step with the call at the end of bind; two SuperTextView and
   * many TextView parameters sit side by side, and a swap would still compile.
   */
  private FragmentSaveHeartRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RConstraintLayout clRecordContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivRecord, @NonNull SuperTextView superTextView,
      @NonNull TextView tvRecord, @NonNull TextView tvRecordAge, @NonNull TextView tvRecordAgeTitle,
      @NonNull TextView tvRecordBpm, @NonNull TextView tvRecordGender,
      @NonNull TextView tvRecordGenderTitle, @NonNull SuperTextView tvRecordSave,
      @NonNull TextView tvRecordStatus, @NonNull TextView tvRecordStatusTitle,
      @NonNull TextView tvRecordTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRecordContainer = clRecordContainer;
    this.ivBack = ivBack;
    this.ivRecord = ivRecord;
    this.superTextView = superTextView;
    this.tvRecord = tvRecord;
    this.tvRecordAge = tvRecordAge;
    this.tvRecordAgeTitle = tvRecordAgeTitle;
    this.tvRecordBpm = tvRecordBpm;
    this.tvRecordGender = tvRecordGender;
    this.tvRecordGenderTitle = tvRecordGenderTitle;
    this.tvRecordSave = tvRecordSave;
    this.tvRecordStatus = tvRecordStatus;
    this.tvRecordStatusTitle = tvRecordStatusTitle;
    this.tvRecordTime = tvRecordTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveHeartRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveHeartRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so inflate returns the layout's own
    // root rather than the parent; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_save_heart_record, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveHeartRecordBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the view
    // that was not found.
    int id;
    missingId: {
      // Each step sets id before its lookup. Lookups run in field order, and the first missing
      // view ends the search, so only that one is reported. ViewBindings.findChildViewById
      // searches the descendants of rootView, not rootView itself.
      id = R.id.cl_record_container;
      RConstraintLayout clRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRecordContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.super_text_view;
      SuperTextView superTextView = ViewBindings.findChildViewById(rootView, id);
      if (superTextView == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_age;
      TextView tvRecordAge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAge == null) {
        break missingId;
      }

      id = R.id.tv_record_age_title;
      TextView tvRecordAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAgeTitle == null) {
        break missingId;
      }

      id = R.id.tv_record_bpm;
      TextView tvRecordBpm = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordBpm == null) {
        break missingId;
      }

      id = R.id.tv_record_gender;
      TextView tvRecordGender = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordGender == null) {
        break missingId;
      }

      id = R.id.tv_record_gender_title;
      TextView tvRecordGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordGenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_record_save;
      SuperTextView tvRecordSave = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordSave == null) {
        break missingId;
      }

      id = R.id.tv_record_status;
      TextView tvRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordStatus == null) {
        break missingId;
      }

      id = R.id.tv_record_status_title;
      TextView tvRecordStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // view passed to bind is not a ConstraintLayout.
      return new FragmentSaveHeartRecordBinding((ConstraintLayout) rootView, clRecordContainer,
          ivBack, ivRecord, superTextView, tvRecord, tvRecordAge, tvRecordAgeTitle, tvRecordBpm,
          tvRecordGender, tvRecordGenderTitle, tvRecordSave, tvRecordStatus, tvRecordStatusTitle,
          tvRecordTime, tvTitle);
    }
    // Turns the numeric ID into its full resource name in the package:type/entry form, so the
    // message names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
