/*
 * Holds typed references to the views of the activity_coin_gains layout: an app bar, a back image,
 * a progress container, a WebView, a toolbar and its title. It also offers static factories that
 * either inflate that layout or attach to an already inflated view tree. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.activity_coin_gains. The bind overloads
 * end in the base-class bind with the same layout id, and the result is cast to this type.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ActivityCoinGainsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView imageviewBack;

  @NonNull
  public final LinearLayout linearlayoutProgress;

  @NonNull
  public final WebView myWebView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WhoTextView toolbarTitle;

  /**
   * Only a subclass can call this, passing views it has already located; the references are final,
   * so each field keeps the same view for the life of the binding.
   */
  protected ActivityCoinGainsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, AppCompatImageView imageviewBack, LinearLayout linearlayoutProgress,
      WebView myWebView, Toolbar toolbar, WhoTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.imageviewBack = imageviewBack;
    this.linearlayoutProgress = linearlayoutProgress;
    this.myWebView = myWebView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ActivityCoinGainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component so callers need not pass one; with a non-null
    // root and attachToRoot false, LayoutInflater uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCoinGainsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCoinGainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the binding built for it comes back typed
    // as this class.
    return ViewDataBinding.<ActivityCoinGainsBinding>inflateInternal(inflater, R.layout.activity_coin_gains, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCoinGainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCoinGainsBinding>inflateInternal(inflater, R.layout.activity_coin_gains, null, false, component);
  }

  public static ActivityCoinGainsBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated instead of creating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCoinGainsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for view; the result is cast back
    // to this type.
    return (ActivityCoinGainsBinding)bind(component, view, R.layout.activity_coin_gains);
  }
}
