/*
 * Wraps the item_country layout, a ConstraintLayout root holding a country text view and an RView.
 * inflate builds the tree and passes it to bind, which looks up both children in turn and
 * constructs the holder only when both are found, so an instance never has a null field.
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
import com.ruffian.library.widget.RView;

/**
 * Binding for R.layout.item_country. viewNormal has the library type RView, so view_normal in the
 * layout must be an RView or a subclass.
 */
public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final RView viewNormal;

  private ItemCountryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCountry,
      @NonNull RView viewNormal) {
    this.rootView = rootView;
    this.tvCountry = tvCountry;
    this.viewNormal = viewNormal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.view_normal;
      // The found view is assigned to an RView local, so a view of another class under view_normal
      // throws ClassCastException here instead of being reported as missing.
      RView viewNormal = ViewBindings.findChildViewById(rootView, id);
      if (viewNormal == null) {
        break missingId;
      }

      return new ItemCountryBinding((ConstraintLayout) rootView, tvCountry, viewNormal);
    }
    // id still holds the failed lookup, for example R.id.view_normal when the text view was found
    // but the RView was not, and getResourceName turns it into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
