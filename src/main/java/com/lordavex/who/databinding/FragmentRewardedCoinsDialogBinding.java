/*
 * Exposes the views of the fragment_rewarded_coins_dialog layout as typed final fields, and offers
 * static factories that either inflate that layout or bind to a tree already inflated from it.
 * Each short factory fills in DataBindingUtil's default component and passes the call to an
 * overload that takes the component explicitly. That overload hands the layout id to the
 * ViewDataBinding helpers and casts their result to this type. The views reach the fields only
 * through the protected constructor, so a subclass must locate them first.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentRewardedCoinsDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonContinue;

  @NonNull
  public final AppCompatImageView imageViewIcCoin;

  @NonNull
  public final WhoTextView textViewTitle;

  @NonNull
  public final WhoTextView textviewRemainingWatchAdsCount;

  @NonNull
  public final WhoTextView textviewRewardedCoinAmount;

  /**
   * Keeps each view exactly as passed; _localFieldCount goes to the base class, which sizes its
   * table of observed fields from it.
   */
  protected FragmentRewardedCoinsDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonContinue, AppCompatImageView imageViewIcCoin,
      WhoTextView textViewTitle, WhoTextView textviewRemainingWatchAdsCount,
      WhoTextView textviewRewardedCoinAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.imageViewIcCoin = imageViewIcCoin;
    this.textViewTitle = textViewTitle;
    this.textviewRemainingWatchAdsCount = textviewRemainingWatchAdsCount;
    this.textviewRewardedCoinAmount = textviewRewardedCoinAmount;
  }

  /**
   * view is expected to be the root of an inflated fragment_rewarded_coins_dialog tree; the
   * default component may be null when none has been set.
   */
  public static FragmentRewardedCoinsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRewardedCoinsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the new tree, and with attachToRoot true the tree is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRewardedCoinsDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRewardedCoinsDialogBinding)bind(component, view, R.layout.fragment_rewarded_coins_dialog);
  }

  @Deprecated
  @NonNull
  public static FragmentRewardedCoinsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds the resulting tree in one step, so every field
    // is filled when this returns.
    return (FragmentRewardedCoinsDialogBinding)inflateInternal(inflater, R.layout.fragment_rewarded_coins_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRewardedCoinsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRewardedCoinsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false, so the tree starts
    // with no parent.
    return (FragmentRewardedCoinsDialogBinding)inflateInternal(inflater, R.layout.fragment_rewarded_coins_dialog, null, false, component);
  }
}
