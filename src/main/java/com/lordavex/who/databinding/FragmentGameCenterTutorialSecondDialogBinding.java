/*
 * Holds the image, header text, body text and button of
 * fragment_game_center_tutorial_second_dialog as final fields and offers no bindable variable. The
 * binding is created either by inflating the layout or by binding a view already inflated from it.
 * Each overload resolves to ViewDataBinding with this layout id, and the plain ones fill in
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public abstract class FragmentGameCenterTutorialSecondDialogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tutorialImageView;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView textHeader;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView textBody;

  @NonNull
  public final com.lordavex.who.customviews.WhoButton tutorialButton;

  /**
   * textHeader and textBody are both WhoTextView, so swapped arguments would still type-check. The
   * subclass passes slots 2 and 3 in this order.
   */
  protected FragmentGameCenterTutorialSecondDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView tutorialImageView,
      com.lordavex.who.customviews.WhoTextView textHeader,
      com.lordavex.who.customviews.WhoTextView textBody,
      com.lordavex.who.customviews.WhoButton tutorialButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tutorialImageView = tutorialImageView;
    this.textHeader = textHeader;
    this.textBody = textBody;
    this.tutorialButton = tutorialButton;
  }

  @NonNull
  public static FragmentGameCenterTutorialSecondDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component comes from DataBindingUtil.getDefaultComponent(), the one registered app-wide,
    // which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameCenterTutorialSecondDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGameCenterTutorialSecondDialogBinding>inflateInternal(inflater, R.layout.fragment_game_center_tutorial_second_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameCenterTutorialSecondDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameCenterTutorialSecondDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null root and false detaches the inflated root, and the caller is responsible for
    // adding it to a parent.
    return ViewDataBinding.<FragmentGameCenterTutorialSecondDialogBinding>inflateInternal(inflater, R.layout.fragment_game_center_tutorial_second_dialog, null, false, component);
  }

  public static FragmentGameCenterTutorialSecondDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameCenterTutorialSecondDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from the second tutorial layout, and the result
    // is cast to this type.
    return (FragmentGameCenterTutorialSecondDialogBinding)bind(component, view, R.layout.fragment_game_center_tutorial_second_dialog);
  }
}
