/*
 * Binds the daily award claim dialog layout to a DailyAwardClaimViewModel. Construction maps 12
 * views and attaches one click callback. After that, setModel and emissions of the model's state
 * StateFlow mark mDirtyFlags, so executeBindings can copy the current state into the prize images,
 * body text and earned-amount label. On each pass the grand-prize flag decides visibility: the
 * small-coins image always gets the opposite of it. The single button calls dismissDialog on the
 * model, and flag access is guarded by synchronized(this).
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt;
import com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt;
import com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt;
import com.lordavex.who.fragments.dailyaward.DailyAwardClaimViewModel;
import com.lordavex.who.fragments.dailyaward.DailyAwardClaimViewState;
import com.lordavex.who.generated.callback.OnClickListener;
import com.lordavex.who.ui.profile.ProfileBindingAdapterKt;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Uses the same dirty-bit layout as the overlay binding: 0x1 for a state emission, 0x2 for a new
 * model and 0x4 for full invalidation.
 */
public class FragmentDailyAwardClaimDialogBindingImpl extends FragmentDailyAwardClaimDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 11 hold id-only views, and slots 0 to 5 come from binding tags, making the 12
        // slots passed to mapBindings.
        sViewsWithIds.put(R.id.horizontal_guideline1, 6);
        sViewsWithIds.put(R.id.horizontal_guideline2, 7);
        sViewsWithIds.put(R.id.vertical_guideline1, 8);
        sViewsWithIds.put(R.id.vertical_guideline2, 9);
        sViewsWithIds.put(R.id.daily_award_claim_lottie, 10);
        sViewsWithIds.put(R.id.tv_header, 11);
    }

    private long mDirtyFlags = -1L;

    public FragmentDailyAwardClaimDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentDailyAwardClaimDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field, model.state. The casts follow the base constructor's
        // parameter order, so tvBody takes slot 4 before tvEarnedCoinAmount takes slot 3; swapping
        // them would bind each label's values to the other.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (LottieAnimationView) bindings[10]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (Guideline) bindings[6]
                , (Guideline) bindings[7]
                , (WhoTextView) bindings[4]
                , (WhoTextView) bindings[3]
                , (WhoTextView) bindings[11]
                , (Guideline) bindings[8]
                , (Guideline) bindings[9]
                );
        this.container.setTag(null);
        this.dailyAwardGrandPrize.setTag(null);
        this.dailyAwardSmallCoins.setTag(null);
        // The button at slot 5 has no public field in the base class, so it is kept here so its
        // click listener can be attached.
        this.mboundView5 = (WhoButton) bindings[5];
        this.mboundView5.setTag(null);
        this.tvBody.setTag(null);
        this.tvEarnedCoinAmount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback86 = new OnClickListener(this, 1);
        // Only 0x4 is set, which is enough for both the value block and the listener block in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x4; since 0x4 lies inside the 0x7 mask, a full pass
                // still runs.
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
        // 17: model variable id
        if (17 == variableId) {
            setModel((DailyAwardClaimViewModel) variable);
        }
        else {
            // Returns false for any id other than the model's and leaves the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DailyAwardClaimViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread model.state and register the flow from the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelState((StateFlow<DailyAwardClaimViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(StateFlow<DailyAwardClaimViewState> ModelState, int fieldId) {
        // Only fieldId 0, a new flow value, sets 0x1 and reports a change, so a rebind is queued.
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
        // Flags are read and zeroed under one lock, so bits set during the pass schedule another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DailyAwardClaimViewModel model = mModel;
        StateFlow<DailyAwardClaimViewState> modelState = null;
        DailyAwardClaimViewState dataState = null;
        String dataEarnedCoinAmount = null;
        Integer dataRewardImageRes = null;
        Integer dataContentRes = null;
        Boolean dataIsGrandPrize = null;
        Boolean dataShowEarnedCoinAmount = null;
        boolean dataIsNotGrandPrize = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
                // Observes the current model's state as local field 0; a null model clears the
                // observation.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


                if (modelState != null) {
                    // read model.state.value
                    dataState = modelState.getValue();
                }


                // With no state, every value stays null and the adapters receive null resource ids
                // and texts.
                if (dataState != null) {
                    // read model.state.value.bodyTextResId
                    dataContentRes = dataState.getBodyTextResId();
                    // read model.state.value.earnedAmount
                    dataEarnedCoinAmount = dataState.getEarnedAmount();
                    // read model.state.value.shouldShowAwardAmount
                    dataShowEarnedCoinAmount = dataState.getShouldShowAwardAmount();
                    // read model.state.value.rewardImageResource
                    dataRewardImageRes = dataState.getRewardImageResource();
                    // read model.state.value.shouldShowGrandPrice
                    dataIsGrandPrize = dataState.getShouldShowGrandPrice();
                }
                // small coins are shown whenever the grand prize is not
                dataIsNotGrandPrize = !ViewDataBinding.safeUnbox(dataIsGrandPrize);
        }
        // batch finished

        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            ViewBindingAdaptersKt.setVisibleIf(this.dailyAwardGrandPrize, dataIsGrandPrize);
            // The reward image resource goes only to the small-coins view; this binding never sets
            // an image on the grand-prize view.
            ImageViewBindingAdaptersKt.setImageResource(this.dailyAwardSmallCoins, dataRewardImageRes);
            // Example: shouldShowGrandPrice null or false unboxes to false, so the small-coins
            // image gets true while the grand-prize image gets the raw value; true reverses both.
            ViewBindingAdaptersKt.setVisibleIf(this.dailyAwardSmallCoins, dataIsNotGrandPrize);
            // Body text comes from a string resource id rather than a string, so setTextRes
            // receives either null or that id.
            TextViewBindingAdaptersKt.setTextRes(this.tvBody, dataContentRes);
            // Visibility and text of the earned amount are set independently, so the text is
            // filled even while the label is hidden.
            ViewBindingAdaptersKt.setVisibleIf(this.tvEarnedCoinAmount, dataShowEarnedCoinAmount);
            TextViewBindingAdapter.setText(this.tvEarnedCoinAmount, dataEarnedCoinAmount);
        }
        // The dismiss listener is attached only on full invalidation, not on model or state
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            ProfileBindingAdapterKt.bindClickListener(this.mboundView5, mCallback86);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        DailyAwardClaimViewModel model = mModel;



        // With only one callback, sourceId is not checked: every click with a model set calls
        // dismissDialog, and a click with no model does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.dismissDialog();
        }
    }
    // callbacks
    @Nullable
    private final View.OnClickListener mCallback86;

    @NonNull
    private final WhoButton mboundView5;
}
