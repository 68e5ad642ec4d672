/*
 * Exposes every view of the gender interest dialog layout that a binding needs as a final field,
 * and holds the GenderInterestViewModel that the layout binds to. Callers get an instance through
 * the static bind or inflate methods, which resolve the fragment_gender_interest_dialog layout
 * through the ViewDataBinding base class and cast the result to this type. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads that
 * take one. A concrete subclass supplies setModel and pushes the model's state into these views.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.dialog.genderinterest.GenderInterestViewModel;

public abstract class FragmentGenderInterestDialogBinding extends ViewDataBinding {
  /**
   * Taps on this button are routed by the subclass to the model's updateUserProfile.
   */
  @NonNull
  public final WhoButton buttonOk;

  /**
   * The three ConstraintLayout rows are the tappable choices; the subclass sends each row's click
   * to a different model method.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutBoth;

  @NonNull
  public final ConstraintLayout constraintlayoutFemale;

  @NonNull
  public final ConstraintLayout constraintlayoutMale;

  @NonNull
  public final ImageView imageviewGenderBoth;

  @NonNull
  public final ImageView imageviewGenderFemale;

  @NonNull
  public final ImageView imageviewGenderMale;

  /**
   * The tick images are driven by whether the model's selectedInterest matches each row's value.
   */
  @NonNull
  public final ImageView imageviewTickBoth;

  @NonNull
  public final ImageView imageviewTickFemale;

  @NonNull
  public final ImageView imageviewTickMale;

  @NonNull
  public final FrameLayout linearLayoutDialogHeader;

  /**
   * Shown or hidden from the state's coinsVisibility; a tap on it goes to the model's
   * navigateToPurchase.
   */
  @NonNull
  public final LinearLayout linearlayoutMyCoins;

  @NonNull
  public final WhoTextView textViewBothTitle;

  @NonNull
  public final WhoTextView textViewFemaleTitle;

  @NonNull
  public final WhoTextView textViewMaleTitle;

  /**
   * Both cost views receive the same matchCost text and the same visibility.
   */
  @NonNull
  public final WhoTextView textviewFemaleCost;

  @NonNull
  public final WhoTextView textviewMaleCost;

  @NonNull
  public final WhoTextView textviewMyCoin;

  @NonNull
  public final View viewDivider;

  /**
   * Written only by the subclass's setModel; while it is null, clicks do nothing and the views
   * show defaults.
   */
  @Bindable
  protected GenderInterestViewModel mModel;

  /**
   * Receives the views that the subclass has already pulled out of the inflated hierarchy;
   * _localFieldCount is how many observables the subclass tracks, which is 1 for the model's state
   * flow.
   */
  protected FragmentGenderInterestDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonOk, ConstraintLayout constraintlayoutBoth,
      ConstraintLayout constraintlayoutFemale, ConstraintLayout constraintlayoutMale,
      ImageView imageviewGenderBoth, ImageView imageviewGenderFemale,
      ImageView imageviewGenderMale, ImageView imageviewTickBoth, ImageView imageviewTickFemale,
      ImageView imageviewTickMale, FrameLayout linearLayoutDialogHeader,
      LinearLayout linearlayoutMyCoins, WhoTextView textViewBothTitle,
      WhoTextView textViewFemaleTitle, WhoTextView textViewMaleTitle,
      WhoTextView textviewFemaleCost, WhoTextView textviewMaleCost, WhoTextView textviewMyCoin,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOk = buttonOk;
    this.constraintlayoutBoth = constraintlayoutBoth;
    this.constraintlayoutFemale = constraintlayoutFemale;
    this.constraintlayoutMale = constraintlayoutMale;
    this.imageviewGenderBoth = imageviewGenderBoth;
    this.imageviewGenderFemale = imageviewGenderFemale;
    this.imageviewGenderMale = imageviewGenderMale;
    this.imageviewTickBoth = imageviewTickBoth;
    this.imageviewTickFemale = imageviewTickFemale;
    this.imageviewTickMale = imageviewTickMale;
    this.linearLayoutDialogHeader = linearLayoutDialogHeader;
    this.linearlayoutMyCoins = linearlayoutMyCoins;
    this.textViewBothTitle = textViewBothTitle;
    this.textViewFemaleTitle = textViewFemaleTitle;
    this.textViewMaleTitle = textViewMaleTitle;
    this.textviewFemaleCost = textviewFemaleCost;
    this.textviewMaleCost = textviewMaleCost;
    this.textviewMyCoin = textviewMyCoin;
    this.viewDivider = viewDivider;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind rather than
   * updating the views at once.
   */
  public abstract void setModel(@Nullable GenderInterestViewModel model);

  /**
   * Returns the last value passed to setModel, or null before any call.
   */
  @Nullable
  public GenderInterestViewModel getModel() {
    return mModel;
  }

  /**
   * Binds to an existing view hierarchy of this layout instead of inflating a new one.
   */
  public static FragmentGenderInterestDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGenderInterestDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id passed here is the one this binding class belongs to.
    return (FragmentGenderInterestDialogBinding)bind(component, view, R.layout.fragment_gender_interest_dialog);
  }

  /**
   * Inflates the layout and optionally attaches it to root, using the default binding component.
   */
  @NonNull
  public static FragmentGenderInterestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, through the overload that passes a null root and attachToRoot false.
   */
  @NonNull
  public static FragmentGenderInterestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGenderInterestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentGenderInterestDialogBinding)inflateInternal(inflater, R.layout.fragment_gender_interest_dialog, root, attachToRoot, component);
  }

  /**
   * A null root and false mean the hierarchy is neither attached nor given parent layout params.
   */
  @Deprecated
  @NonNull
  public static FragmentGenderInterestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentGenderInterestDialogBinding)inflateInternal(inflater, R.layout.fragment_gender_interest_dialog, null, false, component);
  }
}
