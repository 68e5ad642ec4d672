/*
 * Runs the match-search screen that sits between the home flow and a video call. onCreate either
 * starts searchUser at once or after an ad delay. searchUser plays a looping sound, rotates
 * loading messages, opens a match search and an ask-for-match request through the injected API,
 * and then waits for a match, an error or an allowance update. Every way out records a leave
 * reason in leaveReason and leaveReasonReverseHeartBeat, and the first path to set a value usually
 * keeps it. releaseActivity reports and tears down once, from onPause or onDestroy, and onStop
 * sends leave analytics. isGoingToVideoChat suppresses the leave reporting when a found match
 * hands off to VideoChatActivity.
 */
package com.lordavex.who.activities;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.WhoApplication;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APICallTypeSpecific;
import com.lordavex.who.api.APICoinError;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIExtraMatchInfo;
import com.lordavex.who.api.APIFaceBlurSettings;
import com.lordavex.who.api.APIHaremMatch;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIMatchAllowanceError;
import com.lordavex.who.api.APIPopularMatchAllowance;
import com.lordavex.who.api.APIPublicCallMonitoring;
import com.lordavex.who.api.APIRestrictionError;
import com.lordavex.who.api.APISubscriptionError;
import com.lordavex.who.api.APISubscriptionPaymentError;
import com.lordavex.who.api.APITimeoutError;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.customviews.CustomInAppNotificationView;
import com.lordavex.who.model.websocket.GeneralCoinUpdateData;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AskForMatchUpdateManager;
import com.lordavex.who.domain.heartbeat.BeaconManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.CustomInAppNotificationManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.FormatExtensionsKt;
import com.lordavex.who.utilities.FreeMatchLimitManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.WebSocketEvent;
import com.lordavex.who.utilities.advertisement.AdMediationManager;
import com.lordavex.who.utilities.advertisement.NativeAdLayoutType;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.inject.Inject;

@AndroidEntryPoint
public class SearchActivity extends Hilt_SearchActivity implements View.OnClickListener {
    @Inject
    API repository;
    @Inject
    BeaconManager beaconManager;
    @Inject
    DiagnosticManager diagnosticManager;
    @Inject
    APIABManager apiAbManager;
    @Inject
    CustomInAppNotificationManager customInAppNotificationManager;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.button_exit)
    AppCompatImageButton buttonExit;
    @BindView(R.id.textView_search_texts)
    TextView textViewSearchTexts;
    @BindView(R.id.imageView_search_icon)
    ImageView imageViewSearchIcon;
    @BindView(R.id.linearLayout_coins)
    LinearLayout linearLayoutCoins;
    @BindView(R.id.textView_coins)
    TextView textViewCoins;
    @BindView(R.id.nativeAdContainer)
    LinearLayout nativeAdContainer;
    @BindView(R.id.linearlayout_gender_select)
    LinearLayout linearlayoutGenderSelect;
    @BindView(R.id.textView_genderInterest)
    TextView textViewGenderInterest;

    /**
     * Drawable pool for the search icon; searchUser picks one entry at random for each search.
     */
    private int[] icons = {R.drawable.imageset_drink_1, R.drawable.imageset_drink_2, R.drawable.imageset_drink_3, R.drawable.imageset_drink_4, R.drawable.imageset_drink_5, R.drawable.imageset_drink_6, R.drawable.imageset_drink_7, R.drawable.imageset_drink_8, R.drawable.imageset_drink_9, R.drawable.imageset_drink_10, R.drawable.imageset_drink_11, R.drawable.imageset_drink_12, R.drawable.imageset_drink_13, R.drawable.imageset_drink_14, R.drawable.imageset_drink_15, R.drawable.imageset_drink_16, R.drawable.imageset_drink_17, R.drawable.imageset_drink_18, R.drawable.imageset_drink_19, R.drawable.imageset_drink_20, R.drawable.imageset_drink_21};
    /**
     * Set true only in onMatchFound and reset in searchUser. While true, releaseActivity skips the
     * leave request, the diagnostic, the mode reset and the beacon stop, and onStop skips the
     * leave analytics.
     */
    private boolean isGoingToVideoChat = false;
    private ArrayList<String> loadingInfoMessages;
    private Handler searchHandler;
    /**
     * A fresh UUID for each search, passed with askForMatch, the match-found report, the
     * VideoChatActivity extras and the leave analytics.
     */
    private String askForMatchId;
    /**
     * Epoch milliseconds stored as a double, set right before askForMatch, and sent with the leave
     * and match-found reports.
     */
    private double askForMatchStartTime;
    private String TAG = SearchActivity.class.getSimpleName();
    private Timer searchTextTimer;
    private APIUserProfile foundUser;
    private long searchStartTime;
    private String foundChannelName;
    /**
     * Null means no reason chosen yet. Each exit path only fills it when null. The exceptions are
     * COINS_REQUIRED and MATCH_ALLOWANCE, which also replace 4, and onStop, which replaces null or
     * 0 with 3 while the app is in the background. onDestroy resets it to null after
     * releaseActivity has used it.
     */
    private Integer leaveReason = null;
    /**
     * Zero means unset. Exit, gender and back set 1, a match error sets 3, and releaseActivity
     * falls back to 2 before sending the leave request.
     */
    private int leaveReasonReverseHeartBeat = 0;
    private boolean shouldShowAd = false;
    /**
     * True only while the ad delay posted in onCreate is pending; exitClicked and onBackPressed
     * return early during that window.
     */
    private boolean isSearchHandlerWaiting = false;
    private SimpleExoPlayer player;
    /**
     * Ensures releaseActivity runs once even though onPause and onDestroy can both reach it.
     */
    private boolean releaseActivityCalled;
    @Inject
    FreeMatchLimitManager freeMatchLimitManager;
    /**
     * Holds milliseconds despite the name. onCreate replaces it with the ad setting's delaySeconds
     * times 1000 and turns 0 back into 3000; for example delaySeconds 5 gives a 5000 ms wait.
     */
    private int delaySearchForAdSeconds = 3000;
    /**
     * Becomes true 500 ms after onCreate, so a pause during that first half-second neither
     * releases nor finishes the search.
     */
    private boolean shouldDestroyOnPause;
    private CountDownTimer destroyOnPauseCountDownTimer;
    @Inject
    AdMediationManager adManager;
    @Inject
    AskForMatchUpdateManager askForMatchUpdateManager;
    @Inject
    WebSocketManager webSocketManager;

    /**
     * Only shows the coin row for AB variant 2 with a known balance, and never hides it again. It
     * is called from onCreate, onResume, coin errors, ask-for-match updates and websocket coin
     * events, so the label tracks the latest balance in coinInfoManager.
     */
    private void initGUIForCoinIfNeeded(){
        if(apiAbManager.getAbVariant(this) == 2 &&
                coinInfoManager.getCoinInfo() != null &&
                coinInfoManager.getCoinInfo().getCoins() != null){
            linearLayoutCoins.setVisibility(View.VISIBLE);
            textViewCoins.setText(FormatExtensionsKt.formatNumber(coinInfoManager.getCoinInfo().getCoins()));
        }
    }

    /**
     * Does nothing unless onCreate found ads enabled in the welcome settings. On success the ad
     * replaces the search text and icon, and in the Cafe variant it also replaces the Lottie
     * animation.
     */
    private void initNativeAdIfNeeded() {
        if (shouldShowAd && adManager != null && WhoApplication.getInstance() != null) {

            adManager.loadNativeAd(NativeAdLayoutType.CUSTOM, new AdMediationManager.NativeAdListener() {
                @Override
                public void onNativeAdLoaded(View adView) {
                    // The ad can arrive after the screen has closed, so views are only touched
                    // while the activity still exists.
                    if (!isDestroyed()) {

                        LinearLayout containerAdView = findViewById(R.id.native_ad_container);
                        containerAdView.removeAllViews();
                        // A View may have only one parent, so the ad view is detached from any
                        // earlier container before addView, which would otherwise throw.
                        if(adView.getParent()!=null && adView.getParent() instanceof ViewGroup)
                            ((ViewGroup)adView.getParent()).removeAllViews();
                        containerAdView.addView(adView);

                        nativeAdContainer.setVisibility(View.VISIBLE);
                        if(BuildConfig.APP.isCafeVariant()) {
                            lottieAnimationView.setVisibility(View.GONE);
                            lottieAnimationView.cancelAnimation();
                        }
                        textViewSearchTexts.setVisibility(View.GONE);
                        imageViewSearchIcon.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    Utilities.logDebugMessage(TAG, "adError: " + errorMessage);
                }
            });
        }
    }

    private void initOnClicks() {
        buttonExit.setOnClickListener(this);
        linearlayoutGenderSelect.setOnClickListener(this);
    }

    /**
     * Loops a raw sound resource with ExoPlayer. The RawResourceDataSource is opened up front so
     * that getUri is already resolved for the MediaItem. If opening fails, the stack trace is
     * printed and the player remains without media; releasePlayer still stops and frees it.
     */
    private void playSound() {
        player = new SimpleExoPlayer.Builder(this).build();
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setPlayWhenReady(true);

        RawResourceDataSource dataSource = new RawResourceDataSource(this);
        DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.aramasesi));

        try {
            dataSource.open(dataSpec);


            // Every request gets the same already-opened data source instead of a new one.
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return dataSource;
                }
            };

            ProgressiveMediaSource progressiveMediaSource = new ProgressiveMediaSource.Factory(factory)
                    .createMediaSource(MediaItem.fromUri(dataSource.getUri()));
            dataSource.close();

            player.setMediaSource(progressiveMediaSource);
            player.prepare();

        } catch (RawResourceDataSource.RawResourceDataSourceException | Resources.NotFoundException  | VerifyError e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops sound and pending delayed searches first. It reports the leave only when no match was
     * found, and always cancels the server search and the message timer. Setting
     * releaseActivityCalled first keeps onDestroy from running it a second time.
     */
    private void releaseActivity() {
        releaseActivityCalled = true;
        releasePlayer();
        if (searchHandler != null) {
            searchHandler.removeCallbacksAndMessages(null);
            searchHandler = null;
        }
        if (!isGoingToVideoChat) {
            // Falls back to 2 when no exit path set a heartbeat reason.
            if (leaveReasonReverseHeartBeat == 0)
                leaveReasonReverseHeartBeat = 2;

            repository.sendAskForMatchLeave(askForMatchStartTime,leaveReasonReverseHeartBeat);

            if (leaveReason == null) {
                leaveReason = 0;
            }

            try {
                // Whole seconds since searchUser started. For example 12,500 ms gives 12 and sends
                // diagnostic 18, while 9,999 ms gives 9 and sends nothing.
                Long searchTimeSec = (System.currentTimeMillis() - searchStartTime) / 1000;
                if (searchTimeSec >= 10) {
                    HashMap<String, Object> pairs = new HashMap<>();
                    pairs.put("time", searchTimeSec);
                    diagnosticManager.sendDiagnostic(18, pairs);
                }
            } catch (Exception ignored){
            }

            // Undoes the mode 2 set in onCreate, but only when no match was found.
            Utilities.setApplicationMode(0);
            beaconManager.stop(this);
        }
        // Runs even after a match, so the server-side search ends on every path.
        repository.cancelSearch();
        if (searchTextTimer != null) {
            searchTextTimer.cancel();
            searchTextTimer = null;
        }

    }

    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Starts one search attempt. It records timing and ID, resets the found-match state, shows any
     * pending toasts, picks an icon, and then, only when welcome settings exist, starts the
     * message timer, the match listener, the beacon and the ask-for-match request.
     */
    private void searchUser() {
        searchStartTime = System.currentTimeMillis();
        askForMatchId = UUID.randomUUID().toString();

        if (!BuildConfig.APP.isCafeVariant())
            playSound();

        isGoingToVideoChat = false;
        foundChannelName = null;
        foundUser = null;
        // The flag is consumed here. When set, the user_left_call toast is shown and the
        // free-limit toast is pushed 3000 ms later so the two don't overlap.
        if (Utilities.adsEnabled) {
            Utilities.showToastResource(this, R.string.user_left_call, Toast.LENGTH_LONG);
            Utilities.adsEnabled = false;

            new Handler(getMainLooper()).postDelayed(() -> {
                showFreeMatchLimitToastIfNecessary();
            }, 3000);

        } else {
            showFreeMatchLimitToastIfNecessary();
        }

        // The icon is scaled by Glide to a 140 dp square, converted to pixels for the current
        // density.
        int drawableSize = (int) Utilities.dpToPx(140, SearchActivity.this);
        int randomIconIndex = new Random().nextInt(icons.length);
        Glide.with(this).load(getDrawable(icons[randomIconIndex]))
                .apply(new RequestOptions().override(drawableSize, drawableSize))
                .into(imageViewSearchIcon);


        APIWelcomeSettings apiWelcomeSettings = Utilities.getWelcomeSettings(SearchActivity.this);
        // Without welcome settings none of the timer, match listener, beacon or askForMatch below
        // start.
        if (apiWelcomeSettings != null) {
            loadingInfoMessages = apiWelcomeSettings.getLoadingMessages();
            searchTextTimer = new Timer();
            // Picks a random loading message right away and then every 6000 ms. The Timer runs on
            // a background thread, so the view update is posted to the UI thread.
            searchTextTimer.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingInfoMessages != null && textViewSearchTexts != null) {
                                textViewSearchTexts.setText(loadingInfoMessages.get(new Random().nextInt(loadingInfoMessages.size())));
                            }
                        }
                    });
                }
            }, 0, 6000);

            // Receives the search result; the error path ends the screen in most cases.
            repository.startMatchSearch(new API.MatchListener() {
                @Override
                public void onMatchError(APIError error) {
                    if (!isDestroyed()) {
                        // Generic defaults for any error: leave reason 4 and heartbeat 3, unless
                        // an earlier path already set them.
                        if (leaveReason == null) {
                            leaveReason = 4;
                        }
                        if (leaveReasonReverseHeartBeat == 0) {
                            leaveReasonReverseHeartBeat = 3;
                        }
                        // Error types are tested in order, and each matched case returns. A type
                        // whose instanceof test fails, such as TIMEOUT or RESTRICTED, falls
                        // through to the generic message handling at the end.
                        if (error != null) {
                            if (error.getErrorCode() == APIError.ERROR_CODE_10004) {
                                // An unauthorized error wipes stored preferences and sends the
                                // user back to LoginActivity.
                                sharedPreferencesManager.clear();
                                startActivity(new Intent(SearchActivity.this, LoginActivity.class));
                                finish();
                                return;
                            }
                            if (error.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                                APISubscriptionError apiSubscriptionError = null;
                                if (error instanceof APISubscriptionError) {
                                    apiSubscriptionError = (APISubscriptionError) error;
                                }
                                // Offer data is passed only when the error carries it, and 12 is
                                // recorded as the subscription source.
                                Intent subscriptionIntent = apiAbManager.createSubscriptionIntent(SearchActivity.this, apiSubscriptionError != null ? apiSubscriptionError.getOfferData() : null);

                                subscriptionIntent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 12);
                                startActivity(subscriptionIntent);
                                finish();
                                return;
                            }
                            if (error.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                                // The payment-error screen opens only when a payment status is
                                // present, which is serialized to JSON; the search finishes either
                                // way.
                                if (error instanceof APISubscriptionPaymentError) {
                                    APISubscriptionPaymentError errorPayment = (APISubscriptionPaymentError) error;
                                    if (errorPayment.getStatus() != null) {
                                        Intent paymentErrorIntent = new Intent(SearchActivity.this, SubscriptionPaymentErrorActivity.class);
                                        paymentErrorIntent.putExtra("payment_status", new Gson().toJson(errorPayment.getStatus()));
                                        startActivity(paymentErrorIntent);
                                    }
                                }

                                finish();
                                return;
                            }
                            if (error.getErrorCode() == APIError.ERROR_CODE_10) {
                                if (error instanceof APITimeoutError) {
                                    // Leaves the timeout error and flag in Utilities statics for
                                    // whichever screen is shown next after this one finishes.
                                    Utilities.chatEnabled = true;
                                    Utilities.timeoutError = ((APITimeoutError) error);

                                    finish();
                                    return;
                                }
                            }
                            if (error.getErrorCode() == APIError.BANNED) {
                                Utilities.analyticsEnabled = true;
                                if (!Utilities.isNullOrEmpty(error.getMessage())) {
                                    Utilities.showToast(SearchActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                                }
                                finish();
                                return;
                            }
                            if (error.getErrorCode() == APIError.ERROR_CODE_12) {
                                if (error instanceof APIRestrictionError) {
                                    Utilities.notificationsEnabled = true;
                                    Utilities.restrictionError = (APIRestrictionError) error;

                                    finish();
                                    return;
                                }
                            }
                            if (error.getErrorCode() == APIError.COIN_ERROR) {
                                // Overrides the generic 4 set above, so a plain coin error ends
                                // with reason 5; a reason set earlier by another path is kept.
                                if (leaveReason == null || leaveReason == 4){
                                    leaveReason = 5;
                                }

                                // Only AB variant 2 stores the coin info from the error, using
                                // update source 51, and also persists it, refreshes the label and
                                // sets the pending count in Utilities.
                                if(apiAbManager.getAbVariant(SearchActivity.this) == 2){
                                    APICoinError coinError = ((APICoinError) error);
                                    coinInfoManager.updateCoinInfo(coinError.getCoinInfo(), 51);
                                    APIWelcomeSettings.applyCoinInfoToSettings(coinError.getCoinInfo(), SearchActivity.this);
                                    initGUIForCoinIfNeeded();
                                    Utilities.locationEnabled = true;
                                    Utilities.pendingCount = coinError.getPendingCount();
                                }
                                finish();
                                return;
                            }
                            if(error.getErrorCode() == APIError.ERROR_CODE_30){
                                // Same override rule as the coin case, but with reason 11.
                                if (leaveReason == null || leaveReason == 4){
                                    leaveReason = 11;
                                }

                                // Only AB variant 1 stores the allowances and opens
                                // PurchaseMatchActivity with pageFrom 4; other variants just
                                // finish.
                                if(apiAbManager.getAbVariant(SearchActivity.this) == 1) {
                                    APIMatchAllowanceError matchAllowanceError = ((APIMatchAllowanceError) error);
                                    coinInfoManager.setMatchAllowance(matchAllowanceError.getMatchAllowance());

                                    if(matchAllowanceError.getPopularAllowance() != null) {
                                        coinInfoManager.setPopularMatchAllowance(matchAllowanceError.getPopularAllowance());
                                    }
                                    Intent intent = new Intent(SearchActivity.this, PurchaseMatchActivity.class);
                                    intent.putExtra("pageFrom", 4);
                                    startActivity(intent);
                                }
                                finish();
                                return;
                            }
                            if (error.getErrorCode() == APIError.ERROR_CODE_29) {
                                // Unlike the other cases, this does not call finish here; closing
                                // is handed to Utilities.showDialogAndMaybeFinish.
                                Utilities.showDialogAndMaybeFinish(SearchActivity.this, error.getMessage(), true);
                                return;
                            }
                            if (error.getErrorCode() == APIError.ERROR_CODE_34) {
                                Utilities.cameraEnabled = true;
                                finish();
                                return;
                            }

                            if(error.getErrorCode() == APIError.ERROR_CODE_38){
                                // Marks the limit as requested and shows the unpaid-limit screen
                                // only if it has not been shown yet, then toasts any server
                                // message.
                                freeMatchLimitManager.setLimitRequested(true);
                                if (!freeMatchLimitManager.isUnpaidMatchLimitShown(SearchActivity.this)){
                                    freeMatchLimitManager.showUnpaidMatchLimit(SearchActivity.this);
                                }
                                if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                                    Utilities.showToast(SearchActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                                }

                                finish();
                                return;
                            }

                            // Any other error with a message toasts and finishes, while one
                            // without a message leaves the search screen open. A null error skips
                            // all of this and reaches finish.
                            if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                                Utilities.showToast(SearchActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                                finish();
                                return;
                            } else {
                                return;
                            }
                        }
                        finish();
                    }
                }

                @Override
                public void onMatchFound(APIUserProfile user, APIExtraMatchInfo extraMatchInfo) {
                    if (!isDestroyed()) {
                        isGoingToVideoChat = true;
                        foundUser = user;
                        foundChannelName = extraMatchInfo.getChannelName();
                        repository.sendMatchFound(user.getUid(), askForMatchStartTime,askForMatchId, extraMatchInfo.getChannelName());
                        Intent intent = new Intent(SearchActivity.this, VideoChatActivity.class);

                        String foundUserJsonData = new Gson().toJson(foundUser, new TypeToken<APIUserProfile>() {
                        }.getType());
                        intent.putExtra("foundUserJson", foundUserJsonData);
                        intent.putExtra("foundChannelName", foundChannelName);
                        intent.putExtra("minReviewSeconds", extraMatchInfo.getMinReviewSeconds());
                        String haremMatchJson = new Gson().toJson(extraMatchInfo.getHaremMatch(), new TypeToken<APIHaremMatch>() {
                        }.getType());
                        intent.putExtra("haremMatchJson", haremMatchJson);
                        intent.putExtra("askForMatchId", askForMatchId);
                        intent.putExtra("callType", extraMatchInfo.getCallType());
                        intent.putExtra("callTypeSpecific", new Gson().toJson(extraMatchInfo.getCallTypeSpecific(), new TypeToken<APICallTypeSpecific>() {}.getType()));
                        intent.putExtra("callInfoText", extraMatchInfo.getCallInfoText());
                        intent.putExtra("callCameraOpenInfoText", extraMatchInfo.getCameraOpenInfoText());
                        intent.putExtra("suitableForTranslation", extraMatchInfo.isSuitableForTranslation());
                        intent.putExtra("chatAvailable", extraMatchInfo.isChatAvailable());
                        intent.putExtra("callWarningText", extraMatchInfo.getCallWarningText());
                        intent.putExtra("shouldShowTooltipVoiceOnReportButton", extraMatchInfo.shouldShowTooltipVoiceOnReportButton());
                        intent.putExtra("shouldShowTooltipVideoOnReportButton", extraMatchInfo.shouldShowTooltipVideoOnReportButton());
                        intent.putExtra("shouldIncludeFrameForPublicReport", extraMatchInfo.shouldIncludeFrameForPublicReport());
                        intent.putExtra("callChatWarningText", extraMatchInfo.getChatWarningText());
                        // The monitoring extra is added only when present, so the receiving screen
                        // sees no key at all when monitoring is absent.
                        if (extraMatchInfo.getCallMonitoring() != null) {
                            String callMonitoringJson = new Gson().toJson(extraMatchInfo.getCallMonitoring(), new TypeToken<APIPublicCallMonitoring>() {
                            }.getType());
                            intent.putExtra("callMonitoring", callMonitoringJson);
                        }
                        String blurSettingsJson = new Gson().toJson(extraMatchInfo.getBlurSettings(), new TypeToken<APIFaceBlurSettings>() {
                        }.getType());
                        intent.putExtra("blurSettings", blurSettingsJson);
                        intent.putExtra("agora_id", extraMatchInfo.getAgoraId());
                        intent.putExtra("initialScreenType", extraMatchInfo.getInitialScreenType());
                        intent.putExtra("isComingFromLegacySearch", true);
                        intent.putExtra("safetyStatus", extraMatchInfo.getSafetyStatus());
                        intent.putExtra("showCallSafetyDialog", extraMatchInfo.isShowCallSafetyDialog());
                        intent.putExtra("showCoinInfo", extraMatchInfo.isShowCoinInfo());
                        intent.putExtra("showVipAnimation", extraMatchInfo.isShowVipAnimation());
                        // The cast picks the Parcelable overload of putExtra.
                        intent.putExtra("agora_quality",(Parcelable) extraMatchInfo.getAgoraQuality());
                        startActivity(intent);
                        finish();
                    }
                }
            });
            beaconManager.start(this, 0, null, null, null);
            askForMatchStartTime = System.currentTimeMillis();

            // Stores coin and allowance updates in askForMatchUpdateManager while the search runs.
            // Each part is applied only when non-null, and the camera-mic tutorial flag is always
            // passed through.
            repository.askForMatch(askForMatchId, new API.AskForMatchCoinListener() {
                @Override
                public void onAskForMatchUpdate(APICoinInfo coinInfo, APIMatchAllowance apiMatchAllowance, APIPopularMatchAllowance apiPopularMatchAllowance, boolean shouldShowCameraMicTutorial) {
                    if (coinInfo != null) {
                        Utilities.logDebugMessage(TAG, "coinInfo askForMatch onUpdate: " + coinInfo.toString());
                        askForMatchUpdateManager.setCoinInfo(coinInfo);
                        APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, SearchActivity.this);
                        initGUIForCoinIfNeeded();
                    }
                    if (apiMatchAllowance != null) {
                        Utilities.logDebugMessage(TAG, "matchAllowance askForMatch onUpdate: " + apiMatchAllowance.toString());
                        askForMatchUpdateManager.setMatchAllowance(apiMatchAllowance);
                        Utilities.logDebugMessage(TAG,"connected askFormatch onUpdate apiMatchAllowance from result:" + new Gson().toJson(apiMatchAllowance));
                        Utilities.logDebugMessage(TAG,"connected askFormatch onUpdate matchAllowance from result:" + new Gson().toJson(askForMatchUpdateManager.getMatchAllowance()));
                    }
                    if (apiPopularMatchAllowance != null) {
                        Utilities.logDebugMessage(TAG, "popularMatchAllowance askForMatch onUpdate: " + apiPopularMatchAllowance.toString());
                        askForMatchUpdateManager.setPopularMatchAllowance(apiPopularMatchAllowance);
                        Utilities.logDebugMessage(TAG,"connected askFormatch onUpdate apiPopularMatchAllowance from result:" + new Gson().toJson(apiPopularMatchAllowance));
                        Utilities.logDebugMessage(TAG,"connected askFormatch onUpdate popularMatchAllowance from result:" + new Gson().toJson(askForMatchUpdateManager.getPopularMatchAllowance()));
                        // An unavailable popular allowance marks it dismissed and ends the search
                        // without setting a leave reason, so the fallback 0 applies later.
                        if (!apiPopularMatchAllowance.isAvailable()) {
                            askForMatchUpdateManager.setPopularAllowanceDismissed(true);
                            finish();
                        }
                    }
                    Utilities.logDebugMessage(TAG, "shouldShowCameraMicTutorial askForMatch onUpdate: " + shouldShowCameraMicTutorial);
                    askForMatchUpdateManager.setCameraMicTutorialShown(shouldShowCameraMicTutorial);
                }
            });
        }

    }

    /**
     * Skipped when askForMatchId is null, which happens when the screen closes during the ad delay
     * before searchUser ever ran.
     */
    private void sendLeaveAskForMatchToTheAnalytics() {
        if (askForMatchId != null) {
            repository.sendLeaveAnalytics(askForMatchStartTime, askForMatchId, leaveReason);
        }
    }

    /**
     * Leaves the layout's default text when there is no profile or the interest is 0. Interest 3
     * shows "both" only after the user picked it explicitly, and shows the generic gender label
     * otherwise.
     */
    private void setSetGenderInterestButtonText(){
        APIUserProfile userProfile = Utilities.getUserProfile(this);

        if(userProfile == null || userProfile.getInterest() == 0) return;

        int genderInterest = userProfile.getInterest();
        String text;

        switch (genderInterest) {
            case 1: // Male
                text = getString(R.string.male);
                break;
            case 2: // Female
                text = getString(R.string.female);
                break;
            case 3: // Both
                text = getString(R.string.both);
                if (!sharedPreferencesManager.isUserSelectedInterest())
                    text = getString(R.string.gender);
                break;
            default: // Others
                text = getString(R.string.gender);
                break;
        }

        textViewGenderInterest.setText(text);
    }

    /**
     * Only fetches and toasts the remaining daily matches once the unpaid-limit screen has been
     * shown before; the toast needs a non-null limit.
     */
    private void showFreeMatchLimitToastIfNecessary(){
        if(freeMatchLimitManager.isUnpaidMatchLimitShown(this)){
            freeMatchLimitManager.fetchMatchLimit(this, false, false, (limitRequested, freeMatchLimit) -> {
                if(freeMatchLimit != null && freeMatchLimit.getLimit() != null) {
                    Utilities.showToast(this, String.format(getString(R.string.match_limit_daily_matches_left), freeMatchLimit.getLimit()), Toast.LENGTH_SHORT);
                }
            });

        }
    }

    /**
     * Blocked while the ad delay is pending. Otherwise it records reason 19 and heartbeat 1 if
     * unset and finishes; onResume wires in-app notification taps to this as well.
     */
    void exitClicked() {
        if (isSearchHandlerWaiting)
            return;
        if (leaveReason == null) {
            leaveReason = 19;
        }
        if(leaveReasonReverseHeartBeat == 0)
            leaveReasonReverseHeartBeat = 1;
        finish();
    }

    /**
     * Not blocked by the ad delay. It stores the gender-preference flag and sets
     * Utilities.soundEnabled for the next screen, then leaves with the same reason values as the
     * exit button.
     */
    void genderClicked(){
        sharedPreferencesManager.setGenderPreference(true);
        Utilities.soundEnabled = true;
        if (leaveReason == null) {
            leaveReason = 19;
        }
        if (leaveReasonReverseHeartBeat == 0)
            leaveReasonReverseHeartBeat = 1;
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same early-out as the exit button while the ad delay is pending, but it records reason 2
        // instead of 19.
        if (isSearchHandlerWaiting)
            return;
        if (leaveReason == null) {
            leaveReason = 2;
        }
        if (leaveReasonReverseHeartBeat == 0)
            leaveReasonReverseHeartBeat = 1;
        // Stops the sound right away instead of waiting for onDestroy.
        releasePlayer();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Matches on view identity, so only the two listeners registered in initOnClicks are
        // handled.
        if (v == buttonExit) {
            exitClicked();
        } else if (v == linearlayoutGenderSelect) {
            genderClicked();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Keeps the screen on for the whole search, and non-Who variants get a black,
        // non-translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(!BuildConfig.APP.isWhoVariant()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(SearchActivity.this, R.color.black));
        }
        // The observer is registered before ButterKnife binds the views. LiveData delivers only
        // once the activity is started, after onCreate returns, so the views are bound by the time
        // initGUIForCoinIfNeeded runs from it.
        listenWebSocketEvents();
        ButterKnife.bind(this);
        initOnClicks();
        ConstraintLayout view = findViewById(R.id.rootView);
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        view.setLayoutTransition(layoutTransition);
        // Mode 2 stays set until releaseActivity resets it to 0 on a search that ends without a
        // match.
        Utilities.setApplicationMode(2);

        APIWelcomeSettings apiWelcomeSettings = Utilities.getWelcomeSettings(this);
        // Ads need both the ad settings object and its enabled flag; a missing welcome settings
        // object means no ad and an immediate search.
        shouldShowAd = apiWelcomeSettings != null && apiWelcomeSettings.getAdSettings() != null && apiWelcomeSettings.getAdSettings().enabled;

        if(BuildConfig.APP.isCafeVariant())
            lottieAnimationView.setSpeed(1.5f);

        initGUIForCoinIfNeeded();

        // The gender button is shown only when the extra setting is present and equals 1.
        if(apiWelcomeSettings != null && apiWelcomeSettings.getExtraSettings().get("show_gender_button_on_search") != null &&
                (int) apiWelcomeSettings.getExtraSettings().get("show_gender_button_on_search") == 1){
            setSetGenderInterestButtonText();
            // initGUIForCoinIfNeeded ran just above, so the coin row's visibility is already
            // final. The gender button gets a 16 dp end margin only when it sits next to the coin
            // row.
            if (linearLayoutCoins.getVisibility() == View.VISIBLE){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearlayoutGenderSelect.getLayoutParams();
                layoutParams.setMarginEnd((int)Utilities.dpToPx(16, this));
                linearlayoutGenderSelect.setLayoutParams(layoutParams);
            }
            linearlayoutGenderSelect.setVisibility(View.VISIBLE);
        }
        if (shouldShowAd) {
            if(apiWelcomeSettings != null && apiWelcomeSettings.getAdSettings() != null){
                delaySearchForAdSeconds = apiWelcomeSettings.getAdSettings().delaySeconds * 1000;
            }
            if(delaySearchForAdSeconds == 0){
                delaySearchForAdSeconds = 3000;
            }
            // The search starts only after the ad delay, and exit and back are ignored until then.
            // The posted search is skipped if the activity was destroyed meanwhile;
            // releaseActivity also removes it.
            isSearchHandlerWaiting = true;
            searchHandler = new Handler();
            searchHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isSearchHandlerWaiting = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed()) {
                                searchUser();
                            }
                        }
                    });
                }
            }, delaySearchForAdSeconds);
            // The ad loads during the delay, so it can be visible by the time searching begins.
            initNativeAdIfNeeded();
        } else {
            searchUser();
        }
        // A single 500 ms countdown whose only job is to arm shouldDestroyOnPause once the
        // start-up grace period ends.
        destroyOnPauseCountDownTimer = new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                Utilities.logDebugMessage("SearchActivity", "destroyOnPauseCountDownTimer: " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                Utilities.logDebugMessage("SearchActivity", "destroyOnPauseCountDownTimer: onFinish");
                shouldDestroyOnPause = true;
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        if (!releaseActivityCalled) {
            releaseActivity();
        }
        leaveReason = null;
        super.onDestroy();
        if (searchHandler != null) {
            searchHandler.removeCallbacksAndMessages(null);
            searchHandler = null;
        }
        if (adManager != null) {
            adManager.destroy();
        }
        if (destroyOnPauseCountDownTimer != null){
            destroyOnPauseCountDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        // Reporting and cleanup run before super.onPause, and only once the 500 ms grace period
        // has passed.
        if (shouldDestroyOnPause)
            releaseActivity();
        super.onPause();
        // Leave the search when paused after the short start-up grace period
        if (shouldDestroyOnPause)
            this.finish();
    }

    @Override
    protected void onResume() {
        // Re-registered on every resume, so a tap on an in-app notification leaves the search the
        // same way the exit button does.
        customInAppNotificationManager.setTapListener(new CustomInAppNotificationView.CustomInAppNotificationViewTapListener() {
            @Override
            public void onTap() {
                exitClicked();
            }

            @Override
            public void onDismiss() {

            }
        });
        super.onResume();
        // Picks up coin changes made while the screen was in the background.
        initGUIForCoinIfNeeded();
    }

    @Override
    protected void onStop() {
        super.onStop();
        WhoApplication whoApplication = WhoApplication.getInstance();
        // Going to the background replaces an unset reason or 0 with 3; other reasons are kept.
        if (whoApplication != null && !whoApplication.isForeground
                && (leaveReason == null || leaveReason == 0)) {
            leaveReason = 3;
        }
        // Sends the leave analytics unless the screen is closing for a match, defaulting the
        // reason to 0.
        if (!isGoingToVideoChat) {
            if (leaveReason == null) {
                leaveReason = 0;
            }
            sendLeaveAskForMatchToTheAnalytics();
        }
    }

    /**
     * Treats every websocket event as a general coin update: it stores the pushed coin info in
     * askForMatchUpdateManager and refreshes the coin label. The observer is tied to this
     * activity's lifecycle.
     */
    private void listenWebSocketEvents() {
        webSocketManager.getEvents().observe(this, event -> {

            WebSocketEvent.GeneralCoinUpdate generalCoinUpdate = (WebSocketEvent.GeneralCoinUpdate) event.getPayload();
            GeneralCoinUpdateData data = (GeneralCoinUpdateData) generalCoinUpdate.getData();
            askForMatchUpdateManager.setCoinInfo(data.getCoinInfo());
            initGUIForCoinIfNeeded();
        });
    }
}
