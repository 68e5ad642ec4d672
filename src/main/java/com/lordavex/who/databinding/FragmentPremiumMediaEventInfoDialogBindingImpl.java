/*
 * Implements the event info dialog binding. It collects the layout's views into an array, hands
 * them to the parent constructor, and wires the confirm button to dismiss the dialog fragment. A
 * long of dirty flags records what needs rebinding: setFragment sets bit 0x1 and invalidateAll
 * sets bit 0x2. executeBindings clears every bit and attaches the click listener only when 0x2 was
 * set. A click reaches _internalCallbackOnClick through the shared OnClickListener callback, which
 * reads mFragment at click time, so a fragment set after the listener was attached still takes
 * effect.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentPremiumMediaEventInfoDialogBindingImpl extends FragmentPremiumMediaEventInfoDialogBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    /**
     * The layout includes no other layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1, the card and the confirm
        // button, are not listed here. mapBindings finds those two by tag, and the constructor
        // clears those tags afterward.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_time_first_value, 2);
        sViewsWithIds.put(R.id.tv_time_first_label, 3);
        sViewsWithIds.put(R.id.tv_first_seperator, 4);
        sViewsWithIds.put(R.id.tv_time_second_value, 5);
        sViewsWithIds.put(R.id.tv_time_second_label, 6);
        sViewsWithIds.put(R.id.tv_second_seperator, 7);
        sViewsWithIds.put(R.id.tv_time_third_value, 8);
        sViewsWithIds.put(R.id.tv_time_third_label, 9);
        sViewsWithIds.put(R.id.tv_message_header, 10);
        sViewsWithIds.put(R.id.tv_message_first_body, 11);
        sViewsWithIds.put(R.id.tv_message_second_body, 12);
    }
    /**
     * A single listener instance is created for each binding and reused on every pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public FragmentPremiumMediaEventInfoDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, covering slots 0 through 12, and 12 is the highest
        // slot mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPremiumMediaEventInfoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders array slots into the parent's parameter order, for example slot 4 to
        // tvFirstSeperator and slot 2 to tvTimeFirstValue. 0 local fields are passed because
        // nothing observable is tracked, and onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[11]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[12]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            );
        // Clears the lookup tags on these two views. setRootTag then records this binding on the
        // root view.
        this.btnConfirm.setTag(null);
        this.cardViewOuter.setTag(null);
        setRootTag(root);
        // Source id 1 reaches _internalCallbackOnClick, which ignores it because this binding has
        // only one click callback.
        mCallback16 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so a pending 0x1 bit is dropped. This changes nothing,
                // because executeBindings does no view work for 0x1.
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
        // 6 is the fragment's variable id, the same id that setFragment passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (6 == variableId) {
            setFragment((com.lordavex.who.ui.premiummedia.PremiumMediaEventInfoDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.lordavex.who.ui.premiummedia.PremiumMediaEventInfoDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 6 and then schedules a rebind. That pass only clears bit
        // 0x1, since no view depends on the fragment.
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
            // Flags are copied and zeroed under the lock, so a change that arrives during the pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so the listener is attached on the first pass and after
        // later invalidateAll calls, not when the fragment changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnConfirm.setOnClickListener(mCallback16);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lordavex.who.ui.premiummedia.PremiumMediaEventInfoDialogFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // fragment is a local copy, so a concurrent setFragment(null) cannot turn the call below
        // into a null dereference.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            // dismissAllowingStateLoss closes the dialog even after its state has been saved,
            // rather than throwing.
            fragment.dismissAllowingStateLoss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
