/*
 * Fills an incoming text-message row and decides how its translation area looks. data (dirty bit
 * 0x2) drives the timestamp, message text, translated text and progress bar.
 * doesTranslatedTextMessageExist (bit 0x1) affects only the visibility of the divider and the
 * translated text, and invalidateAll sets 0x4. executeBindings copies and clears these bits, then
 * adds local bits 0x8 to 0x40 to record which branch data.shouldTranslate took, so the existence
 * flag is unboxed only when no translation is pending.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class ListitemMessageTypeTextAddresseeBindingImpl extends ListitemMessageTypeTextAddresseeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rootView has no binding tag, so the id map puts it in slot 6.
        sViewsWithIds.put(R.id.rootView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListitemMessageTypeTextAddresseeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: views 0 to 5 are found by their binding tags and slot 6 through the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListitemMessageTypeTextAddresseeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 5 is the hour, 6 rootView, 1 the original text, 2 the divider, 3 the
        // progress bar and 4 the translated text; slot 0 is the root layout.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            );
        this.hourTextview.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textTextview.setTag(null);
        this.translationDivider.setTag(null);
        this.translationProgressBar.setTag(null);
        this.translationTextview.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so the views are set even if neither variable is ever
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes every later mask test (0x6 and 0x7), so every view is
                // refreshed.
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
        // 5 is the id of doesTranslatedTextMessageExist, 3 the id of data
        if (5 == variableId) {
            setDoesTranslatedTextMessageExist((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setData((com.lordavex.who.api.message.APIBaseConversationMessage) variable);
        }
        else {
            // Any other id changes nothing and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lordavex.who.api.message.APIBaseConversationMessage Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x2 selects both the text setters (mask 0x6) and the visibility setters (mask 0x7).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setDoesTranslatedTextMessageExist(@Nullable java.lang.Boolean DoesTranslatedTextMessageExist) {
        this.mDoesTranslatedTextMessageExist = DoesTranslatedTextMessageExist;
        synchronized(this) {
            // 0x1 is outside mask 0x6, so changing this flag alone redraws only the divider and
            // translated-text visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so mutations inside the
        // message need a new setData call to show.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset under the lock; a setter running after this point leaves its bit for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals so that the whole pass uses consistent values.
        java.lang.Boolean doesTranslatedTextMessageExist = mDoesTranslatedTextMessageExist;
        com.lordavex.who.api.message.APIBaseConversationMessage data = mData;
        com.lordavex.who.api.message.APIConversationData dataData = null;
        java.lang.String dataTranslatedText = null;
        boolean dataShouldTranslate = false;
        boolean dataShouldNotTranslate = false;
        java.util.Date timestampDate = null;
        java.lang.String dataMessageText = null;
        java.lang.Boolean dataShouldTranslateBoolean = null;
        boolean doesTranslatedTextMessageExistBoolean = false;
        boolean translationDividerVisible = false;
        boolean translationTextviewVisible = false;

        if ((dirtyFlags & 0x7L) != 0) {

            // Message-derived values are read only when the message changed or everything is
            // invalidated; otherwise they stay null.
            if ((dirtyFlags & 0x6L) != 0) {

                if (data != null) {
                    // read data.timestampDate
                    timestampDate = data.getTimestampDate();
                    // read data.data
                    dataData = data.getApiConversationData();
                }


                // A message without conversation data leaves both texts null, which clears both
                // text views.
                if (dataData != null) {
                    // read data.data.translatedText
                    dataTranslatedText = dataData.getTranslatedText();
                    // read data.data.messageText
                    dataMessageText = dataData.getMessageText();
                }
            }

                // Read even when only the existence flag changed, because both visibility results
                // depend on it. A null message or a null shouldTranslate unboxes to false.
                if (data != null) {
                    // read data.shouldTranslate
                    dataShouldTranslateBoolean = data.getShouldTranslate();
                }


                // read data.shouldTranslate
                dataShouldTranslate = androidx.databinding.ViewDataBinding.safeUnbox(dataShouldTranslateBoolean);
            // Marks the branch in local bits: 0x40 when translating, 0x20 otherwise. These bits
            // exist only in the local copy and never reach mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(dataShouldTranslate) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                dataShouldNotTranslate = !dataShouldTranslate;
            // 0x10 marks not translating and 0x8 translating. With 0x20 above, the 0x30 test below
            // is nonzero when shouldTranslate is false and zero when it is true.
            if((dirtyFlags & 0x7L) != 0) {
                if(!dataShouldTranslate) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // doesTranslatedTextMessageExist is only read when data.shouldTranslate is false
        if ((dirtyFlags & 0x30L) != 0) {
                // A null flag unboxes to false, so an unknown state hides the translation.
                doesTranslatedTextMessageExistBoolean = androidx.databinding.ViewDataBinding.safeUnbox(doesTranslatedTextMessageExist);
        }

        if ((dirtyFlags & 0x7L) != 0) {
                // Worked cases: shouldTranslate false with the flag true shows the translated
                // text; shouldTranslate false with the flag null or false hides it.
                // shouldTranslate true always hides it, while the progress bar is shown instead.
                translationTextviewVisible = dataShouldNotTranslate ? doesTranslatedTextMessageExistBoolean : false;
                // The divider stays visible while a translation is pending, so the progress bar
                // below it is set apart from the original text.
                translationDividerVisible = dataShouldTranslate ? true : doesTranslatedTextMessageExistBoolean;
        }
        // A change to the existence flag alone skips this block, so translationTextview keeps the
        // text from the last pass that included the message.
        if ((dirtyFlags & 0x6L) != 0) {

            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setDate(this.hourTextview, timestampDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTextview, dataMessageText);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.translationProgressBar, dataShouldTranslate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.translationTextview, dataTranslatedText);
        }
        // Runs on any change, because both results combine the message with the existence flag.
        if ((dirtyFlags & 0x7L) != 0) {

            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.translationDivider, translationDividerVisible);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.translationTextview, translationTextviewVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
