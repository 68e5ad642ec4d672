/*
 * Abstract data-binding base for the main layout, holding the pager, its tab strip and the
 * fragment container, with no variables. Its static inflate and bind overloads all end in
 * ViewDataBinding library calls for R.layout.activity_main. The non-deprecated overloads supply
 * DataBindingUtil's default component first. The protected constructor is called by the generated
 * subclass, which passes the views found in the inflated tree.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

/**
 * Binding for R.layout.activity_main, the main screen: the pages in viewPagerMain with their tabs in
 * tabLayoutMain, and the navigation host of the main dialogs in fragmentNavHost.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final androidx.fragment.app.FragmentContainerView fragmentNavHost;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayoutMain;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPagerMain;

  /**
   * Parameters run alphabetically by field name, and the subclass's argument order must match
   * them.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.fragment.app.FragmentContainerView fragmentNavHost,
      com.google.android.material.tabs.TabLayout tabLayoutMain,
      androidx.viewpager2.widget.ViewPager2 viewPagerMain) {
    // A _localFieldCount of 0 from the subclass means no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentNavHost = fragmentNavHost;
    this.tabLayoutMain = tabLayoutMain;
    this.viewPagerMain = viewPagerMain;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the root is built detached, with no layout params from a
    // container.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated activity_main view; the cast narrows the library's ViewDataBinding
    // result.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
