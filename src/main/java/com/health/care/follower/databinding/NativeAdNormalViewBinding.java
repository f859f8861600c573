/*
 * Wraps an inflated native_ad_normal_view layout in one object with a typed field for each ad
 * view, so callers can fill in the title, body, icon, call-to-action, close and media views
 * without repeated lookups. Both inflate overloads end in bind. bind looks up thirteen child views
 * by ID, reuses the root itself as the ConstraintLayout field, and hands everything to the private
 * constructor. A layout edit that drops one of these IDs, or changes a view to an incompatible
 * type, fails in bind with an exception instead of leaving a null field.
 */
package com.health.care.follower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.health.care.follower.R;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.widget.MBAdChoice;

import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.MediaView;

/**
 * Typed handles to the views of R.layout.native_ad_normal_view. Instances come only from bind, so every
 * field here refers to a view that was actually found in the tree.
 */
public final class NativeAdNormalViewBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. It is the same object as
   * mbridgeNativeBigoAdView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mbridgeNativeAdvertiser;

  /**
   * This is not a separate child: bind stores the root here, so anything done to this view acts on
   * the whole ad layout.
   */
  @NonNull
  public final ConstraintLayout mbridgeNativeBigoAdView;

  @NonNull
  public final MediaView mbridgeNativeBigoMedia;

  @NonNull
  public final AdOptionsView mbridgeNativeBigoOpt;

  @NonNull
  public final TextView mbridgeNativeBody;

  @NonNull
  public final Button mbridgeNativeClose;

  @NonNull
  public final Button mbridgeNativeCta;

  @NonNull
  public final ImageView mbridgeNativeIcon;

  @NonNull
  public final MBAdChoice mbridgeNativeMbc;

  @NonNull
  public final MBMediaView mbridgeNativeMbm;

  @NonNull
  public final FrameLayout mbridgeNativeMvcon;

  @NonNull
  public final LinearLayout mbridgeNativeOpv;

  @NonNull
  public final ImageView mbridgeNativePangleDislike;

  @NonNull
  public final TextView mbridgeNativeTitle;

  /**
   * Only bind calls this, after every looked-up argument has passed a null check, which is what
   * backs the NonNull marks on the fields.
   */
  private NativeAdNormalViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mbridgeNativeAdvertiser, @NonNull ConstraintLayout mbridgeNativeBigoAdView,
      @NonNull MediaView mbridgeNativeBigoMedia, @NonNull AdOptionsView mbridgeNativeBigoOpt,
      @NonNull TextView mbridgeNativeBody, @NonNull Button mbridgeNativeClose,
      @NonNull Button mbridgeNativeCta, @NonNull ImageView mbridgeNativeIcon,
      @NonNull MBAdChoice mbridgeNativeMbc, @NonNull MBMediaView mbridgeNativeMbm,
      @NonNull FrameLayout mbridgeNativeMvcon, @NonNull LinearLayout mbridgeNativeOpv,
      @NonNull ImageView mbridgeNativePangleDislike, @NonNull TextView mbridgeNativeTitle) {
    this.rootView = rootView;
    this.mbridgeNativeAdvertiser = mbridgeNativeAdvertiser;
    this.mbridgeNativeBigoAdView = mbridgeNativeBigoAdView;
    this.mbridgeNativeBigoMedia = mbridgeNativeBigoMedia;
    this.mbridgeNativeBigoOpt = mbridgeNativeBigoOpt;
    this.mbridgeNativeBody = mbridgeNativeBody;
    this.mbridgeNativeClose = mbridgeNativeClose;
    this.mbridgeNativeCta = mbridgeNativeCta;
    this.mbridgeNativeIcon = mbridgeNativeIcon;
    this.mbridgeNativeMbc = mbridgeNativeMbc;
    this.mbridgeNativeMbm = mbridgeNativeMbm;
    this.mbridgeNativeMvcon = mbridgeNativeMvcon;
    this.mbridgeNativeOpv = mbridgeNativeOpv;
    this.mbridgeNativePangleDislike = mbridgeNativePangleDislike;
    this.mbridgeNativeTitle = mbridgeNativeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params; the caller must add it
   * to a ViewGroup to show it.
   */
  @NonNull
  public static NativeAdNormalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdNormalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent while
    // leaving attachment to the next step.
    View root = inflater.inflate(R.layout.native_ad_normal_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing ID throws after the view has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static NativeAdNormalViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.mbridge_native_advertiser;
      TextView mbridgeNativeAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (mbridgeNativeAdvertiser == null) {
        break missingId;
      }

      // The cast happens after the advertiser check. If the top view is not a ConstraintLayout,
      // bind fails with a ClassCastException rather than the missing-view error.
      ConstraintLayout mbridgeNativeBigoAdView = (ConstraintLayout) rootView;

      // The media field is bound to R.id.mbridge_native_bigo_media, and the body text further down to
      // R.id.mbridge_native_body. Renaming either ID in the layout makes bind fail.
      id = R.id.mbridge_native_bigo_media;
      MediaView mbridgeNativeBigoMedia = ViewBindings.findChildViewById(rootView, id);
      if (mbridgeNativeBigoMedia == null) {
        break missingId;
      }

      id = R.id.mbridge_native_bigo_opt;
      AdOptionsView mbridgeNativeBigoOpt = ViewBindings.findChildViewById(rootView, id);
      if (mbridgeNativeBigoOpt == null) {
        break missingId;
      }

      id = R.id.mbridge_native_body;
      TextView mbridgeNativeBody = ViewBindings.findChildViewById(rootView, id);
      if (mbridgeNativeBody == null) {
        break missingId;
      }

      id = R.id.mbridge_native_close;
      Button mbridgeNativeClose = ViewBindings.findChildViewById(rootView, id);
      if (mbridgeNativeClose == null) {
        break missingId;
      }

      id = R.id.mbridge_native_cta;
      Button mbridgeNativeCta = ViewBindings.findChildViewById(rootView, id);
      if (mbridgeNativeCta == null) {
        break missingId;
      }

      id = R.id.mbridge_native_icon;
      ImageView mbridgeNativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (mbridgeNativeIcon == null) {
        break missingId;
      }

      id = R.id.mbridge_native_mbc;
      MBAdChoice mbridgeNativeMbc = ViewBindings.findChildViewById(rootView, id);
      if (mbridgeNativeMbc == null) {
        break missingId;
      }

      id = R.id.mbridge_native_mbm;
      MBMediaView mbridgeNativeMbm = ViewBindings.findChildViewById(rootView, id);
      if (mbridgeNativeMbm == null) {
        break missingId;
      }

      id = R.id.mbridge_native_mvcon;
      FrameLayout mbridgeNativeMvcon = ViewBindings.findChildViewById(rootView, id);
      if (mbridgeNativeMvcon == null) {
        break missingId;
      }

      id = R.id.mbridge_native_opv;
      LinearLayout mbridgeNativeOpv = ViewBindings.findChildViewById(rootView, id);
      if (mbridgeNativeOpv == null) {
        break missingId;
      }

      id = R.id.mbridge_native_pangle_dislike;
      ImageView mbridgeNativePangleDislike = ViewBindings.findChildViewById(rootView, id);
      if (mbridgeNativePangleDislike == null) {
        break missingId;
      }

      id = R.id.mbridge_native_title;
      TextView mbridgeNativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (mbridgeNativeTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so both root-typed fields hold the
      // same object.
      return new NativeAdNormalViewBinding((ConstraintLayout) rootView, mbridgeNativeAdvertiser,
          mbridgeNativeBigoAdView, mbridgeNativeBigoMedia, mbridgeNativeBigoOpt, mbridgeNativeBody,
          mbridgeNativeClose, mbridgeNativeCta, mbridgeNativeIcon, mbridgeNativeMbc,
          mbridgeNativeMbm, mbridgeNativeMvcon, mbridgeNativeOpv, mbridgeNativePangleDislike,
          mbridgeNativeTitle);
    }
    // id still holds the ID that failed. For example, if only the icon is absent, the message
    // names mbridge_native_icon in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException. Callers that catch only
    // ClassCastException or Resources exceptions will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
