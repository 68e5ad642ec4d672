/*
 * Fills an announcement message row: the message time goes to hourTextview and the message text to
 * textMessage. The banner, the continue button and the inner container are only exposed as
 * handles. Construction maps six view slots, hands them to the base class, clears the tags and
 * schedules a first pass. setData marks bit 0x1 and invalidateAll sets bit 0x2, both requesting a
 * rebind. executeBindings consumes both bits under the object's lock before reading the message.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class ListitemMessageTypeAnnouncementBindingImpl extends ListitemMessageTypeAnnouncementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are placed by id into fixed slots 3 to
        // 5, after the tagged slots 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 3);
        sViewsWithIds.put(R.id.announcement_banner_view, 4);
        sViewsWithIds.put(R.id.linearlayout_continue_button, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListitemMessageTypeAnnouncementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: three tagged views plus the three id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListitemMessageTypeAnnouncementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.BannerView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            );
        // Only the three tagged views carry tags to clear; the id-only views are left alone.
        this.hourTextview.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textMessage.setTag(null);
        View view = root;
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 3 is accepted, and the cast throws if another type is passed for that id.
        if (3 == variableId) {
            setData((com.lordavex.who.api.message.APIBaseConversationMessage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.lordavex.who.api.message.APIBaseConversationMessage Data) {
        this.mData = Data;
        synchronized(this) {
            // ORing keeps a pending 0x2 bit, so an invalidate and a set before one pass still need
            // only that pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared together under the lock, so a setData during the pass leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.api.message.APIBaseConversationMessage data = mData;
        java.lang.String dataDataMessageText = null;
        java.util.Date dataTimestampDate = null;
        com.lordavex.who.api.message.APIConversationData dataData = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null message leaves both the date and the text null.
                if (data != null) {
                    // read data.timestampDate
                    dataTimestampDate = data.getTimestampDate();
                    // read data.data
                    dataData = data.getApiConversationData();
                }


                // The text needs the nested conversation data. When that object is null the text
                // stays null, even though the date was read.
                if (dataData != null) {
                    // read data.data.messageText
                    dataDataMessageText = dataData.getMessageText();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are written together whenever either dirty bit is set.
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setDate(this.hourTextview, dataTimestampDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMessage, dataDataMessageText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
