/*
 * Binds the hybrid game screen: the title shows the model's params name and the back button calls
 * goToBack on the model. No observable is registered, since the local field count is 0 and
 * onFieldChange always returns false. Rebinds happen only through setModel, which sets bit 0x1, or
 * invalidateAll, which sets bit 0x2. The title is read when the model is set, so later changes
 * inside params do not reach the view until setModel or invalidateAll runs again.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;
import com.lordavex.who.generated.callback.OnClickListener;

public class ActivityHybridGameBindingImpl extends ActivityHybridGameBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title sits in slot 1 and the back button in slot 2; the id-only views take slots 3
        // to 8.
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.hybrid_web_view, 5);
        sViewsWithIds.put(R.id.loading_background_view, 6);
        sViewsWithIds.put(R.id.loading_animation, 7);
        sViewsWithIds.put(R.id.loading_group, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener backClickCallback;

    public ActivityHybridGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots: root, two bound views and six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityHybridGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local field slots, since nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (com.lordavex.who.hybrid.HybridWebView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // The layout's tags only served to locate the views, so they are cleared once the views
        // are held in fields.
        this.buttonBack.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // listeners
        backClickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value; 0x2 falls inside both masks in
                // executeBindings, so every view is bound.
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
        // 17 is the variable id for the model; other ids return false and change nothing.
        if (17 == variableId) {
            setModel((com.lordavex.who.activities.gamecenter.game.HybridGameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.activities.gamecenter.game.HybridGameViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets bit 0x1, which is inside mask 0x3, so the title is refreshed on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field was ever registered, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock keeps any change that arrives during
            // the pass for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.activities.gamecenter.game.HybridGameDetailParams ModelParams = null;
        java.lang.String ModelParamsName = null;
        com.lordavex.who.activities.gamecenter.game.HybridGameViewModel Model = mModel;

        // Mask 0x3 covers both a new model and invalidateAll. A null model or null params leaves
        // the name null, so the title is set to null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (Model != null) {
                // read Model.params
                ModelParams = Model.getParams();
            }


            if (ModelParams != null) {
                // read Model.params.name
                ModelParamsName = ModelParams.getName();
            }
        }
        // Bit 0x2 comes only from invalidateAll, so the listener is set at construction and on
        // later full invalidations.
        if ((dirtyFlags & 0x2L) != 0) {

            // Set directly on the view here, with no binding adapter in between.
            this.buttonBack.setOnClickListener(backClickCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, ModelParamsName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.lordavex.who.activities.gamecenter.game.HybridGameViewModel model = mModel;



        // The model is read at click time; with no model set, the click does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            model.goToBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
