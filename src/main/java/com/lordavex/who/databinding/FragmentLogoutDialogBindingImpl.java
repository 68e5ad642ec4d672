/*
 * Concrete logout dialog binding. It maps the inflated views into fields and creates two click
 * listeners that forward to _internalCallbackOnClick: source id 1 for logout and 2 for dismiss.
 * Pending work is tracked in a dirty-flag word guarded by synchronized(this). invalidateAll sets
 * bit 0x2, and executeBindings attaches both listeners through bindClickListener only when that
 * bit is set. setModel sets bit 0x1, which executeBindings never acts on, because the listeners
 * read mModel at click time rather than at bind time.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class FragmentLogoutDialogBindingImpl extends FragmentLogoutDialogBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only these two views are looked up by id, into slots 3 and 4 of the five-slot bindings
        // array. Slots 0 to 2 hold the card root, the logout button and the dismiss text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageview_reseller_verified, 3);
        sViewsWithIds.put(R.id.reseller_title_textview, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCardView;
    @NonNull
    private final com.lordavex.who.customviews.WhoTextView dismissTextView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener dismissCallback;
    @Nullable
    private final android.view.View.OnClickListener logoutCallback;

    public FragmentLogoutDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the size of the bindings array: the highest slot index, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLogoutDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so nothing on the model is watched and onFieldChange never has
        // work to do.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            );
        // The mapped views have their tags cleared after mapping, and setRootTag is then applied
        // to the root.
        this.buttonLogout.setTag(null);
        this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCardView.setTag(null);
        this.dismissTextView = (com.lordavex.who.customviews.WhoTextView) bindings[2];
        this.dismissTextView.setTag(null);
        setRootTag(root);
        // listeners
        dismissCallback = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        logoutCallback = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // Starts with a full refresh, so the first executeBindings pass attaches both click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 is the full-refresh bit and covers everything, so
                // any pending 0x1 is dropped.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 17 is the only id accepted; any other id returns false and leaves the
        // binding unchanged.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.logout.LogoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lordavex.who.ui.logout.LogoutViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of id 17 and schedules a rebind. executeBindings acts only on bit
        // 0x2, so a new model changes nothing on screen; it takes effect when the next click reads
        // mModel.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source ids match the listeners built in the constructor: 1 for logoutCallback and 2
        // for dismissCallback. A click with no model set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.logout.LogoutViewModel modelLogout = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model != null
                modelJavaLangObjectNull = (modelLogout) != (null);
                if (modelJavaLangObjectNull) {
                    modelLogout.logout();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.logout.LogoutViewModel modelDismissDialog = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model != null
                modelJavaLangObjectNull = (modelDismissDialog) != (null);
                if (modelJavaLangObjectNull) {
                    modelDismissDialog.dismissDialog();
                }
                break;
            }
        }
    }

    // Binding Impl
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a flag set while binding runs is
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: after the constructor, dirtyFlags is 0x2, so both listeners are attached.
            // After only setModel, it is 0x1, and this block is skipped.
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonLogout, logoutCallback);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.dismissTextView, dismissCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
