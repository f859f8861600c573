/*
 * Binds the heart_rate_indicate layout, whose root is itself a HeartRateIndicateView rather than a
 * ConstraintLayout. bind casts the given root to that type, then finds a Guideline, an
 * AppCompatImageView and four RView items by ID beneath it. It passes them all to the private
 * constructor. The heartRateIndicateView field and getRoot return the same object. A missing child
 * aborts with an exception naming its ID, so every field is set once an instance exists.
 */
package com.health.care.follower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.health.care.follower.R;
import com.health.care.follower.widget.HeartRateIndicateView;
import com.ruffian.library.widget.RView;

public final class HeartRateIndicateBinding implements ViewBinding {
  @NonNull
  private final HeartRateIndicateView rootView;

  /**
   * Same object as rootView; it is taken directly from the root rather than searched for, so it
   * has no ID lookup of its own.
   */
  @NonNull
  public final HeartRateIndicateView heartRateIndicateView;

  @NonNull
  public final Guideline horizontalLine;

  @NonNull
  public final AppCompatImageView imgIndicateOne;

  @NonNull
  public final RView itemFour;

  @NonNull
  public final RView itemOne;

  @NonNull
  public final RView itemThree;

  @NonNull
  public final RView itemTwo;

  private HeartRateIndicateBinding(@NonNull HeartRateIndicateView rootView,
      @NonNull HeartRateIndicateView heartRateIndicateView, @NonNull Guideline horizontalLine,
      @NonNull AppCompatImageView imgIndicateOne, @NonNull RView itemFour, @NonNull RView itemOne,
      @NonNull RView itemThree, @NonNull RView itemTwo) {
    this.rootView = rootView;
    this.heartRateIndicateView = heartRateIndicateView;
    this.horizontalLine = horizontalLine;
    this.imgIndicateOne = imgIndicateOne;
    this.itemFour = itemFour;
    this.itemOne = itemOne;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
  }

  @Override
  @NonNull
  public HeartRateIndicateView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartRateIndicateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartRateIndicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the HeartRateIndicateView root because attachToRoot is false; with a true
    // flag the root is added to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.heart_rate_indicate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartRateIndicateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of another type fails with
      // ClassCastException even if all children exist, and it can never be reported as a missing
      // ID.
      HeartRateIndicateView heartRateIndicateView = (HeartRateIndicateView) rootView;

      // The Guideline is found like any other child view, so the layout must give it this ID.
      id = R.id.horizontal_line;
      Guideline horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.img_indicate_one;
      AppCompatImageView imgIndicateOne = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicateOne == null) {
        break missingId;
      }

      // Lookups run item_four, item_one, item_three, item_two in alphabetical order, not numeric
      // order; the first missing one is the one the exception names.
      id = R.id.item_four;
      RView itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.item_one;
      RView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_three;
      RView itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.item_two;
      RView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      // Casts rootView a second time, giving the same reference as heartRateIndicateView, so the
      // root and that field point to one view.
      return new HeartRateIndicateBinding((HeartRateIndicateView) rootView,
          heartRateIndicateView, horizontalLine, imgIndicateOne, itemFour, itemOne, itemThree,
          itemTwo);
    }
    // Only reached via break; the resource name replaces the bare integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
