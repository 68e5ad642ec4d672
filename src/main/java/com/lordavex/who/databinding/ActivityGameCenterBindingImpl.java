/*
 * Implements the game center binding. It locates the views once, wires the back button to the view
 * model, and tracks pending work in a dirty-flag word that is guarded by synchronizing on the
 * instance. setModel and invalidateAll set bits and request a rebind. executeBindings later takes
 * and clears the bits under the lock and applies only what changed. Only the invalidate-all bit
 * attaches the click listener, because the listener reads the current model when clicked, not at
 * bind time.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class ActivityGameCenterBindingImpl extends ActivityGameCenterBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // These are indices into the bindings array that mapBindings fills. Slots 0 and 1 hold the
    // root layout and the back button, which are located by their binding tags instead. Slots 2 to
    // 5 come from ids, so the array needs six slots.
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.text_title, 3);
    sViewsWithIds.put(R.id.earningsTextView, 4);
    sViewsWithIds.put(R.id.rv_game, 5);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityGameCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityGameCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageButton) bindings[1]
      , (com.lordavex.who.customviews.WhoTextView) bindings[4]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (com.lordavex.who.customviews.WhoTextView) bindings[3]
      , (androidx.appcompat.widget.Toolbar) bindings[2]
      );
    // Clears the tags that were used to locate these views during mapping.
    this.buttonBack.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback179 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, so the initial -1 becomes just bit 1, the invalidate-all bit.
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
      if (17 == variableId) {
        setModel((com.lordavex.who.activities.gamecenter.GameCenterViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.lordavex.who.activities.gamecenter.GameCenterViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A model change alone sets only bit 0 (0x1) and skips this step. That is enough, because the
    // listener already looks up mModel at click time.
    if ((dirtyFlags & 0x2L) != 0) {
        this.buttonBack.setOnClickListener(mCallback179);
    }
  }
  @Nullable
  private final android.view.View.OnClickListener mCallback179;

  // bit 0: model, bit 1: invalidate all
  private long mDirtyFlags = -1L;

  // Listener for buttonBack
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Copied to a local so that the reference checked is the one called. A click before any model
    // is set does nothing.
    com.lordavex.who.activities.gamecenter.GameCenterViewModel model = mModel;
    if (model != null) {
      model.goToBack();
    }
  }
}
