/*
 * Concrete binding that keeps three observable booleans in step with four views of the discover
 * popular-user list. A setter, or a change notification from an observed boolean, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings then reads and clears the bits under the
 * object lock and updates only the views whose inputs changed. Bit 0 follows main progress and
 * drives both the pager and the main progress bar, bit 1 drives the country selection container,
 * bit 2 drives the pagination progress bar, and bit 3 is the full-rebind bit that invalidateAll
 * sets.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class LayoutDiscoverPopularUserListBindingImpl extends LayoutDiscoverPopularUserListBinding {

    /**
     * This layout has no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no bound
     * expression. Slots 0 to 4 are found from tags on the bound views, and the constructor clears
     * those tags afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.discover_tab_layout_sections, 5);
        sViewsWithIds.put(R.id.country_code_picker, 6);
        sViewsWithIds.put(R.id.text_view_country_name, 7);
        sViewsWithIds.put(R.id.text_view_country_count, 8);
        sViewsWithIds.put(R.id.tvChange, 9);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 10);
        sViewsWithIds.put(R.id.refresh_button, 11);
        sViewsWithIds.put(R.id.empty_list_age_filter_warning, 12);
        sViewsWithIds.put(R.id.sad_image_view, 13);
        sViewsWithIds.put(R.id.feed_seen_all_header, 14);
        sViewsWithIds.put(R.id.determine_age_range_button, 15);
    }
    /**
     * Root ConstraintLayout of the layout. It has no public field and is kept so its tag can be
     * cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutDiscoverPopularUserListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: the root, four bound views and the eleven id-only views in the
        // table above (slots 0 to 15).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutDiscoverPopularUserListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching registration indices 0 to 2 in the three
        // setters. Each cast takes the slot that the id table or the layout tags gave that view;
        // for example, slot 6 is the country code picker.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.hbb20.CountryCodePicker) bindings[6]
            , (com.lordavex.who.customviews.WhoButton) bindings[15]
            , (com.lordavex.who.ui.discover.DiscoverTabLayout) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (com.lordavex.who.customviews.WhoTextView) bindings[14]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (com.lordavex.who.customviews.RefreshButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            );
        // Clears the tags that mapBindings read to find these views.
        this.containerCountrySelection.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.popularUserListPager.setTag(null);
        this.progressBarMain.setTag(null);
        this.progressBarPagination.setTag(null);
        // Tags the root with this binding, so a later bind call on the same view returns this
        // binding instead of creating another.
        setRootTag(root);
        // Starts with every view marked for binding, so the first executeBindings pass sets all
        // the visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 3. Each visibility block tests a mask that includes bit 3 (0x9, 0xa, 0xc),
        // so this one bit makes all three blocks run again.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any bit is set until the next executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a generic variable id to the matching typed setter. It returns false for ids this
     * layout does not declare, so callers can try other bindings. A value of the wrong type fails
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (15 == variableId) {
                setMainProgress((androidx.databinding.ObservableBoolean) variable);
            }
            else if (2 == variableId) {
                setCountrySelectionVisibility((androidx.databinding.ObservableBoolean) variable);
            }
            else if (18 == variableId) {
                setPaginationProgress((androidx.databinding.ObservableBoolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setMainProgress(@Nullable androidx.databinding.ObservableBoolean MainProgress) {
        // Moves the change listener in slot 0 from the old holder to the new one, so later set
        // calls on the boolean reach onFieldChange.
        updateRegistration(0, MainProgress);
        this.mMainProgress = MainProgress;
        // The lock guards mDirtyFlags because setters, change callbacks and executeBindings may
        // all touch it from different threads.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the variable itself was replaced, then schedules a
        // rebind.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setCountrySelectionVisibility(@Nullable androidx.databinding.ObservableBoolean CountrySelectionVisibility) {
        updateRegistration(1, CountrySelectionVisibility);
        this.mCountrySelectionVisibility = CountrySelectionVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPaginationProgress(@Nullable androidx.databinding.ObservableBoolean PaginationProgress) {
        // Slot 2 and bit 0x4 belong to pagination progress. Both must match onFieldChange and
        // executeBindings, or a change would be routed to the wrong views.
        updateRegistration(2, PaginationProgress);
        this.mPaginationProgress = PaginationProgress;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Called when an observed holder reports a change. localFieldId is the slot passed to
     * updateRegistration: 0 is main progress, 1 is country selection and 2 is pagination.
     * Returning true asks the base class for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCountrySelectionVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePaginationProgress((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainProgress(androidx.databinding.ObservableBoolean MainProgress, int fieldId) {
        // fieldId 0 means the whole value changed, which is how ObservableBoolean.set reports a
        // change; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountrySelectionVisibility(androidx.databinding.ObservableBoolean CountrySelectionVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaginationProgress(androidx.databinding.ObservableBoolean PaginationProgress, int fieldId) {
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
        // Reads and zeroes the dirty bits in one locked step. A change that arrives during the
        // pass sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals, so a setter running during the pass cannot swap a holder
        // between the null check and the read.
        androidx.databinding.ObservableBoolean mainProgress = mMainProgress;
        androidx.databinding.ObservableBoolean countrySelectionVisibility = mCountrySelectionVisibility;
        androidx.databinding.ObservableBoolean paginationProgress = mPaginationProgress;
        boolean mainProgressGet = false;
        boolean mainProgressGetNot = false;
        boolean countrySelectionVisibilityGet = false;
        boolean paginationProgressGet = false;

        // Mask 0x9 is bit 0 or bit 3. For example, setMainProgress leaves dirtyFlags at 0x1, and
        // 0x1 & 0x9 = 1, so the main progress pair is recomputed. A null holder counts as false,
        // which shows the pager and hides the main bar.
        if ((dirtyFlags & 0x9L) != 0) {

                if (mainProgress != null) {
                    // read mainProgress.get()
                    mainProgressGet = mainProgress.get();
                }
                else {

                    mainProgressGet = false;
                }
                // read !mainProgress.get()
                mainProgressGetNot = !mainProgressGet;
        }
        else {

                mainProgressGetNot = false;
        }
        // Mask 0xa covers bit 1 and the full-rebind bit 3. A null holder hides the container.
        if ((dirtyFlags & 0xaL) != 0) {

                if (countrySelectionVisibility != null) {
                    // read countrySelectionVisibility.get()
                    countrySelectionVisibilityGet = countrySelectionVisibility.get();
                }
                else {

                    countrySelectionVisibilityGet = false;
                }
        }
        else {

                countrySelectionVisibilityGet = false;
        }
        // Mask 0xc covers bit 2 and bit 3. A null holder hides the pagination bar.
        if ((dirtyFlags & 0xcL) != 0) {

                if (paginationProgress != null) {
                    // read paginationProgress.get()
                    paginationProgressGet = paginationProgress.get();
                }
                else {

                    paginationProgressGet = false;
                }
        }
        else {

                paginationProgressGet = false;
        }
        // Views are touched only when their bits were dirty, so a change to one flag leaves the
        // other views alone.
        if ((dirtyFlags & 0xaL) != 0) {

            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.containerCountrySelection, countrySelectionVisibilityGet);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.popularUserListPager, mainProgressGetNot);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.progressBarMain, mainProgressGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.progressBarPagination, paginationProgressGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainProgress
        flag 1 (0x2L): countrySelectionVisibility
        flag 2 (0x4L): paginationProgress
        flag 3 (0x8L): null
    flag mapping end*/
}
