/*
 * Exposes the views of the fragment_message_dialog layout as typed public fields, and offers
 * static factories that either inflate that layout or attach to an inflated copy of it. Every
 * factory ends in a ViewDataBinding routine with the layout id fixed to
 * R.layout.fragment_message_dialog, which is why the result can be cast to this type. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent(), the
 * globally set default, which may be null, and forward to the overloads marked deprecated.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentMessageDialogBinding extends ViewDataBinding {
  @NonNull
  public final View messageDialogDivider;

  @NonNull
  public final WhoTextView messageDialogMessage;

  @NonNull
  public final ProgressBar messageDialogProgress;

  @NonNull
  public final WhoTextView messageDialogReport;

  @NonNull
  public final WhoTextView messageDialogTranslate;

  @NonNull
  public final AppCompatImageView messageDialogTranslateImage;

  @NonNull
  public final WhoTextView messageDialogUsername;

  /**
   * Each view argument is stored once in a final field, so these references never change for the
   * life of the binding. _localFieldCount tells the base class how many observable fields it must
   * track.
   */
  protected FragmentMessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View messageDialogDivider, WhoTextView messageDialogMessage,
      ProgressBar messageDialogProgress, WhoTextView messageDialogReport,
      WhoTextView messageDialogTranslate, AppCompatImageView messageDialogTranslateImage,
      WhoTextView messageDialogUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageDialogDivider = messageDialogDivider;
    this.messageDialogMessage = messageDialogMessage;
    this.messageDialogProgress = messageDialogProgress;
    this.messageDialogReport = messageDialogReport;
    this.messageDialogTranslate = messageDialogTranslate;
    this.messageDialogTranslateImage = messageDialogTranslateImage;
    this.messageDialogUsername = messageDialogUsername;
  }

  /**
   * The view must be the root of an inflated fragment_message_dialog layout, because the lookup
   * runs against that layout id.
   */
  public static FragmentMessageDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root only supplies layout parameters unless attachToRoot is true, in which case the inflated
   * tree is also added to root, as with LayoutInflater.
   */
  @NonNull
  public static FragmentMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the base bind is asked for this exact layout id; component is handed
    // to the new binding for its binding adapters.
    return (FragmentMessageDialogBinding)bind(component, view, R.layout.fragment_message_dialog);
  }

  @Deprecated
  @NonNull
  public static FragmentMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMessageDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_dialog, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the inflated root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static FragmentMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMessageDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_dialog, null, false, component);
  }
}
