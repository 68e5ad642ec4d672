/*
 * Declares the view handles and the data variable for an announcement message row, plus the static
 * entry points that create or look up its binding. The constructor only stores the five views
 * handed over by the concrete subclass, which supplies setData and the binding pass. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with the announcement layout, and each bind
 * overload in the base bind for that layout. Both fall back to DataBindingUtil's default component
 * when none is given.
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

public abstract class ListitemMessageTypeAnnouncementBinding extends ViewDataBinding {

    protected ListitemMessageTypeAnnouncementBinding(Object _bindingComponent, View _root,
            int _localFieldCount, com.lordavex.who.customviews.BannerView announcementBannerView,
            com.lordavex.who.customviews.WhoTextView hourTextview,
            android.widget.LinearLayout linearlayoutContinueButton,
            android.widget.LinearLayout rootView,
            com.lordavex.who.customviews.WhoTextView textMessage) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks;
        // the announcement subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.announcementBannerView = announcementBannerView;
        this.hourTextview = hourTextview;
        this.linearlayoutContinueButton = linearlayoutContinueButton;
        this.rootView = rootView;
        this.textMessage = textMessage;
    }

    @NonNull
    public final com.lordavex.who.customviews.BannerView announcementBannerView;

    @NonNull
    public final com.lordavex.who.customviews.WhoTextView hourTextview;

    @NonNull
    public final android.widget.LinearLayout linearlayoutContinueButton;

    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final com.lordavex.who.customviews.WhoTextView textMessage;


    @Bindable
    protected com.lordavex.who.api.message.APIBaseConversationMessage mData;

    /**
     * Implementations store the message and schedule a rebind; the subclass also raises a dirty
     * bit before requesting it.
     */
    public abstract void setData(@Nullable com.lordavex.who.api.message.APIBaseConversationMessage Data);



    @Nullable
    public com.lordavex.who.api.message.APIBaseConversationMessage getData() {
        return mData;
    }


    @NonNull
    public static ListitemMessageTypeAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params from the layout are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListitemMessageTypeAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the row gets the parent's layout params without
        // being added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListitemMessageTypeAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the announcement layout's binding class is this type.
        return (ListitemMessageTypeAnnouncementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.listitem_message_type_announcement, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ListitemMessageTypeAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable Object bindingComponent) {
        return (ListitemMessageTypeAnnouncementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.listitem_message_type_announcement, null, false, bindingComponent);
    }

    public static ListitemMessageTypeAnnouncementBinding bind(@NonNull View view) {
        // Valid only for a view inflated from the announcement layout, since the lookup is keyed
        // on that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListitemMessageTypeAnnouncementBinding bind(@NonNull View view,
                                                              @Nullable Object bindingComponent) {
        return (ListitemMessageTypeAnnouncementBinding)bind(bindingComponent, view, R.layout.listitem_message_type_announcement);
    }
}
