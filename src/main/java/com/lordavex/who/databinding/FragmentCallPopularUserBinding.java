/*
 * Declares typed references to the twelve views of the popular-user call layout. It also provides
 * static factories that inflate R.layout.fragment_call_popular_user or bind to a view already
 * inflated from it. The class holds no data variables and only gives callers direct access to the
 * buttons, text views, profile picture and containers. The inflate and bind overloads without a
 * component forward to the component-taking ones with DataBindingUtil.getDefaultComponent(), which
 * delegate to ViewDataBinding.inflateInternal or the library's bind. The concrete subclass locates
 * the views and passes them to the constructor.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.utilities.TextViewWithImages;

public abstract class FragmentCallPopularUserBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonCancel;

  @NonNull
  public final WhoButton buttonContinue;

  @NonNull
  public final CircularProfilePicture circularProfilePicture;

  @NonNull
  public final RelativeLayout constraintlayoutButtons;

  @NonNull
  public final LinearLayout linearlayoutMyCoins;

  @NonNull
  public final FrameLayout linearlayoutProfile;

  @NonNull
  public final WhoTextView textViewDescription;

  @NonNull
  public final WhoTextView textviewMyCoin;

  @NonNull
  public final WhoTextView textviewMyCoinAmount;

  @NonNull
  public final WhoTextView textviewPopularUser;

  @NonNull
  public final TextViewWithImages textviewPopularUserCoinDesc;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View view;

  /**
   * The view arguments are stored as given in final fields, so each field keeps the instance found
   * when the binding was created. _localFieldCount goes to the parent unchanged.
   */
  protected FragmentCallPopularUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonCancel, WhoButton buttonContinue,
      CircularProfilePicture circularProfilePicture, RelativeLayout constraintlayoutButtons,
      LinearLayout linearlayoutMyCoins, FrameLayout linearlayoutProfile,
      WhoTextView textViewDescription, WhoTextView textviewMyCoin, WhoTextView textviewMyCoinAmount,
      WhoTextView textviewPopularUser, TextViewWithImages textviewPopularUserCoinDesc, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonContinue = buttonContinue;
    this.circularProfilePicture = circularProfilePicture;
    this.constraintlayoutButtons = constraintlayoutButtons;
    this.linearlayoutMyCoins = linearlayoutMyCoins;
    this.linearlayoutProfile = linearlayoutProfile;
    this.textViewDescription = textViewDescription;
    this.textviewMyCoin = textviewMyCoin;
    this.textviewMyCoinAmount = textviewMyCoinAmount;
    this.textviewPopularUser = textviewPopularUser;
    this.textviewPopularUserCoinDesc = textviewPopularUserCoinDesc;
    this.view = view;
  }

  @NonNull
  public static FragmentCallPopularUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCallPopularUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallPopularUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root is returned unattached.
    return ViewDataBinding.<FragmentCallPopularUserBinding>inflateInternal(inflater, R.layout.fragment_call_popular_user, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCallPopularUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallPopularUserBinding>inflateInternal(inflater, R.layout.fragment_call_popular_user, root, attachToRoot, component);
  }

  public static FragmentCallPopularUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library result to this type, so the view passed in is expected to come from
   * fragment_call_popular_user.
   */
  @Deprecated
  public static FragmentCallPopularUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCallPopularUserBinding)bind(component, view, R.layout.fragment_call_popular_user);
  }
}
