/*
 * Holds typed references to the blocked-users screen: an app bar with back button and title, a
 * swipe-to-refresh list and a loading-more progress row. It also holds an empty-list panel with an
 * image, texts and an included ad container. A BlockedUsersViewModel variable is kept in a
 * protected bindable field for the subclass to observe. Callers get an instance through the static
 * inflate or bind overloads; those without a component pass DataBindingUtil's default component
 * on. The overloads that take a component call inflateInternal or bind with the
 * activity_blockedusers layout id, so the framework returns the matching concrete binding.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.lordavex.who.ui.blockedusers.BlockedUsersViewModel;

public abstract class ActivityBlockedusersBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final ConstraintLayout constraintLayoutEmptyList;

  @NonNull
  public final Guideline guidelineEmptyList;

  @NonNull
  public final AppCompatImageView imageViewEmpty;

  /**
   * A nested binding for an included ad-container layout rather than a plain view; the Impl
   * registers it as a contained binding and forwards invalidation, lifecycle owner and execution
   * to it.
   */
  @NonNull
  public final ListitemInboxNativeAdContainerBinding layoutEmptyAdContainer;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final RecyclerView recycleview;

  /**
   * Target of the refresh listener, the refreshing state, the refresh-enabled flag and the color
   * scheme in the Impl's executeBindings.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final WhoTextView textTitle;

  @NonNull
  public final WhoTextView textViewEmptySubtitle;

  @NonNull
  public final WhoTextView textViewEmptyTitle;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected BlockedUsersViewModel mModel;

  /**
   * Stores views that the subclass has already picked from the mapBindings array. _localFieldCount
   * tells the base class how many observable fields the subclass tracks; the Impl passes 2, one
   * for the included binding and one for the state flow.
   */
  protected ActivityBlockedusersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, AppCompatImageView buttonBack, ConstraintLayout constraintLayoutEmptyList,
      Guideline guidelineEmptyList, AppCompatImageView imageViewEmpty,
      ListitemInboxNativeAdContainerBinding layoutEmptyAdContainer, CoordinatorLayout mainContent,
      LinearLayout progressView, RecyclerView recycleview, SwipeRefreshLayout swiperefreshlayout,
      WhoTextView textTitle, WhoTextView textViewEmptySubtitle, WhoTextView textViewEmptyTitle,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.buttonBack = buttonBack;
    this.constraintLayoutEmptyList = constraintLayoutEmptyList;
    this.guidelineEmptyList = guidelineEmptyList;
    this.imageViewEmpty = imageViewEmpty;
    this.layoutEmptyAdContainer = layoutEmptyAdContainer;
    this.mainContent = mainContent;
    this.progressView = progressView;
    this.recycleview = recycleview;
    this.swiperefreshlayout = swiperefreshlayout;
    this.textTitle = textTitle;
    this.textViewEmptySubtitle = textViewEmptySubtitle;
    this.textViewEmptyTitle = textViewEmptyTitle;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable BlockedUsersViewModel model);

  @Nullable
  public BlockedUsersViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityBlockedusersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component, so all paths inflate the
    // same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBlockedusersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBlockedusersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBlockedusersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBlockedusersBinding>inflateInternal(inflater, R.layout.activity_blockedusers, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBlockedusersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false; the caller attaches the returned root itself.
    return ViewDataBinding.<ActivityBlockedusersBinding>inflateInternal(inflater, R.layout.activity_blockedusers, null, false, component);
  }

  @Deprecated
  public static ActivityBlockedusersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the framework returning the binding class registered for this layout id.
    return (ActivityBlockedusersBinding)bind(component, view, R.layout.activity_blockedusers);
  }
}
