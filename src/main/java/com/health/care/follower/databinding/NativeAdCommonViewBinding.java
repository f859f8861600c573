/*
 * Ties the native_ad_common_view layout to typed fields for a native ad: inflate turns the layout
 * into views, and bind looks up thirteen children by id and builds the holder from them plus the
 * root. The fields mix platform views with view classes from the com.mbridge.msdk packages and
 * from sg.bigo.ads.api, and the ConstraintLayout root is exposed twice, once through getRoot and
 * once as mbridgeNativeBigoAdView. A holder exists only after every lookup has succeeded, so code
 * filling in an ad can use any field without a null check.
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
 * Binding for R.layout.native_ad_common_view. It holds view types from two ad libraries at once.
 * Every one of the thirteen looked-up views must be present in the layout for bind to succeed,
 * even those a given ad does not use.
 */
public final class NativeAdCommonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mbridgeNativeAdvertiser;

  /**
   * Not found by id: bind assigns the root view itself, so this field and getRoot return the same
   * object.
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
   * Takes each view in the same order bind finds them; when called from bind, the first and third
   * arguments are the same root object.
   */
  private NativeAdCommonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mbridgeNativeAdvertiser,
      @NonNull ConstraintLayout mbridgeNativeBigoAdView, @NonNull MediaView mbridgeNativeBigoMedia,
      @NonNull AdOptionsView mbridgeNativeBigoOpt, @NonNull TextView mbridgeNativeBody,
      @NonNull Button mbridgeNativeClose, @NonNull Button mbridgeNativeCta,
      @NonNull ImageView mbridgeNativeIcon, @NonNull MBAdChoice mbridgeNativeMbc,
      @NonNull MBMediaView mbridgeNativeMbm, @NonNull FrameLayout mbridgeNativeMvcon,
      @NonNull LinearLayout mbridgeNativeOpv, @NonNull ImageView mbridgeNativePangleDislike,
      @NonNull TextView mbridgeNativeTitle) {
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
    // Returns the same object as mbridgeNativeBigoAdView.
    return rootView;
  }

  @NonNull
  public static NativeAdCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only for layout params, with attachToRoot false, so the item
    // root is returned and bind receives it rather than parent.
    View root = inflater.inflate(R.layout.native_ad_common_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdCommonViewBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first absent id is reported while later ones go unchecked.
    missingId: {
      id = R.id.mbridge_native_advertiser;
      TextView mbridgeNativeAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (mbridgeNativeAdvertiser == null) {
        break missingId;
      }

      // The root layout itself serves as the Bigo ad view.
      ConstraintLayout mbridgeNativeBigoAdView = (ConstraintLayout) rootView;

      id = R.id.mbridge_native_bigo_media;
      // The view found is cast to the local's type, MediaView from sg.bigo.ads.api here, so a view
      // of another class under this id throws ClassCastException rather than the missing-view
      // error.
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
      // close and cta are both looked up as Button, so each id must be on a Button or subclass in
      // the layout.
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
      // mbridge_native_mbc and mbridge_native_mbm are typed with classes from the com.mbridge.msdk
      // packages, so the layout must declare those classes or subclasses under these ids.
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
      // Container views are looked up by their layout class, FrameLayout here and LinearLayout for
      // mbridge_native_opv, not by any ad library type.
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
      // The twelfth lookup; a missing view here is reported only when all eleven earlier ids were
      // present.
      ImageView mbridgeNativePangleDislike = ViewBindings.findChildViewById(rootView, id);
      if (mbridgeNativePangleDislike == null) {
        break missingId;
      }

      id = R.id.mbridge_native_title;
      TextView mbridgeNativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (mbridgeNativeTitle == null) {
        break missingId;
      }

      // The same root object fills both the root and the Bigo ad view slots; the cast here repeats
      // the one made earlier in the block and cannot fail once that one passed.
      return new NativeAdCommonViewBinding((ConstraintLayout) rootView, mbridgeNativeAdvertiser,
          mbridgeNativeBigoAdView, mbridgeNativeBigoMedia, mbridgeNativeBigoOpt,
          mbridgeNativeBody, mbridgeNativeClose, mbridgeNativeCta, mbridgeNativeIcon,
          mbridgeNativeMbc, mbridgeNativeMbm, mbridgeNativeMvcon, mbridgeNativeOpv,
          mbridgeNativePangleDislike, mbridgeNativeTitle);
    }
    // id is whichever of the thirteen lookups failed first; for example, with the icon missing it
    // is R.id.mbridge_native_icon, and the six lookups after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
