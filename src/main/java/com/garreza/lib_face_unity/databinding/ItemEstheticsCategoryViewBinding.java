/*
 * Builds a typed holder for the item_esthetics_category_view layout: a circle progress view and an
 * image view under a ConstraintLayout root. Either inflate overload inflates the layout and then
 * calls bind. bind looks up both children by ID and throws, naming the first missing one, rather
 * than return a partly filled binding.
 */
package com.garreza.lib_face_unity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreza.lib_face_unity.R;
import com.garreza.lib_face_unity.view.custom.CircleProgressView;

public final class ItemEstheticsCategoryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressView circleProgressView;

  @NonNull
  public final AppCompatImageView imageView;

  private ItemEstheticsCategoryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressView circleProgressView, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.circleProgressView = circleProgressView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstheticsCategoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstheticsCategoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the root, not the parent, is returned.
    // Adding it is a separate step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_esthetics_category_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstheticsCategoryViewBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order, progress view then image view; leaving the labeled block with
    // id still set lets the message name the exact child that failed.
    int id;
    missingId: {
      id = R.id.circle_progress_view;
      CircleProgressView circleProgressView = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressView == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemEstheticsCategoryViewBinding((ConstraintLayout) rootView, circleProgressView,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
