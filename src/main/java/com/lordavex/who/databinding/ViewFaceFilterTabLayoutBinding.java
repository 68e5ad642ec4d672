/*
 * Binds the three child views of the tab layout by id and exposes them as fields, with a
 * LinearLayout as the root. Both inflate overloads lead into bind, which looks up the children in
 * order and throws if any one is absent. A binding object therefore only exists when all three
 * views are present.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lordavex.who.R;

/**
 * View binding of view_face_filter_tab_layout: the custom view of a category tab: icon, title and the applied-effect dot.
 */
public final class ViewFaceFilterTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewIndicatorEffectApplied;

  private ViewFaceFilterTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvTitle, @NonNull View viewIndicatorEffectApplied) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.viewIndicatorEffectApplied = viewIndicatorEffectApplied;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFaceFilterTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFaceFilterTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added afterwards, so root is the
    // inflated layout rather than the parent; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_face_filter_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFaceFilterTabLayoutBinding bind(@NonNull View rootView) {
    // The first child not found is reported by its resource name.
    int id;
    // Each null lookup breaks out of this labelled block with id still holding that view's id, so
    // the code after the block can report it. Reaching the return means all three views were
    // found.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_indicator_effect_applied;
      View viewIndicatorEffectApplied = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorEffectApplied == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ViewFaceFilterTabLayoutBinding((LinearLayout) rootView, ivIcon, tvTitle, viewIndicatorEffectApplied);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
