/*
 * Declares the typed view fields and the bindable view model for the call-history layout. It also
 * supplies static factories that either inflate R.layout.fragment_call_history or attach to a view
 * already inflated from it. Each inflate overload without a component argument forwards to a
 * component-taking overload with DataBindingUtil.getDefaultComponent(), and that overload calls
 * ViewDataBinding.inflateInternal. bind forwards the same way to the library's bind with the same
 * layout id. The concrete subclass supplies setViewModel and the views passed to the constructor.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.main.callhistory.CallHistoryViewModel;

public abstract class FragmentCallHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager2 callHistoryListPager;

  @NonNull
  public final AppCompatImageView noHistoryImage;

  @NonNull
  public final WhoTextView noHistoryInfo;

  @NonNull
  public final ConstraintLayout placeholderContainer;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final WhoTextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass's setViewModel and null until a view model is set. The binding
   * expressions read it each time bindings run.
   */
  @Bindable
  protected CallHistoryViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass registers, and the parent
   * sizes its listener table from it. The view arguments are views already looked up, and they are
   * stored unchanged in final fields.
   */
  protected FragmentCallHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ViewPager2 callHistoryListPager, AppCompatImageView noHistoryImage,
      WhoTextView noHistoryInfo, ConstraintLayout placeholderContainer,
      SwipeRefreshLayout swiperefreshlayout, TabLayout tabLayout, WhoTextView textViewTitle,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.callHistoryListPager = callHistoryListPager;
    this.noHistoryImage = noHistoryImage;
    this.noHistoryInfo = noHistoryInfo;
    this.placeholderContainer = placeholderContainer;
    this.swiperefreshlayout = swiperefreshlayout;
    this.tabLayout = tabLayout;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable CallHistoryViewModel viewModel);

  @Nullable
  public CallHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here gives the same result as the four-argument overload called with
    // no parent.
    return ViewDataBinding.<FragmentCallHistoryBinding>inflateInternal(inflater, R.layout.fragment_call_history, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallHistoryBinding>inflateInternal(inflater, R.layout.fragment_call_history, root, attachToRoot, component);
  }

  /**
   * Binds to a view already inflated from fragment_call_history instead of inflating a new one,
   * using the default component.
   */
  public static FragmentCallHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The library result is cast to this type, so the view passed in is expected to belong to
    // fragment_call_history.
    return (FragmentCallHistoryBinding)bind(component, view, R.layout.fragment_call_history);
  }
}
