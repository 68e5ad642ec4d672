/*
 * Holds typed references to the close button, photo view, progress bar and root frame of the
 * generic image layout, plus the bound view model. The inflate and bind overloads without a
 * component add the default binding component. They delegate to deprecated variants that pass
 * R.layout.activity_genericimageview to the base class. setModel is abstract: the implementing
 * subclass stores the model and wires its state and click actions to these views.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.lordavex.who.R;
import com.lordavex.who.activities.generic.image.GenericImageViewModel;

public abstract class ActivityGenericimageviewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final PhotoView genericImageview;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A binding field of its own, separate from the base class's getRoot. The implementing subclass
   * takes it from binding slot 0.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Null until setModel runs. The subclass checks for null at every read.
   */
  @Bindable
  protected GenericImageViewModel mModel;

  /**
   * _localFieldCount is passed through to the base class, which sizes its table of observed fields
   * from it.
   */
  protected ActivityGenericimageviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton closeButton, PhotoView genericImageview,
      ProgressBar progressBar, FrameLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.genericImageview = genericImageview;
    this.progressBar = progressBar;
    this.rootView = rootView;
  }

  public abstract void setModel(@Nullable GenericImageViewModel model);

  @Nullable
  public GenericImageViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityGenericimageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGenericimageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGenericimageviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGenericimageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGenericimageviewBinding>inflateInternal(inflater, R.layout.activity_genericimageview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGenericimageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGenericimageviewBinding>inflateInternal(inflater, R.layout.activity_genericimageview, null, false, component);
  }

  @Deprecated
  public static ActivityGenericimageviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGenericimageviewBinding)bind(component, view, R.layout.activity_genericimageview);
  }
}
