/*
 * Holds typed references to the views of the fragment_watch_performance_warning layout, plus a
 * bindable WatchPerformanceWarningDialogFragment that the layout's click handling calls into. Each
 * non-deprecated factory fills in DataBindingUtil's default component and delegates to a
 * deprecated overload, which passes the layout id to ViewDataBinding and casts the result. The
 * fragment is written only through the abstract setFragment, whose subclass marks the binding
 * dirty, and is read back through getFragment.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.dialog.performancewarning.WatchPerformanceWarningDialogFragment;

public abstract class FragmentWatchPerformanceWarningBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonConfirm;

  @NonNull
  public final AppCompatImageView imageViewError;

  @NonNull
  public final RadioButton radioButtonDoNotShowAgain;

  @NonNull
  public final WhoTextView textViewDialogDescription;

  @NonNull
  public final WhoTextView textViewDialogTitle;

  /**
   * The subclass's click callbacks read this field when a click happens. It stays null until
   * setFragment runs, and while it is null the clicks do nothing.
   */
  @Bindable
  protected WatchPerformanceWarningDialogFragment mFragment;

  /**
   * Receives the located views in layout order; the two WhoTextView parameters take the
   * description before the title, so a swap would still compile.
   */
  protected FragmentWatchPerformanceWarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonConfirm, AppCompatImageView imageViewError,
      RadioButton radioButtonDoNotShowAgain, WhoTextView textViewDialogDescription,
      WhoTextView textViewDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirm = buttonConfirm;
    this.imageViewError = imageViewError;
    this.radioButtonDoNotShowAgain = radioButtonDoNotShowAgain;
    this.textViewDialogDescription = textViewDialogDescription;
    this.textViewDialogTitle = textViewDialogTitle;
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentWatchPerformanceWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWatchPerformanceWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWatchPerformanceWarningBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWatchPerformanceWarningBinding)bind(component, view, R.layout.fragment_watch_performance_warning);
  }

  @Deprecated
  @NonNull
  public static FragmentWatchPerformanceWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentWatchPerformanceWarningBinding)inflateInternal(inflater, R.layout.fragment_watch_performance_warning, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWatchPerformanceWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWatchPerformanceWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentWatchPerformanceWarningBinding)inflateInternal(inflater, R.layout.fragment_watch_performance_warning, null, false, component);
  }

  /**
   * The implementation stores the fragment, sets a dirty bit and sends a property-change notice;
   * null is accepted.
   */
  public abstract void setFragment(@Nullable WatchPerformanceWarningDialogFragment fragment);

  /**
   * Returns whatever setFragment stored last, or null if it has not run.
   */
  @Nullable
  public WatchPerformanceWarningDialogFragment getFragment() {
    return mFragment;
  }
}
