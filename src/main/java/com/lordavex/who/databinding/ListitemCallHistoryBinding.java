/*
 * Declares the view references and the model slot for a call-history row, and offers the ways to
 * obtain one. Every inflate overload ends in inflateInternal with the listitem_call_history
 * layout, and bind(View) casts the binding for a view already inflated from it. Overloads without
 * a component argument supply DataBindingUtil's default component. The concrete subclass fills the
 * final view fields once in its constructor and implements setModel, which stores into mModel and
 * schedules a rebind.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.callbutton.PrivateCallButton;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.ui.main.callhistory.model.CallHistoryUiModel;

public abstract class ListitemCallHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView buttonMessage;

  @NonNull
  public final PrivateCallButton buttonPrivateCall;

  @NonNull
  public final ConstraintLayout callHistoryItemRoot;

  @NonNull
  public final CircularProfilePicture circularProfilePicture;

  @NonNull
  public final LinearLayout conversationInfo;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivCallType;

  @NonNull
  public final WhoTextView tvCallHistoryInfo;

  @NonNull
  public final WhoTextView tvItemDash;

  @NonNull
  public final WhoTextView tvItemName;

  @NonNull
  public final WhoTextView tvItemTime;

  @NonNull
  public final AppCompatImageView vipStateBadgeImage;

  @Bindable
  protected CallHistoryUiModel mModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the call-history
   * implementation passes 0. Each view argument is stored as given in its final field.
   */
  protected ListitemCallHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView buttonMessage, PrivateCallButton buttonPrivateCall,
      ConstraintLayout callHistoryItemRoot, CircularProfilePicture circularProfilePicture,
      LinearLayout conversationInfo, View divider, AppCompatImageView ivCallType,
      WhoTextView tvCallHistoryInfo, WhoTextView tvItemDash, WhoTextView tvItemName,
      WhoTextView tvItemTime, AppCompatImageView vipStateBadgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMessage = buttonMessage;
    this.buttonPrivateCall = buttonPrivateCall;
    this.callHistoryItemRoot = callHistoryItemRoot;
    this.circularProfilePicture = circularProfilePicture;
    this.conversationInfo = conversationInfo;
    this.divider = divider;
    this.ivCallType = ivCallType;
    this.tvCallHistoryInfo = tvCallHistoryInfo;
    this.tvItemDash = tvItemDash;
    this.tvItemName = tvItemName;
    this.tvItemTime = tvItemTime;
    this.vipStateBadgeImage = vipStateBadgeImage;
  }

  /**
   * Implementations must store the model and request a rebind; null is accepted.
   */
  public abstract void setModel(@Nullable CallHistoryUiModel Model);

  @Nullable
  public CallHistoryUiModel getModel() {
    return mModel;
  }

  @NonNull
  public static ListitemCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, keeping root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is not attached and its root layout params are not
    // resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes a null root and false for attachToRoot, matching the single-argument inflate.
    return ViewDataBinding.<ListitemCallHistoryBinding>inflateInternal(inflater, R.layout.listitem_call_history, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ListitemCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ListitemCallHistoryBinding>inflateInternal(inflater, R.layout.listitem_call_history, root, attachToRoot, _bindingComponent);
  }

  public static ListitemCallHistoryBinding bind(@NonNull View view) {
    // The view must come from listitem_call_history, because the layout id passed on is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemCallHistoryBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the binding created for the view is of this type.
    return (ListitemCallHistoryBinding)bind(_bindingComponent, view, R.layout.listitem_call_history);
  }
}
