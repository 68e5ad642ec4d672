/*
 * Connects the tutorial layout to its binding fields. mapBindings reads the root and four
 * id-bearing views into a 5-slot array in one pass, and the constructor passes all five to the
 * superclass. After that, the dirty flag only tracks whether a rebind is pending.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

/**
 * This layout declares no variables or expressions, so binding only clears the dirty flag and
 * never writes to a view. The root carries an id, so it is both slot 0 and a bound field.
 */
public class FragmentVideoChatCameraAndMicTutorialDialogBindingImpl extends FragmentVideoChatCameraAndMicTutorialDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids take slots 1 to 4; mapBindings fills slot 0 from the root view itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videochat_tutorial_image_view, 1);
        sViewsWithIds.put(R.id.text_header, 2);
        sViewsWithIds.put(R.id.text_body, 3);
        sViewsWithIds.put(R.id.container_videochat_tutorial_lower_part, 4);
    }

    public FragmentVideoChatCameraAndMicTutorialDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentVideoChatCameraAndMicTutorialDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: the lower-part container from slot 4 first, the
        // image from slot 1 last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // The tag is cleared through the inherited field because this class keeps no separate
        // private reference to the root.
        this.layoutVideochatTutorial.setTag(null);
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
