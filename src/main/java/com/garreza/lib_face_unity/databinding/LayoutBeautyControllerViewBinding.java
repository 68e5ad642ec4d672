/*
 * Gives typed access to the ten named views of the layout_beauty_controller_view layout under a
 * ConstraintLayout root. They include a category RecyclerView, a custom seek bar with its progress
 * text, a back image, circle select and progress views, and a reset text placed against a
 * guideline. inflate builds the tree and calls bind, or bind wraps an existing view directly. bind
 * resolves every child by ID in a fixed order and throws on the first one missing, so every field
 * of a returned binding is non-null.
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

public final class LayoutBeautyControllerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleCellSelectView circleCellSelectView;

  @NonNull
  public final CircleProgressView circleProgressView;

  /**
   * A Guideline is a view in the tree, so it is looked up and required like the visible children.
   */
  @NonNull
  public final Guideline guidelineResetMakeStart;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  /**
   * Container with this ID; the seek bar and progress text are bound by their own IDs and do not
   * depend on being inside it.
   */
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

  /**
   * Only bind calls this constructor, after all ten lookups have succeeded.
   */
  private LayoutBeautyControllerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleCellSelectView circleCellSelectView,
      @NonNull CircleProgressView circleProgressView,
      @NonNull Guideline guidelineResetMakeStart, @NonNull AppCompatImageView imageViewBack,
      @NonNull RecyclerView recyclerViewCategory,
      @NonNull RelativeLayout relativeLayoutItemProgress, @NonNull CustomSeekBar seekBar,
      @NonNull AppCompatTextView textViewCategoryName, @NonNull AppCompatTextView textViewProgress,
      @NonNull AppCompatTextView textViewResetMakeup) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeautyControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached, so the root gets no layout params from a container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeautyControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach off gives the root the parent's layout params but still
    // returns the root. The separate addView means attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.layout_beauty_controller_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeautyControllerViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the child being searched, and it keeps that value when a lookup fails and
    // control breaks out of the labeled block.
    int id;
    missingId: {
      // The lookups run in a fixed order. For example, if the seek bar and the progress text are
      // both missing, the first seven lookups succeed, the one for seek_bar returns null, and the
      // message names seek_bar only; the progress text is never checked.
      id = R.id.circle_cell_select_view;
      // Searches the views below rootView, not rootView itself.
      CircleCellSelectView circleCellSelectView = ViewBindings.findChildViewById(rootView, id);
      if (circleCellSelectView == null) {
        break missingId;
      }

      id = R.id.circle_progress_view;
      CircleProgressView circleProgressView = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressView == null) {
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

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even
      // though every child was found.
      return new LayoutBeautyControllerViewBinding((ConstraintLayout) rootView,
          circleCellSelectView, circleProgressView, guidelineResetMakeStart, imageViewBack,
          recyclerViewCategory, relativeLayoutItemProgress, seekBar, textViewCategoryName,
          textViewProgress, textViewResetMakeup);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message shows
    // which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
