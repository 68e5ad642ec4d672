/*
 * Drives the call tab screen: a start button leads to a choice dialog between searching for a call
 * and going live, or straight to the search flow. The screen also shows a profile shortcut, a
 * rating warning banner and a free-match limit panel with a refresh countdown. onCreateView binds
 * the views and then sets up the profile button, the banner, the background animation and, when
 * the limit panel is active, the match limit. onViewCreated subscribes to websocket rating
 * updates, which rewrite the stored profile and redraw the banner. searchUsers checks a chain of
 * gates in a fixed order and stops at the first one that applies. Async callbacks check
 * isAdded/isDetached before touching views, and the single countdown timer is cancelled before it
 * is replaced and in onDestroy.
 */
package com.lordavex.who.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.activities.CallPageHelperProfileActivity;
import com.lordavex.who.activities.MainActivity;
import com.lordavex.who.activities.profilerating.ProfileRatingActivity;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIRatingStatus;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.model.websocket.RatingUpdateData;
import com.lordavex.who.stream.broadcaster.StreamActivity;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.FreeMatchLimitManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.ViewExtensionsKt;
import com.lordavex.who.utilities.VipUserExtensionsKt;
import com.lordavex.who.utilities.WebSocketEvent;
import com.lordavex.who.websocket.WebSocketManager;
import com.skyfishjy.library.RippleBackground;

import dagger.hilt.android.AndroidEntryPoint;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

@AndroidEntryPoint
public class CallTabFragment extends Hilt_CallTabFragment implements View.OnClickListener {

    /**
     * Log tag used when showing the call-or-stream dialog throws.
     */
    private static String TAG = "CallTabFragment";

    /**
     * The API client used for the free coin offer and the streamer agreement calls.
     */
    @Inject
    API repository;
    @Inject
    APIABManager apiAbManager;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    WebSocketManager webSocketManager;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    FreeMatchLimitManager freeMatchLimitManager;

    /**
     * Kept in a field so the dialog's own close listener can check and dismiss it; each call to
     * showCallOrLiveStreamDialogFragment replaces it with a new instance.
     */
    private StartCallOrLiveStreamDialogFragment startCallOrLiveStreamDialogFragment;


    /**
     * These fields stay null until ButterKnife binds them in onCreateView;
     * changeMainProfileButtonVisibility uses that null to detect an unbound view.
     */
    @BindView(R.id.mainProfileImage)
    ImageView mainProfileImage;
    @BindView(R.id.mainProfileName)
    TextView mainProfileName;
    @BindView(R.id.vipStateBadgeImage)
    AppCompatImageView vipStateBadgeImage;
    @BindView(R.id.mainProfileLayout)
    ConstraintLayout mainProfileButton;
    @BindView(R.id.buttonTapToStart)
    View buttonTapToStart;
    @BindView(R.id.goToProfileImage)
    ImageView goToProfileImage;

    @BindView(R.id.profileRatingState)
    ConstraintLayout ratingWarningSection;
    @BindView(R.id.profileRatingStateDescriptionText)
    TextView ratingWarningDescription;
    @BindView(R.id.profileRatingStateTitleText)
    TextView ratingWarningTitle;
    @Nullable
    @BindView(R.id.animation_view)
    LottieAnimationView lottieAnimationView;
    /**
     * The match limit panel and its three text lines, filled by updateMatchLimitInfo and the
     * countdown timer.
     */
    @BindView(R.id.linearLayoutMatchLimit)
    LinearLayout linearLayoutMatchLimit;
    @BindView(R.id.textViewMatchLimitDailyLeft)
    TextView textViewMatchLimitDailyLeft;
    @BindView(R.id.textViewMatchLimitAddedMatches)
    TextView textViewMatchLimitAddedMatches;
    @BindView(R.id.textViewMatchLimitRemainingTimeToRefresh)
    TextView textViewMatchLimitRemainingTimeToRefresh;

    //Remaining time for match limit to be refreshed
    private CountDownTimer matchLimitRefreshCountDownTimer;

    // User profile last shown on the profile button
    private APIUserProfile userProfile = null;
    // Indicates whether we should show or hide profile button.
    // Views may not be bound yet when the visibility changes,
    // so the state is kept to be applied once they are initialized
    private Boolean shouldHideProfile = false;

    /**
     * Called from onCreateView and updateVipState. When the "profile" feature is disabled it
     * returns before setting a click listener or filling in data, so the button keeps its layout
     * visibility. Otherwise it applies any visibility stored earlier by
     * changeMainProfileButtonVisibility.
     */
    private void initMainProfileButton() {
        // Skip the profile button when it is disabled in the welcome settings
        final APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(requireContext());
        if (welcomeSettings.getDisabledFeatures().contains("profile")) {
            return;
        }
        mainProfileButton.setVisibility(shouldHideProfile ? View.GONE : View.VISIBLE);
        mainProfileButton.setOnClickListener(this);

        setProfileInformation();
    }

    /**
     * Without an active limit panel it opens the search screen directly. With one, it first
     * fetches the limit and blocks the search only on a known non-positive count: 0 remaining
     * shows a toast, while 3 remaining, a null limit or a null count all proceed.
     */
    private void goToSearchActivity() {
        if (freeMatchLimitManager.isUnpaidMatchLimitShown(getActivity())) {
            // The callback may arrive after the fragment has gone, hence the attachment check
            // before any toast or startActivity.
            freeMatchLimitManager.fetchMatchLimit(getActivity(), false, true, (success, apiUnpaidMatchLimit) -> {
                // If fragment is stopped or destroyed, don't do anything
                if (!(isAdded() && !isDetached())) {
                    return;
                }
                if (apiUnpaidMatchLimit != null && apiUnpaidMatchLimit.getRemainingMatches() != null && apiUnpaidMatchLimit.getRemainingMatches() <= 0) {
                    Utilities.showToast(getActivity(), getString(R.string.match_limit_reached), Toast.LENGTH_LONG);
                    return;
                }
                startActivity(Utilities.getFilterOrSearchIntent(getActivity()));
            });
        } else {
            startActivity(Utilities.getFilterOrSearchIntent(getActivity()));
        }
    }

    /**
     * With live streaming enabled, the user picks a call or a stream in a dialog. With null
     * settings or streaming disabled, it goes straight to searchUsers.
     */
    private void searchUserOrStartLiveStream() {
        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(getContext());
        if (welcomeSettings != null && welcomeSettings.isLiveStreamEnabled()) {
            showCallOrLiveStreamDialogFragment();
        } else {
            searchUsers();
        }
    }

    /**
     * Stores the profile in the field; a non-null value is also what makes onResume refresh the
     * button later. Each part is applied only when present, so a missing name or photo leaves the
     * previous content in place.
     */
    private void setProfileInformation() {
        userProfile = Utilities.getUserProfile(requireContext());
        if (userProfile == null) return;
        // Set profile image
        int imageSizeInPixel = (int) Utilities.dpToPx(28, requireContext());
        if (userProfile.getPpImageUrl() != null) {
            Glide.with(requireContext())
                    .load(userProfile.getPpImageUrl())
                    .apply(new RequestOptions().override(imageSizeInPixel, imageSizeInPixel))
                    .into(mainProfileImage);
        }
        if (userProfile.getName() != null)
            mainProfileName.setText(userProfile.getName());
        // Show the user's VIP state badge
        if (userProfile.getVipState() != null)
            VipUserExtensionsKt.applyBadge(vipStateBadgeImage, userProfile.getVipState());

    }

    /**
     * Rebuilds the banner from the stored profile. It runs at view creation and after every
     * websocket rating update. The background drawable is chosen by the is_rtl integer resource so
     * it matches the layout direction.
     */
    private void updateRatingWarningSection() {
        APIUserProfile user = Utilities.getUserProfile(requireContext());
        APIRatingStatus ratingStatus = user.getRatingStatus();

        if (getContext().getResources().getInteger(R.integer.is_rtl) == 1) {
            ratingWarningSection.setBackground(getContext().getDrawable(R.drawable.background_profile_rating_warning_rtl));
        } else {
            ratingWarningSection.setBackground(getContext().getDrawable(R.drawable.background_profile_rating_warning));
        }

        if (ratingStatus != null && ratingStatus.warning != null) {
            ratingWarningSection.setVisibility(View.VISIBLE);
            ratingWarningSection.setOnClickListener(this);
            float rating = ratingStatus.rating;

            // "#.0" with RoundingMode.DOWN truncates to one decimal: 4.87 becomes "4.8", 3.0
            // becomes "3.0" and 0.5 becomes ".5", because the integer digit is optional.
            DecimalFormat df = new DecimalFormat("#.0");
            df.setRoundingMode(RoundingMode.DOWN);

            String ratingString = df.format(rating);

            ratingWarningTitle.setText(String.format(getString(R.string.rating_warning_title), ratingString, ratingStatus.warning.title));
            ratingWarningDescription.setText(ratingStatus.warning.description);
        } else {
            ratingWarningSection.setVisibility(View.GONE);
        }
    }

    /**
     * Public entry point for showing or hiding the profile button. Before binding, only the wish
     * is stored, and initMainProfileButton applies it later. After binding, the button is hidden
     * unless shouldShow is true and the "profile" feature is enabled: shouldShow true with
     * "profile" disabled gives shouldHideProfile true and GONE.
     */
    public void changeMainProfileButtonVisibility(boolean shouldShow) {
        // Views may not be bound yet; remember the state for later
        if (mainProfileButton == null) {
            shouldHideProfile = !shouldShow;
            return;
        }
        // The profile button stays hidden when it is disabled in the welcome settings
        final APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(requireContext());
        boolean isCallPageHelperSite = welcomeSettings.getDisabledFeatures().contains("profile");

        shouldHideProfile = !(shouldShow && !isCallPageHelperSite);
        mainProfileButton.setVisibility(shouldHideProfile ? View.GONE : View.VISIBLE);
    }

    /**
     * Clears the streamer agreement preference first, so that searchUsers no longer stops at the
     * agreement gate, then restarts the start-button flow.
     */
    public void goToSearchAfterDrawOverPermission() {
        sharedPreferencesManager.setStreamerAgreementDialog(false);
        searchUserOrStartLiveStream();
    }

    /**
     * Cancels any running timer first so that only one timer writes to the label.
     */
    void initMatchLimitRefreshCountDownTimer(long millis) {
        if (matchLimitRefreshCountDownTimer != null) {
            matchLimitRefreshCountDownTimer.cancel();
            matchLimitRefreshCountDownTimer = null;
        }

        // Splits millis into hours, leftover minutes and leftover seconds. For example, 3,725,000
        // ms gives 1 h, 62−60 = 2 min and 3725−3720 = 5 s, shown as "01:02:05". Hours are not
        // capped at 24, so 90,000,000 ms shows as "25:00:00".
        String hms = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

        // The label is filled before the timer starts so the first value shows without waiting for
        // a tick.
        textViewMatchLimitRemainingTimeToRefresh.setText(Utilities.highlightMatchBold(String.format(getString(R.string.match_limit_remaining_time_to_refresh), hms), hms));
        // Ticks every 1000 ms; each tick reformats millisUntilFinished the same way and bolds the
        // time part.
        matchLimitRefreshCountDownTimer = new CountDownTimer(millis, 1000) {
            public void onTick(long millisUntilFinished) {
                // If fragment is stopped or destroyed, don't do anything
                if (!(isAdded() && !isDetached())) {
                    return;
                }
                String hms = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                textViewMatchLimitRemainingTimeToRefresh.setText(Utilities.highlightMatchBold(String.format(getString(R.string.match_limit_remaining_time_to_refresh), hms), hms));
            }

            // At zero the label shows "-", then the limit is fetched again from the API without
            // the coin check; a new future refresh time starts a new timer.
            public void onFinish() {
                // If fragment is stopped or destroyed, don't do anything
                if (!(isAdded() && !isDetached())) {
                    return;
                }
                String hms = "-";
                textViewMatchLimitRemainingTimeToRefresh.setText(Utilities.highlightMatchBold(String.format(getString(R.string.match_limit_remaining_time_to_refresh), hms), hms));
                // Get the new match limit info when it's time to refresh
                updateMatchLimitInfo(true, false);
            }
        }.start();
    }

    /**
     * Only the banner (wired in updateRatingWarningSection) and the profile button (wired in
     * initMainProfileButton) register this listener; they are told apart by identity.
     */
    @Override
    public void onClick(View v) {
        if (v == ratingWarningSection) {
            startActivity(new Intent(requireContext(), ProfileRatingActivity.class));
        } else if (v == mainProfileButton) {
            startActivity(new Intent(requireContext(), CallPageHelperProfileActivity.class));
        }
    }

    /**
     * ButterKnife.bind must come first, because every later call in this method reads bound views.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewGroup = inflater.inflate(R.layout.fragment_calltab, container, false);
        ButterKnife.bind(this, viewGroup);

        // The start button goes through setSingleOnClickListener rather than onClick.
        ViewExtensionsKt.setSingleOnClickListener(buttonTapToStart, view -> searchUserOrStartLiveStream());

        initMainProfileButton();
        updateRatingWarningSection();

        // The cafe variant speeds up its Lottie animation to 1.5; other variants start the ripple
        // on R.id.content instead.
        if (BuildConfig.APP.isCafeVariant()) {
            lottieAnimationView.setSpeed(1.5f);
        } else {
            RippleBackground rippleBackground = viewGroup.findViewById(R.id.content);
            rippleBackground.startRippleAnimation();
        }
        // Loads the limit without the API or the coin check, and only when the limit panel is
        // already active.
        if (freeMatchLimitManager.isUnpaidMatchLimitShown(getContext())) {
            updateMatchLimitInfo(false, false);
        }

        return viewGroup;
    }

    /**
     * Stops the countdown so it no longer ticks once the fragment is destroyed; the ticks also
     * check attachment on their own.
     */
    @Override
    public void onDestroy() {
        if (matchLimitRefreshCountDownTimer != null) {
            matchLimitRefreshCountDownTimer.cancel();
            matchLimitRefreshCountDownTimer = null;
        }

        super.onDestroy();
    }

    /**
     * Refreshes only after setProfileInformation has found a profile once, so a button skipped
     * because "profile" is disabled is never filled here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refresh the profile button once it has been set up
        if (userProfile != null) {
            setProfileInformation();
        }
    }

    /**
     * Subscribes here rather than in onCreateView because the observer is tied to
     * getViewLifecycleOwner, which exists only once the view is created.
     */
    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() == null || isDetached()) return;
        observeWebSocketRating();
    }

    /**
     * Runs the gates in order: free coin offer dialog, then streamer agreement, then the search
     * variant. Each gate that fires returns, so at most one of them acts per tap. It also resets
     * the shared Utilities.bucketIndex to 0 on every call.
     */
    void searchUsers() {
        if (getActivity() == null) {
            return;
        }
        Utilities.bucketIndex = 0;
        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(getActivity());
        // The free coin offer gate needs the offer to be active and to have both an object and an
        // amount.
        if (welcomeSettings != null && welcomeSettings.isFreeCoinOfferActive() && welcomeSettings.getFreeCoinOffer() != null && welcomeSettings.getFreeCoinOffer().getAmount() != null) {
            final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            // If a dialog fragment is already shown, remove it
            Fragment fragmentToRemove = fragmentManager.findFragmentByTag("welcomeCoinsFragment");
            // Removes any earlier instance with the same tag so two offer dialogs never stack.
            if (fragmentToRemove != null) {
                fragmentManager.beginTransaction().remove(fragmentToRemove).commitAllowingStateLoss();
            }

            final WelcomeCoinsDialogFragment welcomeCoinsFragment = WelcomeCoinsDialogFragment.newInstance(welcomeSettings.getFreeCoinOffer().getAmount());
            // The dialog is not cancelable, so it only closes through this listener. On success
            // the dialog is dismissed; on failure it stays open with an error toast, so the user
            // can try again.
            welcomeCoinsFragment.setCancelable(false);
            welcomeCoinsFragment.setOnCloseListener(() -> {
                Utilities.showProgressDialog(getActivity());
                // Shows a progress dialog while the offer is accepted through the API.
                repository.acceptFreeCoinOffer(welcomeSettings.getFreeCoinOffer().getId(), new API.AcceptFreeCoinOffer() {

                    @Override
                    public void onResponse(boolean acceptFreeCoinOfferResponse, APICoinInfo apiCoinInfo) {
                        // If fragment is stopped or detached, skip all UI operations
                        if (isDetached() || welcomeCoinsFragment.isDetached()) return;
                        Utilities.dismissProgressDialog();

                        if (acceptFreeCoinOfferResponse) {
                            // Set the updated coin info
                            coinInfoManager.updateCoinInfo(apiCoinInfo, 93);

                            APIWelcomeSettings.saveCoinInfo(apiCoinInfo, getActivity());

                            if (getActivity() instanceof MainActivity) {
                                // Continue with the gender interest dialog
                                ((MainActivity) getActivity()).loadAndShowGenderInterestDialog(true);
                            }

                            // Changing accepted state of free coin offer mechanism
                            welcomeSettings.setFreeCoinOfferActive(false);
                            // Dismiss the dialog
                            welcomeCoinsFragment.dismissAllowingStateLoss();
                        } else {
                            Utilities.showToastResource(getActivity(), R.string.error_warning, Toast.LENGTH_SHORT);
                        }
                    }
                });
            });

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(welcomeCoinsFragment, "welcomeCoinsFragment");
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state; it is then not restored on recreation.
            transaction.commitAllowingStateLoss();
            return;
        }

        // The streamer agreement gate needs the server flag to equal 1 and the local preference to
        // still ask for the dialog.
        if (welcomeSettings != null && welcomeSettings.getFlags() != null && welcomeSettings.getFlags().get("showStreamerAgreementDialog") != null && welcomeSettings.getFlags().get("showStreamerAgreementDialog") == 1 && sharedPreferencesManager.isStreamerAgreementDialog()) {
            showStreamerAgreementDialog();
            return;
        }
        // Full-screen call is turned off before either search path; the stream path does the same.
        sharedPreferencesManager.setFullScreenCall(false);
        // Search variant 1 goes straight to the limit-checked search, and variant 2 adds a coin
        // check first. Any other value reaches the end of the method and does nothing.
        if (apiAbManager.getSearchVariant(getActivity()) == 1) {
            goToSearchActivity();
            return;
        }
        if (apiAbManager.getSearchVariant(getActivity()) == 2) {
            APICoinInfo coinInfo = coinInfoManager.getCoinInfo();
            // Without coin info or without a match cost, the check is skipped; with a cost but no
            // balance, the balance counts as 0. For gender 1 or 2, balance 20 against cost 30
            // opens the coin depleted dialog, while balance 30 against cost 30 proceeds. Other
            // gender values always proceed.
            Long coinLimit = 0L;
            Integer coinRequiredForMatch = null;
            if (coinInfo != null) {
                if (coinInfoManager.getCoinInfo().getCoins() != null) {
                    coinLimit = coinInfoManager.getCoinInfo().getCoins();
                }

                if (coinInfoManager.getCoinInfo().getMatchCost() != null) {
                    coinRequiredForMatch = coinInfoManager.getCoinInfo().getMatchCost();
                }
            }

            APIUserProfile userProfile = sharedPreferencesManager.getApiUserProfile();
            if ((userProfile.getGender() == 2 || userProfile.getGender() == 1) && coinRequiredForMatch != null && coinLimit < coinRequiredForMatch) {
                // Outside MainActivity a short balance leads to no action at all.
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showCoinDepletedDialog("ask_for_match", 1);
                }
            } else {
                goToSearchActivity();
            }
        }

    }

    /**
     * Returns early when the fragment is not attached. Any exception while building or adding the
     * dialog is logged and reported to Crashlytics, and the reporting call is guarded on its own
     * so it cannot throw further.
     */
    public void showCallOrLiveStreamDialogFragment() {
        if (isDetached() || !isAdded()) {
            return;
        }

        try {
            final FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            // If a dialog fragment is already shown, remove it
            Fragment fragmentToRemove = fragmentManager.findFragmentByTag("startCallOrLiveStreamDialogFragment");
            if (fragmentToRemove != null) {
                fragmentManager.beginTransaction().remove(fragmentToRemove).commitAllowingStateLoss();
            }

            startCallOrLiveStreamDialogFragment = new StartCallOrLiveStreamDialogFragment();
            // Choice 0 runs the search gates, choice 1 opens StreamActivity, and any other value
            // does nothing. The dialog is dismissed in every case, even when the fragment is no
            // longer attached.
            startCallOrLiveStreamDialogFragment.setDialogFragmentClosedListener(choice -> {
                if (isAdded() && !isDetached() && !startCallOrLiveStreamDialogFragment.isDetached()) {
                    if (choice == 0) {
                        searchUsers();
                    } else if (choice == 1) {
                        sharedPreferencesManager.setFullScreenCall(false);
                        startActivity(new Intent(getActivity(), StreamActivity.class));
                    }
                }

                startCallOrLiveStreamDialogFragment.dismissAllowingStateLoss();
            });

            transaction.add(startCallOrLiveStreamDialogFragment, "startCallOrLiveStreamDialogFragment");
            transaction.commitAllowingStateLoss();
        } catch (Exception exception) {
            Utilities.logError(TAG, exception.getMessage());
            try {
                FirebaseCrashlytics.getInstance().recordException(exception);
            } catch (Exception ex) {
                // ignored
            }
        }
    }

    /**
     * Public; rereads the stored profile through initMainProfileButton so that VIP badge changes
     * show. It does nothing while the fragment is not attached.
     */
    public void updateVipState() {
        if (!(isAdded() && !isDetached())) {
            return;
        }
        initMainProfileButton();
    }

    /**
     * Each event writes the new rating status into the stored profile and saves it.
     * updateRatingWarningSection then reads it back from storage, so the banner and the stored
     * profile always match.
     */
    private void observeWebSocketRating() {
        webSocketManager.getRatingUpdated().observe(getViewLifecycleOwner(), event -> {
            APIUserProfile user = Utilities.getUserProfile(requireContext());
            WebSocketEvent.RatingUpdated ratingUpdated = event.getContent();

            RatingUpdateData data = ratingUpdated.getData();

            user.setRatingStatus(data.getRatingStatus());
            Utilities.saveUserProfile(requireContext(), user);
            updateRatingWarningSection();
        });
    }

    /**
     * "Yes" sends true with a progress dialog, while "No" sends false with a null listener and
     * nothing else follows.
     */
    private void showStreamerAgreementDialog() {
        Utilities.showWebViewYesNoDialog(getActivity(), v -> {
            Utilities.showProgressDialog(getActivity());
            repository.updateStreamerAgreement(true, new API.NoArgumentOnSuccessListener() {
                @Override
                public void onError(@NotNull APIError errorModel) {
                    // On error, the server message is shown only when it is non-empty.
                    if (isAdded()) {
                        Utilities.dismissProgressDialog();

                        if (errorModel.getMessage() != null && !errorModel.getMessage().isEmpty()) {
                            Utilities.showToast(getActivity(), errorModel.getMessage(), Toast.LENGTH_LONG);
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    if (isAdded()) {
                        Utilities.dismissProgressDialog();
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) getActivity();
                            // Without the draw-over-apps permission it asks for it and stops here,
                            // leaving the preference set; goToSearchAfterDrawOverPermission clears
                            // it before resuming.
                            if (!mainActivity.checkIfPermissionToDrawOtherAppsGranted()) {
                                mainActivity.askPermissionToDrawOtherAppsGranted(5626);

                                return;
                            }
                        }

                        // With the permission already granted, the preference is cleared so the
                        // agreement gate is not hit again, and the flow restarts.
                        sharedPreferencesManager.setStreamerAgreementDialog(false);
                        searchUserOrStartLiveStream();
                    }
                }
            });
        }, v -> repository.updateStreamerAgreement(false, null));
    }

    /*
        Fetches the match limit and updates the match limit views
    */
    public void updateMatchLimitInfo(boolean fetchFromApi, boolean checkLimitAgainstCoins) {
        // fetchFromApi and checkLimitAgainstCoins are passed through to the manager. A non-null
        // limit shows the panel and fills it; a null limit hides the panel, stops the timer and
        // resumes the cafe animation.
        freeMatchLimitManager.fetchMatchLimit(getContext(), fetchFromApi, checkLimitAgainstCoins, (success, apiUnpaidMatchLimit) -> {
            if (!(isAdded() && !isDetached())) {
                return;
            }

            if (apiUnpaidMatchLimit != null) {

                // Show unpaid match limit balloon
                if (!freeMatchLimitManager.isUnpaidMatchLimitShown(getActivity())) {
                    freeMatchLimitManager.showUnpaidMatchLimit(getActivity());
                }

                // Update textViews
                if (apiUnpaidMatchLimit.getRemainingMatches() != null) {
                    textViewMatchLimitDailyLeft.setText(Utilities.highlightMatchBold(String.format(getString(R.string.match_limit_daily_matches_left), apiUnpaidMatchLimit.getRemainingMatches()), apiUnpaidMatchLimit.getRemainingMatches().toString()));
                    textViewMatchLimitDailyLeft.setVisibility(View.VISIBLE);
                } else {
                    textViewMatchLimitDailyLeft.setVisibility(View.GONE);
                }

                if (apiUnpaidMatchLimit.getAddedMatches() != null) {
                    textViewMatchLimitAddedMatches.setText(Utilities.highlightMatchBold(String.format(getString(R.string.match_limit_added_matches), apiUnpaidMatchLimit.getAddedMatches()), apiUnpaidMatchLimit.getAddedMatches().toString()));
                    textViewMatchLimitAddedMatches.setVisibility(View.VISIBLE);
                } else {
                    textViewMatchLimitAddedMatches.setVisibility(View.GONE);
                }

                if (apiUnpaidMatchLimit.getRefreshTime() != null) {
                    // A refresh time already in the past triggers a fresh API fetch, skipping the
                    // coin check, instead of a countdown.
                    if (new Date().after(new Date(apiUnpaidMatchLimit.getRefreshTime()))) {
                        // Time to refresh has been reached, fetch the limit from api again without checking against coins
                        updateMatchLimitInfo(true, false);
                    } else {
                        // Milliseconds left until the refresh; a refresh time ten minutes ahead
                        // gives 600,000 ms, shown as "00:10:00".
                        long timeRemaining = new Date(apiUnpaidMatchLimit.getRefreshTime()).getTime() - new Date().getTime();

                        // Show countdown
                        initMatchLimitRefreshCountDownTimer(timeRemaining);
                        textViewMatchLimitRemainingTimeToRefresh.setVisibility(View.VISIBLE);
                    }
                } else {
                    //Kill the timer if it was running before
                    if (matchLimitRefreshCountDownTimer != null) {
                        matchLimitRefreshCountDownTimer.cancel();
                        matchLimitRefreshCountDownTimer = null;
                    }

                    textViewMatchLimitRemainingTimeToRefresh.setVisibility(View.GONE);
                }

                // Stop the animation for the cafe variant while the match limit is shown
                if (BuildConfig.APP.isCafeVariant()) {
                    lottieAnimationView.pauseAnimation();
                    lottieAnimationView.cancelAnimation();
                }

                linearLayoutMatchLimit.setVisibility(View.VISIBLE);
            } else {
                // Hide balloon if it was shown
                if (freeMatchLimitManager.isUnpaidMatchLimitShown(getActivity())) {
                    freeMatchLimitManager.hideUnpaidMatchLimit(getActivity());
                }

                // Kill countdown timer
                if (matchLimitRefreshCountDownTimer != null) {
                    matchLimitRefreshCountDownTimer.cancel();
                    matchLimitRefreshCountDownTimer = null;
                }

                // Resume the animation for the cafe variant
                if (BuildConfig.APP.isCafeVariant()) {
                    lottieAnimationView.resumeAnimation();
                    lottieAnimationView.playAnimation();
                }

                // Hide textviews in unpaid match limit balloon
                linearLayoutMatchLimit.setVisibility(View.GONE);
            }

        });
    }
}
