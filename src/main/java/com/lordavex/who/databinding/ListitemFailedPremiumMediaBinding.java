/*
 * Holds direct references to the views of the failed premium media row, and provides inflate and
 * bind factories for the listitem_failed_premium_media layout. It declares no model variable and
 * no bound expressions, so it only locates views, and any content is set through the view fields.
 * Each inflate overload ends in inflateInternal, and overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ListitemFailedPremiumMediaBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonCancel;

  @NonNull
  public final CardView cardViewProfilePicture;

  @NonNull
  public final AppCompatImageView imageViewPlayIcon;

  @NonNull
  public final AppCompatImageView imageViewProfilePicture;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final FrameLayout profilePictureContainer;

  @NonNull
  public final WhoTextView textViewInfo;

  @NonNull
  public final WhoTextView textViewMediaCanceled;

  /**
   * The subclass supplies the local field count and the located views; each view is stored once in
   * a final field and never reassigned.
   */
  protected ListitemFailedPremiumMediaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonCancel, CardView cardViewProfilePicture,
      AppCompatImageView imageViewPlayIcon, AppCompatImageView imageViewProfilePicture,
      ConstraintLayout mainContent, FrameLayout profilePictureContainer,
      WhoTextView textViewInfo, WhoTextView textViewMediaCanceled) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.cardViewProfilePicture = cardViewProfilePicture;
    this.imageViewPlayIcon = imageViewPlayIcon;
    this.imageViewProfilePicture = imageViewProfilePicture;
    this.mainContent = mainContent;
    this.profilePictureContainer = profilePictureContainer;
    this.textViewInfo = textViewInfo;
    this.textViewMediaCanceled = textViewMediaCanceled;
  }

  @NonNull
  public static ListitemFailedPremiumMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemFailedPremiumMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root element's layout params are not
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemFailedPremiumMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes a null root and false for attachToRoot, matching the single-argument inflate.
    return ViewDataBinding.<ListitemFailedPremiumMediaBinding>inflateInternal(inflater, R.layout.listitem_failed_premium_media, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ListitemFailedPremiumMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The full form: root and attachToRoot are handed through unchanged, so with attachToRoot true
    // the inflated row is added to root.
    return ViewDataBinding.<ListitemFailedPremiumMediaBinding>inflateInternal(inflater, R.layout.listitem_failed_premium_media, root, attachToRoot, _bindingComponent);
  }

  public static ListitemFailedPremiumMediaBinding bind(@NonNull View view) {
    // Uses the default component; the view must have been inflated from
    // listitem_failed_premium_media, since the layout id passed on is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemFailedPremiumMediaBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the binding created for the view is of this type.
    return (ListitemFailedPremiumMediaBinding)bind(_bindingComponent, view, R.layout.listitem_failed_premium_media);
  }
}
