/*
 * Binds the special-offer dialog layout to a MultipleOffersViewModel by observing the model's
 * state StateFlow and unpacking each MultipleOfferState into text, visibility, image, colour and
 * progress values for the dialog's views. Three bits in mDirtyFlags drive the work: 0x1 marks a
 * new state value, 0x2 a new model and 0x4 a full invalidation. setModel and state emissions set
 * bits and request a rebind. executeBindings later takes and clears the bits and applies every
 * value in one pass. Clicks on the close button, continue button and skip text are routed by
 * source id through _internalCallbackOnClick to whatever model is set at click time.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

/**
 * Implements the click-listener callback interface so the three listeners built in the constructor
 * report back here with source ids 1, 2 and 3.
 */
public class FragmentSpecialOffersDialogBindingImpl extends FragmentSpecialOffersDialogBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    /**
     * With no included layouts, mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are located by resource id and placed at slots 18 to 21
        // of the bindings array; slots 0 to 17 are filled from the views tagged in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier_coin_prices_top, 18);
        sViewsWithIds.put(R.id.image_view_coin2, 19);
        sViewsWithIds.put(R.id.text_view_coins2, 20);
        sViewsWithIds.put(R.id.barrier_header_bottom, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback82;
    /**
     * Listener for the close button; it reports source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    /**
     * Listener for the continue button, reporting source id 2; the skip text's listener, declared
     * above, reports id 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback81;

    /**
     * mapBindings fills a 22-slot array with the root and every mapped view, and the private
     * constructor then unpacks that array by index.
     */
    public FragmentSpecialOffersDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentSpecialOffersDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only field 0, the model's state
        // flow. Each cast index must match the slot mapBindings assigned, or the wrong view ends
        // up in a field and the cast fails at runtime.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (com.lordavex.who.customviews.WhoButton) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (com.lordavex.who.domain.mediaplayer.view.MediaPlayerView) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[20]
            , (com.lordavex.who.customviews.WhoTextView) bindings[15]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[13]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[12]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[17]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            );
        // Each bound view's tag is cleared once the view is mapped, so the layout's binding tag
        // does not stay on the view.
        this.buttonCloseDialog.setTag(null);
        this.buttonPurchaseContinue.setTag(null);
        this.constraintLayoutCoinAmount.setTag(null);
        this.framelayoutAutoCountDown.setTag(null);
        this.imageviewFirstFrameVideo.setTag(null);
        this.linearlayoutCoinPrices.setTag(null);
        this.linearlayoutCoinPricesFirst.setTag(null);
        // Slot 0 is the root FrameLayout, which this class keeps in its own private field.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mediaPlayerViewSpecialOffers.setTag(null);
        this.progressBarAutoClose.setTag(null);
        this.textviewCoinAmount.setTag(null);
        this.textviewCoinDiscountPrice.setTag(null);
        this.textviewCoinDiscountPriceFirst.setTag(null);
        this.textviewCoinFormalPrice.setTag(null);
        this.textviewCoinFormalPriceFirst.setTag(null);
        this.textviewCountDown.setTag(null);
        this.textviewSkip.setTag(null);
        this.textviewSpecialOfferDiscount.setTag(null);
        // Links the root view to this binding so a later lookup on the same view finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback82 = new com.lordavex.who.generated.callback.OnClickListener(this, 3);
        // The listeners are fixed for the binding's lifetime and never hold a model; each reads
        // mModel only when clicked, so a later setModel needs no new listeners.
        mCallback80 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback81 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        // Leaves bit 0x4 set, so the first executeBindings both applies the state values and
        // attaches the three click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x4 alone is enough, because the value pass runs
                // for any bit in 0x7 and the listener pass needs 0x4.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is taken, as the model; any other id leaves variableSet false, so
        // the caller learns that the variable was not accepted.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOffersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOffersViewModel Model) {
        // The model is stored before bit 0x2 is raised, so the rebind reads the new model. Its
        // state flow is re-registered during executeBindings, not here.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners first and then schedules the rebind through the base class.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model's state flow registered in executeBindings; returning true
        // lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOfferState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOfferState> ModelState, int fieldId) {
        // Only field id 0 marks the state dirty; any other id from the flow returns false and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 alone is enough for executeBindings to rerun the value pass and read
                    // the flow's latest value.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while values
        // are being applied sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0. If any link in the model.state.value chain is
        // null, the values beneath it keep these defaults, and those defaults are what the views
        // receive.
        java.lang.String modelStateCountDownText = null;
        java.lang.String modelStateMultipleOfferCoinCoinDiscountPriceText = null;
        java.lang.Boolean modelStateMultipleOfferCoinDiscountFirstCoinDiscountPriceVisibility = null;
        java.lang.Integer modelStateMultipleOfferDiscountMultipleOfferDiscountTextColor = null;
        java.lang.Integer modelStateMultipleOfferDiscountMultipleOfferDiscountTextResource = null;
        java.lang.Integer modelStateMultipleOfferDiscountMultipleOfferDiscountVariable = null;
        java.lang.Boolean modelStateMultipleOfferDiscountMultipleOfferDiscountVisibility = null;
        java.lang.Integer modelStateMultipleOfferPageDataContinueButtonBackground = null;
        java.lang.Boolean modelStateCloseButtonVisibility = null;
        android.text.Spannable modelStateCoinFormalPriceFirstText = null;
        boolean modelStateFirstFrameVideoImageVisibilityBoolean = false;
        java.lang.Boolean modelStateMultipleOfferPageDataAutoCountDownVisibility = null;
        java.lang.Integer modelStateAutoCloseProgress = null;
        com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOfferCoinDiscount modelStateMultipleOfferCoinDiscount = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOfferState> ModelState = null;
        java.lang.Boolean modelStateFirstFrameVideoImageVisibility = null;
        java.lang.String modelStateMultipleOfferCoinCoinAmountText = null;
        com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOfferDiscount modelStateMultipleOfferDiscount = null;
        android.text.Spannable modelStateCoinFormalPriceText = null;
        java.lang.Boolean modelStateCoinDiscountPriceVisibility = null;
        com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOfferState modelStateFlowValue = null;
        com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOfferCoin modelStateMultipleOfferCoin = null;
        com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOffersViewModel model = mModel;
        boolean modelStateAutoCountDownVisibilityBoolean = false;
        boolean modelStateFirstFrameVideoImageVisibilityBooleanFalse = false;
        java.lang.Boolean modelStateMultipleOfferPageDataSkipButtonVisibility = null;
        com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOfferPageData modelStateMultipleOfferPageData = null;
        java.lang.String modelStateMultipleOfferCoinDiscountFirstCoinDiscountPriceText = null;
        java.lang.Boolean modelStateMultipleOfferCoinCoinAmountVisibility = null;
        java.lang.Integer modelStateMultipleOfferPageDataFirstFrameVideoImage = null;
        boolean modelStateSkipButtonVisibilityBoolean = false;
        com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOfferCoinDiscount modelStateMultipleOfferCoinDiscountFirst = null;
        int modelStateAutoCloseProgressInt = 0;
        boolean modelStateCloseButtonVisibilityBoolean1 = false;

        // Runs for any of the three bits, since a new state value, a new model and a full
        // invalidation all require the whole state to be reread.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no model, ModelState stays null and so does every value read from it.
                if (model != null) {
                    // read model.state
                    ModelState = model.getState();
                }
                // Points observed field 0 at the current model's flow, or at null when there is no
                // model, so emissions from a replaced model's flow stop marking this binding
                // dirty.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, ModelState);


                // The current value is read directly from the flow; the registration only makes
                // later emissions start another pass.
                if (ModelState != null) {
                    // read model.state.getValue()
                    modelStateFlowValue = ModelState.getValue();
                }
        // Each nested part of the state is fetched only when the state itself is non-null.
        if (modelStateFlowValue != null) {
            // read model.state.getValue().getCountDownText()
            modelStateCountDownText = modelStateFlowValue.getCountDownText();
            // read model.state.getValue().getMultipleOfferCoinDiscount()
            modelStateMultipleOfferCoinDiscount = modelStateFlowValue.getMultipleOfferCoinDiscount();
            // read model.state.getValue().getMultipleOfferDiscount()
            modelStateMultipleOfferDiscount = modelStateFlowValue.getMultipleOfferDiscount();
            // read model.state.getValue().getMultipleOfferPageData()
            modelStateMultipleOfferPageData = modelStateFlowValue.getMultipleOfferPageData();
            // read model.state.getValue().getCoinFormalPriceText()
            modelStateCoinFormalPriceText = modelStateFlowValue.getCoinFormalPriceText();
            // read model.state.getValue().getFirstFrameVideoImageVisibility()
            modelStateFirstFrameVideoImageVisibility = modelStateFlowValue.getFirstFrameVideoImageVisibility();
            // read model.state.getValue().getAutoCloseProgress()
            modelStateAutoCloseProgress = modelStateFlowValue.getAutoCloseProgress();
            // read model.state.getValue().getCoinFormalPriceFirstText()
            modelStateCoinFormalPriceFirstText = modelStateFlowValue.getCoinFormalPriceFirstText();
            // read model.state.getValue().getMultipleOfferCoin()
            modelStateMultipleOfferCoin = modelStateFlowValue.getMultipleOfferCoin();
            // read model.state.getValue().getMultipleOfferCoinDiscountFirst()
            modelStateMultipleOfferCoinDiscountFirst = modelStateFlowValue.getMultipleOfferCoinDiscountFirst();
        }

        // The discount price text and its visibility are read only when the coin discount part is
        // present; otherwise both stay null.
        if (modelStateMultipleOfferCoinDiscount != null) {
            // read model.state.getValue().getMultipleOfferCoinDiscount().getCoinDiscountPriceText()
            modelStateMultipleOfferCoinCoinDiscountPriceText = modelStateMultipleOfferCoinDiscount.getCoinDiscountPriceText();
            // read model.state.getValue().getMultipleOfferCoinDiscount().getCoinDiscountPriceVisibility()
            modelStateCoinDiscountPriceVisibility = modelStateMultipleOfferCoinDiscount.getCoinDiscountPriceVisibility();
        }

        // The discount's text resource, format variable, visibility and colour all come from one
        // MultipleOfferDiscount, and all stay null together when it is absent.
        if (modelStateMultipleOfferDiscount != null) {
            // read model.state.getValue().getMultipleOfferDiscount().getMultipleOfferDiscountTextResource()
            modelStateMultipleOfferDiscountMultipleOfferDiscountTextResource = modelStateMultipleOfferDiscount.getMultipleOfferDiscountTextResource();
            // read model.state.getValue().getMultipleOfferDiscount().getMultipleOfferDiscountVariable()
            modelStateMultipleOfferDiscountMultipleOfferDiscountVariable = modelStateMultipleOfferDiscount.getMultipleOfferDiscountVariable();
            // read model.state.getValue().getMultipleOfferDiscount().getMultipleOfferDiscountVisibility()
            modelStateMultipleOfferDiscountMultipleOfferDiscountVisibility = modelStateMultipleOfferDiscount.getMultipleOfferDiscountVisibility();
            // read model.state.getValue().getMultipleOfferDiscount().getMultipleOfferDiscountTextColor()
            modelStateMultipleOfferDiscountMultipleOfferDiscountTextColor = modelStateMultipleOfferDiscount.getMultipleOfferDiscountTextColor();
        }

        // Page data supplies the continue background, the first-frame image and the visibility of
        // the close button, skip text and countdown.
        if (modelStateMultipleOfferPageData != null) {
            // read model.state.getValue().getMultipleOfferPageData().getContinueButtonBackground()
            modelStateMultipleOfferPageDataContinueButtonBackground = modelStateMultipleOfferPageData.getContinueButtonBackground();
            // read model.state.getValue().getMultipleOfferPageData().getAutoCountDownVisibility()
            modelStateMultipleOfferPageDataAutoCountDownVisibility = modelStateMultipleOfferPageData.getAutoCountDownVisibility();
            // read model.state.getValue().getMultipleOfferPageData().getSkipButtonVisibility()
            modelStateMultipleOfferPageDataSkipButtonVisibility = modelStateMultipleOfferPageData.getSkipButtonVisibility();
            // read model.state.getValue().getMultipleOfferPageData().getCloseButtonVisibility()
            modelStateCloseButtonVisibility = modelStateMultipleOfferPageData.getCloseButtonVisibility();
            // read model.state.getValue().getMultipleOfferPageData().getFirstFrameVideoImage()
            modelStateMultipleOfferPageDataFirstFrameVideoImage = modelStateMultipleOfferPageData.getFirstFrameVideoImage();
        }

                // Unboxing is guarded, so a null visibility counts as false. For example, with no
                // model this stays false, the negation below gives true, the media player is set
                // visible, and the image's visibility call receives null.
                if (modelStateFirstFrameVideoImageVisibility != null) {
                    // read model.state.getValue().getFirstFrameVideoImageVisibility().booleanValue()
                    modelStateFirstFrameVideoImageVisibilityBoolean = modelStateFirstFrameVideoImageVisibility.booleanValue();
                }

                // A null progress becomes 0, so the auto-close bar is set to 0.
                if (modelStateAutoCloseProgress != null) {
                    // read model.state.getValue().getAutoCloseProgress().intValue()
                    modelStateAutoCloseProgressInt = modelStateAutoCloseProgress.intValue();
                }

        if (modelStateMultipleOfferCoin != null) {
            // read model.state.getValue().getMultipleOfferCoin().getCoinAmountText()
            modelStateMultipleOfferCoinCoinAmountText = modelStateMultipleOfferCoin.getCoinAmountText();
            // read model.state.getValue().getMultipleOfferCoin().getLayoutCoinAmountVisibility()
            modelStateMultipleOfferCoinCoinAmountVisibility = modelStateMultipleOfferCoin.getLayoutCoinAmountVisibility();
        }

        if (modelStateMultipleOfferCoinDiscountFirst != null) {
            // read model.state.getValue().getMultipleOfferCoinDiscountFirst().getCoinDiscountPriceText()
            modelStateMultipleOfferCoinDiscountFirstCoinDiscountPriceText = modelStateMultipleOfferCoinDiscountFirst.getCoinDiscountPriceText();
            // read model.state.getValue().getMultipleOfferCoinDiscountFirst().getCoinDiscountPriceVisibility()
            modelStateMultipleOfferCoinDiscountFirstCoinDiscountPriceVisibility = modelStateMultipleOfferCoinDiscountFirst.getCoinDiscountPriceVisibility();
        }

                // Null visibility flags for the countdown, skip and close views unbox to false, so
                // setVisible receives false for those views.
                if (modelStateMultipleOfferPageDataAutoCountDownVisibility != null) {
                    // read model.state.getValue().getMultipleOfferPageData().getAutoCountDownVisibility().booleanValue()
                    modelStateAutoCountDownVisibilityBoolean = modelStateMultipleOfferPageDataAutoCountDownVisibility.booleanValue();
                }

                if (modelStateMultipleOfferPageDataSkipButtonVisibility != null) {
                    // read model.state.getValue().getMultipleOfferPageData().getSkipButtonVisibility().booleanValue()
                    modelStateSkipButtonVisibilityBoolean = modelStateMultipleOfferPageDataSkipButtonVisibility.booleanValue();
                }

                if (modelStateCloseButtonVisibility != null) {
                    // read model.state.getValue().getMultipleOfferPageData().getCloseButtonVisibility().booleanValue()
                    modelStateCloseButtonVisibilityBoolean1 = modelStateCloseButtonVisibility.booleanValue();
                }

                // the media player is shown while the first frame image is hidden
                modelStateFirstFrameVideoImageVisibilityBooleanFalse = (!(modelStateFirstFrameVideoImageVisibilityBoolean));
        }

        // Every view is written in the same pass whenever any bit is set, even if only one value
        // changed.
        if ((dirtyFlags & 0x7L) != 0) {

                // setVisible takes an unboxed boolean, while setVisibleOrGone receives the raw
                // Boolean, which may be null.
                com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.buttonCloseDialog, modelStateCloseButtonVisibilityBoolean1);
                com.lordavex.who.domain.bindingadapters.ButtonBindingAdaptersKt.setButtonBackground(this.buttonPurchaseContinue, modelStateMultipleOfferPageDataContinueButtonBackground);
                com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleOrGone(this.constraintLayoutCoinAmount, modelStateMultipleOfferCoinCoinAmountVisibility);
                com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.framelayoutAutoCountDown, modelStateAutoCountDownVisibilityBoolean);
                // The first-frame image resource is set before its visibility, and both come from
                // the same state.
                com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt.setImageResource(this.imageviewFirstFrameVideo, modelStateMultipleOfferPageDataFirstFrameVideoImage);
                com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleOrGone(this.imageviewFirstFrameVideo, modelStateFirstFrameVideoImageVisibility);
                com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleOrGone(this.linearlayoutCoinPrices, modelStateCoinDiscountPriceVisibility);
                com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleOrGone(this.linearlayoutCoinPricesFirst, modelStateMultipleOfferCoinDiscountFirstCoinDiscountPriceVisibility);
                // The media player's visibility is always the opposite of the first-frame image
                // flag.
                com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.mediaPlayerViewSpecialOffers, modelStateFirstFrameVideoImageVisibilityBooleanFalse);
                // The auto-close progress is written as the unboxed int, so it is 0 when the state
                // has none.
                this.progressBarAutoClose.setProgress(modelStateAutoCloseProgressInt);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewCoinAmount, modelStateMultipleOfferCoinCoinAmountText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewCoinDiscountPrice, modelStateMultipleOfferCoinCoinDiscountPriceText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewCoinDiscountPriceFirst, modelStateMultipleOfferCoinDiscountFirstCoinDiscountPriceText);
                // The formal prices go through setSpannableText as Spannable values rather than
                // plain strings.
                com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setSpannableText(this.textviewCoinFormalPrice, modelStateCoinFormalPriceText);
                com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setSpannableText(this.textviewCoinFormalPriceFirst, modelStateCoinFormalPriceFirstText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewCountDown, modelStateCountDownText);
                com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.textviewSkip, modelStateSkipButtonVisibilityBoolean);
                // The discount view gets its colour, visibility and formatted text in that order.
                // The text resource and its variable are passed together, with null as the last
                // argument.
                com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setTextColorRes(this.textviewSpecialOfferDiscount, modelStateMultipleOfferDiscountMultipleOfferDiscountTextColor);
                com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleOrGone(this.textviewSpecialOfferDiscount, modelStateMultipleOfferDiscountMultipleOfferDiscountVisibility);
                com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setFormattedText(this.textviewSpecialOfferDiscount, modelStateMultipleOfferDiscountMultipleOfferDiscountTextResource, modelStateMultipleOfferDiscountMultipleOfferDiscountVariable, null);
        }
        // Listeners are attached only on a full invalidation. Because each reads mModel when
        // clicked, they never need to be replaced.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonCloseDialog.setOnClickListener(mCallback80);
            this.buttonPurchaseContinue.setOnClickListener(mCallback81);
            this.textviewSkip.setOnClickListener(mCallback82);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Close (1) and skip (3) both call onSkipOffer, and continue (2) calls
        // continueProcessFirstSession. While no model is set, every click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOffersViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                // mModel is read once, so the null check and the call use the same object even if
                // setModel runs in between.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onSkipOffer();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOffersViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // This is the only click that does not skip the offer.
                    model.continueProcessFirstSession();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOffersViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // The skip text ends the offer the same way the close button does.
                    model.onSkipOffer();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
