/*
 * Holds typed references to the views of the activity_penalty layout: a scroll view, a linear
 * layout and seven WhoTextView fields. It declares no bindable variables, so it has no model
 * setter or getter, and callers set content on these views directly. The static inflate and bind
 * factories hand off to ViewDataBinding, which inflates R.layout.activity_penalty or wraps an
 * existing tree. All of them return a binding typed as this class.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ActivityPenaltyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearlayoutBanned;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final WhoTextView textviewFirstTextview;

  @NonNull
  public final WhoTextView textviewInfinite;

  @NonNull
  public final WhoTextView textviewPersonal;

  @NonNull
  public final WhoTextView textviewReportCount;

  @NonNull
  public final WhoTextView textviewReportReason;

  @NonNull
  public final WhoTextView textviewTime;

  @NonNull
  public final WhoTextView textviewTitle;

  /**
   * Stores views handed in by the concrete subclass; each field is final and set only here.
   */
  protected ActivityPenaltyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearlayoutBanned, NestedScrollView scrollView,
      WhoTextView textviewFirstTextview, WhoTextView textviewInfinite,
      WhoTextView textviewPersonal, WhoTextView textviewReportCount,
      WhoTextView textviewReportReason, WhoTextView textviewTime, WhoTextView textviewTitle) {
    // Passes the component, root and local field count to ViewDataBinding before the fields are
    // filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearlayoutBanned = linearlayoutBanned;
    this.scrollView = scrollView;
    this.textviewFirstTextview = textviewFirstTextview;
    this.textviewInfinite = textviewInfinite;
    this.textviewPersonal = textviewPersonal;
    this.textviewReportCount = textviewReportCount;
    this.textviewReportReason = textviewReportReason;
    this.textviewTime = textviewTime;
    this.textviewTitle = textviewTitle;
  }

  /**
   * Uses DataBindingUtil's default component. root supplies layout params, and attachToRoot
   * decides whether the tree is added to it.
   */
  @NonNull
  public static ActivityPenaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPenaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_penalty and returns its binding typed as this class.
    return ViewDataBinding.<ActivityPenaltyBinding>inflateInternal(inflater, R.layout.activity_penalty, root, attachToRoot, component);
  }

  /**
   * Parentless form: the overload below uses a null root and attachToRoot false.
   */
  @NonNull
  public static ActivityPenaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPenaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPenaltyBinding>inflateInternal(inflater, R.layout.activity_penalty, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated, for example one set as content elsewhere, instead
   * of inflating a new one.
   */
  public static ActivityPenaltyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPenaltyBinding bind(@NonNull View view, @Nullable Object component) {
    // The library helper returns the binding for this layout id; the cast narrows it to this type.
    return (ActivityPenaltyBinding)bind(component, view, R.layout.activity_penalty);
  }
}
