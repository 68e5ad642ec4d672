/*
 * Implements the cancel-dialog binding by keeping a bit set of pending work in mDirtyFlags and
 * turning it into view updates in executeBindings. setModel and invalidateAll set bits and request
 * a rebind. executeBindings snapshots and clears the bits under the object's lock, reads the texts
 * and three visibility flags from the model, and writes them into the views. The five
 * InverseBindingListener fields work in the other direction: once attached as text watchers, each
 * copies a view's current text into the matching model setter. No observable fields are
 * registered, so model changes reach the views only through setModel or invalidateAll.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.premiummedia.page.PremiumMediaCancelViewModel;

public class FragmentPremiumMediaCancelDialogBindingImpl extends FragmentPremiumMediaCancelDialogBinding {
  /**
   * Both lookup tables are null because this layout has no included layouts and no id-only views,
   * so mapBindings finds all eight views through their binding tags.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  /**
   * The CardView from bindings[0], which is the layout root. It is held only so its tag can be
   * cleared and receives no bound values.
   */
  @NonNull
  private final androidx.cardview.widget.CardView rootCardView;

  /**
   * Writes buttonNegative's current text into setNegativeButton. It does nothing until
   * executeBindings attaches it during a 0x2 pass. It reads mModel when it fires, so it follows
   * whichever model is current, and with a null model the text is dropped.
   */
  private InverseBindingListener buttonNegativeandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.negativeButton
      //         is model.setNegativeButton((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(buttonNegative);
      // localize variables for thread safety
      com.lordavex.who.ui.premiummedia.page.PremiumMediaCancelViewModel model = mModel;
      // model != null
      boolean modelJavaLangObjectNull = false;

      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {
        model.setNegativeButton(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  /**
   * Same pattern for buttonPositive, writing through setPositiveButton once attached, and dropping
   * the text when no model is set.
   */
  private InverseBindingListener buttonPositiveandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.positiveButton
      //         is model.setPositiveButton((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(buttonPositive);
      // localize variables for thread safety
      com.lordavex.who.ui.premiummedia.page.PremiumMediaCancelViewModel model = mModel;
      // model != null
      boolean modelJavaLangObjectNull = false;

      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {
        model.setPositiveButton(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  /**
   * Same pattern for textViewCancelInfo, writing through setCancelInfo.
   */
  private InverseBindingListener textViewCancelInfoandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.cancelInfo
      //         is model.setCancelInfo((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(textViewCancelInfo);
      // localize variables for thread safety
      com.lordavex.who.ui.premiummedia.page.PremiumMediaCancelViewModel model = mModel;
      // model != null
      boolean modelJavaLangObjectNull = false;

      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {
        model.setCancelInfo(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  /**
   * Same pattern for textViewDescription, writing through setDialogInfo.
   */
  private InverseBindingListener textViewDescriptionandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.dialogInfo
      //         is model.setDialogInfo((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(textViewDescription);
      // localize variables for thread safety
      com.lordavex.who.ui.premiummedia.page.PremiumMediaCancelViewModel model = mModel;
      // model != null
      boolean modelJavaLangObjectNull = false;

      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {
        model.setDialogInfo(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  /**
   * Same pattern for textViewTitle, writing through setDialogTitle.
   */
  private InverseBindingListener textViewTitleandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.dialogTitle
      //         is model.setDialogTitle((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(textViewTitle);
      // localize variables for thread safety
      com.lordavex.who.ui.premiummedia.page.PremiumMediaCancelViewModel model = mModel;
      // model != null
      boolean modelJavaLangObjectNull = false;

      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {
        model.setDialogTitle(((java.lang.String) (callbackArg_0)));
      }
    }
  };

  /**
   * Starts at -1 (all bits set) so hasPendingBindings reports true before the constructor's
   * invalidateAll narrows it to 0x2. Bit 0x1 means the model changed; bit 0x2 means a full refresh
   * that also attaches the text watchers.
   */
  private long mDirtyFlags = -1L;
  public FragmentPremiumMediaCancelDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills an eight-slot array from the inflated root, one slot per tagged view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentPremiumMediaCancelDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order is 0 root CardView, 1 buttonClose, 2 textViewTitle, 3 textViewDescription, 4
    // buttonPositive, 5 buttonNegative, 6 textViewCancelInfo, 7 textViewCancelHidden. The local
    // field count is 0 because no observable fields are tracked.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (WhoButton) bindings[5],
        (WhoButton) bindings[4], (WhoTextView) bindings[7], (WhoTextView) bindings[6],
        (WhoTextView) bindings[3], (WhoTextView) bindings[2]);
    // Each tag is cleared once its view is held in a field, because the tags were needed only to
    // let mapBindings locate the views.
    this.buttonClose.setTag(null);
    this.buttonNegative.setTag(null);
    this.buttonPositive.setTag(null);
    this.rootCardView = (CardView) bindings[0];
    this.rootCardView.setTag(null);
    this.textViewCancelHidden.setTag(null);
    this.textViewCancelInfo.setTag(null);
    this.textViewDescription.setTag(null);
    this.textViewTitle.setTag(null);
    // Tags the root with this binding so the binding can later be looked up from the view.
    setRootTag(root);
    // Schedules the first full pass. Until it runs, the views show only layout defaults.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags rather than ORing them. 0x2 alone is enough, because every check in
      // executeBindings tests 0x3 or 0x2, so this one bit pushes every value and attaches the
      // watchers.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit, including the initial -1, means a binding pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 17 is the variable id for model, the same id setModel announces through
    // notifyPropertyChanged. Any other id returns false and changes nothing.
    if (17 == variableId) {
      setModel((PremiumMediaCancelViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable PremiumMediaCancelViewModel model) {
    this.mModel = model;
    synchronized(this) {
      // Sets only bit 0x1, so the next pass refreshes texts and visibilities but skips the watcher
      // block and leaves the existing watchers in place.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners on this binding that its model property changed, then asks for a rebind,
    // which runs executeBindings later rather than inside this call.
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no field is observed and there is never a change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared together under the lock. A setModel or invalidateAll
    // arriving during this pass sets fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    com.lordavex.who.ui.premiummedia.page.PremiumMediaCancelViewModel model = mModel;
    // These defaults are used when the model is null: null texts and false flags. With those
    // values the close button becomes INVISIBLE, and the cancel info and the hidden cancel text
    // become GONE.
    java.lang.String modelPositiveButton = null;
    boolean modelShouldShowHiddenCancelButton = false;
    boolean modelShouldShowCloseButton = false;
    java.lang.String modelDialogInfo = null;
    java.lang.String modelCancelInfo = null;
    java.lang.String modelNegativeButton = null;
    boolean modelShouldShowCancelInfo = false;
    java.lang.String modelDialogTitle = null;
    int modelHiddenCancelButtonVisibility = 0;
    int modelCloseButtonVisibility = 0;
    int modelCancelInfoVisibility = 0;

    // Runs for a new model (0x1) or a full refresh (0x2). Example: right after construction the
    // flags are 0x2, and 0x2 & 0x3 is nonzero, so this block runs.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null model the getters are skipped and the defaults above stand.
      if (model != null) {
        modelPositiveButton = model.getPositiveButton();
        modelShouldShowHiddenCancelButton = model.getShouldShowHiddenCancelButton();
        modelShouldShowCloseButton = model.getShouldShowCloseButton();
        modelDialogInfo = model.getDialogInfo();
        modelCancelInfo = model.getCancelInfo();
        modelNegativeButton = model.getNegativeButton();
        modelShouldShowCancelInfo = model.getShouldShowCancelInfo();
        modelDialogTitle = model.getDialogTitle();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (modelShouldShowHiddenCancelButton) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (modelShouldShowCloseButton) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (modelShouldShowCancelInfo) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      // Example: shouldShowHiddenCancelButton true gives VISIBLE; false gives GONE, which removes
      // textViewCancelHidden from the layout.
      modelHiddenCancelButtonVisibility = modelShouldShowHiddenCancelButton ? View.VISIBLE : View.GONE;
      // the hidden close button keeps its space in the layout
      modelCloseButtonVisibility = modelShouldShowCloseButton ? View.VISIBLE : View.INVISIBLE;
      // Cancel info follows the same rule as the hidden cancel text: false gives GONE, not
      // INVISIBLE.
      modelCancelInfoVisibility = modelShouldShowCancelInfo ? View.VISIBLE : View.GONE;
    }
    // Texts and visibilities are written before the watchers are attached below, so the first
    // pass's initial text does not flow back into the model setters. On later passes, a text that
    // actually changes fires the attached watcher, which writes the same string back to the model.
    if ((dirtyFlags & 0x3L) != 0) {
      this.buttonClose.setVisibility(modelCloseButtonVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonNegative, modelNegativeButton);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonPositive, modelPositiveButton);
      this.textViewCancelHidden.setVisibility(modelHiddenCancelButtonVisibility);
      this.textViewCancelInfo.setVisibility(modelCancelInfoVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCancelInfo, modelCancelInfo);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDescription, modelDialogInfo);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, modelDialogTitle);
    }
    // Only a full refresh (0x2) attaches the watchers. A pass triggered by setModel alone (0x1)
    // skips this block.
    if ((dirtyFlags & 0x2L) != 0) {
        // The three plain text callbacks are null, so only the inverse listener is hooked and each
        // text change calls onChange of the matching listener field above.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.buttonNegative, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, buttonNegativeandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.buttonPositive, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, buttonPositiveandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewCancelInfo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewCancelInfoandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewDescriptionandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewTitleandroidTextAttrChanged);
    }
  }
  /*
   * flag mapping
   *   flag 0 (0x1L): model
   *   flag 1 (0x2L): null
   *   flag 2 (0x4L): model.shouldShowCloseButton ? View.VISIBLE : View.INVISIBLE
   *   flag 3 (0x8L): model.shouldShowCloseButton ? View.VISIBLE : View.INVISIBLE
   *   flag 4 (0x10L): model.shouldShowCancelInfo ? View.VISIBLE : View.GONE
   *   flag 5 (0x20L): model.shouldShowCancelInfo ? View.VISIBLE : View.GONE
   *   flag 6 (0x40L): model.shouldShowHiddenCancelButton ? View.VISIBLE : View.GONE
   *   flag 7 (0x80L): model.shouldShowHiddenCancelButton ? View.VISIBLE : View.GONE
   * flag mapping end*/
}
