/*
 * Wires the account-settings layout's two clickable views to the bound fragment. The constructor
 * maps the view tree into four slots, creates two OnClickListener instances with source ids 1 and
 * 2, and calls invalidateAll. The next executeBindings then attaches those listeners because the
 * invalidate bit is set. Clicks come back through _internalCallbackOnClick, which reads mFragment
 * at click time, so a fragment set after the listeners are attached still receives the clicks.
 * mDirtyFlags records pending work under this object's lock: bit 0 marks a changed fragment and
 * bit 1 a full invalidate.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.generated.callback.OnClickListener;
import com.lordavex.who.ui.accountsettings.AccountSettingsFragment;

public class FragmentAccountSettingsBindingImpl extends FragmentAccountSettingsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the header has an id and gets slot 3; slots 0 to 2 (root, back button, inner
        // ConstraintLayout) are filled by mapBindings without view ids.
        sViewsWithIds.put(R.id.lyt_account_settings_header, 3);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final ConstraintLayout mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback175;
    @Nullable
    private final View.OnClickListener mCallback176;

    public FragmentAccountSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAccountSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageButton) bindings[1]
            , (LinearLayoutCompat) bindings[3]
            );
        // Tags on the bound views are cleared once each view has been found.
        this.btnAccountSettingsBack.setTag(null);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback175 = new OnClickListener(this, 1);
        mCallback176 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, which executeBindings takes as the cue to attach the click
                // listeners; the listeners do not depend on the fragment's value.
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
        // 6 is the fragment's variable id, the same id setFragment passes to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (6 == variableId) {
            setFragment((AccountSettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable AccountSettingsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Marks bit 0 only; executeBindings does nothing for bit 0 alone, because clicks read
            // mFragment when they happen instead of being rebound.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 6 before scheduling the rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x2, so both listeners are attached; a
        // later setFragment alone leaves 0x1, 0x1 & 0x2 is 0, and the listeners stay as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnAccountSettingsBack.setOnClickListener(mCallback175);
            this.mboundView2.setOnClickListener(mCallback176);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor; callbackArg_0,
        // the clicked view, is not read.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                AccountSettingsFragment Fragment = mFragment;
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;

                // The field is read once into a local, so a concurrent setFragment cannot change
                // it between the null check and the call.
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {

                    Fragment.onUpButtonClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                AccountSettingsFragment Fragment = mFragment;
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;

                // Same snapshot-and-check as case 1, here leading to onDeleteAccountClicked for
                // the ConstraintLayout's click.
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {

                    Fragment.onDeleteAccountClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
