/*
 * Holds typed references to the call-page helper profile screen: a coordinator root with an app
 * bar whose toolbar carries a back button and title text, plus a fragment container for
 * navigation. It declares no model variable, so it only gives callers direct access to views. The
 * static inflate and bind overloads pass the activity_call_page_helper_profile layout id to
 * ViewDataBinding's inflateInternal or bind. When no component is given, they use
 * DataBindingUtil's default component.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ActivityCallPageHelperProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WhoTextView toolbarTitle;

  /**
   * Receives views already picked out of the mapBindings array by the subclass; the Impl passes 0
   * local fields because nothing in this layout is observed.
   */
  protected ActivityCallPageHelperProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageButton buttonBack,
      CoordinatorLayout mainContent, FragmentContainerView navHostFragment, Toolbar toolbar,
      WhoTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.buttonBack = buttonBack;
    this.mainContent = mainContent;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ActivityCallPageHelperProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component, so every path inflates the
    // same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCallPageHelperProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCallPageHelperProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCallPageHelperProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCallPageHelperProfileBinding>inflateInternal(inflater, R.layout.activity_call_page_helper_profile, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCallPageHelperProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false; the caller attaches the returned root itself.
    return ViewDataBinding.<ActivityCallPageHelperProfileBinding>inflateInternal(inflater, R.layout.activity_call_page_helper_profile, null, false, component);
  }

  @Deprecated
  public static ActivityCallPageHelperProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the framework returning the binding class registered for this layout id.
    return (ActivityCallPageHelperProfileBinding)bind(component, view, R.layout.activity_call_page_helper_profile);
  }
}
