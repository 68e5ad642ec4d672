/*
 * Exposes the views of R.layout.activity_story_photo_view, such as a ViewPager2, a TabLayout and
 * several buttons, plus one bindable StoryGalleryViewModel variable. Views are fixed at
 * construction, while the model is supplied later through the abstract setModel and read back with
 * getModel. inflate and bind obtain the instance through ViewDataBinding with this layout id,
 * using DataBindingUtil's default component unless one is passed.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.callbutton.PrivateCallButton;
import com.lordavex.who.ui.story.gallery.StoryGalleryViewModel;

public abstract class ActivityStoryPhotoViewBinding extends ViewDataBinding {
  @NonNull
  public final PrivateCallButton buttonPrivateCall;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final TabLayout intoTabLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatImageButton moreOverflowButton;

  @NonNull
  public final AppCompatImageButton reportButton;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected StoryGalleryViewModel mModel;

  /**
   * Only view references arrive here; the model is not a constructor argument and must be set
   * afterwards.
   */
  protected ActivityStoryPhotoViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PrivateCallButton buttonPrivateCall, AppCompatImageButton closeButton,
      TabLayout intoTabLayout, LinearLayout linearLayout, AppCompatImageButton moreOverflowButton,
      AppCompatImageButton reportButton, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPrivateCall = buttonPrivateCall;
    this.closeButton = closeButton;
    this.intoTabLayout = intoTabLayout;
    this.linearLayout = linearLayout;
    this.moreOverflowButton = moreOverflowButton;
    this.reportButton = reportButton;
    this.viewPager = viewPager;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated tree is added to root
   * immediately.
   */
  @NonNull
  public static ActivityStoryPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoryPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStoryPhotoViewBinding>inflateInternal(inflater, R.layout.activity_story_photo_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoryPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that inflates without a parent and returns a detached tree.
   */
  @Deprecated
  @NonNull
  public static ActivityStoryPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStoryPhotoViewBinding>inflateInternal(inflater, R.layout.activity_story_photo_view, null, false, component);
  }

  public static ActivityStoryPhotoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from activity_story_photo_view.
   */
  @Deprecated
  public static ActivityStoryPhotoViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStoryPhotoViewBinding)bind(component, view, R.layout.activity_story_photo_view);
  }

  /**
   * Abstract because the concrete binding decides how a new model is stored in mModel and pushed
   * to the views. null is accepted.
   */
  public abstract void setModel(@Nullable StoryGalleryViewModel model);

  /**
   * Returns mModel as currently stored, so callers must handle null before any model has been set.
   */
  @Nullable
  public StoryGalleryViewModel getModel() {
    return mModel;
  }
}
