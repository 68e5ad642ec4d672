/*
 * Binds the restart app dialog layout to a RestartAppViewModel. The constructor maps the root and
 * four child views, then sets the invalidate bit. A new model, or a change from its state
 * StateFlow, marks dirty bits and requests a rebind. executeBindings clears the bits, reads one
 * state snapshot and writes the title, message, button text and icon. Each of the title, message
 * and icon is visible only when its value is non-null.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentRestartAppDialogBindingImpl extends FragmentRestartAppDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // No views are mapped by id, so all four children and the root are found through binding tags.
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.state
      flag 1 (0x2L): model
      flag 2 (0x4L): null
  flag mapping end*/

  public FragmentRestartAppDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root at 0 and the four children at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @SuppressWarnings("unchecked")
  private FragmentRestartAppDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field, the state flow registered in executeBindings as field 0.
    super(bindingComponent, root, 1
        , (com.lordavex.who.customviews.WhoButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.lordavex.who.customviews.WhoTextView) bindings[3]
        , (com.lordavex.who.customviews.WhoTextView) bindings[2]
        );
    // Tags are cleared after the views are captured, so the lookup tags do not stay on them.
    this.buttonClose.setTag(null);
    this.imageViewTutorialIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textViewFirstInfo.setTag(null);
    this.textViewTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies inside the 0x7 mask, so the first pass reads and writes every value.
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
    // 17 is the id paired with setModel; other ids return false, and a value of the wrong type
    // fails the cast.
    if (17 == variableId) {
      setModel((com.lordavex.who.ui.dialog.restart.RestartAppViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.lordavex.who.ui.dialog.restart.RestartAppViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x2 flags the model swap so the next pass registers the new model's state flow.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the only one observed; other ids return false.
        return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.restart.RestartAppState>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeModelState(
      kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.restart.RestartAppState> ModelState,
      int fieldId) {
    // Only field id 0 counts as a change; returning true makes the base class schedule a rebind.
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
      // Copying and clearing in one locked step keeps a change that arrives mid-pass from being
      // lost; it sets new bits for another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Values default to null or false, so with no model or state every text is null and every
    // optional view is hidden.
    java.lang.String modelStateGetValueBottomButtonText = null;
    com.lordavex.who.ui.dialog.restart.RestartAppViewModel model = mModel;
    boolean androidxDatabindingViewDataBindingSafeUnboxModelStateIsMainIconVisible = false;
    java.lang.String modelStateGetValueMainIconUrl = null;
    kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.restart.RestartAppState> modelState = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxModelStateIsBottomMessageVisible = false;
    com.lordavex.who.ui.dialog.restart.RestartAppState modelStateGetValue = null;
    java.lang.String modelStateGetValueTitle = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxModelStateIsTitleVisible = false;
    java.lang.String modelStateGetValueBottomMessage = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if (model != null) {
          // read model.state
          modelState = model.getState();
        }
      // Called even with a null flow, so the observer always follows the current model's flow.
      androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


      if (modelState != null) {
        // read model.state.value
        modelStateGetValue = modelState.getValue();
      }


      if (modelStateGetValue != null) {
        // read model.state.value.bottomButtonText
        modelStateGetValueBottomButtonText = modelStateGetValue.getButtonText();
        // read model.state.value.title
        modelStateGetValueTitle = modelStateGetValue.getTitleText();
        // read model.state.value.bottomMessage
        modelStateGetValueBottomMessage = modelStateGetValue.getDescriptionText();
        // read model.state.value.mainIconUrl
        modelStateGetValueMainIconUrl = modelStateGetValue.getIconUrl();
      }


      // A missing title hides the title view; the same rule follows for the message and the icon.
      if (modelStateGetValueTitle != null) {
        // read model.state.value.title != null
        androidxDatabindingViewDataBindingSafeUnboxModelStateIsTitleVisible = true;
      } else {
        // read model.state.value.title != null
        androidxDatabindingViewDataBindingSafeUnboxModelStateIsTitleVisible = false;
      }
      if (modelStateGetValueBottomMessage != null) {
        // read model.state.value.bottomMessage != null
        androidxDatabindingViewDataBindingSafeUnboxModelStateIsBottomMessageVisible = true;
      } else {
        // read model.state.value.bottomMessage != null
        androidxDatabindingViewDataBindingSafeUnboxModelStateIsBottomMessageVisible = false;
      }
      if (modelStateGetValueMainIconUrl != null) {
        // read model.state.value.mainIconUrl != null
        androidxDatabindingViewDataBindingSafeUnboxModelStateIsMainIconVisible = true;
      } else {
        // read model.state.value.mainIconUrl != null
        androidxDatabindingViewDataBindingSafeUnboxModelStateIsMainIconVisible = false;
      }
    }
    // Same mask as the read block, so views are written whenever values were recomputed.
    if ((dirtyFlags & 0x7L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonClose, modelStateGetValueBottomButtonText);
      // Visibility is set from the URL's presence before the URL is handed to the image adapter.
      com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.imageViewTutorialIcon, androidxDatabindingViewDataBindingSafeUnboxModelStateIsMainIconVisible);
      com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt.setImageUrlIfEnabled(this.imageViewTutorialIcon, modelStateGetValueMainIconUrl, null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFirstInfo, modelStateGetValueBottomMessage);
      // Text is set before visibility for the message and the title; a null value gives null text
      // and a hidden view.
      com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.textViewFirstInfo, androidxDatabindingViewDataBindingSafeUnboxModelStateIsBottomMessageVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, modelStateGetValueTitle);
      com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.textViewTitle, androidxDatabindingViewDataBindingSafeUnboxModelStateIsTitleVisible);
    }
  }
}
