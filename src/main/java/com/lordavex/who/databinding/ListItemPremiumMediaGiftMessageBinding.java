/*
 * Declares the typed view holder for list_item_premium_media_gift_message, which exposes 26 views.
 * Most field names carry an Addressee or Mine suffix, and the bonus views exist only under
 * Addressee names. Each view is passed once through the protected constructor and stored in a
 * public final field. Static inflate and bind methods tie instances to the layout resource. The
 * overloads without a component forward to those that take one and supply DataBindingUtil's
 * default component.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.PremiumGiftAddresseeShapeableImageView;
import com.lordavex.who.customviews.PremiumGiftMineShapeableImageView;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ListItemPremiumMediaGiftMessageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerAddresseeMessageInner;

  @NonNull
  public final ConstraintLayout containerAddresseeMessageOuter;

  @NonNull
  public final LinearLayout containerMessageViewState;

  @NonNull
  public final AppCompatImageView icGreenArrowUp;

  @NonNull
  public final AppCompatImageView imageViewCoinAddressee;

  @NonNull
  public final AppCompatImageView imageViewCoinMine;

  @NonNull
  public final AppCompatImageView imageViewGiftAddressee;

  @NonNull
  public final AppCompatImageView imageViewGiftMine;

  @NonNull
  public final AppCompatImageView imageViewLockedStateAddressee;

  @NonNull
  public final AppCompatImageView imageViewLockedStateMine;

  /**
   * Typed with the addressee-specific shapeable image view class, unlike the mine-side picture
   * below, so the two fields are not interchangeable.
   */
  @NonNull
  public final PremiumGiftAddresseeShapeableImageView imageViewProfilePictureAddressee;

  @NonNull
  public final PremiumGiftMineShapeableImageView imageViewProfilePictureMine;

  @NonNull
  public final AppCompatImageView ivCoinBonusAddressee;

  /**
   * A ConstraintLayout here, while its mine-side counterpart below is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout layoutGiftMessageAddressee;

  @NonNull
  public final LinearLayout layoutGiftMessageMine;

  /**
   * This is a ConstraintLayout Group. Setting its visibility applies to every view it references,
   * so one call shows or hides all of them together.
   */
  @NonNull
  public final Group premiumMediaBonusAddressee;

  @NonNull
  public final WhoTextView textViewCostAddressee;

  @NonNull
  public final WhoTextView textViewCostMine;

  @NonNull
  public final WhoTextView textViewHourAddressee;

  @NonNull
  public final WhoTextView textViewInfoAddressee;

  @NonNull
  public final WhoTextView textViewInfoMine;

  @NonNull
  public final WhoTextView textViewStatusAddressee;

  @NonNull
  public final WhoTextView textViewStatusMine;

  @NonNull
  public final WhoTextView textviewHourMine;

  @NonNull
  public final WhoTextView tvBonusCoinAmountAddressee;

  @NonNull
  public final WhoTextView tvEventBonusAddressee;

  /**
   * Parameters are sorted by field name, matching the field list. The concrete subclass casts each
   * argument from its own id slot in this same order, so adding a view means changing both
   * classes.
   */
  protected ListItemPremiumMediaGiftMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout containerAddresseeMessageInner,
      ConstraintLayout containerAddresseeMessageOuter, LinearLayout containerMessageViewState,
      AppCompatImageView icGreenArrowUp, AppCompatImageView imageViewCoinAddressee,
      AppCompatImageView imageViewCoinMine, AppCompatImageView imageViewGiftAddressee,
      AppCompatImageView imageViewGiftMine, AppCompatImageView imageViewLockedStateAddressee,
      AppCompatImageView imageViewLockedStateMine,
      PremiumGiftAddresseeShapeableImageView imageViewProfilePictureAddressee,
      PremiumGiftMineShapeableImageView imageViewProfilePictureMine,
      AppCompatImageView ivCoinBonusAddressee, ConstraintLayout layoutGiftMessageAddressee,
      LinearLayout layoutGiftMessageMine, Group premiumMediaBonusAddressee,
      WhoTextView textViewCostAddressee, WhoTextView textViewCostMine,
      WhoTextView textViewHourAddressee, WhoTextView textViewInfoAddressee,
      WhoTextView textViewInfoMine, WhoTextView textViewStatusAddressee,
      WhoTextView textViewStatusMine, WhoTextView textviewHourMine,
      WhoTextView tvBonusCoinAmountAddressee, WhoTextView tvEventBonusAddressee) {
    // _localFieldCount sizes the observable fields the subclass tracks. The subclass shown passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerAddresseeMessageInner = containerAddresseeMessageInner;
    this.containerAddresseeMessageOuter = containerAddresseeMessageOuter;
    this.containerMessageViewState = containerMessageViewState;
    this.icGreenArrowUp = icGreenArrowUp;
    this.imageViewCoinAddressee = imageViewCoinAddressee;
    this.imageViewCoinMine = imageViewCoinMine;
    this.imageViewGiftAddressee = imageViewGiftAddressee;
    this.imageViewGiftMine = imageViewGiftMine;
    this.imageViewLockedStateAddressee = imageViewLockedStateAddressee;
    this.imageViewLockedStateMine = imageViewLockedStateMine;
    this.imageViewProfilePictureAddressee = imageViewProfilePictureAddressee;
    this.imageViewProfilePictureMine = imageViewProfilePictureMine;
    this.ivCoinBonusAddressee = ivCoinBonusAddressee;
    this.layoutGiftMessageAddressee = layoutGiftMessageAddressee;
    this.layoutGiftMessageMine = layoutGiftMessageMine;
    this.premiumMediaBonusAddressee = premiumMediaBonusAddressee;
    this.textViewCostAddressee = textViewCostAddressee;
    this.textViewCostMine = textViewCostMine;
    this.textViewHourAddressee = textViewHourAddressee;
    this.textViewInfoAddressee = textViewInfoAddressee;
    this.textViewInfoMine = textViewInfoMine;
    this.textViewStatusAddressee = textViewStatusAddressee;
    this.textViewStatusMine = textViewStatusMine;
    this.textviewHourMine = textviewHourMine;
    this.tvBonusCoinAmountAddressee = tvBonusCoinAmountAddressee;
    this.tvEventBonusAddressee = tvEventBonusAddressee;
  }

  @NonNull
  public static ListItemPremiumMediaGiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemPremiumMediaGiftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller must add the
    // returned root to a container itself.
    return ViewDataBinding.<ListItemPremiumMediaGiftMessageBinding>inflateInternal(inflater, R.layout.list_item_premium_media_gift_message, null, false, component);
  }

  @NonNull
  public static ListItemPremiumMediaGiftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, the same one the single-argument inflate
    // uses.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemPremiumMediaGiftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false still gives the view layout parameters from that
    // parent without adding the view to it.
    return ViewDataBinding.<ListItemPremiumMediaGiftMessageBinding>inflateInternal(inflater, R.layout.list_item_premium_media_gift_message, root, attachToRoot, component);
  }

  public static ListItemPremiumMediaGiftMessageBinding bind(@NonNull View view) {
    // Uses the default component, which avoids the deprecated overload that takes a component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPremiumMediaGiftMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view tree inflated from list_item_premium_media_gift_message.
    return (ListItemPremiumMediaGiftMessageBinding)bind(component, view, R.layout.list_item_premium_media_gift_message);
  }
}
