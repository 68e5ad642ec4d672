/*
 * Holds typed references to the views of the activity_edit_profile layout, mainly seven
 * WhoEditText fields, a circular profile picture, text labels, a toolbar and scroll containers. It
 * also holds a bindable EditProfileViewModel in mModel. setModel is abstract, so storing a model
 * and reacting to it is left to a concrete subclass, while getModel only reads mModel back. As in
 * the other bindings, every inflate and bind factory passes R.layout.activity_edit_profile to the
 * base class, and the result is typed as this class.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoEditText;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.ui.profile.editprofile.EditProfileViewModel;

public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final CircularProfilePicture circularProfilePicture;

  @NonNull
  public final WhoEditText edittextBio;

  @NonNull
  public final WhoEditText edittextBirthday;

  @NonNull
  public final WhoEditText edittextCopyId;

  @NonNull
  public final WhoEditText edittextEducation;

  @NonNull
  public final WhoEditText edittextName;

  @NonNull
  public final WhoEditText edittextWorkcompany;

  @NonNull
  public final WhoEditText edittextWorktitle;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final WhoTextView textTitle;

  @NonNull
  public final WhoTextView textviewBioRemaining;

  @NonNull
  public final WhoTextView textviewCopyId;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected EditProfileViewModel mModel;

  /**
   * The subclass passes its views in exactly this parameter order, and each one lands in the final
   * field of the same name, fixed for the binding's life.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView buttonBack, CircularProfilePicture circularProfilePicture,
      WhoEditText edittextBio, WhoEditText edittextBirthday, WhoEditText edittextCopyId,
      WhoEditText edittextEducation, WhoEditText edittextName, WhoEditText edittextWorkcompany,
      WhoEditText edittextWorktitle, CoordinatorLayout mainContent, NestedScrollView scrollView,
      WhoTextView textTitle, WhoTextView textviewBioRemaining, WhoTextView textviewCopyId,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.circularProfilePicture = circularProfilePicture;
    this.edittextBio = edittextBio;
    this.edittextBirthday = edittextBirthday;
    this.edittextCopyId = edittextCopyId;
    this.edittextEducation = edittextEducation;
    this.edittextName = edittextName;
    this.edittextWorkcompany = edittextWorkcompany;
    this.edittextWorktitle = edittextWorktitle;
    this.mainContent = mainContent;
    this.scrollView = scrollView;
    this.textTitle = textTitle;
    this.textviewBioRemaining = textviewBioRemaining;
    this.textviewCopyId = textviewCopyId;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so each concrete binding decides how the model is stored and which views it
   * refreshes; null is an accepted value.
   */
  public abstract void setModel(@Nullable EditProfileViewModel model);

  @Nullable
  public EditProfileViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; with a non-null root and attachToRoot false, root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_edit_profile and returns the binding built for it, typed as this class.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false mean no parent and no container layout parameters.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
  }

  public static ActivityEditProfileBinding bind(@NonNull View view) {
    // Attaches to a view tree that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for view; the result is cast to
    // this type.
    return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
  }
}
