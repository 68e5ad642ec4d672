/*
 * Gives typed access to the views of the activity_profile_rating layout: app bar, toolbar, profile
 * picture, rating bar and texts, calculating and earning containers, a list, a tab layout and an
 * included more-info layout. Unlike ActivityProfileBinding it declares no bindable model, so
 * callers fill the views directly through the public fields. Instances come from inflate or bind,
 * which resolve R.layout.activity_profile_rating and let ViewDataBinding build a concrete
 * subclass; ActivityProfileRatingBindingImpl in this package is one.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.utilities.TextViewWithImages;

/**
 * Only views and one nested binding are exposed, so this class carries no state apart from the
 * final fields set in the constructor.
 */
public abstract class ActivityProfileRatingBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ConstraintLayout calculatingRatingInfoContainer;

  @NonNull
  public final CircularProfilePicture circularProfilePicture;

  /**
   * Nested binding of the included item_profile_rating_more_info layout.
   * ActivityProfileRatingBindingImpl forwards invalidation, pending-binding checks, rebinds and
   * the lifecycle owner to it, so callers need not manage it separately.
   */
  @NonNull
  public final ItemProfileRatingMoreInfoBinding incGetMoreInfo;

  @NonNull
  public final AppCompatImageView ivRating;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final WhoTextView privateCallEarning;

  @NonNull
  public final ConstraintLayout privateCallEarningContainer;

  @NonNull
  public final ConstraintLayout ratingInfoContainer;

  @NonNull
  public final WhoTextView ratingUsername;

  @NonNull
  public final AppCompatRatingBar rbRatingInfo;

  @NonNull
  public final RecyclerView rvProfileRatingInfo;

  @NonNull
  public final TabLayout tbPrivateEarning;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WhoTextView toolbarTitle;

  @NonNull
  public final WhoTextView tvCalculating;

  /**
   * Both coin-info lines use TextViewWithImages, where the other text fields use WhoTextView.
   */
  @NonNull
  public final TextViewWithImages tvRatingGeneralCoinInfo1;

  @NonNull
  public final TextViewWithImages tvRatingGeneralCoinInfo2;

  @NonNull
  public final WhoTextView tvRatingGeneralInfo;

  @NonNull
  public final WhoTextView tvRemainingCallLeft;

  /**
   * Views arrive by position in the alphabetical field order. ActivityProfileRatingBindingImpl
   * supplies them from its bindings array, so any change here needs the matching change to its
   * casts.
   */
  protected ActivityProfileRatingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageButton buttonBack,
      ConstraintLayout calculatingRatingInfoContainer,
      CircularProfilePicture circularProfilePicture,
      ItemProfileRatingMoreInfoBinding incGetMoreInfo, AppCompatImageView ivRating,
      CoordinatorLayout mainContent, WhoTextView privateCallEarning,
      ConstraintLayout privateCallEarningContainer, ConstraintLayout ratingInfoContainer,
      WhoTextView ratingUsername, AppCompatRatingBar rbRatingInfo, RecyclerView rvProfileRatingInfo,
      TabLayout tbPrivateEarning, Toolbar toolbar, WhoTextView toolbarTitle,
      WhoTextView tvCalculating, TextViewWithImages tvRatingGeneralCoinInfo1,
      TextViewWithImages tvRatingGeneralCoinInfo2, WhoTextView tvRatingGeneralInfo,
      WhoTextView tvRemainingCallLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.buttonBack = buttonBack;
    this.calculatingRatingInfoContainer = calculatingRatingInfoContainer;
    this.circularProfilePicture = circularProfilePicture;
    this.incGetMoreInfo = incGetMoreInfo;
    this.ivRating = ivRating;
    this.mainContent = mainContent;
    this.privateCallEarning = privateCallEarning;
    this.privateCallEarningContainer = privateCallEarningContainer;
    this.ratingInfoContainer = ratingInfoContainer;
    this.ratingUsername = ratingUsername;
    this.rbRatingInfo = rbRatingInfo;
    this.rvProfileRatingInfo = rvProfileRatingInfo;
    this.tbPrivateEarning = tbPrivateEarning;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvCalculating = tvCalculating;
    this.tvRatingGeneralCoinInfo1 = tvRatingGeneralCoinInfo1;
    this.tvRatingGeneralCoinInfo2 = tvRatingGeneralCoinInfo2;
    this.tvRatingGeneralInfo = tvRatingGeneralInfo;
    this.tvRemainingCallLeft = tvRemainingCallLeft;
  }

  /**
   * Default-component form. attachToRoot decides whether the inflated root is added to root or
   * only takes its layout parameters.
   */
  @NonNull
  public static ActivityProfileRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the caller places getRoot() itself, for example with setContentView.
   */
  @NonNull
  public static ActivityProfileRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from activity_profile_rating; nothing new is inflated.
   */
  public static ActivityProfileRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  public static ActivityProfileRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths reach inflateInternal with R.layout.activity_profile_rating, which selects
    // the binding class for this layout.
    return ViewDataBinding.<ActivityProfileRatingBinding>inflateInternal(inflater, R.layout.activity_profile_rating, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} instead
   */
  @Deprecated
  @NonNull
  public static ActivityProfileRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed to a null parent and no attachment.
    return ViewDataBinding.<ActivityProfileRatingBinding>inflateInternal(inflater, R.layout.activity_profile_rating, null, false, component);
  }

  /**
   * @deprecated Use {@link #bind(View)} instead
   */
  @Deprecated
  public static ActivityProfileRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the inherited bind result, which is typed as ViewDataBinding.
    return (ActivityProfileRatingBinding)bind(component, view, R.layout.activity_profile_rating);
  }
}
