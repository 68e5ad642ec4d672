/*
 * Binds the downloadable effect item layout to typed references for its progress badge, icon and
 * selection border, with no data binding involved. Both inflate overloads end in bind, which looks
 * up the three children in turn and builds the holder only if all are found. The first missing
 * child ends bind with a NullPointerException naming its id. Every reference is final, and getRoot
 * returns the FrameLayout root.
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
import com.lordavex.who.ui.facefilter.view.CircularProgressBadgeView;

/**
 * View binding of item_face_filter_view_asset: a downloadable effect: icon, the selection border and the download badge.
 */
public final class ItemFaceFilterViewAssetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressBadgeView circularProgressBadge;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final View viewBorderSelected;

  private ItemFaceFilterViewAssetBinding(@NonNull FrameLayout rootView, @NonNull CircularProgressBadgeView circularProgressBadge, @NonNull AppCompatImageView ivIcon, @NonNull View viewBorderSelected) {
    this.rootView = rootView;
    this.circularProgressBadge = circularProgressBadge;
    this.ivIcon = ivIcon;
    this.viewBorderSelected = viewBorderSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceFilterViewAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item view has no parent layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceFilterViewAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps bind working on the item's own root. The view is then added by
    // hand if the caller asked for it.
    View root = inflater.inflate(R.layout.item_face_filter_view_asset, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceFilterViewAssetBinding bind(@NonNull View rootView) {
    // The first child not found is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are missing, only the first,
      // circular_progress_badge, is reported.
      id = R.id.circular_progress_badge;
      CircularProgressBadgeView circularProgressBadge = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBadge == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.view_border_selected;
      View viewBorderSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewBorderSelected == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemFaceFilterViewAssetBinding((FrameLayout) rootView, circularProgressBadge, ivIcon, viewBorderSelected);
    }
    // If the badge and icon are found but view_border_selected is not, id holds
    // R.id.view_border_selected, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
