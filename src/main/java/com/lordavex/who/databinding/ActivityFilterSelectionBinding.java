/*
 * View binding, not data binding: bind looks up the five required children by id and wraps them
 * with the root in a holder of final references. It fails fast with the name of the first id it
 * cannot find. The inflate overloads only create the view tree and route it through bind, so every
 * instance passes the same checks.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lordavex.who.R;

/**
 * View binding of activity_filter_selection: the camera preview with beauty, filter, back and start buttons.
 */
public final class ActivityFilterSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonStartCall;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final FrameLayout videoContainer;

  private ActivityFilterSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonStartCall, @NonNull ImageView ivBackButton, @NonNull ImageView ivBeauty, @NonNull ImageView ivFilter, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.buttonStartCall = buttonStartCall;
    this.ivBackButton = ivBackButton;
    this.ivBeauty = ivBeauty;
    this.ivFilter = ivFilter;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so inflate hands bind the
    // layout's own root rather than the parent; a true attachToParent needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_filter_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterSelectionBinding bind(@NonNull View rootView) {
    // The first child not found is reported by its resource name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found, and later ids are never looked up; for example, if iv_beauty is missing, the
    // button and back image are found, the block exits at iv_beauty, and neither iv_filter nor
    // video_container is searched.
    missingId: {
      id = R.id.button_start_call;
      Button buttonStartCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartCall == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.iv_beauty;
      ImageView ivBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityFilterSelectionBinding((ConstraintLayout) rootView, buttonStartCall, ivBackButton, ivBeauty, ivFilter, videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; getResourceName gives the full package:type/entry form of the
    // id held at that point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
