/*
 * Concrete binding for custom_audio_message_view, built from an array of root views rather than a
 * single root. The constructor maps twelve id-tagged views and two tagged containers into a
 * 14-slot array, hands them to the parent, and tags the roots with this binding. The layout binds
 * no expressions, so the dirty-flag cycle carries only the invalidate bit and executeBindings does
 * nothing but clear it.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class CustomAudioMessageViewBindingImpl extends CustomAudioMessageViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 through 13 come from view ids. Slots 0 and 1 are filled from the tags on the two
        // containers, which is why mapBindings is given a size of 14.
        sViewsWithIds.put(R.id.rootView, 2);
        sViewsWithIds.put(R.id.button_play, 3);
        sViewsWithIds.put(R.id.seekBar, 4);
        sViewsWithIds.put(R.id.textview_time, 5);
        sViewsWithIds.put(R.id.progressbar_audio, 6);
        sViewsWithIds.put(R.id.hour_textview, 7);
        sViewsWithIds.put(R.id.rootViewSecond, 8);
        sViewsWithIds.put(R.id.button_play_second, 9);
        sViewsWithIds.put(R.id.seekBarSecond, 10);
        sViewsWithIds.put(R.id.textview_time_second, 11);
        sViewsWithIds.put(R.id.progressbar_audio_second, 12);
        sViewsWithIds.put(R.id.hour_textview_second, 13);
    }

    public CustomAudioMessageViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 14, sIncludes, sViewsWithIds));
    }
    private CustomAudioMessageViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, java.lang.Object[] bindings) {
        // The parent records roots[0] as its root. layoutMine comes from slot 0 of the array and
        // layoutAdressee from slot 1.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[4]
            , (android.widget.SeekBar) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[11]
            );
        // Removes the tags that mapBindings used to locate the two containers.
        this.layoutAdressee.setTag(null);
        this.layoutMine.setTag(null);
        // Sets the binding tag on each view in roots, so the binding can be found from any of
        // them, not only roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variables exist; hasPendingBindings reports true
                // until executeBindings clears it.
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
        // No variables are declared for this layout, so nothing is stored; the method reports true
        // for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so every
        // change callback returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, this only zeroes the flags so that hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
