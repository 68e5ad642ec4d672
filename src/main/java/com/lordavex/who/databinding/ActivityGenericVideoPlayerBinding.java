/*
 * Holds the single media player view of the generic video player layout on top of the Android data
 * binding base class, with no bound variables. The static inflate and bind overloads without a
 * component supply the default binding component. They delegate to deprecated variants, which pass
 * R.layout.activity_generic_video_player to the base class inflate or bind and cast the result.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.domain.mediaplayer.view.MediaPlayerView;

public abstract class ActivityGenericVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final MediaPlayerView mediaPlayerViewGeneric;

  /**
   * Takes a media player view that the implementing subclass has already located. The field is
   * final, so it stays fixed for the life of the binding.
   */
  protected ActivityGenericVideoPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediaPlayerView mediaPlayerViewGeneric) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaPlayerViewGeneric = mediaPlayerViewGeneric;
  }

  @NonNull
  public static ActivityGenericVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGenericVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGenericVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGenericVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGenericVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_generic_video_player, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGenericVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent. Layout parameters from a container are therefore not applied, and
    // the caller must attach the root view itself.
    return ViewDataBinding.<ActivityGenericVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_generic_video_player, null, false, component);
  }

  @Deprecated
  public static ActivityGenericVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout id.
    return (ActivityGenericVideoPlayerBinding)bind(component, view, R.layout.activity_generic_video_player);
  }
}
