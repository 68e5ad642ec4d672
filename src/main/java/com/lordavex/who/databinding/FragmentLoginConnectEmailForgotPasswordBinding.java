/*
 * Declares the forgot-password screen's views and binds them to the same
 * EmailLoginConnectViewModel type the e-mail login screen uses. The inflate and bind overloads
 * without a component look up the default binding component and forward to the deprecated
 * overloads. Those pass R.layout.fragment_login_connect_email_forgot_password to ViewDataBinding
 * and cast the result to this type. After creation, callers hand over a model through setModel,
 * whose handling is left to a subclass, and getModel returns the stored one.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.CustomLoginEditText;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.login.email.EmailLoginConnectViewModel;

public abstract class FragmentLoginConnectEmailForgotPasswordBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton buttonBack;

    @NonNull
    public final WhoButton buttonContinue;

    @NonNull
    public final CustomLoginEditText inputEmail;

    @NonNull
    public final WhoTextView textDescription;

    @NonNull
    public final WhoTextView textError;

    @NonNull
    public final WhoTextView textTitle;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected EmailLoginConnectViewModel mModel;

    /**
     * Stores the seven views in declaration order after the three base arguments, so a subclass
     * must pass them in exactly this order.
     */
    protected FragmentLoginConnectEmailForgotPasswordBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageButton buttonBack, WhoButton buttonContinue,
            CustomLoginEditText inputEmail, WhoTextView textDescription, WhoTextView textError,
            WhoTextView textTitle, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.buttonContinue = buttonContinue;
        this.inputEmail = inputEmail;
        this.textDescription = textDescription;
        this.textError = textError;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
    }

    public static FragmentLoginConnectEmailForgotPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root of the returned binding is not attached to any view
     * group.
     */
    @NonNull
    public static FragmentLoginConnectEmailForgotPasswordBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginConnectEmailForgotPasswordBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that already holds this layout. The cast holds only if that view came from
     * fragment_login_connect_email_forgot_password.
     */
    @Deprecated
    public static FragmentLoginConnectEmailForgotPasswordBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FragmentLoginConnectEmailForgotPasswordBinding)bind(bindingComponent, view, R.layout.fragment_login_connect_email_forgot_password);
    }

    @Deprecated
    @NonNull
    public static FragmentLoginConnectEmailForgotPasswordBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (FragmentLoginConnectEmailForgotPasswordBinding)ViewDataBinding.<FragmentLoginConnectEmailForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_login_connect_email_forgot_password, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentLoginConnectEmailForgotPasswordBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentLoginConnectEmailForgotPasswordBinding)ViewDataBinding.<FragmentLoginConnectEmailForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_login_connect_email_forgot_password, null, false, bindingComponent);
    }

    /**
     * Left to the subclass, which decides how a new model reaches the views. The parameter accepts
     * null.
     */
    public abstract void setModel(@Nullable EmailLoginConnectViewModel model);

    @Nullable
    public EmailLoginConnectViewModel getModel() {
        return mModel;
    }
}
