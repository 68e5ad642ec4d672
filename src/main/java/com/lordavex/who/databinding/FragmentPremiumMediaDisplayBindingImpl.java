/*
 * Implements the display binding for a layout with no bound expressions. Its four views are
 * located by id through sViewsWithIds and stored in the base class fields, and executeBindings
 * only clears the dirty flag. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the object's lock, so a pending pass is reported until one has run.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.github.chrisbanes.photoview.PhotoView;
import com.lordavex.who.R;
import com.lordavex.who.domain.mediaplayer.view.MediaPlayerView;

public class FragmentPremiumMediaDisplayBindingImpl extends FragmentPremiumMediaDisplayBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image_view_back_button, 1);
    sViewsWithIds.put(R.id.image_view_voice, 2);
    sViewsWithIds.put(R.id.video_player_view, 3);
    sViewsWithIds.put(R.id.image_view_photo_media, 4);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

  /**
   * Starts at -1 (all bits set) so a pass is pending even before the constructor's invalidateAll
   * narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentPremiumMediaDisplayBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentPremiumMediaDisplayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow the id table above: 1 back button, 4 photo view, 2 voice image, 3 player.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (PhotoView) bindings[4],
        (AppCompatImageView) bindings[2], (MediaPlayerView) bindings[3]);
    this.rootConstraintLayout = (ConstraintLayout) bindings[0];
    // Only the root's tag is cleared here, since the other four views are found by id.
    this.rootConstraintLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // There are no values to bind, so a pass just zeroes the flags, which makes hasPendingBindings
    // return false afterwards.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a change to handle.
    return false;
  }

  /*
   * flag mapping
   *   flag 0 (0x1L): null
   * flag mapping end*/
}
