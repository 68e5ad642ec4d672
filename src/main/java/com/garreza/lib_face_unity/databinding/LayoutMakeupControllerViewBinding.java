/*
 * Binds the views of the makeup controller layout to typed fields: a circle selector, a back
 * image, a reset text, a guideline and three separate RecyclerViews. inflate reads
 * R.layout.layout_makeup_controller_view and passes the tree to bind, the only code that calls the
 * private constructor. bind requires seven child ids and throws a NullPointerException naming the
 * first absent one. All references are final and set once, and getRoot returns the enclosing
 * ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreza.lib_face_unity.R;
import com.garreza.lib_face_unity.view.custom.CircleCellSelectView;

public final class LayoutMakeupControllerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleCellSelectView circleCellSelectView;

  @NonNull
  public final Guideline guidelineResetMakeStart;

  @NonNull
  public final AppCompatImageView imageViewBack;

  /**
   * recycler_view_categories and recycler_view_category are different ids, each bound to its own
   * field, and bind requires both.
   */
  @NonNull
  public final RecyclerView recyclerViewCategories;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final RecyclerView recyclerViewCategoryColor;

  @NonNull
  public final AppCompatTextView textViewResetMakeup;

  /**
   * Private, so every instance comes from bind with seven views already confirmed non-null.
   */
  private LayoutMakeupControllerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleCellSelectView circleCellSelectView, @NonNull Guideline guidelineResetMakeStart,
      @NonNull AppCompatImageView imageViewBack, @NonNull RecyclerView recyclerViewCategories,
      @NonNull RecyclerView recyclerViewCategory,
      @NonNull RecyclerView recyclerViewCategoryColor,
      @NonNull AppCompatTextView textViewResetMakeup) {
    this.rootView = rootView;
    this.circleCellSelectView = circleCellSelectView;
    this.guidelineResetMakeStart = guidelineResetMakeStart;
    this.imageViewBack = imageViewBack;
    this.recyclerViewCategories = recyclerViewCategories;
    this.recyclerViewCategory = recyclerViewCategory;
    this.recyclerViewCategoryColor = recyclerViewCategoryColor;
    this.textViewResetMakeup = textViewResetMakeup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so XML layout size attributes on the root are not
   * applied and the caller attaches the view.
   */
  @NonNull
  public static LayoutMakeupControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMakeupControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as this layout's own top view; when
    // attachToParent is true it is added to parent afterwards, and bind searches root, not parent.
    View root = inflater.inflate(R.layout.layout_makeup_controller_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMakeupControllerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Because id is set before each search, a break leaves it at the failing lookup; with the
    // three views before them found and recycler_view_categories absent, the throw names
    // recycler_view_categories and the later RecyclerViews are not checked.
    missingId: {
      id = R.id.circle_cell_select_view;
      CircleCellSelectView circleCellSelectView = ViewBindings.findChildViewById(rootView, id);
      if (circleCellSelectView == null) {
        break missingId;
      }

      id = R.id.guideline_reset_make_start;
      Guideline guidelineResetMakeStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineResetMakeStart == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.recycler_view_categories;
      RecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategories == null) {
        break missingId;
      }

      id = R.id.recycler_view_category;
      RecyclerView recyclerViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategory == null) {
        break missingId;
      }

      id = R.id.recycler_view_category_color;
      RecyclerView recyclerViewCategoryColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategoryColor == null) {
        break missingId;
      }

      id = R.id.text_view_reset_makeup;
      AppCompatTextView textViewResetMakeup = ViewBindings.findChildViewById(rootView, id);
      if (textViewResetMakeup == null) {
        break missingId;
      }

      // Only reached when all seven views exist. The cast fails with a ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new LayoutMakeupControllerViewBinding((ConstraintLayout) rootView, circleCellSelectView,
          guidelineResetMakeStart, imageViewBack, recyclerViewCategories, recyclerViewCategory,
          recyclerViewCategoryColor, textViewResetMakeup);
    }
    // Turns the saved numeric id into its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
