/*
 * Binds the fragment_setting layout to five typed child views, four of them RTextView and one
 * plain TextView. inflate builds the tree and hands its root to bind, which looks up each view by
 * ID. bind then either builds the binding through the private constructor or throws, naming the
 * first missing ID. Because construction happens only after all lookups pass, every field is
 * non-null for as long as the binding exists.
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

import com.health.care.follower.R;
import com.ruffian.library.widget.RTextView;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView tvLanguage;

  @NonNull
  public final RTextView tvMeasureTo;

  @NonNull
  public final RTextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RTextView tvUserTerms;

  /**
   * Takes the views in the same order bind passes them; being private, it cannot be handed nulls
   * from outside.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView tvLanguage,
      @NonNull RTextView tvMeasureTo, @NonNull RTextView tvPrivacyPolicy,
      @NonNull TextView tvTitle, @NonNull RTextView tvUserTerms) {
    this.rootView = rootView;
    this.tvLanguage = tvLanguage;
    this.tvMeasureTo = tvMeasureTo;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTitle = tvTitle;
    this.tvUserTerms = tvUserTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root comes back; the flag below decides whether it
    // is then added to parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it identifies the view that was absent.
    int id;
    missingId: {
      id = R.id.tv_language;
      RTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_measure_to;
      RTextView tvMeasureTo = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureTo == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      RTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // tv_title also appears in the save-record layout; lookups are limited to the descendants of
      // this rootView, so the shared ID does not pick up a view from another screen.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_terms;
      RTextView tvUserTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTerms == null) {
        break missingId;
      }

      // Reached only after all five views were found; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentSettingBinding((ConstraintLayout) rootView, tvLanguage, tvMeasureTo,
          tvPrivacyPolicy, tvTitle, tvUserTerms);
    }
    // Resolves the ID to its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
