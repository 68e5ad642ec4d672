/*
 * Exposes the seven views of a premium-media receiver list item, including a profile picture, a
 * username, a VIP badge, a progress bar with its label and a remove icon. Unlike the other item
 * bindings here, the layout's root ConstraintLayout is itself a public field, mainContent. Each
 * plain static factory passes DataBindingUtil's default component to a deprecated overload. That
 * overload inflates or binds R.layout.listitem_premium_media_receiver through ViewDataBinding and
 * casts the result.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;

/**
 * Each field is final and set once by the protected constructor, so the view references stay fixed
 * for the life of the binding.
 */
public abstract class ListitemPremiumMediaReceiverBinding extends ViewDataBinding {
  @NonNull
  public final CircularProfilePicture circularProfilePicture;

  @NonNull
  public final AppCompatImageView imageViewRemove;

  @NonNull
  public final AppCompatImageView imageViewVipStateBadge;

  /**
   * Holds the layout's root view, the same view the binding's root refers to.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WhoTextView textViewProgress;

  @NonNull
  public final WhoTextView textViewUsername;

  /**
   * Parameters are in field-name order; the subclass maps array slots onto them, so mainContent
   * comes from slot 0 and imageViewRemove from slot 6.
   */
  protected ListitemPremiumMediaReceiverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircularProfilePicture circularProfilePicture,
      AppCompatImageView imageViewRemove, AppCompatImageView imageViewVipStateBadge,
      ConstraintLayout mainContent, ProgressBar progressBar, WhoTextView textViewProgress,
      WhoTextView textViewUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circularProfilePicture = circularProfilePicture;
    this.imageViewRemove = imageViewRemove;
    this.imageViewVipStateBadge = imageViewVipStateBadge;
    this.mainContent = mainContent;
    this.progressBar = progressBar;
    this.textViewProgress = textViewProgress;
    this.textViewUsername = textViewUsername;
  }

  /**
   * Wraps an existing view. The returned object is the subclass built for
   * listitem_premium_media_receiver, so a view from another layout does not yield this type.
   */
  public static ListitemPremiumMediaReceiverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated view to root; false leaves it detached, with root used
   * only to generate layout parameters.
   */
  @NonNull
  public static ListitemPremiumMediaReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The generic bind returns a ViewDataBinding, and the cast narrows it to this type for the
   * receiver layout.
   */
  @Deprecated
  public static ListitemPremiumMediaReceiverBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListitemPremiumMediaReceiverBinding)bind(component, view, R.layout.listitem_premium_media_receiver);
  }

  /**
   * Delegates to inflateInternal with the receiver layout id; the component may be null.
   */
  @Deprecated
  @NonNull
  public static ListitemPremiumMediaReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListitemPremiumMediaReceiverBinding)inflateInternal(inflater, R.layout.listitem_premium_media_receiver, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, via the overload below.
   */
  @NonNull
  public static ListitemPremiumMediaReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Skips the parent entirely, so the inflated root has no parent to resolve its layout_
   * attributes against.
   */
  @Deprecated
  @NonNull
  public static ListitemPremiumMediaReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListitemPremiumMediaReceiverBinding)inflateInternal(inflater, R.layout.listitem_premium_media_receiver, null, false, component);
  }
}
