/*
 * Connects the story photo viewer layout to a StoryGalleryViewModel. The constructor finds the
 * views, builds three click callbacks and calls invalidateAll, after which executeBindings reads
 * the model's state flow to set button visibility and attaches the listeners. Changes come in
 * through setModel or the state flow registration, and each one sets a bit in mDirtyFlags under a
 * lock that executeBindings takes and clears, so every write to mDirtyFlags must stay
 * synchronized. Clicks return through _internalCallbackOnClick, which maps each callback's source
 * id to one model action.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import com.lordavex.who.R;

public class ActivityStoryPhotoViewBindingImpl extends ActivityStoryPhotoViewBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, and sViewsWithIds gives slots 5 to 7 of the bindings array to
     * views found by id rather than by binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.into_tab_layout, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    /**
     * Eight slots: slot 0 is the root, slots 1 to 4 are the tagged buttons, and slots 5 to 7 come
     * from sViewsWithIds.
     */
    public ActivityStoryPhotoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityStoryPhotoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and field 0 is the model's state flow
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.lordavex.who.customviews.callbutton.PrivateCallButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // The tags only served mapBindings to locate these views, so they are cleared once the
        // views are found.
        this.buttonPrivateCall.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreOverflowButton.setTag(null);
        this.reportButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new com.lordavex.who.generated.callback.OnClickListener(this, 3);
        mCallback43 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback44 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        // This sets only bit 0x4, but executeBindings tests 0x7 for the visibility block too, so
        // the first pass both reads the state and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assignment replaces the initial all-ones value instead of ORing into it, and bit
        // 0x4 alone is enough because every block in executeBindings checks it.
        synchronized(this) {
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
        // 17 is the only variable id this binding takes; any other id changes nothing and returns
        // false.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.story.gallery.StoryGalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.story.gallery.StoryGalleryViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 marks the model as changed, which re-runs the state read and the visibility
            // updates but not the listener block, since that needs 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the state flow registered in executeBindings, so the cast
                // matches what was registered at that id.
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.story.StoryState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.story.StoryState> ModelState, int fieldId) {
        // Only fieldId 0, a change of the flow's value, sets bit 0x1; any other id returns false
        // and no rebind is requested.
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
        // Snapshotting and clearing under the lock means changes arriving during the pass set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ModelStateIsSelfProfile = false;
        com.lordavex.who.ui.story.gallery.StoryGalleryViewModel model = mModel;
        com.lordavex.who.ui.story.StoryState ModelStateValue = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.story.StoryState> ModelState = null;
        boolean ModelStateIsSelfProfile1 = false;

        if ((dirtyFlags & 0x7L) != 0) {

                    // read model.state
                    ModelState = (model != null) ? model.getState() : null;
                    // Registering on each pass moves the observer to whatever flow the current
                    // model exposes, or drops it when the model is null.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, ModelState);
                    ModelStateValue = (ModelState != null) ? ModelState.getValue() : null;

                    // read model.state.isSelfProfile
                    ModelStateIsSelfProfile = (ModelStateValue != null) ? ModelStateValue.isSelfProfile() : false;

                    // read !model.state.isSelfProfile
                    ModelStateIsSelfProfile1 = !ModelStateIsSelfProfile;
        }
        // A null model or state value counts as not self profile. With isSelfProfile true, the
        // call and report buttons get false and the overflow button gets true; with a null model
        // it is the reverse.
        if ((dirtyFlags & 0x7L) != 0) {

            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.buttonPrivateCall,ModelStateIsSelfProfile1);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.moreOverflowButton,ModelStateIsSelfProfile);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.reportButton,ModelStateIsSelfProfile1);
        }
        // Listeners are attached only when bit 0x4 is set, because the callback objects never
        // change after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.closeButton.setOnClickListener(mCallback43);
            this.moreOverflowButton.setOnClickListener(mCallback45);
            this.reportButton.setOnClickListener(mCallback44);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 comes from closeButton, 2 from reportButton and 3 from moreOverflowButton. When
        // mModel is null, a click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.story.gallery.StoryGalleryViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.closeStoryDisplay();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.lordavex.who.ui.story.gallery.StoryGalleryViewModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.onReportUser();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.story.gallery.StoryGalleryViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.openStoryEditDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.state
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
