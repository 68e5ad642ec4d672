/*
 * Holds the four child views of the item_makeup layout under a ConstraintLayout root: a
 * cell-select view, a colorful circle view, an image view and a name text view. The inflate
 * overloads build the tree and defer to bind, which resolves the children one by one under the
 * root. The first lookup that returns null stops bind with an exception naming that ID, so every
 * field of a returned binding is set.
 */
package com.garreza.lib_face_unity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreza.lib_face_unity.R;
import com.garreza.lib_face_unity.view.custom.CircleCellSelectView;
import com.garreza.lib_face_unity.view.custom.ColorfulCircleView;

public final class ItemMakeupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleCellSelectView circleCellSelectView;

  @NonNull
  public final ColorfulCircleView colorfulCircleView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textViewMakeupName;

  private ItemMakeupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleCellSelectView circleCellSelectView,
      @NonNull ColorfulCircleView colorfulCircleView, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView textViewMakeupName) {
    this.rootView = rootView;
    this.circleCellSelectView = circleCellSelectView;
    this.colorfulCircleView = colorfulCircleView;
    this.imageView = imageView;
    this.textViewMakeupName = textViewMakeupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; with attachToParent true it must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.item_makeup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeupBinding bind(@NonNull View rootView) {
    // The lookup order is circle_cell_select_view, colorful_circle_view, image_view,
    // text_view_makeup_name, and id holds whichever was tried last. If both image_view and
    // text_view_makeup_name are missing, bind leaves the block at image_view, so only that name is
    // reported.
    int id;
    missingId: {
      id = R.id.circle_cell_select_view;
      // Only the views below rootView are searched.
      CircleCellSelectView circleCellSelectView = ViewBindings.findChildViewById(rootView, id);
      if (circleCellSelectView == null) {
        break missingId;
      }

      id = R.id.colorful_circle_view;
      ColorfulCircleView colorfulCircleView = ViewBindings.findChildViewById(rootView, id);
      if (colorfulCircleView == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view_makeup_name;
      AppCompatTextView textViewMakeupName = ViewBindings.findChildViewById(rootView, id);
      if (textViewMakeupName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemMakeupBinding((ConstraintLayout) rootView, circleCellSelectView,
          colorfulCircleView, imageView, textViewMakeupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
