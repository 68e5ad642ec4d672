/*
 * Shows a dialog that cannot be cancelled, asking whether to keep a conversation going with a
 * popular user. It shows that user's picture, name, age and country, the current coin balance, the
 * per-minute coin cost and an optional countdown. The caller fills the arguments bundle and sets a
 * listener. onCreateView binds the views and copies the arguments into fields, then onViewCreated
 * fills the views from those fields and starts the countdown. The two buttons and the end of the
 * countdown each report through the listener, and only the cancel path dismisses the dialog and
 * stops the timer itself.
 */
package com.galderio.meet.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galderio.meet.R;
import com.galderio.meet.model.AppConfig;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.UserSession;

public class PopularUserContinueConversationDialogFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.text_view_popular_user_title) TextView textViewPopularUserTitle;
    @BindView(R.id.text_view_popular_user_coin_desc) TextView textViewPopularUserCoinDesc;
    @BindView(R.id.text_view_popular_user_name_age) TextView textViewPopularUserNameAge;
    @BindView(R.id.text_view_country) TextView textViewCountry;
    @BindView(R.id.text_view_coin_amount) TextView textViewCoinAmount;
    @BindView(R.id.text_view_remaining_time_seconds) TextView textViewRemainingTimeSeconds;
    @BindView(R.id.text_view_remaining_spending_coin_desc) TextView textViewRemainingSpendingCoinDesc;


    @BindView(R.id.imageview_profile) ImageView imageViewProfile;
    @BindView(R.id.image_view_country) ImageView imageViewCountry;

    @BindView(R.id.linearlayout_country_info) LinearLayout linearLayoutCountryInfo;
    @BindView(R.id.linear_layout_coin_info) LinearLayout linearLayoutCoinInfo;
    @BindView(R.id.linear_layout_popular_user_info) LinearLayout linearLayoutPopularUserInfo;
    @BindView(R.id.linearlayout_remaining_time) LinearLayout linearLayoutRemainingTime;

    @BindView(R.id.button_cancel) Button buttonCancel;
    @BindView(R.id.button_continue_coin_purchase) Button buttonContinueCoinPurchase;

    /**
     * May stay null; every call site checks it, so without a listener the buttons do nothing
     * beyond the cancel dismissal.
     */
    private ContinueConversationListener listener;
    /**
     * Boxed so that null can mean the timeout argument was absent, which skips the countdown and
     * shows the popular-user info block instead.
     */
    private Integer coinRequestTimeout;
    /**
     * Created in onViewCreated, then cancelled and cleared both on cancel and in onDestroy, so
     * onFinish cannot report after either.
     */
    private CountDownTimer countDownTimer;
    private int costPerMinute;

    private String profileName;
    private String profilePicUrl;
    /**
     * 0 doubles as "no age", since the name-and-age text treats it as missing.
     */
    private int age;
    private String countryFlag;
    private String countryName;

    public interface ContinueConversationListener {
        void onCancelClicked();
        void onContinueClicked();
        void onTimerFinished();
    }

    private void setupClickListeners() {
        buttonCancel.setOnClickListener(this);
        buttonContinueCoinPurchase.setOnClickListener(this);
    }


    /**
     * Dismissing with state loss allowed avoids an exception if the activity has already saved its
     * state. The timer is stopped before onCancelClicked so that onTimerFinished cannot follow a
     * cancel.
     */
    void dismissConversation() {
        dismissAllowingStateLoss();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if(listener != null) {
            listener.onCancelClicked();
        }
    }

    /**
     * Only notifies the listener: the dialog stays open and the countdown keeps running, so
     * closing it is up to the listener.
     */
    void continueConversation() {
        if(listener != null) {
            listener.onContinueClicked();
        }
    }

    public void setListener(ContinueConversationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if(view == buttonCancel) {
            dismissConversation();
        } else if(view == buttonContinueCoinPurchase) {
            continueConversation();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and taps outside no longer dismiss the dialog, leaving the buttons and the
        // timer as the ways out.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialog_popular_user_continue_conversation, container);

        // Binding must come before setupClickListeners, since the button fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        setupClickListeners();

        // Each value is copied only when its key is present, so missing keys leave the defaults:
        // null strings, 0 ints and a null timeout.
        if (getArguments() != null && getArguments().containsKey("popular_user_profile_name")) {
            profileName = getArguments().getString("popular_user_profile_name");
        }

        if (getArguments() != null && getArguments().containsKey("popular_user_profile_pic")) {
            profilePicUrl = getArguments().getString("popular_user_profile_pic");
        }

        if (getArguments() != null && getArguments().containsKey("popular_user_age")) {
            age = getArguments().getInt("popular_user_age");
        }

        if (getArguments() != null && getArguments().containsKey("popular_user_country_flag")) {
            countryFlag = getArguments().getString("popular_user_country_flag");
        }

        if (getArguments() != null && getArguments().containsKey("popular_user_country_name")) {
            countryName = getArguments().getString("popular_user_country_name");
        }

        if (getArguments() != null && getArguments().containsKey("costPerMinute")) {
            costPerMinute = getArguments().getInt("costPerMinute");
        }

        if (getArguments() != null && getArguments().containsKey("coinRequestTimeout")) {
            coinRequestTimeout = getArguments().getInt("coinRequestTimeout");
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Stops pending ticks so the timer no longer writes to views or calls the listener once
        // the fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Clears the window background to transparent and sizes the window to full width, with its
        // height wrapping the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The views are filled only while the fragment is attached and its activity, if there is
        // one, is not destroyed.
        if (!isDetached() && (getActivity() == null || !getActivity().isDestroyed())) {
            // Stays null without a context, and a null config is treated the same as conversation
            // mode being off.
            AppConfig appConfig = null;
            if(getContext() != null) {
                appConfig = AppUtils.getAppConfig(getContext());
            }

            // The title is hidden when there is no name or when conversation mode is on; otherwise
            // the name is formatted into it.
            if (profileName != null) {
                if (appConfig != null && appConfig.isConversationMode()) {
                    textViewPopularUserTitle.setVisibility(View.GONE);
                } else {
                    textViewPopularUserTitle.setText(String.format(getString(R.string.get_coin_popular_user_info_title), profileName));
                }
            } else {
                textViewPopularUserTitle.setVisibility(View.GONE);
            }

            if(getActivity() != null && profilePicUrl != null) {
                Glide.with(getActivity())
                        .load(profilePicUrl)
                        .into(imageViewProfile);
            }

            // Four cases: with name "Ana" and age 25 both go into the name-age format string. Age
            // 0 shows just "Ana", no name with age 25 shows "25", and no name with age 0 hides the
            // text.
            if(profileName != null && age != 0) {
                textViewPopularUserNameAge.setText(String.format(getString(R.string.get_coin_user_name_age_format), profileName, age));
            } else if(profileName != null && age == 0){
                textViewPopularUserNameAge.setText(profileName);
            } else if(profileName == null && age != 0){
                textViewPopularUserNameAge.setText(String.valueOf(age));
            } else {
                textViewPopularUserNameAge.setVisibility(View.GONE);
            }

            // Flag and country name are shown independently when present; only when both are
            // missing is the whole country row hidden.
            if(countryFlag != null && countryName != null) {
                Glide.with(getActivity())
                        .load(countryFlag)
                        .into(imageViewCountry);

                textViewCountry.setText(countryName);

            } else if(countryFlag != null) {
                Glide.with(getActivity())
                        .load(countryFlag)
                        .into(imageViewCountry);
            } else if(countryName != null) {
                textViewCountry.setText(countryName);
            } else {
                linearLayoutCountryInfo.setVisibility(View.GONE);
            }

            UserSession userSession = UserSession.getInstance();
            // The balance is shown only when the session, its current user and the balance are all
            // non-null; otherwise the coin row is hidden.
            if(userSession != null && userSession.getCurrentUser() != null && userSession.getCurrentUser().getCoinBalance() != null) {
                textViewCoinAmount.setText(String.valueOf(userSession.getCurrentUser().getCoinBalance()));
            } else {
                linearLayoutCoinInfo.setVisibility(View.GONE);
            }

            // Both parts carry costPerMinute and are combined by AppUtils.createBoldSpan into one
            // styled text.
            String firstInfo = String.format(getString(R.string.get_coin_popular_user_coin_desc), costPerMinute);
            String boldInfo = String.format(getString(R.string.get_coin_coin_description_bold), costPerMinute);
            textViewPopularUserCoinDesc.setText(AppUtils.createBoldSpan(firstInfo, boldInfo));

            String txtFirstInfo;
            if (appConfig != null && appConfig.isConversationMode()) {
                txtFirstInfo = String.format(getString(R.string.get_coin_remaining_coin_desc_conversation), costPerMinute);
            } else {
                txtFirstInfo = String.format(getString(R.string.get_coin_remaining_coin_desc), costPerMinute);
            }
            String txtBoldInfo = String.format(getString(R.string.get_coin_coin_description_bold), costPerMinute);
            textViewRemainingSpendingCoinDesc.setText(AppUtils.createBoldSpan(txtFirstInfo, txtBoldInfo));

            if(coinRequestTimeout != null) {
                // Adding one second makes the ticks start at the requested value. With a timeout
                // of 10 the field becomes 11, the view first shows 11, and the timer runs 11000
                // ms. The first onTick, with a little under 11000 ms left, then truncates to 10.
                coinRequestTimeout = coinRequestTimeout + 1;
                textViewRemainingTimeSeconds.setText(String.valueOf(coinRequestTimeout));
                linearLayoutRemainingTime.setVisibility(View.VISIBLE);

                // The duration is an int product, so the timeout in milliseconds must fit in an
                // int; ticks arrive every 1000 ms.
                countDownTimer = new CountDownTimer(coinRequestTimeout * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        textViewRemainingTimeSeconds.setText(String.valueOf(millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        // Sets 0 explicitly, since the truncated tick values may not have reached
                        // it. The dialog is not dismissed here, so the listener decides what
                        // follows.
                        if(textViewRemainingTimeSeconds != null) {
                            textViewRemainingTimeSeconds.setText(String.valueOf(0));
                        }

                        if(listener != null) {
                            listener.onTimerFinished();
                        }
                    }
                }.start();
            } else {
                // Without a timeout, the popular-user info block is made visible and the
                // remaining-time row keeps its layout visibility.
                linearLayoutPopularUserInfo.setVisibility(View.VISIBLE);
            }
        }
    }
}
