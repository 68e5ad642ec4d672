/*
 * Runs one round of match searching and then hands off to the next screen. onCreate either calls
 * startSearch at once or, when native ads are enabled, loads an ad and calls startSearch only
 * after a configured delay. startSearch creates a fresh askForMatchId, rotates search texts on a
 * timer, registers an ApiClient listener and starts the ask-for-match request. The listener either
 * passes a found match to VideoChatActivity or routes other server results to other screens or
 * static AppUtils fields, then finishes. The exitReason and exitPage fields are filled by the
 * first exit path that reaches them, then reported by sendSearchCancel in onStop and
 * sendSearchExit in cleanupSearch.
 */
package com.galderio.meet.activities;

import admost.sdk.AdMostView;
import admost.sdk.AdMostViewBinder;
import admost.sdk.listener.AdMostViewListener;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galderio.meet.PandaApplication;
import com.galderio.meet.R;
import com.galderio.meet.customviews.CustomDialog;
import com.galderio.meet.data.AccessToken;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.ApiSuccessResponse;
import com.galderio.meet.data.AppConfig;
import com.galderio.meet.data.AskForMatch;
import com.galderio.meet.data.BlurSettings;
import com.galderio.meet.data.CallMonitoring;
import com.galderio.meet.data.CallTypeSettings;
import com.galderio.meet.data.CoinCheckResponse;
import com.galderio.meet.data.HaremMatch;
import com.galderio.meet.data.MatchPurchaseResult;
import com.galderio.meet.data.PaymentErrorResponse;
import com.galderio.meet.data.PendingPromo;
import com.galderio.meet.data.PenaltyInfo;
import com.galderio.meet.data.SessionToken;
import com.galderio.meet.data.SubscriptionRequiredResponse;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.CallInfoStore;
import com.galderio.meet.utilities.FlowDialogManager;
import com.galderio.meet.utilities.MatchAllowanceStore;
import com.galderio.meet.utilities.PresenceManager;
import com.galderio.meet.utilities.SessionManager;
import com.galderio.meet.utilities.UserSession;
import com.galderio.meet.utilities.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Implements OnClickListener itself, so setClickListeners points both the exit button and the
 * gender row at onClick.
 */
public class SearchLegacyActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.textViewSearchTexts)
    TextView textViewSearchTexts;

    @BindView(R.id.imageViewSearchIcon)
    ImageView imageViewSearchIcon;

    @BindView(R.id.buttonExit)
    AppCompatImageButton buttonExit;

    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;

    @BindView(R.id.textViewGenderInterest)
    TextView textViewGenderInterest;

    @BindView(R.id.linearLayoutCoins)
    LinearLayout linearLayoutCoins;

    @BindView(R.id.textViewCoins)
    TextView textViewCoins;

    @BindView(R.id.nativeAdContainer)
    LinearLayout nativeAdContainer;

    @BindView(R.id.linearlayoutGenderSelect)
    LinearLayout linearlayoutGenderSelect;

    /**
     * Taken from AppConfig in startSearch; the text timer shows a random entry from it.
     */
    private ArrayList<String> searchTexts;
    /**
     * Created in startSearch to fire every 6 s, and cancelled and nulled in cleanupSearch.
     */
    private Timer searchTextTimer;
    /**
     * One entry is picked at random for the center icon each time startSearch runs.
     */
    private int[] searchIcons = new int[]{R.drawable.imageset_drink_1, R.drawable.imageset_drink_2, R.drawable.imageset_drink_3, R.drawable.imageset_drink_4, R.drawable.imageset_drink_5, R.drawable.imageset_drink_6, R.drawable.imageset_drink_7, R.drawable.imageset_drink_8, R.drawable.imageset_drink_9, R.drawable.imageset_drink_10, R.drawable.imageset_drink_11, R.drawable.imageset_drink_12, R.drawable.imageset_drink_13, R.drawable.imageset_drink_14, R.drawable.imageset_drink_15, R.drawable.imageset_drink_16, R.drawable.imageset_drink_17, R.drawable.imageset_drink_18, R.drawable.imageset_drink_19, R.drawable.imageset_drink_20, R.drawable.imageset_drink_21};
    private SimpleExoPlayer player;

    /**
     * Wall-clock time at which the ask-for-match request was sent. It is passed to
     * notifyMatchFound, sendSearchCancel and sendSearchExit, and stays 0 if startSearch never
     * reached the request.
     */
    private double requestTimeMillis;
    /**
     * Start of the current search, used by cleanupSearch to compute how long the user waited.
     */
    private long startTimeMillis;
    /**
     * Set only by onMatchFound; while true, cleanupSearch and onStop skip exit and cancel
     * reporting.
     */
    private boolean matchFound = false;
    private String logTag = SearchLegacyActivity.class.getSimpleName();
    /**
     * A new UUID for each startSearch call; reportSearchCancel sends nothing while it is still
     * null.
     */
    private String askForMatchId;
    private String foundChannelName;
    private UserProfile foundUser;

    /**
     * Integer so that null means no reason recorded yet. Most paths write it only when null, so
     * the first cause wins. A success or match-purchase result may replace the default 4, and
     * backgrounding may replace 0.
     */
    private Integer exitReason = null;
    /**
     * 0 means unset; like exitReason, the first exit path to assign it wins.
     */
    private int exitPage = 0;

    private AdMostView adMostView;
    /**
     * Computed once in onCreate from the native ad settings; gates both the ad load and the start
     * delay.
     */
    private boolean adsEnabled = false;
    /**
     * Set at the start of cleanupSearch so that onDestroy does not run cleanup a second time.
     */
    private boolean cleanedUp;
    private Handler delayHandler;
    /**
     * True while the pre-search ad delay is pending; onBackPressed and exitSearch do nothing
     * during that time.
     */
    private boolean waitingForDelay = false;
    /**
     * Default delay; onCreate replaces it with delaySeconds * 1000 from config, and a result of 0
     * falls back to 3000.
     */
    private int searchDelayMs = 3000;
    /**
     * Becomes true when the 500 ms timer from onCreate finishes; from then on onPause cleans up
     * and finishes the activity.
     */
    private boolean destroyOnPause;
    private CountDownTimer destroyOnPauseTimer;

    /**
     * Resets the per-search state and starts one ask-for-match round; onCreate calls it directly
     * or from the delayed runnable.
     */
    private void startSearch() {
        startTimeMillis = System.currentTimeMillis();

        askForMatchId = UUID.randomUUID().toString();
        matchFound = false;
        foundChannelName = null;
        foundUser = null;

        // The static notice flag is consumed here, so only the first search after it is set shows
        // the toast; in that case the flow dialog check waits 3 s instead of running at once.
        if (AppUtils.showWaitingForegroundNotice) {
            AppUtils.showToastRes(SearchLegacyActivity.this, R.string.calling_status_waiting_foreground, 1);
            AppUtils.showWaitingForegroundNotice = false;

            SearchLegacyActivity activity = SearchLegacyActivity.this;

            new Handler(getMainLooper()).postDelayed(() -> {
                activity.checkDialogPrompt();
            }, 3000L);
        } else {
            checkDialogPrompt();
        }

        // Random.nextInt(length) yields an index from 0 to length - 1, and the drawable is loaded
        // at a fixed 140 dp square.
        int startSize = (int) AppUtils.dpToPx(140, this);
        Glide.with(this)
                .load(getDrawable(searchIcons[new Random().nextInt(searchIcons.length)]))
                .apply(new RequestOptions().override(startSize, startSize))
                .into(imageViewSearchIcon);

        AppConfig appConfig = AppUtils.getAppConfig(this);
        // Without an AppConfig none of the steps below run: no texts, no listener, no session and
        // no request.
        if (appConfig != null) {
            searchTexts = appConfig.getSearchTexts();

            searchTextTimer = new Timer();
            // The first text appears at delay 0 and then every 6000 ms; TimerTask runs off the
            // main thread, so the view update is posted through runOnUiThread.
            searchTextTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (searchTexts != null && textViewSearchTexts != null) {
                                textViewSearchTexts.setText(searchTexts.get(new Random().nextInt(searchTexts.size())));
                            }
                        }
                    });
                }
            }, 0, 6000);
            // The result listener is registered before startAskForMatch is called below.
            ApiClient.getInstance(this).setAskForMatchListener(new ApiClient.AskForMatchListener() {
                @Override
                public void onResult(ApiResponse result) {
                    // Results that arrive after the activity is destroyed are dropped.
                    if (isDestroyed()) {
                        return;
                    }

                    // A server result ends the search, so exitReason defaults to 4 and exitPage to
                    // 3 unless an earlier exit path already set them.
                    if (exitReason == null) {
                        exitReason = 4;
                    }

                    if (exitPage == 0) {
                        exitPage = 3;
                    }

                    if (result != null) {
                        // Every branch below ends the activity except TYPE_ALERT, which only shows
                        // an alert, and an unlisted type with an empty message, which does
                        // nothing.
                        if (result.getType() == ApiResponse.TYPE_UNAUTHORIZED) {
                            // An unauthorized result clears the stored preferences and sends the
                            // user to the login screen.
                            AppPreferences.getInstance(SearchLegacyActivity.this).clear();
                            startActivity(new Intent(SearchLegacyActivity.this, LoginActivity.class));
                            finish();
                        } else if (result.getType() == ApiResponse.TYPE_SUBSCRIPTION_REQUIRED) {
                            // The cast is guarded by instanceof; a result of this type that is not
                            // a SubscriptionRequiredResponse passes a null plan to
                            // createSubscriptionIntent.
                            SubscriptionRequiredResponse subscriptionRequiredResponse = result instanceof SubscriptionRequiredResponse ? ((SubscriptionRequiredResponse) result) : null;
                            Intent intent = UserSession.getInstance().createSubscriptionIntent(SearchLegacyActivity.this, subscriptionRequiredResponse != null ? subscriptionRequiredResponse.getSubscriptionPlan() : null);
                            intent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, 12);
                            startActivity(intent);
                            finish();
                        } else if (result.getType() == ApiResponse.TYPE_PAYMENT_ERROR) {
                            // The payment error screen opens only when a payment status is
                            // present, and it receives that status as JSON; the activity finishes
                            // either way.
                            if (result instanceof PaymentErrorResponse) {
                                PaymentErrorResponse paymentErrorResponse = ((PaymentErrorResponse) result);
                                if (paymentErrorResponse.getPaymentStatus() != null) {
                                    Intent intent = new Intent(SearchLegacyActivity.this, SubscriptionPaymentErrorActivity.class);
                                    intent.putExtra("payment_status", new Gson().toJson(paymentErrorResponse.getPaymentStatus()));
                                    startActivity(intent);
                                }
                            }

                            finish();
                        } else if (result.getType() == ApiResponse.TYPE_PENDING_PROMO && result instanceof PendingPromo) {
                            AppUtils.hasPendingPromo = true;
                            AppUtils.pendingPromo = (PendingPromo) result;
                            finish();
                        } else if (result.getType() == ApiResponse.TYPE_MESSAGE) {
                            AppUtils.searchMessageShown = true;
                            if (!AppUtils.isNullOrEmpty(result.getMessage())) {
                                AppUtils.showToast(SearchLegacyActivity.this, result.getMessage(), 1);
                            }
                            finish();
                        } else if (result.getType() == ApiResponse.TYPE_PENALTY && result instanceof PenaltyInfo) {
                            AppUtils.hasPenalty = true;
                            AppUtils.penaltyInfo = (PenaltyInfo) result;
                            finish();
                        } else if (result.getType() == ApiResponse.TYPE_SUCCESS) {
                            // 5 replaces only the default 4 or an unset value, so a reason
                            // recorded earlier by the user survives.
                            if (exitReason == null || exitReason == 4) {
                                exitReason = 5;
                            }

                            // Coin data is stored only for account type 2, and the cast assumes a
                            // success result is an ApiSuccessResponse.
                            if (UserSession.getInstance().getAccountType(SearchLegacyActivity.this) == 2) {
                                ApiSuccessResponse successResponse = (ApiSuccessResponse) result;
                                CallInfoStore.getInstance().setCoinInfo(successResponse.getCoinInfo());
                                AppConfig.updateCoinInfo(successResponse.getCoinInfo(), SearchLegacyActivity.this);

                                if (successResponse.getCoinOffers() != null) {
                                    CallInfoStore.getInstance().setCoinOffers(successResponse.getCoinOffers());
                                }

                                AppUtils.showCoinOffers = true;
                                AppUtils.coinOfferInfo = successResponse.getCoinOfferInfo();
                            }

                            finish();
                        } else if (result.getType() == ApiResponse.TYPE_MATCH_PURCHASE) {
                            // Same rule as for success: 11 replaces only 4 or null, and the
                            // purchase screen opens only for account type 1.
                            if (exitReason == null || exitReason == 4) {
                                exitReason = 11;
                            }

                            if (UserSession.getInstance().getAccountType(SearchLegacyActivity.this) == 1) {
                                MatchPurchaseResult matchPurchaseResult = (MatchPurchaseResult) result;
                                CallInfoStore.getInstance().setMatchOffers(matchPurchaseResult.getMatchOffers());

                                if (matchPurchaseResult.getMatchOfferInfo() != null) {
                                    CallInfoStore.getInstance().setMatchOfferInfo(matchPurchaseResult.getMatchOfferInfo());
                                }

                                Intent intent = new Intent(SearchLegacyActivity.this, PurchaseMatchActivity.class);
                                intent.putExtra("pageFrom", 4);
                                startActivity(intent);
                            }
                            finish();

                        } else if (result.getType() == ApiResponse.TYPE_ALERT) {
                            // An alert leaves the search running, so the request and timers stay
                            // active.
                            AppUtils.showAlert(SearchLegacyActivity.this, result.getMessage(), true);
                        } else if (result.getType() == ApiResponse.TYPE_FINISH) {
                            AppUtils.searchFinishRequested = true;
                            finish();
                        } else if (result.getType() == ApiResponse.TYPE_FLOW_DIALOG) {
                            FlowDialogManager.getInstance().setFlowPending(true);
                            if (!FlowDialogManager.getInstance().isFlowPending(SearchLegacyActivity.this)) {
                                FlowDialogManager.getInstance().startFlow(SearchLegacyActivity.this);
                            }

                            if (result.getMessage() != null && !result.getMessage().isEmpty()) {
                                AppUtils.showToast(SearchLegacyActivity.this, result.getMessage(), 1);
                            }
                            SearchLegacyActivity.this.finish();
                        } else if (result.getMessage() != null && !result.getMessage().isEmpty()) {
                            AppUtils.showToast(SearchLegacyActivity.this, result.getMessage(), 1);
                            finish();
                        }

                    } else {
                        // A null result ends the search.
                        finish();
                    }
                }

                @Override
                public void onMatchFound(UserProfile foundUserInfo, AskForMatch askForMatchTemp) {
                    if (isDestroyed()) {
                        return;
                    }
                    matchFound = true;
                    foundUser = foundUserInfo;
                    foundChannelName = askForMatchTemp.getChannelName();
                    ApiClient.getInstance(SearchLegacyActivity.this).notifyMatchFound(foundUserInfo.getUserId(), requestTimeMillis, askForMatchId, askForMatchTemp.getChannelName());

                    Intent intent = new Intent(SearchLegacyActivity.this, VideoChatActivity.class);
                    // Nested objects travel to VideoChatActivity as Gson JSON strings, because
                    // they are put in the intent as extras.
                    intent.putExtra("foundUserJson", new Gson().toJson(foundUser, new TypeToken<UserProfile>() {
                    }.getType()));
                    intent.putExtra("foundChannelName", foundChannelName);
                    intent.putExtra("minReviewSeconds", askForMatchTemp.getMinReviewSeconds());
                    intent.putExtra("haremMatchJson", new Gson().toJson(askForMatchTemp.getHaremMatch(), new TypeToken<HaremMatch>() {
                    }.getType()));
                    intent.putExtra("askForMatchId", askForMatchId);
                    intent.putExtra("callType", askForMatchTemp.getCallType());
                    intent.putExtra("callTypeSpecific", new Gson().toJson(askForMatchTemp.getCallTypeSpecific(), new TypeToken<CallTypeSettings>() {
                    }.getType()));
                    intent.putExtra("callInfoText", askForMatchTemp.getCallInfoText());
                    intent.putExtra("callCameraOpenInfoText", askForMatchTemp.getCallCameraOpenInfoText());
                    intent.putExtra("suitableForTranslation", askForMatchTemp.isSuitableForTranslation());
                    intent.putExtra("chatAvailable", askForMatchTemp.isChatAvailable());
                    intent.putExtra("callWarningText", askForMatchTemp.getCallWarningText());
                    intent.putExtra("shouldShowTooltipVoiceOnReportButton", askForMatchTemp.shouldShowTooltipVoiceOnReportButton());
                    intent.putExtra("shouldShowTooltipVideoOnReportButton", askForMatchTemp.shouldShowTooltipVideoOnReportButton());
                    intent.putExtra("shouldIncludeFrameForPublicReport", askForMatchTemp.shouldIncludeFrameForPublicReport());
                    intent.putExtra("callChatWarningText", askForMatchTemp.getCallChatWarningText());
                    // callMonitoring is added only when present; the other JSON extras are always
                    // added, and Gson writes a null object as the text "null".
                    if (askForMatchTemp.getCallMonitoring() != null) {
                        intent.putExtra("callMonitoring", new Gson().toJson(askForMatchTemp.getCallMonitoring(), new TypeToken<CallMonitoring>() {
                        }.getType()));
                    }
                    intent.putExtra("blurSettings", new Gson().toJson(askForMatchTemp.getBlurSettings(), new TypeToken<BlurSettings>() {
                    }.getType()));
                    intent.putExtra("agora_id", askForMatchTemp.getAgoraId());
                    intent.putExtra("initialScreenType", askForMatchTemp.getInitialScreenType());
                    intent.putExtra("isComingFromLegacySearch", true);
                    intent.putExtra("safetyStatus", askForMatchTemp.getSafetyStatus());
                    intent.putExtra("showCallSafetyDialog", askForMatchTemp.shouldShowCallSafetyDialog());
                    intent.putExtra("showCoinInfo", askForMatchTemp.shouldShowCoinInfo());
                    startActivity(intent);
                    finish();
                }
            }, false);

            // A session is opened before the request; cleanupSearch ends it only when no match was
            // found.
            SessionManager.getInstance().startSession(this, 0, null, null, null);

            // Taken right before the request, so the UI setup above is not counted in the request
            // time.
            requestTimeMillis = (double) System.currentTimeMillis();
            ApiClient.getInstance(this).startAskForMatch(askForMatchId, new ApiClient.MatchUpdateListener() {
                @Override
                public void onUpdate(AccessToken accessToken, SessionToken sessionToken) {
                    if (accessToken != null && sessionToken != null) {
                        AppUtils.log(logTag, "coinInfo askForMatch onUpdate: " + accessToken.toString() + " matchAllowance askForMatch onUpdate: " + sessionToken.toString());
                    }
                    MatchAllowanceStore.getInstance().setCoinInfo(accessToken);
                    MatchAllowanceStore.getInstance().setMatchAllowance(sessionToken);
                    AppUtils.log(logTag, "connected askFormatch onUpdate apiMatchAllowance from result:" + new Gson().toJson(sessionToken));
                    AppUtils.log(logTag, "connected askFormatch onUpdate matchAllowance from result:" + new Gson().toJson(MatchAllowanceStore.getInstance().getMatchAllowance()));
                    AppConfig.updateCoinInfo(accessToken, SearchLegacyActivity.this);
                }
            });
        }
    }

    /**
     * Called from onStop while no match exists; it does nothing if startSearch never issued an id.
     */
    private void reportSearchCancel() {
        if (askForMatchId != null) {
            ApiClient.getInstance(this).sendSearchCancel(requestTimeMillis, askForMatchId, exitReason);
        }
    }

    /**
     * Maps the profile's gender interest code to a label. A missing profile or code 0 leaves the
     * text from the layout, and unknown codes show unspecified.
     */
    private void updateGenderInterestText() {
        UserProfile userProfile = AppUtils.getUserProfile(this);

        if (userProfile != null && userProfile.getGenderInterest() != 0) {
            int genderCoin = userProfile.getGenderInterest();
            String genderText;
            switch (genderCoin) {
                case 1:
                    genderText = getString(R.string.gender_male);
                    break;

                case 2:
                    genderText = getString(R.string.gender_female);
                    break;

                case 3:
                    genderText = getString(R.string.auto_gender);
                    // Code 3 shows the auto label only when preferences report auto gender as
                    // available.
                    if (!AppPreferences.getInstance(this).isAutoGenderAvailable()) {
                        genderText = getString(R.string.unspecified);
                    }
                    break;

                default:
                    genderText = getString(R.string.unspecified);
            }
            textViewGenderInterest.setText(genderText);
        }
    }

    /**
     * The flow dialog opens only while a flow is pending, and its result is passed to
     * showErrorMessage.
     */
    private void checkDialogPrompt() {
        FlowDialogManager flowDialogManager = FlowDialogManager.getInstance();
        if (flowDialogManager.isFlowPending(this)) {
            flowDialogManager.showFlowDialog(this, false, false, (success, response) -> showErrorMessage(success, response));
        }
    }

    /**
     * Shows the coin row only for account type 2 with a known coin count and never hides it again;
     * it runs from onCreate and on every onResume, so the count refreshes when the user returns.
     */
    private void updateCoinsView() {
        if (UserSession.getInstance().getAccountType(this) == 2 && CallInfoStore.getInstance().getCoinInfo() != null && CallInfoStore.getInstance().getCoinInfo().getCoins() != null) {
            linearLayoutCoins.setVisibility(View.VISIBLE);
            textViewCoins.setText(String.valueOf(CallInfoStore.getInstance().getCoinInfo().getCoins()));
        }
    }

    /**
     * Returns early when ads are off or no application instance exists.
     */
    private void loadNativeAd() {
        if (!adsEnabled || PandaApplication.getInstance() == null) {
            return;
        }

        AdMostViewBinder binder = new AdMostViewBinder.Builder(R.layout.ad_native_large)
                .titleId(R.id.nativead_title)
                .textId(R.id.nativead_text)
                .callToActionId(R.id.nativead_button)
                .iconImageId(R.id.nativead_icon_img)
                .mainImageId(R.id.nativead_main_img)
                .backImageId(R.id.backImage)
                .attributionId(R.id.nativead_ad_attribution)
                .privacyIconId(R.id.nativead_privacyicon)
                .isRoundedMode(false)
                .isFixed(false)
                .build();

        adMostView = new AdMostView(this, "", 0, new AdMostViewListener() {
            @Override
            public void onFail(int i) {
                // A failed load is only logged; the animation, texts and icon stay visible.
                AppUtils.log("onFail", i + "");
            }

            @Override
            public void onReady(String placement, int network, View view) {
                if (isDestroyed()) {
                    return;
                }

                LinearLayout adFrame = (LinearLayout) findViewById(R.id.nativeAdContainer);
                adFrame.removeAllViews();

                // A View can have only one parent, so any previous parent is emptied before
                // addView, which would otherwise throw.
                if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeAllViews();
                }

                adFrame.addView(view);

                // Once the ad is shown, the animation, texts and icon are hidden, so the ad takes
                // their place.
                nativeAdContainer.setVisibility(View.VISIBLE);

                lottieAnimationView.setVisibility(View.GONE);
                lottieAnimationView.f();

                textViewSearchTexts.setVisibility(View.GONE);
                imageViewSearchIcon.setVisibility(View.GONE);
            }

            @Override
            public void onClick(String s) {

            }
        }, binder);
        adMostView.load();
    }

    private void setClickListeners() {
        buttonExit.setOnClickListener(this);
        linearlayoutGenderSelect.setOnClickListener(this);
    }

    /**
     * Decides only from coinCheckResponse and shows a toast only when a missing-coin count is
     * present, formatted into the prompt.
     */
    private void showErrorMessage(boolean isError, CoinCheckResponse coinCheckResponse) {
        if (coinCheckResponse != null && coinCheckResponse.getMissingCoins() != null) {
            AppUtils.showToast(this, String.format(getString(R.string.not_enough_coins_missing_coins_prompt_format), coinCheckResponse.getMissingCoins()), 0);
        }
    }


    /**
     * Marks the activity as cleaned up first and removes the pending delay, so startSearch cannot
     * fire after teardown.
     */
    private void cleanupSearch() {
        cleanedUp = true;
        releasePlayer();

        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }

        // Exit reporting, the analytics event and session end apply only when no match was found.
        if (!matchFound) {
            if (exitPage == 0) {
                exitPage = 2;
            }

            ApiClient.getInstance(this).sendSearchExit(requestTimeMillis, exitPage);
            if (exitReason == null) {
                exitReason = 0;
            }

            try {
                // Integer division gives whole seconds: 12.9 s gives 12 and is logged, while 9.99
                // s gives 9 and is not.
                Long calledAt = (System.currentTimeMillis() - startTimeMillis) / 1000;
                if (calledAt >= 10) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("time", calledAt);
                    Analytics.getInstance().logEvent(18, params);
                }
            } catch (Exception ignored) {
            }
            AppUtils.setCurrentScreen(0);
            SessionManager.getInstance().endSession(this);
        }

        // The ask-for-match request is stopped in every case, match or not.
        ApiClient.getInstance(this).stopAskForMatch();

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
     * Back is ignored during the ad delay; otherwise back records reason 2 and page 1 unless they
     * are already set.
     */
    @Override
    public void onBackPressed() {
        if (waitingForDelay) {
            return;
        }

        if (exitReason == null) {
            exitReason = 2;
        }
        if (exitPage == 0) {
            exitPage = 1;
        }

        releasePlayer();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == buttonExit) {
            exitSearch();
        } else if (view == linearlayoutGenderSelect) {
            openGenderSelect();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        // Binding must follow setContentView so that the bound views exist.
        ButterKnife.bind(this);
        setClickListeners();

        ConstraintLayout constraintLayoutMain = (ConstraintLayout) findViewById(R.id.constraintLayoutMain);
        LayoutTransition layoutTransition = new LayoutTransition();
        // CHANGING animates size changes of the main layout, such as when the ad container becomes
        // visible.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        constraintLayoutMain.setLayoutTransition(layoutTransition);

        // Marks this screen as current; cleanupSearch resets it to 0 when no match was found.
        AppUtils.setCurrentScreen(2);
        AppConfig appConfig = AppUtils.getAppConfig(this);

        adsEnabled = appConfig != null && appConfig.getNativeAdSettings() != null && appConfig.getNativeAdSettings().enabled;

        lottieAnimationView.setSpeed(1.5f);
        updateCoinsView();

        // The gender button appears only when the setting is present and equals 1; the value is
        // cast to Integer.
        if (appConfig != null && appConfig.getSettings().get("show_gender_button_on_search") != null && ((Integer) appConfig.getSettings().get("show_gender_button_on_search")).intValue() == 1) {
            updateGenderInterestText();

            // Relies on updateCoinsView having run above: the extra end margin is added only when
            // the coin row is visible next to the gender row.
            if (linearLayoutCoins.getVisibility() == View.VISIBLE) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearlayoutGenderSelect.getLayoutParams();
                layoutParams.setMarginEnd((int) AppUtils.dpToPx(16, this));
                linearlayoutGenderSelect.setLayoutParams(layoutParams);
            }

            linearlayoutGenderSelect.setVisibility(View.VISIBLE);
        }

        if (adsEnabled) {
            if (appConfig != null && appConfig.getNativeAdSettings() != null) {
                searchDelayMs = appConfig.getNativeAdSettings().delaySeconds * 1000;
            }

            if (searchDelayMs == 0) {
                searchDelayMs = 3000;
            }

            // The search starts only after the native ad has been shown for the configured delay
            waitingForDelay = true;
            delayHandler = new Handler();
            // The runnable clears waitingForDelay first, so back and exit work again, and then
            // starts the search unless the activity is already destroyed.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    waitingForDelay = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed()) {
                                startSearch();
                            }
                        }
                    });
                }
            }, searchDelayMs);
            // The search starts after the delay whether or not the ad loads.
            loadNativeAd();
        } else {
            startSearch();
        }

        // After this short grace period, pausing the activity ends the search
        destroyOnPauseTimer = new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                AppUtils.log("SearchLegacyActivity", "destroyOnPauseCountDownTimer: " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                AppUtils.log("SearchLegacyActivity", "destroyOnPauseCountDownTimer: onFinish");

                destroyOnPause = true;
            }
        }.start();
    }

    /**
     * Runs cleanup only if onPause has not already done it. exitReason is cleared afterwards, and
     * the ad view and grace timer are released.
     */
    @Override
    public void onDestroy() {
        releasePlayer();
        if (!cleanedUp) {
            cleanupSearch();
        }

        exitReason = null;

        super.onDestroy();

        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }

        if (adMostView != null)
            adMostView.destroy();

        if (destroyOnPauseTimer != null) {
            destroyOnPauseTimer.cancel();
        }
    }

    /**
     * Cleanup runs before super.onPause, and finishing happens after the ad is paused.
     */
    @Override
    protected void onPause() {
        if (destroyOnPause) {
            cleanupSearch();
        }

        super.onPause();

        if (adMostView != null)
            adMostView.pause();

        if (destroyOnPause) {
            finish();
        }
    }

    /**
     * Registers the presence dialog listener again on each resume; its positive button exits the
     * search like the exit button.
     */
    @Override
    protected void onResume() {
        PresenceManager.getInstance().setDialogListener(new CustomDialog.CustomDialogListener() {
            @Override
            public void onPositiveClick() {
                exitSearch();
            }

            @Override
            public void onNegativeClick() {

            }
        });
        super.onResume();
        updateCoinsView();

        if (adMostView != null)
            adMostView.resume();
    }

    /**
     * Example: if a pause after the grace period ran cleanup with a null reason, exitReason is 0;
     * if the app is now in the background, it becomes 3 and that value is sent by
     * reportSearchCancel.
     */
    @Override
    protected void onStop() {
        super.onStop();

        PandaApplication pandaApplication = PandaApplication.getInstance();
        if (pandaApplication != null && !pandaApplication.isForeground) {
            if (exitReason == null || exitReason == 0) {
                exitReason = 3;
            }
        }

        if (!matchFound) {
            if (exitReason == null) {
                exitReason = 0;
            }

            reportSearchCancel();
        }
    }

    /**
     * Ignored during the ad delay; otherwise records reason 19 and page 1 unless already set, then
     * finishes.
     */
    void exitSearch() {
        if (waitingForDelay) {
            return;
        }

        if (exitReason == null) {
            exitReason = 19;
        }
        if (exitPage == 0) {
            exitPage = 1;
        }

        finish();
    }

    /**
     * Marks the gender prompt as seen, sets the static request flag and finishes with the same
     * default reason and page as exitSearch.
     */
    void openGenderSelect() {
        AppPreferences.getInstance(this).setGenderSelectPrompted(true);
        AppUtils.genderSelectRequested = true;

        if (exitReason == null) {
            exitReason = 19;
        }
        if (exitPage == 0) {
            exitPage = 1;
        }

        finish();
    }
}
