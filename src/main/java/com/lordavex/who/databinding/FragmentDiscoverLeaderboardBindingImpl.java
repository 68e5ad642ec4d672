/*
 * Sets the visibility of the leaderboard screen's progress bar and its two cards from three
 * LiveData values of a DiscoverLeaderboardViewModel: leader users, progress and adapter items.
 * setModel, invalidateAll and the observers registered as local fields 0 to 2 each set a bit in
 * mDirtyFlags and request a rebind. executeBindings reads and clears those bits, re-reads only the
 * values the set bits touch and updates only the views those values feed. The progress bar follows
 * the progress flag, and each card shows only when its list is non-empty and loading has finished.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentDiscoverLeaderboardBindingImpl extends FragmentDiscoverLeaderboardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 7, the two tab layouts and the two lists, are found by id. Slots 0 to 3 are
        // the scroll view, the progress bar and the two cards, whose tags the constructor clears.
        sViewsWithIds.put(R.id.tab_layout_interval, 4);
        sViewsWithIds.put(R.id.tab_layout_sections, 5);
        sViewsWithIds.put(R.id.rv_leaders, 6);
        sViewsWithIds.put(R.id.rv_leaderboard_users, 7);
    }

    public FragmentDiscoverLeaderboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of binding slots, indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoverLeaderboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observed fields: 0 for leader users, 1 for progress and 2 for adapter items,
        // matching the updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.lordavex.who.customviews.roundedtablayout.RoundedTabLayout) bindings[4]
            , (com.lordavex.who.ui.discover.DiscoverTabLayout) bindings[5]
            );
        this.cvLeaderboardUsers.setTag(null);
        this.cvLeaders.setTag(null);
        this.nestedScrollView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone triggers a full pass, because it lies inside every mask that
                // executeBindings tests: 0x1f, 0x1b, 0x1e and 0x1a.
                mDirtyFlags = 0x10L;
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
        // Only id 17 is accepted, the same id setModel passes to notifyPropertyChanged, and any
        // other id returns false.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.discover.leaderboard.DiscoverLeaderboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.discover.leaderboard.DiscoverLeaderboardViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 also lies in every mask, so a new model re-reads all three LiveData values
            // and refreshes every view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration. The handlers map 0 to bit
        // 0x1, 1 to 0x2 and 2 to 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLeaderUsers((androidx.lifecycle.LiveData<java.util.List<com.lordavex.who.model.response.leaderboard.LeaderboardAdapterItem>>) object, fieldId);
            case 1 :
                return onChangeModelProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelAdapterItems((androidx.lifecycle.LiveData<java.util.List<com.lordavex.who.model.response.leaderboard.LeaderboardUserUiModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelLeaderUsers(androidx.lifecycle.LiveData<java.util.List<com.lordavex.who.model.response.leaderboard.LeaderboardAdapterItem>> ModelLeaderUsers, int fieldId) {
        // In all three handlers only fieldId 0 counts as a change; any other fieldId returns false
        // without setting a bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAdapterItems(androidx.lifecycle.LiveData<java.util.List<com.lordavex.who.model.response.leaderboard.LeaderboardUserUiModel>> ModelAdapterItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change arriving during the pass
            // sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.lordavex.who.model.response.leaderboard.LeaderboardAdapterItem>> modelLeaderUsers = null;
        com.lordavex.who.ui.discover.leaderboard.DiscoverLeaderboardViewModel model = mModel;
        java.util.List<com.lordavex.who.model.response.leaderboard.LeaderboardUserUiModel> adapterItemsValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> progress = null;
        androidx.lifecycle.LiveData<java.util.List<com.lordavex.who.model.response.leaderboard.LeaderboardUserUiModel>> adapterItems = null;
        java.util.List<com.lordavex.who.model.response.leaderboard.LeaderboardAdapterItem> modelLeaderUsersValue = null;
        java.lang.Boolean progressValue = null;
        boolean hasLeaderUsers = false;
        boolean inProgress = false;
        boolean notInProgress = false;
        boolean showLeaders = false;
        boolean showLeaderboardUsers = false;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Leader users are re-read for 0x1b, which covers their own bit, progress, model and
            // full refresh. Progress is part of this mask because showLeaders depends on it.
            if ((dirtyFlags & 0x1bL) != 0) {

                if (model != null) {
                    // read model.leaderUsers
                    modelLeaderUsers = model.getLeaderUsers();
                }
                updateLiveDataRegistration(0, modelLeaderUsers);


                // A null list counts as size 0, so hasLeaderUsers is false, while a list of 3
                // makes it true.
                if (modelLeaderUsers != null) {
                    // read model.leaderUsers.getValue()
                    modelLeaderUsersValue = modelLeaderUsers.getValue();
                }


                // read ((model.leaderUsers.getValue()) != (null) ? (model.leaderUsers.getValue().size()) : (0)) > 0
                hasLeaderUsers = ((modelLeaderUsersValue != null) ? (modelLeaderUsersValue.size()) : (0)) > 0;
            }


                // Progress is read whenever any bit is set, since all three visibilities depend on
                // it.
                if (model != null) {
                    // read model.progress
                    progress = model.getProgress();
                }
                updateLiveDataRegistration(1, progress);


                if (progress != null) {
                    // read model.progress.getValue()
                    progressValue = progress.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.progress.getValue())
                inProgress = androidx.databinding.ViewDataBinding.safeUnbox(progressValue);
                // safeUnbox turns a null progress value into false, so having no value yet counts
                // as not loading and both cards may show.
                notInProgress = !inProgress;


                // leaders are shown only when there are some and loading has finished
                showLeaders = ((dirtyFlags & 0x1bL) != 0) ? (hasLeaderUsers & notInProgress) : false;

            // Adapter items are re-read for 0x1e, which covers their own bit, progress, model and
            // full refresh, but not a change to leader users.
            if ((dirtyFlags & 0x1eL) != 0) {


                    if (model != null) {
                        // read model.adapterItems
                        adapterItems = model.getAdapterItems();
                    }
                    updateLiveDataRegistration(2, adapterItems);


                    if (adapterItems != null) {
                        // read model.adapterItems.getValue()
                        adapterItemsValue = adapterItems.getValue();
                    }


                    // read ((model.adapterItems.getValue()) != (null) ? (model.adapterItems.getValue().size()) : (0)) > 0
                    if (((adapterItemsValue != null) ? (adapterItemsValue.size()) : (0)) > 0) {
                        showLeaderboardUsers = true;
                    }
                    // Example: 5 items while progress is true gives true and then false, so the
                    // card stays hidden until loading ends.
                    showLeaderboardUsers &= notInProgress;
            }
        }
        // batch finished

        if ((dirtyFlags & 0x1eL) != 0) {

            // Example: a change to leader users sets only 0x1, which lies outside both 0x1e and
            // 0x1a. Only cvLeaders is updated, so cvLeaderboardUsers keeps its state even though
            // showLeaderboardUsers was left false.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.cvLeaderboardUsers, showLeaderboardUsers);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.cvLeaders, showLeaders);
        }
        // 0x1a leaves out both list bits, so the progress bar is updated only on a progress, model
        // or full-refresh change.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.progressBar, inProgress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.leaderUsers
        flag 1 (0x2L): model.progress
        flag 2 (0x4L): model.adapterItems
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
