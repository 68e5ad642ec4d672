/*
 * Fills the streamer gift message views from a LiveMessageViewState. setData stores the state,
 * sets dirty bit 0x1 and requests a rebind; the rebind later runs executeBindings, which
 * atomically takes and clears the dirty flags and, if any of the two bits is set, copies message,
 * userName and isStreamActivity into the views. The constructor calls invalidateAll, so the first
 * pass runs even if setData is never called, showing empty texts and passing false to the gift
 * icon's visibility. The dirty flags are the only state shared between callers and the rebind
 * pass, and every access to them is synchronized.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.core.extension.ViewExtensionsKt;
import com.lordavex.who.stream.messaging.LiveMessageViewState;

public class ItemLivestreamMessageStreamerGetGiftBindingImpl extends ItemLivestreamMessageStreamerGetGiftBinding {
  /**
   * No included layouts and no extra view ids: every view comes from the tagged layout lookup.
   */
  @Nullable
  private static final  ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final  SparseIntArray sViewsWithIds = null;

  /**
   * Root LinearLayoutCompat of the item; it has no public field, so it is kept here.
   */
  @NonNull
  private final LinearLayoutCompat rootLayout;

  // bit 0 (0x1): data changed, bit 1 (0x2): full rebind requested
  private long mDirtyFlags = -1;

  /**
   * mapBindings fills a four-slot array, one slot per tagged view in the layout.
   */
  public ItemLivestreamMessageStreamerGetGiftBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemLivestreamMessageStreamerGetGiftBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot order comes from the layout tags: 2 is the gift image, 3 the message text, 1 the user
    // text and 0 the root; a wrong index here would fail at the cast.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (com.lordavex.who.customviews.WhoTextView) bindings[3]
        , (com.lordavex.who.customviews.WhoTextView) bindings[1]
        );
    // Clears the layout tags that mapBindings used to find these views.
    this.livestreamMessageGiftImageForStreamer.setTag(null);
    this.livestreamMessageTextMessage.setTag(null);
    this.livestreamMessageTextUser.setTag(null);
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Forces a first full bind so the views never keep their layout defaults.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs; dropping bit 0x1 loses nothing because executeBindings
        // treats both bits the same.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag, data or full rebind, means executeBindings has work left.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Id 3 is the only variable this binding accepts; the same id is sent in
      // notifyPropertyChanged.
      if (3 == variableId) {
        setData((LiveMessageViewState) variable);
      }
      else {
        // Returning false tells the caller the variable does not belong to this layout.
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setData(@Nullable LiveMessageViewState Data) {
    // mData is written before the flag is set, so the rebind that follows reads the new value.
    this.mData = Data;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so no field change ever triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and clearing the flags under one lock means a setData arriving after the swap sets
    // 0x1 again and gets its own pass. Example: after the first bind the flags are 0, setData
    // makes them 0x1, and 0x1 & 0x3 is nonzero, so the views update.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String myLiveStreamData2Message = null;
    boolean myLiveStreamData2IsStreamActivity = false;
    com.lordavex.who.stream.messaging.LiveMessageViewState myLiveStreamData = mData;
    java.lang.String myLiveStreamData2UserName = null;

    if ((dirtyFlags & 0x3L) != 0) {



            // With null data the defaults stay: both texts become null and the gift icon gets
            // false.
            if (myLiveStreamData != null) {
                // read myLiveStreamData.message
                myLiveStreamData2Message = myLiveStreamData.getMessage();
                // read myLiveStreamData.userName
                myLiveStreamData2UserName = myLiveStreamData.getUserName();
                // read myLiveStreamData.isStreamActivity
                myLiveStreamData2IsStreamActivity = myLiveStreamData.isStreamActivity();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The gift icon is shown only when isStreamActivity is true.
        ViewExtensionsKt.setVisible(this.livestreamMessageGiftImageForStreamer, myLiveStreamData2IsStreamActivity);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.livestreamMessageTextMessage, myLiveStreamData2Message);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.livestreamMessageTextUser, myLiveStreamData2UserName);
    }
  }
}
