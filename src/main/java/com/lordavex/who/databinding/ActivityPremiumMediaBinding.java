/*
 * Exposes the premium media layout's single FragmentContainerView, plus static ways to get a
 * binding for it: inflate a fresh tree or bind an existing one. Each overload ends in
 * inflateInternal or bind with R.layout.activity_premium_media. When no component is given,
 * DataBindingUtil's default component is used.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.lordavex.who.R;

public abstract class ActivityPremiumMediaBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentNavHost;

  /**
   * _localFieldCount goes straight to the base class. ActivityPremiumMediaBindingImpl passes 0
   * because it observes nothing.
   */
  protected ActivityPremiumMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentNavHost = fragmentNavHost;
  }

  @NonNull
  public static ActivityPremiumMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the new tree is added to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityPremiumMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPremiumMediaBinding>inflateInternal(inflater, R.layout.activity_premium_media, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the tree is neither attached nor given layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityPremiumMediaBinding>inflateInternal(inflater, R.layout.activity_premium_media, null, false, component);
  }

  public static ActivityPremiumMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_premium_media tree.
    return (ActivityPremiumMediaBinding)bind(component, view, com.lordavex.who.R.layout.activity_premium_media);
  }
}
