/*
 * Binds one call-history row from a CallHistoryUiModel. The model's call detail, message
 * availability, block status and user drive the avatar, name, call icon, description and time, and
 * decide whether the message and private-call buttons are visible. setModel (directly or through
 * setVariable) and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears those bits under the object lock before pushing values to the views.
 * Nothing inside the row is observed, so no other change leads to a rebind.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class ListitemCallHistoryBindingImpl extends ListitemCallHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts here; the four views registered below are found by id only and held
        // in slots 8 to 11.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vipStateBadgeImage, 8);
        sViewsWithIds.put(R.id.conversation_info, 9);
        sViewsWithIds.put(R.id.tv_item_dash, 10);
        sViewsWithIds.put(R.id.divider, 11);
    }

    public ListitemCallHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Of the 12 slots, 0 to 7 hold the tagged views and 8 to 11 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListitemCallHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.lordavex.who.customviews.callbutton.PrivateCallButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            );
        // Only the eight tagged views have their tags cleared; the id-only views in slots 8 to 11
        // are not touched here.
        this.buttonMessage.setTag(null);
        this.buttonPrivateCall.setTag(null);
        this.callHistoryItemRoot.setTag(null);
        this.circularProfilePicture.setTag(null);
        this.ivCallType.setTag(null);
        this.tvCallHistoryInfo.setTag(null);
        this.tvItemName.setTag(null);
        this.tvItemTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidate; together with the model bit 0x1 it forms the
                // 0x3 mask that executeBindings checks.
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
        // Variable id 17 is the only one accepted; any other id returns false and changes nothing.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.main.callhistory.model.CallHistoryUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.main.callhistory.model.CallHistoryUiModel Model) {
        // The model is stored before bit 0x1 is set, so the requested rebind reads this value;
        // null is accepted.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets a setModel arriving mid-pass set a new bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.ui.main.callhistory.model.CallHistoryUiModel model = mModel;
        java.lang.Boolean blockStatus = null;
        boolean showMesssageButton = false;
        com.lordavex.who.model.response.callhistory.APICallDetail callDetail = null;
        com.lordavex.who.api.APIUserProfile user = null;
        java.lang.String userNameLocal = null;
        long modelCallDetailEventTime = 0;
        java.lang.Boolean messageAvailability = null;
        java.lang.String userAvatarHQ = null;
        boolean safeUnboxModelBlockStatusBoolean = false;
        java.lang.String userAvatarThumbnail = null;
        boolean safeUnboxModelBlockStatusBooleanModelMessageAvailability = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // Null-guarded reads: a null model leaves callDetail and user null, both Booleans
                // null and the event time 0, and these defaults are what reach the adapters.
                if (model != null) {
                    // read model.callDetail
                    callDetail = model.getCallDetail();
                    // read model.messageAvailability
                    messageAvailability = model.getMessageAvailability();
                    // read model.blockStatus
                    blockStatus = model.getBlockStatus();
                    // read model.user
                    user = model.getUser();
                }


                if (callDetail != null) {
                    // read model.callDetail.eventTime
                    modelCallDetailEventTime = callDetail.getEventTime();
                }
                // read safeUnbox(model.messageAvailability)
                showMesssageButton = androidx.databinding.ViewDataBinding.safeUnbox(messageAvailability);
                // read safeUnbox(model.blockStatus)
                safeUnboxModelBlockStatusBoolean = androidx.databinding.ViewDataBinding.safeUnbox(blockStatus);
            if((dirtyFlags & 0x3L) != 0) {
                if(showMesssageButton) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                if (user != null) {
                    // read model.user.username
                    userNameLocal = user.getName();
                    // read model.user.avatarThumbnail
                    userAvatarThumbnail = user.getPpThumbnailUrl();
                    // read model.user.avatarHQ
                    userAvatarHQ = user.getPpImageUrl();
                }

            // read (safeUnbox(model.blockStatus)) ? (false) : (true)
            safeUnboxModelBlockStatusBooleanModelMessageAvailability = ((safeUnboxModelBlockStatusBoolean) ? (false) : (true));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The message button gets true only when messageAvailability is true and blockStatus
            // is not true; the call button gets true whenever blockStatus is not true. Example:
            // availability true with blockStatus null gives true and true; blockStatus true gives
            // false and false whatever the availability.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.buttonMessage, (showMesssageButton) ? (safeUnboxModelBlockStatusBooleanModelMessageAvailability) : (false));
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.buttonPrivateCall, safeUnboxModelBlockStatusBooleanModelMessageAvailability);
            // Both avatar URLs are handed over; which one is shown is left to bindProfilePicture.
            com.lordavex.who.domain.bindingadapters.custom.CircularProfilePictureBindingAdaptersKt.bindProfilePicture(this.circularProfilePicture, userAvatarHQ, userAvatarThumbnail, null);
            // callDetail may be null here when the model or its call detail is missing, and in
            // that case bindTimestamp receives an event time of 0.
            com.lordavex.who.ui.main.callhistory.adapter.CallHistoryItemBindingAdapterKt.bindCallIcon(this.ivCallType, callDetail);
            com.lordavex.who.ui.main.callhistory.adapter.CallHistoryItemBindingAdapterKt.bindCallDescription(this.tvCallHistoryInfo, callDetail);
            com.lordavex.who.ui.main.favorites.viewholder.FavoriteUserCardBindingAdapterKt.setOptionalText(this.tvItemName, userNameLocal);
            com.lordavex.who.ui.main.callhistory.adapter.CallHistoryItemBindingAdapterKt.bindTimestamp(this.tvItemTime, modelCallDetailEventTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
