/*
 * Binds the activity_preferences layout, holding final, non-null references to its toolbar, scroll
 * container, settings rows, switches, text fields and fragment container. Three @Bindable
 * variables (a GenderInterest, a GenericWebViewType and a PreferencesViewModel) are read through
 * getters here, and their setters are left abstract for the concrete subclass. The static inflate
 * and bind overloads funnel into ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_preferences, and the overloads without a component supply DataBindingUtil's
 * default one. The protected constructor takes every view in a fixed order and stores each one in
 * its field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoEditText;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.domain.user.GenderInterest;
import com.lordavex.who.domain.webview.GenericWebViewType;
import com.lordavex.who.ui.preferences.PreferencesViewModel;

/**
 * Abstract so that a subclass supplies the variable setters and the binding execution, while
 * callers use only this type.
 */
public abstract class ActivityPreferencesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final WhoButton buttonLogout;

  @NonNull
  public final WhoButton buttonRestore;

  /**
   * The ConstraintLayout fields from here to containerAccountSettings hold rows of the layout;
   * each is set once in the constructor and never reassigned.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutStreamPreview;

  @NonNull
  public final ConstraintLayout constraintlayoutBlockedusers;

  @NonNull
  public final ConstraintLayout constraintlayoutBoth;

  @NonNull
  public final ConstraintLayout constraintlayoutCommunutyguidelines;

  @NonNull
  public final ConstraintLayout constraintlayoutFaceFilter;

  @NonNull
  public final ConstraintLayout constraintlayoutFemale;

  @NonNull
  public final ConstraintLayout constraintlayoutHelpandsupport;

  @NonNull
  public final ConstraintLayout constraintlayoutMale;

  @NonNull
  public final ConstraintLayout constraintlayoutPrivacy;

  @NonNull
  public final ConstraintLayout constraintlayoutSubscription;

  @NonNull
  public final ConstraintLayout constraintlayoutTermsofusage;

  @NonNull
  public final ConstraintLayout containerAccountSettings;

  /**
   * A WhoEditText, unlike the other text fields, which are WhoTextView instances.
   */
  @NonNull
  public final WhoEditText edittextCopyId;

  /**
   * The fragment host inside this layout, kept so that code can place fragments in it without
   * looking it up by id.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * These three ImageView fields are plain android.widget views, unlike buttonBack, which is an
   * AppCompatImageView.
   */
  @NonNull
  public final ImageView imageviewTickBoth;

  @NonNull
  public final ImageView imageviewTickFemale;

  @NonNull
  public final ImageView imageviewTickMale;

  @NonNull
  public final LinearLayout layoutGenderPreferenceOuterContainer;

  @NonNull
  public final LinearLayout linearlayoutId;

  /**
   * The CoordinatorLayout field, alongside the NestedScrollView and Toolbar below, holds the
   * screen's outer structure rather than an individual setting.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Both switches are SwitchMaterial views from the Material Components library.
   */
  @NonNull
  public final SwitchMaterial switchFaceFilter;

  @NonNull
  public final SwitchMaterial switchStreamPreview;

  @NonNull
  public final WhoTextView textTitle;

  @NonNull
  public final WhoTextView textviewContactUs;

  @NonNull
  public final WhoTextView textviewCopyId;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected GenderInterest mGenderInterest;

  /**
   * A second, independent variable; setting it does not change mGenderInterest or mModel here.
   */
  @Bindable
  protected GenericWebViewType mGenericWebViewType;

  @Bindable
  protected PreferencesViewModel mModel;

  /**
   * The view arguments must arrive in this order, because each is assigned positionally to the
   * field of the same name; swapping two of the same type would compile but bind the wrong views.
   */
  protected ActivityPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView buttonBack, WhoButton buttonLogout, WhoButton buttonRestore,
      ConstraintLayout constraintLayoutStreamPreview, ConstraintLayout constraintlayoutBlockedusers,
      ConstraintLayout constraintlayoutBoth, ConstraintLayout constraintlayoutCommunutyguidelines,
      ConstraintLayout constraintlayoutFaceFilter, ConstraintLayout constraintlayoutFemale,
      ConstraintLayout constraintlayoutHelpandsupport, ConstraintLayout constraintlayoutMale,
      ConstraintLayout constraintlayoutPrivacy, ConstraintLayout constraintlayoutSubscription,
      ConstraintLayout constraintlayoutTermsofusage, ConstraintLayout containerAccountSettings,
      WhoEditText edittextCopyId, FragmentContainerView fragmentContainer,
      ImageView imageviewTickBoth, ImageView imageviewTickFemale, ImageView imageviewTickMale,
      LinearLayout layoutGenderPreferenceOuterContainer, LinearLayout linearlayoutId,
      CoordinatorLayout mainContent, NestedScrollView scrollView, SwitchMaterial switchFaceFilter,
      SwitchMaterial switchStreamPreview, WhoTextView textTitle, WhoTextView textviewContactUs,
      WhoTextView textviewCopyId, Toolbar toolbar) {
    // Calling super first registers the root, component and local field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonLogout = buttonLogout;
    this.buttonRestore = buttonRestore;
    this.constraintLayoutStreamPreview = constraintLayoutStreamPreview;
    this.constraintlayoutBlockedusers = constraintlayoutBlockedusers;
    this.constraintlayoutBoth = constraintlayoutBoth;
    this.constraintlayoutCommunutyguidelines = constraintlayoutCommunutyguidelines;
    this.constraintlayoutFaceFilter = constraintlayoutFaceFilter;
    this.constraintlayoutFemale = constraintlayoutFemale;
    this.constraintlayoutHelpandsupport = constraintlayoutHelpandsupport;
    this.constraintlayoutMale = constraintlayoutMale;
    this.constraintlayoutPrivacy = constraintlayoutPrivacy;
    this.constraintlayoutSubscription = constraintlayoutSubscription;
    this.constraintlayoutTermsofusage = constraintlayoutTermsofusage;
    this.containerAccountSettings = containerAccountSettings;
    this.edittextCopyId = edittextCopyId;
    this.fragmentContainer = fragmentContainer;
    this.imageviewTickBoth = imageviewTickBoth;
    this.imageviewTickFemale = imageviewTickFemale;
    this.imageviewTickMale = imageviewTickMale;
    this.layoutGenderPreferenceOuterContainer = layoutGenderPreferenceOuterContainer;
    this.linearlayoutId = linearlayoutId;
    this.mainContent = mainContent;
    this.scrollView = scrollView;
    this.switchFaceFilter = switchFaceFilter;
    this.switchStreamPreview = switchStreamPreview;
    this.textTitle = textTitle;
    this.textviewContactUs = textviewContactUs;
    this.textviewCopyId = textviewCopyId;
    this.toolbar = toolbar;
  }

  /**
   * Abstract; whether setting a value schedules a rebind is up to the implementing class.
   */
  public abstract void setGenderInterest(@Nullable GenderInterest GenderInterest);

  @Nullable
  public GenderInterest getGenderInterest() {
    // Returns null until setGenderInterest stores a value.
    return mGenderInterest;
  }

  /**
   * Abstract like the other setters, so the implementing class chooses how the stored type reaches
   * the views.
   */
  public abstract void setGenericWebViewType(@Nullable GenericWebViewType GenericWebViewType);

  @Nullable
  public GenericWebViewType getGenericWebViewType() {
    return mGenericWebViewType;
  }

  /**
   * The view-model setter, matched by the "model" variable id in the implementing class.
   */
  public abstract void setModel(@Nullable PreferencesViewModel model);

  @Nullable
  public PreferencesViewModel getModel() {
    // Null until setModel has been called, or after it is called with null.
    return mModel;
  }

  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one to the deprecated four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_preferences under root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityPreferencesBinding>inflateInternal(inflater, R.layout.activity_preferences, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated root gets no parent layout params and must be
    // attached by the caller.
    return ViewDataBinding.<ActivityPreferencesBinding>inflateInternal(inflater, R.layout.activity_preferences, null, false, component);
  }

  public static ActivityPreferencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreferencesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes bind returns a binding for R.layout.activity_preferences, which is the
    // layout id passed in.
    return (ActivityPreferencesBinding)bind(component, view, R.layout.activity_preferences);
  }
}
