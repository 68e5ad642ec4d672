/*
 * Declares the typed binding for the VIP unlimited messages info popup: final fields for its close
 * icon, header image, title and two description texts, an included layout binding, and a bindable
 * reference to the popup it serves. The static inflate and bind helpers resolve to
 * dialog_vip_unlimited_messages_info_popup through ViewDataBinding, with the short overloads using
 * the default binding component. Setting the popup is abstract and left to the generated subclass.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.vip.VipUnlimitedMessagesInfoPopup;

/**
 * All view fields are final and assigned only in the constructor.
 */
public abstract class DialogVipUnlimitedMessagesInfoPopupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final AppCompatImageView imageViewDialogVipUnlimitedMsg;

  /**
   * Holds the child binding of an included layout rather than a view, so its own views and
   * variables are reached through this object.
   */
  @NonNull
  public final LayoutVipNewUnlimitedMessageBinding layoutNewVipFeature;

  @NonNull
  public final WhoTextView textViewDescPart1;

  @NonNull
  public final WhoTextView textViewDescPart2;

  @NonNull
  public final WhoTextView textViewTitle;

  /**
   * May be null until setDialog runs; click handling in the subclass checks for that.
   */
  @Bindable
  protected VipUnlimitedMessagesInfoPopup mDialog;

  /**
   * The subclass supplies views from its mapped array in this order, and _localFieldCount sets how
   * many observable fields the base class watches.
   */
  protected DialogVipUnlimitedMessagesInfoPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageViewClose,
      AppCompatImageView imageViewDialogVipUnlimitedMsg,
      LayoutVipNewUnlimitedMessageBinding layoutNewVipFeature, WhoTextView textViewDescPart1,
      WhoTextView textViewDescPart2, WhoTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewClose = imageViewClose;
    this.imageViewDialogVipUnlimitedMsg = imageViewDialogVipUnlimitedMsg;
    this.layoutNewVipFeature = layoutNewVipFeature;
    this.textViewDescPart1 = textViewDescPart1;
    this.textViewDescPart2 = textViewDescPart2;
    this.textViewTitle = textViewTitle;
  }

  /**
   * The subclass records the popup, flags it dirty and notifies property observers.
   */
  public abstract void setDialog(@Nullable VipUnlimitedMessagesInfoPopup dialog);

  @Nullable
  public VipUnlimitedMessagesInfoPopup getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogVipUnlimitedMessagesInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and forwards to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVipUnlimitedMessagesInfoPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogVipUnlimitedMessagesInfoPopupBinding bind(@NonNull View view) {
    // Expects a view inflated from dialog_vip_unlimited_messages_info_popup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVipUnlimitedMessagesInfoPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates by layout id and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<DialogVipUnlimitedMessagesInfoPopupBinding>inflateInternal(inflater, R.layout.dialog_vip_unlimited_messages_info_popup, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogVipUnlimitedMessagesInfoPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the root is detached on return.
    return ViewDataBinding.<DialogVipUnlimitedMessagesInfoPopupBinding>inflateInternal(inflater, R.layout.dialog_vip_unlimited_messages_info_popup, null, false, component);
  }

  @Deprecated
  public static DialogVipUnlimitedMessagesInfoPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from this popup's layout id.
    return (DialogVipUnlimitedMessagesInfoPopupBinding)bind(component, view, R.layout.dialog_vip_unlimited_messages_info_popup);
  }
}
