/*
 * Exposes the blurred profile image of the view_mock_watch_stream layout together with a
 * LivestreamBriefUIModel variable named streamer. The inflate and bind factories follow the same
 * overload chain as the other bindings in this package and end with this layout id. setStreamer is
 * abstract, so the concrete binding decides what storing the variable does. getStreamer reads the
 * protected mStreamer field directly.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel;

public abstract class ViewMockWatchStreamBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewBlurredProfile;

  @Bindable
  protected LivestreamBriefUIModel mStreamer;

  protected ViewMockWatchStreamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewBlurredProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewBlurredProfile = imageViewBlurredProfile;
  }

  /**
   * Implementations must write the value into mStreamer, since getStreamer returns only that
   * field.
   */
  public abstract void setStreamer(@Nullable LivestreamBriefUIModel streamer);

  /**
   * Returns null until setStreamer has been called with a non-null model.
   */
  @Nullable
  public LivestreamBriefUIModel getStreamer() {
    return mStreamer;
  }

  @NonNull
  public static ViewMockWatchStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMockWatchStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMockWatchStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate; component may be null.
    return ViewDataBinding.<ViewMockWatchStreamBinding>inflateInternal(inflater, R.layout.view_mock_watch_stream, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewMockWatchStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMockWatchStreamBinding>inflateInternal(inflater, R.layout.view_mock_watch_stream, null, false, component);
  }

  /**
   * The view must be the root of view_mock_watch_stream, or the library cannot match this binding
   * class.
   */
  public static ViewMockWatchStreamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMockWatchStreamBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewMockWatchStreamBinding)bind(component, view, R.layout.view_mock_watch_stream);
  }
}
