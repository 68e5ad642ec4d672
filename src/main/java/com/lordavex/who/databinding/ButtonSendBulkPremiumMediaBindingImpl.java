/*
 * Maps the root FrameLayout and four id-tagged child views of button_send_bulk_premium_media into
 * the parent's fields, and pushes the two Boolean variables into the root view. Each setter stores
 * its value, sets its own bit in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears the flags under the same lock and, if any of the three
 * bits is set, calls InboxBindingAdapterKt.setVisibleUnlessProcessing on the root with both
 * current values. invalidateAll runs at the end of construction and sets the third bit, so the
 * first pass reaches the adapter even if neither variable was set.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class ButtonSendBulkPremiumMediaBindingImpl extends ButtonSendBulkPremiumMediaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array; slot 0 is the root, so the
        // size 5 passed to mapBindings covers slots 0 through 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout_premium_media_container, 1);
        sViewsWithIds.put(R.id.image_view_premium_media_people, 2);
        sViewsWithIds.put(R.id.text_view_premium_media, 3);
        sViewsWithIds.put(R.id.image_view_right_arrow, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ButtonSendBulkPremiumMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ButtonSendBulkPremiumMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order: the arrow image is
        // slot 4 and the text view is slot 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, so it is not read as a binding
        // tag later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them in; 0x4 alone is enough to pass the
                // 0x7 check in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 and 13 are the same ids the setters send to notifyPropertyChanged. Any other id
        // leaves state untouched and returns false, and a non-Boolean value for either id throws
        // ClassCastException at the cast.
        if (12 == variableId) {
            setIsPremiumMediaFeatureActive((Boolean) variable);
        }
        else if (13 == variableId) {
            setIsProcessingAlbum((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPremiumMediaFeatureActive(@Nullable Boolean IsPremiumMediaFeatureActive) {
        this.mIsPremiumMediaFeatureActive = IsPremiumMediaFeatureActive;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers are notified before the rebind is requested, and the field is already
        // assigned, so they read the new value while the view update is still pending.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setIsProcessingAlbum(@Nullable Boolean IsProcessingAlbum) {
        this.mIsProcessingAlbum = IsProcessingAlbum;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked block means a setter running after this
            // point sets a fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isPremiumMediaFeatureActive = mIsPremiumMediaFeatureActive;
        java.lang.Boolean isProcessingAlbum = mIsProcessingAlbum;

        // Example: after only setIsProcessingAlbum, the flags are 0x2, and 0x2 & 0x7 is nonzero.
        // The adapter therefore runs with both current values, including a null one if the other
        // setter was never called.
        if ((dirtyFlags & 0x7L) != 0) {

                com.lordavex.who.ui.main.inbox.adapter.InboxBindingAdapterKt.setVisibleUnlessProcessing(this.mboundView0, isPremiumMediaFeatureActive, isProcessingAlbum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isPremiumMediaFeatureActive
        flag 1 (0x2L): isProcessingAlbum
        flag 2 (0x4L): null
    flag mapping end*/
}
