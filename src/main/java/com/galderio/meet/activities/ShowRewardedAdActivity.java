/*
 * Shows a rewarded video ad and claims its reward from the server, or shows a special match offer
 * instead. Which one depends on the page number in the launch intent and the configured
 * rewarded-ad mode. onCreate reads fromPage, builds the ad and its listener in initRewardedAd,
 * then either starts loading or shows the offer dialog. The listener shares state with the
 * activity through adCompleted, canRetryAd and pendingShowOnReady: a tap during loading lets
 * onReady show the ad, onComplete marks the view as finished, and onDismiss claims with devPayload
 * only then. After an ad or a claim, pages 2 and 3 leave through navigateAway and other pages
 * through finish.
 */
package com.galderio.meet.activities;

import admost.sdk.AdMostInterstitial;
import admost.sdk.listener.AdMostAdListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galderio.meet.data.RewardClaimResult;
import com.galderio.meet.data.AdConfig;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.data.AppConfig;
import com.galderio.meet.fragments.RewardedCoinsDialogFragment;
import com.galderio.meet.fragments.SpecialOffersDialogFragment;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.AdsHelper;
import com.galderio.meet.utilities.UserSession;

import java.util.Date;
import java.util.Hashtable;
import java.util.UUID;

public class ShowRewardedAdActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These views are assigned by the binding class when ButterKnife.bind runs in onCreate, and
     * are null before that.
     */
    @BindView(2131362025)
    Button buttonGetFreeCoins;
    @BindView(2131362746)
    ConstraintLayout mainContent;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(2131363296)
    TextView textViewSkip;
    /**
     * Null before initRewardedAd runs or when its setup threw; uses outside that method check for
     * null first.
     */
    private AdMostInterstitial interstitialAd;
    /**
     * A random UUID made once per activity instance and sent both in the ad's custom data and to
     * claimReward.
     */
    private String devPayload;
    /**
     * Allows one automatic reload after the first onFail; cleared once used, so a second failure
     * exits.
     */
    private boolean canRetryAd = true;
    /**
     * Set by onComplete and reset by onShown; onDismiss claims the reward only when it is true.
     */
    private boolean adCompleted;
    /**
     * Set when the user taps while the ad is still loading, so that onReady shows it.
     */
    private boolean pendingShowOnReady = false;
    /**
     * Page number from the launch intent; stays 0 when the intent has no extras or no such key.
     */
    private int fromPage = 0;
    /**
     * Assigned only in showSpecialOfferIfAvailable. Both result handlers are reached only through
     * this dialog's listener, so it is set whenever they run.
     */
    private SpecialOffersDialogFragment specialOffersDialog;

    /**
     * Called by the offer dialog. With false it redeems the configured special match product (a
     * null id when the config lacks one) and continues in handleRewardResult. With true it closes
     * the dialog and leaves unless the mode is not 4 and isSubscriptionExpired returns true; that
     * case keeps the ad screen open.
     */
    private void handleSpecialOfferResult(boolean tryClicked) {
        // Ignores results that arrive after the activity or the dialog is gone.
        if (isDestroyed() || specialOffersDialog.isDetached()) return;
        if (!tryClicked) {
            AppUtils.showProgress(this);
            AppConfig appConfig = AppUtils.getAppConfig(this);
            String specialMatchProductId = (appConfig != null && appConfig.getSpecialOffers() != null && appConfig.getSpecialOffers().specialMatchOffer != null) ? appConfig.getSpecialOffers().specialMatchOffer.getProductId() : null;
            ApiClient.getInstance(ShowRewardedAdActivity.this).redeemSpecialOffer(specialMatchProductId, (success, userProfile) -> handleRewardResult(success, userProfile));
        } else {
            specialOffersDialog.dismissAllowingStateLoss();
            if (AppUtils.getRewardedAdMode(this) == 4 || !isSubscriptionExpired())
                navigateAway();
        }
    }

    /**
     * Removes any earlier coins dialog under the same tag so only one is shown. Its close callback
     * performs the exit, so the claim path does not finish the activity itself.
     * commitAllowingStateLoss lets this run from the claim callback even after the activity state
     * was saved.
     */
    private void showRewardedCoinsDialog(int coinsWon, int nextCoins) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment prev = fm.findFragmentByTag("rewardedCoinsDialogFragment");
        if (prev != null) {
            fm.beginTransaction().remove(prev).commitAllowingStateLoss();
        }
        RewardedCoinsDialogFragment dialogFragment = RewardedCoinsDialogFragment.newInstance(coinsWon, nextCoins);
        dialogFragment.setCancelable(false);
        dialogFragment.setOnCloseListener(this::onRewardedCoinsDismissed);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialogFragment, "rewardedCoinsDialogFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * Returns false without showing anything when the config has no special match offer. Otherwise
     * it replaces any earlier offer dialog and returns true, which onCreate uses to decide whether
     * mode 4 must give up.
     */
    private boolean showSpecialOfferIfAvailable() {
        AppConfig appConfig = AppUtils.getAppConfig(this);
        if (appConfig == null || appConfig.getSpecialOffers() == null || appConfig.getSpecialOffers().specialMatchOffer == null)
            return false;
        FragmentManager fm = getSupportFragmentManager();
        Fragment prev = fm.findFragmentByTag("specialMatchOfferFragment");
        if (prev != null) {
            fm.beginTransaction().remove(prev).commitAllowingStateLoss();
        }
        specialOffersDialog = SpecialOffersDialogFragment.newInstance(17, appConfig.getSpecialOffers().specialMatchOffer);
        specialOffersDialog.setCancelable(false);
        specialOffersDialog.setOnResultListener(b -> handleSpecialOfferResult(b));
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(specialOffersDialog, "specialMatchOfferFragment");
        ft.commitAllowingStateLoss();
        return true;
    }

    /**
     * Returns true only when rewarded-video settings exist and their nextAvailableTime is null or
     * not after the current time; missing settings give false. For example, a time one hour ahead
     * gives false and a time one minute ago gives true.
     */
    private boolean isSubscriptionExpired() {
        boolean expired = false;
        AppConfig appConfig = AppUtils.getAppConfig(this);
        if (appConfig != null && appConfig.getAdSettings() != null && appConfig.getAdSettings().rewardedVideo != null) {
            AdConfig adConfig = appConfig.getAdSettings().rewardedVideo;
            if (adConfig.nextAvailableTime == null || !new Date(adConfig.nextAvailableTime).after(new Date())) {
                expired = true;
            }
        }
        return expired;
    }

    private void setClickListeners() {
        buttonGetFreeCoins.setOnClickListener(this);
        textViewSkip.setOnClickListener(this);
    }

    /**
     * Any exception during setup leaves interstitialAd null; callers in onCreate check for it
     * before use.
     */
    private void initRewardedAd() {
        try {
            AdsHelper.initialize(this);
            interstitialAd = new AdMostInterstitial(this, "ADMOST_REWARDED_ZONE_ID", new AdMostAdListener() {
                @Override
                public void onStatusChanged(int status) {
                }

                @Override
                public void onReady(String placementName, int loadTime) {
                    // Shows the ad only when a tap is waiting. A load that finishes before any tap
                    // leaves the ad loaded for showRewardedAd to show directly.
                    if (!isDestroyed() && pendingShowOnReady && interstitialAd != null) {
                        progressBar.setVisibility(View.GONE);
                        interstitialAd.show();
                    }
                }

                @Override
                public void onFail(int errorCode) {
                    AppUtils.log("rewardedVideo", "onFail " + String.valueOf(errorCode));
                    // The first failure reloads once; the second destroys the ad, shows an error
                    // toast and exits.
                    if (canRetryAd && interstitialAd != null) {
                        interstitialAd.refreshAd(true);
                        canRetryAd = false;
                    } else {
                        if (interstitialAd != null) {
                            interstitialAd.destroy();
                        }
                        AppUtils.showToast(ShowRewardedAdActivity.this, getResources().getString(2131886334), 0);
                        if (fromPage == 2 || fromPage == 3)
                            navigateAway();
                        else
                            finish();
                    }
                }

                @Override
                public void onShown(String placementName) {
                    AppUtils.log("rewardedVideo", "onShown");
                    // Reset on each show, so only an onComplete during this showing lets onDismiss
                    // claim the reward.
                    adCompleted = false;
                }

                @Override
                public void onClicked(String placementName) {
                    AppUtils.log("rewardedVideo", "onClicked");
                }

                @Override
                public void onComplete(String placementName) {
                    AppUtils.log("rewardedVideo", "onComplete");
                    adCompleted = true;
                }

                @Override
                public void onDismiss(String placementName) {
                    if (isDestroyed()) return;
                    AppUtils.log("rewardedVideo", "onDismiss");
                    if (interstitialAd != null)
                        interstitialAd.destroy();
                    // The ad is destroyed on every dismissal. The metaId read here goes with the
                    // claim and is null when the config lacks rewarded-video settings.
                    String adMostRewardedVideoZoneId = null;
                    AppConfig appConfig = AppUtils.getAppConfig(ShowRewardedAdActivity.this);
                    if (appConfig != null && appConfig.getAdSettings() != null && appConfig.getAdSettings().rewardedVideo != null) {
                        adMostRewardedVideoZoneId = appConfig.getAdSettings().rewardedVideo.metaId;
                    }
                    // Claims only after a completed view; a dismissal before completion exits
                    // without a claim.
                    if (adCompleted) {
                        AppUtils.showProgress(ShowRewardedAdActivity.this);
                        // devPayload is the same value placed under dev_payload in the ad's custom
                        // data at setup.
                        ApiClient.getInstance(ShowRewardedAdActivity.this).claimReward(devPayload, adMostRewardedVideoZoneId, fromPage, new ApiClient.RewardCallback() {
                            @Override
                            public void onError(ApiResponse response) {
                                if (!isDestroyed()) {
                                    AppUtils.hideProgress();
                                    if (response != null && response.getMessage() != null) {
                                        if (!isDestroyed())
                                            AppUtils.showToast(ShowRewardedAdActivity.this, response.getMessage(), 0);
                                    }
                                }
                                // Exits even when the activity is already destroyed, unlike
                                // onSuccess, which then does nothing.
                                if (fromPage == 2 || fromPage == 3)
                                    navigateAway();
                                else
                                    finish();
                            }

                            @Override
                            public void onSuccess(RewardClaimResult result) {
                                if (!isDestroyed()) {
                                    AppUtils.hideProgress();
                                    if (result != null) {
                                        AppConfig appConfig = AppUtils.getAppConfig(ShowRewardedAdActivity.this);
                                        int nextClaimMinutesNumber = 0;
                                        if (appConfig != null && appConfig.getAdSettings() != null) {
                                            // Replaces the stored rewarded-video settings with the
                                            // server's and saves them, so later
                                            // isSubscriptionExpired checks see the new
                                            // nextAvailableTime. nextClaimMinutes stays 0 when the
                                            // server sends no settings.
                                            appConfig.getAdSettings().rewardedVideo = result.rewardedVideo;
                                            if (appConfig.getAdSettings().rewardedVideo != null)
                                                nextClaimMinutesNumber = appConfig.getAdSettings().rewardedVideo.nextClaimMinutes;
                                            AppUtils.saveAppConfig(ShowRewardedAdActivity.this, appConfig);
                                        }
                                        // The balance is updated both in the session and in
                                        // storage before the outcome is shown.
                                        UserSession.getInstance().setBalance(result.balance);
                                        AppConfig.saveBalance(result.balance, ShowRewardedAdActivity.this);
                                        // A rewarded claim shows the coins dialog, whose close
                                        // does the exit; an unrewarded one shows a toast and exits
                                        // at once.
                                        if (result.rewarded) {
                                            showRewardedCoinsDialog(result.coins, nextClaimMinutesNumber);
                                        } else {
                                            AppUtils.showToast(ShowRewardedAdActivity.this, getString(2131886584), 1);
                                            if (fromPage == 2 || fromPage == 3)
                                                navigateAway();
                                            else
                                                finish();
                                        }
                                    } else {
                                        // A null result is handled like a failure: an error toast,
                                        // then the usual exit.
                                        AppUtils.showToast(ShowRewardedAdActivity.this, getResources().getString(2131886637), 0);
                                        if (fromPage == 2 || fromPage == 3)
                                            navigateAway();
                                        else
                                            finish();
                                    }
                                }
                            }
                        });
                    } else {
                        if (fromPage == 2 || fromPage == 3)
                            navigateAway();
                        else
                            finish();
                    }
                }
            });
            // Made after the listener is built but before any load, since loading starts only in
            // onCreate after this method returns.
            devPayload = UUID.randomUUID().toString();
            Hashtable<String, Object> ssvCustomData = new Hashtable<>();
            ssvCustomData.put("dev_payload", devPayload);
            AppConfig appConfig = AppUtils.getAppConfig(ShowRewardedAdActivity.this);
            // meta_id is added only when the config has a non-empty metaId.
            if (appConfig != null && appConfig.getAdSettings() != null && appConfig.getAdSettings().rewardedVideo != null)
                if (!AppUtils.isEmpty(appConfig.getAdSettings().rewardedVideo.metaId))
                    ssvCustomData.put("meta_id", appConfig.getAdSettings().rewardedVideo.metaId);
            interstitialAd.setSSVCustomData(ssvCustomData);
        } catch (Exception exception) {
            // Clearing the field makes onCreate skip loading, or finish for pages other than 2 and
            // 3, and makes a later tap exit. A failure while reporting the exception is ignored.
            interstitialAd = null;
            try {
                FirebaseCrashlytics.getInstance().recordException(exception);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Receives the redeemSpecialOffer result and saves the returned profile only on success with a
     * profile. It then closes the offer dialog and leaves by the same rule as the true branch of
     * handleSpecialOfferResult.
     */
    private void handleRewardResult(boolean success, UserProfile userProfile) {
        if (isDestroyed() || specialOffersDialog.isDetached()) return;
        AppUtils.hideProgress();
        if (success && userProfile != null)
            AppUtils.saveUserProfile(this, userProfile);
        specialOffersDialog.dismissAllowingStateLoss();
        if (AppUtils.getRewardedAdMode(this) == 4 || !isSubscriptionExpired())
            navigateAway();
    }

    /**
     * Close callback of the coins dialog; applies the page-based exit used after every ad outcome.
     */
    private void onRewardedCoinsDismissed() {
        if (fromPage == 2 || fromPage == 3)
            navigateAway();
        else
            finish();
    }

    void navigateAway() {
        // Page 3 only closes this screen; other pages open the main screen first
        if (fromPage != 3)
            startActivity(AppUtils.getMainIntent(ShowRewardedAdActivity.this));
        finish();
    }

    /**
     * Forwards only request code 10011 to the offer dialog. Results with other codes, or when no
     * dialog was created, are dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isDestroyed()) return;
        if (specialOffersDialog != null) {
            if (requestCode == 10011)
                specialOffersDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Skip leaves through navigateAway whatever the page.
     */
    @Override
    public void onClick(View v) {
        if (v == buttonGetFreeCoins) {
            showRewardedAd();
        } else if (v == textViewSkip) {
            navigateAway();
        }
    }

    /**
     * Views are bound before the listeners are set and before initRewardedAd, whose callbacks use
     * progressBar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558456);
        ButterKnife.bind(this);
        setClickListeners();
        if (getIntent().getExtras() != null) {
            fromPage = getIntent().getExtras().getInt("fromPage");
        }
        initRewardedAd();
        // Page 1, and pages other than 2 and 3, start loading at once and finish if the ad could
        // not be built.
        if (fromPage == 1) {
            if (interstitialAd != null)
                interstitialAd.refreshAd(true);
            else
                finish();
        } else if (fromPage == 2 || fromPage == 3) {
            // Pages 2 and 3 branch on the mode. Modes 2 and 3 preload the ad and show the main
            // content; modes 4 and 2 show the special offer, so mode 2 does both. Mode 4 with no
            // offer shows a toast and leaves, and any other mode shows neither.
            progressBar.setVisibility(View.GONE);
            int pageType = AppUtils.getRewardedAdMode(ShowRewardedAdActivity.this);
            if (pageType == 3 || pageType == 2) {
                if (interstitialAd != null)
                    interstitialAd.refreshAd(false);
                mainContent.setVisibility(View.VISIBLE);
            }
            if (pageType == 4 || pageType == 2) {
                if (!showSpecialOfferIfAvailable()) {
                    if (pageType == 4) {
                        AppUtils.showToast(this, getResources().getString(2131886637), 0);
                        navigateAway();
                    }
                }
            }
        } else {
            if (interstitialAd != null)
                interstitialAd.refreshAd(true);
            else
                finish();
        }
    }

    /**
     * Hides the button so it cannot be tapped twice. A loaded ad shows at once; otherwise the
     * progress bar appears and onReady shows it later. With no ad built, it exits.
     */
    void showRewardedAd() {
        if (interstitialAd != null) {
            buttonGetFreeCoins.setVisibility(View.GONE);
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                progressBar.setVisibility(View.VISIBLE);
                pendingShowOnReady = true;
            }
        } else {
            if (fromPage == 2 || fromPage == 3)
                navigateAway();
            else
                finish();
        }
    }
}
