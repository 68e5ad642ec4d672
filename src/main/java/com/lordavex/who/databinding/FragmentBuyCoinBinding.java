/*
 * Declares typed handles for the buy-coin dialog's views, a slot for its BuyCoinViewModel, and the
 * ways to obtain a binding for R.layout.fragment_buy_coin. Overloads without a component argument
 * add DataBindingUtil's default component and forward to the component-taking ones. Those reach
 * inflateInternal for inflation or ViewDataBinding.bind for an existing view. getModel returns
 * what the subclass's setModel stored in mModel.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.dialog.buycoin.BuyCoinViewModel;

public abstract class FragmentBuyCoinBinding extends ViewDataBinding {
    @NonNull
    public final WhoButton buttonBuyCoin;

    @NonNull
    public final WhoButton buttonCancel;

    @NonNull
    public final ImageView imageViewBuyCoin;

    @NonNull
    public final WhoTextView textViewBuyCoinDesc;

    @NonNull
    public final WhoTextView textViewBuyCoinTitle;

    /**
     * The view with id view has no binding expressions; the subclass finds it by id rather than by
     * tag.
     */
    @NonNull
    public final View view;

    /**
     * Null until setModel is called; getModel simply returns it.
     */
    @Bindable
    protected BuyCoinViewModel mModel;

    /**
     * Only stores the views handed in by the subclass; the slot count goes straight to
     * ViewDataBinding.
     */
    protected FragmentBuyCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
        WhoButton buttonBuyCoin, WhoButton buttonCancel, ImageView imageViewBuyCoin,
        WhoTextView textViewBuyCoinDesc, WhoTextView textViewBuyCoinTitle, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBuyCoin = buttonBuyCoin;
        this.buttonCancel = buttonCancel;
        this.imageViewBuyCoin = imageViewBuyCoin;
        this.textViewBuyCoinDesc = textViewBuyCoinDesc;
        this.textViewBuyCoinTitle = textViewBuyCoinTitle;
        this.view = view;
    }

    public abstract void setModel(@Nullable BuyCoinViewModel model);

    @Nullable
    public BuyCoinViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and inflates this layout under root, attaching it only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBuyCoinBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller has to add the returned root to
        // a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBuyCoinBinding>inflateInternal(inflater, R.layout.fragment_buy_coin, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentBuyCoinBinding>inflateInternal(inflater, R.layout.fragment_buy_coin, null, false, component);
    }

    public static FragmentBuyCoinBinding bind(@NonNull View view) {
        // Wraps a view already inflated from R.layout.fragment_buy_coin; the component overload
        // casts ViewDataBinding.bind's result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBuyCoinBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentBuyCoinBinding)bind(component, view, R.layout.fragment_buy_coin);
    }
}
