/*
 * Holds typed references to every id'd view in the activity_message layout, plus two bindable
 * view-model slots, so screen code reaches widgets without lookups. The static inflate and bind
 * factories hand off to ViewDataBinding, which inflates R.layout.activity_message or wraps an
 * existing tree. They return an instance of the concrete subclass that implements the two abstract
 * setters. Nested layouts appear as their own binding objects (agencyBadge, resellerBadge,
 * layoutActivityMessageBottom, listitemMessageTypeDate), not as raw views. Every view field is
 * final and is assigned once, in the constructor.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.callbutton.PrivateCallButton;
import com.lordavex.who.customviews.premiummediaprogress.PremiumMediaUploadProgressView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.ui.message.MessageViewModel;
import com.lordavex.who.ui.premiummedia.CommonMediaCompressAndUploadViewModel;

public abstract class ActivityMessageBinding extends ViewDataBinding {
  @NonNull
  public final LayoutAgencyBadgeBinding agencyBadge;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final WhoButton buttonDeleteChat;

  @NonNull
  public final PrivateCallButton buttonPrivateCall;

  @NonNull
  public final WhoButton buttonUnblock;

  @NonNull
  public final CircularProfilePicture circularProfilePicture;

  @NonNull
  public final ConstraintLayout constraintLayoutCallVideoPopularUser;

  @NonNull
  public final ConstraintLayout constraintLayoutToolbarProfile;

  @NonNull
  public final ConstraintLayout containerPremiumMediaEvent;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton icMoreoverflow;

  @NonNull
  public final AppCompatImageView iconArrowRight;

  @NonNull
  public final ImageView imageviewOnlineStatusIndicator;

  @NonNull
  public final ImageView imageviewPopularUser;

  @NonNull
  public final AppCompatImageView imageviewVerified;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final LayoutActivityMessageBottomBinding layoutActivityMessageBottom;

  @NonNull
  public final ConstraintLayout layoutBlockButtonContainer;

  @NonNull
  public final ConstraintLayout layoutCoinPurchaseProblems;

  @NonNull
  public final ListitemMessageTypeDateBinding listitemMessageTypeDate;

  @NonNull
  public final ImageView messageEmptyImageviewProfile;

  @NonNull
  public final LinearLayoutCompat messageEmptyLinearlayout;

  @NonNull
  public final WhoTextView messageEmptyTextviewDesc;

  @NonNull
  public final CardView profilePictureCardview;

  @NonNull
  public final ProgressBar progressbarData;

  @NonNull
  public final RecyclerView recyclerViewMessage;

  @NonNull
  public final LayoutResellerBadgeBinding resellerBadge;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final WhoTextView textviewWarningRecord;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WhoTextView toolbarSubtitle;

  @NonNull
  public final WhoTextView toolbarTitle;

  @NonNull
  public final View topDivider;

  @NonNull
  public final WhoTextView tvPremiumMediaEventMessage;

  @NonNull
  public final CardView videoCallTextContainer;

  @NonNull
  public final PremiumMediaUploadProgressView viewPremiumMediaProgress;

  /**
   * Stored by the subclass's setModel; getModel only returns this reference, so it stays null
   * until a model is set.
   */
  @Bindable
  protected MessageViewModel mModel;

  /**
   * Second bindable slot, independent of mModel; null until setPremiumMediaModel stores a value.
   */
  @Bindable
  protected CommonMediaCompressAndUploadViewModel mPremiumMediaModel;

  /**
   * Receives views the concrete subclass has already located and stores each one. _localFieldCount
   * goes to ViewDataBinding, which sizes its tracking of observed fields with it.
   */
  protected ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAgencyBadgeBinding agencyBadge, AppBarLayout appBar, ImageButton buttonBack,
      WhoButton buttonDeleteChat, PrivateCallButton buttonPrivateCall, WhoButton buttonUnblock,
      CircularProfilePicture circularProfilePicture,
      ConstraintLayout constraintLayoutCallVideoPopularUser,
      ConstraintLayout constraintLayoutToolbarProfile,
      ConstraintLayout containerPremiumMediaEvent, View divider, ImageButton icMoreoverflow,
      AppCompatImageView iconArrowRight, ImageView imageviewOnlineStatusIndicator,
      ImageView imageviewPopularUser, AppCompatImageView imageviewVerified, AppCompatImageView ivInfo,
      LayoutActivityMessageBottomBinding layoutActivityMessageBottom,
      ConstraintLayout layoutBlockButtonContainer, ConstraintLayout layoutCoinPurchaseProblems,
      ListitemMessageTypeDateBinding listitemMessageTypeDate, ImageView messageEmptyImageviewProfile,
      LinearLayoutCompat messageEmptyLinearlayout, WhoTextView messageEmptyTextviewDesc,
      CardView profilePictureCardview, ProgressBar progressbarData, RecyclerView recyclerViewMessage,
      LayoutResellerBadgeBinding resellerBadge, CoordinatorLayout root,
      WhoTextView textviewWarningRecord, Toolbar toolbar, WhoTextView toolbarSubtitle,
      WhoTextView toolbarTitle, View topDivider, WhoTextView tvPremiumMediaEventMessage,
      CardView videoCallTextContainer, PremiumMediaUploadProgressView viewPremiumMediaProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agencyBadge = agencyBadge;
    this.appBar = appBar;
    this.buttonBack = buttonBack;
    this.buttonDeleteChat = buttonDeleteChat;
    this.buttonPrivateCall = buttonPrivateCall;
    this.buttonUnblock = buttonUnblock;
    this.circularProfilePicture = circularProfilePicture;
    this.constraintLayoutCallVideoPopularUser = constraintLayoutCallVideoPopularUser;
    this.constraintLayoutToolbarProfile = constraintLayoutToolbarProfile;
    this.containerPremiumMediaEvent = containerPremiumMediaEvent;
    this.divider = divider;
    this.icMoreoverflow = icMoreoverflow;
    this.iconArrowRight = iconArrowRight;
    this.imageviewOnlineStatusIndicator = imageviewOnlineStatusIndicator;
    this.imageviewPopularUser = imageviewPopularUser;
    this.imageviewVerified = imageviewVerified;
    this.ivInfo = ivInfo;
    this.layoutActivityMessageBottom = layoutActivityMessageBottom;
    this.layoutBlockButtonContainer = layoutBlockButtonContainer;
    this.layoutCoinPurchaseProblems = layoutCoinPurchaseProblems;
    this.listitemMessageTypeDate = listitemMessageTypeDate;
    this.messageEmptyImageviewProfile = messageEmptyImageviewProfile;
    this.messageEmptyLinearlayout = messageEmptyLinearlayout;
    this.messageEmptyTextviewDesc = messageEmptyTextviewDesc;
    this.profilePictureCardview = profilePictureCardview;
    this.progressbarData = progressbarData;
    this.recyclerViewMessage = recyclerViewMessage;
    this.resellerBadge = resellerBadge;
    this.root = root;
    this.textviewWarningRecord = textviewWarningRecord;
    this.toolbar = toolbar;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
    this.topDivider = topDivider;
    this.tvPremiumMediaEventMessage = tvPremiumMediaEventMessage;
    this.videoCallTextContainer = videoCallTextContainer;
    this.viewPremiumMediaProgress = viewPremiumMediaProgress;
  }

  /**
   * Abstract, so the concrete binding decides how a new model reaches the views; getModel below
   * does nothing but report the stored field.
   */
  public abstract void setModel(@Nullable MessageViewModel model);

  @Nullable
  public MessageViewModel getModel() {
    return mModel;
  }

  /**
   * Same split as setModel: the subclass stores the value and reacts, and the getter only reads it
   * back.
   */
  public abstract void setPremiumMediaModel(
      @Nullable CommonMediaCompressAndUploadViewModel premiumMediaModel);

  @Nullable
  public CommonMediaCompressAndUploadViewModel getPremiumMediaModel() {
    return mPremiumMediaModel;
  }

  /**
   * Supplies DataBindingUtil's default component so callers need not pass one. As with
   * LayoutInflater, root provides layout params, and attachToRoot decides whether the new tree is
   * added to root.
   */
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the activity_message layout and returns the binding built for it,
    // typed as this class.
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Variant for when there is no parent: the overload below uses a null root and attachToRoot
    // false, so the returned tree is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, null, false, component);
  }

  /**
   * Wraps a view tree that was inflated elsewhere instead of inflating a new one; uses the default
   * component.
   */
  public static ActivityMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind(component, view, layoutId) returns a binding for that layout id; the
    // cast narrows it to this type.
    return (ActivityMessageBinding)bind(component, view, R.layout.activity_message);
  }
}
