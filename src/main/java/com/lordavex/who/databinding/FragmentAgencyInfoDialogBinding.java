/*
 * Exposes four views of fragment_agency_info_dialog, a cancel image, a verified-badge image and
 * two text views, together with a bindable AgencyInfoViewModel. The model is held in mModel,
 * written by the abstract setModel that a subclass supplies, and read by getModel. Creation goes
 * through the static overloads. Those that take no component use DataBindingUtil's default
 * component and forward to the deprecated ones, which inflate or bind through ViewDataBinding with
 * the layout id.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.dialog.agency.AgencyInfoViewModel;

public abstract class FragmentAgencyInfoDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cancelImageview;

  @NonNull
  public final AppCompatImageView imageviewResellerVerified;

  @NonNull
  public final WhoTextView resellerIntroTextview;

  @NonNull
  public final WhoTextView resellerTitleTextview;

  /**
   * Null until setModel is called; getModel returns whatever was last stored, including null.
   */
  @Bindable
  protected AgencyInfoViewModel mModel;

  /**
   * Stores the views found in the tree after the base class records the root and local field
   * count; the references are final.
   */
  protected FragmentAgencyInfoDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView cancelImageview,
      AppCompatImageView imageviewResellerVerified, WhoTextView resellerIntroTextview,
      WhoTextView resellerTitleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelImageview = cancelImageview;
    this.imageviewResellerVerified = imageviewResellerVerified;
    this.resellerIntroTextview = resellerIntroTextview;
    this.resellerTitleTextview = resellerTitleTextview;
  }

  /**
   * The subclass decides how a new model is stored and when the layout rebinds.
   */
  public abstract void setModel(@Nullable AgencyInfoViewModel model);

  @Nullable
  public AgencyInfoViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentAgencyInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; the inflated view joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAgencyInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must place the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAgencyInfoDialogBinding bind(@NonNull View view) {
    // Binds with the default component; view must be this layout's root for the cast to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAgencyInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's root and attach choice through with the layout id; the result is typed
    // to this class.
    return ViewDataBinding.<FragmentAgencyInfoDialogBinding>inflateInternal(inflater, R.layout.fragment_agency_info_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAgencyInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAgencyInfoDialogBinding>inflateInternal(inflater, R.layout.fragment_agency_info_dialog, null, false, component);
  }

  @Deprecated
  public static FragmentAgencyInfoDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result, which assumes view was inflated from
    // fragment_agency_info_dialog.
    return (FragmentAgencyInfoDialogBinding)bind(component, view, R.layout.fragment_agency_info_dialog);
  }
}
