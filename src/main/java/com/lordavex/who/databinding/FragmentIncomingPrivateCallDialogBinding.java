/*
 * Holds typed references to the views of the fragment_incoming_private_call_dialog layout and
 * creates bindings for it either by inflating that layout or by attaching to a view that is
 * already inflated. Each overload without a component fetches DataBindingUtil's default component
 * and passes it to the deprecated overload that takes one. That overload calls ViewDataBinding's
 * inflateInternal or bind with this layout's id and casts the result. A subclass supplies every
 * view through the protected constructor, and no bindable variable is declared here, so the
 * binding only exposes views.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;

/**
 * Abstract, so callers obtain instances only through the static factories below, and every view
 * field is final and set once in the constructor.
 */
public abstract class FragmentIncomingPrivateCallDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonAcceptCall;

  @NonNull
  public final WhoButton buttonDeclineCall;

  @NonNull
  public final CircularProfilePicture circularProfilePicture;

  @NonNull
  public final ConstraintLayout constraintLayoutParent;

  @NonNull
  public final ImageView imageviewCallerCountry;

  @NonNull
  public final LinearLayout linearlayoutCallButtons;

  @NonNull
  public final LinearLayout linearlayoutCallerCountryInfo;

  @NonNull
  public final LinearLayout linearlayoutCoinGains;

  @NonNull
  public final LinearLayout linearlayoutLikeCount;

  /**
   * A separate field from the binding's getRoot(); the Impl fills it from slot 0 of the mapped
   * bindings array, which is the layout's root LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WhoTextView textViewStreamEnd;

  @NonNull
  public final WhoTextView textviewCallerCountryName;

  @NonNull
  public final WhoTextView textviewGainPerMinute;

  @NonNull
  public final WhoTextView textviewPopularUserLikeCount;

  @NonNull
  public final WhoTextView textviewUsername;

  @NonNull
  public final AppCompatImageView vipStateBadgeImage;

  /**
   * The sixteen view arguments after _localFieldCount must arrive already cast to the declared
   * types; the constructor stores them and does nothing else.
   */
  protected FragmentIncomingPrivateCallDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonAcceptCall, WhoButton buttonDeclineCall,
      CircularProfilePicture circularProfilePicture, ConstraintLayout constraintLayoutParent,
      ImageView imageviewCallerCountry, LinearLayout linearlayoutCallButtons,
      LinearLayout linearlayoutCallerCountryInfo, LinearLayout linearlayoutCoinGains,
      LinearLayout linearlayoutLikeCount, LinearLayout rootView, WhoTextView textViewStreamEnd,
      WhoTextView textviewCallerCountryName, WhoTextView textviewGainPerMinute,
      WhoTextView textviewPopularUserLikeCount, WhoTextView textviewUsername,
      AppCompatImageView vipStateBadgeImage) {
    // Must run first, as Java requires; _localFieldCount is the number of observable fields the
    // binding watches, and the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAcceptCall = buttonAcceptCall;
    this.buttonDeclineCall = buttonDeclineCall;
    this.circularProfilePicture = circularProfilePicture;
    this.constraintLayoutParent = constraintLayoutParent;
    this.imageviewCallerCountry = imageviewCallerCountry;
    this.linearlayoutCallButtons = linearlayoutCallButtons;
    this.linearlayoutCallerCountryInfo = linearlayoutCallerCountryInfo;
    this.linearlayoutCoinGains = linearlayoutCoinGains;
    this.linearlayoutLikeCount = linearlayoutLikeCount;
    this.rootView = rootView;
    this.textViewStreamEnd = textViewStreamEnd;
    this.textviewCallerCountryName = textviewCallerCountryName;
    this.textviewGainPerMinute = textviewGainPerMinute;
    this.textviewPopularUserLikeCount = textviewPopularUserLikeCount;
    this.textviewUsername = textviewUsername;
    this.vipStateBadgeImage = vipStateBadgeImage;
  }

  /**
   * The view should be the root of this layout, because the call below passes this layout's id to
   * ViewDataBinding.bind.
   */
  public static FragmentIncomingPrivateCallDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIncomingPrivateCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new hierarchy is added to root, as with LayoutInflater; root may
    // be null only when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIncomingPrivateCallDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the library returns the binding class mapped to this layout id.
    return (FragmentIncomingPrivateCallDialogBinding)bind(component, view, R.layout.fragment_incoming_private_call_dialog);
  }

  @Deprecated
  @NonNull
  public static FragmentIncomingPrivateCallDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout under root and then builds the concrete binding from the
    // inflated view.
    return (FragmentIncomingPrivateCallDialogBinding)inflateInternal(inflater, R.layout.fragment_incoming_private_call_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIncomingPrivateCallDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIncomingPrivateCallDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null root and false means the hierarchy is created detached, without layout params
    // from any parent.
    return (FragmentIncomingPrivateCallDialogBinding)inflateInternal(inflater, R.layout.fragment_incoming_private_call_dialog, null, false, component);
  }
}
