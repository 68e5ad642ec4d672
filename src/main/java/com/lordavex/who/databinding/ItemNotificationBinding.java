/*
 * Binding for the item_notification layout that exposes eight views as final fields: two
 * AppCompatImageButton buttons, four image views and two WhoTextView text fields. Its static
 * factories either inflate item_notification or bind an already-inflated view, each passing
 * R.layout.item_notification to ViewDataBinding.bind or inflateInternal and casting the result.
 * Overloads without a component argument use DataBindingUtil's default component. The constructor
 * fixes which views an implementation must supply and in what order.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ItemNotificationBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton buttonFavorite;
    @NonNull
    public final AppCompatImageButton buttonMessage;
    @NonNull
    public final AppCompatImageView imageOnline;
    @NonNull
    public final ImageView imageProfilePicture;
    @NonNull
    public final AppCompatImageView ivVerified;
    @NonNull
    public final AppCompatImageView ivViewerVip;
    @NonNull
    public final WhoTextView textName;
    @NonNull
    public final WhoTextView textNotificationContent;
    /**
     * Arguments are positional and stored unchanged. imageOnline, ivVerified and ivViewerVip share
     * AppCompatImageView, and buttonFavorite and buttonMessage share AppCompatImageButton, so
     * swapping two of them would compile yet wire the wrong view to each field.
     */
    protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageButton buttonFavorite, AppCompatImageButton buttonMessage,
            AppCompatImageView imageOnline, ImageView imageProfilePicture,
            AppCompatImageView ivVerified, AppCompatImageView ivViewerVip, WhoTextView textName,
            WhoTextView textNotificationContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFavorite = buttonFavorite;
        this.buttonMessage = buttonMessage;
        this.imageOnline = imageOnline;
        this.imageProfilePicture = imageProfilePicture;
        this.ivVerified = ivVerified;
        this.ivViewerVip = ivViewerVip;
        this.textName = textName;
        this.textNotificationContent = textNotificationContent;
    }

    /**
     * Uses the default component; the result is cast to this type in the overload below.
     */
    public static ItemNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, a non-null root only supplies layout params, and the caller adds
     * getRoot() later.
     */
    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNotificationBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemNotificationBinding)bind(component, view, R.layout.item_notification);
    }

    @Deprecated
    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemNotificationBinding)inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, component);
    }

    /**
     * Same as inflate(inflater, null, false): no parent, no attaching, default component.
     */
    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ItemNotificationBinding)inflateInternal(inflater, R.layout.item_notification, null, false, component);
    }
}
