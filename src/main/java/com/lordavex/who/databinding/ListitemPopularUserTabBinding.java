/*
 * Declares the typed view holder for the listitem_popular_user_tab layout. The constructor stores
 * each view it is given as a public final field, and the static inflate and bind methods create or
 * attach an instance for that layout. The overloads without a component pass DataBindingUtil's
 * default component on to the deprecated overloads. Those do the work through
 * ViewDataBinding.inflateInternal or ViewDataBinding's bind. The class declares no variables of
 * its own, so callers read the views straight from the fields.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public abstract class ListitemPopularUserTabBinding extends ViewDataBinding {

    /**
     * Each field is final and assigned once in the constructor, and the non-null marking holds
     * only as long as subclasses pass real views.
     */
    @NonNull
    public final com.lordavex.who.customviews.WhoTextView ageTextview;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton buttonReportVideo;
    @NonNull
    public final androidx.cardview.widget.CardView containerView;
    @NonNull
    public final com.lordavex.who.customviews.WhoTextView dateTextview;
    @NonNull
    public final com.lordavex.who.customviews.WhoTextView durationTextview;
    @NonNull
    public final ImageView imageViewUserLikeCount;
    @NonNull
    public final ImageView imageviewOnlineStatusIndicator;
    @NonNull
    public final ImageView imageviewPopularUserBadge;
    @NonNull
    public final ImageView imageviewPopularUserCountry;
    @NonNull
    public final android.widget.LinearLayout linearlayoutCountryInfo;
    @NonNull
    public final android.widget.LinearLayout linearlayoutLikeCount;
    @NonNull
    public final android.widget.LinearLayout linearlayoutLikeCountParent;
    @NonNull
    public final ImageView profilePictureImageview;
    @NonNull
    public final com.lordavex.who.customviews.WhoTextView textviewBio;
    @NonNull
    public final com.lordavex.who.customviews.WhoTextView textviewNewGoddessUser;
    @NonNull
    public final com.lordavex.who.customviews.WhoTextView textviewPopularUserCountry;
    @NonNull
    public final com.lordavex.who.customviews.WhoTextView textviewUserLikeCount;
    @NonNull
    public final com.lordavex.who.customviews.WhoTextView usernameTextview;
    @NonNull
    public final View viewMessageIndicator;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView vipStateBadgeImage;
    /**
     * Subclasses must pass the views in exactly this parameter order, because each argument goes
     * to the field of the same name. _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ListitemPopularUserTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lordavex.who.customviews.WhoTextView ageTextview
        , androidx.appcompat.widget.AppCompatImageButton buttonReportVideo
        , androidx.cardview.widget.CardView containerView
        , com.lordavex.who.customviews.WhoTextView dateTextview
        , com.lordavex.who.customviews.WhoTextView durationTextview
        , ImageView imageViewUserLikeCount
        , ImageView imageviewOnlineStatusIndicator
        , ImageView imageviewPopularUserBadge
        , ImageView imageviewPopularUserCountry
        , android.widget.LinearLayout linearlayoutCountryInfo
        , android.widget.LinearLayout linearlayoutLikeCount
        , android.widget.LinearLayout linearlayoutLikeCountParent
        , ImageView profilePictureImageview
        , com.lordavex.who.customviews.WhoTextView textviewBio
        , com.lordavex.who.customviews.WhoTextView textviewNewGoddessUser
        , com.lordavex.who.customviews.WhoTextView textviewPopularUserCountry
        , com.lordavex.who.customviews.WhoTextView textviewUserLikeCount
        , com.lordavex.who.customviews.WhoTextView usernameTextview
        , View viewMessageIndicator
        , androidx.appcompat.widget.AppCompatImageView vipStateBadgeImage
        ) {
        // The base constructor runs before any field is assigned, so the view fields are not yet
        // set while it runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.ageTextview = ageTextview;
        this.buttonReportVideo = buttonReportVideo;
        this.containerView = containerView;
        this.dateTextview = dateTextview;
        this.durationTextview = durationTextview;
        this.imageViewUserLikeCount = imageViewUserLikeCount;
        this.imageviewOnlineStatusIndicator = imageviewOnlineStatusIndicator;
        this.imageviewPopularUserBadge = imageviewPopularUserBadge;
        this.imageviewPopularUserCountry = imageviewPopularUserCountry;
        this.linearlayoutCountryInfo = linearlayoutCountryInfo;
        this.linearlayoutLikeCount = linearlayoutLikeCount;
        this.linearlayoutLikeCountParent = linearlayoutLikeCountParent;
        this.profilePictureImageview = profilePictureImageview;
        this.textviewBio = textviewBio;
        this.textviewNewGoddessUser = textviewNewGoddessUser;
        this.textviewPopularUserCountry = textviewPopularUserCountry;
        this.textviewUserLikeCount = textviewUserLikeCount;
        this.usernameTextview = usernameTextview;
        this.viewMessageIndicator = viewMessageIndicator;
        this.vipStateBadgeImage = vipStateBadgeImage;
    }
    @NonNull
    public static ListitemPopularUserTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil currently holds as its default, which can be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListitemPopularUserTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates listitem_popular_user_tab into root and attaches it only when
        // attachToRoot is true. It returns the binding for the new view, and the type argument
        // only fixes the return type.
        return ViewDataBinding.<ListitemPopularUserTabBinding>inflateInternal(inflater, R.layout.listitem_popular_user_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListitemPopularUserTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, the same way the three-argument overload does.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListitemPopularUserTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false for attaching, so the root's layout attributes have no
        // parent to apply to and the caller must add the view to a container itself.
        return ViewDataBinding.<ListitemPopularUserTabBinding>inflateInternal(inflater, R.layout.listitem_popular_user_tab, null, false, bindingComponent);
    }
    public static ListitemPopularUserTabBinding bind(@NonNull View view) {
        // Works on a view already inflated from listitem_popular_user_tab instead of inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListitemPopularUserTabBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast only narrows the ViewDataBinding that bind returns for this layout id to this
        // class.
        return (ListitemPopularUserTabBinding)bind(bindingComponent, view, R.layout.listitem_popular_user_tab);
    }
}
