package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.fragments.dailyaward.DailyAwardClaimViewModel;

/**
 * 每日獎勵領取彈窗 binding：綁定 lottie 動畫、獎勵圖片與文字，內容由 model 驅動。
 */
public abstract class FragmentDailyAwardClaimDialogBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected DailyAwardClaimViewModel mModel;
    // variable getters and setters
    public abstract void setModel(@Nullable DailyAwardClaimViewModel model);

    /**
     * Returns null until setModel has been called.
     */
    @Nullable
    public DailyAwardClaimViewModel getModel() {
        return mModel;
    }


    /**
     * This constructor is not meant to be called manually.
     * Use {@link #bind(View)} to ensure all Views with Ids in the layout are generated.
     * @param bindingComponent The Binding Component to use.
     * @param root The view to which the binding should be attached.
     * @param localFieldCount The number of binding variables
     */
    protected FragmentDailyAwardClaimDialogBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout container, LottieAnimationView dailyAwardClaimLottie, ImageView dailyAwardGrandPrize,
            ImageView dailyAwardSmallCoins, Guideline horizontalGuideline1, Guideline horizontalGuideline2,
            WhoTextView tvBody, WhoTextView tvEarnedCoinAmount, WhoTextView tvHeader,
            Guideline verticalGuideline1, Guideline verticalGuideline2) {
        // localFieldCount tells the base class how many observable fields the subclass may
        // register.
        super(bindingComponent, root, localFieldCount);
        // Each field is a view found by id at inflate time; the Impl decides which bindings slot
        // fills which field.
        this.container = container;
        this.dailyAwardClaimLottie = dailyAwardClaimLottie;
        this.dailyAwardGrandPrize = dailyAwardGrandPrize;
        this.dailyAwardSmallCoins = dailyAwardSmallCoins;
        this.horizontalGuideline1 = horizontalGuideline1;
        this.horizontalGuideline2 = horizontalGuideline2;
        this.tvBody = tvBody;
        this.tvEarnedCoinAmount = tvEarnedCoinAmount;
        this.tvHeader = tvHeader;
        this.verticalGuideline1 = verticalGuideline1;
        this.verticalGuideline2 = verticalGuideline2;
    }

    /**
     * Inflates the <code>fragment_daily_award_claim_dialog</code> layout with the default binding component.
     *
     * @param inflater The LayoutInflater used to inflate.
     */
    @NonNull
    public static FragmentDailyAwardClaimDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default component; equivalent to passing
        // DataBindingUtil.getDefaultComponent() explicitly.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the <code>fragment_daily_award_claim_dialog</code> layout.
     *
     * @param inflater The LayoutInflater used to inflate.
     * @param bindingComponent The Binding Component to use.
     */
    @NonNull
    @Deprecated
    public static FragmentDailyAwardClaimDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflated with no parent and not attached, so layout params from a parent are not
        // applied.
        return ViewDataBinding.<FragmentDailyAwardClaimDialogBinding>inflateInternal(inflater, R.layout.fragment_daily_award_claim_dialog, null, false, bindingComponent);
    }

    /**
     * Inflates the <code>fragment_daily_award_claim_dialog</code> layout with the default binding component.
     *
     * @param inflater The LayoutInflater used to inflate.
     * @param root The parent view of the inflated layout.
     * @param attachToRoot Whether the inflated layout is attached to root.
     */
    @NonNull
    public static FragmentDailyAwardClaimDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the <code>fragment_daily_award_claim_dialog</code> layout.
     *
     * @param inflater The LayoutInflater used to inflate.
     * @param root The parent view of the inflated layout.
     * @param attachToRoot Whether the inflated layout is attached to root.
     * @param bindingComponent The Binding Component to use.
     */
    @NonNull
    @Deprecated
    public static FragmentDailyAwardClaimDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root at once, so it must not be
        // added again.
        return ViewDataBinding.<FragmentDailyAwardClaimDialogBinding>inflateInternal(inflater, R.layout.fragment_daily_award_claim_dialog, root, attachToRoot, bindingComponent);
    }

    /**
     * Returns the binding for an already inflated <code>fragment_daily_award_claim_dialog</code> view.
     *
     * @param view The root view of the inflated layout.
     */
    public static FragmentDailyAwardClaimDialogBinding bind(@NonNull View view) {
        // Throws ClassCastException if the view was not inflated from
        // fragment_daily_award_claim_dialog with bindings.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the binding for an already inflated <code>fragment_daily_award_claim_dialog</code> view.
     *
     * It's wrong to assume that each layout has bindings. As such, {@code ClassCastException} may
     * be thrown on calling this method on a random {@link View} which is not associated with
     * a layout file with bindings.
     *
     * @param view The root view of the inflated layout.
     * @param bindingComponent The Binding Component to use.
     */
    @Deprecated
    public static FragmentDailyAwardClaimDialogBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id picks the generated Impl class; a view from another layout gives a binding
        // of another type.
        return (FragmentDailyAwardClaimDialogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_daily_award_claim_dialog);
    }


    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final LottieAnimationView dailyAwardClaimLottie;
    @NonNull
    public final ImageView dailyAwardGrandPrize;
    @NonNull
    public final ImageView dailyAwardSmallCoins;
    @NonNull
    public final Guideline horizontalGuideline1;
    @NonNull
    public final Guideline horizontalGuideline2;
    @NonNull
    public final WhoTextView tvBody;
    @NonNull
    public final WhoTextView tvEarnedCoinAmount;
    @NonNull
    public final WhoTextView tvHeader;
    @NonNull
    public final Guideline verticalGuideline1;
    @NonNull
    public final Guideline verticalGuideline2;
}
