/*
 * Exposes the animation views of the big-gift layout as public final fields and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. Every
 * factory passes R.layout.layout_big_gift to ViewDataBinding.bind or inflateInternal and casts the
 * result to this type. The overloads without a component parameter fill it in with
 * DataBindingUtil.getDefaultComponent() and then delegate to the deprecated overload that takes
 * one.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.PngGiftView;
import com.lordavex.who.customviews.alphamovie.AlphaMovieView;

@SuppressWarnings("unused")
public abstract class LayoutBigGiftBinding extends ViewDataBinding {
  @NonNull
  public final AlphaMovieView alphaMovieView;

  @NonNull
  public final LottieAnimationView bigGiftAnimation;

  @NonNull
  public final PngGiftView viewPngGift;

  /**
   * Subclasses pass in views they have already located in the layout, and _localFieldCount tells
   * the base class how many observable fields to track. The fields are final, so each one refers
   * to the same view for as long as the binding exists.
   */
  protected LayoutBigGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlphaMovieView alphaMovieView, LottieAnimationView bigGiftAnimation, PngGiftView viewPngGift) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alphaMovieView = alphaMovieView;
    this.bigGiftAnimation = bigGiftAnimation;
    this.viewPngGift = viewPngGift;
  }

  public static LayoutBigGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBigGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBigGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the data binding library choosing the binding class from the layout id,
    // so the view should be the root of layout_big_gift.
    return (LayoutBigGiftBinding)bind(component, view, R.layout.layout_big_gift);
  }

  @Deprecated
  @NonNull
  public static LayoutBigGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutBigGiftBinding)inflateInternal(inflater, R.layout.layout_big_gift, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBigGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBigGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller has to add getRoot() to a
    // view hierarchy itself.
    return (LayoutBigGiftBinding)inflateInternal(inflater, R.layout.layout_big_gift, null, false, component);
  }
}
