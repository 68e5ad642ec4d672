/*
 * Typed view holder for the fragment_favoriteusers layout, exposing sixteen views and a bindable
 * FavoriteUsersViewModel. The views include a toolbar and app bar, a swipe-refreshable
 * RecyclerView, an empty-state block, and a second RecyclerView with a background view and a
 * tooltip group. The constructor takes every view in one fixed order and assigns each to a final
 * field. setModel is left to a subclass, and getModel returns the stored field, which is null
 * until set. All factories resolve to the fragment_favoriteusers layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.main.favorites.FavoriteUsersViewModel;

public abstract class FragmentFavoriteusersBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clFavoriteSorting;

  @NonNull
  public final LinearLayout emptyLinearlayout;

  @NonNull
  public final WhoTextView emptySubtitleTextview;

  @NonNull
  public final WhoTextView emptyTitleTextview;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to every view it references at once.
   */
  @NonNull
  public final Group groupTooltip;

  /**
   * A Guideline is an invisible positioning aid and draws nothing.
   */
  @NonNull
  public final Guideline guidelineToolbarMenu;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final RecyclerView rvFavoritesSortingDialog;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final WhoTextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WhoTextView tvFavoritesSortTooltip;

  @NonNull
  public final WhoTextView tvToolbarFavoritesSort;

  @NonNull
  public final View viewSortingMenuBackground;

  @Bindable
  protected FavoriteUsersViewModel mModel;

  /**
   * The argument order must match what subclasses pass. Swapping two views of the same type, such
   * as the two RecyclerViews or any of the WhoTextViews, would still compile but assign the wrong
   * view to each field.
   */
  protected FragmentFavoriteusersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout clFavoriteSorting, LinearLayout emptyLinearlayout,
      WhoTextView emptySubtitleTextview, WhoTextView emptyTitleTextview, Group groupTooltip,
      Guideline guidelineToolbarMenu, CoordinatorLayout mainContent, RecyclerView recycleview,
      RecyclerView rvFavoritesSortingDialog, SwipeRefreshLayout swiperefreshlayout,
      WhoTextView textViewTitle, Toolbar toolbar, WhoTextView tvFavoritesSortTooltip,
      WhoTextView tvToolbarFavoritesSort, View viewSortingMenuBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.clFavoriteSorting = clFavoriteSorting;
    this.emptyLinearlayout = emptyLinearlayout;
    this.emptySubtitleTextview = emptySubtitleTextview;
    this.emptyTitleTextview = emptyTitleTextview;
    this.groupTooltip = groupTooltip;
    this.guidelineToolbarMenu = guidelineToolbarMenu;
    this.mainContent = mainContent;
    this.recycleview = recycleview;
    this.rvFavoritesSortingDialog = rvFavoritesSortingDialog;
    this.swiperefreshlayout = swiperefreshlayout;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.tvFavoritesSortTooltip = tvFavoritesSortTooltip;
    this.tvToolbarFavoritesSort = tvToolbarFavoritesSort;
    this.viewSortingMenuBackground = viewSortingMenuBackground;
  }

  /**
   * Implementations decide how a new model reaches the views, and the annotation allows null.
   */
  public abstract void setModel(@Nullable FavoriteUsersViewModel model);

  @Nullable
  public FavoriteUsersViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentFavoriteusersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFavoriteusersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavoriteusersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoriteusersBinding>inflateInternal(inflater, R.layout.fragment_favoriteusers, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFavoriteusersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached for the caller to add.
    return ViewDataBinding.<FragmentFavoriteusersBinding>inflateInternal(inflater, R.layout.fragment_favoriteusers, null, false, component);
  }

  public static FragmentFavoriteusersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoriteusersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of an inflated fragment_favoriteusers layout.
    return (FragmentFavoriteusersBinding)bind(component, view, R.layout.fragment_favoriteusers);
  }
}
