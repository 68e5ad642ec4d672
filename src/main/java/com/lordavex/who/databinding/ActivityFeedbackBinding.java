/*
 * Holds typed references to the feedback screen's send button, feedback text field, toolbar and
 * toolbar title, and provides static bind and inflate entry points tied to the activity_feedback
 * layout. The overloads without a component use DataBindingUtil.getDefaultComponent() and forward
 * to the component overloads, which cast the base-class result to this type.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoEditText;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonSend;

  @NonNull
  public final WhoEditText edittextFeedback;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WhoTextView toolbarTitle;

  /**
   * Receives the views already found in the inflated tree and stores them in final fields, so they
   * are fixed for the binding's lifetime.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoButton buttonSend, WhoEditText edittextFeedback, Toolbar toolbar,
      WhoTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSend = buttonSend;
    this.edittextFeedback = edittextFeedback;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * The view must have been inflated from activity_feedback, because the forwarded call casts the
   * result to this type.
   */
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the inflated view stays
    // unattached.
    return (ActivityFeedbackBinding)inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the caller to attach the returned root, for example via
    // setContentView.
    return (ActivityFeedbackBinding)inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }
}
