/*
 * Binds the sub category layout, a FrameLayout holding one FaceFilterItemPager, to typed
 * references through a single lookup in bind, which both inflate overloads call. If that child is
 * missing, bind throws a NullPointerException naming its id.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lordavex.who.R;
import com.lordavex.who.ui.facefilter.view.FaceFilterItemPager;

/**
 * View binding of item_face_filter_sub_category: one sub category page: the pager of its items.
 */
public final class ItemFaceFilterSubCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FaceFilterItemPager faceFilterItemPager;

  private ItemFaceFilterSubCategoryBinding(@NonNull FrameLayout rootView, @NonNull FaceFilterItemPager faceFilterItemPager) {
    this.rootView = rootView;
    this.faceFilterItemPager = faceFilterItemPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceFilterSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceFilterSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the FrameLayout root. An attached inflate would return
    // the parent instead.
    View root = inflater.inflate(R.layout.item_face_filter_sub_category, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceFilterSubCategoryBinding bind(@NonNull View rootView) {
    // The first child not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.face_filter_item_pager;
      // There is only one required child, so a failed lookup here is always the one reported.
      FaceFilterItemPager faceFilterItemPager = ViewBindings.findChildViewById(rootView, id);
      if (faceFilterItemPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, or it throws ClassCastException.
      return new ItemFaceFilterSubCategoryBinding((FrameLayout) rootView, faceFilterItemPager);
    }
    // id is R.id.face_filter_item_pager at this point, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
