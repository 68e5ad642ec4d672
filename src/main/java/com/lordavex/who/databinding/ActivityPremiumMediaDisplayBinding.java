/*
 * Gives typed access to the display layout's one FragmentContainerView, fragmentNavHost, plus
 * static factories. The inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those call
 * inflateInternal with R.layout.activity_premium_media_display. bind wraps an already inflated
 * view the same way.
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

public abstract class ActivityPremiumMediaDisplayBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentNavHost;

  /**
   * Stores the container handed over by the subclass once it has mapped the view tree. The field
   * is final and set once.
   */
  protected ActivityPremiumMediaDisplayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentNavHost = fragmentNavHost;
  }

  @NonNull
  public static ActivityPremiumMediaDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static ActivityPremiumMediaDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumMediaDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPremiumMediaDisplayBinding>inflateInternal(inflater, R.layout.activity_premium_media_display, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumMediaDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the tree stays detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityPremiumMediaDisplayBinding>inflateInternal(inflater, R.layout.activity_premium_media_display, null, false, component);
  }

  public static ActivityPremiumMediaDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumMediaDisplayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view is expected to be the root inflated from activity_premium_media_display.
    return (ActivityPremiumMediaDisplayBinding)bind(component, view, com.lordavex.who.R.layout.activity_premium_media_display);
  }
}
