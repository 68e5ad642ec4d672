/*
 * Binds the welcome-coins dialog views to a WelcomeCoinsViewModel whose state is a StateFlow of
 * WelcomeCoinsState. setModel stores the model and marks it dirty. The next binding pass reads
 * model.state, subscribes to it as local field 0, and copies the state's coin text, image resource
 * and three visibility values onto the views. Each emission of the flow reaches onFieldChange,
 * which sets a dirty bit and triggers another pass that reapplies all five view updates. The
 * continue button's click listener is set only on a full invalidation, and it forwards clicks to
 * the model's continueProcess when a model is present.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordavex.who.BR;
import com.lordavex.who.R;
import com.lordavex.who.core.extension.ViewExtensionsKt;
import com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt;
import com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt;
import com.lordavex.who.ui.dialog.welcomecoins.WelcomeCoinsState;
import com.lordavex.who.ui.dialog.welcomecoins.WelcomeCoinsViewModel;

import kotlinx.coroutines.flow.StateFlow;

public class FragmentWelcomeCoinsDialogBindingImpl extends FragmentWelcomeCoinsDialogBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // This layout has no included sub-layouts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The linear layout is only located, never updated in executeBindings. It is found by id and
    // placed in slot 5, after the root and the four bound views in slots 0 to 4.
    sViewsWithIds.put(R.id.linearlayout_welcome_coins, 5);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starting at -1 keeps the binding dirty until the constructor's invalidateAll sets the flags to
   * 0x4.
   */
  private long mDirtyFlags = -1L;
  /**
   * One shared listener with source id 1. Clicks reach _internalCallbackOnClick, which does not
   * look at the id.
   */
  @Nullable
  private final View.OnClickListener mCallback68;

  public FragmentWelcomeCoinsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: root frame layout 0, media player 1, first-frame image 2, coin text 3, continue
    // button 4 and linear layout 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentWelcomeCoinsDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is tracked: the model.state flow, which executeBindings registers at index
    // 0.
    super(bindingComponent, root, 1
      , (com.lordavex.who.customviews.WhoButton) bindings[4]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.LinearLayout) bindings[5]
      , (com.lordavex.who.domain.mediaplayer.view.MediaPlayerView) bindings[1]
      , (com.lordavex.who.customviews.WhoTextView) bindings[3]
      );
    // Clears the tags that mapping used on each bound view and on the root frame layout.
    this.buttonContinue.setTag(null);
    this.imageviewFirstframeVideo.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mediaPlayerViewWelcomeCoins.setTag(null);
    this.textviewCoinAmount.setTag(null);
    setRootTag(root);
    // listeners
    mCallback68 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Leaves only the full-rebind bit, which falls inside both the 0x7 value mask and the 0x4
        // listener mask of executeBindings.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 17 is the same id that setModel passes to notifyPropertyChanged. For example,
      // setVariable(17, vm) stores vm and returns true, while any other id leaves the model
      // untouched and returns false.
      if (17 == variableId) {
          setModel((com.lordavex.who.ui.dialog.welcomecoins.WelcomeCoinsViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setModel(@Nullable com.lordavex.who.ui.dialog.welcomecoins.WelcomeCoinsViewModel Model) {
    // The field is written outside the lock; only the flag update is synchronized.
    this.mModel = Model;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    // Announces the model property change, then schedules a pass that will read the new model's
    // state.
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is the StateFlow registered in executeBindings, so its emissions
            // arrive here.
            return onChangeModelState((kotlinx.coroutines.flow.StateFlow<WelcomeCoinsState>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<WelcomeCoinsState> ModelState, int fieldId) {
    // Marks bit 0x1, and returning true makes the base class schedule executeBindings.
    if (fieldId == BR._all) {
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
    Boolean modelMediaPlayerViewVisibility = null;
    String modelCoinAmount = null;
    Integer modelFirstFrameVideoResource = null;
    Boolean modelButtonContinueVisibility = null;
    Boolean modelFirstFrameVideoVisibility = null;
    StateFlow<WelcomeCoinsState> modelState = null;
    boolean modelMediaPlayerViewVisibilityJavaLangBooleanFalse = false;
    WelcomeCoinsState modelStateGetValue = null;

    synchronized(this) {
      // Flags are copied and cleared in one locked step, so a change that lands while the views
      // are updated stays set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    WelcomeCoinsViewModel model = mModel;
    // Any of the three bits causes a full read. For example, a state emission alone (0x1) still
    // re-reads model.state and repeats all five view updates.
    if ((dirtyFlags & 0x7L) != 0) {



        if (model != null) {
          // read model.state
          modelState = model.getState();
        }
        // Called even when modelState is null, which drops any earlier subscription, for example
        // after setModel(null). A different flow replaces the old one at index 0.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


        if (modelState != null) {
          // read model.state.value
          modelStateGetValue = modelState.getValue();
        }


        // If the model, its state or the state's value is null, all five values stay null and are
        // still applied below.
        if (modelStateGetValue != null) {
          // read model.state.value.firstFrameVideoResource
          modelFirstFrameVideoResource = modelStateGetValue.getFirstFrameVideoResource();
          // read model.state.value.coinAmount
          modelCoinAmount = modelStateGetValue.getCoinAmount();
          // read model.state.value.buttonContinueVisibility
          modelButtonContinueVisibility = modelStateGetValue.getButtonContinueVisibility();
          // read model.state.value.firstFrameVideoVisibility
          modelFirstFrameVideoVisibility = modelStateGetValue.getFirstFrameVideoVisibility();
          // read model.state.value.mediaPlayerViewVisibility
          modelMediaPlayerViewVisibility = modelStateGetValue.getMediaPlayerViewVisibility();
        }
        // unbox, null counts as false
        modelMediaPlayerViewVisibilityJavaLangBooleanFalse = ViewDataBinding.safeUnbox(modelMediaPlayerViewVisibility);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ViewBindingAdaptersKt.setVisibleIf(this.buttonContinue, modelButtonContinueVisibility);
      ImageViewBindingAdaptersKt.setImageResource(this.imageviewFirstframeVideo, modelFirstFrameVideoResource);
      ViewBindingAdaptersKt.setVisibleIf(this.imageviewFirstframeVideo, modelFirstFrameVideoVisibility);
      // setVisible takes a primitive, so it gets the value unboxed above, with null becoming
      // false. The other four calls receive the Boolean, Integer or String unchanged, null
      // included.
      ViewExtensionsKt.setVisible(this.mediaPlayerViewWelcomeCoins, modelMediaPlayerViewVisibilityJavaLangBooleanFalse);
      TextViewBindingAdapter.setText(this.textviewCoinAmount, modelCoinAmount);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Installed only on a full invalidation (bit 0x4), because the listener object never changes
      // and replacing the model does not require reattaching it.
      this.buttonContinue.setOnClickListener(mCallback68);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.lordavex.who.ui.dialog.welcomecoins.WelcomeCoinsViewModel model = mModel;
    // model != null
    boolean modelJavaLangObjectNull = false;



    // mModel was read once into a local, so a setModel(null) from another thread between this
    // check and the call cannot make the call dereference null.
    modelJavaLangObjectNull = (model) != (null);
    // With no model set, a click does nothing.
    if (modelJavaLangObjectNull) {


      model.continueProcess();
    }
  }
  /* flag mapping
      flag 0 (0x1L): model.state
      flag 1 (0x2L): model
      flag 2 (0x4L): null
    flag mapping end*/
}
