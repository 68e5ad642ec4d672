/*
 * Declares the view handles and the data variable for a gift message row on the addressee side,
 * with static helpers that inflate the gift addressee layout or fetch its binding from an existing
 * view. The constructor keeps three views: the hour text, the gift thumbnail image and a CardView
 * root. A concrete subclass must implement setData. The other methods only delegate to
 * ViewDataBinding and DataBindingUtil, using the default component when none is supplied.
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

public abstract class ListitemMessageTypeGiftAddresseeBinding extends ViewDataBinding {

    protected ListitemMessageTypeGiftAddresseeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, com.lordavex.who.customviews.WhoTextView hourTextview,
            android.widget.ImageView imageviewGiftThumbnail,
            androidx.cardview.widget.CardView rootView) {
        // The count given here tells the base class how many observable fields the subclass
        // listens to.
        super(_bindingComponent, _root, _localFieldCount);
        this.hourTextview = hourTextview;
        this.imageviewGiftThumbnail = imageviewGiftThumbnail;
        this.rootView = rootView;
    }

    @NonNull
    public final com.lordavex.who.customviews.WhoTextView hourTextview;

    @NonNull
    public final android.widget.ImageView imageviewGiftThumbnail;

    @NonNull
    public final androidx.cardview.widget.CardView rootView;


    @Bindable
    protected com.lordavex.who.api.message.APIBaseConversationMessage mData;

    /**
     * Implementations store the message and request a rebind; this class performs no binding pass
     * itself.
     */
    public abstract void setData(@Nullable com.lordavex.who.api.message.APIBaseConversationMessage Data);



    @Nullable
    public com.lordavex.who.api.message.APIBaseConversationMessage getData() {
        return mData;
    }


    @NonNull
    public static ListitemMessageTypeGiftAddresseeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListitemMessageTypeGiftAddresseeBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the row takes the parent's layout params but is
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListitemMessageTypeGiftAddresseeBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the gift addressee layout's binding class is this type.
        return (ListitemMessageTypeGiftAddresseeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.listitem_message_type_gift_addressee, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ListitemMessageTypeGiftAddresseeBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable Object bindingComponent) {
        return (ListitemMessageTypeGiftAddresseeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.listitem_message_type_gift_addressee, null, false, bindingComponent);
    }

    public static ListitemMessageTypeGiftAddresseeBinding bind(@NonNull View view) {
        // Valid only for a view inflated from the gift addressee layout, since the lookup is keyed
        // on that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListitemMessageTypeGiftAddresseeBinding bind(@NonNull View view,
                                                               @Nullable Object bindingComponent) {
        return (ListitemMessageTypeGiftAddresseeBinding)bind(bindingComponent, view, R.layout.listitem_message_type_gift_addressee);
    }
}
