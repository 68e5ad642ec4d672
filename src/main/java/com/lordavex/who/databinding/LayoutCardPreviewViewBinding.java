/*
 * Gives typed access to the picture, video and texture preview views of the card preview layout,
 * and offers static factories that either inflate that layout or bind to a view that already
 * exists. Every path ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.layout_card_preview_view, and the returned binding is cast to this abstract type.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(). The deprecated
 * overloads that take a component do the real work.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.domain.mediaplayer.view.MediaPlayerView;

@SuppressWarnings("unused")
public abstract class LayoutCardPreviewViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewCardPicture;

  @NonNull
  public final MediaPlayerView mediaPlayerViewVideo;

  @NonNull
  public final TextureView textureViewPreview;

  /**
   * The caller supplies views it has already resolved from the layout. Storing them in final
   * fields fixes each reference for the life of the binding.
   */
  protected LayoutCardPreviewViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewCardPicture, MediaPlayerView mediaPlayerViewVideo,
      TextureView textureViewPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewCardPicture = imageViewCardPicture;
    this.mediaPlayerViewVideo = mediaPlayerViewVideo;
    this.textureViewPreview = textureViewPreview;
  }

  public static LayoutCardPreviewViewBinding bind(@NonNull View view) {
    // Delegates with the default component, so the result is the same as calling the deprecated
    // two-argument bind with DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCardPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCardPreviewViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCardPreviewViewBinding)bind(component, view, R.layout.layout_card_preview_view);
  }

  @Deprecated
  @NonNull
  public static LayoutCardPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies layout parameters, following the usual LayoutInflater rules.
    return (LayoutCardPreviewViewBinding)inflateInternal(inflater, R.layout.layout_card_preview_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCardPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated views stay detached until the
    // caller adds getRoot() somewhere.
    return (LayoutCardPreviewViewBinding)inflateInternal(inflater, R.layout.layout_card_preview_view, null, false, component);
  }
}
