/*
 * Binds the fragment_rating_dialog_overlay layout to a RatingViewModel through the Android Data
 * Binding library, exposing its views as final typed fields and the model through getModel and an
 * abstract setModel. It has the same shape as the profile overview binding: the inflate and bind
 * factories add the default binding component and forward to deprecated overloads, which call
 * ViewDataBinding with this layout's resource id.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.SmartRatingBar;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.giftselection.GiftSelectionView;
import com.lordavex.who.customviews.radiogroup.RadioGroupSelectionView;
import com.lordavex.who.ui.rating.RatingViewModel;

/**
 * Abstract, so instances come from a concrete subclass that implements setModel; the view fields
 * below are set once in the constructor.
 */
public abstract class FragmentRatingDialogOverlayBinding extends ViewDataBinding {

    @NonNull
    public final WhoButton buttonSend;

    @NonNull
    public final GiftSelectionView giftSelectionView;

    @NonNull
    public final AppCompatImageButton imageButtonClose;

    @NonNull
    public final AppCompatImageView imageViewRating;

    @NonNull
    public final LinearLayoutCompat linearLayoutInfo;

    @NonNull
    public final LinearLayoutCompat linearLayoutRatingImage;

    @NonNull
    public final LinearLayoutCompat profileOverlayInfoContainer;

    @NonNull
    public final AppCompatImageView profileOverlayPicture;

    @NonNull
    public final WhoTextView profileOverlayUserName;

    @NonNull
    public final RadioGroupSelectionView radioGroupReport;

    @NonNull
    public final SmartRatingBar ratingBar;

    @NonNull
    public final WhoTextView textViewRating;

    @NonNull
    public final WhoTextView textViewRatingResult;

    /**
     * Bound rating model, or null when none is set; getModel returns it unchanged.
     */
    @Bindable
    protected RatingViewModel mModel;

    /**
     * After the three values for ViewDataBinding, the views follow in field order.
     * linearLayoutInfo, linearLayoutRatingImage and profileOverlayInfoContainer share a type, as
     * do the three WhoTextView arguments, so a misordered call still compiles.
     */
    protected FragmentRatingDialogOverlayBinding(Object _bindingComponent, View _root,
            int _localFieldCount, WhoButton buttonSend, GiftSelectionView giftSelectionView,
            AppCompatImageButton imageButtonClose, AppCompatImageView imageViewRating,
            LinearLayoutCompat linearLayoutInfo, LinearLayoutCompat linearLayoutRatingImage,
            LinearLayoutCompat profileOverlayInfoContainer, AppCompatImageView profileOverlayPicture,
            WhoTextView profileOverlayUserName, RadioGroupSelectionView radioGroupReport,
            SmartRatingBar ratingBar, WhoTextView textViewRating, WhoTextView textViewRatingResult) {
        // Java requires this call first; ViewDataBinding keeps the root and sizes its
        // observed-field listeners from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSend = buttonSend;
        this.giftSelectionView = giftSelectionView;
        this.imageButtonClose = imageButtonClose;
        this.imageViewRating = imageViewRating;
        this.linearLayoutInfo = linearLayoutInfo;
        this.linearLayoutRatingImage = linearLayoutRatingImage;
        this.profileOverlayInfoContainer = profileOverlayInfoContainer;
        this.profileOverlayPicture = profileOverlayPicture;
        this.profileOverlayUserName = profileOverlayUserName;
        this.radioGroupReport = radioGroupReport;
        this.ratingBar = ratingBar;
        this.textViewRating = textViewRating;
        this.textViewRatingResult = textViewRatingResult;
    }

    /**
     * Implemented by the concrete binding; the annotation allows a null model.
     */
    public abstract void setModel(@Nullable RatingViewModel model);

    @Nullable
    public RatingViewModel getModel() {
        return mModel;
    }

    /**
     * Inflates under an optional parent with the default component; attachToRoot decides whether
     * the root is added to that parent immediately.
     */
    @NonNull
    public static FragmentRatingDialogOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so nothing is attached and the root gets no layout parameters from
     * a parent.
     */
    @NonNull
    public static FragmentRatingDialogOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view that must have been inflated from fragment_rating_dialog_overlay,
     * since the result is cast to this class.
     */
    public static FragmentRatingDialogOverlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRatingDialogOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both deprecated inflate forms pass fragment_rating_dialog_overlay to inflateInternal;
        // the two-argument form uses a null parent and attachToRoot false.
        return ViewDataBinding.<FragmentRatingDialogOverlayBinding>inflateInternal(inflater, R.layout.fragment_rating_dialog_overlay, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentRatingDialogOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentRatingDialogOverlayBinding>inflateInternal(inflater, R.layout.fragment_rating_dialog_overlay, null, false, component);
    }

    @Deprecated
    public static FragmentRatingDialogOverlayBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentRatingDialogOverlayBinding)bind(component, view, R.layout.fragment_rating_dialog_overlay);
    }
}
