/*
 * Shows a non-cancelable dialog offering to continue a conversation with a user at a per-minute
 * coin cost. onCreateView copies the user's name, pictures, age, country, cost and an optional
 * timeout from the fragment arguments into fields. onViewCreated binds these together with the
 * injected welcome settings and coin balance, and when a timeout is present it starts a countdown
 * that reports onTimeout to the listener when it ends. The cancel button dismisses the dialog,
 * stops the countdown and reports onClose, while the continue button only reports onContinue and
 * leaves the dialog and countdown running. The countdown is also cancelled in onDestroy.
 */
package com.lordavex.who.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lordavex.who.R;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.extension.FormatExtensionsKt;
import com.lordavex.who.core.extension.SpannableModifiersKt;
import com.lordavex.who.core.extension.ViewExtensionsKt;
import com.lordavex.who.databinding.FragmentContinuePopularUserConversationBinding;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class PopularUserContinueConversationDialogFragment extends Hilt_PopularUserContinueConversationDialogFragment implements View.OnClickListener {

    @Inject
    CoinLimitInfoManager coinInfoManager;

    @Inject
    AppSessionManager appSessionManager;

    /**
     * These fields are filled from the arguments in onCreateView; any whose key is absent keeps
     * its default of null or 0.
     */
    private String userName;
    private String userProfilePicture;
    private String userProfilePictureThumbnail;
    /**
     * 0 is treated as "no age" when the name and age text is built.
     */
    private int age;
    private String countryFlagUrl;
    private String countryName;
    /**
     * Stays 0 when no cost argument is given, and that 0 is then formatted into both description
     * texts.
     */
    private int costPerMinute;
    /**
     * Boxed so that null means "no countdown"; onViewCreated adds one to it before showing it and
     * starting the timer.
     */
    private Integer coinRequestTimeout;

    private FragmentContinuePopularUserConversationBinding binding;

    /**
     * Non-null only while a countdown may still be running; every cancel also sets it back to
     * null.
     */
    private CountDownTimer popularUserContinueConversationTimeoutTimer;

    private OnDialogFragmentClosed onDialogFragmentClosedListener;

    public interface OnDialogFragmentClosed {
        void onTimeout();
        void onContinue();
        void onClose();
    }

    private void initOnClicks() {
        this.binding.buttonCancel.setOnClickListener(this);
        this.binding.buttonContinueCoinPurchase.setOnClickListener(this);
    }

    /**
     * After dismissing, the timer is cancelled and cleared so onFinish cannot report onTimeout
     * after the user has closed the dialog; onClose is reported last.
     */
    void closeDialog() {
        dismissAllowingStateLoss();
        if (popularUserContinueConversationTimeoutTimer != null) {
            popularUserContinueConversationTimeoutTimer.cancel();
            popularUserContinueConversationTimeoutTimer = null;
        }

        if (this.onDialogFragmentClosedListener != null) {
            this.onDialogFragmentClosedListener.onClose();
        }
    }

    /**
     * Neither dismisses nor stops the countdown; the listener decides what follows, and the timer
     * can still reach onTimeout.
     */
    void continueProcess() {
        if (this.onDialogFragmentClosedListener != null) {
            this.onDialogFragmentClosedListener.onContinue();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == this.binding.buttonCancel) {
            closeDialog();
        } else if (v == this.binding.buttonContinueCoinPurchase) {
            continueProcess();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches are ignored, leaving the cancel button, continue button
        // and timeout as the ways out.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentContinuePopularUserConversationBinding.inflate(inflater, container, false);

        // Click listeners are attached right after inflation, before the arguments are read.
        initOnClicks();

        if (getArguments() != null && getArguments().containsKey("popular_user_profile_name")) {
            userName = getArguments().getString("popular_user_profile_name");
        }

        if (getArguments() != null && getArguments().containsKey("popular_user_profile_pic")) {
            userProfilePicture = getArguments().getString("popular_user_profile_pic");
        }

        if (getArguments() != null && getArguments().containsKey("popular_user_profile_pic_thumbnail")) {
            userProfilePictureThumbnail = getArguments().getString("popular_user_profile_pic_thumbnail");
        }

        if (getArguments() != null && getArguments().containsKey("popular_user_age")) {
            age = getArguments().getInt("popular_user_age");
        }

        if (getArguments() != null && getArguments().containsKey("popular_user_country_flag")) {
            countryFlagUrl = getArguments().getString("popular_user_country_flag");
        }

        if (getArguments() != null && getArguments().containsKey("popular_user_country_name")) {
            countryName = getArguments().getString("popular_user_country_name");
        }

        if (getArguments() != null && getArguments().containsKey("costPerMinute")) {
            costPerMinute = getArguments().getInt("costPerMinute");
        }

        // The containsKey check is what leaves coinRequestTimeout null when absent; a bare getInt
        // would return 0 and start a one-second countdown.
        if (getArguments() != null && getArguments().containsKey("coinRequestTimeout")) {
            coinRequestTimeout = getArguments().getInt("coinRequestTimeout");
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Stops a still-running countdown so its callbacks cannot fire once the fragment is gone.
        if (popularUserContinueConversationTimeoutTimer != null) {
            popularUserContinueConversationTimeoutTimer.cancel();
            popularUserContinueConversationTimeoutTimer = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same window setup as the other dialogs: a transparent background, full width, and height
        // wrapped to the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views are bound only while the fragment is attached and its activity is not destroyed; a
        // null activity still passes this check.
        if (!isDetached() && (getActivity() == null || !getActivity().isDestroyed())) {
            APIWelcomeSettings welcomeSettings = null;

            // Welcome settings are read only when a context exists; otherwise they stay null and
            // the default texts are used.
            if (getContext() != null) {
                welcomeSettings = appSessionManager.getWelcomeSettings();
            }

            if (this.userName != null) {
                // When the settings ask to ignore the popularity UI, the title is hidden even
                // though a name exists; otherwise the name is formatted into it.
                if (welcomeSettings != null && welcomeSettings.isIgnorePopularityUi()) {
                    this.binding.textviewPopularUserTitle.setVisibility(View.GONE);
                } else {
                    this.binding.textviewPopularUserTitle.setText(String.format(getString(R.string.continue_with_popular_user_title), this.userName));
                }
            } else {
                this.binding.textviewPopularUserTitle.setVisibility(View.GONE);
            }

            if (getActivity() != null && this.userProfilePicture != null) {
                this.binding.circularProfilePicture.loadImageWithThumbnail(this.userProfilePicture, this.userProfilePictureThumbnail, false);
            }

            // There are four cases. Name and age use the formatted resource, name alone shows as
            // is, age alone shows as digits (25 becomes "25"), and with neither the view is
            // hidden.
            if (this.userName != null && this.age != 0) {
                this.binding.textviewPopularUserNameAge.setText(String.format(getString(R.string.popular_user_name_age), this.userName, this.age));
            } else if (this.userName != null && this.age == 0) {
                this.binding.textviewPopularUserNameAge.setText(this.userName);
            } else if (this.userName == null && this.age != 0) {
                this.binding.textviewPopularUserNameAge.setText(String.valueOf(this.age));
            } else {
                this.binding.textviewPopularUserNameAge.setVisibility(View.GONE);
            }

            // The flag and the country name are applied independently, and both views are hidden
            // only when neither value is present.
            if (this.countryFlagUrl != null && this.countryName != null) {
                Glide.with(getActivity())
                        .load(this.countryFlagUrl)
                        .into(this.binding.imageviewPopularUserCountry);

                this.binding.textviewPopularUserCountry.setText(this.countryName);
            } else if (this.countryFlagUrl != null){
                Glide.with(getActivity())
                        .load(this.countryFlagUrl)
                        .into(this.binding.imageviewPopularUserCountry);
            } else if (this.countryName != null){
                this.binding.textviewPopularUserCountry.setText(this.countryName);
            } else {
                this.binding.imageviewPopularUserCountry.setVisibility(View.GONE);
                this.binding.textviewPopularUserCountry.setVisibility(View.GONE);
            }

            // The balance is shown only when every link of the chain is non-null; otherwise both
            // the label and the amount are hidden.
            if (coinInfoManager != null && coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getCoins() != null) {
                this.binding.textviewMyCoinAmount.setText(FormatExtensionsKt.formatNumber(coinInfoManager.getCoinInfo().getCoins()));
            } else {
                this.binding.textviewMyCoin.setVisibility(View.GONE);
                this.binding.textviewMyCoinAmount.setVisibility(View.GONE);
            }

            // Both strings are formatted with the same cost, and the per-minute text is passed to
            // boldMatch as the part to embolden within the description.
            String textviewPopularUserCoinDescText = String.format(getString(R.string.continue_with_popular_user_desc), this.costPerMinute);
            String boldText = String.format(getString(R.string.per_a_minute_coin_cost), this.costPerMinute);

            this.binding.textviewPopularUserCoinDesc.setText(SpannableModifiersKt.boldMatch(textviewPopularUserCoinDescText, boldText));

            // Picks a different spending text when the popularity UI is ignored; the bold part is
            // built the same way as above.
            String textViewSpendingCoinDescText = welcomeSettings != null && welcomeSettings.isIgnorePopularityUi() ?
                    String.format(getString(R.string.spending_coin_desc_text_ignore_ui), this.costPerMinute) :
                    String.format(getString(R.string.spending_coin_desc_text), this.costPerMinute);

            String boldText2 = String.format(getString(R.string.per_a_minute_coin_cost), this.costPerMinute);

            this.binding.textviewSpendingCoinDesc.setText(SpannableModifiersKt.boldMatch(textViewSpendingCoinDescText, boldText2));

            if (coinRequestTimeout != null) {
                // Adds one second before display and timing, so a timeout of 10 shows "11" and
                // runs for 11000 ms.
                coinRequestTimeout++;
                this.binding.textviewRemainingTimeSeconds.setText(String.valueOf(coinRequestTimeout));
                this.binding.linearlayoutRemainingTime.setVisibility(View.VISIBLE);

                popularUserContinueConversationTimeoutTimer = new CountDownTimer(coinRequestTimeout * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so a tick with 9400 ms left shows 9.
                        binding.textviewRemainingTimeSeconds.setText(String.valueOf(millisUntilFinished / 1000));
                    }
                    // At the end the text is forced to 0 and onTimeout is reported; the dialog
                    // itself is not dismissed here.
                    public void onFinish() {
                        if (binding != null) {
                            binding.textviewRemainingTimeSeconds.setText(String.valueOf(0));
                        }

                        if (onDialogFragmentClosedListener != null) {
                            onDialogFragmentClosedListener.onTimeout();
                        }
                    }
                }.start();
            } else {
                // With no timeout, the countdown row is not shown, and the description, country,
                // name and age, title and picture views are passed to changeVisibility with true.
                ViewExtensionsKt.changeVisibility(true,
                        this.binding.textviewPopularUserCoinDesc,
                        this.binding.imageviewPopularUserCountry,
                        this.binding.textviewPopularUserCountry,
                        this.binding.textviewPopularUserNameAge,
                        this.binding.textviewPopularUserTitle,
                        this.binding.circularProfilePicture);
            }
        }
    }

    /**
     * Must be set for the cancel, continue and timeout events to reach the host.
     */
    public void setOnCloseListener(OnDialogFragmentClosed onCloseListener) {
        this.onDialogFragmentClosedListener = onCloseListener;
    }
}
