/*
 * Concrete binding for the leaderboard placement entry. It holds the root ConstraintLayout plus a
 * dirty flag, and it has no variables or observed fields. A static table maps seven view ids to
 * slots 1 through 7. The constructor calls mapBindings, passes the slots to the parent in the
 * order the parent expects, clears the root's tag and triggers a first rebind through
 * invalidateAll. executeBindings only resets the flag, so hasPendingBindings turns false once that
 * rebind has run.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.callbutton.PrivateCallButton;

public class LayoutDiscoverLeaderboardPlacementUserBindingImpl extends LayoutDiscoverLeaderboardPlacementUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root layout, which is found by its tag. The seven ids fill
        // slots 1 to 7, which is why the array has 8 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivOnlineStatus, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.ivVerified, 3);
        sViewsWithIds.put(R.id.ivVip, 4);
        sViewsWithIds.put(R.id.ivPoint, 5);
        sViewsWithIds.put(R.id.tvPoint, 6);
        sViewsWithIds.put(R.id.button_private_call, 7);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public LayoutDiscoverLeaderboardPlacementUserBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutDiscoverLeaderboardPlacementUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are reordered from slot order into the parent's order. For example, the call
        // button comes from slot 7 but goes first, and tvName comes from slot 2 but goes sixth.
        super(bindingComponent, root, 0
            , (PrivateCallButton) bindings[7]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (WhoTextView) bindings[2]
            , (WhoTextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root is found by tag, so it is the only view whose tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
