/*
 * Copies the message of a LiveMessageViewState into the single system message text view. setData
 * stores the state, sets dirty bit 0x1 and requests a rebind; executeBindings then takes and
 * clears the flags under a lock and, if either bit is set, writes the message, or null when no
 * data is set. The constructor's invalidateAll makes the first pass run even before any data
 * arrives.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.stream.messaging.LiveMessageViewState;

public class ItemLivestreamMessageSystemBindingImpl extends ItemLivestreamMessageSystemBinding {
  @Nullable
  private static final  ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final  SparseIntArray sViewsWithIds = null;

  // bit 0 (0x1): data changed, bit 1 (0x2): full rebind requested
  private long mDirtyFlags = -1;

  public ItemLivestreamMessageSystemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The layout has one tagged view, so mapBindings fills a one-slot array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemLivestreamMessageSystemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the text view, which is also the layout's root.
    super(bindingComponent, root, 0
        , (com.lordavex.who.customviews.WhoTextView) bindings[0]
        );
    // Clears the layout tag that mapBindings used to find this view.
    this.livestreamMessageSystemMessage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs; executeBindings treats 0x1 and 0x2 alike, so nothing is
        // lost.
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
      // Only variable id 3 is accepted; other ids return false so the caller knows they were not
      // applied.
      if (3 == variableId) {
        setData((LiveMessageViewState) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setData(@Nullable LiveMessageViewState Data) {
    // Stored before the flag is set, so the following rebind sees the new value.
    this.mData = Data;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no field change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Swapping the flags under one lock keeps a concurrent setData from being lost: it sets 0x1
    // again after the clear and earns another pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String myLiveStreamDataMessage = null;
    com.lordavex.who.stream.messaging.LiveMessageViewState myLiveStreamData = mData;

    if ((dirtyFlags & 0x3L) != 0) {



            // Null data leaves the message null, which clears the text view.
            if (myLiveStreamData != null) {
                // read myLiveStreamData.message
                myLiveStreamDataMessage = myLiveStreamData.getMessage();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.livestreamMessageSystemMessage, myLiveStreamDataMessage);
    }
  }
}
