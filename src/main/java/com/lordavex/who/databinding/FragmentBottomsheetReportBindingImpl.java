/*
 * Keeps the report bottom sheet's views in step with ReportViewModel.state and sends its two
 * clicks back to the model. setModel, or an emission from the state flow, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits,
 * re-registers the flow, and reads the current ReportState. From it, it writes the send button's
 * alpha and enabled state, the screenshot card's visibility and bitmap, and a text view's
 * visibility. Click listeners are attached only on the full-invalidate bit; they call
 * _internalCallbackOnClick, which looks up the model at click time.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class FragmentBottomsheetReportBindingImpl extends FragmentBottomsheetReportBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expressions are found by id and stored after the
        // tagged views: the report-user layout at index 6 and the radio group at index 7, which is
        // why mapBindings is sized 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_report_user, 6);
        sViewsWithIds.put(R.id.radio_group_report, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final com.lordavex.who.customviews.WhoTextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback168;
    @Nullable
    private final android.view.View.OnClickListener mCallback167;

    public FragmentBottomsheetReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views in an array indexed 0 to
        // 7; the private constructor then hands them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBottomsheetReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which holds model.state. Array indices are 5
        // for the send button, 3 for the card, 4 for the screenshot image, 1 for the close icon,
        // and 6 and 7 for the id-only views.
        super(bindingComponent, root, 1
            , (com.lordavex.who.customviews.WhoButton) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.lordavex.who.customviews.radiogroup.RadioGroupSelectionView) bindings[7]
            );
        // Tags are cleared once the views have been found, because the bindings array already
        // holds them.
        this.buttonSend.setTag(null);
        this.containerView.setTag(null);
        this.imageViewScreenShot.setTag(null);
        this.imageviewCloseDialog.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.lordavex.who.customviews.WhoTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback168 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        mCallback167 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // Runs last so the first binding pass sees every field assigned; it replaces the all-ones
        // start value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, but the state work is tested against mask 0x7, so a full
                // invalidate both re-reads the state and re-attaches the click listeners.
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
        // Variable id 17 is the only one accepted; it routes to setModel, and setModel passes the
        // same id to notifyPropertyChanged. Any other id leaves everything untouched and returns
        // false.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.report.ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.report.ReportViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x7 but not 0x4, so swapping the model re-reads the state
            // and refreshes the views without re-attaching listeners, which read mModel at click
            // time anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the StateFlow that executeBindings registers through
                // updateStateFlowRegistration; no other slot exists because the base was given a
                // count of 1.
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.report.ReportState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.report.ReportState> ModelState, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which signals that a rebind is needed;
        // other field ids are ignored.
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
            // Bits are copied and cleared under the lock, so a change that lands while views are
            // being written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.ui.report.ReportViewModel model = mModel;
        java.lang.Float modelStateButtonAlpha = null;
        com.lordavex.who.ui.report.ReportState modelStateValue = null;
        java.lang.Integer modelStateSelectedReason = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.report.ReportState> modelState = null;
        boolean modelStateSelectedReason_Not_Null = false;
        float androidxDatabindingViewDataBindingSafeUnboxModelStateButtonAlpha = 0f;
        boolean modelStateScreenshot_Not_Null = false;
        android.graphics.Bitmap modelStateScreenshot = null;

        if ((dirtyFlags & 0x7L) != 0) {

                    if (model != null) {
                        // read model.state
                        modelState = model.getState();
                    }
            // Runs on every state pass, so slot 0 always follows the current model's flow; after a
            // model swap, emissions from the new flow reach onFieldChange.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


            if (modelState != null) {
                // read model.state.getValue()
                modelStateValue = modelState.getValue();
            }


            // With no model, or no state value, all three reads stay null and feed the fallbacks
            // below.
            if (modelStateValue != null) {
                // read model.state.getValue().getButtonAlpha()
                modelStateButtonAlpha = modelStateValue.getButtonAlpha();
                // read model.state.getValue().getSelectedReason()
                modelStateSelectedReason = modelStateValue.getSelectedReason();
                // read model.state.getValue().getScreenshot()
                modelStateScreenshot = modelStateValue.getScreenshot();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(model.state.getValue().getButtonAlpha())
            androidxDatabindingViewDataBindingSafeUnboxModelStateButtonAlpha = androidx.databinding.ViewDataBinding.safeUnbox(modelStateButtonAlpha);
            // read model.state.getValue().getSelectedReason() != null
            modelStateSelectedReason_Not_Null = (modelStateSelectedReason) != (null);
            // read model.state.getValue().getScreenshot() != null
            modelStateScreenshot_Not_Null = (modelStateScreenshot) != (null);
        }

        if ((dirtyFlags & 0x4L) != 0) {

            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonSend, mCallback168);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.imageviewCloseDialog, mCallback167);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // View.setAlpha exists only from API 11, hence the guard on the build SDK level.
            if (getBuildSdkInt() >= 11) {
                this.buttonSend.setAlpha(androidxDatabindingViewDataBindingSafeUnboxModelStateButtonAlpha);
            }
            // The enabled state comes only from whether a reason is picked: selectedReason 3 gives
            // true and null gives false. Earlier, safeUnbox turned a null alpha into 0f, so with
            // no model the button is fully transparent.
            this.buttonSend.setEnabled(modelStateSelectedReason_Not_Null);
            // read com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(containerView, model.state.getValue().getScreenshot() != null)
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.containerView, modelStateScreenshot_Not_Null);
            // read com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt.setBitmap(imageViewScreenShot, model.state.getValue().getScreenshot())
            com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt.setBitmap(this.imageViewScreenShot, modelStateScreenshot);
            // read com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(mboundView2, model.state.getValue().getScreenshot() != null)
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.mboundView2, modelStateScreenshot_Not_Null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId comes from the listener created in the constructor; in both cases, a null model
        // makes the click a no-op.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.report.ReportViewModel model = mModel;


                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Case 2 is the send button; it asks the model to report the user.
                    model.reportUser();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.report.ReportViewModel model = mModel;


                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Case 1 is the close icon; it asks the model to dismiss the dialog.
                    model.dismissDialog();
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
