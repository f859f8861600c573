/*
 * Binds the fragment_blood_pressure layout, whose root is a plain ConstraintLayout, to 25 typed
 * fields. These cover a BloodPressureIndicateView, three RConstraintLayout groups, three
 * CustomWheelView pickers named sys, dia and bpm, value and status TextViews, a SuperTextView save
 * button and several background views. The inflate overloads inflate the layout and pass its root
 * to bind, which looks up every child by id in a fixed order and either throws on the first absent
 * one or builds the instance through the private constructor. The class only holds references: it
 * sets no text, values or listeners on any view.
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
import com.health.care.follower.widget.BloodPressureIndicateView;
import com.health.care.follower.widget.CustomWheelView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RView;

/**
 * 血压
 */
public final class FragmentBloodPressureBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as ConstraintLayout; the cast in bind is what guarantees
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A widget from the project's widget package; this class only stores the reference and passes no
   * data to it.
   */
  @NonNull
  public final BloodPressureIndicateView bloodPressureIndication;

  /**
   * clStatus, clStatusValue and clTime are found by id anywhere under the root, not only among its
   * direct children, so they may sit at any nesting depth.
   */
  @NonNull
  public final RConstraintLayout clStatus;

  @NonNull
  public final RConstraintLayout clStatusValue;

  @NonNull
  public final RConstraintLayout clTime;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBloodPressureStatus;

  /**
   * tvBpm pairs with tvBpmStatus, as tvDia with tvDiaStatus and tvSys with tvSysStatus; all six
   * are plain TextViews and are only stored here.
   */
  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvBpmStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDia;

  @NonNull
  public final TextView tvDiaStatus;

  @NonNull
  public final SuperTextView tvSave;

  @NonNull
  public final TextView tvStatusRange;

  @NonNull
  public final TextView tvSys;

  @NonNull
  public final TextView tvSysStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewBg1, viewBg2 and viewBg3 are typed as plain View, so bind accepts any widget carrying
   * those ids; only viewTimeBg needs to be an RView.
   */
  @NonNull
  public final View viewBg1;

  @NonNull
  public final View viewBg2;

  @NonNull
  public final View viewBg3;

  @NonNull
  public final RView viewTimeBg;

  /**
   * The three CustomWheelView fields share one type, so the compiler cannot catch a swap between
   * the sys, dia and bpm wheels in the constructor call.
   */
  @NonNull
  public final CustomWheelView wheelViewBpm;

  @NonNull
  public final CustomWheelView wheelViewDia;

  @NonNull
  public final CustomWheelView wheelViewSys;

  /**
   * Takes the root plus 25 views in the alphabetical order of their ids; twelve plain TextView
   * parameters sit side by side, so the argument order must be kept exactly when a view is added
   * or removed.
   */
  private FragmentBloodPressureBinding(@NonNull ConstraintLayout rootView,
      @NonNull BloodPressureIndicateView bloodPressureIndication,
      @NonNull RConstraintLayout clStatus, @NonNull RConstraintLayout clStatusValue,
      @NonNull RConstraintLayout clTime, @NonNull ImageView ivBack,
      @NonNull TextView tvBloodPressureStatus, @NonNull TextView tvBpm,
      @NonNull TextView tvBpmStatus, @NonNull TextView tvDate, @NonNull TextView tvDia,
      @NonNull TextView tvDiaStatus, @NonNull SuperTextView tvSave,
      @NonNull TextView tvStatusRange, @NonNull TextView tvSys, @NonNull TextView tvSysStatus,
      @NonNull TextView tvTime, @NonNull TextView tvTimeTitle, @NonNull TextView tvTitle,
      @NonNull View viewBg1, @NonNull View viewBg2, @NonNull View viewBg3,
      @NonNull RView viewTimeBg, @NonNull CustomWheelView wheelViewBpm,
      @NonNull CustomWheelView wheelViewDia, @NonNull CustomWheelView wheelViewSys) {
    this.rootView = rootView;
    this.bloodPressureIndication = bloodPressureIndication;
    this.clStatus = clStatus;
    this.clStatusValue = clStatusValue;
    this.clTime = clTime;
    this.ivBack = ivBack;
    this.tvBloodPressureStatus = tvBloodPressureStatus;
    this.tvBpm = tvBpm;
    this.tvBpmStatus = tvBpmStatus;
    this.tvDate = tvDate;
    this.tvDia = tvDia;
    this.tvDiaStatus = tvDiaStatus;
    this.tvSave = tvSave;
    this.tvStatusRange = tvStatusRange;
    this.tvSys = tvSys;
    this.tvSysStatus = tvSysStatus;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTitle = tvTitle;
    this.viewBg1 = viewBg1;
    this.viewBg2 = viewBg2;
    this.viewBg3 = viewBg3;
    this.viewTimeBg = viewTimeBg;
    this.wheelViewBpm = wheelViewBpm;
    this.wheelViewDia = wheelViewDia;
    this.wheelViewSys = wheelViewSys;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach so it returns the layout root; addView then
    // attaches manually, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_blood_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodPressureBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow the alphabetical id order from blood_pressure_indication to wheel_view_sys;
      // for example, with tv_dia and wheel_view_sys both missing, the block exits right after
      // tv_dia and id still holds tv_dia.
      id = R.id.blood_pressure_indication;
      BloodPressureIndicateView bloodPressureIndication = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureIndication == null) {
        break missingId;
      }

      id = R.id.cl_status;
      RConstraintLayout clStatus = ViewBindings.findChildViewById(rootView, id);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.cl_status_value;
      RConstraintLayout clStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (clStatusValue == null) {
        break missingId;
      }

      id = R.id.cl_time;
      RConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_blood_pressure_status;
      TextView tvBloodPressureStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressureStatus == null) {
        break missingId;
      }

      id = R.id.tv_bpm;
      TextView tvBpm = ViewBindings.findChildViewById(rootView, id);
      if (tvBpm == null) {
        break missingId;
      }

      id = R.id.tv_bpm_status;
      TextView tvBpmStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBpmStatus == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_dia;
      TextView tvDia = ViewBindings.findChildViewById(rootView, id);
      if (tvDia == null) {
        break missingId;
      }

      id = R.id.tv_dia_status;
      TextView tvDiaStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaStatus == null) {
        break missingId;
      }

      id = R.id.tv_save;
      SuperTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_status_range;
      TextView tvStatusRange = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusRange == null) {
        break missingId;
      }

      id = R.id.tv_sys;
      TextView tvSys = ViewBindings.findChildViewById(rootView, id);
      if (tvSys == null) {
        break missingId;
      }

      id = R.id.tv_sys_status;
      TextView tvSysStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSysStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg1;
      View viewBg1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg1 == null) {
        break missingId;
      }

      id = R.id.view_bg2;
      View viewBg2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg2 == null) {
        break missingId;
      }

      id = R.id.view_bg3;
      View viewBg3 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg3 == null) {
        break missingId;
      }

      id = R.id.view_time_bg;
      RView viewTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeBg == null) {
        break missingId;
      }

      id = R.id.wheel_view_bpm;
      CustomWheelView wheelViewBpm = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewBpm == null) {
        break missingId;
      }

      id = R.id.wheel_view_dia;
      CustomWheelView wheelViewDia = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewDia == null) {
        break missingId;
      }

      id = R.id.wheel_view_sys;
      CustomWheelView wheelViewSys = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewSys == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the cast needs the root to be a ConstraintLayout or
      // a subclass of it, otherwise ClassCastException is thrown.
      return new FragmentBloodPressureBinding((ConstraintLayout) rootView, bloodPressureIndication,
          clStatus, clStatusValue, clTime, ivBack, tvBloodPressureStatus, tvBpm, tvBpmStatus, tvDate,
          tvDia, tvDiaStatus, tvSave, tvStatusRange, tvSys, tvSysStatus, tvTime, tvTimeTitle,
          tvTitle, viewBg1, viewBg2, viewBg3, viewTimeBg, wheelViewBpm, wheelViewDia, wheelViewSys);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so the
    // message reads like Missing required view with ID: <package>:id/tv_dia, thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
