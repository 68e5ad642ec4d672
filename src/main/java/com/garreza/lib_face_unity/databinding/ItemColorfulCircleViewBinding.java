/*
 * Wraps the item_colorful_circle_view layout, a ConstraintLayout with a cell-select view and a
 * colorful circle view, exposed as final public fields. inflate builds the view tree and hands it
 * to bind; bind can also be called on a view that already exists. On both paths a missing child
 * ends construction with an exception that names its resource.
 */
package com.garreza.lib_face_unity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreza.lib_face_unity.R;
import com.garreza.lib_face_unity.view.custom.CircleCellSelectView;
import com.garreza.lib_face_unity.view.custom.ColorfulCircleView;

public final class ItemColorfulCircleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleCellSelectView circleCellSelectView;

  @NonNull
  public final ColorfulCircleView colorfulCircleView;

  private ItemColorfulCircleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleCellSelectView circleCellSelectView,
      @NonNull ColorfulCircleView colorfulCircleView) {
    this.rootView = rootView;
    this.circleCellSelectView = circleCellSelectView;
    this.colorfulCircleView = colorfulCircleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorfulCircleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets its layout params only when it is later added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorfulCircleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here only derives layout params; the root is added by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_colorful_circle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorfulCircleViewBinding bind(@NonNull View rootView) {
    // Records each ID before its lookup. If circle_cell_select_view is found but
    // colorful_circle_view is not, id still holds colorful_circle_view when the block is left, and
    // that name goes into the message.
    int id;
    missingId: {
      id = R.id.circle_cell_select_view;
      CircleCellSelectView circleCellSelectView = ViewBindings.findChildViewById(rootView, id);
      if (circleCellSelectView == null) {
        break missingId;
      }

      id = R.id.colorful_circle_view;
      ColorfulCircleView colorfulCircleView = ViewBindings.findChildViewById(rootView, id);
      if (colorfulCircleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new ItemColorfulCircleViewBinding((ConstraintLayout) rootView, circleCellSelectView,
          colorfulCircleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
