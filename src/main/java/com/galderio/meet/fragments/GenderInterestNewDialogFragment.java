/*
 * Shows a dialog the user cannot cancel, where they choose which gender they are interested in
 * (male 1, female 2, both 3). It also shows their coin balance and the cost of a single-gender
 * choice, both taken from the session's access token. onCreateView reads the profile from JSON
 * arguments and sets the starting choice. Row clicks only change the local selection and ticks; OK
 * sends the profile to the server through saveInterest. A success reply keeps the new value,
 * stores the returned token and closes. A subscription-required or payment-error status opens
 * another screen, and the failure callback saves the local profile, closes and notifies the
 * listener.
 */
package com.galderio.meet.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galderio.meet.R;
import com.galderio.meet.api.AccessToken;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.ApiResponse;
import com.galderio.meet.api.ApiSuccessResponse;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.api.PaymentErrorResponse;
import com.galderio.meet.api.SubscriptionPlan;
import com.galderio.meet.api.SubscriptionRequiredResponse;
import com.galderio.meet.api.UserProfile;
import com.galderio.meet.activities.MainActivity;
import com.galderio.meet.activities.PurchaseCoinActivity;
import com.galderio.meet.activities.SubscriptionActivity;
import com.galderio.meet.activities.SubscriptionPaymentErrorActivity;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.SubscriptionIntentFactory;
import com.galderio.meet.utilities.UserSession;

import java.lang.reflect.Type;

public class GenderInterestNewDialogFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.imageview_tick_female)
    ImageView imageviewTickFemale;
    @BindView(R.id.imageview_tick_male)
    ImageView imageviewTickMale;
    @BindView(R.id.imageview_tick_both)
    ImageView imageviewTickBoth;
    @BindView(R.id.textview_male_cost)
    TextView textViewMaleCost;
    @BindView(R.id.textview_female_cost)
    TextView textViewFemaleCost;
    @BindView(R.id.textview_mycoin)
    TextView textViewMyCoin;
    @BindView(R.id.linearlayout_female_cost)
    LinearLayout linearLayoutFemaleCost;
    @BindView(R.id.linearlayout_male_cost)
    LinearLayout linearLayoutMaleCost;
    @BindView(R.id.linearlayout_mycoin)
    LinearLayout linearLayoutMyCoin;
    @BindView(R.id.constraintlayout_female)
    ConstraintLayout constraintLayoutFemale;
    @BindView(R.id.constraintlayout_male)
    ConstraintLayout constraintLayoutMale;
    @BindView(R.id.constraintlayout_both)
    ConstraintLayout constraintLayoutBoth;
    @BindView(R.id.button_ok)
    Button buttonOk;


    /**
     * This listener is called only from the failure callback, and it may stay null.
     */
    private GenderSaveListener listener;
    private UserProfile userProfile;
    /**
     * The value the dialog reverts to after any reply that is not a success. onCreateView sets it,
     * and a success reply replaces it with the value that was sent.
     */
    private int originalInterest = 3; // 3 for both, 1 for male 2 for female
    /**
     * The current on-screen choice. Row clicks change it, and saveInterest writes it into
     * userProfile just before sending.
     */
    private int selectedInterest = 3;
    /**
     * Set in the reply handler to the value just sent, before selectedInterest is reset, so that
     * the success branch and onActivityResult can restore it. It stays 0 until the first reply
     * arrives.
     */
    private int previousInterest = 0;


    /**
     * Marks exactly one of the three tick images as selected for codes 1 to 3. Any other code,
     * such as the initial 0 of previousInterest, leaves the ticks unchanged.
     */
    private void updateTicks(int selectedInterest) {
        switch (selectedInterest) {
            case 1:
                imageviewTickFemale.setImageResource(R.drawable.circle_empty);
                imageviewTickMale.setImageResource(R.drawable.circle_selected);
                imageviewTickBoth.setImageResource(R.drawable.circle_empty);
                break;
            case 2:
                imageviewTickFemale.setImageResource(R.drawable.circle_selected);
                imageviewTickMale.setImageResource(R.drawable.circle_empty);
                imageviewTickBoth.setImageResource(R.drawable.circle_empty);
                break;
            case 3:
                imageviewTickFemale.setImageResource(R.drawable.circle_empty);
                imageviewTickMale.setImageResource(R.drawable.circle_empty);
                imageviewTickBoth.setImageResource(R.drawable.circle_selected);
                break;
            default:
                break;
        }
    }

    /**
     * Registers this fragment as the click handler for the coin row, the three option rows and OK.
     * It reads bound fields, so it must run after ButterKnife.bind.
     */
    private void setClickListeners() {
        linearLayoutMyCoin.setOnClickListener(this);
        constraintLayoutFemale.setOnClickListener(this);
        constraintLayoutMale.setOnClickListener(this);
        constraintLayoutBoth.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
    }

    /**
     * Maps the clicked row to its code and refreshes the ticks; for example, the female row gives
     * 2, which ticks only the female image. Any other view is ignored, and nothing is sent to the
     * server here.
     */
    void onOptionSelected(View clickedLayout) {
        if (clickedLayout == constraintLayoutFemale) {
            selectedInterest = 2;
            updateTicks(2);
        } else if (clickedLayout == constraintLayoutMale) {
            selectedInterest = 1;
            updateTicks(1);
        } else if (clickedLayout == constraintLayoutBoth) {
            selectedInterest = 3;
            updateTicks(3);
        }
    }

    /**
     * Writes the selection into the profile and sends it; on a success reply the profile and ticks
     * keep the sent value and the dialog closes, on any other reply they are reset to
     * originalInterest.
     */
    void saveInterest() {
        // change setting in profile
        AppUtils.showProgressDialog(getActivity());
        // The profile is changed before the request so the request carries the new value. The
        // reply handler puts the old value back unless the status is success.
        userProfile.setGenderInterest(selectedInterest);
        ApiClient.getInstance(getActivity()).updateUserProfile(userProfile, null,
                new ApiClient.ApiCallback3() {
                    @Override
                    public void onResponse(ApiResponse userProfileResponse) {
                        try {
                            // The logging call is wrapped so that an analytics exception cannot
                            // stop the reply from being handled.
                            Analytics.getInstance().logEvent(25, null);
                        } catch (Exception e1) {
                            // nothing to do
                        }
                        AppUtils.hideProgressDialog();
                        // Records the value that was sent, then reverts the selection, profile and
                        // ticks to originalInterest; only the success branch reapplies the sent
                        // value. Example: original 3, the user picks 2 and the reply is
                        // subscription required, so the ticks go back to both.
                        previousInterest = selectedInterest;
                        selectedInterest = originalInterest;
                        userProfile.setGenderInterest(originalInterest);
                        updateTicks(originalInterest);

                        // A null reply only hides the progress dialog and reverts the choice; the
                        // dialog stays open.
                        if (userProfileResponse != null) {
                            if (userProfileResponse.getMessage() != null && !userProfileResponse.getMessage().isEmpty()) {
                                AppUtils.showToast(getActivity(), userProfileResponse.getMessage(), Toast.LENGTH_LONG);
                            }

                            // The plan stays null when the reply is not a
                            // SubscriptionRequiredResponse, and the factory is then given null.
                            if (userProfileResponse.getStatus() == ApiResponse.STATUS_SUBSCRIPTION_REQUIRED) {
                                SubscriptionRequiredResponse subscriptionRequiredResponse = null;
                                if (userProfileResponse instanceof SubscriptionRequiredResponse) {
                                    subscriptionRequiredResponse = (SubscriptionRequiredResponse) userProfileResponse;
                                }
                                SubscriptionPlan subscriptionPlan = null;
                                if (subscriptionRequiredResponse != null) {
                                    subscriptionPlan = subscriptionRequiredResponse.getSubscriptionPlan();
                                }
                                Intent subscriptionIntent = SubscriptionIntentFactory.getInstance().createIntent(getActivity(), subscriptionPlan);
                                subscriptionIntent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, 1);
                                // Started from the fragment, so this fragment's onActivityResult
                                // receives the result.
                                startActivityForResult(subscriptionIntent, subscriptionRequestCode);
                            } else if (userProfileResponse.getStatus() == ApiResponse.STATUS_PAYMENT_ERROR) {
                                // payment error
                                if (userProfileResponse instanceof PaymentErrorResponse) {
                                    PaymentErrorResponse paymentErrorResponse = (PaymentErrorResponse) userProfileResponse;
                                    // Nothing opens when the reply is not a PaymentErrorResponse
                                    // or has no payment status. Otherwise the status is passed on
                                    // as JSON under "payment_status".
                                    if (paymentErrorResponse.getPaymentStatus() != null) {
                                        Intent mainIntent = new Intent(getActivity(), SubscriptionPaymentErrorActivity.class);
                                        mainIntent.putExtra("payment_status", new Gson().toJson(paymentErrorResponse.getPaymentStatus()));
                                        startActivity(mainIntent);
                                    }
                                }
                            } else if (userProfileResponse.getStatus() == ApiResponse.STATUS_SUCCESS) {
                                // The cast requires that a success status arrives as an
                                // ApiSuccessResponse; any other type makes it throw
                                // ClassCastException.
                                ApiSuccessResponse successResponse = (ApiSuccessResponse) userProfileResponse;
                                // The sent value becomes the new baseline, so later reverts return
                                // to it.
                                originalInterest = previousInterest;
                                selectedInterest = previousInterest;
                                userProfile.setGenderInterest(previousInterest);
                                updateTicks(previousInterest);

                                // The returned token replaces the session token and is also
                                // persisted. The balance and cost checks below read from this
                                // token.
                                UserSession.getInstance().setAccessToken(successResponse.getAccessToken());
                                AppConfig.saveAccessToken(successResponse.getAccessToken(), getActivity());

                                if (successResponse.getUserData() != null) {
                                    UserSession.getInstance().setUserData(successResponse.getUserData());
                                }

                                // A missing balance counts as 0. Example: with balance 5 and cost
                                // 10 the buy-coin prompt shows; with balance 10 and cost 10 it
                                // does not. A null cost skips the check entirely.
                                Long myCoinBalance = 0L;
                                if (successResponse.getAccessToken() != null && successResponse.getAccessToken().getCoinBalance() != null) {
                                    myCoinBalance = successResponse.getAccessToken().getCoinBalance();
                                }
                                Integer overallCost = null;
                                if (successResponse.getAccessToken() != null && successResponse.getAccessToken().getGenderSelectionCost() != null) {
                                    overallCost = successResponse.getAccessToken().getGenderSelectionCost();
                                }
                                if (overallCost != null) {
                                    // The prompt is shown only when the host activity is
                                    // MainActivity; with any other host nothing is shown.
                                    if (myCoinBalance < overallCost && getActivity() != null && getActivity() instanceof MainActivity) {
                                        ((MainActivity) getActivity()).showBuyCoinDialog("gender_selection", 0);
                                    }
                                }
                                // dismissAllowingStateLoss avoids an exception if the reply
                                // arrives after the host has saved its state.
                                dismissAllowingStateLoss();
                            }

                        }
                    }

                    @Override
                    public void onFailure(UserProfile userProfile, String errorMessage) {
                        AppUtils.hideProgressDialog();
                        // The outer field is named explicitly because the callback parameter
                        // userProfile shadows it. The saved profile still holds selectedInterest,
                        // because failure does not revert it.
                        AppUtils.saveUserProfile(getActivity(), GenderInterestNewDialogFragment.this.userProfile);
                        dismissAllowingStateLoss();
                        if (listener != null) {
                            listener.onGenderSaveFailed();
                        }
                    }
                });

    }

    /**
     * Does nothing once the fragment has no context.
     */
    void openPurchaseCoin() {
        if (getContext() != null) {
            Intent mainIntent = new Intent(getContext(), PurchaseCoinActivity.class);
            mainIntent.putExtra("pageFrom", 19);
            startActivity(mainIntent);
        }
    }

    /**
     * The request code used when the reply handler opens the subscription screen.
     */
    private static int subscriptionRequestCode = 9723;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the selection and ticks return to the last sent value. originalInterest and
        // userProfile keep the reverted value until OK is pressed again. Any other result code
        // leaves the reverted choice on screen.
        if (resultCode == Activity.RESULT_OK) {
            selectedInterest = previousInterest;
            updateTicks(selectedInterest);
        }
    }

    /**
     * Dispatches by identity against the bound views; only OK leads to a server call.
     */
    @Override
    public void onClick(View v) {
        if (v == linearLayoutMyCoin) {
            openPurchaseCoin();
        } else if (v == constraintLayoutFemale) {
            onOptionSelected(constraintLayoutFemale);
        } else if (v == constraintLayoutMale) {
            onOptionSelected(constraintLayoutMale);
        } else if (v == constraintLayoutBoth) {
            onOptionSelected(constraintLayoutBoth);
        } else if (v == buttonOk) {
            saveInterest();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gender_interest_new, container);

        // Binding must come before setClickListeners and updateTicks, because both use the bound
        // fields.
        ButterKnife.bind(this, rootView);

        setClickListeners();
        Gson gson = new Gson();
        // The arguments must be set and must hold the profile as JSON under "apiUserProfile".
        // userProfile is used later without a null check.
        String apiUserProfileJson = this.getArguments().getString("apiUserProfile");
        Type objectType = new TypeToken<UserProfile>() {
        }.getType();
        userProfile = gson.fromJson(apiUserProfileJson, objectType);

        // When "showFemalePreference" is true, the dialog starts on female (2) whatever the stored
        // interest is. Otherwise both the baseline and the selection come from the profile.
        boolean showFemalePreference = getArguments().getBoolean("showFemalePreference", false);
        if (showFemalePreference) {
            originalInterest = 2;
            selectedInterest = 2;
            updateTicks(originalInterest);
        } else {
            selectedInterest = userProfile.getGenderInterest();
            originalInterest = userProfile.getGenderInterest();
            updateTicks(selectedInterest);
        }

        // The coin and cost rows are made visible only when the session token supplies those
        // numbers; otherwise their visibility is not changed here.
        AccessToken accessToken = UserSession.getInstance().getAccessToken();
        if (accessToken != null && accessToken.getCoinBalance() != null) {
            textViewMyCoin.setText(String.valueOf(accessToken.getCoinBalance()));
            linearLayoutMyCoin.setVisibility(View.VISIBLE);
        }
        if (accessToken != null && accessToken.getGenderSelectionCost() != null) {
            // The same gender selection cost is shown on both the female and male rows; the both
            // row has no cost view.
            textViewFemaleCost.setText(String.valueOf(accessToken.getGenderSelectionCost()));
            textViewMaleCost.setText(String.valueOf(accessToken.getGenderSelectionCost()));
            linearLayoutFemaleCost.setVisibility(View.VISIBLE);
            linearLayoutMaleCost.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back presses and outside touches cannot close the dialog; the save flow dismisses it.
        setCancelable(false);

        // Styling is skipped when there is no window. Otherwise the default dialog background is
        // cleared and the dialog fills the width, with its height fitting the content.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * The listener is read only when the failure callback runs, so it can be set at any time
     * before that.
     */
    public void setListener(GenderSaveListener listener) {
        this.listener = listener;
    }

    /**
     * Reports only a failed update; a successful save closes the dialog without calling the
     * listener.
     */
    public interface GenderSaveListener {
        void onGenderSaveFailed();
    }
}
