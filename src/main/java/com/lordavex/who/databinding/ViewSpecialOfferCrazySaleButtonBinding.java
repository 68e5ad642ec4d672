/*
 * Gives typed access to the two image views of the view_special_offer_crazy_sale_button layout, a
 * close icon and a crazy sale image. Every static factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout's id, and the data binding library returns the concrete
 * subclass, which fills both final fields. The short overloads pass
 * DataBindingUtil.getDefaultComponent(), so callers only decide whether to inflate a new tree or
 * wrap one that already exists.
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

public abstract class ViewSpecialOfferCrazySaleButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCrazySale;

  /**
   * Both arguments share a type, so passing them in the wrong order would compile yet swap the
   * close and sale images.
   */
  protected ViewSpecialOfferCrazySaleButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivClose, AppCompatImageView ivCrazySale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivCrazySale = ivCrazySale;
  }

  /**
   * With attachToRoot false, root only supplies layout params; with true, the new view is added to
   * root at once.
   */
  @NonNull
  public static ViewSpecialOfferCrazySaleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the XML root are not applied until the
   * view is placed in a container.
   */
  @NonNull
  public static ViewSpecialOfferCrazySaleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSpecialOfferCrazySaleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSpecialOfferCrazySaleButtonBinding>inflateInternal(inflater, R.layout.view_special_offer_crazy_sale_button, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewSpecialOfferCrazySaleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSpecialOfferCrazySaleButtonBinding>inflateInternal(inflater, R.layout.view_special_offer_crazy_sale_button, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, such as one placed by an enclosing layout,
   * instead of inflating a new one.
   */
  public static ViewSpecialOfferCrazySaleButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSpecialOfferCrazySaleButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewSpecialOfferCrazySaleButtonBinding)bind(component, view, R.layout.view_special_offer_crazy_sale_button);
  }
}
