/*
 * Holds typed, final references to the 23 views of fragment_popular_user_private_call_dialog, and
 * offers static factories that inflate that layout or bind an existing root of it. The fields keep
 * each view's concrete class, from plain View up to ConstraintLayout Group, so callers reach each
 * widget's own methods without casting. Every factory routes to ViewDataBinding with the layout id
 * fixed and casts the result to this type. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.utilities.TextViewWithImages;

public abstract class FragmentPopularUserPrivateCallDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activatedPaidCallInfoContainer;

  @NonNull
  public final WhoTextView bottomWarningTextView;

  @NonNull
  public final CircularProfilePicture circularProfilePicture;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * Typed as LinearLayoutCompat, whereas activatedPaidCallInfoContainer is a ConstraintLayout, so
   * children added in code need different layout parameter classes in the two containers.
   */
  @NonNull
  public final LinearLayoutCompat deactivatedPaidCallInfoContainer;

  @NonNull
  public final WhoTextView earningTextView;

  /**
   * Typed only as View, so anything beyond View methods needs a cast. The same holds for
   * paidCallContainer.
   */
  @NonNull
  public final View freeCallContainer;

  @NonNull
  public final ImageView freeCallImageView;

  @NonNull
  public final WhoTextView freeCallTextView;

  @NonNull
  public final AppCompatImageView imageviewCountryFlag;

  @NonNull
  public final AppCompatImageView infoImageView;

  @NonNull
  public final AppCompatImageView infoImg;

  @NonNull
  public final TextViewWithImages infoText;

  @NonNull
  public final ConstraintLayout innerContainer;

  @NonNull
  public final LinearLayout linearlayoutCountryContainer;

  @NonNull
  public final WhoTextView noEarningTextView;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references. Setting
   * visibility on one of those views directly can be overridden by the group on the next layout
   * pass.
   */
  @NonNull
  public final Group paidCallActivatedInfoTextGroup;

  @NonNull
  public final View paidCallContainer;

  @NonNull
  public final ImageView paidCallImageView;

  @NonNull
  public final WhoTextView paidCallTextView;

  @NonNull
  public final WhoTextView textviewCountryName;

  @NonNull
  public final AppCompatImageView tutorialPointer;

  @NonNull
  public final WhoTextView userNameTextView;

  /**
   * Parameters run in alphabetical order of field name, after the three bookkeeping arguments.
   * Seven are WhoTextView and four are AppCompatImageView, so swapping two of the same type would
   * compile but bind the wrong views.
   */
  protected FragmentPopularUserPrivateCallDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout activatedPaidCallInfoContainer,
      WhoTextView bottomWarningTextView, CircularProfilePicture circularProfilePicture,
      AppCompatImageButton closeButton, LinearLayoutCompat deactivatedPaidCallInfoContainer,
      WhoTextView earningTextView, View freeCallContainer, ImageView freeCallImageView,
      WhoTextView freeCallTextView, AppCompatImageView imageviewCountryFlag,
      AppCompatImageView infoImageView, AppCompatImageView infoImg, TextViewWithImages infoText,
      ConstraintLayout innerContainer, LinearLayout linearlayoutCountryContainer,
      WhoTextView noEarningTextView, Group paidCallActivatedInfoTextGroup, View paidCallContainer,
      ImageView paidCallImageView, WhoTextView paidCallTextView, WhoTextView textviewCountryName,
      AppCompatImageView tutorialPointer, WhoTextView userNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activatedPaidCallInfoContainer = activatedPaidCallInfoContainer;
    this.bottomWarningTextView = bottomWarningTextView;
    this.circularProfilePicture = circularProfilePicture;
    this.closeButton = closeButton;
    this.deactivatedPaidCallInfoContainer = deactivatedPaidCallInfoContainer;
    this.earningTextView = earningTextView;
    this.freeCallContainer = freeCallContainer;
    this.freeCallImageView = freeCallImageView;
    this.freeCallTextView = freeCallTextView;
    this.imageviewCountryFlag = imageviewCountryFlag;
    this.infoImageView = infoImageView;
    this.infoImg = infoImg;
    this.infoText = infoText;
    this.innerContainer = innerContainer;
    this.linearlayoutCountryContainer = linearlayoutCountryContainer;
    this.noEarningTextView = noEarningTextView;
    this.paidCallActivatedInfoTextGroup = paidCallActivatedInfoTextGroup;
    this.paidCallContainer = paidCallContainer;
    this.paidCallImageView = paidCallImageView;
    this.paidCallTextView = paidCallTextView;
    this.textviewCountryName = textviewCountryName;
    this.tutorialPointer = tutorialPointer;
    this.userNameTextView = userNameTextView;
  }

  /**
   * The view must be the root of this layout, because the lookup uses
   * R.layout.fragment_popular_user_private_call_dialog.
   */
  public static FragmentPopularUserPrivateCallDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root gives the inflated view its layout parameters. Only when attachToRoot is true is the tree
   * also added to root.
   */
  @NonNull
  public static FragmentPopularUserPrivateCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopularUserPrivateCallDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because bind is asked for this exact layout id.
    return (FragmentPopularUserPrivateCallDialogBinding)bind(component, view, R.layout.fragment_popular_user_private_call_dialog);
  }

  @Deprecated
  @NonNull
  public static FragmentPopularUserPrivateCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component reaches the new binding for its binding adapters. A null component means none is
    // supplied.
    return (FragmentPopularUserPrivateCallDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_popular_user_private_call_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPopularUserPrivateCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPopularUserPrivateCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the root view gets no container layout
    // parameters.
    return (FragmentPopularUserPrivateCallDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_popular_user_private_call_dialog, null, false, component);
  }
}
