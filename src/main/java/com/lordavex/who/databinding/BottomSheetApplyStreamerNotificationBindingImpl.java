/*
 * Concrete binding for the notification bottom sheet layout that turns two clicks into calls on
 * the bound sheet. Each of two OnClickListener objects carries a source id, 1 for the enable
 * button and 2 for the later text. Both forward to _internalCallbackOnClick, which reads mSheet at
 * click time. invalidateAll sets dirty bit 0x2 and setSheet sets 0x1. Only 0x2 makes
 * executeBindings attach the listeners, since the sheet is looked up on each click rather than
 * captured.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.generated.callback.OnClickListener;
import com.lordavex.who.ui.applystreamer.applyresult.notificationpermission.ApplyStreamerNotificationBottomSheet;
import com.lordavex.who.ui.profile.ProfileBindingAdapterKt;

public class BottomSheetApplyStreamerNotificationBindingImpl extends BottomSheetApplyStreamerNotificationBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback58;
    @Nullable
    private final View.OnClickListener mCallback57;

    private long mDirtyFlags = -1L;
    static {
        // Only views without bound expressions are listed here; slots 0 to 2 are found by the tags
        // that the constructor then clears with setTag(null).
        sViewsWithIds.put(R.id.image_view_love_notification, 3);
        sViewsWithIds.put(R.id.text_view_title, 4);
        sViewsWithIds.put(R.id.text_view_description, 5);
    }

    public BottomSheetApplyStreamerNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BottomSheetApplyStreamerNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WhoButton) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (WhoTextView) bindings[5]
            , (WhoTextView) bindings[2]
            , (WhoTextView) bindings[4]
            );
        this.buttonEnableNotificationPermission.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewLater.setTag(null);
        setRootTag(root);
        // Both listeners exist before invalidateAll schedules the first pass that attaches them,
        // and the numbers 1 and 2 select the branch in _internalCallbackOnClick.
        mCallback58 = new OnClickListener(this, 2);
        mCallback57 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 20, the id that setSheet notifies, is recognised; any other id returns false so
        // the caller knows nothing was set.
        if (20 == variableId) {
            setSheet((ApplyStreamerNotificationBottomSheet) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSheet(@Nullable ApplyStreamerNotificationBottomSheet Sheet) {
        this.mSheet = Sheet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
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
        // Listeners are attached only on a full invalidation. Replacing the sheet sets just 0x1,
        // and the listeners already installed pick up the new mSheet on the next click.
        if ((dirtyFlags & 0x2L) != 0) {
            ProfileBindingAdapterKt.bindClickListener(this.buttonEnableNotificationPermission, mCallback57);
            this.textViewLater.setOnClickListener(mCallback58);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Copied to a local so a concurrent setSheet cannot swap it between the null check and the
        // call; if it is null, the click is dropped.
        ApplyStreamerNotificationBottomSheet sheet = mSheet;
        if (sheet != null) {

            switch(sourceId) {
                case 1: {
                    sheet.onEnableNotifications();
                    break;
                }
                case 2: {
                    sheet.dismissAllowingStateLoss();
                    break;
                }
            }
        }
    }
}
