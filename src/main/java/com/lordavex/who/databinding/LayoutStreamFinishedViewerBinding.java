/*
 * Holds typed references to the views of the stream-finished viewer layout, and creates instances
 * either by inflating that layout or by binding a view that already exists. Every public factory
 * funnels into the deprecated overloads. Those pass R.layout.layout_stream_finished_viewer to
 * ViewDataBinding.inflateInternal or bind, then cast the result to this type. The short overloads
 * only add DataBindingUtil.getDefaultComponent() as the component. Three fields are bindings
 * instead of views, so the views of included layouts are reached through their own binding
 * objects.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

/**
 * Abstract, so instances come only from the factory methods below, which return the concrete
 * binding the library creates for this layout.
 */
public abstract class LayoutStreamFinishedViewerBinding extends ViewDataBinding {
  @NonNull
  public final View bannedTextContainer;

  /**
   * A binding rather than a view: this included list item, like customPopularUserLiveSecond,
   * brings its own binding object.
   */
  @NonNull
  public final ListitemPopularUserLiveTabBinding customPopularUserLiveFirst;

  @NonNull
  public final ListitemPopularUserLiveTabBinding customPopularUserLiveSecond;

  @NonNull
  public final LinearLayoutCompat favouriteContainer;

  @NonNull
  public final AppCompatImageView imgAvatarBlurred;

  @NonNull
  public final WhoTextView recommendedLiveStreamsHeader;

  @NonNull
  public final RecyclerView rvBanReasons;

  @NonNull
  public final View seperatorView;

  @NonNull
  public final ConstraintLayout suggestedStreamsContainer;

  /**
   * Binding of an included layout, so its views are reached through this object and not as fields
   * here.
   */
  @NonNull
  public final LayoutStreamFinishedBaseBinding topContainer;

  protected LayoutStreamFinishedViewerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bannedTextContainer,
      ListitemPopularUserLiveTabBinding customPopularUserLiveFirst,
      ListitemPopularUserLiveTabBinding customPopularUserLiveSecond,
      LinearLayoutCompat favouriteContainer, AppCompatImageView imgAvatarBlurred,
      WhoTextView recommendedLiveStreamsHeader, RecyclerView rvBanReasons, View seperatorView,
      ConstraintLayout suggestedStreamsContainer, LayoutStreamFinishedBaseBinding topContainer) {
    // The superclass stores the component and root and sizes its observer table from
    // _localFieldCount before the final fields below are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannedTextContainer = bannedTextContainer;
    this.customPopularUserLiveFirst = customPopularUserLiveFirst;
    this.customPopularUserLiveSecond = customPopularUserLiveSecond;
    this.favouriteContainer = favouriteContainer;
    this.imgAvatarBlurred = imgAvatarBlurred;
    this.recommendedLiveStreamsHeader = recommendedLiveStreamsHeader;
    this.rvBanReasons = rvBanReasons;
    this.seperatorView = seperatorView;
    this.suggestedStreamsContainer = suggestedStreamsContainer;
    this.topContainer = topContainer;
  }

  @NonNull
  public static LayoutStreamFinishedViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout parameters when attachToRoot is false; with true the inflated view
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutStreamFinishedViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutStreamFinishedViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStreamFinishedViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because this layout id is the one bound to this class; any other id
    // would fail here with a ClassCastException.
    return (LayoutStreamFinishedViewerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_stream_finished_viewer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutStreamFinishedViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view is inflated detached and without layout parameters from a container.
    return (LayoutStreamFinishedViewerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_stream_finished_viewer, null, false, component);
  }

  @Deprecated
  public static LayoutStreamFinishedViewerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view of this layout that is already inflated instead of creating a new hierarchy.
    return (LayoutStreamFinishedViewerBinding)bind(component, view, R.layout.layout_stream_finished_viewer);
  }
}
