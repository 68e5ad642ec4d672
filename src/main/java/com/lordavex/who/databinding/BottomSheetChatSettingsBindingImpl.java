/*
 * Binds the chat settings bottom sheet so that its close text mirrors the model's state and clicks
 * are reported to the model. One observable slot, local field 0, follows the StateFlow from
 * model.getState(). A state emission sets dirty bit 0x1, setModel sets 0x2 and invalidateAll sets
 * 0x4. Any of the three makes executeBindings reread the state value and pick the label and color
 * from getAreSelectionsDifferentFromDefault. Only 0x4 attaches the click listener, which calls
 * onBottomSheetClose on the current model.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.generated.callback.OnClickListener;
import com.lordavex.who.ui.optionbottomsheet.chatsettings.ChatSettingsState;
import com.lordavex.who.ui.optionbottomsheet.chatsettings.ChatSettingsViewModel;

import kotlinx.coroutines.flow.StateFlow;

public class BottomSheetChatSettingsBindingImpl extends BottomSheetChatSettingsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private final View.OnClickListener mCallback79;

    private long mDirtyFlags = -1L;
    static {
        // The root and the close text, slots 0 and 1, are missing here because they are found by
        // tags that the constructor clears.
        sViewsWithIds.put(R.id.text_view_chat_settings_title, 2);
        sViewsWithIds.put(R.id.text_view_chat_settings_description, 3);
        sViewsWithIds.put(R.id.linear_layout_options_container, 4);
    }

    public BottomSheetChatSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomSheetChatSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable slot used for the model's state flow.
        super(bindingComponent, root, 1
            , (LinearLayoutCompat) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (WhoTextView) bindings[3]
            , (WhoTextView) bindings[2]
            , (WhoTextView) bindings[1]
            );
        this.rootConstraintLayout.setTag(null);
        this.textViewCloseSheet.setTag(null);
        setRootTag(root);
        // This is the only click callback, so _internalCallbackOnClick ignores sourceId.
        mCallback79 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 17 is the one setModel notifies; any other id returns false.
        if (17 == variableId) {
            setModel((ChatSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ChatSettingsViewModel Model) {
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
                // The cast holds because slot 0 is registered only with the StateFlow from
                // model.getState() in executeBindings.
                return onChangeModelState((StateFlow<ChatSettingsState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(StateFlow<ChatSettingsState> ModelState, int fieldId) {
        switch (fieldId) {
            // any change of the state flow itself
            case 0: {
                // Returning true makes ViewDataBinding schedule a rebind, which then reruns the
                // 0x7 branch of executeBindings.
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean modelStateHasChanges = false;
        int modelStateColor = 0;
        String modelStateCJavaLangObjectNullTextViewCloseSheetAndroidStringChatCloseTextViewCloseSheetAndroidStringChatSave = null;
        ChatSettingsState modelStateGetValue = null;
        StateFlow modelState = null;
        ChatSettingsViewModel model = mModel;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7 is the union of the state, model and full-invalidation bits, so any one of them
        // recomputes the close text.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    modelState = model.getState();
                }
                // Runs on every pass, even when the flow is null, so a replaced or cleared model
                // drops its old subscription and slot 0 follows the current flow.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);

                if (modelState != null) {
                    modelStateGetValue = (ChatSettingsState) modelState.getValue();
                }

                // A null model, flow or value leaves modelStateHasChanges false, which gives the
                // close label in white.
                if (modelStateGetValue != null) {
                    modelStateHasChanges = modelStateGetValue.getAreSelectionsDifferentFromDefault();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(modelStateHasChanges) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // pending changes turn the close action into a save action
                modelStateCJavaLangObjectNullTextViewCloseSheetAndroidStringChatCloseTextViewCloseSheetAndroidStringChatSave = ((modelStateHasChanges) ? (textViewCloseSheet.getResources().getString(R.string.chat_save)) : (textViewCloseSheet.getResources().getString(R.string.chat_close)));
                // For example, a state whose selections differ from the default yields the
                // chat_save string in app_primary_color; otherwise the result is chat_close in
                // white.
                modelStateColor = ((modelStateHasChanges) ? (getColorFromResource(textViewCloseSheet, R.color.app_primary_color)) : (getColorFromResource(textViewCloseSheet, R.color.white)));
        }
        // The listener is attached once, on full invalidation; it reads mModel on each click, so
        // setModel needs no reattach.
        if ((0x4L & dirtyFlags) != 0) {
            this.textViewCloseSheet.setOnClickListener(mCallback79);
        }
        // Text and color are rewritten together whenever any watched bit is set, which keeps them
        // in step.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.textViewCloseSheet, modelStateCJavaLangObjectNullTextViewCloseSheetAndroidStringChatCloseTextViewCloseSheetAndroidStringChatSave);
            this.textViewCloseSheet.setTextColor(modelStateColor);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The model is read into a local once, and with no model the click does nothing.
        ChatSettingsViewModel model = mModel;
        if (model != null) {
            model.onBottomSheetClose();
        }
    }
}
