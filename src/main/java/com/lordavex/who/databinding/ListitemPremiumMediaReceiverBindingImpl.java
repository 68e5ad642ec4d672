/*
 * Constructs the receiver binding by letting mapBindings collect the root and six views with ids
 * into a seven-slot array, then passing them in the superclass parameter order. The root goes into
 * the public mainContent field, so there is no private root field. No variables or observables are
 * bound. The dirty-flag methods only record and clear the fact that a rebind was requested, and
 * each access holds the instance lock.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;

public class ListitemPremiumMediaReceiverBindingImpl extends ListitemPremiumMediaReceiverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids map to slots 1 to 6, and slot 0 is the root, which gives the count of 7 passed to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circular_profile_picture, 1);
        sViewsWithIds.put(R.id.text_view_username, 2);
        sViewsWithIds.put(R.id.image_view_vip_state_badge, 3);
        sViewsWithIds.put(R.id.text_view_progress, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.image_view_remove, 6);
    }

    public ListitemPremiumMediaReceiverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size must equal the highest slot plus one, here 6 + 1 = 7, or the slot reads
        // in the private constructor would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListitemPremiumMediaReceiverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers are not in argument order: for example the second argument,
        // imageViewRemove, is read from slot 6, and the fourth, mainContent, from slot 0.
        super(bindingComponent, root, 0
            , (CircularProfilePicture) bindings[1]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[5]
            , (WhoTextView) bindings[4]
            , (WhoTextView) bindings[2]
            );
        // The root is reached through the inherited mainContent field. Its tag is cleared before
        // setRootTag stores this binding on the root view.
        this.mainContent.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while the flag is nonzero, that is, after invalidateAll and before
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set, and nothing is stored.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (count 0), so a change notification never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the lock; no view is updated, because there are no expressions
            // to evaluate.
            mDirtyFlags = 0;
        }
    }
    /**
     * Begins as all ones. The constructor body runs after this initializer, so invalidateAll
     * resets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
