/*
 * Exposes the gift image and gift text views of the view_png_gift layout and static factories to
 * inflate it or bind to an existing root. Factories without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with this layout's id.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

/**
 * Has no bindable variables; callers set the image and text through the two public fields.
 */
public abstract class ViewPngGiftBinding extends ViewDataBinding {
  /**
   * Typed as a plain ImageView, unlike the AppCompat image views in the other bindings of this
   * package.
   */
  @NonNull
  public final ImageView imageViewGiftSent;

  @NonNull
  public final WhoTextView textViewGiftSent;

  /**
   * The caller supplies the two views in the order image, then text.
   */
  protected ViewPngGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewGiftSent, WhoTextView textViewGiftSent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewGiftSent = imageViewGiftSent;
    this.textViewGiftSent = textViewGiftSent;
  }

  /**
   * Inflates with no parent and attachToRoot false.
   */
  @NonNull
  public static ViewPngGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params; attachToRoot true adds the view to root immediately.
   */
  @NonNull
  public static ViewPngGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPngGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPngGiftBinding>inflateInternal(inflater, R.layout.view_png_gift, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewPngGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPngGiftBinding>inflateInternal(inflater, R.layout.view_png_gift, null, false, component);
  }

  /**
   * The view must be the root of view_png_gift.
   */
  public static ViewPngGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPngGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type returned by ViewDataBinding.bind.
    return (ViewPngGiftBinding)bind(component, view, R.layout.view_png_gift);
  }
}
