/*
 * Abstract binding for the leaderboard ranking row layout. It keeps final references to the
 * profile picture, the root layout, the country image and its container, and the coin, country,
 * name and ranking text views, plus the bindable item. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with the listitem_leaderboard_ranking layout, using
 * DataBindingUtil's default component unless one is given.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.ui.leaderboard.model.APILeaderboardItemViewState;

public abstract class ListitemLeaderboardRankingBinding extends ViewDataBinding {
  @NonNull
  public final CircularProfilePicture circularProfilePicture;

  @NonNull
  public final ConstraintLayout constraintLayoutRootView;

  @NonNull
  public final ImageView imageviewCountryUser;

  @NonNull
  public final LinearLayout linearlayoutCountryInfoUser;

  @NonNull
  public final WhoTextView textviewCoinAmountUser;

  @NonNull
  public final WhoTextView textviewCountryUser;

  @NonNull
  public final WhoTextView textviewNameUser;

  @NonNull
  public final WhoTextView textviewUserRanking;

  /**
   * Returned by getItem. Only a subclass's setItem writes it.
   */
  @Bindable
  protected APILeaderboardItemViewState mItem;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of fields the subclass
   * observes.
   */
  protected ListitemLeaderboardRankingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircularProfilePicture circularProfilePicture,
      ConstraintLayout constraintLayoutRootView, ImageView imageviewCountryUser,
      LinearLayout linearlayoutCountryInfoUser, WhoTextView textviewCoinAmountUser,
      WhoTextView textviewCountryUser, WhoTextView textviewNameUser,
      WhoTextView textviewUserRanking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circularProfilePicture = circularProfilePicture;
    this.constraintLayoutRootView = constraintLayoutRootView;
    this.imageviewCountryUser = imageviewCountryUser;
    this.linearlayoutCountryInfoUser = linearlayoutCountryInfoUser;
    this.textviewCoinAmountUser = textviewCoinAmountUser;
    this.textviewCountryUser = textviewCountryUser;
    this.textviewNameUser = textviewNameUser;
    this.textviewUserRanking = textviewUserRanking;
  }

  /**
   * Implementations must store the argument in mItem, or getItem will return a stale value.
   */
  public abstract void setItem(@Nullable APILeaderboardItemViewState item);

  @Nullable
  public APILeaderboardItemViewState getItem() {
    return mItem;
  }

  @NonNull
  public static ListitemLeaderboardRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated overload that takes a component, with no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemLeaderboardRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemLeaderboardRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates listitem_leaderboard_ranking into root, attaching it only when
    // attachToRoot is true, and returns that layout's binding cast to this type.
    return ViewDataBinding.<ListitemLeaderboardRankingBinding>inflateInternal(inflater, R.layout.listitem_leaderboard_ranking, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListitemLeaderboardRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the row is not attached, and layout params from a parent are not applied
    // to its root.
    return ViewDataBinding.<ListitemLeaderboardRankingBinding>inflateInternal(inflater, R.layout.listitem_leaderboard_ranking, null, false, component);
  }

  /**
   * The view must be the root of an already inflated listitem_leaderboard_ranking layout.
   */
  public static ListitemLeaderboardRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemLeaderboardRankingBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the layout id. The cast relies on that id producing
    // this binding type.
    return (ListitemLeaderboardRankingBinding)bind(component, view, R.layout.listitem_leaderboard_ranking);
  }
}
