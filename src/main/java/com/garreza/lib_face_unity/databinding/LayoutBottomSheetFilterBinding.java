/*
 * Binds the views of the bottom-sheet filter layout to typed fields, so callers reach them without
 * repeated id lookups. Both inflate overloads build the view tree from
 * R.layout.layout_bottom_sheet_filter and pass it to bind, and bind is the only place a binding is
 * created. bind checks eight required child ids in a fixed order and throws a NullPointerException
 * naming the first one absent. Every reference is final and set once in the constructor, and
 * getRoot returns the ConstraintLayout that holds them all.
 */
package com.garreza.lib_face_unity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreza.lib_face_unity.R;

public final class LayoutBottomSheetFilterBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the field is private, so getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewBeauty;

  @NonNull
  public final AppCompatImageView imageViewEsthetics;

  @NonNull
  public final AppCompatImageView imageViewMakeup;

  @NonNull
  public final LinearLayout linearLayoutBeauty;

  @NonNull
  public final LinearLayout linearLayoutEsthetics;

  @NonNull
  public final LinearLayout linearLayoutMakeup;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final View viewStick;

  /**
   * Private, so bind is the only caller; bind passes only views it has already checked for null,
   * which is what keeps each NonNull field non-null.
   */
  private LayoutBottomSheetFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewBeauty, @NonNull AppCompatImageView imageViewEsthetics,
      @NonNull AppCompatImageView imageViewMakeup, @NonNull LinearLayout linearLayoutBeauty,
      @NonNull LinearLayout linearLayoutEsthetics, @NonNull LinearLayout linearLayoutMakeup,
      @NonNull AppCompatTextView textViewTitle, @NonNull View viewStick) {
    this.rootView = rootView;
    this.imageViewBeauty = imageViewBeauty;
    this.imageViewEsthetics = imageViewEsthetics;
    this.imageViewMakeup = imageViewMakeup;
    this.linearLayoutBeauty = linearLayoutBeauty;
    this.linearLayoutEsthetics = linearLayoutEsthetics;
    this.linearLayoutMakeup = linearLayoutMakeup;
    this.textViewTitle = textViewTitle;
    this.viewStick = viewStick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_width and layout_height attributes are not
   * turned into LayoutParams, and the view is not attached anywhere until the caller adds it.
   */
  @NonNull
  public static LayoutBottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false: a given parent only supplies LayoutParams here. With true,
    // LayoutInflater would return the parent instead of this layout's root, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Checks run in a fixed order, so only one absent view is reported even when several are
    // missing; for example, with both beauty and esthetics image views found but image_view_makeup
    // absent, id holds R.id.image_view_makeup when control reaches the throw.
    missingId: {
      id = R.id.image_view_beauty;
      AppCompatImageView imageViewBeauty = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBeauty == null) {
        break missingId;
      }

      id = R.id.image_view_esthetics;
      AppCompatImageView imageViewEsthetics = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEsthetics == null) {
        break missingId;
      }

      id = R.id.image_view_makeup;
      AppCompatImageView imageViewMakeup = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMakeup == null) {
        break missingId;
      }

      id = R.id.linear_layout_beauty;
      LinearLayout linearLayoutBeauty = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBeauty == null) {
        break missingId;
      }

      id = R.id.linear_layout_esthetics;
      LinearLayout linearLayoutEsthetics = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEsthetics == null) {
        break missingId;
      }

      id = R.id.linear_layout_makeup;
      LinearLayout linearLayoutMakeup = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMakeup == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_stick;
      View viewStick = ViewBindings.findChildViewById(rootView, id);
      if (viewStick == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires rootView to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here instead of the
      // missing-view error.
      return new LayoutBottomSheetFilterBinding((ConstraintLayout) rootView, imageViewBeauty,
          imageViewEsthetics, imageViewMakeup, linearLayoutBeauty, linearLayoutEsthetics,
          linearLayoutMakeup, textViewTitle, viewStick);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
