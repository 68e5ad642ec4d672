/*
 * Wraps the inflated face-filter pager layout, a LinearLayout root with a page indicator and a
 * ViewPager2, and gives callers those two children as fields. Each inflate overload inflates
 * without attaching, adds the root to the parent only when asked, and passes it to bind. bind
 * resolves the children by id and fails on the first one not found.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.lordavex.who.R;
import com.lordavex.who.ui.facefilter.view.FaceFilterItemPagerIndicator;

/**
 * View binding of layout_face_filter_item_pager: the paged item grid with its page dots.
 */
public final class LayoutFaceFilterItemPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FaceFilterItemPagerIndicator pagerIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutFaceFilterItemPagerBinding(@NonNull LinearLayout rootView, @NonNull FaceFilterItemPagerIndicator pagerIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.pagerIndicator = pagerIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaceFilterItemPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes have no parent to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaceFilterItemPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_face_filter_item_pager, parent, false);
    // The parent must be non-null whenever attachToParent is true, or this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaceFilterItemPagerBinding bind(@NonNull View rootView) {
    // The first child not found is reported by its resource name.
    int id;
    // The indicator is looked up first, so when both children are missing the error names
    // pager_indicator.
    missingId: {
      id = R.id.pager_indicator;
      FaceFilterItemPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new LayoutFaceFilterItemPagerBinding((LinearLayout) rootView, pagerIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
