/*
 * Binds the beauty item layout to typed references for its applied-effect indicator, icon, title
 * and selection border, with no data binding involved. Both inflate overloads end in bind, which
 * looks up the four children in order and builds the holder only when every lookup succeeds. The
 * first failure throws a NullPointerException naming that id, so the layout and this class must
 * keep the same ids.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lordavex.who.R;

/**
 * View binding of item_face_filter_view_beauty: a beauty item: icon, title, the selection border and the applied dot.
 */
public final class ItemFaceFilterViewBeautyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View indicatorEffectApplied;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewBorderSelected;

  private ItemFaceFilterViewBeautyBinding(@NonNull FrameLayout rootView, @NonNull View indicatorEffectApplied, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvTitle, @NonNull View viewBorderSelected) {
    this.rootView = rootView;
    this.indicatorEffectApplied = indicatorEffectApplied;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.viewBorderSelected = viewBorderSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceFilterViewBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the item view gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceFilterViewBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so bind receives the item root rather than the parent that an attached
    // inflate would return.
    View root = inflater.inflate(R.layout.item_face_filter_view_beauty, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceFilterViewBeautyBinding bind(@NonNull View rootView) {
    // The first child not found is reported by its resource name.
    int id;
    missingId: {
      // indicator_effect_applied is checked first, so if it is missing it is named even when other
      // children are missing too.
      id = R.id.indicator_effect_applied;
      View indicatorEffectApplied = ViewBindings.findChildViewById(rootView, id);
      if (indicatorEffectApplied == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is looked up third. Reaching it means the indicator and icon were both found.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_border_selected;
      View viewBorderSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewBorderSelected == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, or it throws ClassCastException.
      return new ItemFaceFilterViewBeautyBinding((FrameLayout) rootView, indicatorEffectApplied, ivIcon, tvTitle, viewBorderSelected);
    }
    // id holds whichever lookup failed. For example, with tv_title missing, the message carries
    // the resource name of R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
