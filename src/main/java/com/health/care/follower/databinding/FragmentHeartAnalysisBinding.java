/*
 * Holds typed references to the views of the fragment_heart_analysis layout so callers don't
 * repeat id lookups. Callers start with one of the inflate overloads, or with bind on a view that
 * is already inflated; both inflate paths end in bind. bind resolves each required child id in a
 * fixed order and passes the results to the private constructor. If any lookup fails, bind throws
 * before an instance exists, so a returned binding never has a null field. The root is cast to
 * ConstraintLayout, so the layout's top-level element must be one.
 */
package com.health.care.follower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.health.care.follower.R;
import com.ruffian.library.widget.RRadioButton;
import com.ruffian.library.widget.RView;

/**
 * Every field is final and is set once by the constructor, so an instance never changes which
 * views it points at after bind returns.
 */
public final class FragmentHeartAnalysisBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, as the ViewBinding interface requires. It is the
   * very view handed to bind, not a looked-up child, so it is the one field bind never checks for
   * null.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clOverviewLock;

  @NonNull
  public final ConstraintLayout clTrendLock;

  @NonNull
  public final FrameLayout flPieChartsContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEmtpy1;

  @NonNull
  public final ImageView ivEmtpy2;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivOverviewLock;

  @NonNull
  public final PieChart pieChart1;

  @NonNull
  public final PieChart pieChart2;

  @NonNull
  public final RRadioButton rbActive;

  @NonNull
  public final RRadioButton rbRelaxed;

  @NonNull
  public final RadioGroup rgContainer;

  @NonNull
  public final SuperTextView tvAdd;

  @NonNull
  public final TextView tvAverageBmp;

  @NonNull
  public final TextView tvAverageTitle;

  @NonNull
  public final TextView tvAverageValue;

  @NonNull
  public final SuperTextView tvLock;

  @NonNull
  public final TextView tvMaxBmp;

  @NonNull
  public final TextView tvMaxTitle;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvMinBmp;

  @NonNull
  public final TextView tvMinTitle;

  @NonNull
  public final TextView tvMinValue;

  @NonNull
  public final SuperTextView tvOverviewLock;

  @NonNull
  public final TextView tvOverviewTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RView viewAverage;

  @NonNull
  public final CardView viewBottom;

  @NonNull
  public final RView viewMax;

  @NonNull
  public final RView viewMin;

  /**
   * Private, so bind is the only way to build an instance. It stores its arguments without checks
   * because bind has already rejected every null lookup.
   */
  private FragmentHeartAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart barChart, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout clOverviewLock, @NonNull ConstraintLayout clTrendLock,
      @NonNull FrameLayout flPieChartsContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivEmtpy1, @NonNull ImageView ivEmtpy2,
      @NonNull ImageView ivLock, @NonNull ImageView ivOverviewLock, @NonNull PieChart pieChart1,
      @NonNull PieChart pieChart2, @NonNull RRadioButton rbActive, @NonNull RRadioButton rbRelaxed,
      @NonNull RadioGroup rgContainer, @NonNull SuperTextView tvAdd, @NonNull TextView tvAverageBmp,
      @NonNull TextView tvAverageTitle, @NonNull TextView tvAverageValue,
      @NonNull SuperTextView tvLock, @NonNull TextView tvMaxBmp, @NonNull TextView tvMaxTitle,
      @NonNull TextView tvMaxValue, @NonNull TextView tvMinBmp, @NonNull TextView tvMinTitle,
      @NonNull TextView tvMinValue, @NonNull SuperTextView tvOverviewLock,
      @NonNull TextView tvOverviewTips, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull RView viewAverage, @NonNull CardView viewBottom, @NonNull RView viewMax,
      @NonNull RView viewMin) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.cl1 = cl1;
    this.clOverviewLock = clOverviewLock;
    this.clTrendLock = clTrendLock;
    this.flPieChartsContainer = flPieChartsContainer;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivEmtpy1 = ivEmtpy1;
    this.ivEmtpy2 = ivEmtpy2;
    this.ivLock = ivLock;
    this.ivOverviewLock = ivOverviewLock;
    this.pieChart1 = pieChart1;
    this.pieChart2 = pieChart2;
    this.rbActive = rbActive;
    this.rbRelaxed = rbRelaxed;
    this.rgContainer = rgContainer;
    this.tvAdd = tvAdd;
    this.tvAverageBmp = tvAverageBmp;
    this.tvAverageTitle = tvAverageTitle;
    this.tvAverageValue = tvAverageValue;
    this.tvLock = tvLock;
    this.tvMaxBmp = tvMaxBmp;
    this.tvMaxTitle = tvMaxTitle;
    this.tvMaxValue = tvMaxValue;
    this.tvMinBmp = tvMinBmp;
    this.tvMinTitle = tvMinTitle;
    this.tvMinValue = tvMinValue;
    this.tvOverviewLock = tvOverviewLock;
    this.tvOverviewTips = tvOverviewTips;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewAverage = viewAverage;
    this.viewBottom = viewBottom;
    this.viewMax = viewMax;
    this.viewMin = viewMin;
  }

  /**
   * Returns the inflated layout root, not any parent it may have been added to by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container until someone adds it
   * to one.
   */
  @NonNull
  public static FragmentHeartAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here so that LayoutInflater returns the layout root itself;
    // with true it would return the parent, and bind would search and cast the wrong view. A
    // non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_heart_analysis, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws NullPointerException
    // after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id beneath rootView and builds the binding only when every
   * lookup succeeds. It can be used directly on a view inflated elsewhere, as long as that view is
   * this layout's root.
   */
  @NonNull
  public static FragmentHeartAnalysisBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id that failed
    // and the code below can name it.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the exception. The block can only end normally through its return, so the code after it
    // runs only on failure.
    missingId: {
      id = R.id.bar_chart;
      // findChildViewById returns null when no view with the id exists under rootView. The generic
      // result is cast to the declared type on assignment, so a view of another class under this
      // id would throw ClassCastException instead of breaking out.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl_overview_lock;
      ConstraintLayout clOverviewLock = ViewBindings.findChildViewById(rootView, id);
      if (clOverviewLock == null) {
        break missingId;
      }

      id = R.id.cl_trend_lock;
      ConstraintLayout clTrendLock = ViewBindings.findChildViewById(rootView, id);
      if (clTrendLock == null) {
        break missingId;
      }

      id = R.id.fl_pie_charts_container;
      FrameLayout flPieChartsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPieChartsContainer == null) {
        break missingId;
      }

      // Example: if the layout lacks iv_back, the five lookups above succeed and id becomes
      // R.id.iv_back. The null check then breaks out, and the exception names iv_back's resource;
      // the ids after it are never tried.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_emtpy1;
      ImageView ivEmtpy1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmtpy1 == null) {
        break missingId;
      }

      id = R.id.iv_emtpy2;
      ImageView ivEmtpy2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmtpy2 == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_overview_lock;
      ImageView ivOverviewLock = ViewBindings.findChildViewById(rootView, id);
      if (ivOverviewLock == null) {
        break missingId;
      }

      id = R.id.pie_chart1;
      PieChart pieChart1 = ViewBindings.findChildViewById(rootView, id);
      if (pieChart1 == null) {
        break missingId;
      }

      id = R.id.pie_chart2;
      PieChart pieChart2 = ViewBindings.findChildViewById(rootView, id);
      if (pieChart2 == null) {
        break missingId;
      }

      // The two radio buttons are searched from rootView like every other view, not through
      // rgContainer, so they only need to be somewhere under the root.
      id = R.id.rb_active;
      RRadioButton rbActive = ViewBindings.findChildViewById(rootView, id);
      if (rbActive == null) {
        break missingId;
      }

      id = R.id.rb_relaxed;
      RRadioButton rbRelaxed = ViewBindings.findChildViewById(rootView, id);
      if (rbRelaxed == null) {
        break missingId;
      }

      id = R.id.rg_container;
      RadioGroup rgContainer = ViewBindings.findChildViewById(rootView, id);
      if (rgContainer == null) {
        break missingId;
      }

      id = R.id.tv_add;
      SuperTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_average_bmp;
      TextView tvAverageBmp = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageBmp == null) {
        break missingId;
      }

      id = R.id.tv_average_title;
      TextView tvAverageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageTitle == null) {
        break missingId;
      }

      id = R.id.tv_average_value;
      TextView tvAverageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageValue == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      SuperTextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_max_bmp;
      TextView tvMaxBmp = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBmp == null) {
        break missingId;
      }

      id = R.id.tv_max_title;
      TextView tvMaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_value;
      TextView tvMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = R.id.tv_min_bmp;
      TextView tvMinBmp = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBmp == null) {
        break missingId;
      }

      id = R.id.tv_min_title;
      TextView tvMinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTitle == null) {
        break missingId;
      }

      id = R.id.tv_min_value;
      TextView tvMinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinValue == null) {
        break missingId;
      }

      id = R.id.tv_overview_lock;
      SuperTextView tvOverviewLock = ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewLock == null) {
        break missingId;
      }

      id = R.id.tv_overview_tips;
      TextView tvOverviewTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // FragmentHomeBinding also looks up its tvTitle with R.id.tv_title. An id only has to be unique
      // within the hierarchy being searched.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_average;
      RView viewAverage = ViewBindings.findChildViewById(rootView, id);
      if (viewAverage == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      CardView viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_max;
      RView viewMax = ViewBindings.findChildViewById(rootView, id);
      if (viewMax == null) {
        break missingId;
      }

      // Last lookup; getting past this check means every required id resolved and the return below
      // runs.
      id = R.id.view_min;
      RView viewMin = ViewBindings.findChildViewById(rootView, id);
      if (viewMin == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout, or it throws
      // ClassCastException. Arguments must follow the constructor's parameter order exactly: many
      // share a type such as TextView, so a swap would still compile and bind the wrong view to a
      // field.
      return new FragmentHeartAnalysisBinding((ConstraintLayout) rootView, barChart, cl1,
          clOverviewLock, clTrendLock, flPieChartsContainer, ivBack, ivBg, ivEmtpy1, ivEmtpy2,
          ivLock, ivOverviewLock, pieChart1, pieChart2, rbActive, rbRelaxed, rgContainer, tvAdd,
          tvAverageBmp, tvAverageTitle, tvAverageValue, tvLock, tvMaxBmp, tvMaxTitle, tvMaxValue,
          tvMinBmp, tvMinTitle, tvMinValue, tvOverviewLock, tvOverviewTips, tvTips, tvTitle,
          viewAverage, viewBottom, viewMax, viewMin);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry)
    // for the message. It throws Resources.NotFoundException if the id can't be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the lookups stop at the first failure. A
    // layout missing several views needs one run per view to find them all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
