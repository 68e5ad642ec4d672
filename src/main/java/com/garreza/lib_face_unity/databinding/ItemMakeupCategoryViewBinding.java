/*
 * Binds the item_makeup_category_view layout, whose root view is itself the image view. Both
 * getRoot and imageView therefore return the same object, and bind looks up no children.
 */
package com.garreza.lib_face_unity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.garreza.lib_face_unity.R;

public final class ItemMakeupCategoryViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView imageView;

  private ItemMakeupCategoryViewBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeupCategoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the image view has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeupCategoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params; attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.item_makeup_category_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeupCategoryViewBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the child lookups the other bindings use to
    // reject bad input.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not an AppCompatImageView; the same object is
    // then passed both as the root and as the image view.
    AppCompatImageView imageView = (AppCompatImageView) rootView;

    return new ItemMakeupCategoryViewBinding((AppCompatImageView) rootView, imageView);
  }
}
