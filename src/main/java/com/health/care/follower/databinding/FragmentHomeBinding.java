/*
 * Holds typed references to the views of the fragment_home layout: three images, two RecyclerViews
 * and four text views under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * resolves each required id in order and hands the views to the private constructor, or throws
 * naming the first id it can't find. A returned binding therefore has no null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.health.care.follower.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner1;

  @NonNull
  public final ImageView ivBanner2;

  @NonNull
  public final ImageView ivFn;

  @NonNull
  public final RecyclerView rvArticles;

  @NonNull
  public final RecyclerView rvTracker;

  @NonNull
  public final TextView tvArticlesTitle;

  @NonNull
  public final TextView tvHealth;

  @NonNull
  public final TextView tvHealthNews;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller. Arguments are stored as given because bind has already
   * checked each for null.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBanner1,
      @NonNull ImageView ivBanner2, @NonNull ImageView ivFn, @NonNull RecyclerView rvArticles,
      @NonNull RecyclerView rvTracker, @NonNull TextView tvArticlesTitle, @NonNull TextView tvHealth,
      @NonNull TextView tvHealthNews, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBanner1 = ivBanner1;
    this.ivBanner2 = ivBanner2;
    this.ivFn = ivFn;
    this.rvArticles = rvArticles;
    this.rvTracker = rvTracker;
    this.tvArticlesTitle = tvArticlesTitle;
    this.tvHealth = tvHealth;
    this.tvHealthNews = tvHealthNews;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root rather than the parent;
    // bind needs that root to search and cast.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so after a break the code below knows which view was missing.
    int id;
    // A null lookup breaks out of this block past the return, so reaching the code after it always
    // means failure.
    missingId: {
      id = R.id.iv_banner1;
      // Example: if iv_banner1 is absent, the first check breaks out at once with id still
      // R.id.iv_banner1, and the message names it without trying the other eight ids.
      ImageView ivBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner1 == null) {
        break missingId;
      }

      id = R.id.iv_banner2;
      ImageView ivBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner2 == null) {
        break missingId;
      }

      id = R.id.iv_fn;
      ImageView ivFn = ViewBindings.findChildViewById(rootView, id);
      if (ivFn == null) {
        break missingId;
      }

      id = R.id.rv_articles;
      RecyclerView rvArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvArticles == null) {
        break missingId;
      }

      id = R.id.rv_tracker;
      RecyclerView rvTracker = ViewBindings.findChildViewById(rootView, id);
      if (rvTracker == null) {
        break missingId;
      }

      id = R.id.tv_articles_title;
      TextView tvArticlesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticlesTitle == null) {
        break missingId;
      }

      id = R.id.tv_health;
      TextView tvHealth = ViewBindings.findChildViewById(rootView, id);
      if (tvHealth == null) {
        break missingId;
      }

      id = R.id.tv_health_news;
      TextView tvHealthNews = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthNews == null) {
        break missingId;
      }

      // R.id.tv_title also names tvTitle in FragmentHeartAnalysisBinding, so the two layouts share
      // that id.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout or this cast throws ClassCastException. The
      // two RecyclerViews and four TextViews must stay in constructor order, since a swap of
      // same-typed views still compiles.
      return new FragmentHomeBinding((ConstraintLayout) rootView, ivBanner1, ivBanner2, ivFn,
          rvArticles, rvTracker, tvArticlesTitle, tvHealth, tvHealthNews, tvTitle);
    }
    // The numeric id becomes its full resource name for the message. Only the first missing view
    // is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
