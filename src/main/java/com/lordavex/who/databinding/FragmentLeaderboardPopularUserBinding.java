/*
 * Holds typed references to the views of the fragment_leaderboard_popular_user layout, along with
 * a bindable LeaderboardPopularUserViewModel kept in mModel. setModel is abstract, so a subclass
 * stores the model and triggers the rebind; getModel simply returns the field, which is null until
 * a model is set. The static factories match the other binding classes: overloads without a
 * component take DataBindingUtil's default component and pass it to deprecated overloads, which
 * call inflateInternal or bind with this layout's id and cast the result to this type.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.ui.leaderboard.LeaderboardPopularUserViewModel;

/**
 * Abstract, so instances come from the factories below; fifteen view fields are final and assigned
 * once, while the model can change over the binding's lifetime.
 */
public abstract class FragmentLeaderboardPopularUserBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CircularProfilePicture circularProfilePictureSelf;

  @NonNull
  public final ConstraintLayout constraintlayoutUserSelf;

  @NonNull
  public final ImageView imageviewCountryUserSelf;

  @NonNull
  public final LinearLayout linearlayoutCountryInfoUserSelf;

  @NonNull
  public final LinearLayout linearlayoutTimeSelection;

  @NonNull
  public final ProgressBar progressbarData;

  @NonNull
  public final RecyclerView recyclerviewLeaderboardRanking;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final WhoTextView textviewCoinAmountUserSelf;

  @NonNull
  public final WhoTextView textviewCountryUserSelf;

  @NonNull
  public final WhoTextView textviewLast24hours;

  @NonNull
  public final WhoTextView textviewNameUserSelf;

  @NonNull
  public final WhoTextView textviewThisweek;

  @NonNull
  public final WhoTextView textviewUserSelfRanking;

  @Bindable
  protected LeaderboardPopularUserViewModel mModel;

  protected FragmentLeaderboardPopularUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar,
      CircularProfilePicture circularProfilePictureSelf,
      ConstraintLayout constraintlayoutUserSelf, ImageView imageviewCountryUserSelf,
      LinearLayout linearlayoutCountryInfoUserSelf, LinearLayout linearlayoutTimeSelection,
      ProgressBar progressbarData, RecyclerView recyclerviewLeaderboardRanking,
      SwipeRefreshLayout swiperefreshlayout, WhoTextView textviewCoinAmountUserSelf,
      WhoTextView textviewCountryUserSelf, WhoTextView textviewLast24hours,
      WhoTextView textviewNameUserSelf, WhoTextView textviewThisweek,
      WhoTextView textviewUserSelfRanking) {
    // Must run first; a subclass passes how many observable fields it watches as _localFieldCount,
    // then the fifteen views are stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.circularProfilePictureSelf = circularProfilePictureSelf;
    this.constraintlayoutUserSelf = constraintlayoutUserSelf;
    this.imageviewCountryUserSelf = imageviewCountryUserSelf;
    this.linearlayoutCountryInfoUserSelf = linearlayoutCountryInfoUserSelf;
    this.linearlayoutTimeSelection = linearlayoutTimeSelection;
    this.progressbarData = progressbarData;
    this.recyclerviewLeaderboardRanking = recyclerviewLeaderboardRanking;
    this.swiperefreshlayout = swiperefreshlayout;
    this.textviewCoinAmountUserSelf = textviewCoinAmountUserSelf;
    this.textviewCountryUserSelf = textviewCountryUserSelf;
    this.textviewLast24hours = textviewLast24hours;
    this.textviewNameUserSelf = textviewNameUserSelf;
    this.textviewThisweek = textviewThisweek;
    this.textviewUserSelfRanking = textviewUserSelfRanking;
  }

  /**
   * Implementations are expected to store the model in mModel and schedule a rebind; null is
   * accepted according to the annotation.
   */
  public abstract void setModel(@Nullable LeaderboardPopularUserViewModel model);

  @Nullable
  public LeaderboardPopularUserViewModel getModel() {
    return mModel;
  }

  /**
   * The view should be the root of this layout, since the layout id below is used to find the
   * binding class.
   */
  public static FragmentLeaderboardPopularUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLeaderboardPopularUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot behaves as in LayoutInflater: when true the new hierarchy is added to root, and
    // root may be null only when it is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeaderboardPopularUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only if the library maps this layout id to a
    // FragmentLeaderboardPopularUserBinding subclass.
    return (FragmentLeaderboardPopularUserBinding)bind(component, view, R.layout.fragment_leaderboard_popular_user);
  }

  @Deprecated
  @NonNull
  public static FragmentLeaderboardPopularUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the concrete binding for it; the model stays
    // null until setModel is called.
    return (FragmentLeaderboardPopularUserBinding)inflateInternal(inflater, R.layout.fragment_leaderboard_popular_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLeaderboardPopularUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLeaderboardPopularUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false create the hierarchy detached, so the caller must add the root view to
    // a parent itself.
    return (FragmentLeaderboardPopularUserBinding)inflateInternal(inflater, R.layout.fragment_leaderboard_popular_user, null, false, component);
  }
}
