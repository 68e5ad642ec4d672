/*
 * Declares typed view references for the message purchase layout, sixteen views in all, and the
 * static factories that inflate or bind it. Overloads without a component fill in
 * DataBindingUtil's default component before reaching inflateInternal or the base bind with
 * R.layout.activity_purchase_message. The class is abstract, so the object those calls return is a
 * concrete subclass. That subclass hands the sixteen views to the constructor in its parameter
 * order, and each is stored unchanged.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;

public abstract class ActivityPurchaseMessageBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonPurchaseContinue;

  /**
   * Typed as the custom CircularProfilePicture, so its own methods are reachable without a cast.
   */
  @NonNull
  public final CircularProfilePicture circularProfilePicture;

  @NonNull
  public final ConstraintLayout constraintLayoutCoinItems;

  @NonNull
  public final ConstraintLayout constraintLayoutContinue;

  @NonNull
  public final ConstraintLayout constraintLayoutPurchaseInfo;

  /**
   * This field and the next are separate ConstraintLayout containers; the binding holds both and
   * sets no visibility or state on either.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutPurchaseMessageDefault;

  @NonNull
  public final ConstraintLayout constraintlayoutPurchaseMessageUserProfile;

  @NonNull
  public final ImageView imageViewCoinMessage;

  @NonNull
  public final RecyclerView recyclerViewMessagePurchaseItems;

  @NonNull
  public final WhoTextView textViewBottomInfo;

  @NonNull
  public final WhoTextView textViewPurchaseMessageUserProfileDesc;

  @NonNull
  public final WhoTextView textViewPurchaseMessageUserProfileDescAlt;

  @NonNull
  public final WhoTextView textViewPurchaseMessageUserProfileRemainingTime;

  @NonNull
  public final WhoTextView textViewPurchaseMessageUserProfileTitle;

  @NonNull
  public final WhoTextView textViewSubscriptionUserMessagePurchaseDesc;

  @NonNull
  public final WhoTextView textViewSubscriptionUserMessagePurchaseTitle;

  /**
   * Parameter order is fixed, and neighbours often share a type: five ConstraintLayout arguments
   * sit together and seven WhoTextView arguments close the list. Swapping two of the same type
   * still compiles but binds the wrong views.
   */
  protected ActivityPurchaseMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonPurchaseContinue,
      CircularProfilePicture circularProfilePicture, ConstraintLayout constraintLayoutCoinItems,
      ConstraintLayout constraintLayoutContinue, ConstraintLayout constraintLayoutPurchaseInfo,
      ConstraintLayout constraintlayoutPurchaseMessageDefault,
      ConstraintLayout constraintlayoutPurchaseMessageUserProfile, ImageView imageViewCoinMessage,
      RecyclerView recyclerViewMessagePurchaseItems, WhoTextView textViewBottomInfo,
      WhoTextView textViewPurchaseMessageUserProfileDesc,
      WhoTextView textViewPurchaseMessageUserProfileDescAlt,
      WhoTextView textViewPurchaseMessageUserProfileRemainingTime,
      WhoTextView textViewPurchaseMessageUserProfileTitle,
      WhoTextView textViewSubscriptionUserMessagePurchaseDesc,
      WhoTextView textViewSubscriptionUserMessagePurchaseTitle) {
    // The base class receives only the component, the root and the local field count; the views
    // are kept solely in the fields below.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPurchaseContinue = buttonPurchaseContinue;
    this.circularProfilePicture = circularProfilePicture;
    this.constraintLayoutCoinItems = constraintLayoutCoinItems;
    this.constraintLayoutContinue = constraintLayoutContinue;
    this.constraintLayoutPurchaseInfo = constraintLayoutPurchaseInfo;
    this.constraintlayoutPurchaseMessageDefault = constraintlayoutPurchaseMessageDefault;
    this.constraintlayoutPurchaseMessageUserProfile = constraintlayoutPurchaseMessageUserProfile;
    this.imageViewCoinMessage = imageViewCoinMessage;
    this.recyclerViewMessagePurchaseItems = recyclerViewMessagePurchaseItems;
    this.textViewBottomInfo = textViewBottomInfo;
    this.textViewPurchaseMessageUserProfileDesc = textViewPurchaseMessageUserProfileDesc;
    this.textViewPurchaseMessageUserProfileDescAlt = textViewPurchaseMessageUserProfileDescAlt;
    this.textViewPurchaseMessageUserProfileRemainingTime = textViewPurchaseMessageUserProfileRemainingTime;
    this.textViewPurchaseMessageUserProfileTitle = textViewPurchaseMessageUserProfileTitle;
    this.textViewSubscriptionUserMessagePurchaseDesc = textViewSubscriptionUserMessagePurchaseDesc;
    this.textViewSubscriptionUserMessagePurchaseTitle = textViewSubscriptionUserMessagePurchaseTitle;
  }

  @NonNull
  public static ActivityPurchaseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and goes through the overload that inflates detached from any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPurchaseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; when attachToRoot is true, root also becomes the parent of the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPurchaseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All attached or parented inflation ends here with R.layout.activity_purchase_message, the id
    // that ties this class to its layout.
    return ViewDataBinding.<ActivityPurchaseMessageBinding>inflateInternal(inflater, R.layout.activity_purchase_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPurchaseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attachToRoot return a detached view tree, so the caller must add the
    // root to a hierarchy itself.
    return ViewDataBinding.<ActivityPurchaseMessageBinding>inflateInternal(inflater, R.layout.activity_purchase_message, null, false, component);
  }

  public static ActivityPurchaseMessageBinding bind(@NonNull View view) {
    // Defaults the component, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchaseMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses activity_purchase_message, so view should be the root of that layout for the
    // cast to this type to succeed.
    return (ActivityPurchaseMessageBinding)bind(component, view, R.layout.activity_purchase_message);
  }
}
