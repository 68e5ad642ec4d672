/*
 * Holds typed references to the views of the R.layout.activity_slot_machine layout, together with
 * the static entry points that produce them. A caller can inflate a new view tree through one of
 * the four inflate overloads. All of them end in ViewDataBinding.inflateInternal with that layout
 * id. A caller can instead wrap an already inflated view through bind. The class is abstract, so
 * the object returned is a concrete subclass. Its constructor receives each view once and stores
 * it in a final field, so the references stay fixed for the binding's lifetime.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

/**
 * Instances are obtained through the static inflate and bind methods rather than constructed
 * directly; each of those passes R.layout.activity_slot_machine so the right binding is produced.
 */
public abstract class ActivitySlotMachineBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton buttonCloseDialog;

  @NonNull
  public final ImageButton buttonCloseInfo;

  @NonNull
  public final WhoTextView buttonPurchaseCoin;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final WhoButton imageButtonSpin;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageViewLights;

  @NonNull
  public final ImageButton imagebuttonDecrement;

  @NonNull
  public final ImageButton imagebuttonIncrement;

  @NonNull
  public final ImageView imageviewSlotHandle;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final LinearLayout linearLayoutInfoContaier;

  @NonNull
  public final LinearLayout linearLayoutInfoContainerOuter;

  @NonNull
  public final ScrollView mainContent;

  @NonNull
  public final LinearLayout purchaseCoinContainer;

  @NonNull
  public final WhoTextView textViewBet;

  @NonNull
  public final WhoTextView textViewInfoRules;

  @NonNull
  public final WhoTextView textViewInfoRulesTitle;

  @NonNull
  public final WhoTextView textViewNumCoins;

  @NonNull
  public final WhoTextView textViewResult;

  /**
   * The three ViewFlipper fields are independent views, so code that must act on all of them has
   * to touch viewFlipper, viewFlipper2 and viewFlipper3 one by one.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ViewFlipper viewFlipper2;

  @NonNull
  public final ViewFlipper viewFlipper3;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The remaining
   * arguments follow the field declaration order, and several share a type, such as the five
   * ConstraintLayout or four ImageView arguments. Swapping two of those would compile and silently
   * bind a view to the wrong field.
   */
  protected ActivitySlotMachineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton buttonCloseDialog, ImageButton buttonCloseInfo,
      WhoTextView buttonPurchaseCoin, ConstraintLayout constraintLayout,
      ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3,
      ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, Guideline guideline3,
      WhoButton imageButtonSpin, ImageView imageView2, ImageView imageView3, ImageView imageView4,
      ImageView imageViewLights, ImageButton imagebuttonDecrement, ImageButton imagebuttonIncrement,
      ImageView imageviewSlotHandle, LinearLayout linearLayout2, LinearLayout linearLayoutInfo,
      LinearLayout linearLayoutInfoContaier, LinearLayout linearLayoutInfoContainerOuter,
      ScrollView mainContent, LinearLayout purchaseCoinContainer, WhoTextView textViewBet,
      WhoTextView textViewInfoRules, WhoTextView textViewInfoRulesTitle,
      WhoTextView textViewNumCoins, WhoTextView textViewResult, ViewFlipper viewFlipper,
      ViewFlipper viewFlipper2, ViewFlipper viewFlipper3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCloseDialog = buttonCloseDialog;
    this.buttonCloseInfo = buttonCloseInfo;
    this.buttonPurchaseCoin = buttonPurchaseCoin;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.guideline3 = guideline3;
    this.imageButtonSpin = imageButtonSpin;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageViewLights = imageViewLights;
    this.imagebuttonDecrement = imagebuttonDecrement;
    this.imagebuttonIncrement = imagebuttonIncrement;
    this.imageviewSlotHandle = imageviewSlotHandle;
    this.linearLayout2 = linearLayout2;
    this.linearLayoutInfo = linearLayoutInfo;
    this.linearLayoutInfoContaier = linearLayoutInfoContaier;
    this.linearLayoutInfoContainerOuter = linearLayoutInfoContainerOuter;
    this.mainContent = mainContent;
    this.purchaseCoinContainer = purchaseCoinContainer;
    this.textViewBet = textViewBet;
    this.textViewInfoRules = textViewInfoRules;
    this.textViewInfoRulesTitle = textViewInfoRulesTitle;
    this.textViewNumCoins = textViewNumCoins;
    this.textViewResult = textViewResult;
    this.viewFlipper = viewFlipper;
    this.viewFlipper2 = viewFlipper2;
    this.viewFlipper3 = viewFlipper3;
  }

  /**
   * Preferred over the deprecated overload because it fills in DataBindingUtil's default
   * component. attachToRoot has LayoutInflater's meaning: when true, the inflated tree is added to
   * root as it is created.
   */
  @NonNull
  public static ActivitySlotMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path with a parent ends here. inflateInternal inflates
   * R.layout.activity_slot_machine against root and returns its binding, typed through the
   * explicit type argument.
   */
  @Deprecated
  @NonNull
  public static ActivitySlotMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySlotMachineBinding>inflateInternal(inflater, R.layout.activity_slot_machine, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout parameters are not resolved against any
   * container. Use the overload that takes root when the view's future parent is known.
   */
  @NonNull
  public static ActivitySlotMachineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySlotMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the returned view is detached and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<ActivitySlotMachineBinding>inflateInternal(inflater, R.layout.activity_slot_machine, null, false, component);
  }

  /**
   * For a view already inflated from activity_slot_machine. It wraps the existing views instead of
   * inflating new ones.
   */
  public static ActivitySlotMachineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySlotMachineBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind builds the binding from the layout id given here. The cast holds only
    // when view really comes from this layout.
    return (ActivitySlotMachineBinding)bind(component, view, R.layout.activity_slot_machine);
  }
}
