/*
 * Wraps the saved-assets layout, a FrameLayout root with a FaceFilterItemPager and an
 * AppCompatTextView, and exposes both children as fields. The inflate overloads inflate without
 * attaching, add the root to the parent if asked, and hand it to bind. bind finds each child by id
 * and throws on the first one not found.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lordavex.who.R;
import com.lordavex.who.ui.facefilter.view.FaceFilterItemPager;

/**
 * View binding of layout_saved_assets_view: the saved effects: their pager, or a text when none are saved.
 */
public final class LayoutSavedAssetsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FaceFilterItemPager savedModelsPager;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private LayoutSavedAssetsViewBinding(@NonNull FrameLayout rootView, @NonNull FaceFilterItemPager savedModelsPager, @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.savedModelsPager = savedModelsPager;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSavedAssetsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSavedAssetsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_saved_assets_view, parent, false);
    // If attachToParent is true, the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSavedAssetsViewBinding bind(@NonNull View rootView) {
    // The first child not found is reported by its resource name.
    int id;
    // The pager is checked before the text view, so when both are missing the message names
    // saved_models_pager.
    missingId: {
      id = R.id.saved_models_pager;
      FaceFilterItemPager savedModelsPager = ViewBindings.findChildViewById(rootView, id);
      if (savedModelsPager == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // If the root is anything other than a FrameLayout, this cast throws ClassCastException.
      return new LayoutSavedAssetsViewBinding((FrameLayout) rootView, savedModelsPager, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
