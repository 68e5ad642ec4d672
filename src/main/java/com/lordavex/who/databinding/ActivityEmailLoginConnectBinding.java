/*
 * Declares the binding type for the activity_email_login_connect layout, holding its fragment
 * container view and a bindable email-login model. The static bind and inflate overloads fill in
 * the default binding component and pass the layout id to ViewDataBinding, casting the result to
 * this type. Storing the model is left to the concrete subclass's setModel.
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
import androidx.fragment.app.FragmentContainerView;

import com.lordavex.who.R;
import com.lordavex.who.ui.login.email.EmailLoginConnectViewModel;

public abstract class ActivityEmailLoginConnectBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView fragmentNavHost;

    /**
     * Protected so the concrete subclass's setModel can store the model. getModel returns whatever
     * was last stored, or null before any call.
     */
    @Bindable
    protected EmailLoginConnectViewModel mModel;

    /**
     * _localFieldCount is handed to ViewDataBinding unchanged. The subclass passes 0 because it
     * observes no fields.
     */
    protected ActivityEmailLoginConnectBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount, FragmentContainerView fragmentNavHost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentNavHost = fragmentNavHost;
    }

    public abstract void setModel(@Nullable EmailLoginConnectViewModel model);

    @Nullable
    public EmailLoginConnectViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityEmailLoginConnectBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component argument use DataBindingUtil's default component and
        // delegate to the matching component overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEmailLoginConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEmailLoginConnectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEmailLoginConnectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityEmailLoginConnectBinding)bind(bindingComponent, view, R.layout.activity_email_login_connect);
    }

    @Deprecated
    @NonNull
    public static ActivityEmailLoginConnectBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot,
                                                           @Nullable Object bindingComponent) {
        return (ActivityEmailLoginConnectBinding)inflateInternal(inflater, R.layout.activity_email_login_connect, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityEmailLoginConnectBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object bindingComponent) {
        // Passing a null parent and false leaves the inflated view unattached, so the caller must
        // add binding.getRoot() to a parent itself.
        return (ActivityEmailLoginConnectBinding)inflateInternal(inflater, R.layout.activity_email_login_connect, null, false, bindingComponent);
    }
}
