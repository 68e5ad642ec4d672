/*
 * Runs the call tab, where a search area and a login button both start the matching flow, and a
 * match-limit panel shows daily matches left, added matches and a countdown to the next refresh.
 * The startMatching method offers pending welcome coins first, then the streamer agreement, and
 * otherwise branches on the match mode: a match-limit check, the payment screen, or the host's
 * buy-coin dialog. Match-limit results from FlowDialogManager.checkMatchLimit go to
 * updateMatchLimitUi, which may start a countdown. When that countdown finishes, it calls
 * refreshMatchLimit again, which feeds back into updateMatchLimitUi. The click time and the single
 * countdown timer are the state these paths share.
 */
package com.galderio.meet.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.galderio.meet.R;
import com.galderio.meet.api.ApiResponse;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.CoinCheckResponse;
import com.galderio.meet.api.AccessToken;
import com.galderio.meet.api.UserProfile;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.activities.MainActivity;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.FlowDialogManager;
import com.galderio.meet.utilities.SubscriptionIntentFactory;
import com.galderio.meet.utilities.UserSession;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implements View.OnClickListener so both clickable views share one onClick handler and one
 * debounce.
 */
public class CallTabFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared by both clickable views, so a click on either one also blocks a quick follow-up click
     * on the other.
     */
    private long lastClickTime = 0;
    /**
     * The view fields below are assigned in CallTabFragment_ViewBinding's constructor from the
     * inflated layout. They are null before onCreateView runs.
     */
    @BindView(2131362681)
    LinearLayout linearLayoutMatchLimit;
    @BindView(2131363018)
    LinearLayout searchLinearLayout;
    @BindView(2131363244)
    TextView textViewMatchLimitDailyLeft;
    @BindView(2131363243)
    TextView textViewMatchLimitAddedMatches;
    @BindView(2131363245)
    TextView textViewMatchLimitRemainingTimeToRefresh;
    @BindView(2131362031)
    Button buttonLogin;
    @BindView(2131362744)
    LottieAnimationView lottieAnimationView;
    /**
     * startCountdown cancels any previous timer before creating a new one, so only one runs at a
     * time; onDestroy also cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * When FlowDialogManager is enabled, this asks for the match limit without a loading indicator
     * and passes the result to onMatchLimitChecked. Otherwise it opens the payment screen
     * directly.
     */
    private void requestMatchLimitThenSearch() {
        if (FlowDialogManager.getInstance().isEnabled(getActivity())) {
            FlowDialogManager.getInstance().checkMatchLimit(getActivity(), false, true, (success, response) -> {
                onMatchLimitChecked(success, response);
            });
        } else {
            startActivity(AppUtils.createPaymentIntent(getActivity()));
        }
    }

    private void onMatchLimitChecked(boolean success, CoinCheckResponse response) {
        // The callback can arrive after the fragment has left its activity, so nothing touches the
        // UI unless it is still added.
        if (isAdded() && !isDetached()) {
            // A known dailyLeft of zero or less, for example 0, shows the quota toast. A null
            // response or a null dailyLeft falls through to the payment screen.
            if (response != null && response.getDailyLeft() != null &&
                    response.getDailyLeft() <= 0) {
                AppUtils.showToast(getActivity(), getString(R.string.vip_quota_exhausted_message), Toast.LENGTH_LONG);
            } else {
                startActivity(AppUtils.createPaymentIntent(getActivity()));
            }
        }
    }

    /**
     * Calls requestMatch with the welcome-coins user id while a loading indicator shows. The
     * dialog is not cancelable, so a failure leaves it open for another try, and only success
     * dismisses it.
     */
    private void claimWelcomeCoins(AppConfig appConfig, WelcomeCoinsDialogFragment dialog) {
        AppUtils.showLoading(getActivity());

        ApiClient.getInstance(getActivity()).requestMatch(appConfig.getWelcomeCoins().getUserId(), new ApiClient.ApiCallback() {
            @Override
            public void onResult(boolean success, AccessToken response) {
                if (isAdded() && !dialog.isDetached()) {
                    AppUtils.hideLoading();

                    if (success) {
                        // The new token goes into the in-memory session and the saved user before
                        // the host refreshes the profile, so that refresh already sees it.
                        UserSession.getInstance().setAccessToken(response);
                        AppConfig.saveUser(response, getActivity());
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).refreshUserProfile(true);
                        }
                        // Clearing the pending flag stops startMatching from offering the welcome
                        // coins again on the next attempt.
                        appConfig.setWelcomeCoinsPending(false);
                        dialog.dismissAllowingStateLoss();
                    } else {
                        AppUtils.showToastResId(getActivity(), R.string.error_general, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * Records acceptance of the streamer agreement on the server. On error it shows the server's
     * message only when one is present and non-empty. On success it re-enters startMatching.
     */
    private void requestMatchWithAgreement(View view ) {
        AppUtils.showLoading(getActivity());
        ApiClient.getInstance(getActivity()).setStreamerAgreement(true, new ApiClient.ActionCallback() {
            @Override
            public void onError(ApiResponse response) {
                if (isAdded()) {
                    AppUtils.hideLoading();
                    if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                        AppUtils.showToast(getActivity(), response.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onSuccess() {
                if (isAdded()) {
                    AppUtils.hideLoading();

                    if (getActivity() != null && getActivity() instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) getActivity();
                        // Without overlay permission, the host is asked to show its permission
                        // dialog with 5626, and matching stops here until the user acts.
                        if (!mainActivity.canDrawOverlays()) {
                            mainActivity.showOverlayPermissionDialog(5626);
                            return;
                        }
                    }

                    // Resets the agreement-shown flag, then reruns the whole startMatching chain.
                    AppPreferences.getInstance(getActivity()).setStreamerAgreementShown(false);
                    startMatching();
                }
            }
        });
    }

    private void cancelAgreement(View view) {
        // Passes no callback, so the result of recording the refusal is not observed and nothing
        // else happens on cancel.
        ApiClient.getInstance(getActivity()).setStreamerAgreement(false, null);
    }

    /**
     * Each optional field of the response toggles its own row independently. A null response hides
     * the whole panel and stops the countdown.
     */
    private void updateMatchLimitUi(boolean success, CoinCheckResponse response) {
        if (isAdded() && !isDetached()) {
            if (response != null) {
                if (FlowDialogManager.getInstance().isEnabled(getActivity())) {
                    FlowDialogManager.getInstance().showMatchLimitView(getActivity());
                }

                if (response.getDailyLeft() != null) {
                    // Passes the formatted line and the number's own text to highlightText, so
                    // dailyLeft 3 gives the line and "3".
                    textViewMatchLimitDailyLeft.setText(AppUtils.highlightText(String.format(getString(R.string.match_limit_daily_left), response.getDailyLeft()), response.getDailyLeft().toString()));
                    textViewMatchLimitDailyLeft.setVisibility(View.VISIBLE);
                } else {
                    textViewMatchLimitDailyLeft.setVisibility(View.GONE);
                }

                if (response.getAddedMatches() != null) {
                    textViewMatchLimitAddedMatches.setText(AppUtils.highlightText(String.format(getString(R.string.match_limit_added_matches), response.getAddedMatches()), response.getAddedMatches().toString()));
                    textViewMatchLimitAddedMatches.setVisibility(View.VISIBLE);
                } else {
                    textViewMatchLimitAddedMatches.setVisibility(View.GONE);
                }

                if (response.getRefreshTime() != null) {
                    // The refresh time is read as epoch milliseconds. If it is already past, the
                    // limit is re-queried with loading shown; otherwise the remaining gap is
                    // counted down, so a refresh time 10,000 ms ahead calls startCountdown(10000).
                    if (new Date().after(new Date(response.getRefreshTime()))) {
                        refreshMatchLimit(true, false);
                    } else {
                        startCountdown(new Date(response.getRefreshTime()).getTime() - new Date().getTime());
                        textViewMatchLimitRemainingTimeToRefresh.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without a refresh time, any running countdown is stopped so it cannot later
                    // overwrite the hidden line or trigger a refresh.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    textViewMatchLimitRemainingTimeToRefresh.setVisibility(View.GONE);
                }

                linearLayoutMatchLimit.setVisibility(View.VISIBLE);
            } else {
                if (FlowDialogManager.getInstance().isEnabled(getActivity())) {
                    FlowDialogManager.getInstance().hideMatchLimitView(getActivity());
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                linearLayoutMatchLimit.setVisibility(View.GONE);
            }
        }
    }

    private void showStreamerAgreementDialog() {
        // The first listener runs when the agreement is accepted, the second when it is cancelled.
        AppUtils.showStreamerAgreement(getActivity(), view -> requestMatchWithAgreement(view),
                view -> cancelAgreement(view));
    }

    /**
     * Public entry that clears the agreement-shown flag and runs the full matching chain.
     */
    public void resetAndSearch() {
        AppPreferences.getInstance(getActivity()).setStreamerAgreementShown(false);
        startMatching();
    }

    /**
     * Replaces any running timer and then sets the text immediately, so the line is not left stale
     * until the first tick.
     */
    void startCountdown(long timeLeftInMs) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // The hours field is the total hours, and minutes and seconds are the remainders. For
        // example, 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, so
        // "01:02:05".
        String timer = String.format(Locale.getDefault(), "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(timeLeftInMs), TimeUnit.MILLISECONDS.toMinutes(timeLeftInMs) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeLeftInMs)), TimeUnit.MILLISECONDS.toSeconds(timeLeftInMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeLeftInMs)));

        textViewMatchLimitRemainingTimeToRefresh.setText(AppUtils.highlightText(String.format(getString(R.string.match_limit_refresh_time), timer), timer));

        // Ticks every 1000 ms with the remaining time, which is formatted the same way.
        countDownTimer = new CountDownTimer(timeLeftInMs, 1000) {
            public void onTick(long timeLeftInMs) {
                if (isAdded() && !isDetached()) {
                    String timer = String.format(Locale.getDefault(), "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(timeLeftInMs), TimeUnit.MILLISECONDS.toMinutes(timeLeftInMs) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeLeftInMs)), TimeUnit.MILLISECONDS.toSeconds(timeLeftInMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeLeftInMs)));

                    textViewMatchLimitRemainingTimeToRefresh.setText(AppUtils.highlightText(String.format(getString(R.string.match_limit_refresh_time), timer), timer));
                }
            }

            // On finish the time shows "-" and the limit is re-requested with loading, which can
            // start a new countdown through updateMatchLimitUi.
            public void onFinish() {
                if (isAdded() && !isDetached()) {
                    textViewMatchLimitRemainingTimeToRefresh.setText(AppUtils.highlightText(String.format(getString(R.string.match_limit_refresh_time), "-"), "-"));
                    refreshMatchLimit(true, false);
                }
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        // Clicks closer than 500 ms to the previous one are ignored
        if (view == searchLinearLayout) {
            long clickTime = System.currentTimeMillis();
            // The comparison is strict, so a click exactly 500 ms after the last accepted one is
            // also ignored.
            if (clickTime - lastClickTime > 500) {
                lastClickTime = clickTime;
                startMatching();
            }
        } else if (view == buttonLogin) {
            long clickTime = System.currentTimeMillis();
            if (clickTime - lastClickTime > 500) {
                lastClickTime = clickTime;
                startMatching();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound before the listeners are set, because the fields are null until then.
        View v = inflater.inflate(R.layout.fragment_call_tab, container, false);
        ButterKnife.b(this, v);
        searchLinearLayout.setOnClickListener(this);
        buttonLogin.setOnClickListener(this);
        lottieAnimationView.setSpeed(1.5f);

        // The first match-limit fetch runs without a loading indicator and only when
        // FlowDialogManager is enabled.
        if (FlowDialogManager.getInstance().isEnabled(getContext())) {
            refreshMatchLimit(false, false);
        }

        return v;
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so no tick or finish callback runs for a destroyed fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    void startMatching() {
        // Every branch below needs the activity, so a detached fragment does nothing.
        if (getActivity() == null) return;
        // Resets AppUtils.matchAttempts to 0 at the start of each attempt.
        AppUtils.matchAttempts = 0;
        AppConfig appConfig = AppUtils.getAppConfig(getActivity());
        // Pending welcome coins are offered first, then the streamer agreement, then matching itself
        if (null != appConfig && appConfig.hasWelcomeCoins() && appConfig.getWelcomeCoins() != null && appConfig.getWelcomeCoins().getCoinAmount() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // Removes any earlier welcome dialog under the same tag, so only one is ever shown.
            // Committing with state loss allowed lets this run even after the activity has saved
            // its state.
            Fragment prev = fragmentManager.findFragmentByTag("welcomeCoinsFragment");
            if (prev != null) {
                fragmentManager.beginTransaction().remove(prev).commitAllowingStateLoss();
            }

            WelcomeCoinsDialogFragment welcomeCoinsDialogFragment = WelcomeCoinsDialogFragment.newInstance(appConfig.getWelcomeCoins().getCoinAmount());
            welcomeCoinsDialogFragment.setCancelable(false);
            // The continue listener keeps both the config and this dialog instance, so
            // claimWelcomeCoins can clear the pending flag and dismiss the same dialog.
            welcomeCoinsDialogFragment.setContinueListener(() -> claimWelcomeCoins(appConfig, welcomeCoinsDialogFragment));
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(welcomeCoinsDialogFragment, "welcomeCoinsFragment");
            ft.commitAllowingStateLoss();
        } else if (null != appConfig && null != appConfig.getShowStreamerAgreementDialog() &&
                (int) appConfig.getShowStreamerAgreementDialog().get("showStreamerAgreementDialog") == 1 && AppPreferences.getInstance(getActivity()).needsAgreement()) {
            showStreamerAgreementDialog();
        } else {
            // Resets the match flag in preferences before choosing a path.
            AppPreferences.getInstance(getActivity()).setMatchFlag(false);
            // Match mode 1 goes straight to the limit check and mode 2 adds the check below. Any
            // other mode does nothing further.
            if (SubscriptionIntentFactory.getInstance().getMatchMode(getActivity()) == 1) {
                requestMatchLimitThenSearch();
            } else if (SubscriptionIntentFactory.getInstance().getMatchMode(getActivity()) == 2) {
                long totalMatched = 0;
                Integer maxMatch = null;
                if (UserSession.getInstance().getMatchLimitState() != null) {
                    if (UserSession.getInstance().getMatchLimitState().getRefreshTime() != null) {
                        totalMatched = UserSession.getInstance().getMatchLimitState().getRefreshTime();
                    }

                    if (UserSession.getInstance().getMatchLimitState().getMaxMatches() != null) {
                        maxMatch = UserSession.getInstance().getMatchLimitState().getMaxMatches();
                    }
                }

                UserProfile userProfile = AppPreferences.getInstance(getActivity()).getUserProfile();

                // Only user types 1 and 2 with a known maxMatches can get the buy-coin dialog.
                // When maxMatches is null the comparison is skipped and the limit check runs
                // instead.
                if ((userProfile.getUserType() == 2 ||
                        userProfile.getUserType() == 1) &&
                        maxMatch != null && totalMatched < maxMatch) {
                    if (getActivity() != null && getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).showBuyCoinDialog("ask_for_match", 1);
                    }
                } else {
                    requestMatchLimitThenSearch();
                }
            }
        }
    }

    /**
     * Passes both flags through to checkMatchLimit and sends the result to updateMatchLimitUi.
     * onCreateView calls it without loading, and the past-refresh and countdown-finish paths call
     * it with loading.
     */
    public void refreshMatchLimit(boolean showLoading, boolean explicit) {
        FlowDialogManager.getInstance().checkMatchLimit(getContext(), showLoading, explicit,
                (success, response) -> {
                    updateMatchLimitUi(success, response);
                });
    }
}
