/*
 * Declares a typed field for each view of the verification-code layout and the static inflate and
 * bind entry points that resolve to the fragment_login_verification_code layout. No model variable
 * is declared, so callers drive these views directly through the fields. The overloads without a
 * component pass the default DataBindingComponent to the deprecated overloads, which call into
 * ViewDataBinding.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.DigitPinEntryViewGroup;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.utilities.TextViewWithImages;

public abstract class FragmentLoginVerificationCodeBinding extends ViewDataBinding {
    @NonNull
    public final View background;
    @NonNull
    public final ImageButton buttonBack;
    @NonNull
    public final WhoButton buttonVerify;
    @NonNull
    public final DigitPinEntryViewGroup inputVerificationCode;
    @NonNull
    public final AppCompatImageView ivPhoneNumberVerificationReward;
    @NonNull
    public final ConstraintLayout phoneNumberVerificationRewardContainer;
    @NonNull
    public final WhoTextView textChange;
    @NonNull
    public final TextViewWithImages textDescription;
    @NonNull
    public final WhoTextView textDidNotGetCode;
    @NonNull
    public final WhoTextView textInvalidCode;
    @NonNull
    public final WhoTextView textSubtitle;
    @NonNull
    public final WhoTextView textTitle;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WhoTextView tvPhoneNumberVerificationRewardAmount;
    @NonNull
    public final WhoTextView tvPhoneNumberVerificationRewardDesc;
    /**
     * Receives each view from the subclass's bindings array, and each parameter must match the
     * slot mapped to its layout id, since the fields are final and set only here.
     */
    protected FragmentLoginVerificationCodeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View background, ImageButton buttonBack, WhoButton buttonVerify,
        DigitPinEntryViewGroup inputVerificationCode, AppCompatImageView ivPhoneNumberVerificationReward,
        ConstraintLayout phoneNumberVerificationRewardContainer, WhoTextView textChange,
        TextViewWithImages textDescription, WhoTextView textDidNotGetCode,
        WhoTextView textInvalidCode, WhoTextView textSubtitle, WhoTextView textTitle,
        Toolbar toolbar, WhoTextView tvPhoneNumberVerificationRewardAmount,
        WhoTextView tvPhoneNumberVerificationRewardDesc) {
        // _localFieldCount tells the base class how many observable fields this layout watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.buttonBack = buttonBack;
        this.buttonVerify = buttonVerify;
        this.inputVerificationCode = inputVerificationCode;
        this.ivPhoneNumberVerificationReward = ivPhoneNumberVerificationReward;
        this.phoneNumberVerificationRewardContainer = phoneNumberVerificationRewardContainer;
        this.textChange = textChange;
        this.textDescription = textDescription;
        this.textDidNotGetCode = textDidNotGetCode;
        this.textInvalidCode = textInvalidCode;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
        this.tvPhoneNumberVerificationRewardAmount = tvPhoneNumberVerificationRewardAmount;
        this.tvPhoneNumberVerificationRewardDesc = tvPhoneNumberVerificationRewardDesc;
    }
    @NonNull
    public static FragmentLoginVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default component set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginVerificationCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLoginVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; with attachToRoot false,
        // root only supplies layout parameters and the new view is not added to it.
        return ViewDataBinding.<FragmentLoginVerificationCodeBinding>inflateInternal(inflater, R.layout.fragment_login_verification_code, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentLoginVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        // Passes a null root and false, so the view is inflated without parent layout parameters
        // and is not attached to anything.
        return ViewDataBinding.<FragmentLoginVerificationCodeBinding>inflateInternal(inflater, R.layout.fragment_login_verification_code, null, false, component);
    }
    @Deprecated
    public static FragmentLoginVerificationCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
        // Binds an already inflated view; the layout id lets the library pick the matching binding
        // class for this layout.
        return (FragmentLoginVerificationCodeBinding)bind(component, view, R.layout.fragment_login_verification_code);
    }
}
