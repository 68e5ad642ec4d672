/*
 * Binds the views of the esthetics controller layout to typed fields, so its controller code can
 * reach the seek bar, progress text, category list and custom circle views directly. Both inflate
 * overloads inflate R.layout.layout_esthetics_controller_view and pass the result to bind, which
 * alone calls the private constructor. bind looks up eleven required child ids one after another
 * and stops at the first absent one, throwing a NullPointerException that carries its resource
 * name. Each field is final and fixed at construction, and getRoot gives back the ConstraintLayout
 * containing them.
 */
package com.garreza.lib_face_unity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.garreza.lib_face_unity.view.custom.CircleProgressView;
import com.garreza.lib_face_unity.view.custom.CustomSeekBar;

public final class LayoutEstheticsControllerViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; private because the ViewBinding interface
   * exposes it through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleCellSelectView circleCellSelectView;

  @NonNull
  public final CircleProgressView circleProgressView;

  @NonNull
  public final Guideline guidelineResetMakeStart;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final RelativeLayout relativeLayoutItemProgress;

  @NonNull
  public final CustomSeekBar seekBar;

  @NonNull
  public final AppCompatTextView textViewCategoryName;

  @NonNull
  public final AppCompatTextView textViewProgress;

  @NonNull
  public final AppCompatTextView textViewResetMakeup;

  @NonNull
  public final View viewStickForSeekbar;

  /**
   * Only bind calls this, after confirming each of the eleven views is non-null, so the NonNull
   * annotations on the public fields hold for every instance.
   */
  private LayoutEstheticsControllerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleCellSelectView circleCellSelectView,
      @NonNull CircleProgressView circleProgressView, @NonNull Guideline guidelineResetMakeStart,
      @NonNull AppCompatImageView imageViewBack, @NonNull RecyclerView recyclerViewCategory,
      @NonNull RelativeLayout relativeLayoutItemProgress, @NonNull CustomSeekBar seekBar,
      @NonNull AppCompatTextView textViewCategoryName, @NonNull AppCompatTextView textViewProgress,
      @NonNull AppCompatTextView textViewResetMakeup, @NonNull View viewStickForSeekbar) {
    this.rootView = rootView;
    this.circleCellSelectView = circleCellSelectView;
    this.circleProgressView = circleProgressView;
    this.guidelineResetMakeStart = guidelineResetMakeStart;
    this.imageViewBack = imageViewBack;
    this.recyclerViewCategory = recyclerViewCategory;
    this.relativeLayoutItemProgress = relativeLayoutItemProgress;
    this.seekBar = seekBar;
    this.textViewCategoryName = textViewCategoryName;
    this.textViewProgress = textViewProgress;
    this.textViewResetMakeup = textViewResetMakeup;
    this.viewStickForSeekbar = viewStickForSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment; the root's own layout size attributes are then not
   * applied as LayoutParams, and the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static LayoutEstheticsControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEstheticsControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is this layout's own top view. When attachToParent
    // is set, the view is added to parent only after inflation, and bind still receives that root
    // rather than the parent.
    View root = inflater.inflate(R.layout.layout_esthetics_controller_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEstheticsControllerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id is reassigned before every lookup, so when a break happens it still names the view just
    // found missing; with circle_cell_select_view and circle_progress_view present but
    // guideline_reset_make_start absent, the throw reports guideline_reset_make_start.
    missingId: {
      id = R.id.circle_cell_select_view;
      CircleCellSelectView circleCellSelectView = ViewBindings.findChildViewById(rootView, id);
      if (circleCellSelectView == null) {
        break missingId;
      }

      id = R.id.circle_progress_view;
      CircleProgressView circleProgressView = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressView == null) {
        break missingId;
      }

      // A Guideline is looked up like any other child, so removing it from the layout makes bind
      // throw even though it draws nothing.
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

      id = R.id.recycler_view_category;
      RecyclerView recyclerViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategory == null) {
        break missingId;
      }

      id = R.id.relative_layout_item_progress;
      RelativeLayout relativeLayoutItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutItemProgress == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // The lookup is typed as CustomSeekBar, so the view with id seek_bar must be that class or a
      // subclass for the assignment to succeed.
      CustomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text_view_category_name;
      AppCompatTextView textViewCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryName == null) {
        break missingId;
      }

      id = R.id.text_view_progress;
      AppCompatTextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgress == null) {
        break missingId;
      }

      id = R.id.text_view_reset_makeup;
      AppCompatTextView textViewResetMakeup = ViewBindings.findChildViewById(rootView, id);
      if (textViewResetMakeup == null) {
        break missingId;
      }

      id = R.id.view_stick_for_seekbar;
      View viewStickForSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (viewStickForSeekbar == null) {
        break missingId;
      }

      // Only reached when every lookup found its view. Casting rootView to ConstraintLayout means
      // a layout whose root is any other type fails here with a ClassCastException.
      return new LayoutEstheticsControllerViewBinding((ConstraintLayout) rootView,
          circleCellSelectView, circleProgressView, guidelineResetMakeStart, imageViewBack,
          recyclerViewCategory, relativeLayoutItemProgress, seekBar, textViewCategoryName,
          textViewProgress, textViewResetMakeup, viewStickForSeekbar);
    }
    // Converts the saved id to its resource name for the exception text, giving the entry name
    // instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
