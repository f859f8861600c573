/*
 * Binds the fragment_select_language layout. inflate builds the view tree, bind finds six child
 * views by ID beneath its root, and the private constructor keeps them in public final fields. An
 * instance is created only after every lookup succeeds, so none of the fields is ever null.
 * Otherwise bind throws with the name of the first ID it could not find. getRoot returns the top
 * ConstraintLayout.
 */
package com.health.care.follower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.health.care.follower.R;
import com.health.care.follower.widget.LoadingNativeView;

public final class FragmentSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingNativeView flNative;

  @NonNull
  public final AppCompatImageView ivLanguageBack;

  @NonNull
  public final AppCompatImageView ivLanguageCommit;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLanguageList;

  @NonNull
  public final TextView tvLanguageTitle;

  private FragmentSelectLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingNativeView flNative, @NonNull AppCompatImageView ivLanguageBack,
      @NonNull AppCompatImageView ivLanguageCommit, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvLanguageList, @NonNull TextView tvLanguageTitle) {
    this.rootView = rootView;
    this.flNative = flNative;
    this.ivLanguageBack = ivLanguageBack;
    this.ivLanguageCommit = ivLanguageCommit;
    this.progressBar = progressBar;
    this.rvLanguageList = rvLanguageList;
    this.tvLanguageTitle = tvLanguageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; attaching happens below
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLanguageBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the labeled block is left by break, it names the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.fl_native;
      // The result is assigned as LoadingNativeView, so the layout must declare that type under
      // this ID or a ClassCastException results.
      LoadingNativeView flNative = ViewBindings.findChildViewById(rootView, id);
      if (flNative == null) {
        break missingId;
      }

      id = R.id.iv_language_back;
      AppCompatImageView ivLanguageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageBack == null) {
        break missingId;
      }

      id = R.id.iv_language_commit;
      AppCompatImageView ivLanguageCommit = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageCommit == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_language_list;
      RecyclerView rvLanguageList = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguageList == null) {
        break missingId;
      }

      id = R.id.tv_language_title;
      TextView tvLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; a different root type throws
      // ClassCastException here, after all six lookups passed.
      return new FragmentSelectLanguageBinding((ConstraintLayout) rootView, flNative,
          ivLanguageBack, ivLanguageCommit, progressBar, rvLanguageList, tvLanguageTitle);
    }
    // Only reached through a break; the resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
