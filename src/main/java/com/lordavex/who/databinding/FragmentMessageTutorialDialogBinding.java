/*
 * Gives typed access to the views of fragment_message_tutorial_dialog: one button, two image
 * views, two text views and five ConstraintLayout guidelines. Static factories inflate the layout
 * or bind an existing root of it. Each delegates to ViewDataBinding with the layout id fixed, then
 * casts the result to this type. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent() as the component and forward to the longer ones, which are
 * marked deprecated.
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
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentMessageTutorialDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton acceptButton;

  @NonNull
  public final AppCompatImageView cancelImageview;

  @NonNull
  public final WhoTextView descriptionTextview;

  /**
   * Guidelines take no space on screen. They serve only as anchors for the constraints of other
   * views, and the same holds for the four guideline fields below.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineHorizontal2;

  @NonNull
  public final Guideline guidelineHorizontal3;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final AppCompatImageView messageTutorialImageview;

  @NonNull
  public final WhoTextView titleTextview;

  /**
   * Parameters run in alphabetical order of field name, and subclasses must pass views in that
   * order. Swapping two arguments of the same type, such as two guidelines, would still compile
   * but bind the wrong views.
   */
  protected FragmentMessageTutorialDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton acceptButton, AppCompatImageView cancelImageview,
      WhoTextView descriptionTextview, Guideline guideline4, Guideline guidelineHorizontal,
      Guideline guidelineHorizontal2, Guideline guidelineHorizontal3, Guideline guidelineVertical,
      AppCompatImageView messageTutorialImageview, WhoTextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.cancelImageview = cancelImageview;
    this.descriptionTextview = descriptionTextview;
    this.guideline4 = guideline4;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineHorizontal2 = guidelineHorizontal2;
    this.guidelineHorizontal3 = guidelineHorizontal3;
    this.guidelineVertical = guidelineVertical;
    this.messageTutorialImageview = messageTutorialImageview;
    this.titleTextview = titleTextview;
  }

  /**
   * Works only on the root view of this layout, because the default-component overload looks it up
   * by R.layout.fragment_message_tutorial_dialog.
   */
  public static FragmentMessageTutorialDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root. Otherwise root is used only to
   * build layout parameters for the new root view.
   */
  @NonNull
  public static FragmentMessageTutorialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageTutorialDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMessageTutorialDialogBinding)bind(component, view, R.layout.fragment_message_tutorial_dialog);
  }

  @Deprecated
  @NonNull
  public static FragmentMessageTutorialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is sound because inflateInternal is asked for this exact layout id.
    return (FragmentMessageTutorialDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_tutorial_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageTutorialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageTutorialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves as the four-argument inflate with a null parent and attachToRoot false.
    return (FragmentMessageTutorialDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_tutorial_dialog, null, false, component);
  }
}
