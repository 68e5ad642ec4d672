/*
 * Declares the e-mail login screen's views and its single bindable variable, an
 * EmailLoginConnectViewModel kept in mModel. Callers create the binding through the inflate or
 * bind overloads, which resolve the default binding component and hand
 * R.layout.fragment_login_connect_email to ViewDataBinding. They then supply a model through
 * setModel. Setting the model is left abstract, so the concrete subclass decides how a new model
 * reaches the views, while getModel reports whatever was last stored.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.CustomLoginEditText;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.login.email.EmailLoginConnectViewModel;

public abstract class FragmentLoginConnectEmailBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton buttonClose;

    @NonNull
    public final WhoButton buttonContinue;

    @NonNull
    public final AppCompatCheckBox checkBoxHerebyAgree;

    @NonNull
    public final CustomLoginEditText inputEmail;

    @NonNull
    public final CustomLoginEditText inputPassword;

    @NonNull
    public final CustomLoginEditText inputPasswordRepeat;

    @NonNull
    public final WhoTextView textDescription;

    @NonNull
    public final WhoTextView textError;

    @NonNull
    public final WhoTextView textForgotPassword;

    @NonNull
    public final WhoTextView textHerebyAgree;

    @NonNull
    public final WhoTextView textTitle;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected EmailLoginConnectViewModel mModel;

    /**
     * Fixes the order of the twelve views after the three base arguments. The model is not a
     * constructor argument and starts out null.
     */
    protected FragmentLoginConnectEmailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageButton buttonClose, WhoButton buttonContinue,
            AppCompatCheckBox checkBoxHerebyAgree, CustomLoginEditText inputEmail,
            CustomLoginEditText inputPassword, CustomLoginEditText inputPasswordRepeat,
            WhoTextView textDescription, WhoTextView textError, WhoTextView textForgotPassword,
            WhoTextView textHerebyAgree, WhoTextView textTitle, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonClose = buttonClose;
        this.buttonContinue = buttonContinue;
        this.checkBoxHerebyAgree = checkBoxHerebyAgree;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.inputPasswordRepeat = inputPasswordRepeat;
        this.textDescription = textDescription;
        this.textError = textError;
        this.textForgotPassword = textForgotPassword;
        this.textHerebyAgree = textHerebyAgree;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
    }

    public static FragmentLoginConnectEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginConnectEmailBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null root the inflated tree is not attached, whatever attachToRoot says. Otherwise
     * this matches LayoutInflater.inflate(int, ViewGroup, boolean) with the layout id filled in.
     */
    @NonNull
    public static FragmentLoginConnectEmailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to a view that already holds this layout instead of inflating a new one. The cast only
     * holds when that layout is fragment_login_connect_email.
     */
    @Deprecated
    public static FragmentLoginConnectEmailBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FragmentLoginConnectEmailBinding)bind(bindingComponent, view, R.layout.fragment_login_connect_email);
    }

    @Deprecated
    @NonNull
    public static FragmentLoginConnectEmailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (FragmentLoginConnectEmailBinding)ViewDataBinding.<FragmentLoginConnectEmailBinding>inflateInternal(inflater, R.layout.fragment_login_connect_email, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentLoginConnectEmailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentLoginConnectEmailBinding)ViewDataBinding.<FragmentLoginConnectEmailBinding>inflateInternal(inflater, R.layout.fragment_login_connect_email, null, false, bindingComponent);
    }

    /**
     * Abstract, so the subclass both stores the model and decides how the views are refreshed from
     * it. The parameter accepts null.
     */
    public abstract void setModel(@Nullable EmailLoginConnectViewModel model);

    /**
     * Returns null until a model has been set.
     */
    @Nullable
    public EmailLoginConnectViewModel getModel() {
        return mModel;
    }
}
