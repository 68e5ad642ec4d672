/*
 * Declares the binding for the fragment_id_verification_result layout. It holds final references
 * to ten views, including a guideline, the photo card and both action buttons. It also holds two
 * bindable variables: the result fragment, which handles clicks, and the result view model, whose
 * state supplies the icon and texts. Static factories inflate the layout or attach to an existing
 * root, and every path ends in inflateInternal or bind with this one layout id. Subclasses
 * implement both setters and must store their arguments in mFragment and mModel for the getters to
 * return them.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.applystreamer.idverification.result.IdVerificationResultFragment;
import com.lordavex.who.ui.applystreamer.idverification.result.IdVerificationResultViewModel;

public abstract class FragmentIdVerificationResultBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonIdVerificationFinished;

  @NonNull
  public final WhoButton buttonRecaptureIdVerification;

  @NonNull
  public final CardView cardViewVerificationPhoto;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imageViewIcClip;

  @NonNull
  public final ImageView imageViewVerificationPhoto;

  @NonNull
  public final AppCompatImageView imageViewVerifyIcon;

  @NonNull
  public final WhoTextView textViewUploadedPhoto;

  @NonNull
  public final WhoTextView textViewVerifyDescription;

  @NonNull
  public final WhoTextView textViewVerifyTitle;

  /**
   * Target of click handling; read live by the subclass when a button is pressed.
   */
  @Bindable
  protected IdVerificationResultFragment mFragment;

  /**
   * Source of the displayed state; set through setModel and returned by getModel.
   */
  @Bindable
  protected IdVerificationResultViewModel mModel;

  /**
   * Views arrive already located and cast by the subclass; _localFieldCount is the number of
   * observable fields the base class will track.
   */
  protected FragmentIdVerificationResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonIdVerificationFinished,
      WhoButton buttonRecaptureIdVerification, CardView cardViewVerificationPhoto,
      Guideline guidelineTop, ImageView imageViewIcClip, ImageView imageViewVerificationPhoto,
      AppCompatImageView imageViewVerifyIcon, WhoTextView textViewUploadedPhoto,
      WhoTextView textViewVerifyDescription, WhoTextView textViewVerifyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonIdVerificationFinished = buttonIdVerificationFinished;
    this.buttonRecaptureIdVerification = buttonRecaptureIdVerification;
    this.cardViewVerificationPhoto = cardViewVerificationPhoto;
    this.guidelineTop = guidelineTop;
    this.imageViewIcClip = imageViewIcClip;
    this.imageViewVerificationPhoto = imageViewVerificationPhoto;
    this.imageViewVerifyIcon = imageViewVerifyIcon;
    this.textViewUploadedPhoto = textViewUploadedPhoto;
    this.textViewVerifyDescription = textViewVerifyDescription;
    this.textViewVerifyTitle = textViewVerifyTitle;
  }

  /**
   * Implementations decide which dirty bits a new fragment sets.
   */
  public abstract void setFragment(@Nullable IdVerificationResultFragment fragment);

  @Nullable
  public IdVerificationResultFragment getFragment() {
    return mFragment;
  }

  /**
   * A new model makes implementations re-read its state and update the views that depend on it.
   */
  public abstract void setModel(@Nullable IdVerificationResultViewModel model);

  @Nullable
  public IdVerificationResultViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentIdVerificationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; otherwise identical to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIdVerificationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIdVerificationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout and returns its binding typed to this class.
    return ViewDataBinding.<FragmentIdVerificationResultBinding>inflateInternal(inflater, R.layout.fragment_id_verification_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentIdVerificationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null, so no layout parameters from a container apply to the inflated root.
    return ViewDataBinding.<FragmentIdVerificationResultBinding>inflateInternal(inflater, R.layout.fragment_id_verification_result, null, false, component);
  }

  /**
   * Binds to an already inflated root of this layout rather than inflating a new one.
   */
  public static FragmentIdVerificationResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIdVerificationResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the layout id resolves to this binding type.
    return (FragmentIdVerificationResultBinding)bind(component, view, R.layout.fragment_id_verification_result);
  }
}
