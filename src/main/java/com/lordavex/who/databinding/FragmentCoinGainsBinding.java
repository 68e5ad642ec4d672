/*
 * Holds non-null references to the six views of the coin gains layout, fragment_coin_gains, and
 * provides the inflate and bind entry points that create the binding. It declares no bindable
 * variables. Callers only read the fields, such as the web view, its container, the progress row,
 * the title and the close button, and drive those views from their own code.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

/**
 * No model field or setter exists here, so nothing is rebound from data. The constructor arguments
 * map one to one onto the fields.
 */
public abstract class FragmentCoinGainsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutTitle;

  @NonNull
  public final FrameLayout frameLayoutWebContainer;

  @NonNull
  public final AppCompatImageButton imageButtonClose;

  @NonNull
  public final LinearLayout linearlayoutProgress;

  @NonNull
  public final WebView myWebView;

  @NonNull
  public final WhoTextView toolbarTitle;

  /**
   * The first three arguments go to the base binding. The rest are stored in field order and never
   * replaced.
   */
  protected FragmentCoinGainsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutTitle, FrameLayout frameLayoutWebContainer,
      AppCompatImageButton imageButtonClose, LinearLayout linearlayoutProgress, WebView myWebView,
      WhoTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutTitle = constraintLayoutTitle;
    this.frameLayoutWebContainer = frameLayoutWebContainer;
    this.imageButtonClose = imageButtonClose;
    this.linearlayoutProgress = linearlayoutProgress;
    this.myWebView = myWebView;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Inflates detached, with no parent and the default component, so the caller must attach the
   * returned root.
   */
  @NonNull
  public static FragmentCoinGainsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCoinGainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCoinGainsBinding>inflateInternal(inflater, R.layout.fragment_coin_gains, null, false, component);
  }

  /**
   * The parent only supplies layout params unless attachToRoot is true, in which case the root is
   * also added to it.
   */
  @NonNull
  public static FragmentCoinGainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCoinGainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCoinGainsBinding>inflateInternal(inflater, R.layout.fragment_coin_gains, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from fragment_coin_gains, using the default component.
   */
  public static FragmentCoinGainsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCoinGainsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to create for this view, and the cast assumes the id
    // matches.
    return (FragmentCoinGainsBinding)bind(component, view, R.layout.fragment_coin_gains);
  }
}
