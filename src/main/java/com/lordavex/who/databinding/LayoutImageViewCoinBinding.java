/*
 * Typed view binding for the layout_image_view_coin layout, which exposes its one
 * AppCompatImageView as a final field. Callers either inflate the layout with a static inflate
 * overload or attach to a view that is already inflated with bind. The short overloads pass
 * DataBindingUtil's default component on to the longer ones, which hand the layout resource id to
 * ViewDataBinding's inflateInternal or bind. A concrete subclass supplies the resolved image view
 * through the protected constructor.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public abstract class LayoutImageViewCoinBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewCoin;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the image view must already be
   * resolved from the layout when it arrives here.
   */
  protected LayoutImageViewCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewCoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewCoin = imageViewCoin;
  }

  /**
   * Attaches to a view inflated elsewhere; the cast in the longer overload assumes that view came
   * from layout_image_view_coin.
   */
  public static LayoutImageViewCoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutImageViewCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutImageViewCoinBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that ViewDataBinding.bind returns a binding for this layout id.
    return (LayoutImageViewCoinBinding)bind(component, view, R.layout.layout_image_view_coin);
  }

  @Deprecated
  @NonNull
  public static LayoutImageViewCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutImageViewCoinBinding>inflateInternal(inflater, R.layout.layout_image_view_coin, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutImageViewCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutImageViewCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root gets no parent layout
    // params.
    return ViewDataBinding.<LayoutImageViewCoinBinding>inflateInternal(inflater, R.layout.layout_image_view_coin, null, false, component);
  }
}
