/*
 * Holds the views of the broadcaster's stream-finished screen: a blurred avatar image, the root
 * ConstraintLayout, and the bindings of two nested layouts, the summary block and the header block
 * exposed as topContainer. Callers reach the nested views through those child bindings, not
 * through fields here. Every inflate overload ends in inflateInternal with the broadcaster layout
 * id and uses the default binding component where none is passed. bind wraps a view that already
 * holds this layout.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public abstract class LayoutStreamFinishedBroadcasterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgAvatarBlurred;

  @NonNull
  public final ConstraintLayout streamFinishBroadcasterRootView;

  /**
   * This is a child binding, so views such as tvEarnedCoin are reached through it.
   */
  @NonNull
  public final LayoutStreamFinishedSummaryBinding streamSummaryContainer;

  @NonNull
  public final LayoutStreamFinishedBaseBinding topContainer;

  /**
   * The fields are final, so all four references are fixed at construction and never reassigned.
   */
  protected LayoutStreamFinishedBroadcasterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imgAvatarBlurred,
      ConstraintLayout streamFinishBroadcasterRootView,
      LayoutStreamFinishedSummaryBinding streamSummaryContainer,
      LayoutStreamFinishedBaseBinding topContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatarBlurred = imgAvatarBlurred;
    this.streamFinishBroadcasterRootView = streamFinishBroadcasterRootView;
    this.streamSummaryContainer = streamSummaryContainer;
    this.topContainer = topContainer;
  }

  public static LayoutStreamFinishedBroadcasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new view is added to root. With false, root only supplies layout
   * parameters, and a null root supplies neither.
   */
  public static LayoutStreamFinishedBroadcasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutStreamFinishedBroadcasterBinding>inflateInternal(inflater, R.layout.layout_stream_finished_broadcaster, root, attachToRoot, component);
  }

  public static LayoutStreamFinishedBroadcasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutStreamFinishedBroadcasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutStreamFinishedBroadcasterBinding>inflateInternal(inflater, R.layout.layout_stream_finished_broadcaster, null, false, component);
  }

  public static LayoutStreamFinishedBroadcasterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutStreamFinishedBroadcasterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutStreamFinishedBroadcasterBinding)bind(component, view, R.layout.layout_stream_finished_broadcaster);
  }
}
