/*
 * Holds typed references to the follower list screen's app bar, back button, list, refresh layout,
 * toolbar and title, plus the bindable FollowerListViewModel that drives them. The model is read
 * through getModel and written through the abstract setModel, which the concrete subclass
 * implements to schedule a rebind. Static bind and inflate entry points tie this type to the
 * activity_follower_list layout; the overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the component versions, which cast the
 * base-class result.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.followerlist.FollowerListViewModel;

public abstract class ActivityFollowerListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final RecyclerView rvFollowerList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WhoTextView toolbarTitle;

  /**
   * May be null until setModel is called; subclasses read it during rebind passes and click
   * handling.
   */
  @Bindable
  protected FollowerListViewModel mModel;

  /**
   * Views come from the already-inflated tree; _localFieldCount gives the number of observable
   * model fields the subclass will watch.
   */
  protected ActivityFollowerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageButton buttonBack, RecyclerView rvFollowerList,
      SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar, WhoTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.buttonBack = buttonBack;
    this.rvFollowerList = rvFollowerList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Nullable
  public FollowerListViewModel getModel() {
    // Returns whatever was last passed to setModel, or null before the first call.
    return mModel;
  }

  /**
   * Implementations must store the model and request a rebind so the views reflect it.
   */
  public abstract void setModel(@Nullable FollowerListViewModel model);

  /**
   * The view must come from activity_follower_list, as the forwarded call casts to this type.
   */
  public static ActivityFollowerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFollowerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFollowerListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFollowerListBinding)bind(component, view, R.layout.activity_follower_list);
  }

  @Deprecated
  @NonNull
  public static ActivityFollowerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFollowerListBinding)inflateInternal(inflater, R.layout.activity_follower_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFollowerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFollowerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller must attach the returned root.
    return (ActivityFollowerListBinding)inflateInternal(inflater, R.layout.activity_follower_list, null, false, component);
  }
}
