/*
 * Gives typed access to the views of the item_layered_media_view layout: a preview card with its
 * image, a video player image, and a layout of photo and video counts. The static factories either
 * inflate that layout or wrap an inflated view of it. Variants without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated versions, which pass
 * R.layout.item_layered_media_view to the ViewDataBinding helpers. The concrete binding for the
 * layout fills the six final fields through the protected constructor.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ItemLayeredMediaViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewPreviewContainer;

  @NonNull
  public final AppCompatImageView imageViewPreviewImage;

  @NonNull
  public final AppCompatImageView imageViewVideoPlayer;

  @NonNull
  public final LinearLayoutCompat layoutNumberOfMedias;

  @NonNull
  public final WhoTextView textViewNumberOfPhotos;

  @NonNull
  public final WhoTextView textViewNumberOfVideos;

  /**
   * _localFieldCount sizes the base class's observer slots. The six views arrive resolved, and the
   * photo and video counts are separate WhoTextView instances.
   */
  protected ItemLayeredMediaViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewPreviewContainer,
      AppCompatImageView imageViewPreviewImage, AppCompatImageView imageViewVideoPlayer,
      LinearLayoutCompat layoutNumberOfMedias, WhoTextView textViewNumberOfPhotos,
      WhoTextView textViewNumberOfVideos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewPreviewContainer = cardViewPreviewContainer;
    this.imageViewPreviewImage = imageViewPreviewImage;
    this.imageViewVideoPlayer = imageViewVideoPlayer;
    this.layoutNumberOfMedias = layoutNumberOfMedias;
    this.textViewNumberOfPhotos = textViewNumberOfPhotos;
    this.textViewNumberOfVideos = textViewNumberOfVideos;
  }

  /**
   * Expects a view inflated from item_layered_media_view, since the layout id passed on is fixed.
   */
  public static ItemLayeredMediaViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params; attachToRoot decides whether the inflated views are added to it.
   */
  @NonNull
  public static ItemLayeredMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayeredMediaViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLayeredMediaViewBinding)bind(component, view, R.layout.item_layered_media_view);
  }

  @Deprecated
  @NonNull
  public static ItemLayeredMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemLayeredMediaViewBinding)inflateInternal(inflater, R.layout.item_layered_media_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayeredMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayeredMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied and nothing is attached.
    return (ItemLayeredMediaViewBinding)inflateInternal(inflater, R.layout.item_layered_media_view, null, false, component);
  }
}
