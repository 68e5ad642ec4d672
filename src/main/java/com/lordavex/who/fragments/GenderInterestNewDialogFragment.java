/*
 * Shows a dialog, which cannot be cancelled, where the user picks which gender they want to be
 * matched with. A tick marks the pick, and the choice is saved by sending the whole profile to the
 * server. onCreateView reads the profile from a JSON argument, seeds both the original and the
 * selected choice, and fills in the coin balance and the per-choice cost from cached coin info.
 * Every tap goes through onClick, which changes the local pick, opens the purchase screen or
 * submits. A failed submit rolls the pick back, remembers the rejected one in errorInterest, and
 * may open a subscription, payment-error or coin-depleted screen; a later RESULT_OK re-ticks the
 * rejected pick.
 */
package com.lordavex.who.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordavex.who.R;
import com.lordavex.who.ui.main.MainActivity;
import com.lordavex.who.activities.SubscriptionActivity;
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APICoinError;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APISubscriptionError;
import com.lordavex.who.api.APISubscriptionPaymentError;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.FormatExtensionsKt;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Locale;

import javax.inject.Inject;

@AndroidEntryPoint
public class GenderInterestNewDialogFragment extends Hilt_GenderInterestNewDialogFragment implements View.OnClickListener {

    /**
     * Request code for the subscription screen that opens when the server answers
     * SUBSCRIPTION_REQUIRED.
     */
    private static int SUBSCRIPTION_REQUEST_CODE = 9723;

    /**
     * Server access; only updateProfile is used, to send the edited profile.
     */
    @Inject
    API repository;

    @Inject
    CoinLimitInfoManager coinInfoManager;

    /**
     * Builds the subscription Intent, with the offer data carried by the error when there is any.
     */
    @Inject
    APIABManager apiAbManager;

    /**
     * Gets an event on every failed save; any exception it throws is swallowed so the rest of the
     * error handling still runs.
     */
    @Inject
    DiagnosticManager diagnosticManager;

    /**
     * The three choice rows are click targets, and each one's tick image shows whether it is
     * selected.
     */
    @BindView(R.id.constraintlayout_female)
    ConstraintLayout constraintLayoutFemale;

    @BindView(R.id.constraintlayout_male)
    ConstraintLayout constraintLayoutMale;

    @BindView(R.id.constraintlayout_both)
    ConstraintLayout constraintLayoutBoth;

    /**
     * initGenderInterest swaps these between the selected and non-selected drawables; after a call
     * with 1, 2 or 3, exactly one of them shows as selected.
     */
    @BindView(R.id.imageview_tick_female)
    ImageView imageviewTickFemale;

    @BindView(R.id.imageview_tick_male)
    ImageView imageviewTickMale;

    @BindView(R.id.imageview_tick_both)
    ImageView imageviewTickBoth;

    @BindView(R.id.button_ok)
    Button buttonOk;

    /**
     * Cost rows exist only for the two single-gender choices and stay hidden unless the cached
     * coin info has a gender selection cost.
     */
    @BindView(R.id.linearlayout_female_cost)
    LinearLayout linearLayoutFemaleCost;

    @BindView(R.id.linearlayout_male_cost)
    LinearLayout linearLayoutMaleCost;

    @BindView(R.id.textview_female_cost)
    TextView textViewFemaleCost;

    @BindView(R.id.textview_male_cost)
    TextView textViewMaleCost;

    /**
     * Coin balance row, made visible only when a balance is cached; tapping it opens the purchase
     * screen.
     */
    @BindView(R.id.linearlayout_my_coin)
    LinearLayout linearLayoutMyCoin;

    @BindView(R.id.textview_my_coin)
    TextView textViewMyCoin;

    /**
     * Parsed from the apiUserProfile argument; submit overwrites its gender interest, a failure
     * puts the original back, and a success saves this same object locally.
     */
    private APIUserProfile userProfile;

    /**
     * Choice the dialog opened with, used to roll back after a failed save; onCreateView replaces
     * the default 3.
     */
    private int originalInterest = 3;
    /**
     * Choice that is currently ticked and that is sent on submit.
     */
    private int selectedInterest = 3;
    /**
     * Choice the server last rejected, 0 until a save fails; it is re-ticked when a launched
     * screen returns RESULT_OK.
     */
    private int errorInterest = 0;

    // Gender interest values: 1 = male, 2 = female, 3 = both
    private void initGenderInterest(int genderInterest) {
        // Any value other than 1, 2 or 3 matches no case and leaves all three ticks as they were.
        switch (genderInterest) {
            case 1:
                imageviewTickFemale.setImageResource(R.drawable.ic_gender_non_select);
                imageviewTickMale.setImageResource(R.drawable.ic_gender_selected);
                imageviewTickBoth.setImageResource(R.drawable.ic_gender_non_select);
                break;
            case 2:
                imageviewTickFemale.setImageResource(R.drawable.ic_gender_selected);
                imageviewTickMale.setImageResource(R.drawable.ic_gender_non_select);
                imageviewTickBoth.setImageResource(R.drawable.ic_gender_non_select);
                break;
            case 3:
                imageviewTickFemale.setImageResource(R.drawable.ic_gender_non_select);
                imageviewTickMale.setImageResource(R.drawable.ic_gender_non_select);
                imageviewTickBoth.setImageResource(R.drawable.ic_gender_selected);
                break;
        }
    }

    /**
     * Sends all five clickable views to this fragment's onClick, which tells them apart by
     * identity; it must run after the views are bound, or these fields are still null.
     */
    private void initOnClicks() {
        linearLayoutMyCoin.setOnClickListener(this);
        constraintLayoutFemale.setOnClickListener(this);
        constraintLayoutMale.setOnClickListener(this);
        constraintLayoutBoth.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
    }

    /**
     * Changes only the local pick and its tick; nothing reaches the server until OK is pressed.
     */
    void genderInterestOnClick(View v) {
        if (v == constraintLayoutFemale) {
            selectedInterest = 2;
            initGenderInterest(2);
        } else if (v == constraintLayoutMale) {
            selectedInterest = 1;
            initGenderInterest(1);
        } else if (v == constraintLayoutBoth) {
            selectedInterest = 3;
            initGenderInterest(3);
        }
    }

    /**
     * The pick is written into the profile before the request so the server receives it; both
     * callbacks dismiss the progress dialog shown here.
     */
    void genderSetOnClick() {
        Utilities.showProgressDialog(getActivity());

        userProfile.setInterest(selectedInterest);

        repository.updateUserProfile(userProfile, null, new API.UpdateProfileListener() {
            @Override
            public void onProfileUpdated(APIUserProfile profile, String registerId) {
                Utilities.dismissProgressDialog();

                // Saves the local userProfile, which already holds the new interest, rather than
                // the profile object the callback receives.
                Utilities.saveUserProfile(getActivity(), userProfile);

                // dismissAllowingStateLoss avoids an exception if the response arrives after the
                // activity has saved its state; the close listener is told only on this success
                // path.
                dismissAllowingStateLoss();
                if (closeListener != null) {
                    closeListener.onClosed();
                }
            }

            @Override
            public void onError(APIError error) {
                try {
                    diagnosticManager.logDiagnostic(25, null);
                } catch (Exception e) {
                }

                Utilities.dismissProgressDialog();

                // The rejected pick is stored before the rollback so that onActivityResult can
                // re-tick it.
                errorInterest = selectedInterest;

                // The field, the profile and the ticks roll back together, so a later OK sends the
                // original value unless the user picks again.
                selectedInterest = originalInterest;
                userProfile.setInterest(originalInterest);
                initGenderInterest(originalInterest);

                // Any non-empty message is toasted whatever the code; the code then picks at most
                // one follow-up screen.
                if (error != null) {
                    if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                        Utilities.showToast(getActivity(), error.getMessage(), Toast.LENGTH_LONG);
                    }

                    if (error.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                        APISubscriptionError subscriptionError = null;
                        if (error instanceof APISubscriptionError) {
                            subscriptionError = (APISubscriptionError) error;
                        }
                        // Offer data is passed only when the error is the subscription subtype;
                        // otherwise null goes to the manager.
                        Intent subscriptionIntent = apiAbManager.createSubscriptionIntent(getActivity(), subscriptionError != null ? subscriptionError.getOfferData() : null);
                        subscriptionIntent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 1);
                        startActivityForResult(subscriptionIntent, GenderInterestNewDialogFragment.SUBSCRIPTION_REQUEST_CODE);
                    } else if (error.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                        if (error instanceof APISubscriptionPaymentError) {
                            APISubscriptionPaymentError subcriptionPaymentError = (APISubscriptionPaymentError) error;
                            // Without a payment status nothing opens; the status reaches the error
                            // screen as a JSON string under payment_status.
                            if (subcriptionPaymentError.getStatus() != null) {
                                Intent subscriptionPaymentErrorIntent = new Intent(getActivity(), SubscriptionPaymentErrorActivity.class);
                                subscriptionPaymentErrorIntent.putExtra("payment_status", new Gson().toJson(subcriptionPaymentError.getStatus()));
                                startActivity(subscriptionPaymentErrorIntent);
                            }
                        }
                    } else if (error.getErrorCode() == APIError.COIN_ERROR) {
                        APICoinError coinError = (APICoinError) error;

                        // Fresh coin info from the error goes both to the manager and to the
                        // welcome-settings store before the balance check.
                        coinInfoManager.setCoinInfo(coinError.getCoinInfo(), 96);
                        APIWelcomeSettings.applyCoinInfoToSettings(coinError.getCoinInfo(), getActivity());

                        // A missing balance counts as 0 and a missing cost as no limit, so the
                        // depleted dialog needs a known cost above the balance. For example,
                        // balance 40 with cost 50 opens it, but balance 50 with cost 50 does not.
                        long coinBalance = 0;
                        if (coinError.getCoinInfo() != null && coinError.getCoinInfo().getCoins() != null) {
                            coinBalance = coinError.getCoinInfo().getCoins();
                        }

                        Integer coinLimit = null;
                        if (coinError.getCoinInfo() != null && coinError.getCoinInfo().getMatchCost() != null) {
                            coinLimit = coinError.getCoinInfo().getMatchCost();
                        }

                        // The dialog opens through the host only when the host is a MainActivity;
                        // other hosts get only the toast.
                        if (coinLimit != null && coinBalance < coinLimit && getActivity() != null && getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).showCoinDepletedDialog("gender_selection", 0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Does nothing once the fragment is detached and getActivity() returns null; the purchase
     * screen gets pageFrom 19 in its arguments.
     */
    void goToPurchase() {
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("pageFrom", 19);

            NavigationExtensionKt.navigateToPurchaseActivity(getActivity().getSupportFragmentManager(),
                    getActivity(),
                    null,
                    bundle,
                    null
            );
        }
    }

    /**
     * Reacts to resultCode alone: any RESULT_OK re-ticks the last rejected pick without sending
     * anything, and the next OK press submits it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == Activity.RESULT_OK) {
            selectedInterest = errorInterest;
            initGenderInterest(selectedInterest);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity; clicks from any other view are ignored.
        if (v == linearLayoutMyCoin) {
            goToPurchase();
        } else if (v == constraintLayoutFemale || v == constraintLayoutMale || v == constraintLayoutBoth) {
            genderInterestOnClick(v);
        } else if (v == buttonOk) {
            genderSetOnClick();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gender_interest_new_dialog, container);
        // Binding must come before initOnClicks and before any view field is read.
        ButterKnife.bind(this, view);

        initOnClicks();

        Gson gson = new Gson();
        // The arguments must carry apiUserProfile as a JSON string, because the profile is needed
        // before the ticks can be set.
        String apiUserProfileString = getArguments().getString("apiUserProfile");
        userProfile = gson.fromJson(apiUserProfileString, new TypeToken<APIUserProfile>() {
        }.getType());

        // When showFemalePreference is true, female becomes both the starting and the rollback
        // value whatever the profile stores; the profile itself changes only on submit.
        if (getArguments().getBoolean("showFemalePreference", false)) {
            selectedInterest = 2;
            originalInterest = 2;
            initGenderInterest(2);
        } else {
            selectedInterest = userProfile.getInterest();
            originalInterest = userProfile.getInterest();
            initGenderInterest(selectedInterest);
        }

        // Uses only the cached coin info and makes no request, so the balance and cost rows stay
        // hidden when nothing is cached.
        APICoinInfo coinInfo = coinInfoManager.getCoinInfo();

        if (coinInfo != null && coinInfo.getCoins() != null) {
            textViewMyCoin.setText(FormatExtensionsKt.formatNumber(coinInfo.getCoins()));
            linearLayoutMyCoin.setVisibility(View.VISIBLE);
        }

        if (coinInfo != null && coinInfo.getMatchCost() != null) {
            // Both single-gender rows show the same cost, formatted as a plain integer in the
            // default locale.
            textViewFemaleCost.setText(String.format(Locale.getDefault(), "%d", coinInfo.getMatchCost()));
            textViewMaleCost.setText(String.format(Locale.getDefault(), "%d", coinInfo.getMatchCost()));
            linearLayoutFemaleCost.setVisibility(View.VISIBLE);
            linearLayoutMaleCost.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Back presses and outside touches cannot close the dialog; within this class, it is
        // dismissed only after a successful save.
        setCancelable(false);

        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show, and the
            // window spans the full width with a height that fits its content.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    // Listeners
    private GenderInterestDialogFragmentCloseListener closeListener;

    public interface GenderInterestDialogFragmentCloseListener {
        void onClosed();
    }

    /**
     * Must be set before the save completes to be notified; it may stay null.
     */
    public void setCloseListener(GenderInterestDialogFragmentCloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
