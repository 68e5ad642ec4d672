/*
 * Concrete binding for the livestream terms layout: it locates 27 views by id plus the root, and
 * passes them to the typed fields of LayoutLivestreamTermsBinding. There are no included layouts,
 * no observed fields and no variables. A bind pass therefore only resets the dirty mask, and views
 * keep whatever state the calling code gives them.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class LayoutLivestreamTermsBindingImpl extends LayoutLivestreamTermsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layout.
        sIncludes = null;
        // Ids map to slots 1 to 27, and slot 0 is left for the root; the constructor reads the
        // same slots, so the two lists must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topView, 1);
        sViewsWithIds.put(R.id.imgCamera, 2);
        sViewsWithIds.put(R.id.tvStartingStream, 3);
        sViewsWithIds.put(R.id.tvStartingStreamSubInfo, 4);
        sViewsWithIds.put(R.id.imgWarning, 5);
        sViewsWithIds.put(R.id.streamTermsContainer, 6);
        sViewsWithIds.put(R.id.streamTermsNudity, 7);
        sViewsWithIds.put(R.id.streamTermsHateSpeech, 8);
        sViewsWithIds.put(R.id.streamTermsIllegalActivities, 9);
        sViewsWithIds.put(R.id.streamTermsAgeLimit, 10);
        sViewsWithIds.put(R.id.livestreamPreparePublicPrivateSelection, 11);
        sViewsWithIds.put(R.id.cvPublicStream, 12);
        sViewsWithIds.put(R.id.publicStreamBackground, 13);
        sViewsWithIds.put(R.id.livestreamPreparePublicContainer, 14);
        sViewsWithIds.put(R.id.livestreamPreparePublicImage, 15);
        sViewsWithIds.put(R.id.livestreamPreparePublicText, 16);
        sViewsWithIds.put(R.id.cvPremiumStream, 17);
        sViewsWithIds.put(R.id.premiumStreamBackground, 18);
        sViewsWithIds.put(R.id.livestreamPreparePrivateContainer, 19);
        sViewsWithIds.put(R.id.livestreamPreparePrivateImage, 20);
        sViewsWithIds.put(R.id.livestreamPreparePrivateText, 21);
        sViewsWithIds.put(R.id.swAcceptPrivateCalls, 22);
        sViewsWithIds.put(R.id.tvAcceptPrivateCalls, 23);
        sViewsWithIds.put(R.id.cbTermsOfUsage, 24);
        sViewsWithIds.put(R.id.tvLivestreamTerms, 25);
        sViewsWithIds.put(R.id.btnAcceptTerms, 26);
        sViewsWithIds.put(R.id.frameLayoutFilter, 27);
    }
    /**
     * The root ConstraintLayout has no field in the base class, so it is held here.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits set at the start, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LayoutLivestreamTermsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots means 27 id'd views plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private LayoutLivestreamTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The casts follow the base
        // constructor's parameter order, not slot order: bindings[26] comes first and becomes
        // btnAcceptTerms.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[26]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.FrameLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (com.lordavex.who.customviews.WhoTextView) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (com.lordavex.who.customviews.WhoTextView) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[13]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[23]
            , (com.lordavex.who.customviews.WhoTextView) bindings[25]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag on the root that mapBindings used.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables or fields, the single flag 0x1 stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the local mask counts, since there is no included binding to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so this returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so a bind pass only resets the mask to 0.
            mDirtyFlags = 0;
        }
    }
}
