/*
 * Declares the binding for the fragment_id_verification_example layout. It holds final references
 * to seven views from that layout and a bindable fragment reference. Static factories either
 * inflate the layout or attach to a view that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, and the shorter overloads pass
 * DataBindingUtil.getDefaultComponent() as the component. A subclass supplies setFragment, which
 * must store its argument in mFragment so that getFragment returns it.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.applystreamer.idverification.example.IdVerificationExampleFragment;

public abstract class FragmentIdVerificationExampleBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonConfirm;

  @NonNull
  public final ImageView imageViewIncorrectPhotos;

  @NonNull
  public final ImageView imageViewSamplePhoto;

  @NonNull
  public final LinearLayoutCompat linearLayoutCorrectImage;

  @NonNull
  public final LinearLayoutCompat linearLayoutWrongImages;

  @NonNull
  public final WhoTextView textViewDescription;

  @NonNull
  public final WhoTextView textViewTitle;

  @Bindable
  protected IdVerificationExampleFragment mFragment;

  /**
   * Receives views the subclass has already located; _localFieldCount tells the base class how
   * many observable fields it tracks for change callbacks.
   */
  protected FragmentIdVerificationExampleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonConfirm, ImageView imageViewIncorrectPhotos,
      ImageView imageViewSamplePhoto, LinearLayoutCompat linearLayoutCorrectImage,
      LinearLayoutCompat linearLayoutWrongImages, WhoTextView textViewDescription,
      WhoTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirm = buttonConfirm;
    this.imageViewIncorrectPhotos = imageViewIncorrectPhotos;
    this.imageViewSamplePhoto = imageViewSamplePhoto;
    this.linearLayoutCorrectImage = linearLayoutCorrectImage;
    this.linearLayoutWrongImages = linearLayoutWrongImages;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Each implementation decides which dirty bits a new fragment sets and whether views are
   * rebound.
   */
  public abstract void setFragment(@Nullable IdVerificationExampleFragment fragment);

  @Nullable
  public IdVerificationExampleFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentIdVerificationExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIdVerificationExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is not added to any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIdVerificationExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id and returns its binding; the caller's root and attachToRoot are
    // passed through unchanged.
    return ViewDataBinding.<FragmentIdVerificationExampleBinding>inflateInternal(inflater, R.layout.fragment_id_verification_example, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentIdVerificationExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIdVerificationExampleBinding>inflateInternal(inflater, R.layout.fragment_id_verification_example, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated instead of inflating a new one; the view is
   * expected to be the root of this layout.
   */
  public static FragmentIdVerificationExampleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIdVerificationExampleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the layout id given here resolves to this binding type.
    return (FragmentIdVerificationExampleBinding)bind(component, view, R.layout.fragment_id_verification_example);
  }
}
