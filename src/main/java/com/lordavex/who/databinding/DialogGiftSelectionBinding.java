/*
 * Declares the typed binding for the gift selection bottom sheet: one final field per view in the
 * dialog_gift_selection layout plus a bindable reference to the GiftSelectionBottomSheet it
 * belongs to. The static inflate and bind helpers all end in ViewDataBinding.inflateInternal or
 * bind with that layout id, and the short overloads pass the default binding component. Setting
 * the dialog is abstract, so the generated subclass decides how a new dialog value marks bindings
 * dirty and reaches the click handler.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionBottomSheet;

/**
 * Fields are final and set once in the constructor, so each view reference stays fixed for the
 * life of the binding.
 */
public abstract class DialogGiftSelectionBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonRight;

  @NonNull
  public final ConstraintLayout constraintLayoutGiftSelection;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineVerticalCenter;

  @NonNull
  public final AppCompatImageView imageViewHeaderLeft;

  @NonNull
  public final AppCompatImageView imageViewLeftCoinIc;

  @NonNull
  public final TabLayout tabLayoutGiftCarousel;

  @NonNull
  public final WhoTextView textViewCoinLeftDesc;

  @NonNull
  public final WhoTextView textViewCoinRightDesc;

  @NonNull
  public final WhoTextView textViewHeaderDescription;

  @NonNull
  public final WhoTextView textViewHeaderTitle;

  @NonNull
  public final View viewHeaderDivider;

  @NonNull
  public final ViewPager2 viewPagerGifts;

  @NonNull
  public final View viewTabLeftDivider;

  @NonNull
  public final View viewTabRightDivider;

  /**
   * Holds the sheet set through setDialog; the subclass reads it when a click arrives, so it may
   * be null until setDialog is called.
   */
  @Bindable
  protected GiftSelectionBottomSheet mDialog;

  /**
   * The subclass passes views cast from its mapped array in this exact parameter order, and
   * _localFieldCount sizes the observable fields the base class tracks.
   */
  protected DialogGiftSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoButton buttonRight, ConstraintLayout constraintLayoutGiftSelection, Guideline guidelineEnd,
      Guideline guidelineStart, Guideline guidelineVerticalCenter,
      AppCompatImageView imageViewHeaderLeft, AppCompatImageView imageViewLeftCoinIc,
      TabLayout tabLayoutGiftCarousel, WhoTextView textViewCoinLeftDesc,
      WhoTextView textViewCoinRightDesc, WhoTextView textViewHeaderDescription,
      WhoTextView textViewHeaderTitle, View viewHeaderDivider, ViewPager2 viewPagerGifts,
      View viewTabLeftDivider, View viewTabRightDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRight = buttonRight;
    this.constraintLayoutGiftSelection = constraintLayoutGiftSelection;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineVerticalCenter = guidelineVerticalCenter;
    this.imageViewHeaderLeft = imageViewHeaderLeft;
    this.imageViewLeftCoinIc = imageViewLeftCoinIc;
    this.tabLayoutGiftCarousel = tabLayoutGiftCarousel;
    this.textViewCoinLeftDesc = textViewCoinLeftDesc;
    this.textViewCoinRightDesc = textViewCoinRightDesc;
    this.textViewHeaderDescription = textViewHeaderDescription;
    this.textViewHeaderTitle = textViewHeaderTitle;
    this.viewHeaderDivider = viewHeaderDivider;
    this.viewPagerGifts = viewPagerGifts;
    this.viewTabLeftDivider = viewTabLeftDivider;
    this.viewTabRightDivider = viewTabRightDivider;
  }

  /**
   * The subclass stores the value into mDialog, marks it dirty and notifies observers of the
   * change.
   */
  public abstract void setDialog(@Nullable GiftSelectionBottomSheet dialog);

  @Nullable
  public GiftSelectionBottomSheet getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogGiftSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and forwards to the four-argument overload, which
    // inflates dialog_gift_selection.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGiftSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent and
    // without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGiftSelectionBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component; the view must come from
    // dialog_gift_selection.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGiftSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the generated binding for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<DialogGiftSelectionBinding>inflateInternal(inflater, R.layout.dialog_gift_selection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogGiftSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root has no parent and must be added to a
    // container by the caller.
    return ViewDataBinding.<DialogGiftSelectionBinding>inflateInternal(inflater, R.layout.dialog_gift_selection, null, false, component);
  }

  @Deprecated
  public static DialogGiftSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works only when the view was inflated from dialog_gift_selection, since the base
    // bind looks up the binding for that layout id.
    return (DialogGiftSelectionBinding)bind(component, view, R.layout.dialog_gift_selection);
  }
}
