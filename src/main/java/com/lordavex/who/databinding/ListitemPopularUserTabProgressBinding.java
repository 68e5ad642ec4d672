/*
 * Declares the binding for listitem_popular_user_tab_progress, whose one exposed view is
 * containerView. The constructor stores that view. The inflate and bind overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public abstract class ListitemPopularUserTabProgressBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView containerView;
    /**
     * The card comes from slot 1 of the array the subclass maps, and _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected ListitemPopularUserTabProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView containerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerView = containerView;
    }
    @NonNull
    public static ListitemPopularUserTabProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListitemPopularUserTabProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates listitem_popular_user_tab_progress into root, attaching it only when
        // attachToRoot is true.
        return ViewDataBinding.<ListitemPopularUserTabProgressBinding>inflateInternal(inflater, R.layout.listitem_popular_user_tab_progress, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListitemPopularUserTabProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListitemPopularUserTabProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null parent without attaching, so the caller must add the returned root view to a
        // container itself.
        return ViewDataBinding.<ListitemPopularUserTabProgressBinding>inflateInternal(inflater, R.layout.listitem_popular_user_tab_progress, null, false, bindingComponent);
    }
    public static ListitemPopularUserTabProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListitemPopularUserTabProgressBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast only narrows the binding that ViewDataBinding's bind returns for this layout
        // id.
        return (ListitemPopularUserTabProgressBinding)bind(bindingComponent, view, R.layout.listitem_popular_user_tab_progress);
    }
}
