/*
 * Binds the generic web page screen's views to a GenericWebPageViewModel, showing the state's
 * title, subtitle and progress bar and routing the back icon's click to the model. The constructor
 * finds the views with mapBindings, hands them to the base class, and then calls invalidateAll so
 * the first executeBindings pass runs. The model's state StateFlow is observed in local field slot
 * 0, so each new state value sets dirty bit 0x1 and schedules a rebind. setModel sets 0x2 and
 * invalidateAll sets 0x4, and executeBindings clears the bits and reads them to decide which views
 * to update. A back click arrives at _internalCallbackOnClick through the OnClickListener with id
 * 1 and calls goToBack on whatever model is current at that moment.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;
import com.lordavex.who.generated.callback.OnClickListener;
import com.lordavex.who.ui.profile.ProfileBindingAdapterKt;

public class ActivityGenericwebviewBindingImpl extends ActivityGenericwebviewBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so null is passed to mapBindings for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have an id but no binding expression to their slots in the
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1 to 4 are the views with expressions, so the id-only views
        // take slots 5 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.myWebView, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    /**
     * A single listener instance is created once and bound to the back icon; it reads the model at
     * click time, so it never needs replacing when the model changes.
     */
    @Nullable
    private final android.view.View.OnClickListener backClickCallback;

    public ActivityGenericwebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots: the root at 0, the four bound views at 1 to 4 and the three
        // id-only views at 5 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityGenericwebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, one slot for the observed model.state flow. Each cast
        // must match the view type found in the slot with that index.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.webkit.WebView) bindings[7]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            );
        // The tags the layout put on these views only served to locate them, so they are cleared
        // once the views are held in fields.
        this.imageviewBack.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.toolbarSubtitle.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // listeners
        backClickCallback = new OnClickListener(this, 1);
        // This overwrites the all-ones starting value of mDirtyFlags with 0x4, which still falls
        // inside both masks in executeBindings, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than an OR: pending bits are dropped, but 0x4 alone
                // already triggers every branch of executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, even bits that executeBindings does not test.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the variable id for the model; any other id is refused by returning false and
        // leaves the binding unchanged.
        if (17 == variableId) {
            setModel((com.lordavex.who.activities.generic.webview.GenericWebPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.activities.generic.webview.GenericWebPageViewModel Model) {
        // The field is written outside the lock and only the dirty bit is set under it;
        // executeBindings later reads mModel once into a local.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property 17 is the same id used in setVariable, so listeners on the binding learn that
        // the model changed, and the rebind then picks up the new model's state.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one registered through updateStateFlowRegistration in
                // executeBindings, so it always holds the model's state flow.
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.activities.generic.webview.GenericWebPageViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.activities.generic.webview.GenericWebPageViewState> ModelState, int fieldId) {
        // Only fieldId 0 marks the state as dirty; any other fieldId is ignored and returns false.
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
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ModelStateTitle = null;
        boolean ModelStateProgressBarVisibility = false;
        com.lordavex.who.activities.generic.webview.GenericWebPageViewModel Model = mModel;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.activities.generic.webview.GenericWebPageViewState> ModelState = null;
        boolean ModelStateSubtitleJavaLangObjectNull = false;
        com.lordavex.who.activities.generic.webview.GenericWebPageViewState ModelStateValue = null;
        java.lang.String ModelStateSubtitle = null;

        // Mask 0x7 covers a new state value, a new model and invalidateAll. If the model, its flow
        // or the value is null, the title and subtitle stay null and the progress flag stays
        // false.
        if ((dirtyFlags & 0x7L) != 0) {


            if (Model != null) {
                // read Model.state
                ModelState = Model.getState();
            }
            // This runs even when ModelState is null, so slot 0 follows the flow of the current
            // model, or has nothing registered when there is no model.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, ModelState);


            if (ModelState != null) {
                // read Model.state.value
                ModelStateValue = ModelState.getValue();
            }


            if (ModelStateValue != null) {
                // read Model.state.value.title
                ModelStateTitle = ModelStateValue.getTitle();
                // read Model.state.value.progressBarVisibility
                ModelStateProgressBarVisibility = ModelStateValue.getProgressBarVisibility();
                // read Model.state.value.subtitle
                ModelStateSubtitle = ModelStateValue.getSubTitle();
            }


            // read Model.state.value.subtitle != null
            ModelStateSubtitleJavaLangObjectNull = (ModelStateSubtitle) != (null);
        }
        // Bit 0x4 is set only by invalidateAll, so the click listener is bound at construction and
        // on later full invalidations, but not on model or state changes.
        if ((dirtyFlags & 0x4L) != 0) {

            ProfileBindingAdapterKt.bindClickListener(this.imageviewBack, backClickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The progress bar and subtitle get visibility while both toolbar texts get their
            // strings in the same pass, so they always reflect one state value.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.progressBar, ModelStateProgressBarVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarSubtitle, ModelStateSubtitle);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.toolbarSubtitle, ModelStateSubtitleJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, ModelStateTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.lordavex.who.activities.generic.webview.GenericWebPageViewModel model = mModel;



        // The model is read at click time; with no model set, the click does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            model.goToBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.state
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
