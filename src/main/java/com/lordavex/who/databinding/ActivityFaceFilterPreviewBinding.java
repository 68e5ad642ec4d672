/*
 * Holds typed references to the six views of the activity_face_filter_preview layout and offers
 * static bind and inflate entry points that pass that layout id to the ViewDataBinding base class.
 * The overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward to the
 * overloads that take one, which cast the base-class result to this type. The view fields are set
 * once in the constructor and are final, so callers read views from them for the binding's
 * lifetime instead of looking them up by id.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garreza.lib_face_unity.view.FaceUnityView;
import com.lordavex.who.R;

public abstract class ActivityFaceFilterPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FaceUnityView faceUnityView;

  @NonNull
  public final FrameLayout frameLayoutFilter;

  @NonNull
  public final FrameLayout frameLayoutMask;

  @NonNull
  public final FrameLayout frameLayoutPreviewVideoContainer;

  @NonNull
  public final AppCompatImageView imageViewPreviewClose;

  @NonNull
  public final AppCompatTextView textViewStartMatch;

  /**
   * Subclasses pass views already located in the inflated tree; _localFieldCount tells the base
   * class how many observable fields this layout tracks.
   */
  protected ActivityFaceFilterPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FaceUnityView faceUnityView, FrameLayout frameLayoutFilter, FrameLayout frameLayoutMask,
      FrameLayout frameLayoutPreviewVideoContainer, AppCompatImageView imageViewPreviewClose,
      AppCompatTextView textViewStartMatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceUnityView = faceUnityView;
    this.frameLayoutFilter = frameLayoutFilter;
    this.frameLayoutMask = frameLayoutMask;
    this.frameLayoutPreviewVideoContainer = frameLayoutPreviewVideoContainer;
    this.imageViewPreviewClose = imageViewPreviewClose;
    this.textViewStartMatch = textViewStartMatch;
  }

  /**
   * The view must be the root of a tree inflated from activity_face_filter_preview, because the
   * two-argument overload casts the result to this type.
   */
  public static ActivityFaceFilterPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFaceFilterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaceFilterPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityFaceFilterPreviewBinding)bind(component, view, R.layout.activity_face_filter_preview);
  }

  @Deprecated
  @NonNull
  public static ActivityFaceFilterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it.
    return (ActivityFaceFilterPreviewBinding)inflateInternal(inflater, R.layout.activity_face_filter_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFaceFilterPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFaceFilterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root gets no parent layout parameters and the caller must
    // attach it, for example with setContentView.
    return (ActivityFaceFilterPreviewBinding)inflateInternal(inflater, R.layout.activity_face_filter_preview, null, false, component);
  }
}
