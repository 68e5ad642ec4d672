/*
 * Declares a typed handle for each named view of the livestream terms layout, along with static
 * factories that inflate or bind that layout. A concrete subclass finds the views and passes them
 * to the protected constructor, which stores each one in a final field, so the handles are fixed
 * for the binding's lifetime. The non-deprecated factories only add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those overloads
 * call ViewDataBinding.inflateInternal or bind with R.layout.layout_livestream_terms, which choose
 * the binding class for that layout.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class LayoutLivestreamTermsBinding extends ViewDataBinding {
    @NonNull
    public final WhoButton btnAcceptTerms;
    @NonNull
    public final AppCompatCheckBox cbTermsOfUsage;
    @NonNull
    public final CardView cvPremiumStream;
    @NonNull
    public final CardView cvPublicStream;
    @NonNull
    public final FrameLayout frameLayoutFilter;
    @NonNull
    public final AppCompatImageView imgCamera;
    @NonNull
    public final AppCompatImageView imgWarning;
    @NonNull
    public final LinearLayoutCompat livestreamPreparePrivateContainer;
    @NonNull
    public final AppCompatImageView livestreamPreparePrivateImage;
    @NonNull
    public final WhoTextView livestreamPreparePrivateText;
    @NonNull
    public final LinearLayoutCompat livestreamPreparePublicContainer;
    @NonNull
    public final AppCompatImageView livestreamPreparePublicImage;
    @NonNull
    public final LinearLayoutCompat livestreamPreparePublicPrivateSelection;
    @NonNull
    public final WhoTextView livestreamPreparePublicText;
    @NonNull
    public final FrameLayout premiumStreamBackground;
    @NonNull
    public final FrameLayout publicStreamBackground;
    @NonNull
    public final WhoTextView streamTermsAgeLimit;
    @NonNull
    public final LinearLayoutCompat streamTermsContainer;
    @NonNull
    public final WhoTextView streamTermsHateSpeech;
    @NonNull
    public final WhoTextView streamTermsIllegalActivities;
    @NonNull
    public final WhoTextView streamTermsNudity;
    @NonNull
    public final SwitchCompat swAcceptPrivateCalls;
    @NonNull
    public final LinearLayoutCompat topView;
    @NonNull
    public final WhoTextView tvAcceptPrivateCalls;
    @NonNull
    public final WhoTextView tvLivestreamTerms;
    @NonNull
    public final WhoTextView tvStartingStream;
    @NonNull
    public final WhoTextView tvStartingStreamSubInfo;

    /**
     * Arguments follow the alphabetical order of the fields, not their order in the layout. Ten of
     * them are WhoTextView, so a swapped argument in the subclass still compiles and silently
     * points a field at the wrong view.
     */
    protected LayoutLivestreamTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        WhoButton btnAcceptTerms, AppCompatCheckBox cbTermsOfUsage, CardView cvPremiumStream,
        CardView cvPublicStream, FrameLayout frameLayoutFilter, AppCompatImageView imgCamera,
        AppCompatImageView imgWarning, LinearLayoutCompat livestreamPreparePrivateContainer,
        AppCompatImageView livestreamPreparePrivateImage, WhoTextView livestreamPreparePrivateText,
        LinearLayoutCompat livestreamPreparePublicContainer,
        AppCompatImageView livestreamPreparePublicImage,
        LinearLayoutCompat livestreamPreparePublicPrivateSelection,
        WhoTextView livestreamPreparePublicText, FrameLayout premiumStreamBackground,
        FrameLayout publicStreamBackground, WhoTextView streamTermsAgeLimit,
        LinearLayoutCompat streamTermsContainer, WhoTextView streamTermsHateSpeech,
        WhoTextView streamTermsIllegalActivities, WhoTextView streamTermsNudity,
        SwitchCompat swAcceptPrivateCalls, LinearLayoutCompat topView,
        WhoTextView tvAcceptPrivateCalls, WhoTextView tvLivestreamTerms,
        WhoTextView tvStartingStream, WhoTextView tvStartingStreamSubInfo) {
        // The superclass gets the local field count, which sizes its observer slots, before any
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAcceptTerms = btnAcceptTerms;
        this.cbTermsOfUsage = cbTermsOfUsage;
        this.cvPremiumStream = cvPremiumStream;
        this.cvPublicStream = cvPublicStream;
        this.frameLayoutFilter = frameLayoutFilter;
        this.imgCamera = imgCamera;
        this.imgWarning = imgWarning;
        this.livestreamPreparePrivateContainer = livestreamPreparePrivateContainer;
        this.livestreamPreparePrivateImage = livestreamPreparePrivateImage;
        this.livestreamPreparePrivateText = livestreamPreparePrivateText;
        this.livestreamPreparePublicContainer = livestreamPreparePublicContainer;
        this.livestreamPreparePublicImage = livestreamPreparePublicImage;
        this.livestreamPreparePublicPrivateSelection = livestreamPreparePublicPrivateSelection;
        this.livestreamPreparePublicText = livestreamPreparePublicText;
        this.premiumStreamBackground = premiumStreamBackground;
        this.publicStreamBackground = publicStreamBackground;
        this.streamTermsAgeLimit = streamTermsAgeLimit;
        this.streamTermsContainer = streamTermsContainer;
        this.streamTermsHateSpeech = streamTermsHateSpeech;
        this.streamTermsIllegalActivities = streamTermsIllegalActivities;
        this.streamTermsNudity = streamTermsNudity;
        this.swAcceptPrivateCalls = swAcceptPrivateCalls;
        this.topView = topView;
        this.tvAcceptPrivateCalls = tvAcceptPrivateCalls;
        this.tvLivestreamTerms = tvLivestreamTerms;
        this.tvStartingStream = tvStartingStream;
        this.tvStartingStreamSubInfo = tvStartingStreamSubInfo;
    }

    @NonNull
    @Deprecated
    public static LayoutLivestreamTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the terms layout against root, attaching it only when
        // attachToRoot is true, and returns the binding the component creates for that layout.
        return ViewDataBinding.<LayoutLivestreamTermsBinding>inflateInternal(inflater, R.layout.layout_livestream_terms, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutLivestreamTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the inflated view stands alone, and LayoutInflater
        // does not apply layout params from a parent.
        return ViewDataBinding.<LayoutLivestreamTermsBinding>inflateInternal(inflater, R.layout.layout_livestream_terms, null, false, component);
    }

    @Deprecated
    public static LayoutLivestreamTermsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the layout id passed here, which tells bind which binding class to
        // produce for the view.
        return (LayoutLivestreamTermsBinding)bind(component, view, R.layout.layout_livestream_terms);
    }

    @NonNull
    public static LayoutLivestreamTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Forwards to the component-taking overload with whatever default component
        // DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLivestreamTermsBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached view, the same as the two-argument deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLivestreamTermsBinding bind(@NonNull View view) {
        // Binds a view that has already been inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
