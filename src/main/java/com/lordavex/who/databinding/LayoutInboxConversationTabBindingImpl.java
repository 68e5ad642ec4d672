/*
 * Concrete binding for the inbox conversation tab, which keeps the RecyclerView's padding in step
 * with a nullable ObservableBoolean. Setting the variable, or a value change inside the
 * observable, sets dirty bit 0x1, while invalidateAll sets 0x2. The setter and invalidateAll call
 * requestRebind, and executeBindings later takes a snapshot of the flags and clears them under the
 * lock. Whenever either bit was set, it passes the RecyclerView and the observable to
 * InboxBindingAdapterKt.setPremiumMediaPadding. Value changes come in through onFieldChange on
 * local slot 0, which updateRegistration ties to the current variable.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.customviews.NestedScrollableHost;
import com.lordavex.who.ui.main.inbox.adapter.InboxBindingAdapterKt;

public class LayoutInboxConversationTabBindingImpl extends LayoutInboxConversationTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final NestedScrollableHost mboundView0;
    /**
     * Bit 0x1 marks a changed variable or value and bit 0x2 a full invalidation; starting at all
     * ones keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public LayoutInboxConversationTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the size of the bindings array: index 0 holds the NestedScrollableHost root and
        // index 1 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutInboxConversationTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (NestedScrollableHost) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerViewInbox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 and overwrites any pending 0x1; executeBindings masks with 0x3, so
                // the adapter still runs.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 11 is the only variable id handled here. Any other id returns false so the caller knows
        // the variable is not part of this layout, and a value for id 11 that is not an
        // ObservableBoolean fails the cast.
        if (11 == variableId) {
            setIsPremiumMediaActiveAndNotProcessing((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsPremiumMediaActiveAndNotProcessing(@Nullable ObservableBoolean IsPremiumMediaActiveAndNotProcessing) {
        // Moves the change registration in slot 0 to the new observable before storing it, so
        // changes are then observed on the new object.
        updateRegistration(0, IsPremiumMediaActiveAndNotProcessing);
        this.mIsPremiumMediaActiveAndNotProcessing = IsPremiumMediaActiveAndNotProcessing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 11 that setVariable matches, so property callbacks on this binding see
        // the change.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; other slots report no change.
                return onChangeIsPremiumMediaActiveAndNotProcessing((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsPremiumMediaActiveAndNotProcessing(ObservableBoolean IsPremiumMediaActiveAndNotProcessing, int fieldId) {
        // Only fieldId 0, the whole-value change that an ObservableBoolean reports, marks the
        // binding dirty, and returning true tells ViewDataBinding that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and resetting under the lock means a change that arrives during
            // the adapter call sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean isPremiumMediaActiveAndNotProcessing = mIsPremiumMediaActiveAndNotProcessing;
        if ((dirtyFlags & 0x3L) != 0) {
                if (isPremiumMediaActiveAndNotProcessing != null) {
                    // The value read here is not used; the adapter receives the observable object,
                    // even when it is null.
                    isPremiumMediaActiveAndNotProcessing.get();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: dirtyFlags 0x1 after the setter, or 0x2 after invalidateAll, each gives a
            // non-zero result with 0x3, so the padding is applied again; with 0, no call is made.
            InboxBindingAdapterKt.setPremiumMediaPadding(this.recyclerViewInbox, isPremiumMediaActiveAndNotProcessing);
        }
    }
}
