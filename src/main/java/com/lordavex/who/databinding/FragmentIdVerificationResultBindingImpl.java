/*
 * Concrete binding for the result layout. The constructor maps eleven view slots and creates two
 * click callbacks with source ids 1 and 2. When the model changes, executeBindings reads the
 * model's StateFlow and registers it as local field 0. Each emission then sets a dirty bit, and
 * the next pass writes the state's icon and text resource ids into three views. Clicks go through
 * _internalCallbackOnClick to the fragment read at click time. A bit mask guarded by
 * synchronized(this) records pending work, with bits as listed in the flag mapping at the end.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

import kotlinx.coroutines.flow.StateFlow;

public class FragmentIdVerificationResultBindingImpl extends FragmentIdVerificationResultBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 10 are found by id. Slots 0 to 5 are the root and the five views whose tags
        // the constructor clears.
        sViewsWithIds.put(R.id.guideline_top, 6);
        sViewsWithIds.put(R.id.card_view_verification_photo, 7);
        sViewsWithIds.put(R.id.image_view_verification_photo, 8);
        sViewsWithIds.put(R.id.image_view_ic_clip, 9);
        sViewsWithIds.put(R.id.text_view_uploaded_photo, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback173;
    @Nullable
    private final android.view.View.OnClickListener mCallback174;

    public FragmentIdVerificationResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indices 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentIdVerificationResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 tracks the model's state flow; see onFieldChange.
        super(bindingComponent, root, 1
            , (com.lordavex.who.customviews.WhoButton) bindings[5]
            , (com.lordavex.who.customviews.WhoButton) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            );
        this.buttonIdVerificationFinished.setTag(null);
        this.buttonRecaptureIdVerification.setTag(null);
        this.imageViewVerifyIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewVerifyDescription.setTag(null);
        this.textViewVerifyTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback173 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // Callback id 1 goes on the recapture button and id 2 on the finished button, matching the
        // switch cases in _internalCallbackOnClick.
        mCallback174 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for a full pass, because 0x8 lies inside the 0xb state mask
                // as well as the listener mask.
                mDirtyFlags = 0x8L;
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
        // 17 is the model variable and 6 the fragment; any other id returns false.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.applystreamer.idverification.result.IdVerificationResultViewModel) variable);
        }
        else if (6 == variableId) {
            setFragment((com.lordavex.who.ui.applystreamer.idverification.result.IdVerificationResultFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.lordavex.who.ui.applystreamer.idverification.result.IdVerificationResultFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 falls outside both tested masks, 0xb and 0x8, so a new fragment triggers no view
            // writes; clicks read mFragment live.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setModel(@Nullable com.lordavex.who.ui.applystreamer.idverification.result.IdVerificationResultViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 lies inside 0xb, so the next pass re-reads model.state and re-registers the
            // flow.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the flow registered with id 0 in executeBindings.
                return onChangeModelState((StateFlow<com.lordavex.who.ui.applystreamer.idverification.result.IdVerificationResultState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(StateFlow<com.lordavex.who.ui.applystreamer.idverification.result.IdVerificationResultState> ModelState, int fieldId) {
        // Only field id 0 marks the state dirty. Any other id returns false, and no rebind is
        // requested.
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
        int modelStateB = 0;
        int modelStateA = 0;
        int modelStateC = 0;
        com.lordavex.who.ui.applystreamer.idverification.result.IdVerificationResultState modelState = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock; a concurrent setModel also sets 0x2 and requests another pass.
        com.lordavex.who.ui.applystreamer.idverification.result.IdVerificationResultViewModel model = mModel;
        StateFlow<com.lordavex.who.ui.applystreamer.idverification.result.IdVerificationResultState> modelState1 = null;

        // 0xb covers state emissions (0x1), a new model (0x2) and full invalidation (0x8).
        if ((dirtyFlags & 0xbL) != 0) {


                if (model != null) {
                    // read model.state
                    modelState1 = model.getState();
                }
                // Replaces any earlier registration for field 0. A null flow clears it, so a
                // removed model stops delivering changes. Collection runs only while a lifecycle
                // owner is set on the binding.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState1);


                if (modelState1 != null) {
                    // read model.state.value
                    modelState = modelState1.getValue();
                }


                // If the model, its flow or the current state is null, the three ids keep their
                // initial 0 and are still passed to the views below.
                if (modelState != null) {
                    // read model.state.verifyIconRes
                    modelStateB = modelState.getVerifyIconRes();
                    // read model.state.verifyDescriptionRes
                    modelStateA = modelState.getVerifyDescriptionRes();
                    // read model.state.verifyTitleRes
                    modelStateC = modelState.getVerifyTitleRes();
                }
        }
        // Only invalidateAll sets 0x8. For example, a lone setModel gives 0x2, and 0x2 & 0x8 is 0,
        // so listeners are not re-attached.
        if ((dirtyFlags & 0x8L) != 0) {

            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonIdVerificationFinished, mCallback174);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonRecaptureIdVerification, mCallback173);
        }
        // Trace: a state emission reaches onChangeModelState, which sets 0x1. Since 0x1 & 0xb is
        // nonzero, the icon and both texts are rewritten.
        if ((dirtyFlags & 0xbL) != 0) {

            // These are resource ids: a drawable for the icon and string ids for the texts.
            this.imageViewVerifyIcon.setImageResource(modelStateB);
            this.textViewVerifyDescription.setText(modelStateA);
            this.textViewVerifyTitle.setText(modelStateC);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.lordavex.who.ui.applystreamer.idverification.result.IdVerificationResultFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // sourceId is the id given to each OnClickListener in the constructor; an unknown id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                // With no fragment set, a recapture click does nothing.
                if (fragmentJavaLangObjectNull) {

                    fragment.reCaptureIdVerificationPhoto();
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                // With no fragment set, a finished click does nothing.
                if (fragmentJavaLangObjectNull) {

                    fragment.onContinueIdVerification();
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
        flag 2 (0x4L): fragment
        flag 3 (0x8L): click listeners
    flag mapping end*/
}
