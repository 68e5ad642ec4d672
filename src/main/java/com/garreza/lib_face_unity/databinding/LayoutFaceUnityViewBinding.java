/*
 * Binds the top-level face unity layout, which holds the beauty, esthetics and makeup controller
 * views as children. inflate reads R.layout.layout_face_unity_view and hands the tree to bind.
 * bind requires all three controllers and throws a NullPointerException naming the first one it
 * cannot find. The resulting object only holds final references and the root ConstraintLayout
 * returned by getRoot.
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
import com.garreza.lib_face_unity.view.controllerview.BeautyControllerView;
import com.garreza.lib_face_unity.view.controllerview.EstheticsControllerView;
import com.garreza.lib_face_unity.view.controllerview.MakeupControllerView;

public final class LayoutFaceUnityViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BeautyControllerView beautyControllerView;

  @NonNull
  public final EstheticsControllerView estheticsControllerView;

  @NonNull
  public final MakeupControllerView makeupControllerView;

  /**
   * Private; instances exist only through bind, which supplies three controllers already checked
   * for null.
   */
  private LayoutFaceUnityViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeautyControllerView beautyControllerView,
      @NonNull EstheticsControllerView estheticsControllerView,
      @NonNull MakeupControllerView makeupControllerView) {
    this.rootView = rootView;
    this.beautyControllerView = beautyControllerView;
    this.estheticsControllerView = estheticsControllerView;
    this.makeupControllerView = makeupControllerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no LayoutParams from its XML size attributes and stays
   * detached.
   */
  @NonNull
  public static LayoutFaceUnityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaceUnityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own ConstraintLayout; attaching
    // happens separately below, so bind never receives the parent.
    View root = inflater.inflate(R.layout.layout_face_unity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaceUnityViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups go beauty, esthetics, makeup; if beauty is found but esthetics is not, id is left at
    // R.id.esthetics_controller_view and makeup is never searched.
    missingId: {
      id = R.id.beauty_controller_view;
      BeautyControllerView beautyControllerView = ViewBindings.findChildViewById(rootView, id);
      if (beautyControllerView == null) {
        break missingId;
      }

      id = R.id.esthetics_controller_view;
      EstheticsControllerView estheticsControllerView = ViewBindings.findChildViewById(rootView, id);
      if (estheticsControllerView == null) {
        break missingId;
      }

      id = R.id.makeup_controller_view;
      MakeupControllerView makeupControllerView = ViewBindings.findChildViewById(rootView, id);
      if (makeupControllerView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three controllers were found.
      return new LayoutFaceUnityViewBinding((ConstraintLayout) rootView, beautyControllerView,
          estheticsControllerView, makeupControllerView);
    }
    // The resource name of the saved id becomes the exception text, identifying which controller
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
