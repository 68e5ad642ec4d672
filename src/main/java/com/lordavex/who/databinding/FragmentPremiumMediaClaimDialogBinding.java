/*
 * Declares the typed view handle for the fragment_premium_media_claim_dialog layout. It has
 * seventeen final fields: one button, two guidelines, eight image views, three layouts and three
 * text views, plus static inflate and bind entry points. Unlike the cancel dialog binding, it
 * declares no bindable model and no setter, so callers set content and visibility on the views
 * through these fields. The inflate and bind overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that do. Those overloads hand the layout
 * id to ViewDataBinding, which returns the concrete instance.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentPremiumMediaClaimDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonClaim;

  /**
   * The two Guideline fields are layout helpers held like any other view; they have no visible
   * content of their own.
   */
  @NonNull
  public final Guideline guidelineMiddleHorizontal;

  @NonNull
  public final Guideline guidelineMiddleVertical;

  @NonNull
  public final AppCompatImageView imageViewClose;

  /**
   * The four ShapeableImageView thumbnail fields are declared alphabetically, not first to fourth.
   * The constructor parameters follow the same order, so a subclass must pass views by parameter
   * position, not by the number in the name.
   */
  @NonNull
  public final ShapeableImageView imageViewFirstThumbnail;

  @NonNull
  public final ShapeableImageView imageViewFourthThumbnail;

  @NonNull
  public final AppCompatImageView imageViewGift;

  @NonNull
  public final AppCompatImageView imageViewLock;

  @NonNull
  public final AppCompatImageView imageViewLockGold;

  @NonNull
  public final ShapeableImageView imageViewSecondThumbnail;

  @NonNull
  public final ShapeableImageView imageViewThirdThumbnail;

  /**
   * The containers layoutBlurredPreview, layoutPrice and layoutTitle are exposed as fields, so a
   * whole group's visibility can be changed through one reference.
   */
  @NonNull
  public final ConstraintLayout layoutBlurredPreview;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final WhoTextView textViewCost;

  @NonNull
  public final WhoTextView textViewInfo;

  @NonNull
  public final WhoTextView textViewMediaCount;

  /**
   * Stores each view found in the inflated layout. Argument order must match exactly: four
   * ShapeableImageView and four AppCompatImageView parameters share types, so a swap would compile
   * but wire the wrong view.
   */
  protected FragmentPremiumMediaClaimDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonClaim, Guideline guidelineMiddleHorizontal,
      Guideline guidelineMiddleVertical, AppCompatImageView imageViewClose,
      ShapeableImageView imageViewFirstThumbnail, ShapeableImageView imageViewFourthThumbnail,
      AppCompatImageView imageViewGift, AppCompatImageView imageViewLock,
      AppCompatImageView imageViewLockGold, ShapeableImageView imageViewSecondThumbnail,
      ShapeableImageView imageViewThirdThumbnail, ConstraintLayout layoutBlurredPreview,
      LinearLayout layoutPrice, LinearLayout layoutTitle, WhoTextView textViewCost,
      WhoTextView textViewInfo, WhoTextView textViewMediaCount) {
    // _localFieldCount is forwarded to ViewDataBinding as the number of observable fields it
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClaim = buttonClaim;
    this.guidelineMiddleHorizontal = guidelineMiddleHorizontal;
    this.guidelineMiddleVertical = guidelineMiddleVertical;
    this.imageViewClose = imageViewClose;
    this.imageViewFirstThumbnail = imageViewFirstThumbnail;
    this.imageViewFourthThumbnail = imageViewFourthThumbnail;
    this.imageViewGift = imageViewGift;
    this.imageViewLock = imageViewLock;
    this.imageViewLockGold = imageViewLockGold;
    this.imageViewSecondThumbnail = imageViewSecondThumbnail;
    this.imageViewThirdThumbnail = imageViewThirdThumbnail;
    this.layoutBlurredPreview = layoutBlurredPreview;
    this.layoutPrice = layoutPrice;
    this.layoutTitle = layoutTitle;
    this.textViewCost = textViewCost;
    this.textViewInfo = textViewInfo;
    this.textViewMediaCount = textViewMediaCount;
  }

  @NonNull
  public static FragmentPremiumMediaClaimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPremiumMediaClaimDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumMediaClaimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_premium_media_claim_dialog and returns the binding created for
    // it. When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentPremiumMediaClaimDialogBinding>inflateInternal(inflater, R.layout.fragment_premium_media_claim_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumMediaClaimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentPremiumMediaClaimDialogBinding>inflateInternal(inflater, R.layout.fragment_premium_media_claim_dialog, null, false, component);
  }

  public static FragmentPremiumMediaClaimDialogBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPremiumMediaClaimDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from the claim dialog layout.
    return (FragmentPremiumMediaClaimDialogBinding)bind(component, view, R.layout.fragment_premium_media_claim_dialog);
  }
}
