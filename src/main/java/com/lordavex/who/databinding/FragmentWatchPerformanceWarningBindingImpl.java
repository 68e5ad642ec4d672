/*
 * Concrete binding for the performance-warning dialog: it maps the CardView root and five views
 * into slots, then wires the confirm button and the do-not-show radio button to two click
 * callbacks that forward to the bound fragment. Dirty bit 0x2 means a full rebind and 0x1 means
 * the fragment changed. Each click re-reads mFragment, so setFragment(f) sets 0x1, the next
 * executeBindings finds 0x1 & 0x2 == 0 and leaves the listeners alone, and later clicks still
 * reach f.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class FragmentWatchPerformanceWarningBindingImpl extends FragmentWatchPerformanceWarningBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists only the three views without click handling, in slots 3 to 5. The confirm button and
     * radio button occupy slots 1 and 2 and are resolved by mapBindings from their tags, so 6
     * slots are needed with the root at 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view_error, 3);
        sViewsWithIds.put(R.id.text_view_dialog_title, 4);
        sViewsWithIds.put(R.id.text_view_dialog_description, 5);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback124;
    @Nullable
    private final android.view.View.OnClickListener mCallback125;
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentWatchPerformanceWarningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWatchPerformanceWarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            );
        // Clears the tags that marked these views for mapBindings now that they are held in
        // fields.
        this.buttonConfirm.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButtonDoNotShowAgain.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 match the cases in _internalCallbackOnClick; each listener is created
        // once and reattached on every full rebind.
        mCallback124 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback125 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 6 is the fragment variable, the same id passed to notifyPropertyChanged in
        // setFragment; any other id returns false.
        if (6 == variableId) {
            setFragment((com.lordavex.who.ui.dialog.performancewarning.WatchPerformanceWarningDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.lordavex.who.ui.dialog.performancewarning.WatchPerformanceWarningDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // OR-ing sets only the fragment bit, so a pending 0x2 from an earlier invalidateAll is
            // kept and still reattaches the listeners.
            mDirtyFlags |= 0x1L;
        }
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
            // Copying and zeroing under the lock means a concurrent setFragment or invalidateAll
            // marks work for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonConfirm.setOnClickListener(mCallback124);
            this.radioButtonDoNotShowAgain.setOnClickListener(mCallback125);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Id 1 is the confirm button and id 2 is the radio button; any other id matches no case
        // and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.lordavex.who.ui.dialog.performancewarning.WatchPerformanceWarningDialogFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                // A null fragment makes the click a no-op instead of throwing.
                if (fragmentJavaLangObjectNull) {




                    fragment.onQualityChangeConfirm();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean fragmentJavaLangObjectNull = false;
                com.lordavex.who.ui.dialog.performancewarning.WatchPerformanceWarningDialogFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onDoNotShowRadioButtonClicked();
                }
                break;
            }
        }
    }

}
