/*
 * Concrete binding for the refund dialog: it shows the gift's image and cost and routes the okay
 * button's clicks to the fragment's closeDialog. Setting data or the fragment marks a dirty bit
 * and requests a rebind. executeBindings refreshes the gift views when the data bit or the
 * full-refresh bit is set, and attaches the click listener only on a full refresh. The click
 * listener holds this binding and a source id and calls back into _internalCallbackOnClick, which
 * reads the fragment current at click time.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class FragmentPrivateStreamRefundDialogBindingImpl extends FragmentPrivateStreamRefundDialogBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the four views without expressions are looked up by id, in slots 4 to 7. Slots 0 to
        // 3 are the tagged container, gift image, cost text and okay button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_refund, 4);
        sViewsWithIds.put(R.id.tv_header, 5);
        sViewsWithIds.put(R.id.tv_message_body, 6);
        sViewsWithIds.put(R.id.iv_coin, 7);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mOkayButtonClickListener;

    /**
     * mapBindings fills 8 slots, indices 0 to 7.
     */
    public FragmentPrivateStreamRefundDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPrivateStreamRefundDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: neither variable is watched as an observable, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            );
        this.btnOkay.setTag(null);
        this.containerOuter.setTag(null);
        this.ivGift.setTag(null);
        this.tvGiftCost.setTag(null);
        setRootTag(root);
        // listeners
        mOkayButtonClickListener = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so the first pass binds the data and attaches the click
        // listener created above.
        invalidateAll();
    }

    /**
     * Replaces all flags with 0x4, the bit contained in both masks tested in executeBindings (0x6
     * and 0x4).
     */
    @Override
    public void invalidateAll() {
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

    /**
     * Variable id 6 is the fragment and id 3 the gift data; any other id returns false without
     * changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setFragment((com.lordavex.who.stream.fragments.refund.PrivateStreamRefundDialogFragment) variable);
        }
        else if (3 == variableId) {
            setData((com.lordavex.who.api.APIGift) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1, which no mask in executeBindings tests, so changing the fragment alone updates
     * no view; the new fragment is used at the next click.
     */
    @Override
    public void setFragment(@Nullable com.lordavex.who.stream.fragments.refund.PrivateStreamRefundDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2 so the next pass reloads the gift image and cost.
     */
    @Override
    public void setData(@Nullable com.lordavex.who.api.APIGift Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after only setData, dirtyFlags is 0x2. Then 0x2 & 0x6 is nonzero, so the image and
     * cost are rebound, while 0x2 & 0x4 is 0, so the click listener is not set again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataImageUrl = null;
        int dataCost = 0;
        com.lordavex.who.api.APIGift data = mData;

        if ((dirtyFlags & 0x6L) != 0) {



                // Takes the gift's image field as the URL, plus its cost. With null data the URL
                // stays null and the cost 0, and both are still passed to the adapters below.
                if (data != null) {
                    // read data.imageUrl
                    dataImageUrl = data.image;
                    // read data.cost
                    dataCost = data.cost;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnOkay.setOnClickListener(mOkayButtonClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt.setImageUrlIfEnabled(this.ivGift, dataImageUrl, null);
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setNumberText(this.tvGiftCost, dataCost);
        }
    }
    /**
     * Entry point for the click listener. Its sourceId is 1 for the okay button, the only listener
     * here, so the id is not checked. The fragment is copied to a local once, and a click with no
     * fragment set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.lordavex.who.stream.fragments.refund.PrivateStreamRefundDialogFragment fragment = mFragment;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.closeDialog();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
