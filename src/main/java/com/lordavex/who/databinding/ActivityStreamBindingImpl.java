/*
 * Connects the stream screen's inflated view tree to its binding object. Static tables tell the
 * base class which of 23 slots each included layout and each id-bearing view fills, and the
 * private constructor hands those slots to the abstract parent, cast in a fixed order. Four
 * included layouts become child bindings. The class keeps them in step with itself by passing
 * along invalidation, pending-binding checks, the lifecycle owner and binding execution. A single
 * dirty-flag word, guarded by synchronizing on the instance, records which child changed. The
 * class has no variables or expressions of its own, so executing bindings only clears that word
 * and runs the children.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.BR;
import com.lordavex.who.R;

/**
 * Concrete binding whose view fields are inherited from the parent type; the four included-layout
 * fields are watched as local fields 0 to 3.
 */
public class ActivityStreamBindingImpl extends ActivityStreamBinding  {

    /**
     * Describes layouts pulled in with include: for a hosting view's slot, it lists the names,
     * target slots and layout ids of its children, so mapBindings builds child bindings there
     * instead of plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots so mapBindings can place views it finds by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 is the slot count, one per index 0 to 22; it must match the size passed to
        // mapBindings and the highest index the constructor reads.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Slot 0 hosts two includes, stored in slots 2 and 5; the call below makes slot 1 host the
        // other two, in slots 3 and 4.
        sIncludes.setIncludes(0, 
            new String[] {"layout_stream_finished_broadcaster", "layout_livestream_vip_user_enter"},
            new int[] {2, 5},
            new int[] {R.layout.layout_stream_finished_broadcaster,
                R.layout.layout_livestream_vip_user_enter});
        sIncludes.setIncludes(1, 
            new String[] {"layout_livestream_terms", "layout_livestream_container"},
            new int[] {3, 4},
            new int[] {R.layout.layout_livestream_terms,
                R.layout.layout_livestream_container});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 6 to 22; for example faceUnityView lands in slot 22, which the
        // constructor casts to FaceUnityView.
        sViewsWithIds.put(R.id.imgProfilePicture, 6);
        sViewsWithIds.put(R.id.streamerVideoContainer, 7);
        sViewsWithIds.put(R.id.imageviewBlurLocal, 8);
        sViewsWithIds.put(R.id.imageviewMuted, 9);
        sViewsWithIds.put(R.id.textviewMuted, 10);
        sViewsWithIds.put(R.id.lottieSpeaking, 11);
        sViewsWithIds.put(R.id.guidelineMessagesVerticalEnd, 12);
        sViewsWithIds.put(R.id.livestreamCountdown, 13);
        sViewsWithIds.put(R.id.faceNotFoundView, 14);
        sViewsWithIds.put(R.id.tv_detection_required_title, 15);
        sViewsWithIds.put(R.id.noFaceFoundBackground, 16);
        sViewsWithIds.put(R.id.faceNotFoundCountdown, 17);
        sViewsWithIds.put(R.id.streamBigGiftContainer, 18);
        sViewsWithIds.put(R.id.layoutStreamButtons, 19);
        sViewsWithIds.put(R.id.livestreamCloseBtn, 20);
        sViewsWithIds.put(R.id.livestreamReportBtn, 21);
        sViewsWithIds.put(R.id.faceUnityView, 22);
    }

    public ActivityStreamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree from root once and returns the filled 23-slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityStreamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per included binding; each cast reads
        // the slot the static tables assigned, so argument order must stay aligned with the parent
        // constructor's parameters.
        super(bindingComponent, root, 4
            , (com.lordavex.who.customviews.WhoTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.garreza.lib_face_unity.view.FaceUnityView) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (com.lordavex.who.databinding.LayoutStreamFinishedBroadcasterBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[20]
            , (com.lordavex.who.databinding.LayoutLivestreamContainerBinding) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[21]
            , (com.lordavex.who.databinding.LayoutLivestreamTermsBinding) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lordavex.who.customviews.BigGiftView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[15]
            , (com.lordavex.who.databinding.LayoutLivestreamVipUserEnterBinding) bindings[5]
            );
        // Records this binding as each child's container, so the children are tied to this parent.
        setContainedBinding(this.layoutStreamFinished);
        setContainedBinding(this.livestreamContainer);
        setContainedBinding(this.livestreamTermsContainer);
        // Clears the tags that marked these two views for mapping now that their slots are filled.
        this.rootView.setTag(null);
        this.streamContainer.setTag(null);
        setContainedBinding(this.vipUserEnterContainer);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Forces a first full bind, including all four children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 4, which stands for no child; it marks this binding dirty while
                // each child invalidates itself below.
                mDirtyFlags = 0x10L;
        }
        layoutStreamFinished.invalidateAll();
        livestreamTermsContainer.invalidateAll();
        livestreamContainer.invalidateAll();
        vipUserEnterContainer.invalidateAll();
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first; the children are asked outside it, and any
        // one of them with work makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutStreamFinished.hasPendingBindings()) {
            return true;
        }
        if (livestreamTermsContainer.hasPendingBindings()) {
            return true;
        }
        if (livestreamContainer.hasPendingBindings()) {
            return true;
        }
        if (vipUserEnterContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables exist in this layout, so every id is reported as set and nothing is
            // stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the flag mapping order: 0 terms, 1 VIP entry, 2 container, 3
        // finished; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLivestreamTermsContainer((com.lordavex.who.databinding.LayoutLivestreamTermsBinding) object, fieldId);
            case 1 :
                return onChangeVipUserEnterContainer((com.lordavex.who.databinding.LayoutLivestreamVipUserEnterBinding) object, fieldId);
            case 2 :
                return onChangeLivestreamContainer((com.lordavex.who.databinding.LayoutLivestreamContainerBinding) object, fieldId);
            case 3 :
                return onChangeLayoutStreamFinished((com.lordavex.who.databinding.LayoutStreamFinishedBroadcasterBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets this child's bit 0x2; a narrower field id is
     * ignored and returns false, and a true result lets the base class request a rebind.
     */
    private boolean onChangeVipUserEnterContainer(LayoutLivestreamVipUserEnterBinding VipUserEnterContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the terms child, using bit 0x1.
     */
    private boolean onChangeLivestreamTermsContainer(LayoutLivestreamTermsBinding livestreamTermsContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the container child, using bit 0x4.
     */
    private boolean onChangeLivestreamContainer(LayoutLivestreamContainerBinding livestreamContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the finished-stream child, using bit 0x8.
     */
    private boolean onChangeLayoutStreamFinished(LayoutStreamFinishedBroadcasterBinding layoutStreamFinished, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives every child the same owner, so their observed data follows the same lifecycle as
        // this screen.
        super.setLifecycleOwner(lifecycleOwner);
        layoutStreamFinished.setLifecycleOwner(lifecycleOwner);
        livestreamTermsContainer.setLifecycleOwner(lifecycleOwner);
        livestreamContainer.setLifecycleOwner(lifecycleOwner);
        vipUserEnterContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change that arrives during execution
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // With no expressions here, binding consists only of running each child's pending
        // bindings, in this fixed order.
        executeBindingsOn(layoutStreamFinished);
        executeBindingsOn(livestreamTermsContainer);
        executeBindingsOn(livestreamContainer);
        executeBindingsOn(vipUserEnterContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): livestreamTermsContainer
        flag 1 (0x2L): vipUserEnterContainer
        flag 2 (0x4L): livestreamContainer
        flag 3 (0x8L): layoutStreamFinished
        flag 4 (0x10L): null
    flag mapping end*/
}
