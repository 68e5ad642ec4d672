/*
 * Declares the typed view fields of the private stream refund dialog layout and two bindable
 * variables: the gift data and the owning dialog fragment. Static helpers inflate that layout or
 * bind an existing view to it, each ending in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_private_stream_refund_dialog. The setters are abstract, so a concrete subclass
 * records which variable changed and schedules a rebind.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.api.APIGift;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.stream.fragments.refund.PrivateStreamRefundDialogFragment;

public abstract class FragmentPrivateStreamRefundDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView btnOkay;

  @NonNull
  public final ConstraintLayout containerOuter;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final AppCompatImageView ivRefund;

  @NonNull
  public final WhoTextView tvGiftCost;

  @NonNull
  public final WhoTextView tvHeader;

  @NonNull
  public final WhoTextView tvMessageBody;

  @Bindable
  protected APIGift mData;

  /**
   * The fragment whose closeDialog the okay button calls; the subclass reads it at click time.
   */
  @Bindable
  protected PrivateStreamRefundDialogFragment mFragment;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * must arrive already cast from the mapped bindings array, in this order.
   */
  protected FragmentPrivateStreamRefundDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoTextView btnOkay, ConstraintLayout containerOuter,
      AppCompatImageView ivCoin, AppCompatImageView ivGift, AppCompatImageView ivRefund,
      WhoTextView tvGiftCost, WhoTextView tvHeader, WhoTextView tvMessageBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOkay = btnOkay;
    this.containerOuter = containerOuter;
    this.ivCoin = ivCoin;
    this.ivGift = ivGift;
    this.ivRefund = ivRefund;
    this.tvGiftCost = tvGiftCost;
    this.tvHeader = tvHeader;
    this.tvMessageBody = tvMessageBody;
  }

  @Nullable
  public APIGift getData() {
    return mData;
  }

  public abstract void setData(@Nullable APIGift data);

  @Nullable
  public PrivateStreamRefundDialogFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(@Nullable PrivateStreamRefundDialogFragment fragment);

  /**
   * Inflates with DataBindingUtil's default binding component; attachToRoot has the usual
   * LayoutInflater meaning.
   */
  @NonNull
  public static FragmentPrivateStreamRefundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrivateStreamRefundDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form into which the three-argument overload funnels.
   */
  @Deprecated
  @NonNull
  public static FragmentPrivateStreamRefundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentPrivateStreamRefundDialogBinding>inflateInternal(inflater, R.layout.fragment_private_stream_refund_dialog, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the root view is left unattached for the caller to place.
   */
  @Deprecated
  @NonNull
  public static FragmentPrivateStreamRefundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentPrivateStreamRefundDialogBinding>inflateInternal(inflater, R.layout.fragment_private_stream_refund_dialog, null, false, bindingComponent);
  }

  /**
   * Binds an already-inflated view of this layout using the default component.
   */
  public static FragmentPrivateStreamRefundDialogBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivateStreamRefundDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentPrivateStreamRefundDialogBinding)bind(bindingComponent, view, R.layout.fragment_private_stream_refund_dialog);
  }
}
