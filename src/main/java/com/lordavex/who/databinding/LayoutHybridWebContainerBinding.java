/*
 * Holds the WebView and its parent ConstraintLayout for the hybrid web container layout, and
 * supplies static factories that inflate the layout or bind an existing view. The class has no
 * bindable variables, so all WebView setup is done by callers through the hybridWeb field. The
 * overloads without a component forward DataBindingUtil's default component to the deprecated
 * overloads, which ask ViewDataBinding to inflate or bind the layout resource.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public abstract class LayoutHybridWebContainerBinding extends ViewDataBinding {
  /**
   * Settings, clients and the loaded content are all configured by callers on this instance.
   */
  @NonNull
  public final WebView hybridWeb;

  /**
   * The layout's root, so it is also what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout hybridWebContainer;

  /**
   * Both views arrive already located; the subclass passes 0 observable slots.
   */
  protected LayoutHybridWebContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView hybridWeb, ConstraintLayout hybridWebContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hybridWeb = hybridWeb;
    this.hybridWebContainer = hybridWebContainer;
  }

  @NonNull
  public static LayoutHybridWebContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHybridWebContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root; when false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutHybridWebContainerBinding>inflateInternal(inflater, R.layout.layout_hybrid_web_container, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHybridWebContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHybridWebContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, leaving placement of the container to the caller.
    return ViewDataBinding.<LayoutHybridWebContainerBinding>inflateInternal(inflater, R.layout.layout_hybrid_web_container, null, false, component);
  }

  public static LayoutHybridWebContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHybridWebContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the result is cast to this type.
    return (LayoutHybridWebContainerBinding)bind(component, view, R.layout.layout_hybrid_web_container);
  }
}
