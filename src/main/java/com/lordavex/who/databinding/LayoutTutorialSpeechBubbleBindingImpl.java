/*
 * Binds the tutorial speech-bubble layout, whose only variable is a TutorialStep. setStep, called
 * directly or through setVariable, stores the step, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes a snapshot of mDirtyFlags and clears it under the instance lock,
 * reads the step's balloon rotation once, and sets the visibility of each arrow view by comparing
 * against that value. The other mapped views are only passed to the base class as fields.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows, of the seven balloon arrows, only the one that step's speech balloon rotation names; the
 * view that owns this binding fills the rest of the balloon itself.
 */
public class LayoutTutorialSpeechBubbleBindingImpl extends LayoutTutorialSpeechBubbleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Identified views take slots 8 to 22. Slots 1 to 7 are the arrow views, found by their
        // binding tags instead of ids, and with the root at 0 the array has 23 slots.
        sViewsWithIds.put(com.lordavex.who.R.id.bubble_card, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.layout_message_center, 9);
        sViewsWithIds.put(com.lordavex.who.R.id.tutorial_title, 10);
        sViewsWithIds.put(com.lordavex.who.R.id.tutorial_description, 11);
        sViewsWithIds.put(com.lordavex.who.R.id.rangeSlider, 12);
        sViewsWithIds.put(com.lordavex.who.R.id.layout_step_counter, 13);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_first_step, 14);
        sViewsWithIds.put(com.lordavex.who.R.id.view_second_step_connector, 15);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_second_step, 16);
        sViewsWithIds.put(com.lordavex.who.R.id.view_third_step_connector, 17);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_third_step, 18);
        sViewsWithIds.put(com.lordavex.who.R.id.button_previous, 19);
        sViewsWithIds.put(com.lordavex.who.R.id.button_next, 20);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_tutorial_icon, 21);
        sViewsWithIds.put(com.lordavex.who.R.id.btnClose, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutTutorialSpeechBubbleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private LayoutTutorialSpeechBubbleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field ids: this binding observes no objects, so onFieldChange never receives
        // a case.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[22]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.lordavex.who.customviews.WhoButton) bindings[20]
            , (com.lordavex.who.customviews.WhoButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (com.lordavex.who.customviews.rangeslider.CustomRangeSlider) bindings[12]
            , (com.lordavex.who.customviews.WhoTextView) bindings[14]
            , (com.lordavex.who.customviews.WhoTextView) bindings[16]
            , (com.lordavex.who.customviews.WhoTextView) bindings[18]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The arrows' lookup tags are cleared once the tree walk has placed them in slots 1 to 7.
        this.tutorialArrowBottom.setTag(null);
        this.tutorialArrowBottomEnd.setTag(null);
        this.tutorialArrowBottomStart.setTag(null);
        this.tutorialArrowBottomStartMiddle.setTag(null);
        this.tutorialArrowTop.setTag(null);
        this.tutorialArrowTopEnd.setTag(null);
        this.tutorialArrowTopStart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and 0x1 the step bit, so a rebind after this
                // rereads the step.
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
        // Id 22 is the step variable, the same id setStep reports through notifyPropertyChanged.
        // Any other id returns false and changes nothing.
        if (22 == variableId) {
            setStep((com.lordavex.who.customviews.tutorialui.TutorialStep) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStep(@Nullable com.lordavex.who.customviews.tutorialui.TutorialStep Step) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mStep = Step;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about the step property before the rebind is scheduled.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked block means a setStep that lands during this run
            // sets a fresh bit and schedules another rebind, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.customviews.tutorialui.TutorialStep step = mStep;
        com.lordavex.who.customviews.tutorialui.SpeechBalloonRotation stepSpeechBalloonRotation = null;

        // Mask 0x3 covers both the step bit and the invalidate-all bit, so either a new step or
        // invalidateAll rereads the rotation.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null step leaves the rotation null, which matches no arrow, so all seven
                // arrows become GONE.
                if (step != null) {
                    // read step.speechBalloonRotation
                    stepSpeechBalloonRotation = step.getSpeechBalloonRotation();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.tutorialArrowBottom.setVisibility(stepSpeechBalloonRotation == com.lordavex.who.customviews.tutorialui.SpeechBalloonRotation.DOWN ? android.view.View.VISIBLE : android.view.View.GONE);
            // For example, with rotation DOWN_END only this comparison is true, so
            // tutorialArrowBottomEnd is VISIBLE and the six other arrows are set GONE.
            this.tutorialArrowBottomEnd.setVisibility(stepSpeechBalloonRotation == com.lordavex.who.customviews.tutorialui.SpeechBalloonRotation.DOWN_END ? android.view.View.VISIBLE : android.view.View.GONE);
            this.tutorialArrowBottomStart.setVisibility(stepSpeechBalloonRotation == com.lordavex.who.customviews.tutorialui.SpeechBalloonRotation.DOWN_START ? android.view.View.VISIBLE : android.view.View.GONE);
            this.tutorialArrowBottomStartMiddle.setVisibility(stepSpeechBalloonRotation == com.lordavex.who.customviews.tutorialui.SpeechBalloonRotation.DOWN_START_MIDDLE ? android.view.View.VISIBLE : android.view.View.GONE);
            this.tutorialArrowTop.setVisibility(stepSpeechBalloonRotation == com.lordavex.who.customviews.tutorialui.SpeechBalloonRotation.UP ? android.view.View.VISIBLE : android.view.View.GONE);
            this.tutorialArrowTopEnd.setVisibility(stepSpeechBalloonRotation == com.lordavex.who.customviews.tutorialui.SpeechBalloonRotation.UP_END ? android.view.View.VISIBLE : android.view.View.GONE);
            // Each arrow matches exactly one rotation value, so at most one arrow is visible. A
            // rotation that is none of these seven leaves every arrow hidden.
            this.tutorialArrowTopStart.setVisibility(stepSpeechBalloonRotation == com.lordavex.who.customviews.tutorialui.SpeechBalloonRotation.UP_START ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): step
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
