/*
 * Concrete binding for the inbox user row, copying fields of a ConversationUiModel into the row's
 * views and driving two included badge bindings. Bits in mDirtyFlags record what changed: 0x1
 * reseller badge, 0x2 agency badge, 0x4 item set, 0x8 full invalidation. setItem marks 0x4 and
 * requests a rebind. executeBindings snapshots and clears the flags under the lock, reads the
 * item, its user and that user's private profile with null checks, and pushes the values through
 * binding adapters when 0x4 or 0x8 is set. It then runs the two badge bindings. Invalidation,
 * pending checks and the lifecycle owner are forwarded to both badges.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListitemInboxUserBindingImpl extends ListitemInboxUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Fourteen slots in all. The view in slot 7 holds two included layouts, which go into
        // slots 11 and 12, with names and layout resources given in the same order.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(7, 
            new String[] {"layout_reseller_badge", "layout_agency_badge"},
            new int[] {11, 12},
            new int[] { com.lordavex.who.R.layout.layout_reseller_badge,
                            com.lordavex.who.R.layout.layout_agency_badge});
        // Only the pinned icon is found by id, in slot 13. mapBindings fills the other slots from
        // the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.pinned_message_imageview, 13);
    }
    /**
     * Container of the two included badges in slot 7. It is kept here only so its tag can be
     * cleared and is not exposed by the base class.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView7;

    /**
     * All bits set at start, so the binding counts as pending before its first pass.
     */
    private long mDirtyFlags = -1L;

    public ListitemInboxUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ListitemInboxUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields are the two badge bindings, handled as ids 0 and 1 in onFieldChange.
        // Slot order: 12 agency badge, 1 checkbox, 2 picture, 9 coins, 0 root, 8 message, 6 time,
        // 13 pinned icon, 11 reseller badge, 3 name, 5 verified icon, 10 unseen indicator, 4 VIP
        // badge.
        super(bindingComponent, root, 2
                , (com.lordavex.who.databinding.LayoutAgencyBadgeBinding) bindings[12]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
                , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[2]
                , (com.lordavex.who.customviews.WhoTextView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.lordavex.who.customviews.WhoTextView) bindings[8]
                , (com.lordavex.who.customviews.WhoTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (com.lordavex.who.databinding.LayoutResellerBadgeBinding) bindings[11]
                , (com.lordavex.who.customviews.WhoTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (android.view.View) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        );
        // Registers the included agency badge binding as contained by this binding.
        setContainedBinding(this.agencyBadge);
        this.cbMessageSelection.setTag(null);
        this.circularProfilePicture.setTag(null);
        this.coinTextview.setTag(null);
        this.mainContent.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[7];
        this.mboundView7.setTag(null);
        this.messageTextview.setTag(null);
        this.messageTimeTextview.setTag(null);
        setContainedBinding(this.resellerBadge);
        this.usernameTextview.setTag(null);
        this.verifiedImageview.setTag(null);
        this.viewMessageIndicator.setTag(null);
        this.vipStateBadgeImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x8. That bit passes the 0xc mask in executeBindings,
            // so every item view rebinds even when no new item was set. Bits 0x1 and 0x2 are never
            // tested there.
            mDirtyFlags = 0x8L;
        }
        // The badges are invalidated on their own because this binding's flags do not cover their
        // views.
        resellerBadge.invalidateAll();
        agencyBadge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any flag set, or if either badge binding still has work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (resellerBadge.hasPendingBindings()) {
            return true;
        }
        if (agencyBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 is the item's variable id, the same id used in notifyPropertyChanged. Any other id
        // returns false, so the caller can see the variable was not applied.
        if (14 == variableId) {
            setItem((com.lordavex.who.ui.main.inbox.model.ConversationUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.lordavex.who.ui.main.inbox.model.ConversationUiModel Item) {
        // The field is written before the flag, so the pass that the flag triggers reads the new
        // item.
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any other pending bits while adding the item bit 0x4.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to both included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        resellerBadge.setLifecycleOwner(lifecycleOwner);
        agencyBadge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks the framework for a rebind. Ids other than 0 and 1 are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeResellerBadge((com.lordavex.who.databinding.LayoutResellerBadgeBinding) object, fieldId);
            case 1 :
                return onChangeAgencyBadge((com.lordavex.who.databinding.LayoutAgencyBadgeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResellerBadge(com.lordavex.who.databinding.LayoutResellerBadgeBinding ResellerBadge, int fieldId) {
        // Only a whole-binding change (BR._all) of the reseller badge sets 0x1 and requests a
        // rebind. Other field ids return false.
        if (fieldId == com.lordavex.who.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgencyBadge(com.lordavex.who.databinding.LayoutAgencyBadgeBinding AgencyBadge, int fieldId) {
        // Same rule for the agency badge, using bit 0x2.
        if (fieldId == com.lordavex.who.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock. A setItem that runs during the pass sets
            // its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean itemIsSelected = false;
        // item.getUser().getPrivate().getViewType()
        com.lordavex.who.stream.model.APIVIPState itemUserPrivateViewType = null;
        boolean itemIsVerified = false;
        // item
        com.lordavex.who.ui.main.inbox.model.ConversationUiModel item = mItem;
        // item.isSeen()
        boolean itemIsUnseen = false;
        // item.getUser().getPrivate()
        com.lordavex.who.stream.model.UserPrivate itemUserPrivate = null;
        // item.getUser()
        com.lordavex.who.stream.model.APIUser itemUser = null;
        // item.getUser().getPrivate().getPictureUrl()
        java.lang.String itemUserPrivatePictureUrl = null;
        // Stays null when there is no item, and setSentCoins receives that null as is.
        java.lang.Integer itemCoins = null;
        // item.getUser().getPrivate().getThumbnailUrl()
        java.lang.String itemUserPrivateThumbnailUrl = null;
        // item.getUser().getPrivate().getNick()
        java.lang.String itemUserPrivateNick = null;
        // !item.isSeen()
        boolean itemUnseen = false;
        // item.getUpdatedAt()
        java.util.Date itemUpdatedAt = null;
        // Holds item.getUpdatedAt().getTime() in milliseconds, or 0 when the item or its date is
        // null.
        long javaLangStringLength = 0L;
        // item.getLastMessageText()
        java.lang.String itemLastMessage = null;

        // 0xc is 0x4 or 0x8. Values are read only after a new item or a full invalidation. A
        // badge-only change skips straight to the nested passes.
        if ((dirtyFlags & 0xcL) != 0) {



                // A null item leaves every default in place. For example, itemIsUnseen stays
                // false, so itemUnseen becomes true and the row shows bold text and the unseen
                // indicator with empty values.
                if (item != null) {
                    // read item.isSelected()
                    itemIsSelected = item.isSelected();
                    // read item.getCoins()
                    itemCoins = item.getCoins();
                    // read item.isSeen()
                    itemIsUnseen = item.isSeen();
                    // read item.getUser()
                    itemUser = item.getUser();
                    // read item.getLastMessageText()
                    itemLastMessage = item.getLastMessageText();
                    // read item.getUpdatedAt()
                    itemUpdatedAt = item.getUpdatedAt();
                }


                if (itemUser != null) {
                    // read item.getUser().getPrivate()
                    itemUserPrivate = itemUser.getUserPrivate();
                }


                // read !item.isSeen()
                itemUnseen = !(itemIsUnseen);


            if((dirtyFlags & 0xcL) != 0) {

                    if (itemUpdatedAt != null) {
                        // read item.getUpdatedAt().getTime()
                        javaLangStringLength = itemUpdatedAt.getTime();
                    }


                // A null user or null private profile leaves the VIP state, URLs and name null and
                // verified false, so the verified icon is hidden and the name text is null.
                if (itemUserPrivate != null) {
                    // read item.getUser().getPrivate().getViewType()
                    itemUserPrivateViewType = itemUserPrivate.getVipState();
                    // read item.getUser().getPrivate().getPictureUrl()
                    itemUserPrivatePictureUrl = itemUserPrivate.getPpImageUrl();
                    // read item.getUser().getPrivate().isVerified()
                    itemIsVerified = itemUserPrivate.isVerified();
                    // read item.getUser().getPrivate().getThumbnailUrl()
                    itemUserPrivateThumbnailUrl = itemUserPrivate.getPpThumbnailUrl();
                    // read item.getUser().getPrivate().getNick()
                    itemUserPrivateNick = itemUserPrivate.getName();
                }
            }
        }

        // The adapters run only under the same 0x4 or 0x8 condition as the reads above.
        if ((dirtyFlags & 0xcL) != 0) {

            // Selection drives both the checkbox and the row background set just below.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbMessageSelection, itemIsSelected);
            com.lordavex.who.domain.bindingadapters.custom.CircularProfilePictureBindingAdaptersKt.bindProfilePicture(this.circularProfilePicture, itemUserPrivateThumbnailUrl, itemUserPrivatePictureUrl, false);
            com.lordavex.who.ui.main.inbox.adapter.InboxUserBindingAdapterKt.setSentCoins(this.coinTextview, itemCoins);
            com.lordavex.who.ui.main.inbox.adapter.InboxUserBindingAdapterKt.setSelectedBackground(this.mainContent, itemIsSelected);
            // An unseen conversation gets a bold last message and a visible indicator view.
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setBold(this.messageTextview, itemUnseen);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTextview, itemLastMessage);
            // Receives milliseconds since the epoch, or 0 when no date was read.
            com.lordavex.who.ui.main.inbox.adapter.InboxUserBindingAdapterKt.setMessageTimestamp(this.messageTimeTextview, javaLangStringLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameTextview, itemUserPrivateNick);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.verifiedImageview, itemIsVerified);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.viewMessageIndicator, itemUnseen);
            com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt.setVipState(this.vipStateBadgeImage, itemUserPrivateViewType);
        }
        // Each included badge binding is asked to run its own bindings on every pass, whichever
        // bits were set.
        executeBindingsOn(resellerBadge);
        executeBindingsOn(agencyBadge);
    }
}
