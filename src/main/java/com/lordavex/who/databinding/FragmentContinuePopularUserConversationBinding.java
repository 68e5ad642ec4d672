/*
 * Wraps the views of the layout fragment_continue_popular_user_conversation in one object, so a
 * fragment reaches each view through a typed field rather than looking it up by id. The static
 * bind and inflate overloads either attach to an existing view or inflate the layout, then hand it
 * to the ViewDataBinding machinery, which builds the concrete binding for that layout id. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads that take one. The base class keeps no bindable variable, so these fields
 * are the whole surface.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.utilities.TextViewWithImages;

@SuppressWarnings("unchecked")
public abstract class FragmentContinuePopularUserConversationBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierHeaderBottom;

  @NonNull
  public final Barrier barrierPopularUserCountry;

  @NonNull
  public final WhoButton buttonCancel;

  @NonNull
  public final WhoButton buttonContinueCoinPurchase;

  @NonNull
  public final CircularProfilePicture circularProfilePicture;

  @NonNull
  public final ImageView imageviewPopularUserCountry;

  @NonNull
  public final LinearLayout linearlayoutRemainingTime;

  @NonNull
  public final WhoTextView textviewMyCoin;

  @NonNull
  public final WhoTextView textviewMyCoinAmount;

  @NonNull
  public final TextViewWithImages textviewPopularUserCoinDesc;

  @NonNull
  public final WhoTextView textviewPopularUserCountry;

  @NonNull
  public final WhoTextView textviewPopularUserNameAge;

  @NonNull
  public final WhoTextView textviewPopularUserTitle;

  @NonNull
  public final WhoTextView textviewRemainingTimeSeconds;

  @NonNull
  public final TextViewWithImages textviewSpendingCoinDesc;

  /**
   * Only subclasses call this, passing views already found in the inflated hierarchy;
   * _localFieldCount is handed to ViewDataBinding, which sizes its tracking of observable fields
   * by it.
   */
  protected FragmentContinuePopularUserConversationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierHeaderBottom, Barrier barrierPopularUserCountry,
      WhoButton buttonCancel, WhoButton buttonContinueCoinPurchase,
      CircularProfilePicture circularProfilePicture, ImageView imageviewPopularUserCountry,
      LinearLayout linearlayoutRemainingTime, WhoTextView textviewMyCoin,
      WhoTextView textviewMyCoinAmount, TextViewWithImages textviewPopularUserCoinDesc,
      WhoTextView textviewPopularUserCountry, WhoTextView textviewPopularUserNameAge,
      WhoTextView textviewPopularUserTitle, WhoTextView textviewRemainingTimeSeconds,
      TextViewWithImages textviewSpendingCoinDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierHeaderBottom = barrierHeaderBottom;
    this.barrierPopularUserCountry = barrierPopularUserCountry;
    this.buttonCancel = buttonCancel;
    this.buttonContinueCoinPurchase = buttonContinueCoinPurchase;
    this.circularProfilePicture = circularProfilePicture;
    this.imageviewPopularUserCountry = imageviewPopularUserCountry;
    this.linearlayoutRemainingTime = linearlayoutRemainingTime;
    this.textviewMyCoin = textviewMyCoin;
    this.textviewMyCoinAmount = textviewMyCoinAmount;
    this.textviewPopularUserCoinDesc = textviewPopularUserCoinDesc;
    this.textviewPopularUserCountry = textviewPopularUserCountry;
    this.textviewPopularUserNameAge = textviewPopularUserNameAge;
    this.textviewPopularUserTitle = textviewPopularUserTitle;
    this.textviewRemainingTimeSeconds = textviewRemainingTimeSeconds;
    this.textviewSpendingCoinDesc = textviewSpendingCoinDesc;
  }

  /**
   * Uses the app-wide default component from DataBindingUtil, which is null unless one was
   * installed, and forwards to the two-argument bind.
   */
  public static FragmentContinuePopularUserConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout under root; with attachToRoot false, root only supplies layout parameters
   * and the caller must add the returned binding's root view itself.
   */
  @NonNull
  public static FragmentContinuePopularUserConversationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContinuePopularUserConversationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding type registered for this layout id, and the cast
    // holds because that layout id maps to a subclass of this type.
    return (FragmentContinuePopularUserConversationBinding)bind(component, view, R.layout.fragment_continue_popular_user_conversation);
  }

  @Deprecated
  @NonNull
  public static FragmentContinuePopularUserConversationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the fixed layout id through the given inflater and builds the
    // binding, so any parent passed as root affects only layout parameters and attachment.
    return (FragmentContinuePopularUserConversationBinding)inflateInternal(inflater, R.layout.fragment_continue_popular_user_conversation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContinuePopularUserConversationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a view with no parent, such as dialog content; the default component is filled
    // in before forwarding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContinuePopularUserConversationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null root with false means the new view is neither attached nor given layout
    // parameters from a parent, as LayoutInflater does for a parentless inflate.
    return (FragmentContinuePopularUserConversationBinding)inflateInternal(inflater, R.layout.fragment_continue_popular_user_conversation, null, false, component);
  }
}
