/*
 * Shows a dialog that cannot be cancelled, in which the user picks a gender interest (1 male, 2
 * female, 3 both) and saves it to their profile. onCreateView binds the views, reads the profile
 * from a JSON argument and ticks the starting choice. Tapping a row only moves the tick; the OK
 * button sends the whole profile through the injected API. On success the profile is saved
 * locally, the dialog closes and the close listener runs. On failure the choice rolls back, and
 * the error code decides whether a subscription screen, a payment error screen or a coin depleted
 * dialog opens. A later OK activity result puts back the choice that failed.
 */
package com.lordavex.who.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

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
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APISubscriptionError;
import com.lordavex.who.api.APISubscriptionPaymentError;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class GenderInterestDialogFragment extends Hilt_GenderInterestDialogFragment implements View.OnClickListener {
    /**
     * onActivityResult looks only at resultCode and never compares requestCode with this value.
     */
    private static int SUBSCRIPTION_REQUEST_CODE = 9723;

    /**
     * The interest when the dialog opened. It is also the value restored when an update fails.
     */
    private int originalInterest = 3;
    /**
     * The currently ticked interest, written into userProfile when OK is tapped.
     */
    private int selectedInterest = 3;
    /**
     * The choice from the last failed update. It stays 0 until a failure happens and is restored
     * by onActivityResult.
     */
    private int errorInterest = 0;
    /**
     * Parsed from the "apiUserProfile" argument, changed in place and sent whole to updateProfile.
     */
    private APIUserProfile userProfile;
    /**
     * Optional. It is notified only after a successful save and never on failure.
     */
    private GenderInterestDialogFragmentCloseListener closeListener;

    @Inject
    API repository;

    @Inject
    DiagnosticManager diagnosticManager;

    @Inject
    CoinLimitInfoManager coinInfoManager;

    @Inject
    APIABManager apiAbManager;

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that call.
     */
    @BindView(R.id.button_ok)
    Button buttonOk;

    @BindView(R.id.layout_gender_interest_female)
    ConstraintLayout constraintLayoutFemale;

    @BindView(R.id.imageview_tick_female)
    ImageView imageviewTickFemale;

    @BindView(R.id.layout_gender_interest_male)
    ConstraintLayout constraintLayoutMale;

    @BindView(R.id.imageview_tick_male)
    ImageView imageviewTickMale;

    @BindView(R.id.layout_gender_interest_both)
    ConstraintLayout constraintLayoutBoth;

    @BindView(R.id.imageview_tick_both)
    ImageView imageviewTickBoth;

    public interface GenderInterestDialogFragmentCloseListener {
        void onClosed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back presses and outside taps cannot close the dialog. In this class, only a successful
        // save dismisses it.
        setCancelable(false);

        Window window = getDialog().getWindow();

        if (window != null) {
            // A transparent window background and full width let the layout's own background show,
            // and the height follows the content.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContentView = inflater.inflate(R.layout.fragment_gender_interest, container);

        // Must run before initOnClicks and initGenderInterest, because both use the bound views.
        ButterKnife.bind(this, mContentView);

        initOnClicks();

        // The arguments must carry the profile JSON under "apiUserProfile". Both the else branch
        // below and genderSetOnClick dereference userProfile.
        String json = getArguments().getString("apiUserProfile");
        userProfile = new Gson().fromJson(json, new TypeToken<APIUserProfile>(){}.getType());

        boolean showFemalePreference = getArguments().getBoolean("showFemalePreference", false);

        // With showFemalePreference the dialog starts on female (2) whatever the saved profile
        // says, and a failed update also rolls back to female.
        if (showFemalePreference) {
            originalInterest = 2;
            selectedInterest = originalInterest;
            initGenderInterest(selectedInterest);
        } else {
            // Here both the starting value and the rollback value come from the saved profile.
            selectedInterest = userProfile.getInterest();
            originalInterest = userProfile.getInterest();
            initGenderInterest(selectedInterest);
        }

        return mContentView;
    }

    private void initOnClicks() {
        constraintLayoutFemale.setOnClickListener(this);
        constraintLayoutMale.setOnClickListener(this);
        constraintLayoutBoth.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
    }

    // 1 = male, 2 = female, 3 = both
    private void initGenderInterest(int interest) {
        // For 1, 2 or 3 exactly one tick is visible. Any other value leaves the ticks as they
        // were.
        switch (interest) {
            case 1:
                imageviewTickFemale.setVisibility(View.GONE);
                imageviewTickMale.setVisibility(View.VISIBLE);
                imageviewTickBoth.setVisibility(View.GONE);
                break;
            case 2:
                imageviewTickFemale.setVisibility(View.VISIBLE);
                imageviewTickMale.setVisibility(View.GONE);
                imageviewTickBoth.setVisibility(View.GONE);
                break;
            case 3:
                imageviewTickFemale.setVisibility(View.GONE);
                imageviewTickMale.setVisibility(View.GONE);
                imageviewTickBoth.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only moves the tick and selectedInterest. Nothing is sent until OK is tapped.
     */
    void genderInterestOnClick(View view) {
        if (view == constraintLayoutFemale) {
            selectedInterest = 2;
            initGenderInterest(selectedInterest);
        } else if (view == constraintLayoutMale) {
            selectedInterest = 1;
            initGenderInterest(selectedInterest);
        } else if (view == constraintLayoutBoth) {
            selectedInterest = 3;
            initGenderInterest(selectedInterest);
        }
    }

    void genderSetOnClick() {
        // The progress dialog is dismissed in both callbacks below.
        Utilities.showProgressDialog(getActivity());

        // The shared profile object changes before the request, and onError sets it back.
        userProfile.setInterest(selectedInterest);
        repository.updateUserProfile(userProfile, null, new API.UpdateProfileListener() {
            @Override
            public void onProfileUpdated(APIUserProfile profile, String errorMessage) {
                Utilities.dismissProgressDialog();
                // Saves the local userProfile carrying the new interest, not the profile passed to
                // this callback.
                Utilities.saveUserProfile(getActivity(), userProfile);

                // Allowing state loss lets the dismissal go through even if the host has already
                // saved its state.
                GenderInterestDialogFragment.this.dismissAllowingStateLoss();
                if (closeListener != null) {
                    closeListener.onClosed();
                }

            }

            @Override
            public void onError(APIError error) {
                try {
                    // Wrapped so that an exception from reporting cannot stop the rollback below.
                    diagnosticManager.logDiagnostic(25, null);
                } catch (Exception e) {}
                
                Utilities.dismissProgressDialog();

                // Roll back to the interest that was set before the failed update
                errorInterest = selectedInterest;
                // Example: the dialog opens on 3, the user picks 2 and the update fails;
                // errorInterest becomes 2 and the tick returns to 3.
                selectedInterest = originalInterest;
                userProfile.setInterest(selectedInterest);
                initGenderInterest(selectedInterest);

                if (error != null) {
                    // A toast appears only when the message is non-null and non-empty.
                    if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                        Utilities.showToast(getActivity(), error.getMessage(), Toast.LENGTH_LONG);
                    }

                    if (error.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                        // A SUBSCRIPTION_REQUIRED error of another type still tries to open the
                        // screen, only with null offer data.
                        APISubscriptionError subscriptionError = error instanceof APISubscriptionError ? (APISubscriptionError) error : null;

                        Intent intent = apiAbManager.createSubscriptionIntent(getActivity(), subscriptionError != null ? subscriptionError.getOfferData() : null);
                        // If no intent comes back, nothing opens.
                        if (intent != null) {
                            intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 1);
                            // Started from the fragment so that this fragment's onActivityResult
                            // receives the result.
                            GenderInterestDialogFragment.this.startActivityForResult(intent, SUBSCRIPTION_REQUEST_CODE);
                        }
                    } else if (error.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                        if (error instanceof APISubscriptionPaymentError) {
                            APISubscriptionPaymentError paymentError = (APISubscriptionPaymentError) error;
                            // Without a payment status no screen opens. The status is passed on as
                            // JSON under "payment_status".
                            if (paymentError.getStatus() != null) {
                                Intent intent = new Intent(getActivity(), SubscriptionPaymentErrorActivity.class);
                                intent.putExtra("payment_status", new Gson().toJson(paymentError.getStatus()));
                                GenderInterestDialogFragment.this.startActivity(intent);
                            }
                        }
                    } else if (error.getErrorCode() == APIError.COIN_ERROR) {
                        APICoinError coinError = (APICoinError) error;
                        coinInfoManager.setCoinInfo(coinError.getCoinInfo(), 95);
                        APIWelcomeSettings.applyCoinInfoToSettings(coinError.getCoinInfo(), getActivity());

                        // A missing balance counts as 0 and a missing required amount as null.
                        // Example: balance 5 and required 20 opens the depleted dialog, while a
                        // null required amount never does.
                        long balance = coinError.getCoinInfo()                       != null && coinError.getCoinInfo().getCoins()       != null ? coinError.getCoinInfo().getCoins()        : 0;
                        Integer minSpend = coinError.getCoinInfo()                   != null && coinError.getCoinInfo().getMatchCost()       != null ? coinError.getCoinInfo().getMatchCost()        : null;


                        // Only a MainActivity host can show the depleted dialog; any other host
                        // gets nothing beyond the toast.
                        if (minSpend != null && balance < minSpend && getActivity() != null && getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).showCoinDepletedDialog("gender_selection", 0);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result ticks the choice that failed, but it is not saved until OK is tapped
        // again. If no failure has happened yet, errorInterest is 0, so selectedInterest becomes 0
        // and no tick changes.
        if (resultCode == Activity.RESULT_OK) {
            selectedInterest = errorInterest;
            initGenderInterest(selectedInterest);
        }
    }

    @Override
    public void onClick(View view) {
        // Row taps only change the selection, and the OK button starts the save. Other views are
        // ignored.
        if (view == constraintLayoutFemale
            || view == constraintLayoutMale
            || view == constraintLayoutBoth) {
            genderInterestOnClick(view);
        } else if (view == buttonOk) {
            genderSetOnClick();
        }
    }

    /**
     * Set this before the dialog is shown so the caller hears about a successful save.
     */
    public void setCloseListener(GenderInterestDialogFragment.GenderInterestDialogFragmentCloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
