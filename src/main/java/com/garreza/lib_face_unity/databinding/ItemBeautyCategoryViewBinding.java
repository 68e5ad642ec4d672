/*
 * Binds the item_beauty_category_view layout to typed fields: a ConstraintLayout root holding a
 * circle progress view and an image view. Both inflate overloads create the view tree and pass it
 * to bind. bind resolves each child by ID under the root and stops with an exception naming the
 * first one it cannot find.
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

public final class ItemBeautyCategoryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressView circleProgressView;

  @NonNull
  public final AppCompatImageView imageView;

  private ItemBeautyCategoryViewBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemBeautyCategoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyCategoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach off still returns the root itself but sizes it by the
    // parent's rules; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_beauty_category_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyCategoryViewBinding bind(@NonNull View rootView) {
    // Tracks the last ID tried. If circle_progress_view is absent, the message names it, and
    // image_view is looked up only after it is found.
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

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemBeautyCategoryViewBinding((ConstraintLayout) rootView, circleProgressView,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
