/*
 * Holds typed references to the generic web view layout's views and to the view model bound to it.
 * The views are the app bar, back image, web view, progress bar, and the toolbar with its title
 * and subtitle text views. The inflate and bind overloads without a component add the default
 * binding component. They delegate to deprecated variants that pass
 * R.layout.activity_genericwebview to the base class. setModel is abstract, so storing the model
 * and reacting to it belong to the implementing subclass.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lordavex.who.R;
import com.lordavex.who.activities.generic.webview.GenericWebPageViewModel;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ActivityGenericwebviewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView imageviewBack;

  @NonNull
  public final WebView myWebView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WhoTextView toolbarSubtitle;

  @NonNull
  public final WhoTextView toolbarTitle;

  /**
   * Exposed through getModel. It stays null until a subclass's setModel stores a value, so callers
   * must check it.
   */
  @Bindable
  protected GenericWebPageViewModel mModel;

  /**
   * All seven views are final and arrive already located, so they cannot be swapped after
   * construction. The order of the parameters must match the subclass's call.
   */
  protected ActivityGenericwebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, AppCompatImageView imageviewBack, WebView myWebView,
      ProgressBar progressBar, Toolbar toolbar, WhoTextView toolbarSubtitle,
      WhoTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.imageviewBack = imageviewBack;
    this.myWebView = myWebView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setModel(@Nullable GenericWebPageViewModel model);

  @Nullable
  public GenericWebPageViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityGenericwebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, like the deprecated two-argument variant it
   * calls.
   */
  @NonNull
  public static ActivityGenericwebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGenericwebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGenericwebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGenericwebviewBinding>inflateInternal(inflater, R.layout.activity_genericwebview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGenericwebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGenericwebviewBinding>inflateInternal(inflater, R.layout.activity_genericwebview, null, false, component);
  }

  /**
   * The cast holds only if the view was inflated from this layout id.
   */
  @Deprecated
  public static ActivityGenericwebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGenericwebviewBinding)bind(component, view, R.layout.activity_genericwebview);
  }
}
