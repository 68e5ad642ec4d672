/*
 * Exposes the avatar image and pause-info text of the stream-paused overlay. It builds instances
 * either by inflating R.layout.layout_stream_paused_overlay or by binding an existing view. The
 * convenience overloads add the default binding component and delegate to the deprecated
 * overloads, which do the work through ViewDataBinding and cast the result.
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

public abstract class LayoutStreamPausedOverlayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgAvatarInit;

  @NonNull
  public final WhoTextView tvStreamPausedInfo;

  /**
   * _localFieldCount comes from the subclass; the overlay implementation in this package passes 0
   * because nothing is observed.
   */
  protected LayoutStreamPausedOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imgAvatarInit, WhoTextView tvStreamPausedInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatarInit = imgAvatarInit;
    this.tvStreamPausedInfo = tvStreamPausedInfo;
  }

  @NonNull
  public static LayoutStreamPausedOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one has been set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutStreamPausedOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutStreamPausedOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStreamPausedOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on this layout id belonging to this binding type.
    return (LayoutStreamPausedOverlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_stream_paused_overlay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutStreamPausedOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null parent and attachToRoot false.
    return (LayoutStreamPausedOverlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_stream_paused_overlay, null, false, component);
  }

  @Deprecated
  public static LayoutStreamPausedOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses a view already inflated from this layout rather than inflating a new hierarchy.
    return (LayoutStreamPausedOverlayBinding)bind(component, view, R.layout.layout_stream_paused_overlay);
  }
}
