/*
 * Exposes the views of the private-livestream entry dialog layout as final fields and offers
 * static factories that inflate that layout or bind an existing view to it. The class declares no
 * bindable variables. Callers therefore set text, images, visibility and click handlers directly
 * through these fields. The factories without a component argument forward DataBindingUtil's
 * default component to the deprecated overloads. Those overloads ask ViewDataBinding to inflate or
 * bind the layout resource and return the concrete subclass, whose constructor fills every field
 * exactly once.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;

public abstract class LayoutEnterPrivateLivestreamDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerHeader;

  @NonNull
  public final ConstraintLayout containerRefund;

  /**
   * Guidelines are invisible ConstraintLayout anchors; moving one shifts every view constrained to
   * it, so it is repositioned here rather than per view.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final WhoTextView enterPrivateLivestreamConfirmBtn;

  @NonNull
  public final ImageView enterPrivateLivestreamGiftGoldIcon;

  @NonNull
  public final AppCompatImageView enterPrivateLivestreamGiftItemImage;

  @NonNull
  public final WhoTextView enterPrivateLivestreamGiftPrice;

  @NonNull
  public final LinearLayoutCompat enterPrivateLivestreamGiftPriceContainer;

  @NonNull
  public final CircularProfilePicture enterPrivateLivestreamImage;

  @NonNull
  public final AppCompatImageView enterPrivateLivestreamPremiumIcon;

  @NonNull
  public final WhoTextView enterPrivateLivestreamPremiumText;

  @NonNull
  public final WhoTextView enterPrivateLivestreamUsername;

  @NonNull
  public final WhoTextView enterPrivateLivestreamWarningText;

  /**
   * Setting this Group's visibility applies to every view it references, so the tutorial overlay
   * can be shown or hidden with one call on it instead of on each view.
   */
  @NonNull
  public final Group groupTutorial;

  @NonNull
  public final AppCompatImageView icInfo;

  @NonNull
  public final AppCompatImageButton imgClose;

  /**
   * Declared as a plain View, so only View methods are reachable through this field without a
   * cast.
   */
  @NonNull
  public final View innerContainer;

  @NonNull
  public final AppCompatImageView ivCloseTutorial;

  /**
   * Filled from slot 0 of the mapped views, which is the layout's root; it is the view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout outerContainer;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Also a plain View; its role comes from the layout's attributes, not from any code in this
   * binding.
   */
  @NonNull
  public final View tutorialBackgroundBlur;

  @NonNull
  public final WhoTextView tvRefundInformation;

  @NonNull
  public final WhoTextView tvViewerCount;

  /**
   * Every view arrives already located and cast by the subclass. The field assignments follow this
   * parameter order, which is alphabetical rather than the slot order used for the lookup.
   */
  protected LayoutEnterPrivateLivestreamDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout containerHeader, ConstraintLayout containerRefund,
      Guideline endGuideline, WhoTextView enterPrivateLivestreamConfirmBtn,
      ImageView enterPrivateLivestreamGiftGoldIcon,
      AppCompatImageView enterPrivateLivestreamGiftItemImage,
      WhoTextView enterPrivateLivestreamGiftPrice,
      LinearLayoutCompat enterPrivateLivestreamGiftPriceContainer,
      CircularProfilePicture enterPrivateLivestreamImage,
      AppCompatImageView enterPrivateLivestreamPremiumIcon,
      WhoTextView enterPrivateLivestreamPremiumText,
      WhoTextView enterPrivateLivestreamUsername,
      WhoTextView enterPrivateLivestreamWarningText, Group groupTutorial, AppCompatImageView icInfo,
      AppCompatImageButton imgClose, View innerContainer, AppCompatImageView ivCloseTutorial,
      ConstraintLayout outerContainer, Guideline startGuideline, Guideline topGuideline,
      View tutorialBackgroundBlur, WhoTextView tvRefundInformation, WhoTextView tvViewerCount) {
    // The subclass passes 0 here, because this layout observes nothing and needs no listener
    // slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerHeader = containerHeader;
    this.containerRefund = containerRefund;
    this.endGuideline = endGuideline;
    this.enterPrivateLivestreamConfirmBtn = enterPrivateLivestreamConfirmBtn;
    this.enterPrivateLivestreamGiftGoldIcon = enterPrivateLivestreamGiftGoldIcon;
    this.enterPrivateLivestreamGiftItemImage = enterPrivateLivestreamGiftItemImage;
    this.enterPrivateLivestreamGiftPrice = enterPrivateLivestreamGiftPrice;
    this.enterPrivateLivestreamGiftPriceContainer = enterPrivateLivestreamGiftPriceContainer;
    this.enterPrivateLivestreamImage = enterPrivateLivestreamImage;
    this.enterPrivateLivestreamPremiumIcon = enterPrivateLivestreamPremiumIcon;
    this.enterPrivateLivestreamPremiumText = enterPrivateLivestreamPremiumText;
    this.enterPrivateLivestreamUsername = enterPrivateLivestreamUsername;
    this.enterPrivateLivestreamWarningText = enterPrivateLivestreamWarningText;
    this.groupTutorial = groupTutorial;
    this.icInfo = icInfo;
    this.imgClose = imgClose;
    this.innerContainer = innerContainer;
    this.ivCloseTutorial = ivCloseTutorial;
    this.outerContainer = outerContainer;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.tutorialBackgroundBlur = tutorialBackgroundBlur;
    this.tvRefundInformation = tvRefundInformation;
    this.tvViewerCount = tvViewerCount;
  }

  /**
   * The usual entry point when a parent is known; the default component is used for any binding
   * adapters the layout needs.
   */
  @NonNull
  public static LayoutEnterPrivateLivestreamDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEnterPrivateLivestreamDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root; when false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<LayoutEnterPrivateLivestreamDialogBinding>inflateInternal(inflater, R.layout.layout_enter_private_livestream_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEnterPrivateLivestreamDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEnterPrivateLivestreamDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller is responsible for placing the view,
    // for example as dialog content.
    return ViewDataBinding.<LayoutEnterPrivateLivestreamDialogBinding>inflateInternal(inflater, R.layout.layout_enter_private_livestream_dialog, null, false, component);
  }

  public static LayoutEnterPrivateLivestreamDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEnterPrivateLivestreamDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this dialog layout; the result of the base bind is cast to this
    // type.
    return (LayoutEnterPrivateLivestreamDialogBinding)bind(component, view, R.layout.layout_enter_private_livestream_dialog);
  }
}
