/*
 * Shows a rewarded video ad, asks the server whether watching it earned coins, and then leaves by
 * finishing or by opening the search screen. onCreate reads the entry page from the intent and
 * starts loading the ad. For video chat or search entries, it then uses the session action value
 * to choose between the offer dialog, the coin button, or leaving at once. Ad callbacks drive the
 * rest: a loaded ad either plays at once or waits for the button, an impression marks the viewing
 * as rewardable, and dismissal triggers the reward check. The response from that check updates the
 * stored welcome settings and coin info. Exits after the ad, the reward check or the coin dialog
 * use skip for video chat or search entries and a plain finish otherwise.
 */
package com.lordavex.who.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lordavex.who.R;
import com.lordavex.who.analytics.AdEventAction;
import com.lordavex.who.analytics.AdEventFailure;
import com.lordavex.who.analytics.AdEventType;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIRewardedVideoAdRewardResponse;
import com.lordavex.who.api.APIRewardedVideoSettings;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.customviews.GenericProgressDialog;
import com.lordavex.who.databinding.ActivityRewardAdOptionBinding;
import com.lordavex.who.fragments.RewardedCoinsDialogFragment;
import com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOffersDialogFragment;
import com.lordavex.who.ui.search.SearchActivity;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.advertisement.AdMediationManager;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Date;
import java.util.Hashtable;
import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint
public class ShowRewardedAdActivity extends Hilt_ShowRewardedAdActivity implements View.OnClickListener {


    /**
     * Used as the source label in every ad analytics event logged here.
     */
    private static final String TAG = ShowRewardedAdActivity.class.getSimpleName();

    /**
     * Values of the "fromPage" extra. With 2 or 3 the ad waits for a button tap and exits go
     * through skip; 1, or a missing extra, gets the auto-playing flow and a plain finish.
     */
    public static final int PAGE_FROM_INBOX = 1;
    public static final int PAGE_FROM_VIDEO_CHAT = 2;
    public static final int PAGE_FROM_SEARCH = 3;

    /**
     * Checked for null before each use; when null nothing loads and getFreeCoins leaves the
     * screen.
     */
    @Inject
    AdMediationManager adManager;

    @Inject
    AnalyticsEventManager eventManager;

    @Inject
    API repository;

    @Inject
    AppSessionManager appSessionManager;

    @Inject
    CoinLimitInfoManager coinInfoManager;


    /**
     * Kept so onActivityResult can forward results to it and its close callback can check and
     * dismiss it.
     */
    private MultipleOffersDialogFragment specialMatchOfferDialogFragment;

    /**
     * Stays 0 when the intent has no extras, which takes the same auto-play path as the inbox
     * entry.
     */
    private int fromPage = 0;

    private ActivityRewardAdOptionBinding binding;

    /**
     * Set when the user tapped the button before the ad was ready, so onAdLoaded plays it as soon
     * as it arrives.
     */
    private boolean shouldStartShowingAd = false;

    /**
     * Cleared by onAdShown and set by onAdImpressed; onAdDismissed requests a reward only when it
     * is true at that moment.
     */
    private boolean shouldReward;

    /**
     * A fresh random UUID per initRewardedAd call, sent with the ad load and again with the reward
     * check so both carry the same value.
     */
    private String devPayload;

    /**
     * True when rewarded settings exist and either no canWatchAdAfter is set or that time is not
     * later than now; false when any level of the settings is missing. For example, a
     * canWatchAdAfter in the past gives true, and one an hour ahead gives false.
     */
    private boolean getShouldShowRewardedAd() {
        APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();
        if (welcomeSettings != null && welcomeSettings.getAdSettings() != null && welcomeSettings.getAdSettings().rewardedAdSettings != null) {
            APIRewardedVideoSettings rewardedVideoSettings = welcomeSettings.getAdSettings().rewardedAdSettings;
            return rewardedVideoSettings.canWatchAdAfter == null || !new Date(rewardedVideoSettings.canWatchAdAfter).after(new Date());
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initOnClicks and the visibility changes below touch its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reward_ad_option);
        initOnClicks();
        if (getIntent().getExtras() != null) {
            // Bundle.getInt returns 0 when the key is absent.
            fromPage = getIntent().getExtras().getInt("fromPage");
        }
        // Loading starts before the action value check, so even the paths that skip at once have
        // begun a load; onDestroy releases it.
        initRewardedAd();
        if (fromPage == PAGE_FROM_VIDEO_CHAT || fromPage == PAGE_FROM_SEARCH) {
            // For these entries the ad waits for the button, so the loading spinner is hidden.
            binding.progressBar.setVisibility(View.GONE);
            int actionValue = appSessionManager.getActionValue();
            // Action value 2 or 3 reveals the coin button content; other values leave it as the
            // layout sets it.
            if (actionValue == 3 || actionValue == 2) {
                binding.mainContent.setVisibility(View.VISIBLE);
            }
            // Values 2 and 4 try the offer dialog. With 4 and no offer present, the user gets a
            // retry toast and leaves; with 2 the coin content stays as the fallback. Value 0
            // leaves at once.
            if (actionValue == 4 || actionValue == 2) {
                boolean showSpecialMatchDialog = showOfferSpecialDialog();
                if (!showSpecialMatchDialog) {
                    if(actionValue == 4) {
                        ContextExtensionKt.showToast(this,getResources().getString(R.string.please_try_again), null, Toast.LENGTH_SHORT);
                        skip();
                        return;
                    }
                }
            } else if (actionValue == 0) {
                skip();
            }
        }
    }


    private void initOnClicks() {
        binding.buttonGetFreeCoins.setOnClickListener(this);
        binding.textviewSkip.setOnClickListener(this);
    }

    /**
     * Removes any earlier dialog with the same tag so only one shows, then adds a non-cancelable
     * coin dialog whose close leaves the screen. commitAllowingStateLoss lets this run from a
     * network callback after state was saved, where a plain commit would throw.
     */
    private void showEarnedCoinDialog(int earnedCoin, int allowedWatchCount) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment dialogFragment = fragmentManager.findFragmentByTag("rewardedCoinsDialogFragment");
        if (dialogFragment != null) {
            fragmentManager.beginTransaction().remove(dialogFragment).commitAllowingStateLoss();
        }
        RewardedCoinsDialogFragment rewardedCoinsDialogFragment = RewardedCoinsDialogFragment.newInstance(earnedCoin, allowedWatchCount);
        rewardedCoinsDialogFragment.setCancelable(false);
        rewardedCoinsDialogFragment.setOnCloseListener(() -> {
            if (fromPage == PAGE_FROM_VIDEO_CHAT || fromPage == PAGE_FROM_SEARCH) {
                skip();
            } else {
                finish();
            }
        });
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(rewardedCoinsDialogFragment, "rewardedCoinsDialogFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Shows the offer dialog and returns true only when the welcome settings carry a
     * coinOfferShown; otherwise it returns false and shows nothing. When the dialog closes with
     * closed false, the offer is refused on the server behind a progress dialog, any returned user
     * replaces the stored profile, and the dialog is dismissed. With closed true it is only
     * dismissed. Either way the screen is left if the action value is 4 or the rewarded ad is not
     * available now; otherwise the coin content stays.
     */
    private boolean showOfferSpecialDialog() {
        APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();
        if (welcomeSettings != null && welcomeSettings.getActionAfterPublicCallSettings() != null && welcomeSettings.getActionAfterPublicCallSettings().coinOfferShown != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment dialogFragment = fragmentManager.findFragmentByTag("specialMatchOfferFragment");
            if (dialogFragment != null) {
                fragmentManager.beginTransaction().remove(dialogFragment).commitAllowingStateLoss();
            }

            specialMatchOfferDialogFragment = new MultipleOffersDialogFragment();
            Bundle bundle = new Bundle();
            // The "pageFrom" value 17 is passed to the dialog as is.
            bundle.putInt("pageFrom", 17);
            specialMatchOfferDialogFragment.setArguments(bundle);
            specialMatchOfferDialogFragment.setCancelable(false);
            specialMatchOfferDialogFragment.setOnCloseListener((acceptedOfferOrUpdatedProfile, closed) -> {
                // Close and network callbacks can arrive after the activity or dialog is gone, so
                // both are checked before touching UI.
                if (isDestroyed() || specialMatchOfferDialogFragment.isDetached())
                    return;
                if (!closed) {
                    GenericProgressDialog.INSTANCE
                            .show(this);
                    APIWelcomeSettings welcomeSettingsInLambda = appSessionManager.getWelcomeSettings();

                    // Settings are read again at close time, so the meta id of the current offer
                    // is sent, or null if the offer has since disappeared.
                    repository.refuseCoinOffer((welcomeSettingsInLambda != null && welcomeSettingsInLambda.getActionAfterPublicCallSettings() != null && welcomeSettingsInLambda.getActionAfterPublicCallSettings().coinOfferShown != null) ? welcomeSettingsInLambda.getActionAfterPublicCallSettings().coinOfferShown.getMetaId() : null, (success, user) -> {

                        if (isDestroyed() || specialMatchOfferDialogFragment.isDetached())
                            return;

                        GenericProgressDialog.INSTANCE
                                .dismiss();

                        // A failed refusal keeps the stored profile; the dialog is still dismissed
                        // and the same exit rule still applies.
                        if (success && user != null)
                            appSessionManager.setUserProfile(user);

                        specialMatchOfferDialogFragment.dismissAllowingStateLoss();

                        if(appSessionManager.getActionValue() == 4||!getShouldShowRewardedAd()) {
                            skip();
                        }

                    });

                } else {

                    specialMatchOfferDialogFragment.dismissAllowingStateLoss();

                    if(appSessionManager.getActionValue() == 4|| !getShouldShowRewardedAd()) {
                        skip();
                    }

                }
            });

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(specialMatchOfferDialogFragment, "specialMatchOfferFragment");
            fragmentTransaction.commitAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * Starts a new SearchActivity and finishes, except for the search entry, where it only
     * finishes.
     */
    void skip() {
        if (fromPage != PAGE_FROM_SEARCH) {
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Hides the button to block repeat taps. It then plays the ad if it is loaded, or shows the
     * spinner and sets shouldStartShowingAd so onAdLoaded plays it later. Without an ad manager it
     * leaves the screen.
     */
    void getFreeCoins() {
        if (adManager != null) {
            binding.buttonGetFreeCoins.setVisibility(View.GONE);
            if (adManager.getAdInfo().isRewardedReady()) {
                adManager.showRewardedAd(this);
            } else {
                binding.progressBar.setVisibility(View.VISIBLE);
                this.shouldStartShowingAd = true;
            }

        } else {
            if (fromPage == PAGE_FROM_VIDEO_CHAT || fromPage == PAGE_FROM_SEARCH) {
                skip();
            } else {
                finish();
            }
        }
    }

    //region Lifecycle
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isDestroyed())
            return;
        // Only request code 10011 is forwarded, and only while an offer dialog has been created.
        if (specialMatchOfferDialogFragment != null && requestCode == 10011) {
            specialMatchOfferDialogFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the rewarded ad on every exit, including the paths that skip right after
        // loading began.
        if (adManager != null)
            adManager.destroyRewardedAd();
        super.onDestroy();
    }

    //endregion

    //region OnClicks
    @Override
    public void onClick(View view) {

        if (view == binding.buttonGetFreeCoins) {
            // The tap is logged before the flow starts, whether or not an ad is ready yet.
            eventManager.logAdEvent(TAG, AdEventType.REWARDED, AdEventAction.AD_BUTTON_CLICK);
            getFreeCoins();
        } else if (view == binding.textviewSkip) {
            skip();
        }
    }
    //endregion

    //region Rewarded Video
    private void initRewardedAd() {
        // Builds the load parameters, registers one listener that runs the whole ad and reward
        // flow, and starts the load. With no ad manager it does nothing.
        if (adManager == null)
            return;
        try {
            devPayload = UUID.randomUUID().toString();
            Hashtable<String, String> paramHashtable = new Hashtable<>();
            paramHashtable.put("dev_payload", devPayload);

            APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();
            if (welcomeSettings != null && welcomeSettings.getAdSettings() != null && welcomeSettings.getAdSettings().rewardedAdSettings != null) {
                // meta_id is added only when the settings hold a non-empty value, so a load may
                // carry dev_payload alone.
                if (!StringExtensionsKt.isNullOrEmpty(welcomeSettings.getAdSettings().rewardedAdSettings.metaId))
                    paramHashtable.put("meta_id", welcomeSettings.getAdSettings().rewardedAdSettings.metaId);
            }

            // Registers the listener and begins loading; playback starts through showRewardedAd.
            adManager.loadRewardedAd(this, new AdMediationManager.InterstitialAdListener() {
                @Override
                public void onAdLoaded() {
                    // A load can finish after the activity is destroyed; then nothing is shown.
                    if (isDestroyed())
                        return;
                    // Plays at once when the user already tapped the button, or when the entry is
                    // neither video chat nor search. Otherwise the loaded ad waits for
                    // getFreeCoins, which then finds it ready.
                    if (shouldStartShowingAd || (fromPage != PAGE_FROM_VIDEO_CHAT && fromPage != PAGE_FROM_SEARCH)) {
                        binding.progressBar.setVisibility(View.GONE);
                        adManager.showRewardedAd(ShowRewardedAdActivity.this);
                    }
                }

                @Override
                public void onAdClicked() {
                    Timber.d("onClicked");
                }

                @Override
                public void onAdShown() {
                    Timber.d("onShown");
                    // An impression from an earlier show does not carry over to this viewing.
                    shouldReward = false;
                }

                @Override
                public void onAdFailedToShow(String message) {
                    // Failing to show and failing to load both end in onRewardedAdFailed.
                    onRewardedAdFailed();
                }

                @Override
                public void onAdImpressed() {
                    Timber.d("onComplete");
                    // After this, dismissal will call the server to check the reward.
                    shouldReward = true;
                }

                @Override
                public void onAdFailedToLoad(String reason) {
                    Timber.d("onFail" + " " + reason);
                    onRewardedAdFailed();
                }

                @Override
                public void onAdDismissed() {

                    if (isDestroyed())
                        return;
                    Timber.d("onDismiss");
                    if (adManager != null) {
                        // The ad is released on dismissal, before the reward check starts.
                        adManager.destroyRewardedAd();
                    }
                    APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();

                    // Null when any level of the settings is missing; it is sent to the server as
                    // is.
                    String metaId = welcomeSettings != null && welcomeSettings.getAdSettings() != null && welcomeSettings.getAdSettings().rewardedAdSettings != null ? welcomeSettings.getAdSettings().rewardedAdSettings.metaId : null;

                    // Without an impression the screen is left with no server call.
                    if (shouldReward) {
                        GenericProgressDialog.INSTANCE.show(ShowRewardedAdActivity.this);
                        // devPayload matches the value sent with the load; fromPage is sent as
                        // well.
                        repository.checkRewardedVideoAdReward(devPayload, metaId, fromPage, new API.CheckRewardedVideoAdRewardListener() {

                            @Override
                            public void onError(APIError error) {
                                if (!isDestroyed()) {
                                    GenericProgressDialog.INSTANCE.dismiss();
                                    eventManager.logAdFailure(AdEventFailure.AD_REWARDED_REQUEST_ERROR, TAG, AdEventType.REWARDED, AdEventAction.AD_REWARD_EARN_FAIL);
                                    if (error != null && error.getMessage() != null && !isDestroyed()) {
                                        ContextExtensionKt.showToast(ShowRewardedAdActivity.this, error.getMessage(), null, Toast.LENGTH_SHORT);
                                    }
                                }
                                // Any error ends the screen with the same skip-or-finish rule.
                                if (fromPage == PAGE_FROM_VIDEO_CHAT || fromPage == PAGE_FROM_SEARCH) {
                                    skip();
                                } else {
                                    finish();
                                }
                            }

                            @Override
                            public void onRewardChecked(APIRewardedVideoAdRewardResponse response) {

                                if (isDestroyed())
                                    return;
                                GenericProgressDialog.INSTANCE.dismiss();
                                // Stays 0 unless the response carries rewarded settings.
                                int adCount = 0;

                                if (response != null) {
                                    APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();
                                    if (welcomeSettings != null && welcomeSettings.getAdSettings() != null) {
                                        // The response's rewarded settings replace the stored
                                        // ones, null included. A null here therefore also makes
                                        // getShouldShowRewardedAd return false afterwards.
                                        welcomeSettings.getAdSettings().rewardedAdSettings = response.rewardedAdSettings;
                                        if (welcomeSettings.getAdSettings().rewardedAdSettings != null) {
                                            adCount = welcomeSettings.getAdSettings().rewardedAdSettings.allowedWatchCount;
                                        }
                                        appSessionManager.updateWelcomeSettings(welcomeSettings);
                                    }

                                    // Coin info is stored with 69 passed as is, then copied into
                                    // the welcome settings.
                                    coinInfoManager.setCoinInfo(response.coinInfo, 69);
                                    APIWelcomeSettings.applyCoinInfoToSettings(response.coinInfo, ShowRewardedAdActivity.this);

                                    // Example: success with coinsEarned 10 and allowedWatchCount 2
                                    // opens the coin dialog with 10 and 2; leaving then waits for
                                    // that dialog to close.
                                    if (response.success) {
                                        eventManager.logAdEvent(TAG, AdEventType.REWARDED, AdEventAction.AD_REWARD_EARN_SUCCESS);
                                        showEarnedCoinDialog(response.coinsEarned, adCount);
                                    } else {
                                        eventManager.logAdFailure(AdEventFailure.AD_REWARDED_REQUEST_FAIL, TAG, AdEventType.REWARDED, AdEventAction.AD_REWARD_EARN_FAIL);
                                        ContextExtensionKt.showToast(ShowRewardedAdActivity.this, getString(R.string.not_eligible_for_reward), null, Toast.LENGTH_LONG);
                                        if (fromPage == PAGE_FROM_VIDEO_CHAT || fromPage == PAGE_FROM_SEARCH) {
                                            skip();
                                        } else {
                                            finish();
                                        }
                                    }
                                } else {
                                    // A null response is logged as its own failure kind, separate
                                    // from a refused reward.
                                    eventManager.logAdFailure(AdEventFailure.AD_REWARDED_REQUEST_NULL, TAG, AdEventType.REWARDED, AdEventAction.AD_REWARD_EARN_FAIL);
                                    ContextExtensionKt.showToast(ShowRewardedAdActivity.this, getResources().getString(R.string.please_try_again), null, Toast.LENGTH_SHORT);
                                    if (fromPage == PAGE_FROM_VIDEO_CHAT || fromPage == PAGE_FROM_SEARCH) {
                                        skip();
                                    } else {
                                        finish();
                                    }
                                }
                            }
                        });
                    } else {
                        if (fromPage == PAGE_FROM_VIDEO_CHAT || fromPage == PAGE_FROM_SEARCH) {
                            skip();
                        } else {
                            finish();
                        }
                    }
                }

            }, paramHashtable);
        } catch (Exception e) {
            // Any exception while setting up the load is logged and swallowed; the screen stays
            // open.
            try {
                Timber.e(e);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Releases the ad, shows a generic error toast and leaves with the skip-or-finish rule.
     */
    private void onRewardedAdFailed() {
        if (adManager != null)
            adManager.destroyRewardedAd();
        ContextExtensionKt.showToast(ShowRewardedAdActivity.this, getResources().getString(R.string.error_occurred), null, Toast.LENGTH_SHORT);
        if (fromPage == PAGE_FROM_VIDEO_CHAT || fromPage == PAGE_FROM_SEARCH) {
            skip();
        } else {
            finish();
        }
    }

    //endregion


}
