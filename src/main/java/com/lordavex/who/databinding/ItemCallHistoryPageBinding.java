/*
 * Declares the binding for the call history page, which exposes a single RecyclerView. The static
 * factories either inflate the page layout or attach to a view that already exists. The
 * non-deprecated overloads fill in the default DataBindingComponent and delegate to the deprecated
 * ones, which pass the layout id to ViewDataBinding. A subclass supplies the concrete list view
 * through the protected constructor.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.R;

public abstract class ItemCallHistoryPageBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView callHistoryRv;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve. Subclasses with
     * nothing to observe pass 0.
     */
    protected ItemCallHistoryPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView callHistoryRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callHistoryRv = callHistoryRv;
    }

    @NonNull
    public static ItemCallHistoryPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params cannot be resolved against a container until it
        // is added somewhere.
        return ItemCallHistoryPageBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCallHistoryPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return ItemCallHistoryPageBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCallHistoryPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing a null parent and false means the inflated root is returned detached.
        return ViewDataBinding.<ItemCallHistoryPageBinding>inflateInternal(inflater, R.layout.item_call_history_page, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ItemCallHistoryPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true, the inflated root is added to parent before the binding is
        // returned.
        return ViewDataBinding.<ItemCallHistoryPageBinding>inflateInternal(inflater, R.layout.item_call_history_page, parent, attachToParent, component);
    }

    public static ItemCallHistoryPageBinding bind(@NonNull View view) {
        return ItemCallHistoryPageBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCallHistoryPageBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is handed to bind so that a view from another layout is not treated as
        // this page.
        return (ItemCallHistoryPageBinding)bind(component, view, R.layout.item_call_history_page);
    }
}
