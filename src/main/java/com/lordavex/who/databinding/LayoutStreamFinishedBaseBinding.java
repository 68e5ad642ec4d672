/*
 * Exposes the four views of the stream-finished header layout, an avatar image and three text
 * views, as final fields set once by the constructor. It declares no bindable variables, so its
 * only job is view lookup. The inflate overloads call inflateInternal with this layout id, using
 * the default binding component when none is given, and bind attaches the type to a view that
 * already holds the layout.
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
import com.lordavex.who.customviews.WhoTextView;

public abstract class LayoutStreamFinishedBaseBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView finishUserId;

  @NonNull
  public final AppCompatImageView imgAvatar;

  @NonNull
  public final WhoTextView textViewStreamerName;

  @NonNull
  public final WhoTextView tvStreamFinished;

  /**
   * _localFieldCount goes straight to the superclass. The shown subclass passes 0 because nothing
   * in this layout is observed.
   */
  protected LayoutStreamFinishedBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoTextView finishUserId, AppCompatImageView imgAvatar,
      WhoTextView textViewStreamerName, WhoTextView tvStreamFinished) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finishUserId = finishUserId;
    this.imgAvatar = imgAvatar;
    this.textViewStreamerName = textViewStreamerName;
    this.tvStreamFinished = tvStreamFinished;
  }

  public static LayoutStreamFinishedBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutStreamFinishedBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutStreamFinishedBaseBinding>inflateInternal(inflater, R.layout.layout_stream_finished_base, root, attachToRoot, component);
  }

  public static LayoutStreamFinishedBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parent null and attachToRoot false: the view comes back detached, for callers that add it to a
   * parent themselves.
   */
  public static LayoutStreamFinishedBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutStreamFinishedBaseBinding>inflateInternal(inflater, R.layout.layout_stream_finished_base, null, false, component);
  }

  public static LayoutStreamFinishedBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the binding made for this layout id being of this type.
   */
  public static LayoutStreamFinishedBaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutStreamFinishedBaseBinding)bind(component, view, R.layout.layout_stream_finished_base);
  }
}
