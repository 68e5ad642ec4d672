/*
 * Exposes seven views of listitem_welcome_message_media as final fields: four image views, a
 * progress bar and two plain views. It also provides the static factories that build the binding.
 * Inflate overloads without a component substitute DataBindingUtil's default component and all end
 * in ViewDataBinding.inflateInternal with this layout id; bind overloads cast what the lookup
 * returns for an existing view. The protected constructor sets the fields once in alphabetical
 * order, so a subclass must pass the views in that order, whatever slots they come from.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

/**
 * Binding for R.layout.listitem_welcome_message_media, one photo or video of the welcome message,
 * with its upload progress, error state and the remove and try-again buttons.
 */
public abstract class ListitemWelcomeMessageMediaBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageViewError;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageViewMedia;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageViewRemove;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageViewTryAgain;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.view.View viewProgressBackground;

  @NonNull
  public final android.view.View viewProgressBlackOverlay;

  /**
   * _localFieldCount is forwarded to ViewDataBinding. The parameter order matters because four of
   * the views share one type: swapping two image views would compile without error and bind the
   * wrong view.
   */
  protected ListitemWelcomeMessageMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView imageViewError,
      androidx.appcompat.widget.AppCompatImageView imageViewMedia,
      androidx.appcompat.widget.AppCompatImageView imageViewRemove,
      androidx.appcompat.widget.AppCompatImageView imageViewTryAgain,
      android.widget.ProgressBar progressBar,
      android.view.View viewProgressBackground,
      android.view.View viewProgressBlackOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewError = imageViewError;
    this.imageViewMedia = imageViewMedia;
    this.imageViewRemove = imageViewRemove;
    this.imageViewTryAgain = imageViewTryAgain;
    this.progressBar = progressBar;
    this.viewProgressBackground = viewProgressBackground;
    this.viewProgressBlackOverlay = viewProgressBlackOverlay;
  }

  @NonNull
  public static ListitemWelcomeMessageMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemWelcomeMessageMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the view gets root's layout parameters but is
    // not added to it.
    return ViewDataBinding.<ListitemWelcomeMessageMediaBinding>inflateInternal(inflater, R.layout.listitem_welcome_message_media, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemWelcomeMessageMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemWelcomeMessageMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the item is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<ListitemWelcomeMessageMediaBinding>inflateInternal(inflater, R.layout.listitem_welcome_message_media, null, false, component);
  }

  public static ListitemWelcomeMessageMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemWelcomeMessageMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout id so the lookup builds the binding for this layout.
    return (ListitemWelcomeMessageMediaBinding)bind(component, view, R.layout.listitem_welcome_message_media);
  }
}
