/*
 * Finds the views of the watch-stream layout and its five included sub-layouts, and keeps those
 * sub-bindings in step with this one. The static tables tell mapBindings which of 18 slots each
 * view or include fills. The constructor casts the slots into the parent's fields, registers the
 * sub-bindings as contained and requests a first binding pass. This binding has no expressions of
 * its own, so its dirty flags only record which child changed; executeBindings clears them and
 * runs each child's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner
 * likewise reach all five children.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.BR;
import com.lordavex.who.R;
import com.lordavex.who.customviews.BigGiftView;
import com.lordavex.who.customviews.WhoTextView;

public class FragmentWatchStreamBindingImpl extends FragmentWatchStreamBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the outer ConstraintLayout and slot 1 is the stream container. The includes listed
    // under each parent slot land at the given slot numbers; for example,
    // layout_livestream_container inside slot 1 becomes slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(0, 
            new String[] {"layout_stream_paused_overlay", "layout_stream_finished_viewer", "layout_enter_private_livestream_dialog", "layout_livestream_vip_user_enter"},
            new int[] {2, 3, 4, 6},
            new int[] {R.layout.layout_stream_paused_overlay,
                R.layout.layout_stream_finished_viewer,
                R.layout.layout_enter_private_livestream_dialog,
                R.layout.layout_livestream_vip_user_enter});
    sIncludes.setIncludes(1, 
            new String[] {"layout_livestream_container"},
            new int[] {5},
            new int[] {R.layout.layout_livestream_container});
    // Views found by resource id are placed in slots 7 to 17, so the numbering continues after the
    // root, the container and the include slots 0 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.streamerVideoContainer, 7);
    sViewsWithIds.put(R.id.imageviewBlurRemote, 8);
    sViewsWithIds.put(R.id.imageviewMuted, 9);
    sViewsWithIds.put(R.id.textviewMuted, 10);
    sViewsWithIds.put(R.id.lottieSpeaking, 11);
    sViewsWithIds.put(R.id.draggable_gift_button, 12);
    sViewsWithIds.put(R.id.guidelineHorizontal, 13);
    sViewsWithIds.put(R.id.watchStreamBigGiftContainer, 14);
    sViewsWithIds.put(R.id.layoutStreamButtons, 15);
    sViewsWithIds.put(R.id.livestreamCloseBtn, 16);
    sViewsWithIds.put(R.id.livestreamReportBtn, 17);
  }

  /**
   * Starts with every bit set, so the binding counts as dirty until the constructor's
   * invalidateAll narrows it to the 0x20 bit.
   */
  private long mDirtyFlags = -1L;

  public FragmentWatchStreamBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree once and returns the 18-slot array described by the static
    // tables.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private FragmentWatchStreamBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 5 is the count of local fields tracked for change callbacks, one per included binding,
    // matching cases 0 to 4 of onFieldChange. The slots are cast in the parent constructor's
    // parameter order; for example, slot 12 is the draggable gift image and slots 16 and 17 are
    // the close and report buttons.
    super(bindingComponent, root, 5
      , (AppCompatImageView) bindings[12]
      , (Guideline) bindings[13]
      , (ImageView) bindings[8]
      , (ImageView) bindings[9]
      , (LayoutEnterPrivateLivestreamDialogBinding) bindings[4]
      , (LinearLayoutCompat) bindings[15]
      , (LayoutStreamFinishedViewerBinding) bindings[3]
      , (LayoutStreamPausedOverlayBinding) bindings[2]
      , (AppCompatImageButton) bindings[16]
      , (LayoutLivestreamContainerBinding) bindings[5]
      , (AppCompatImageButton) bindings[17]
      , (LottieAnimationView) bindings[11]
      , (ConstraintLayout) bindings[0]
      , (ConstraintLayout) bindings[1]
      , (FrameLayout) bindings[7]
      , (WhoTextView) bindings[10]
      , (LayoutLivestreamVipUserEnterBinding) bindings[6]
      , (BigGiftView) bindings[14]
      );
    // Marks each included binding as owned by this one, so a whole-binding change inside a child
    // reaches this binding through onFieldChange.
    setContainedBinding(this.layoutPrivateStream);
    setContainedBinding(this.layoutStreamFinished);
    setContainedBinding(this.layoutStreamPaused);
    setContainedBinding(this.livestreamForegroundContainer);
    // Clears the tags that mapBindings used to find these two views, so they do not linger for
    // other code that reads getTag().
    this.rootView.setTag(null);
    this.streamContainer.setTag(null);
    setContainedBinding(this.vipUserEnterContainer);
    // Stores this binding on the root view, so a later DataBindingUtil lookup on that view returns
    // it.
    setRootTag(root);
    // Schedules the first pass. Until that pass runs, hasPendingBindings reports true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than OR-ing into them: 0x20 alone stands for a full rebind,
        // and any nonzero value is pending work.
        mDirtyFlags = 0x20L;
    }
    // The children are invalidated as well, because executeBindings only forwards to them and a
    // child whose own flags are clean would not refresh.
    layoutStreamPaused.invalidateAll();
    layoutStreamFinished.invalidateAll();
    layoutPrivateStream.invalidateAll();
    livestreamForegroundContainer.invalidateAll();
    vipUserEnterContainer.invalidateAll();
    // Asks the base class to schedule executeBindings instead of running it inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // This binding's own flags are checked first, under the lock. The children are then asked
        // in a fixed order, and the first one that reports pending work ends the search.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (layoutStreamPaused.hasPendingBindings()) {
        return true;
    }
    if (layoutStreamFinished.hasPendingBindings()) {
        return true;
    }
    if (layoutPrivateStream.hasPendingBindings()) {
        return true;
    }
    if (livestreamForegroundContainer.hasPendingBindings()) {
        return true;
    }
    if (vipUserEnterContainer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passing the same owner to every child lets their observed data follow the same lifecycle as
    // this binding.
    super.setLifecycleOwner(lifecycleOwner);
    layoutStreamPaused.setLifecycleOwner(lifecycleOwner);
    layoutStreamFinished.setLifecycleOwner(lifecycleOwner);
    layoutPrivateStream.setLifecycleOwner(lifecycleOwner);
    livestreamForegroundContainer.setLifecycleOwner(lifecycleOwner);
    vipUserEnterContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids 0 to 4 each map to one included binding. Any other id returns false, so no
    // rebind is requested.
    switch (localFieldId) {
        case 0 :
            return onChangeLayoutPrivateStream((com.lordavex.who.databinding.LayoutEnterPrivateLivestreamDialogBinding) object, fieldId);
        case 1 :
            return onChangeLayoutStreamPaused((com.lordavex.who.databinding.LayoutStreamPausedOverlayBinding) object, fieldId);
        case 2 :
            return onChangeVipUserEnterContainer((com.lordavex.who.databinding.LayoutLivestreamVipUserEnterBinding) object, fieldId);
        case 3 :
            return onChangeLayoutStreamFinished((com.lordavex.who.databinding.LayoutStreamFinishedViewerBinding) object, fieldId);
        case 4 :
            return onChangeLivestreamForegroundContainer((com.lordavex.who.databinding.LayoutLivestreamContainerBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutPrivateStream(com.lordavex.who.databinding.LayoutEnterPrivateLivestreamDialogBinding LayoutPrivateStream, int fieldId) {
    // Only a whole-binding invalidation (BR._all) marks the child dirty. Here it ORs in 0x1 and
    // leaves the other bits alone, and returning true asks the base class for a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutStreamPaused(com.lordavex.who.databinding.LayoutStreamPausedOverlayBinding LayoutStreamPaused, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVipUserEnterContainer(com.lordavex.who.databinding.LayoutLivestreamVipUserEnterBinding VipUserEnterContainer, int fieldId) {
    // Same pattern with bit 0x4. Any other field id returns false and sets nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutStreamFinished(com.lordavex.who.databinding.LayoutStreamFinishedViewerBinding LayoutStreamFinished, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLivestreamForegroundContainer(com.lordavex.who.databinding.LayoutLivestreamContainerBinding LivestreamForegroundContainer, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the children run. A change that arrives while they execute sets a
      // bit again and is picked up by the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    // Runs each child's pending bindings in this fixed order, paused overlay first and VIP entry
    // container last.
    executeBindingsOn(layoutStreamPaused);
    executeBindingsOn(layoutStreamFinished);
    executeBindingsOn(layoutPrivateStream);
    executeBindingsOn(livestreamForegroundContainer);
    executeBindingsOn(vipUserEnterContainer);
  }
  /* flag mapping
      flag 0 (0x1L): LayoutPrivateStream
      flag 1 (0x2L): LayoutStreamPaused
      flag 2 (0x4L): VipUserEnterContainer
      flag 3 (0x8L): LayoutStreamFinished
      flag 4 (0x10L): LivestreamForegroundContainer
      flag 5 (0x20L): null
    flag mapping end*/
}
