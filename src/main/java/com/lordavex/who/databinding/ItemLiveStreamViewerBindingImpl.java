/*
 * Concrete binding for the viewer row: it finds every view once at construction, hands them to the
 * parent and links the two included badge bindings as children. The row itself binds no data, so
 * executeBindings only clears the dirty mask and flushes the badges. The mask records whether a
 * full refresh or a change in either badge is pending. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each forward to both badges so the three bindings stay in step.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lordavex.who.R;

public class ItemLiveStreamViewerBindingImpl extends ItemLiveStreamViewerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots in the bindings array. Slot 1, the LinearLayoutCompat, contains the two includes,
    // which land in slots 2 and 3 with their layout ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, 
        new String[] {"layout_reseller_badge", "layout_agency_badge"},
        new int[] {2, 3},
        new int[] {R.layout.layout_reseller_badge,
            R.layout.layout_agency_badge});
    // Maps view ids to slots 4 to 8 for mapBindings. Slots 0 and 1 are found through their binding
    // tags instead, which is why their tags are cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_profile_picture, 4);
    sViewsWithIds.put(R.id.tv_viewer_name, 5);
    sViewsWithIds.put(R.id.iv_viewer_vip, 6);
    sViewsWithIds.put(R.id.supporterBadgeIv, 7);
    sViewsWithIds.put(R.id.iv_favorite_viewer, 8);
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

  public ItemLiveStreamViewerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root once and returns the 9-slot array that the private
    // constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemLiveStreamViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the local field count; it matches ids 0 and 1 in onFieldChange for the reseller and
    // agency badges.
    super(bindingComponent, root, 2
        , (com.lordavex.who.databinding.LayoutAgencyBadgeBinding) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (com.lordavex.who.databinding.LayoutResellerBadgeBinding) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (com.lordavex.who.customviews.WhoTextView) bindings[5]
        );
    // Links the included binding to this one so that its rebind requests are routed through this
    // binding.
    setContainedBinding(this.agencyBadge);
    // Clears the tag used to locate the view so it is treated as an ordinary view from then on.
    this.constraintLayoutViewerItem.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.resellerBadge);
    // Stores this binding on the root so a later bind on the same view can find it.
    setRootTag(root);
    // Marks everything dirty so the first pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 2 (0x4) stands for a full refresh. It replaces any badge bits rather than adding to
        // them, so a mask of 0x3 becomes 0x4.
        mDirtyFlags = 0x4L;
    }
    resellerBadge.invalidateAll();
    agencyBadge.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checks this binding's own mask under the lock first. The badges are asked outside the
        // lock, and either one having pending work is enough.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (resellerBadge.hasPendingBindings()) {
        return true;
    }
    if (agencyBadge.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable id as handled and stores none of them.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0 and 1 are the two local fields. Any other id returns false and leaves the mask alone.
    switch (localFieldId) {
      case 0 :
        return onChangeResellerBadge((com.lordavex.who.databinding.LayoutResellerBadgeBinding) object, fieldId);
      case 1 :
        return onChangeAgencyBadge((com.lordavex.who.databinding.LayoutAgencyBadgeBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeResellerBadge(com.lordavex.who.databinding.LayoutResellerBadgeBinding ResellerBadge, int fieldId) {
    // Only a whole-object change (field id 0) sets the bit, so a mask of 0 becomes 0x1. A change
    // to one specific field returns false.
    if (fieldId == 0 /* BR._all */) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAgencyBadge(com.lordavex.who.databinding.LayoutAgencyBadgeBinding AgencyBadge, int fieldId) {
    if (fieldId == 0 /* BR._all */) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passes the same owner to both badges so observation in the included layouts follows the same
    // lifecycle as this row.
    super.setLifecycleOwner(lifecycleOwner);
    resellerBadge.setLifecycleOwner(lifecycleOwner);
    agencyBadge.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the mask before flushing the badges, because the row itself has no expressions to
      // evaluate.
      mDirtyFlags = 0;
    }
    // executeBindingsOn runs a child's pending bindings right away, reseller first and then
    // agency.
    executeBindingsOn(resellerBadge);
    executeBindingsOn(agencyBadge);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): resellerBadge
      flag 1 (0x2L): agencyBadge
      flag 2 (0x4L): null
    flag mapping end*/
}
