/*
 * Binds the category page layout to typed references, with no data binding involved. inflate
 * creates the tree and hands its root to bind, which looks up each required child by id and builds
 * the holder only when all are present. A missing child ends bind with a NullPointerException
 * naming the absent id, so the layout and this class must declare the same ids.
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
import com.google.android.material.tabs.TabLayout;
import com.lordavex.who.R;

/**
 * View binding of item_face_filter_category: one category page: its sub category tabs over their pager.
 */
public final class ItemFaceFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ItemFaceFilterCategoryBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so bind receives the layout root
    // itself. Inflating attached would return the parent instead.
    View root = inflater.inflate(R.layout.item_face_filter_category, parent, false);
    if (attachToParent) {
      // Passing attachToParent true requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceFilterCategoryBinding bind(@NonNull View rootView) {
    // The first child not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tab_layout;
      // Searches the children of rootView for the id. A null result means the layout lacks that
      // view.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemFaceFilterCategoryBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // id still holds the lookup that failed. If tab_layout is found but view_pager is not, id is
    // R.id.view_pager and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
