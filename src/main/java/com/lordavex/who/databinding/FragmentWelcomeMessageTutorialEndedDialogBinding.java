/*
 * Gives typed access to the five views of the welcome-message tutorial-ended dialog: a close
 * button, an icon and three text views. It declares no variables, so callers only inflate or bind
 * it and then work with the view fields. Each factory method calls ViewDataBinding.bind or
 * inflateInternal with R.layout.fragment_welcome_message_tutorial_ended_dialog and casts the
 * result. Overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

@SuppressWarnings("unchecked")
public abstract class FragmentWelcomeMessageTutorialEndedDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonClose;

  @NonNull
  public final AppCompatImageView imageViewTutorialIcon;

  @NonNull
  public final WhoTextView textViewFirstInfo;

  @NonNull
  public final WhoTextView textViewSecondInfo;

  @NonNull
  public final WhoTextView textViewTitle;

  /**
   * Assigns the views in the order given. textViewTitle comes last here, though the subclass maps
   * it to slot 2.
   */
  protected FragmentWelcomeMessageTutorialEndedDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonClose, AppCompatImageView imageViewTutorialIcon,
      WhoTextView textViewFirstInfo, WhoTextView textViewSecondInfo, WhoTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.imageViewTutorialIcon = imageViewTutorialIcon;
    this.textViewFirstInfo = textViewFirstInfo;
    this.textViewSecondInfo = textViewSecondInfo;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Use this when the view tree already exists, for example a root inflated elsewhere from this
   * layout.
   */
  public static FragmentWelcomeMessageTutorialEndedDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWelcomeMessageTutorialEndedDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWelcomeMessageTutorialEndedDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWelcomeMessageTutorialEndedDialogBinding)bind(component, view, R.layout.fragment_welcome_message_tutorial_ended_dialog);
  }

  /**
   * Marked deprecated like the other overloads that take a component. The layout id is fixed and
   * only the component varies.
   */
  @Deprecated
  @NonNull
  public static FragmentWelcomeMessageTutorialEndedDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (FragmentWelcomeMessageTutorialEndedDialogBinding)inflateInternal(inflater, R.layout.fragment_welcome_message_tutorial_ended_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWelcomeMessageTutorialEndedDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the caller receives a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWelcomeMessageTutorialEndedDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentWelcomeMessageTutorialEndedDialogBinding)inflateInternal(inflater, R.layout.fragment_welcome_message_tutorial_ended_dialog, null, false, component);
  }
}
