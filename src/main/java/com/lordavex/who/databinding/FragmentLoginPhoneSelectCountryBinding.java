/*
 * Declares typed fields for the views of the country-selection layout, a bindable model, and the
 * static inflate and bind entry points that all resolve to the fragment_login_phone_select_country
 * layout. The overloads without a component pass the default DataBindingComponent to the
 * deprecated overloads, which call into ViewDataBinding. A concrete subclass supplies setModel and
 * the binding logic, and fills the final view fields once through this constructor.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoEditText;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.login.phone.PhoneLoginConnectViewModel;

public abstract class FragmentLoginPhoneSelectCountryBinding extends ViewDataBinding {
    @NonNull
    public final WhoEditText inputSearchCountry;
    @NonNull
    public final RecyclerView listCountry;
    @NonNull
    public final WhoTextView textCancel;
    @NonNull
    public final WhoTextView textTitle;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Holds the model for subclasses; getModel returns whatever setModel last stored, and null
     * before any call.
     */
    @Bindable
    protected PhoneLoginConnectViewModel mModel;
    protected FragmentLoginPhoneSelectCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        WhoEditText inputSearchCountry, RecyclerView listCountry, WhoTextView textCancel,
        WhoTextView textTitle, Toolbar toolbar) {
        // _localFieldCount tells the base class how many observable fields this layout watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.inputSearchCountry = inputSearchCountry;
        this.listCountry = listCountry;
        this.textCancel = textCancel;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
    }
    public abstract void setModel(@Nullable PhoneLoginConnectViewModel model);
    @Nullable
    public PhoneLoginConnectViewModel getModel() {
        return mModel;
    }
    @NonNull
    public static FragmentLoginPhoneSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default component set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginPhoneSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginPhoneSelectCountryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLoginPhoneSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; with attachToRoot false,
        // root only supplies layout parameters and the new view is not added to it.
        return ViewDataBinding.<FragmentLoginPhoneSelectCountryBinding>inflateInternal(inflater, R.layout.fragment_login_phone_select_country, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentLoginPhoneSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        // Passes a null root and false, so the view is inflated without parent layout parameters
        // and is not attached to anything.
        return ViewDataBinding.<FragmentLoginPhoneSelectCountryBinding>inflateInternal(inflater, R.layout.fragment_login_phone_select_country, null, false, component);
    }
    @Deprecated
    public static FragmentLoginPhoneSelectCountryBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the layout id lets the library pick the matching binding
        // class for this layout.
        return (FragmentLoginPhoneSelectCountryBinding)bind(component, view, R.layout.fragment_login_phone_select_country);
    }
}
