/*
 * Declares the typed view holder for the discover popular-user list layout. Each public final
 * field is a view from that layout, handed in once by a subclass constructor, and three observable
 * booleans control which parts are shown. Callers get an instance from inflate, which expands the
 * layout resource and builds the binding, or from bind, which wraps a view that is already
 * inflated; the shorter overloads only add the default binding component. The observables are set
 * through abstract setters, so the subclass decides how a change reaches the views, while the
 * getters read back the protected fields the subclass fills.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.hbb20.CountryCodePicker;
import com.lordavex.who.R;
import com.lordavex.who.customviews.RefreshButton;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.discover.DiscoverTabLayout;

public abstract class LayoutDiscoverPopularUserListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerCountrySelection;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final WhoButton determineAgeRangeButton;

  @NonNull
  public final DiscoverTabLayout discoverTabLayoutSections;

  @NonNull
  public final LinearLayoutCompat emptyListAgeFilterWarning;

  @NonNull
  public final WhoTextView feedSeenAllHeader;

  @NonNull
  public final ViewPager2 popularUserListPager;

  @NonNull
  public final ProgressBar progressBarMain;

  @NonNull
  public final ProgressBar progressBarPagination;

  @NonNull
  public final RefreshButton refreshButton;

  @NonNull
  public final AppCompatImageView sadImageView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final WhoTextView textViewCountryCount;

  @NonNull
  public final WhoTextView textViewCountryName;

  @NonNull
  public final WhoTextView tvChange;

  /**
   * Holder that decides whether the country selection block is shown. It stays null until the
   * setter runs, and the getter returns whatever was last set, null included.
   */
  @Bindable
  protected ObservableBoolean mCountrySelectionVisibility;

  /**
   * Main loading flag. The subclass shows the main progress bar and hides the pager while it is
   * true.
   */
  @Bindable
  protected ObservableBoolean mMainProgress;

  /**
   * Flag the subclass uses to show or hide the pagination progress bar.
   */
  @Bindable
  protected ObservableBoolean mPaginationProgress;

  /**
   * Receives the views the subclass has already located and stores each one in its field.
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * 3, one for each observable boolean.
   */
  protected LayoutDiscoverPopularUserListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout containerCountrySelection,
      CountryCodePicker countryCodePicker, WhoButton determineAgeRangeButton,
      DiscoverTabLayout discoverTabLayoutSections, LinearLayoutCompat emptyListAgeFilterWarning,
      WhoTextView feedSeenAllHeader, ViewPager2 popularUserListPager, ProgressBar progressBarMain,
      ProgressBar progressBarPagination, RefreshButton refreshButton,
      AppCompatImageView sadImageView, SwipeRefreshLayout swipeRefreshLayout,
      WhoTextView textViewCountryCount, WhoTextView textViewCountryName, WhoTextView tvChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCountrySelection = containerCountrySelection;
    this.countryCodePicker = countryCodePicker;
    this.determineAgeRangeButton = determineAgeRangeButton;
    this.discoverTabLayoutSections = discoverTabLayoutSections;
    this.emptyListAgeFilterWarning = emptyListAgeFilterWarning;
    this.feedSeenAllHeader = feedSeenAllHeader;
    this.popularUserListPager = popularUserListPager;
    this.progressBarMain = progressBarMain;
    this.progressBarPagination = progressBarPagination;
    this.refreshButton = refreshButton;
    this.sadImageView = sadImageView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewCountryCount = textViewCountryCount;
    this.textViewCountryName = textViewCountryName;
    this.tvChange = tvChange;
  }

  /**
   * Abstract so the subclass can register a listener on the new holder and schedule a rebind. Null
   * is allowed and is read as false when the views are bound.
   */
  public abstract void setCountrySelectionVisibility(
      @Nullable ObservableBoolean countrySelectionVisibility);

  @Nullable
  public ObservableBoolean getCountrySelectionVisibility() {
    return mCountrySelectionVisibility;
  }

  public abstract void setMainProgress(@Nullable ObservableBoolean mainProgress);

  @Nullable
  public ObservableBoolean getMainProgress() {
    return mMainProgress;
  }

  public abstract void setPaginationProgress(@Nullable ObservableBoolean paginationProgress);

  @Nullable
  public ObservableBoolean getPaginationProgress() {
    return mPaginationProgress;
  }

  /**
   * Inflates with no parent, so the returned root gets no layout params from a container. Use the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static LayoutDiscoverPopularUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root at once; with false, root only
   * supplies layout params.
   */
  @NonNull
  public static LayoutDiscoverPopularUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both overloads that take an explicit component end in inflateInternal with the same layout
   * resource, and the component is passed on to the binding.
   */
  @Deprecated
  @NonNull
  public static LayoutDiscoverPopularUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDiscoverPopularUserListBinding>inflateInternal(inflater, R.layout.layout_discover_popular_user_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutDiscoverPopularUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDiscoverPopularUserListBinding>inflateInternal(inflater, R.layout.layout_discover_popular_user_list, null, false, component);
  }

  /**
   * The view must come from layout_discover_popular_user_list, because the binding is resolved by
   * that resource id.
   */
  public static LayoutDiscoverPopularUserListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDiscoverPopularUserListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup is keyed to this layout resource.
    return (LayoutDiscoverPopularUserListBinding)bind(component, view, R.layout.layout_discover_popular_user_list);
  }
}
