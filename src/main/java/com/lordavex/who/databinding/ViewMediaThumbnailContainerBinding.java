/*
 * Gives typed references to each view of the view_media_thumbnail_container layout and static
 * factories that either inflate that layout or attach to one already inflated. Both inflate chains
 * end in ViewDataBinding.inflateInternal with this layout's id. The bind chain ends in
 * ViewDataBinding.bind and casts the result. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated component-taking overloads,
 * so each path reaches the library in one place.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

/**
 * The constructor is protected, so instances come from the static inflate and bind methods rather
 * than from direct construction.
 */
public abstract class ViewMediaThumbnailContainerBinding extends ViewDataBinding {
  @NonNull
  public final Group groupPhotoCount;

  @NonNull
  public final Group groupVideoCount;

  /**
   * Guidelines are invisible positioning views in ConstraintLayout; exposing them lets code move
   * them at runtime like any other view.
   */
  @NonNull
  public final Guideline guidelineMiddleHorizontal;

  @NonNull
  public final Guideline guidelineMiddleVertical;

  @NonNull
  public final AppCompatImageView imageViewCoin;

  @NonNull
  public final ShapeableImageView imageViewFirstThumbnail;

  @NonNull
  public final ShapeableImageView imageViewFourthThumbnail;

  @NonNull
  public final AppCompatImageView imageViewGift;

  @NonNull
  public final AppCompatImageView imageViewLock;

  @NonNull
  public final AppCompatImageView imageViewPhotos;

  @NonNull
  public final ShapeableImageView imageViewSecondThumbnail;

  @NonNull
  public final ShapeableImageView imageViewThirdThumbnail;

  @NonNull
  public final AppCompatImageView imageViewVideo;

  @NonNull
  public final ConstraintLayout layoutGiftInfoContainer;

  @NonNull
  public final ConstraintLayout layoutPhotoAndVideoCountContainer;

  @NonNull
  public final WhoTextView textViewGiftCost;

  @NonNull
  public final WhoTextView textViewPhotoCount;

  @NonNull
  public final WhoTextView textViewPremium;

  @NonNull
  public final WhoTextView textViewVideoCount;

  /**
   * Several parameters share a type, such as the four ShapeableImageViews, so swapping two of them
   * in a caller still compiles but binds the wrong view to the field.
   */
  protected ViewMediaThumbnailContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupPhotoCount, Group groupVideoCount,
      Guideline guidelineMiddleHorizontal, Guideline guidelineMiddleVertical,
      AppCompatImageView imageViewCoin, ShapeableImageView imageViewFirstThumbnail,
      ShapeableImageView imageViewFourthThumbnail, AppCompatImageView imageViewGift,
      AppCompatImageView imageViewLock, AppCompatImageView imageViewPhotos,
      ShapeableImageView imageViewSecondThumbnail, ShapeableImageView imageViewThirdThumbnail,
      AppCompatImageView imageViewVideo, ConstraintLayout layoutGiftInfoContainer,
      ConstraintLayout layoutPhotoAndVideoCountContainer, WhoTextView textViewGiftCost,
      WhoTextView textViewPhotoCount, WhoTextView textViewPremium, WhoTextView textViewVideoCount) {
    // _localFieldCount is the number of observable values the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupPhotoCount = groupPhotoCount;
    this.groupVideoCount = groupVideoCount;
    this.guidelineMiddleHorizontal = guidelineMiddleHorizontal;
    this.guidelineMiddleVertical = guidelineMiddleVertical;
    this.imageViewCoin = imageViewCoin;
    this.imageViewFirstThumbnail = imageViewFirstThumbnail;
    this.imageViewFourthThumbnail = imageViewFourthThumbnail;
    this.imageViewGift = imageViewGift;
    this.imageViewLock = imageViewLock;
    this.imageViewPhotos = imageViewPhotos;
    this.imageViewSecondThumbnail = imageViewSecondThumbnail;
    this.imageViewThirdThumbnail = imageViewThirdThumbnail;
    this.imageViewVideo = imageViewVideo;
    this.layoutGiftInfoContainer = layoutGiftInfoContainer;
    this.layoutPhotoAndVideoCountContainer = layoutPhotoAndVideoCountContainer;
    this.textViewGiftCost = textViewGiftCost;
    this.textViewPhotoCount = textViewPhotoCount;
    this.textViewPremium = textViewPremium;
    this.textViewVideoCount = textViewVideoCount;
  }

  /**
   * Passes no parent, so the inflated root is unattached and any XML layout params that need a
   * parent are not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static ViewMediaThumbnailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the layout params for the inflated view, and attachToRoot decides whether it is
   * added to root right away; pass false when the container adds its own children.
   */
  @NonNull
  public static ViewMediaThumbnailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated entry that takes an explicit binding component; the non-deprecated inflate
   * overloads route here with the default one.
   */
  @NonNull
  @Deprecated
  public static ViewMediaThumbnailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMediaThumbnailContainerBinding>inflateInternal(inflater, R.layout.view_media_thumbnail_container, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, matching the single-argument inflate.
   */
  @NonNull
  @Deprecated
  public static ViewMediaThumbnailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMediaThumbnailContainerBinding>inflateInternal(inflater, R.layout.view_media_thumbnail_container, null, false, component);
  }

  /**
   * The view must be the root of view_media_thumbnail_container, because the library picks the
   * binding class from that layout id.
   */
  public static ViewMediaThumbnailContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMediaThumbnailContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type.
    return (ViewMediaThumbnailContainerBinding)bind(component, view, R.layout.view_media_thumbnail_container);
  }
}
