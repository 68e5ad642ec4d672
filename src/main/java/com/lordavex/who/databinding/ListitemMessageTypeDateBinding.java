/*
 * Declares the single text view and the data variable of a date separator row, plus static helpers
 * that inflate the date layout or look up its binding on an existing view. The constructor stores
 * the view passed by the concrete subclass, which implements setData and fills the text from the
 * message. Overloads without a component use DataBindingUtil's default one, and all inflate paths
 * end in ViewDataBinding.inflateInternal.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public abstract class ListitemMessageTypeDateBinding extends ViewDataBinding {

    protected ListitemMessageTypeDateBinding(Object _bindingComponent, View _root,
            int _localFieldCount, com.lordavex.who.customviews.WhoTextView dateTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateTextView = dateTextView;
    }

    @NonNull
    public final com.lordavex.who.customviews.WhoTextView dateTextView;


    @Bindable
    protected com.lordavex.who.api.message.APIBaseConversationMessage mData;

    /**
     * Implementations store the message and request a rebind.
     */
    public abstract void setData(@Nullable com.lordavex.who.api.message.APIBaseConversationMessage Data);



    @Nullable
    public com.lordavex.who.api.message.APIBaseConversationMessage getData() {
        return mData;
    }


    @NonNull
    public static ListitemMessageTypeDateBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload that inflates with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListitemMessageTypeDateBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListitemMessageTypeDateBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because the date layout's binding class is this type.
        return (ListitemMessageTypeDateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.listitem_message_type_date, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ListitemMessageTypeDateBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object bindingComponent) {
        return (ListitemMessageTypeDateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.listitem_message_type_date, null, false, bindingComponent);
    }

    public static ListitemMessageTypeDateBinding bind(@NonNull View view) {
        // Valid only for a view inflated from the date layout, since the lookup is keyed on that
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListitemMessageTypeDateBinding bind(@NonNull View view,
                                                      @Nullable Object bindingComponent) {
        return (ListitemMessageTypeDateBinding)bind(bindingComponent, view, R.layout.listitem_message_type_date);
    }
}
