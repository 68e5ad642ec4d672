/*
 * Declares the typed view handle for the fragment_premium_media_display layout. It exposes a back
 * button image, a PhotoView, a voice image view and a MediaPlayerView as final fields. There is no
 * bindable variable, so callers obtain the binding through inflate or bind and then work with the
 * views directly. The overloads that take no component forward
 * DataBindingUtil.getDefaultComponent() to the component-taking ones, which pass the layout id to
 * ViewDataBinding.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.lordavex.who.R;
import com.lordavex.who.domain.mediaplayer.view.MediaPlayerView;

public abstract class FragmentPremiumMediaDisplayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewBackButton;

  @NonNull
  public final PhotoView imageViewPhotoMedia;

  @NonNull
  public final AppCompatImageView imageViewVoice;

  @NonNull
  public final MediaPlayerView videoPlayerView;

  /**
   * Takes the four views in alphabetical field order. The subclass picks each one from its
   * bindings array by slot index, so both orders must stay in step.
   */
  protected FragmentPremiumMediaDisplayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageViewBackButton, PhotoView imageViewPhotoMedia,
      AppCompatImageView imageViewVoice, MediaPlayerView videoPlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewBackButton = imageViewBackButton;
    this.imageViewPhotoMedia = imageViewPhotoMedia;
    this.imageViewVoice = imageViewVoice;
    this.videoPlayerView = videoPlayerView;
  }

  @NonNull
  public static FragmentPremiumMediaDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPremiumMediaDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumMediaDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_premium_media_display. When attachToRoot is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentPremiumMediaDisplayBinding>inflateInternal(inflater, R.layout.fragment_premium_media_display, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumMediaDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentPremiumMediaDisplayBinding>inflateInternal(inflater, R.layout.fragment_premium_media_display, null, false, component);
  }

  public static FragmentPremiumMediaDisplayBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPremiumMediaDisplayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPremiumMediaDisplayBinding)bind(component, view, R.layout.fragment_premium_media_display);
  }
}
