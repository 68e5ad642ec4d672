/*
 * Declares the data-binding class for the view_vertical_seek_bar layout, exposing the seek bar,
 * its wrapper and two text views as final fields that the constructor sets once. The inflate
 * overloads build a new view tree through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one. The class is
 * abstract, so the data-binding library decides which subclass, such as
 * ViewVerticalSeekBarBindingImpl, is built.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ViewVerticalSeekBarBinding extends ViewDataBinding {
  @NonNull
  public final VerticalSeekBar seekBar;

  @NonNull
  public final WhoTextView textProgress;

  @NonNull
  public final WhoTextView textViewReset;

  @NonNull
  public final VerticalSeekBarWrapper wrapperSeekbar;

  /**
   * Protected, so only subclasses create instances; the root view and local field count go to
   * ViewDataBinding, and the four views are stored exactly as the subclass passes them.
   */
  protected ViewVerticalSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalSeekBar seekBar, WhoTextView textProgress, WhoTextView textViewReset,
      VerticalSeekBarWrapper wrapperSeekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.textProgress = textProgress;
    this.textViewReset = textViewReset;
    this.wrapperSeekbar = wrapperSeekbar;
  }

  @NonNull
  public static ViewVerticalSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewVerticalSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewVerticalSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewVerticalSeekBarBinding>inflateInternal(inflater, R.layout.view_vertical_seek_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewVerticalSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the root view is not added to any ViewGroup.
    return ViewDataBinding.<ViewVerticalSeekBarBinding>inflateInternal(inflater, R.layout.view_vertical_seek_bar, null, false, component);
  }

  public static ViewVerticalSeekBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVerticalSeekBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build, and the cast relies on that
    // id matching this class.
    return (ViewVerticalSeekBarBinding)bind(component, view, R.layout.view_vertical_seek_bar);
  }
}
