/*
 * Holds typed references to the views of the activity_top_gifters layout and offers static
 * factories that build the binding from an inflater or from an existing view. Each overload
 * without a component argument fetches DataBindingUtil's default component and forwards to the
 * deprecated overload that takes one. That overload does the work through ViewDataBinding's bind
 * or inflateInternal, keyed by R.layout.activity_top_gifters, and casts the result to this
 * abstract type. The class declares no bindable variables, so it serves only as a holder of view
 * references, with behaviour supplied by a concrete subclass.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ActivityTopGiftersBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ProgressBar pbMainTopGifter;

  @NonNull
  public final RecyclerView rvTopGifters;

  @NonNull
  public final View seperatorView;

  @NonNull
  public final SwipeRefreshLayout swpTopGifters;

  @NonNull
  public final TabLayout tbTopGiftersTab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WhoTextView toolbarTitle;

  @NonNull
  public final WhoTextView tvCoinCount;

  @NonNull
  public final WhoTextView tvEmptyListExplanation;

  @NonNull
  public final ConstraintLayout viewTabLayoutClickPreventer;

  /**
   * Receives each view already looked up by the subclass and stores it in a final field, so every
   * reference is set once here and never reassigned; _localFieldCount tells the base class how
   * many observable slots to reserve.
   */
  protected ActivityTopGiftersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageButton buttonBack, CoordinatorLayout mainContent,
      ProgressBar pbMainTopGifter, RecyclerView rvTopGifters, View seperatorView,
      SwipeRefreshLayout swpTopGifters, TabLayout tbTopGiftersTab, Toolbar toolbar,
      WhoTextView toolbarTitle, WhoTextView tvCoinCount, WhoTextView tvEmptyListExplanation,
      ConstraintLayout viewTabLayoutClickPreventer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.buttonBack = buttonBack;
    this.mainContent = mainContent;
    this.pbMainTopGifter = pbMainTopGifter;
    this.rvTopGifters = rvTopGifters;
    this.seperatorView = seperatorView;
    this.swpTopGifters = swpTopGifters;
    this.tbTopGiftersTab = tbTopGiftersTab;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvCoinCount = tvCoinCount;
    this.tvEmptyListExplanation = tvEmptyListExplanation;
    this.viewTabLayoutClickPreventer = viewTabLayoutClickPreventer;
  }

  /**
   * Binds a view that is already inflated; the lookup is keyed by the activity_top_gifters layout
   * id, so the view is expected to be the root of that layout.
   */
  public static ActivityTopGiftersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTopGiftersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it; with true it is added and root's hierarchy receives it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopGiftersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup returning the binding registered for
    // R.layout.activity_top_gifters.
    return (ActivityTopGiftersBinding)bind(component, view, R.layout.activity_top_gifters);
  }

  @Deprecated
  @NonNull
  public static ActivityTopGiftersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTopGiftersBinding)inflateInternal(inflater, R.layout.activity_top_gifters, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root carries no parent layout
   * parameters until it is added somewhere.
   */
  @NonNull
  public static ActivityTopGiftersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopGiftersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives the same result as the four-argument inflate
    // called with no parent.
    return (ActivityTopGiftersBinding)inflateInternal(inflater, R.layout.activity_top_gifters, null, false, component);
  }
}
