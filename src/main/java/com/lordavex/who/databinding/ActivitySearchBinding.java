/*
 * Abstract binding for the search layout, exposing twelve view references and a SearchViewModel
 * variable. A subclass fills the views through the protected constructor and implements the
 * abstract setModel. The search subclass shown here stores the model, marks bindings dirty and
 * requests a rebind. getModel returns the stored mModel. Static inflate and bind overloads resolve
 * to ViewDataBinding calls on R.layout.activity_search, supplying the default component when none
 * is given.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.search.SearchViewModel;

public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton buttonExit;
    @NonNull
    public final ImageView imageviewSearch;
    @NonNull
    public final ConstraintLayout layoutBottomContainer;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieAnimationview;
    @NonNull
    public final LinearLayout nativeAdContainer;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView textViewAdIndicator;
    @NonNull
    public final AppCompatImageView textViewCafeSearchingHeader;
    @NonNull
    public final WhoTextView textViewWhoSearchingHeader;
    @NonNull
    public final WhoTextView textviewCoins;
    @NonNull
    public final WhoTextView textviewGenderInterest;
    @NonNull
    public final WhoTextView textviewSearchTexts;
    @Bindable
    protected SearchViewModel mModel;
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
         AppCompatImageButton buttonExit, ImageView imageviewSearch, ConstraintLayout layoutBottomContainer, com.airbnb.lottie.LottieAnimationView lottieAnimationview,
         LinearLayout nativeAdContainer, ConstraintLayout rootView, TextView textViewAdIndicator, AppCompatImageView textViewCafeSearchingHeader, WhoTextView textViewWhoSearchingHeader,
         WhoTextView textviewCoins, WhoTextView textviewGenderInterest, WhoTextView textviewSearchTexts) {
        // _localFieldCount is how many observable sources the subclass may register; the search
        // subclass passes 2.
        super(_bindingComponent, _root, _localFieldCount);
                this.buttonExit = buttonExit;
                this.imageviewSearch = imageviewSearch;
                this.layoutBottomContainer = layoutBottomContainer;
                this.lottieAnimationview = lottieAnimationview;
                this.nativeAdContainer = nativeAdContainer;
                this.rootView = rootView;
                this.textViewAdIndicator = textViewAdIndicator;
                this.textViewCafeSearchingHeader = textViewCafeSearchingHeader;
                this.textViewWhoSearchingHeader = textViewWhoSearchingHeader;
                this.textviewCoins = textviewCoins;
                this.textviewGenderInterest = textviewGenderInterest;
                this.textviewSearchTexts = textviewSearchTexts;
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Forwards with the default component. attachToRoot true adds the view to root; false
            // uses root only for layout parameters.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type, which holds only because the layout id is fixed.
        return (ActivitySearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
    
    }
    @NonNull
    @Deprecated
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivitySearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, null, false, component);
    
    }
    @Deprecated
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view from this layout rather than inflating a new one.
        return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
    }
    /**
     * Implementations store the model in mModel, because getModel and the subclass's binding and
     * click code read it from there.
     */
    public abstract void setModel(@Nullable SearchViewModel model);
    @Nullable
    public SearchViewModel getModel() {
        // Returns whatever setModel last stored, or null if it was never called.
        return mModel;
    }
}
