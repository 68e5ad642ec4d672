/*
 * Wraps the inflated side-option item, a FrameLayout root holding an icon and an indicator view,
 * and exposes those two children as fields. Both inflate overloads end in bind, which looks up
 * each child by id and builds the binding only when every lookup succeeds.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lordavex.who.R;

/**
 * View binding of item_tab_side_option: one side option: its icon and the selection bar.
 */
public final class ItemTabSideOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final View viewIndicator;

  private ItemTabSideOptionBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivIcon, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabSideOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabSideOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root build its layout params from it, while false defers
    // attaching to the step below. When attachToParent is true, the parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_tab_side_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabSideOptionBinding bind(@NonNull View rootView) {
    // The first child not found is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still holding the child just searched. For example, a
    // missing view_indicator leaves id at R.id.view_indicator for the message below.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new ItemTabSideOptionBinding((FrameLayout) rootView, ivIcon, viewIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
