/*
 * Holds the two views of the profile media upload success layout, the close button and the
 * description text. Static helpers inflate that layout or bind an existing view to it. No bindable
 * variables are declared, so callers use only the typed view fields. Every helper ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_profile_media_upload_success,
 * using DataBindingUtil's default component when none is given.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentProfileMediaUploadSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final WhoTextView textViewDescription;

  /**
   * The view arguments come already cast from the subclass's mapped array; _localFieldCount is
   * passed through to ViewDataBinding.
   */
  protected FragmentProfileMediaUploadSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton closeButton, WhoTextView textViewDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.textViewDescription = textViewDescription;
  }

  /**
   * Delegates to the four-argument form with the default component.
   */
  @NonNull
  public static FragmentProfileMediaUploadSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileMediaUploadSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileMediaUploadSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentProfileMediaUploadSuccessBinding>inflateInternal(inflater, R.layout.fragment_profile_media_upload_success, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the root view.
   */
  @Deprecated
  @NonNull
  public static FragmentProfileMediaUploadSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentProfileMediaUploadSuccessBinding>inflateInternal(inflater, R.layout.fragment_profile_media_upload_success, null, false, bindingComponent);
  }

  /**
   * Binds an already-inflated view of this layout using the default component.
   */
  public static FragmentProfileMediaUploadSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileMediaUploadSuccessBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentProfileMediaUploadSuccessBinding)bind(bindingComponent, view, R.layout.fragment_profile_media_upload_success);
  }
}
