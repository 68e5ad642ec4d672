/*
 * Binding for the item_menu_option layout that exposes its icon image and title text as final
 * fields. Its static factories either inflate that layout or bind an existing view, each ending in
 * ViewDataBinding.bind or inflateInternal with R.layout.item_menu_option and a cast to this type.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ItemMenuOptionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconImageView;
    @NonNull
    public final WhoTextView titleTextView;
    /**
     * Both views are stored as given. The subclass shown passes the views it found for each field,
     * with 0 local fields.
     */
    protected ItemMenuOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView iconImageView, WhoTextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImageView = iconImageView;
        this.titleTextView = titleTextView;
    }

    public static ItemMenuOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view; the cast would throw ClassCastException if the base returned a
     * binding for another layout.
     */
    @Deprecated
    public static ItemMenuOptionBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemMenuOptionBinding)bind(component, view, R.layout.item_menu_option);
    }

    @Deprecated
    @NonNull
    public static ItemMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemMenuOptionBinding)inflateInternal(inflater, R.layout.item_menu_option, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, using the default component, so the caller
     * must add getRoot() to a parent itself.
     */
    @NonNull
    public static ItemMenuOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ItemMenuOptionBinding)inflateInternal(inflater, R.layout.item_menu_option, null, false, component);
    }
}
