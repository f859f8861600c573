/*
 * Holds the ConstraintLayout root of the fragment_measure layout and its sixteen child views, each
 * looked up once by ID and kept in a final field. Both inflate overloads build the view tree and
 * pass its root to bind. bind resolves every child in a fixed order and only then calls the
 * private constructor. Code that already has the inflated view can call bind directly. A binding
 * either holds every child or is never created, because bind throws on the first one it cannot
 * find.
 */
package com.health.care.follower.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.health.care.follower.R;

public final class FragmentMeasureBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationBtn;

  @NonNull
  public final LottieAnimationView animationEmpty;

  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final FrameLayout graphLayout;

  @NonNull
  public final SurfaceView idPreview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeartMeasure;

  @NonNull
  public final ImageView ivHowToMeasure;

  @NonNull
  public final ImageView ivMeasureHistory;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvHeartRateValue;

  @NonNull
  public final TextView tvHeartStart;

  @NonNull
  public final TextView tvMeasureHistory;

  @NonNull
  public final TextView tvMeasureProgress;

  @NonNull
  public final TextView tvMeasureStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create a binding, and every argument has already passed
   * its null check there.
   */
  private FragmentMeasureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationBtn, @NonNull LottieAnimationView animationEmpty,
      @NonNull LottieAnimationView animationLoading, @NonNull FrameLayout graphLayout,
      @NonNull SurfaceView idPreview, @NonNull ImageView ivBack, @NonNull ImageView ivHeartMeasure,
      @NonNull ImageView ivHowToMeasure, @NonNull ImageView ivMeasureHistory,
      @NonNull TextView tvBpm, @NonNull TextView tvHeartRateValue, @NonNull TextView tvHeartStart,
      @NonNull TextView tvMeasureHistory,
      @NonNull TextView tvMeasureProgress, @NonNull TextView tvMeasureStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animationBtn = animationBtn;
    this.animationEmpty = animationEmpty;
    this.animationLoading = animationLoading;
    this.graphLayout = graphLayout;
    this.idPreview = idPreview;
    this.ivBack = ivBack;
    this.ivHeartMeasure = ivHeartMeasure;
    this.ivHowToMeasure = ivHowToMeasure;
    this.ivMeasureHistory = ivMeasureHistory;
    this.tvBpm = tvBpm;
    this.tvHeartRateValue = tvHeartRateValue;
    this.tvHeartStart = tvHeartStart;
    this.tvMeasureHistory = tvMeasureHistory;
    this.tvMeasureProgress = tvMeasureProgress;
    this.tvMeasureStatus = tvMeasureStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
   * not attached to anything.
   */
  @NonNull
  public static FragmentMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static FragmentMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because with true and a non-null parent LayoutInflater returns
    // the parent, not the new root, and bind would then search and cast the wrong view. The parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_measure, parent, false);
    // Adding the view afterwards gives the same tree as attaching during inflation, while root
    // still refers to the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in field order, and the first missing one ends the search. If both
   * iv_back and tv_title are absent, only iv_back is reported.
   */
  @NonNull
  public static FragmentMeasureBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that failed.
      id = R.id.animation_btn;
      LottieAnimationView animationBtn = ViewBindings.findChildViewById(rootView, id);
      if (animationBtn == null) {
        break missingId;
      }

      id = R.id.animation_empty;
      LottieAnimationView animationEmpty = ViewBindings.findChildViewById(rootView, id);
      if (animationEmpty == null) {
        break missingId;
      }

      id = R.id.animation_loading;
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.graph_layout;
      FrameLayout graphLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphLayout == null) {
        break missingId;
      }

      id = R.id.id_preview;
      SurfaceView idPreview = ViewBindings.findChildViewById(rootView, id);
      if (idPreview == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_heart_measure;
      ImageView ivHeartMeasure = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartMeasure == null) {
        break missingId;
      }

      id = R.id.iv_how_to_measure;
      ImageView ivHowToMeasure = ViewBindings.findChildViewById(rootView, id);
      if (ivHowToMeasure == null) {
        break missingId;
      }

      id = R.id.iv_measure_history;
      ImageView ivMeasureHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivMeasureHistory == null) {
        break missingId;
      }

      id = R.id.tv_bpm;
      TextView tvBpm = ViewBindings.findChildViewById(rootView, id);
      if (tvBpm == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_value;
      TextView tvHeartRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateValue == null) {
        break missingId;
      }

      id = R.id.tv_heart_start;
      TextView tvHeartStart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartStart == null) {
        break missingId;
      }

      id = R.id.tv_measure_history;
      TextView tvMeasureHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureHistory == null) {
        break missingId;
      }

      id = R.id.tv_measure_progress;
      TextView tvMeasureProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureProgress == null) {
        break missingId;
      }

      id = R.id.tv_measure_status;
      TextView tvMeasureStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a ConstraintLayout throws ClassCastException
      // here even when every child was found.
      return new FragmentMeasureBinding((ConstraintLayout) rootView, animationBtn, animationEmpty,
          animationLoading, graphLayout, idPreview, ivBack, ivHeartMeasure, ivHowToMeasure,
          ivMeasureHistory, tvBpm, tvHeartRateValue, tvHeartStart, tvMeasureHistory,
          tvMeasureProgress, tvMeasureStatus, tvTitle);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into a name
    // of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
