/*
 * Binds one blocked-user row. The constructor locates the row's views and two included badge
 * layouts, and executeBindings copies the current BlockedUsersUiModel's avatar URLs, name, VIP
 * state, and country name and flag onto them. setModel, invalidateAll and changes reported by the
 * two badge bindings each set a bit in mDirtyFlags and ask for a rebind. executeBindings then
 * reads and clears those bits under the object lock and decides what to refresh. Bits 0x4 (model)
 * and 0x8 (full invalidate) rerun the row's own bindings, while bits 0x1 and 0x2 come from the
 * badges, whose bindings run at the end of every pass.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class ListitemBlockedUserBindingImpl extends ListitemBlockedUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Describes the included layouts for the 10 binding slots: the view in slot 4 holds the
        // reseller and agency badge layouts, whose bindings land in slots 8 and 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(4
            , new String[] {"layout_reseller_badge", "layout_agency_badge"}
            , new int[] {8, 9}
            , new int[] {R.layout.layout_reseller_badge, R.layout.layout_agency_badge});
        // Null means no extra views are collected by id alone; only tagged views and the two
        // includes fill the slots.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout innerContainer;

    public ListitemBlockedUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 10-slot array whose indices the
        // private constructor then casts to the view and badge types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListitemBlockedUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed here is the count of observed local fields, ids 0 and 1, which match the
        // two cases handled in onFieldChange.
        super(bindingComponent, root, 2
            , (com.lordavex.who.databinding.LayoutAgencyBadgeBinding) bindings[9]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lordavex.who.databinding.LayoutResellerBadgeBinding) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        // Links the agency badge binding to this one as its container, so its field changes can be
        // reported to onFieldChange.
        setContainedBinding(this.agencyBadge);
        // Clears the tag mapBindings used to find this view, now that the reference is held in a
        // field.
        this.circularProfilePicture.setTag(null);
        this.imageviewPopularUserCountry.setTag(null);
        this.linearlayoutCountry.setTag(null);
        this.mainContent.setTag(null);
        // innerContainer is kept only by this class because the base constructor takes no
        // parameter for slot 4; it is the view holding both included badges.
        this.innerContainer = (android.widget.LinearLayout) bindings[4];
        this.innerContainer.setTag(null);
        setContainedBinding(this.resellerBadge);
        this.textviewPopularUserCountry.setTag(null);
        this.usernameTextview.setTag(null);
        this.vipStateBadgeImage.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up again from it.
        setRootTag(root);
        // Forces a first full pass: invalidateAll sets bit 0x8, which executeBindings treats the
        // same as a model change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced by 0x8; since 0x8 lies
                // inside the 0xc mask, every row view is rebound on the next pass.
                mDirtyFlags = 0x8L;
        }
        // The badges are invalidated separately because their dirty state lives in their own
        // bindings, not in mDirtyFlags.
        resellerBadge.invalidateAll();
        agencyBadge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either included badge counts as pending for the whole row, even when
        // this row's own flags are clear.
        if (resellerBadge.hasPendingBindings()) {
            return true;
        }
        if (agencyBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 17 is the only one accepted; any other id leaves the binding unchanged and
        // returns false, so the caller knows it was not set.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.blockedusers.BlockedUsersUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.blockedusers.BlockedUsersUiModel Model) {
        // The field is written before the flag is set, so the rebind requested below reads this
        // model. Null is allowed and leads executeBindings to push null URLs and texts and false
        // visibilities.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down keeps the two included badge bindings observing against the same
        // lifecycle as the row.
        resellerBadge.setLifecycleOwner(lifecycleOwner);
        agencyBadge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the reseller badge and 1 the agency badge; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeResellerBadge((com.lordavex.who.databinding.LayoutResellerBadgeBinding) object, fieldId);
            case 1 :
                return onChangeAgencyBadge((com.lordavex.who.databinding.LayoutAgencyBadgeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResellerBadge(com.lordavex.who.databinding.LayoutResellerBadgeBinding ResellerBadge, int fieldId) {
        // Only field id 0 marks the row dirty; other field ids return false and request nothing.
        // Bit 0x1 lies outside the 0xc mask, so it does not refresh the row's own views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgencyBadge(com.lordavex.who.databinding.LayoutAgencyBadgeBinding AgencyBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 likewise leaves the row's own views alone; only the nested
                    // executeBindingsOn call at the end of the pass acts on it.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change arriving during this pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.ui.blockedusers.BlockedUsersUiModel model = mModel;
        java.lang.String ppThumbnailUrl = null;
        com.lordavex.who.stream.model.APIVIPState vipState = null;
        com.lordavex.who.stream.model.UserPublic userPublic = null;
        com.lordavex.who.stream.model.UserPrivate userPrivate = null;
        boolean modelUserUserCountryFlagEmpty = false;
        boolean modelUserUserCountryIsNull = false;
        java.lang.String modelUserUserCountryFlag = null;
        java.lang.String redactedName = null;
        java.lang.String ppImageUrl = null;
        java.lang.String modelUserUserCountryName = null;
        com.lordavex.who.api.APICountryData modelUserUserCountry = null;
        com.lordavex.who.stream.model.APIUser user = null;

        // 0xc combines the model bit 0x4 and the invalidate bit 0x8; a badge-only change skips
        // straight to the nested executeBindingsOn calls.
        if ((dirtyFlags & 0xcL) != 0) {



                // Each read is guarded by a null check on its parent, so a null model, user,
                // userPrivate, userPublic or country leaves every later value at null or false.
                if (model != null) {
                    // read model.user
                    user = model.getUser();
                }


                if (user != null) {
                    // read user.vipState
                    vipState = user.getVipState();
                    // read user.userPrivate
                    userPrivate = user.getUserPrivate();
                    // read user.userPublic
                    userPublic = user.getUserPublic();
                }
                if (userPrivate != null) {
                    // read userPrivate.ppThumbnailUrl
                    ppThumbnailUrl = userPrivate.getPpThumbnailUrl();
                    // read userPrivate.country
                    modelUserUserCountry = userPrivate.getCountry();
                    // read userPrivate.ppImageUrl
                    ppImageUrl = userPrivate.getPpImageUrl();
                }
                if (userPublic != null) {
                    // read userPublic.redactedName
                    redactedName = userPublic.getRedactedName();
                }


                // After this block, modelUserUserCountryIsNull is true when a country object
                // exists, and modelUserUserCountryFlagEmpty is true when its flag string is
                // non-null. Example: a country with a name and a null flag gives true and false,
                // so setVisibleIf gets true for the country row while setVisible gets false for
                // the flag image.
                if (modelUserUserCountry != null) {
                    // read model.user.userPrivate.country.flag
                    modelUserUserCountryFlag = modelUserUserCountry.getFlag();
                    // read model.user.userPrivate.country.name
                    modelUserUserCountryName = modelUserUserCountry.getName();
                }


                // read !(model.user.userPrivate.country == null)
                modelUserUserCountryIsNull = !(modelUserUserCountry == null);
                // read !(model.user.userPrivate.country.flag == null)
                modelUserUserCountryFlagEmpty = !(modelUserUserCountryFlag == null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both the full image URL and the thumbnail URL are handed over; which one is shown is
            // left to bindProfilePicture.
            com.lordavex.who.domain.bindingadapters.custom.CircularProfilePictureBindingAdaptersKt.bindProfilePicture(this.circularProfilePicture, ppImageUrl, ppThumbnailUrl, null);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.imageviewPopularUserCountry, modelUserUserCountryFlagEmpty);
            // The flag string goes to the image adapter in the same pass that decides the flag
            // view's visibility, so the two stay consistent.
            com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt.setImageUrlIfEnabled(this.imageviewPopularUserCountry, modelUserUserCountryFlag, null);
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.linearlayoutCountry, modelUserUserCountryIsNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewPopularUserCountry, modelUserUserCountryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameTextview, redactedName);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.setVipBadge(this.vipStateBadgeImage, vipState);
        }
        // The included badges are run on every pass whatever bits were set; their own dirty flags
        // decide whether they do any work.
        executeBindingsOn(resellerBadge);
        executeBindingsOn(agencyBadge);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
