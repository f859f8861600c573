/*
 * Holds typed references to six views of R.layout.fragment_guide. inflate builds the layout and
 * passes its root to bind, which looks up the native view, the pager, the next label and three
 * RView instances in that order. It constructs the binding only when all six are found, and
 * otherwise throws with the first missing id.
 */
package com.health.care.follower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.health.care.follower.R;
import com.health.care.follower.widget.LoadingNativeView;
import com.ruffian.library.widget.RView;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingNativeView flNative;

  @NonNull
  public final ViewPager2 guideViewPager;

  @NonNull
  public final TextView tvGuideNext;

  @NonNull
  public final RView viewNext1;

  @NonNull
  public final RView viewNext2;

  @NonNull
  public final RView viewNext3;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private FragmentGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingNativeView flNative, @NonNull ViewPager2 guideViewPager,
      @NonNull TextView tvGuideNext, @NonNull RView viewNext1, @NonNull RView viewNext2,
      @NonNull RView viewNext3) {
    this.rootView = rootView;
    this.flNative = flNative;
    this.guideViewPager = guideViewPager;
    this.tvGuideNext = tvGuideNext;
    this.viewNext1 = viewNext1;
    this.viewNext2 = viewNext2;
    this.viewNext3 = viewNext3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params without attaching; attachment is done
    // explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the final constructor call casts it.
   */
  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id for the error.
    int id;
    missingId: {
      id = R.id.fl_native;
      LoadingNativeView flNative = ViewBindings.findChildViewById(rootView, id);
      if (flNative == null) {
        break missingId;
      }

      id = R.id.guide_view_pager;
      // A view with this id that is not a ViewPager2 throws ClassCastException at this assignment
      // rather than being treated as missing.
      ViewPager2 guideViewPager = ViewBindings.findChildViewById(rootView, id);
      if (guideViewPager == null) {
        break missingId;
      }

      id = R.id.tv_guide_next;
      TextView tvGuideNext = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideNext == null) {
        break missingId;
      }

      id = R.id.view_next1;
      RView viewNext1 = ViewBindings.findChildViewById(rootView, id);
      if (viewNext1 == null) {
        break missingId;
      }

      id = R.id.view_next2;
      RView viewNext2 = ViewBindings.findChildViewById(rootView, id);
      if (viewNext2 == null) {
        break missingId;
      }

      id = R.id.view_next3;
      RView viewNext3 = ViewBindings.findChildViewById(rootView, id);
      if (viewNext3 == null) {
        break missingId;
      }

      return new FragmentGuideBinding((ConstraintLayout) rootView, flNative, guideViewPager,
          tvGuideNext, viewNext1, viewNext2, viewNext3);
    }
    // For example, if view_next2 is absent, the four earlier lookups succeed and the message names
    // view_next2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
