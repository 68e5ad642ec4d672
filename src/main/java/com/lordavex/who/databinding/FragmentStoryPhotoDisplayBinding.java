/*
 * Connects the story photo display layout to its views and to a StoryGalleryPhotoViewModel. Every
 * inflate and bind factory ends at the layout resource fragment_story_photo_display and passes it
 * to the data binding library, which returns the concrete subclass. That subclass implements
 * setModel and pushes the model's state into the views. The three view fields are fixed in the
 * constructor, while the model is held in mModel and can be replaced or cleared at any time.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.story.gallery.photo.StoryGalleryPhotoViewModel;

/**
 * Abstract so that callers work with the view fields and model accessors, while the subclass
 * supplies setModel and the binding pass.
 */
public abstract class FragmentStoryPhotoDisplayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final AppCompatImageView storyDisplayImage;

  @NonNull
  public final WhoTextView textViewReviewStatus;

  /**
   * Marked bindable, and the subclass's setModel notifies property 17 after writing it, so
   * observers see the change; null until a model is set.
   */
  @Bindable
  protected StoryGalleryPhotoViewModel mModel;

  protected FragmentStoryPhotoDisplayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout progressView, AppCompatImageView storyDisplayImage,
      WhoTextView textViewReviewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.storyDisplayImage = storyDisplayImage;
    this.textViewReviewStatus = textViewReviewStatus;
  }

  public abstract void setModel(@Nullable StoryGalleryPhotoViewModel model);

  @Nullable
  public StoryGalleryPhotoViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentStoryPhotoDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; passing attachToRoot true adds the inflated
    // root to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStoryPhotoDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoryPhotoDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here; the layout resource id is what ties this factory to the
    // story photo layout.
    return ViewDataBinding.<FragmentStoryPhotoDisplayBinding>inflateInternal(inflater, R.layout.fragment_story_photo_display, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentStoryPhotoDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and no parent-derived layout parameters are
    // applied.
    return ViewDataBinding.<FragmentStoryPhotoDisplayBinding>inflateInternal(inflater, R.layout.fragment_story_photo_display, null, false, component);
  }

  public static FragmentStoryPhotoDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoryPhotoDisplayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of this layout, because the result is cast to this type.
    return (FragmentStoryPhotoDisplayBinding)bind(component, view, R.layout.fragment_story_photo_display);
  }
}
