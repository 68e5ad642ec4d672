/*
 * Implements the generic image binding. It observes the view model's state flow to show or hide
 * the progress bar, and routes taps on the root and on the close button to the view model. Three
 * dirty bits track the state flow, the model and a full invalidate. setModel, state emissions and
 * invalidateAll each set a bit and request a rebind. executeBindings swaps the bits out under the
 * instance lock, registers the current state flow, reads its value and applies it. A null model or
 * state leaves the progress bar given false.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import com.lordavex.who.R;

public class ActivityGenericimageviewBindingImpl extends ActivityGenericimageviewBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Only the photo view is found by id, at slot 3. The root, close button and progress bar in
    // slots 0 to 2 are located by their binding tags instead, and mapBindings is given four slots.
    sViewsWithIds.put(R.id.generic_imageview, 3);
  }

  public ActivityGenericimageviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityGenericimageviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is one observed field: the model's state flow, tracked as local field 0.
    super(bindingComponent, root, 1
      , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
      , (com.github.chrisbanes.photoview.PhotoView) bindings[3]
      , (android.widget.ProgressBar) bindings[2]
      , (android.widget.FrameLayout) bindings[0]
      );
    this.closeButton.setTag(null);
    this.progressBar.setTag(null);
    this.rootView.setTag(null);
    setRootTag(root);
    // Source ids 1 and 2 let one callback method tell a tap on the root from a tap on the close
    // button.
    mCallback171 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
    mCallback172 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only bit 2 still triggers the full pass, because the 0x7 masks in
        // executeBindings include it.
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
      if (17 == variableId) {
        setModel((com.lordavex.who.activities.generic.image.GenericImageViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.lordavex.who.activities.generic.image.GenericImageViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is the state flow registered in executeBindings, and no other field is
            // observed.
            return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.activities.generic.image.GenericImageViewState>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.activities.generic.image.GenericImageViewState> ModelState, int fieldId) {
    // A change with field id 0 sets bit 0, so the next pass re-reads the state value. Returning
    // true tells the base class to schedule that rebind.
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    kotlinx.coroutines.flow.StateFlow<com.lordavex.who.activities.generic.image.GenericImageViewState> modelState = null;
    boolean modelStateProgressBarVisibility = false;
    com.lordavex.who.activities.generic.image.GenericImageViewState modelStateGetValue = null;
    com.lordavex.who.activities.generic.image.GenericImageViewModel model = mModel;

    // Mask 0x7 matches any of the three bits. For example, a state emission that leaves the flags
    // at 0x1 still re-reads model.getState and its value here.
    if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
                // Points local field 0 at the current flow, so after setModel the new model's
                // state is the one that triggers rebinds.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);

                if (modelState != null) {
                    modelStateGetValue = modelState.getValue();
                }

                if (modelStateGetValue != null) {
                    modelStateProgressBarVisibility = modelStateGetValue.getProgressBarVisibility();
                }
    }
    // Click wiring depends only on the invalidate-all bit (0x4), since the callbacks look up
    // mModel when tapped.
    if ((dirtyFlags & 0x4L) != 0) {
        com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.closeButton, mCallback172);
        com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.rootView, mCallback171);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // With no model, no flow or no state value, the flag keeps its initial false.
        com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.progressBar, modelStateProgressBarVisibility);
    }
  }
  @Nullable
  private final android.view.View.OnClickListener mCallback171;
  @Nullable
  private final android.view.View.OnClickListener mCallback172;

  // bit 0: model.state, bit 1: model, bit 2: invalidate all
  private long mDirtyFlags = -1L;

  // Listener for rootView (1) and closeButton (2)
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Each case copies mModel to a local and does nothing if it is null, so taps before setModel
    // are ignored.
    switch(sourceId) {
      case 1: {
        com.lordavex.who.activities.generic.image.GenericImageViewModel model = mModel;
        if (model != null) {
          model.handleToggleScreen();
        }
        break;
      }
      case 2: {
        com.lordavex.who.activities.generic.image.GenericImageViewModel model = mModel;
        if (model != null) {
          model.onCloseAction();
        }
        break;
      }
    }
  }
}
