/*
 * Binds the sale overlay layout to a CrazySaleViewModel. The constructor maps 26 views, wires
 * three click callbacks and schedules a first full bind. After that, setModel and emissions from
 * the model's state StateFlow set bits in mDirtyFlags, and executeBindings clears those bits and
 * copies the current state into texts, images, strikethrough flags and the container layout.
 * Clicks come back through _internalCallbackOnClick: the purchase button goes to initPurchase, and
 * both other-packages views go to navigateToPurchase. mDirtyFlags is only read or written inside
 * synchronized(this).
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordavex.who.R;
import com.lordavex.who.api.APIPurchaseProductStripe;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.countdown.CountdownTimerView;
import com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt;
import com.lordavex.who.generated.callback.OnClickListener;
import com.lordavex.who.model.response.SpecialOfferData;
import com.lordavex.who.ui.dialog.crazysale.CrazySaleBindingAdapterKt;
import com.lordavex.who.ui.dialog.crazysale.CrazySaleScreenType;
import com.lordavex.who.ui.dialog.crazysale.CrazySaleState;
import com.lordavex.who.ui.dialog.crazysale.CrazySaleViewModel;
import com.lordavex.who.ui.profile.ProfileBindingAdapterKt;

import kotlinx.coroutines.flow.StateFlow;

/**
 * 促銷卡：讀取 model.state 並透過 callback 觸發購買流程與其他方案入口。
 */
public class FragmentCrazySaleOverlayBindingImpl extends FragmentCrazySaleOverlayBinding implements OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have ids but no binding
     * expressions; slots 0 to 12 are found through the layout's binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 13 to 25 here plus 0 to 12 from tags make the 26 slots requested in the
        // constructor, so a new entry needs an unused slot and a larger count.
        sViewsWithIds.put(R.id.view4, 13);
        sViewsWithIds.put(R.id.imageview_close_dialog, 14);
        sViewsWithIds.put(R.id.guideline_title_start, 15);
        sViewsWithIds.put(R.id.guideline_title_end, 16);
        sViewsWithIds.put(R.id.layout_vip_gifts, 17);
        sViewsWithIds.put(R.id.imageview_crown, 18);
        sViewsWithIds.put(R.id.layout_coin_offer, 19);
        sViewsWithIds.put(R.id.imageview_coin, 20);
        sViewsWithIds.put(R.id.countdown_timer, 21);
        sViewsWithIds.put(R.id.textview_privileges, 22);
        sViewsWithIds.put(R.id.privileges_layout, 23);
        sViewsWithIds.put(R.id.view_white_line, 24);
        sViewsWithIds.put(R.id.imageview_credit_card, 25);
    }

    /**
     * Dirty bits: 0x1 means model.state emitted, 0x2 means a new model was set, and 0x4 means full
     * invalidation. The field starts with every bit set until invalidateAll overwrites it with
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentCrazySaleOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 26 views indexed by the
        // slot numbers above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private FragmentCrazySaleOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only model.state under id 0. The
        // casts follow the order of the base constructor's parameters, so the slot numbers do not
        // run in sequence.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[8]
                , (CountdownTimerView) bindings[21]
                , (ConstraintLayout) bindings[1]
                , (WhoTextView) bindings[2]
                , (Guideline) bindings[16]
                , (Guideline) bindings[15]
                , (AppCompatImageView) bindings[14]
                , (AppCompatImageView) bindings[20]
                , (AppCompatImageView) bindings[25]
                , (AppCompatImageView) bindings[18]
                , (AppCompatImageView) bindings[12]
                , (AppCompatImageView) bindings[4]
                , (ConstraintLayout) bindings[19]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[23]
                , (WhoTextView) bindings[3]
                , (WhoTextView) bindings[7]
                , (WhoTextView) bindings[6]
                , (WhoTextView) bindings[10]
                , (WhoTextView) bindings[5]
                , (WhoTextView) bindings[9]
                , (WhoTextView) bindings[11]
                , (WhoTextView) bindings[22]
                , (View) bindings[13]
                , (View) bindings[24]
                );
        // Clears the tags that mapBindings used to find each bound view.
        this.buttonPurchase.setTag(null);
        this.crazySaleContainer.setTag(null);
        this.discountPercentageTextview.setTag(null);
        this.imageviewOtherPackagesIcon.setTag(null);
        this.imageviewVipBadge.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewCrazySaleEnjoy.setTag(null);
        this.textviewDescription.setTag(null);
        this.textviewNewPrice.setTag(null);
        this.textviewNewPriceButton.setTag(null);
        this.textviewOldPrice.setTag(null);
        this.textviewOldPriceButton.setTag(null);
        this.textviewOtherPackages.setTag(null);
        // Tags the root with this binding so that DataBindingUtil lookups on the root view return
        // it.
        setRootTag(root);
        // listeners
        mCallback164 = new OnClickListener(this, 1);
        // Source ids 1 to 3 are what _internalCallbackOnClick switches on; id 3 is later attached
        // to the icon and id 2 to the text label.
        mCallback166 = new OnClickListener(this, 3);
        mCallback165 = new OnClickListener(this, 2);
        // Sets only 0x4, which passes both the listener block and the value block in
        // executeBindings, so the first pass wires clicks and fills every view even while mModel
        // is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bits already set are replaced by 0x4; because 0x4
                // lies inside the 0x7 mask, no block is skipped.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work; it resets the field to 0 when
            // it runs.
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
            setModel((CrazySaleViewModel) variable);
        }
        else {
            // Any other id is reported back with false and the model is left as it was.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CrazySaleViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings reread model.state, which also moves the
            // StateFlow observation onto the new model's flow.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the model variable changed before the rebind is
        // queued.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, matching the count of 1 passed to the base
        // constructor; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelState((StateFlow<CrazySaleState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(StateFlow<CrazySaleState> ModelState, int fieldId) {
        // fieldId 0 marks a new value from the flow; only then is 0x1 set and true returned, which
        // makes the library request a rebind.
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
        // Takes and clears the flags under one lock, so a change arriving during the bind sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mModel is read once into a local so the whole pass works on one model even if setModel
        // runs at the same time.
        CrazySaleViewModel model = mModel;
        StateFlow<CrazySaleState> modelState = null;
        CrazySaleState dataState = null;
        SpecialOfferData dataSpecialOfferData = null;
        APIPurchaseProductStripe dataSpecialOfferDataPurchaseProductStripe = null;
        Integer dataSpecialOfferDataProductId = null;
        int dataSpecialOfferDataPurchaseProductStripePriceIntValue = 0;
        Integer dataVipBadgeResource = null;
        String dataNewPriceText = null;
        String dataNewPriceButtonText = null;
        String dataOldPriceText = null;
        String dataOldPriceButtonText = null;
        String dataScreenTypeEnjoyText = null;
        String dataDiscountPercent = null;
        CrazySaleScreenType dataScreenType = null;
        boolean dataOldPriceTextJavaLangObjectNull = false;
        boolean dataOldPriceButtonTextJavaLangObjectNull = false;

        // Any of the three bits reloads everything; there are no per-property bits, so one state
        // emission refreshes every bound value.
        if ((dirtyFlags & 0x7L) != 0) {


                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
                // Registers model.state as local field 0, replacing any earlier flow; with a null
                // model the registration is cleared and later state changes are not observed.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


                // A null model leaves dataState null, so every value below stays null or false and
                // the views are bound with those empty values.
                if (modelState != null) {
                    // read model.state.value
                    dataState = modelState.getValue();
                }


                if (dataState != null) {
                    // read model.state.value.newPriceText
                    dataNewPriceText = dataState.getNewPriceText();
                    // read model.state.value.newPriceButtonText
                    dataNewPriceButtonText = dataState.getNewPriceButtonText();
                    // read model.state.value.specialOfferData
                    dataSpecialOfferData = dataState.getSpecialOfferData();
                    // read model.state.value.oldPriceText
                    dataOldPriceText = dataState.getOldPriceText();
                    // read model.state.value.coinAmountText
                    dataScreenTypeEnjoyText = dataState.getCoinAmountText();
                    // read model.state.value.discountPercentageText
                    dataDiscountPercent = dataState.getDiscountPercentageText();
                    // read model.state.value.screenType
                    dataScreenType = dataState.getScreenType();
                    // read model.state.value.vipBadgeResource
                    dataVipBadgeResource = dataState.getVipBadgeResource();
                    // read model.state.value.oldPriceButtonText
                    dataOldPriceButtonText = dataState.getOldPriceButtonText();
                }


                // coinAmount and stripePrice stay null when there is no offer;
                // bindPriceText must handle a null coin amount.
                if (dataSpecialOfferData != null) {
                    // read model.state.value.specialOfferData.stripePrice
                    dataSpecialOfferDataPurchaseProductStripe = dataSpecialOfferData.getStripePrice();
                    // read model.state.value.specialOfferData.coinAmount
                    dataSpecialOfferDataProductId = dataSpecialOfferData.getCoinAmount();
                }


                // read model.state.value.oldPriceText != null
                dataOldPriceTextJavaLangObjectNull = (dataOldPriceText) != (null);


                // read model.state.value.oldPriceButtonText != null
                dataOldPriceButtonTextJavaLangObjectNull = (dataOldPriceButtonText) != (null);


                // read model.state.value.specialOfferData.stripePrice.amount
                dataSpecialOfferDataPurchaseProductStripePriceIntValue = ViewDataBinding.safeUnbox(
                        dataSpecialOfferDataPurchaseProductStripe != null
                                ? dataSpecialOfferDataPurchaseProductStripe.getAmount()
                                : (Integer) null);
        }
        // batch finished

        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            ProfileBindingAdapterKt.bindClickListener(this.buttonPurchase, mCallback164);
            // The two other-packages views get separate callbacks, with ids 3 and 2, but both end
            // in the same navigateToPurchase call.
            ProfileBindingAdapterKt.bindClickListener(this.imageviewOtherPackagesIcon, mCallback166);
            ProfileBindingAdapterKt.bindClickListener(this.textviewOtherPackages, mCallback165);
        }
        // Example: a state emission sets only 0x1, so this block runs but the listener block above
        // is skipped; listeners are attached again only after invalidateAll.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            CrazySaleBindingAdapterKt.applyHalfScreenLayout(this.crazySaleContainer, dataScreenType);
            TextViewBindingAdapter.setText(this.discountPercentageTextview, dataDiscountPercent);
            // A null vipBadgeResource is passed on unchanged, leaving the adapter to decide what
            // an absent resource shows.
            ImageViewBindingAdaptersKt.setImageResource(this.imageviewVipBadge, dataVipBadgeResource);
            CrazySaleBindingAdapterKt.bindEnjoyText(this.textviewCrazySaleEnjoy, dataScreenTypeEnjoyText);
            // When the offer has no stripePrice, safeUnbox turns the null amount into 0, so the
            // description is built with a price of 0 rather than throwing. The same newPriceText
            // also feeds textviewNewPrice below.
            CrazySaleBindingAdapterKt.bindPriceText(this.textviewDescription, dataNewPriceText, dataSpecialOfferDataProductId, dataSpecialOfferDataPurchaseProductStripePriceIntValue);
            TextViewBindingAdapter.setText(this.textviewNewPrice, dataNewPriceText);
            TextViewBindingAdapter.setText(this.textviewNewPriceButton, dataNewPriceButtonText);
            TextViewBindingAdapter.setText(this.textviewOldPrice, dataOldPriceText);
            // The old price views are struck through only when their text is non-null.
            CrazySaleBindingAdapterKt.applyStrikethrough(this.textviewOldPrice, dataOldPriceTextJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.textviewOldPriceButton, dataOldPriceButtonText);
            // Same rule for the button's old price: strikethrough follows whether
            // oldPriceButtonText is non-null, independent of the plain old-price view.
            CrazySaleBindingAdapterKt.applyStrikethrough(this.textviewOldPriceButton, dataOldPriceButtonTextJavaLangObjectNull);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        CrazySaleViewModel model = mModel;
        // Source ids come from the three OnClickListener instances built in the constructor: 1 is
        // buttonPurchase, 2 is textviewOtherPackages and 3 is imageviewOtherPackagesIcon. A click
        // before any model is set does nothing.
        switch (sourceId) {
            case 1: {
                if (model != null) {
                    // Starts the purchase directly, unlike the two other-packages entries, which
                    // only navigate.
                    model.initPurchase();
                }
                break;
            }
            case 2: {
                if (model != null) {
                    model.navigateToPurchase();
                }
                break;
            }
            case 3: {
                if (model != null) {
                    model.navigateToPurchase();
                }
                break;
            }
        }
    }
    // callbacks
    @Nullable
    private final View.OnClickListener mCallback164;
    @Nullable
    private final View.OnClickListener mCallback166;
    @Nullable
    private final View.OnClickListener mCallback165;

    /**
     * Root layout at slot 0; the base class has no public field for it, so this binding keeps it
     * privately.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
}
