/*
 * Holds typed references to the views of the activity_permission_request layout: two guidelines, a
 * warning image, title and description text, a permission host view and a progress view. It has no
 * bindable variables, so screen code drives these views directly. The static inflate and bind
 * factories hand off to ViewDataBinding for R.layout.activity_permission_request. All of them
 * return a binding typed as this class.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.permission.PermissionRequestHostView;

public abstract class ActivityPermissionRequestBinding extends ViewDataBinding {
  /**
   * A Guideline is a ConstraintLayout helper that other views align to; it gets a field only
   * because it has an id.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView imageViewPermissionWarning;

  @NonNull
  public final WhoTextView textViewDescription;

  @NonNull
  public final WhoTextView textViewTitle;

  @NonNull
  public final PermissionRequestHostView viewPermissionRequestHost;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewSignUpProgress;

  /**
   * Stores views handed in by the concrete subclass; the fields are final and never reassigned.
   */
  protected ActivityPermissionRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineEnd, Guideline guidelineStart,
      AppCompatImageView imageViewPermissionWarning, WhoTextView textViewDescription,
      WhoTextView textViewTitle, PermissionRequestHostView viewPermissionRequestHost,
      View viewSignUpProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewPermissionWarning = imageViewPermissionWarning;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.viewPermissionRequestHost = viewPermissionRequestHost;
    this.viewSignUpProgress = viewSignUpProgress;
  }

  /**
   * Uses the default component. root and attachToRoot follow LayoutInflater's rules for layout
   * params and attaching.
   */
  @NonNull
  public static ActivityPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the activity_permission_request layout and returns its binding typed as this class.
    return ViewDataBinding.<ActivityPermissionRequestBinding>inflateInternal(inflater, R.layout.activity_permission_request, root, attachToRoot, component);
  }

  /**
   * Parentless form: ends in the overload below with a null root and attachToRoot false.
   */
  @NonNull
  public static ActivityPermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionRequestBinding>inflateInternal(inflater, R.layout.activity_permission_request, null, false, component);
  }

  /**
   * Binds a tree that is already inflated instead of creating a new one.
   */
  public static ActivityPermissionRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionRequestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library helper returns the binding registered for this layout id; the cast narrows it.
    return (ActivityPermissionRequestBinding)bind(component, view, R.layout.activity_permission_request);
  }
}
