/*
 * Binds a text-message list item: it pushes a conversation message and a translated-text flag into
 * the views for the message text, the hour, and a translation area made of a divider, a progress
 * bar and a translation text view. Each setter stores its value, sets a dirty bit under the object
 * lock and asks for a rebind. executeBindings later snapshots and clears those bits and rewrites
 * only the views whose inputs are marked. The constructor finds the views once from the inflated
 * root, and no observable fields are tracked.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class ListitemMessageTypeTextMineBindingImpl extends ListitemMessageTypeTextMineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Putting the rootView id at slot 6 makes mapBindings store that view in the seven-slot
        // array, which is how the private constructor receives it as bindings[6].
        sViewsWithIds.put(R.id.rootView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListitemMessageTypeTextMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into a seven-entry array, indices 0 to 6, and hands it to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListitemMessageTypeTextMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            );
        // Each bound view has its tag cleared once mapped; the rootView in slot 6 is not bound, so
        // its tag is left alone.
        this.hourTextview.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textTextview.setTag(null);
        this.translationDivider.setTag(null);
        this.translationProgressBar.setTag(null);
        this.translationTextview.setTag(null);
        // Links this binding to the root view, then marks everything dirty so the first
        // executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags with the invalidate-all bit, which every mask
                // in executeBindings includes, so all views are rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setDoesTranslatedTextMessageExist((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setData((com.lordavex.who.api.message.APIBaseConversationMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDoesTranslatedTextMessageExist(@Nullable java.lang.Boolean DoesTranslatedTextMessageExist) {
        // A null flag is accepted here and later unboxed as false.
        this.mDoesTranslatedTextMessageExist = DoesTranslatedTextMessageExist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.lordavex.who.api.message.APIBaseConversationMessage data) {
        // A null message later leaves the hour, message text and translated text null and counts
        // as not translating.
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the constructor passes a local field count of 0, so no observed field can
        // report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing inside the lock means a setter running during this pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean doesTranslatedTextMessageExist = mDoesTranslatedTextMessageExist;
        com.lordavex.who.api.message.APIBaseConversationMessage data = mData;
        java.lang.Boolean dataGetShouldTranslate = null;
        java.util.Date dataGetTimestampDate = null;
        boolean dataGetShouldTranslateDataGetShouldTranslate = false;
        boolean notDataGetShouldTranslate = false;
        com.lordavex.who.api.message.APIConversationData dataGetData = null;
        java.lang.String dataGetDataGetTranslatedText = null;
        java.lang.String dataGetDataGetMessageText = null;
        boolean doesTranslatedTextMessageExistSafeUnbox = false;
        boolean translationDividerVisible = false;
        boolean translationTextviewVisible = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // Hour, message text and translated text depend only on the message, so they are read
            // only for the data or invalidate-all bit; a null message or null conversation data
            // leaves them null.
            if ((dirtyFlags & 0x6L) != 0) {
                if (data != null) {
                    // read data.timestampDate
                    dataGetTimestampDate = data.getTimestampDate();
                    // read data.data
                    dataGetData = data.getApiConversationData();
                }
                if (dataGetData != null) {
                    // read data.data.getTranslatedText()
                    dataGetDataGetTranslatedText = dataGetData.getTranslatedText();
                    // read data.data.getMessageText()
                    dataGetDataGetMessageText = dataGetData.getMessageText();
                }
            }

            if (data != null) {
                // read data.shouldTranslate
                dataGetShouldTranslate = data.getShouldTranslate();
            }
            dataGetShouldTranslateDataGetShouldTranslate = androidx.databinding.ViewDataBinding.safeUnbox(dataGetShouldTranslate);
            // The extra bits record which branch each conditional below needs: shouldTranslate
            // false sets 0x20 and 0x10, true sets 0x40 and 0x8.
            if ((dirtyFlags & 0x7L) != 0) {
                if (dataGetShouldTranslateDataGetShouldTranslate) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            notDataGetShouldTranslate = !dataGetShouldTranslateDataGetShouldTranslate;
            if ((dirtyFlags & 0x7L) != 0) {
                if (notDataGetShouldTranslate) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // the flag is only needed when no translation is running
        if ((dirtyFlags & 0x30L) != 0) {
            // With shouldTranslate true neither 0x20 nor 0x10 is set, so the flag stays false, and
            // neither visibility result below reads it in that case.
            doesTranslatedTextMessageExistSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(doesTranslatedTextMessageExist);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Cases: translating shows the divider and hides the translation text; not translating
            // with a translation shows both; not translating without one hides both.
            translationTextviewVisible = notDataGetShouldTranslate ? doesTranslatedTextMessageExistSafeUnbox : false;
            translationDividerVisible = dataGetShouldTranslateDataGetShouldTranslate ? true : doesTranslatedTextMessageExistSafeUnbox;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setDate(this.hourTextview, dataGetTimestampDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTextview, dataGetDataGetMessageText);
            // The progress bar follows shouldTranslate but is refreshed only with the message
            // bits, while the two visibilities below also react to the flag bit 0x1.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.translationProgressBar, dataGetShouldTranslateDataGetShouldTranslate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.translationTextview, dataGetDataGetTranslatedText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.translationDivider, translationDividerVisible);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.translationTextview, translationTextviewVisible);
        }
    }
    // dirty flag: 0x1L doesTranslatedTextMessageExist, 0x2L data, 0x4L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
