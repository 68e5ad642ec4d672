/*
 * Concrete binding for the story photo layout. It maps the inflated hierarchy into view
 * references, records pending work as bits in mDirtyFlags, and on each rebind reads
 * model.state.value to set the review status text resource and its visibility. Setting the model,
 * a new StateFlow emission and invalidateAll each set a bit and request a rebind. executeBindings
 * then takes and clears the bits under the lock and updates the views in one pass. Only
 * textViewReviewStatus is driven by data; the image and progress views are exposed but not bound
 * here.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class FragmentStoryPhotoDisplayBindingImpl extends FragmentStoryPhotoDisplayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the id-only views slots 2 and 3. Slot 0 (root) and slot 1 (review text) are the
        // data-bound views, which is why the constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.storyDisplayImage, 2);
        sViewsWithIds.put(R.id.progressView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentStoryPhotoDisplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentStoryPhotoDisplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields: only the model's state flow, watched as local
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewReviewStatus.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass reflects the model, or its absence, before
        // anything is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing resets the other bits. 0x4 alone is enough because
                // executeBindings tests the mask 0x7, which contains it.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the model's variable id, the same property id setModel notifies. Any other id
        // returns false, telling the caller the variable isn't part of this layout.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.story.gallery.photo.StoryGalleryPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lordavex.who.ui.story.gallery.photo.StoryGalleryPhotoViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property 17 first, then schedules the rebind that re-reads model.state.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the model's state flow, registered in executeBindings.
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.story.gallery.photo.StoryGalleryPhotoState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.story.gallery.photo.StoryGalleryPhotoState> ModelState, int fieldId) {
        // Only field id 0 marks the state dirty; other ids return false and request no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives during the pass
            // sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer modelStateReviewStatusRes = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.story.gallery.photo.StoryGalleryPhotoState> modelState = null;
        com.lordavex.who.ui.story.gallery.photo.StoryGalleryPhotoViewModel model = mModel;
        boolean modelStateReviewStatusVisibility = false;
        com.lordavex.who.ui.story.gallery.photo.StoryGalleryPhotoState modelStateValue = null;

        // Mask 0x7 covers state (0x1), model (0x2) and full invalidation (0x4), so any of them
        // re-reads the whole chain.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
                // Runs even when modelState is null, so a previously watched flow is dropped when
                // the model is cleared or replaced.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


                if (modelState != null) {
                    // read model.state.value
                    modelStateValue = modelState.getValue();
                }


                // With a null model, flow or value, the text adapter receives a null resource and
                // visibility stays false.
                if (modelStateValue != null) {
                    // read model.state.value.reviewStatusVisibility
                    modelStateReviewStatusVisibility = modelStateValue.getReviewStatusVisibility();
                    // read model.state.value.reviewStatusRes
                    modelStateReviewStatusRes = modelStateValue.getReviewStatusRes();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Text and visibility are always set together from the same state snapshot, so they
            // never disagree.
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setTextRes(this.textViewReviewStatus, modelStateReviewStatusRes);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.textViewReviewStatus, modelStateReviewStatusVisibility);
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
