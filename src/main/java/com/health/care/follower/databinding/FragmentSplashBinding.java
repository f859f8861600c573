/*
 * Binds the fragment_splash layout. bind pulls two ImageViews, a LottieAnimationView and two
 * TextViews out of the inflated tree by ID and passes them to the private constructor, which
 * stores them as public final fields. inflate is the usual entry point and ends in bind. A failed
 * lookup stops binding with an exception naming that ID, so no half-filled instance exists.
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

import com.airbnb.lottie.LottieAnimationView;
import com.health.care.follower.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSplashTips;

  /**
   * Argument order must match the call in bind, since imageView and ivAppLogo share a type and a
   * swap would still compile.
   */
  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivAppLogo, @NonNull LottieAnimationView lottieView,
      @NonNull TextView tvProgress, @NonNull TextView tvSplashTips) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivAppLogo = ivAppLogo;
    this.lottieView = lottieView;
    this.tvProgress = tvProgress;
    this.tvSplashTips = tvSplashTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching is done next, and a
    // true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      // Typed as LottieAnimationView, so a different view type under this ID fails with
      // ClassCastException rather than a missing-ID error.
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_splash_tips;
      TextView tvSplashTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashTips == null) {
        break missingId;
      }

      // Built only once all five lookups succeeded; the root must be a ConstraintLayout for this
      // cast to pass.
      return new FragmentSplashBinding((ConstraintLayout) rootView, imageView, ivAppLogo,
          lottieView, tvProgress, tvSplashTips);
    }
    // Turns the stored ID into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
