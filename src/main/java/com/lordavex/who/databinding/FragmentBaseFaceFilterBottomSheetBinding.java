/*
 * Looks up, by id, the eleven child views of the face-filter bottom sheet layout and holds them as
 * typed final fields beside its ConstraintLayout root. Both inflate overloads end in bind. bind
 * checks each id in turn and either builds the binding or throws an exception that names the first
 * id it could not find. Nothing is observed or rebound, and once built, the fields point to the
 * same views for the life of the inflated tree.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lordavex.who.R;
import com.lordavex.who.ui.facefilter.view.TabSideOptionLayout;

/**
 * View binding of fragment_base_face_filter_bottom_sheet: the face-filter sheet: category tabs and side options over the category pager, with containers for the effect controls.
 */
public final class FragmentBaseFaceFilterBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBottomHorizontal;

  @NonNull
  public final FrameLayout flRightVertical;

  @NonNull
  public final FrameLayout flTogglePreview;

  @NonNull
  public final FrameLayout frameLayoutBottomSheet;

  @NonNull
  public final LinearLayout layoutBottomSheetContent;

  @NonNull
  public final FrameLayout layoutSideOptionContent;

  @NonNull
  public final TabSideOptionLayout layoutTabSideOptions;

  @NonNull
  public final TabLayout tabLayoutCategories;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private FragmentBaseFaceFilterBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBottomHorizontal, @NonNull FrameLayout flRightVertical, @NonNull FrameLayout flTogglePreview, @NonNull FrameLayout frameLayoutBottomSheet, @NonNull LinearLayout layoutBottomSheetContent, @NonNull FrameLayout layoutSideOptionContent, @NonNull TabSideOptionLayout layoutTabSideOptions, @NonNull TabLayout tabLayoutCategories, @NonNull AppCompatTextView tvSave, @NonNull View viewSeparator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flBottomHorizontal = flBottomHorizontal;
    this.flRightVertical = flRightVertical;
    this.flTogglePreview = flTogglePreview;
    this.frameLayoutBottomSheet = frameLayoutBottomSheet;
    this.layoutBottomSheetContent = layoutBottomSheetContent;
    this.layoutSideOptionContent = layoutSideOptionContent;
    this.layoutTabSideOptions = layoutTabSideOptions;
    this.tabLayoutCategories = tabLayoutCategories;
    this.tvSave = tvSave;
    this.viewSeparator = viewSeparator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseFaceFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to build layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseFaceFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params. Passing false keeps inflate returning the
    // new root rather than the parent, so bind gets the layout's own root; attaching is then done
    // by hand.
    View root = inflater.inflate(R.layout.fragment_base_face_filter_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseFaceFilterBottomSheetBinding bind(@NonNull View rootView) {
    // The first child not found is reported by its resource name.
    int id;
    missingId: {
      // Each id is stored before its lookup, so on a break, id still holds the one that failed.
      id = R.id.fl_bottom_horizontal;
      FrameLayout flBottomHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (flBottomHorizontal == null) {
        break missingId;
      }

      id = R.id.fl_right_vertical;
      FrameLayout flRightVertical = ViewBindings.findChildViewById(rootView, id);
      if (flRightVertical == null) {
        break missingId;
      }

      id = R.id.fl_toggle_preview;
      FrameLayout flTogglePreview = ViewBindings.findChildViewById(rootView, id);
      if (flTogglePreview == null) {
        break missingId;
      }

      id = R.id.frame_layout_bottom_sheet;
      FrameLayout frameLayoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutBottomSheet == null) {
        break missingId;
      }

      id = R.id.layout_bottom_sheet_content;
      LinearLayout layoutBottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheetContent == null) {
        break missingId;
      }

      id = R.id.layout_side_option_content;
      FrameLayout layoutSideOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSideOptionContent == null) {
        break missingId;
      }

      id = R.id.layout_tab_side_options;
      // Looked up as the custom TabSideOptionLayout, so a view of another type under this id fails
      // at the assignment with ClassCastException.
      TabSideOptionLayout layoutTabSideOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabSideOptions == null) {
        break missingId;
      }

      id = R.id.tab_layout_categories;
      TabLayout tabLayoutCategories = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutCategories == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentBaseFaceFilterBottomSheetBinding((ConstraintLayout) rootView, flBottomHorizontal, flRightVertical, flTogglePreview, frameLayoutBottomSheet, layoutBottomSheetContent, layoutSideOptionContent, layoutTabSideOptions, tabLayoutCategories, tvSave, viewSeparator, viewPager);
    }
    // Example: if tv_save is missing, the first eight lookups pass, id is R.id.tv_save at the
    // break, and getResourceName gives its full package:id/tv_save name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
