/*
 * Gives typed access to the two views of the view_animation_supervised_call layout, a Lottie
 * animation view and an image view, and provides the bind and inflate entry points for it. The
 * short overloads fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads that take a component explicitly. Those overloads call the library's bind or
 * inflateInternal with this layout id and cast the returned binding to this type.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.R;

public abstract class ViewAnimationSupervisedCallBinding extends ViewDataBinding {
  /**
   * Lottie animation view; the concrete subclass supplies it from binding slot 0.
   */
  @NonNull
  public final LottieAnimationView animationSupervisedCall;

  /**
   * Image view; the concrete subclass supplies it from binding slot 1.
   */
  @NonNull
  public final AppCompatImageView imageScanner;

  protected ViewAnimationSupervisedCallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animationSupervisedCall,
      AppCompatImageView imageScanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationSupervisedCall = animationSupervisedCall;
    this.imageScanner = imageScanner;
  }

  /**
   * Uses the default component; the view should come from an inflated
   * view_animation_supervised_call layout.
   */
  public static ViewAnimationSupervisedCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAnimationSupervisedCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAnimationSupervisedCallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding the library builds for this layout being a subclass of this
    // type.
    return (ViewAnimationSupervisedCallBinding)bind(component, view, R.layout.view_animation_supervised_call);
  }

  @Deprecated
  @NonNull
  public static ViewAnimationSupervisedCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated views are added to root;
    // otherwise root only supplies layout parameters.
    return (ViewAnimationSupervisedCallBinding)inflateInternal(inflater, R.layout.view_animation_supervised_call, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAnimationSupervisedCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAnimationSupervisedCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is detached and its root's layout parameters
    // are not resolved against any container.
    return (ViewAnimationSupervisedCallBinding)inflateInternal(inflater, R.layout.view_animation_supervised_call, null, false, component);
  }
}
