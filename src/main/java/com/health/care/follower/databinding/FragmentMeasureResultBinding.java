/*
 * Binds the views of R.layout.fragment_measure_result to typed final fields so callers can reach
 * them without repeated id lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up all thirty-nine child ids in a fixed order and then either builds the object
 * through the private constructor or throws, naming the first id it could not find. The child
 * layout_indicate is wrapped in a HeartRateIndicateBinding, so its inner views are reached through
 * that nested object. Callers use getRoot as the screen's View and read the public fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.health.care.follower.R;
import com.health.care.follower.widget.LoadingNativeView;
import com.ruffian.library.widget.RRadioButton;
import com.ruffian.library.widget.RView;

public final class FragmentMeasureResultBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same View that was passed to bind, cast to
   * ConstraintLayout, so a layout whose root element is of another type fails in bind with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final ConstraintLayout clOverviewLock;

  @NonNull
  public final ConstraintLayout clTrendLock;

  @NonNull
  public final LoadingNativeView flNative;

  @NonNull
  public final FrameLayout flPieChartsContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmtpy1;

  @NonNull
  public final ImageView ivEmtpy2;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivOverviewLock;

  /**
   * Holds the nested binding rather than the included View itself. bind hands the View found under
   * layout_indicate to HeartRateIndicateBinding.bind, and the views inside it are reached as that
   * object's own fields.
   */
  @NonNull
  public final HeartRateIndicateBinding layoutIndicate;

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
  public final TextView tvAverageBmp;

  @NonNull
  public final TextView tvAverageTitle;

  @NonNull
  public final TextView tvAverageValue;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvLevel;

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
  public final SuperTextView tvMore;

  @NonNull
  public final TextView tvOverview;

  @NonNull
  public final SuperTextView tvOverviewLock;

  @NonNull
  public final TextView tvOverviewTips;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrend;

  @NonNull
  public final RView viewAverage;

  @NonNull
  public final RView viewMax;

  @NonNull
  public final RView viewMin;

  private FragmentMeasureResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart barChart, @NonNull ConstraintLayout clOverviewLock,
      @NonNull ConstraintLayout clTrendLock, @NonNull LoadingNativeView flNative,
      @NonNull FrameLayout flPieChartsContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivEmtpy1, @NonNull ImageView ivEmtpy2, @NonNull ImageView ivLock,
      @NonNull ImageView ivOverviewLock, @NonNull HeartRateIndicateBinding layoutIndicate,
      @NonNull PieChart pieChart1, @NonNull PieChart pieChart2, @NonNull RRadioButton rbActive,
      @NonNull RRadioButton rbRelaxed, @NonNull RadioGroup rgContainer,
      @NonNull TextView tvAverageBmp, @NonNull TextView tvAverageTitle,
      @NonNull TextView tvAverageValue, @NonNull TextView tvBpm, @NonNull TextView tvLevel,
      @NonNull SuperTextView tvLock, @NonNull TextView tvMaxBmp, @NonNull TextView tvMaxTitle,
      @NonNull TextView tvMaxValue, @NonNull TextView tvMinBmp, @NonNull TextView tvMinTitle,
      @NonNull TextView tvMinValue, @NonNull SuperTextView tvMore, @NonNull TextView tvOverview,
      @NonNull SuperTextView tvOverviewLock, @NonNull TextView tvOverviewTips,
      @NonNull TextView tvStatus, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvTrend, @NonNull RView viewAverage, @NonNull RView viewMax,
      @NonNull RView viewMin) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.clOverviewLock = clOverviewLock;
    this.clTrendLock = clTrendLock;
    this.flNative = flNative;
    this.flPieChartsContainer = flPieChartsContainer;
    this.ivBack = ivBack;
    this.ivEmtpy1 = ivEmtpy1;
    this.ivEmtpy2 = ivEmtpy2;
    this.ivLock = ivLock;
    this.ivOverviewLock = ivOverviewLock;
    this.layoutIndicate = layoutIndicate;
    this.pieChart1 = pieChart1;
    this.pieChart2 = pieChart2;
    this.rbActive = rbActive;
    this.rbRelaxed = rbRelaxed;
    this.rgContainer = rgContainer;
    this.tvAverageBmp = tvAverageBmp;
    this.tvAverageTitle = tvAverageTitle;
    this.tvAverageValue = tvAverageValue;
    this.tvBpm = tvBpm;
    this.tvLevel = tvLevel;
    this.tvLock = tvLock;
    this.tvMaxBmp = tvMaxBmp;
    this.tvMaxTitle = tvMaxTitle;
    this.tvMaxValue = tvMaxValue;
    this.tvMinBmp = tvMinBmp;
    this.tvMinTitle = tvMinTitle;
    this.tvMinValue = tvMinValue;
    this.tvMore = tvMore;
    this.tvOverview = tvOverview;
    this.tvOverviewLock = tvOverviewLock;
    this.tvOverviewTips = tvOverviewTips;
    this.tvStatus = tvStatus;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTrend = tvTrend;
    this.viewAverage = viewAverage;
    this.viewMax = viewMax;
    this.viewMin = viewMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasureResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. Here parent only supplies the root's
    // layout params, and the addView below does the attaching. This way the returned View is the
    // layout's root rather than the parent, which is what bind needs. A null parent with
    // attachToParent true reaches parent.addView and throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_measure_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasureResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup. When a lookup returns null, the break leaves id
    // holding exactly that view's id, so the code after the block can name it. The lookups run in
    // field order and stop at the first gap: if tv_level and view_min are both absent, only
    // tv_level is reported.
    missingId: {
      id = R.id.bar_chart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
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

      id = R.id.fl_native;
      LoadingNativeView flNative = ViewBindings.findChildViewById(rootView, id);
      if (flNative == null) {
        break missingId;
      }

      id = R.id.fl_pie_charts_container;
      FrameLayout flPieChartsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPieChartsContainer == null) {
        break missingId;
      }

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

      id = R.id.layout_indicate;
      // Fetched as a plain View because only its presence is checked here; the next line turns it
      // into the nested binding.
      View layoutIndicate = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicate == null) {
        break missingId;
      }
      // Runs only once layout_indicate is known to exist. Any checks on the views inside it belong
      // to HeartRateIndicateBinding.bind, not to the missingId path of this method.
      HeartRateIndicateBinding binding_layoutIndicate = HeartRateIndicateBinding.bind(layoutIndicate);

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

      id = R.id.tv_bpm;
      TextView tvBpm = ViewBindings.findChildViewById(rootView, id);
      if (tvBpm == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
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

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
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

      id = R.id.view_average;
      RView viewAverage = ViewBindings.findChildViewById(rootView, id);
      if (viewAverage == null) {
        break missingId;
      }

      id = R.id.view_max;
      RView viewMax = ViewBindings.findChildViewById(rootView, id);
      if (viewMax == null) {
        break missingId;
      }

      id = R.id.view_min;
      RView viewMin = ViewBindings.findChildViewById(rootView, id);
      if (viewMin == null) {
        break missingId;
      }

      // Reached only when all thirty-nine lookups succeeded, so every constructor argument is
      // non-null at this point.
      return new FragmentMeasureResultBinding((ConstraintLayout) rootView, barChart,
          clOverviewLock, clTrendLock, flNative, flPieChartsContainer, ivBack, ivEmtpy1, ivEmtpy2,
          ivLock, ivOverviewLock, binding_layoutIndicate, pieChart1, pieChart2, rbActive, rbRelaxed,
          rgContainer, tvAverageBmp, tvAverageTitle, tvAverageValue, tvBpm, tvLevel, tvLock,
          tvMaxBmp, tvMaxTitle, tvMaxValue, tvMinBmp, tvMinTitle, tvMinValue, tvMore, tvOverview,
          tvOverviewLock, tvOverviewTips, tvStatus, tvTips, tvTitle, tvTrend, viewAverage, viewMax,
          viewMin);
    }
    // getResourceName turns the numeric id into its full name of the form package:type/entry, so a
    // missing tv_level gives a message ending in id/tv_level. The exception is a
    // NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
