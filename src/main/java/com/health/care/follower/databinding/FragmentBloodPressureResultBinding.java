/*
 * Holds typed references to 24 views of R.layout.fragment_blood_pressure_result, so callers read
 * fields instead of looking views up by id. Both inflate overloads inflate that layout and pass
 * its root to bind. bind looks up each view in a fixed order and builds the instance only when
 * every lookup succeeds; otherwise it throws and names the first missing id. The two included
 * layouts are wrapped in their own IncludeInterstitialLockLayoutBinding objects during binding.
 * All fields are final, so an instance reflects the view tree as it was found at bind time.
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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.health.care.follower.R;
import com.health.care.follower.widget.BloodPressureIndicateView;
import com.health.care.follower.widget.LoadingNativeView;
import com.ruffian.library.widget.RView;

/**
 * Instances come only from bind, directly or through inflate, so every public field is non-null
 * once a caller holds one.
 */
public final class FragmentBloodPressureResultBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to ConstraintLayout, and getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final BloodPressureIndicateView bloodPressureIndication;

  @NonNull
  public final LoadingNativeView flNative;

  /**
   * This holds a binding rather than a View: bind builds it from the included layout's root before
   * moving on to the next lookup.
   */
  @NonNull
  public final IncludeInterstitialLockLayoutBinding includeOverview;

  @NonNull
  public final IncludeInterstitialLockLayoutBinding includeTrend;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmtpy1;

  @NonNull
  public final PieChart pieChart1;

  @NonNull
  public final TextView tvBmpTitle;

  @NonNull
  public final TextView tvBmpValue;

  @NonNull
  public final TextView tvDiastolicTitle;

  @NonNull
  public final TextView tvDiastolicValue;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final SuperTextView tvMore;

  @NonNull
  public final TextView tvOverview;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusValue;

  @NonNull
  public final TextView tvSystolicTitle;

  @NonNull
  public final TextView tvSystolicValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrend;

  @NonNull
  public final RView viewBmp;

  @NonNull
  public final RView viewDiastolic;

  @NonNull
  public final RView viewSystolic;

  /**
   * Private, so the null checks in bind are the only route to an instance, and none of these
   * arguments can be null.
   */
  private FragmentBloodPressureResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart barChart, @NonNull BloodPressureIndicateView bloodPressureIndication,
      @NonNull LoadingNativeView flNative, @NonNull IncludeInterstitialLockLayoutBinding includeOverview,
      @NonNull IncludeInterstitialLockLayoutBinding includeTrend, @NonNull ImageView ivBack,
      @NonNull ImageView ivEmtpy1, @NonNull PieChart pieChart1, @NonNull TextView tvBmpTitle,
      @NonNull TextView tvBmpValue, @NonNull TextView tvDiastolicTitle,
      @NonNull TextView tvDiastolicValue, @NonNull TextView tvLevel, @NonNull SuperTextView tvMore,
      @NonNull TextView tvOverview, @NonNull TextView tvStatus, @NonNull TextView tvStatusValue,
      @NonNull TextView tvSystolicTitle, @NonNull TextView tvSystolicValue,
      @NonNull TextView tvTitle, @NonNull TextView tvTrend, @NonNull RView viewBmp,
      @NonNull RView viewDiastolic, @NonNull RView viewSystolic) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.bloodPressureIndication = bloodPressureIndication;
    this.flNative = flNative;
    this.includeOverview = includeOverview;
    this.includeTrend = includeTrend;
    this.ivBack = ivBack;
    this.ivEmtpy1 = ivEmtpy1;
    this.pieChart1 = pieChart1;
    this.tvBmpTitle = tvBmpTitle;
    this.tvBmpValue = tvBmpValue;
    this.tvDiastolicTitle = tvDiastolicTitle;
    this.tvDiastolicValue = tvDiastolicValue;
    this.tvLevel = tvLevel;
    this.tvMore = tvMore;
    this.tvOverview = tvOverview;
    this.tvStatus = tvStatus;
    this.tvStatusValue = tvStatusValue;
    this.tvSystolicTitle = tvSystolicTitle;
    this.tvSystolicValue = tvSystolicValue;
    this.tvTitle = tvTitle;
    this.tvTrend = tvTrend;
    this.viewBmp = viewBmp;
    this.viewDiastolic = viewDiastolic;
    this.viewSystolic = viewSystolic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBloodPressureResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodPressureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params for the
    // root's layout attributes. Adding the view is then left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_blood_pressure_result, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout; any other root type fails at the
   * cast in the final constructor call with ClassCastException.
   */
  @NonNull
  public static FragmentBloodPressureResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id for the error.
    int id;
    missingId: {
      id = R.id.bar_chart;
      // findChildViewById is generic and the result is assigned to a typed local, so a view with
      // this id but of another class fails with ClassCastException instead of counting as missing.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.blood_pressure_indication;
      BloodPressureIndicateView bloodPressureIndication = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureIndication == null) {
        break missingId;
      }

      id = R.id.fl_native;
      LoadingNativeView flNative = ViewBindings.findChildViewById(rootView, id);
      if (flNative == null) {
        break missingId;
      }

      id = R.id.include_overview;
      View includeOverview = ViewBindings.findChildViewById(rootView, id);
      if (includeOverview == null) {
        break missingId;
      }
      // If the include is found, it is bound before the next id is assigned, so any failure inside
      // this call is reported by that binding and not through the error path at the end of this
      // method.
      IncludeInterstitialLockLayoutBinding binding_includeOverview = IncludeInterstitialLockLayoutBinding.bind(includeOverview);

      id = R.id.include_trend;
      View includeTrend = ViewBindings.findChildViewById(rootView, id);
      if (includeTrend == null) {
        break missingId;
      }
      IncludeInterstitialLockLayoutBinding binding_includeTrend = IncludeInterstitialLockLayoutBinding.bind(includeTrend);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_emtpy1;
      ImageView ivEmtpy1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmtpy1 == null) {
        break missingId;
      }

      id = R.id.pie_chart1;
      PieChart pieChart1 = ViewBindings.findChildViewById(rootView, id);
      if (pieChart1 == null) {
        break missingId;
      }

      id = R.id.tv_bmp_title;
      TextView tvBmpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBmpTitle == null) {
        break missingId;
      }

      id = R.id.tv_bmp_value;
      TextView tvBmpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBmpValue == null) {
        break missingId;
      }

      id = R.id.tv_diastolic_title;
      TextView tvDiastolicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiastolicTitle == null) {
        break missingId;
      }

      id = R.id.tv_diastolic_value;
      TextView tvDiastolicValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiastolicValue == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_more;
      SuperTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_overview;
      TextView tvOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvOverview == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_value;
      TextView tvStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_systolic_title;
      TextView tvSystolicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSystolicTitle == null) {
        break missingId;
      }

      id = R.id.tv_systolic_value;
      TextView tvSystolicValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSystolicValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trend;
      TextView tvTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvTrend == null) {
        break missingId;
      }

      id = R.id.view_bmp;
      RView viewBmp = ViewBindings.findChildViewById(rootView, id);
      if (viewBmp == null) {
        break missingId;
      }

      id = R.id.view_diastolic;
      RView viewDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (viewDiastolic == null) {
        break missingId;
      }

      id = R.id.view_systolic;
      RView viewSystolic = ViewBindings.findChildViewById(rootView, id);
      if (viewSystolic == null) {
        break missingId;
      }

      // This is reached only when all 24 lookups returned non-null.
      return new FragmentBloodPressureResultBinding((ConstraintLayout) rootView, barChart,
          bloodPressureIndication, flNative, binding_includeOverview, binding_includeTrend, ivBack,
          ivEmtpy1, pieChart1, tvBmpTitle, tvBmpValue, tvDiastolicTitle, tvDiastolicValue, tvLevel,
          tvMore, tvOverview, tvStatus, tvStatusValue, tvSystolicTitle, tvSystolicValue, tvTitle,
          tvTrend, viewBmp, viewDiastolic, viewSystolic);
    }
    // For example, if tv_level is absent, the twelve lookups before it succeed, id still holds
    // R.id.tv_level, and the message ends with a name in the form package:id/tv_level.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps callers from ever seeing a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
