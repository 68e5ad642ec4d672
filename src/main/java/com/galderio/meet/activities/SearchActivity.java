/*
 * Runs one matchmaking search screen. It asks the server for a match under a fresh random id,
 * animates between a searching state and a card showing the found user, and then either hands off
 * to VideoChatActivity or returns to searching. startSearchProcedure is the head of the loop: it
 * leads through onResumeSearch, which may first show an interstitial or a rewarded ad, to
 * requestMatch and startMatchSearch. Skips, timeouts, cancellations and lost heartbeats all lead
 * back to it. Timers, handlers and server callbacks share the fields of the current round, so most
 * callbacks check isDestroyed and some compare askForMatchId to drop results from an earlier
 * round. finishSearchSession and leaveMatchOnStop each report the end of the search at most once,
 * and both leave out the end reports once callStarted is set.
 */
package com.galderio.meet.activities;

import admost.sdk.AdMostInterstitial;
import admost.sdk.listener.AdMostAdListener;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.ChangeBounds;
import androidx.transition.ChangeImageTransform;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galderio.meet.PandaApplication;
import com.galderio.meet.api.AccessToken;
import com.galderio.meet.api.AdConfigItem;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.ApiResponse;
import com.galderio.meet.api.ApiSuccessResponse;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.api.AskForMatch;
import com.galderio.meet.api.BlurSettings;
import com.galderio.meet.api.CallMonitoring;
import com.galderio.meet.api.CallTypeSettings;
import com.galderio.meet.api.CoinCheckResponse;
import com.galderio.meet.api.HaremMatch;
import com.galderio.meet.api.MatchPurchaseResult;
import com.galderio.meet.api.PaymentErrorResponse;
import com.galderio.meet.api.PendingPromo;
import com.galderio.meet.api.PenaltyInfo;
import com.galderio.meet.api.SessionToken;
import com.galderio.meet.api.SubscriptionRequiredResponse;
import com.galderio.meet.api.UserProfile;
import com.galderio.meet.customviews.CustomDialog;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.CallInfoStore;
import com.galderio.meet.utilities.FlowDialogManager;
import com.galderio.meet.utilities.PresenceManager;
import com.galderio.meet.utilities.SessionManager;
import com.galderio.meet.utilities.SubscriptionIntentFactory;
import com.galderio.meet.utilities.UserSession;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchActivity extends Activity implements View.OnClickListener {

    /**
     * Set only by startVideoChat and reset by startMatchSearch. While it is true,
     * finishSearchSession skips endSearch and the search analytics, and leaveMatchOnStop skips
     * leaveAskForMatch and leaveMatch, so a match handed to the call screen is not reported as
     * abandoned.
     */
    private boolean callStarted = false;
    private String logTag = SearchActivity.class.getSimpleName();
    /**
     * Holds the askForMatchId captured when accept was pressed. The accept callbacks act only
     * while it still equals askForMatchId. skipCurrentMatch sets it to null, so a late accept
     * reply for a declined match does nothing.
     */
    private String acceptedMatchId = null;
    private CountDownTimer skipButtonTimer;
    private CountDownTimer decisionCountDownTimer;
    /**
     * Delay in seconds before the skip button slides in on a card whose direction is not 1.
     * loadSearchConfig replaces it, and the two fields below, when the app config gives a non-zero
     * value.
     */
    private int skipEnableSeconds = 5;
    /**
     * Seconds a direction-1 match waits for accept before the decision timer declines it and
     * closes the screen.
     */
    private int decisionTimeOut = 15;
    private SimpleExoPlayer previewPlayer;
    private SimpleExoPlayer userVideoPlayer;
    /**
     * Created by startHeartbeatTimer, which despite its name checks the last heartbeat every
     * second. It is only cancelled through cancelKillTimer while killTimerRunning is true, or by
     * itself when it fires.
     */
    private Timer videoKillTimer;
    /**
     * Despite its name, this timer drives the thumbnail updates every 2 s; heartbeatTimer is the
     * one that rotates the search texts.
     */
    private Timer searchTextTimer;
    private Timer heartbeatTimer;
    private ArrayList<String> searchTexts;
    /**
     * Null means no reason has been chosen yet. Most writers fill it only while it is null, so the
     * first reason wins. There are exceptions: the background rule in leaveMatchOnStop replaces 0,
     * the not-enough-coins and buy-match codes replace the generic 4, and the decision timeout
     * writes 20 outright. reportSearchEnd sends it to leaveAskForMatch.
     */
    private Integer endReason = null;
    /**
     * 0 means unset. Exit and back set 1 and a match failure sets 3; finishSearchSession falls
     * back to 2 before passing it to endSearch.
     */
    private int endCode = 0;
    /**
     * Wall-clock milliseconds stored as a double, set at the end of startMatchSearch. Every
     * elapsed value sent to the server is (now - searchStartedAt) / 1000, so 12,500 ms later gives
     * 12.5 seconds.
     */
    private double searchStartedAt;
    /**
     * Cleared by the first startSearchProcedure; while true, toast delays use 700 ms instead of
     * 1000 ms.
     */
    private boolean firstSearchRun = true;
    /**
     * Set true when the card reveal transition in showUserInfoCard ends and false by hideUserCard.
     * onMatch acts on status updates only while it is true.
     */
    private boolean videoStarted = false;
    private int heartbeatValidDelay = 15;
    /**
     * Set at the start of startMatchSearch. It is used only in finishSearchSession, where it is
     * turned into whole seconds of search time for analytics.
     */
    private long searchStartTime;
    /**
     * Last own-photo URL loaded while searching. The next Glide load uses it as a thumbnail
     * request. While it is null, the next load uses a copy of the current drawable as a
     * placeholder instead. It is cleared after the found user's image is requested.
     */
    private String thumbnailUrl;
    /**
     * The askForMatchId recorded when loadThumbnailAndShow starts the reveal. The transition end
     * autoplays the video only while it still matches, so a reveal finishing after a new round
     * began does not play the old user's video.
     */
    private String thumbnailMatchId;
    /**
     * Set when showUserInfoCard starts the card animation; accept, decline and skip subtract it
     * from now to report how long the user was shown.
     */
    private long userVisibleStartTime;
    private boolean killTimerRunning = false;
    /**
     * A new random UUID per startMatchSearch. It is sent with every match call, and callbacks
     * compare it to tell the current round from an earlier one.
     */
    private String askForMatchId;
    /**
     * Null while searching. The first onMatch of a round fills it, and later onMatch calls in the
     * same round are treated as status updates for that user.
     */
    private UserProfile foundUser;
    /**
     * Lets onMatch handle only one status update per round; startMatchSearch resets it. An update
     * that arrives before videoStarted is true is used up without action, and the card's
     * transition end then reads currentMatch itself.
     */
    private boolean matchResultHandled = false;
    /**
     * Set by a successful accept reply. It lets a later status-2 update start the call for a
     * direction-1 match.
     */
    private boolean matchAccepted = false;
    /**
     * End code passed to leaveMatch by leaveMatchOnStop. Exit and back set 2, the decision timeout
     * sets 20, and otherwise it becomes 3 in the background or 0.
     */
    private Integer analyticsEndCode = null;
    private Toast toast = null;
    private AskForMatch currentMatch;
    /**
     * Never reset, so leaveMatchOnStop runs its body at most once per activity even though exit,
     * back, the decision timeout and onStop all call it.
     */
    private boolean leaveHandled;
    /**
     * Guards finishSearchSession so that its reports and timer cancels run once. It is never
     * reset.
     */
    private boolean searchProcedureEnded;
    private boolean transitionDone;

    /**
     * ButterKnife binds these views in onCreate. Some methods also look them up by the same ids
     * with findViewById: 2131362629 is rootView, 2131362177 is constraintLayoutUserCard,
     * 2131361993 is buttonAccept and 2131362718 is imageViewUserPhotoThumbnail.
     */
    @BindView(2131362629)
    ConstraintLayout rootView;

    @BindView(2131362376)
    TextView textViewUserName;

    @BindView(2131361993)
    ConstraintLayout buttonAccept;

    @BindView(2131362027)
    AppCompatImageButton buttonExit;

    @BindView(2131363007)
    LinearLayout searchContainer;

    @BindView(2131362718)
    ImageView imageViewUserPhotoThumbnail;

    @BindView(2131362373)
    TextView textViewUserAge;

    @BindView(2131362506)
    ImageView verifiedImageView;

    @BindView(2131362177)
    ConstraintLayout constraintLayoutUserCard;

    @BindView(2131362443)
    PlayerView userVideoPlayerView;

    @BindView(2131362181)
    Button buttonSkip;

    @BindView(2131362420)
    TextView textViewSearchTexts;

    @BindView(2131362266)
    LinearLayout linearLayoutUserInfo;

    @BindView(2131362265)
    LinearLayout linearLayoutFavCount;

    @BindView(2131362371)
    TextView textViewUserFavCount;

    @BindView(2131362268)
    LinearLayout linearLayoutCoins;

    @BindView(2131362517)
    TextView textViewCoins;

    /**
     * Reached only through returnFromAdOnUi after a rewarded ad returns. It runs the same three
     * steps as the plain branch of onResumeSearch, but without its ad checks, so another ad is not
     * offered straight away.
     */
    private void restartSearch() {
        if (isDestroyed()) {
            return;
        }
        showSearchLayout();
        requestMatch();
        startMatchSearch();
    }

    /**
     * Progress listener for cacheVideo. For example, 250,000 of 1,000,000 bytes logs 25.0.
     */
    private void onPreloadProgress(long requestLength, long bytesCached, long newBytesCached) {
        double downloadPercentage = bytesCached * 100.0 / requestLength;
        AppUtils.logDebug(logTag + " preLoadVideos", "downloadPercentage: " + downloadPercentage);
    }

    private void startSearchIfAlive() {
        if (isDestroyed()) {
            return;
        }
        startSearchProcedure();
    }

    /**
     * Same body as startSearchIfAlive; it is reached through onSkipSearchUi 300 ms after
     * skipSearch hides the card.
     */
    private void startSearchOnUi() {
        if (isDestroyed()) {
            return;
        }
        startSearchProcedure();
    }

    /**
     * Runs 300 ms after hideUserCard, which is later than its 200 ms slide. By then the slide's
     * end has normally anchored the card below the parent, so making it visible again keeps it
     * off-screen until loadThumbnailAndShow anchors it back into view.
     */
    private void showSearchingLayout() {
        findViewById(2131362177).setVisibility(View.VISIBLE);
        rootView.requestLayout();
    }

    /**
     * Runs once the match-ended toast delay from startSearchProcedure has passed; it closes that
     * toast before the allowance flow check can show its own.
     */
    private void cancelToastAndStartSearch() {
        if (isDestroyed()) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        showMatchAllowanceDialog();
    }

    private void returnFromAdOnUi() {
        runOnUiThread(this::restartSearch);
    }

    /**
     * Runs on the worker thread from preloadVideo. CacheWriter.cache blocks until the resource is
     * written into the application cache, which playUserVideo later reads through
     * CacheDataSourceFactory. Any failure is printed and ignored, and playback then reads the
     * video from the network.
     */
    private void cacheVideo(String remoteVideoUrl) {
        Uri uri = Uri.parse(remoteVideoUrl);
        DataSpec dataSpec = new DataSpec(uri);
        DefaultDataSource dataSource = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent( getApplicationContext(), getString(2131886611))).createDataSource();
        try {
            CacheDataSource cacheDataSource = new CacheDataSource(PandaApplication.getInstance().getCache(), dataSource);
            CacheWriter cacheWriter = new CacheWriter(cacheDataSource, dataSpec, true, null, (requestLength, bytesCached, newBytesCached) -> onPreloadProgress(requestLength, bytesCached, newBytesCached));

            cacheWriter.cache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update callback given to askForMatch. It stores the first argument as coin info and the
     * second as match allowance in CallInfoStore, and persists the coin info through AppConfig.
     * The log line needs both to be non-null, but the stores run either way.
     */
    private void onMatchUpdated(AccessToken accessToken, SessionToken sessionToken) {
        if (accessToken != null && sessionToken != null) {
            AppUtils.logDebug(logTag, "coinInfo askForMatch onUpdate: " + accessToken.toString() + " matchAllowance askForMatch onUpdate: " + sessionToken.toString());
        }
        CallInfoStore.getInstance().setCoinInfo(accessToken);
        CallInfoStore.getInstance().setMatchAllowance(sessionToken);
        AppUtils.logDebug(logTag, "connected askFormatch onUpdate apiMatchAllowance from result:" + new Gson().toJson(sessionToken));
        AppUtils.logDebug(logTag, "connected askFormatch onUpdate matchAllowance from result:" + new Gson().toJson(CallInfoStore.getInstance().getMatchAllowance()));
        AppConfig.saveCoinInfo(accessToken, this);
    }

    /**
     * Callback of the allowance flow started by showMatchAllowanceDialog. A toast is shown only
     * when the result carries a requirement, and the long toast is cancelled early, after 700 ms
     * on the first run or 1000 ms later.
     */
    private void showMatchResultToast(boolean requiredShowed, CoinCheckResponse result) {
        if (isDestroyed()) {
            return;
        }
        if (result != null && result.getRequirement() != null) {
            toast = AppUtils.createToast(this, String.format(getString(2131886503), result.getRequirement()), Toast.LENGTH_LONG, Gravity.CENTER, 0, (int) AppUtils.dpToPx(180.0F, this));

            toast.show();

            new Handler().postDelayed(this::dismissToastOnUi, firstSearchRun ? 700 : 1000);
        }
    }

    private void onSkipSearchUi() {
        runOnUiThread(this::startSearchOnUi);
    }

    private void onSearchToastDone() {
        runOnUiThread(this::cancelToastAndStartSearch);
    }

    private void onSearchUiRefresh() {
        runOnUiThread(this::onResumeSearch);
    }

    /**
     * Accept path for a direction-1 match, called from onClick. The visibility check on 2131361994
     * stops a second press: once the first press has shown that view, any further call returns at
     * once.
     */
    private void acceptMatch(){
        if (findViewById(2131361994).getVisibility() == View.VISIBLE) {
            return;
        }
        Slide slide = new Slide(Gravity.START);
        slide.setDuration(400);
        slide.addTarget(findViewById(2131361994));
        TransitionManager.beginDelayedTransition((ViewGroup) findViewById(2131362629), slide);
        findViewById(2131361993).setVisibility(View.GONE);
        findViewById(2131361994).setVisibility(View.VISIBLE);

        // Both values are in seconds. For example, 12,000 ms since the search started and 4,500 ms
        // since the card appeared send 12.0 and 4.5.
        float elapsedTimeSeconds = (float)(System.currentTimeMillis() - searchStartedAt)/1000;
        float visibleTime = (float) (System.currentTimeMillis() - userVisibleStartTime)/ 1000;
        // Captured before the request so that the reply can tell whether the same round is still
        // current.
        acceptedMatchId = askForMatchId;
        ApiClient.getInstance(this).acceptMatch(foundUser.getId(), elapsedTimeSeconds, visibleTime, askForMatchId, currentMatch.getChannelName(), currentMatch.getDirection(), new ApiClient.ActionCallback() {
            @Override
            public void onFailure(ApiResponse apiResponse) {
                if (isDestroyed()) {
                    return;
                }
                // A failed accept for the current round shows an error and closes the screen. A
                // failure for a round that has since been skipped or replaced is ignored.
                if (acceptedMatchId != null && acceptedMatchId.equals(askForMatchId)) {
                    AppUtils.showToast(SearchActivity.this, 2131886335, 0);
                    finish();
                }
            }

            @Override
            public void onSuccess() {
                if (isDestroyed()) {
                    return;
                }
                // If the server already reported status 2 for this round the call starts now.
                // Otherwise a later onMatch update with status 2 starts it, because matchAccepted
                // is now true.
                if (acceptedMatchId != null && acceptedMatchId.equals(askForMatchId)) {
                    matchAccepted = true;
                    if (currentMatch != null && currentMatch.getStatus() == 2) {
                        startVideoChat();
                    }
                }
            }
        });
        // Runs right after the request is sent, not in its reply, so the decision timeout cannot
        // decline a match the user has already accepted while the reply is pending.
        cancelDecisionTimer();
    }

    /**
     * Registers the round's result listener with ApiClient; finishSearchSession detaches it.
     * onFailure turns server error codes into navigation or flags and closes the screen in most
     * cases. onMatch handles the first report of a found user and then one status update for that
     * user.
     */
    private void requestMatch() {
        ApiClient.getInstance(this).attachMatchCallback(new ApiClient.MatchCallback() {
            private void startSearchProcedureIfAlive() {
                if (isDestroyed()) {
                    return;
                }
                startSearchProcedure();
            }

            private void startSearchProcedureOnUi() {
                runOnUiThread(this::startSearchProcedureIfAlive);
            }

            @Override
            public void onFailure(ApiResponse apiResponse) {
                if (isDestroyed()) {
                    return;
                }

                // Generic failure values, written only when nothing earlier chose a reason or
                // code; some branches below refine endReason.
                if (endReason == null) {
                    endReason = 4;
                }
                if (endCode == 0) {
                    endCode = 3;
                }

                if (apiResponse != null) {
                    // An unauthorized reply clears all stored preferences and returns to login.
                    if (apiResponse.getCode() == ApiResponse.CODE_UNAUTHORIZED) {
                        AppPreferences preferences = AppPreferences.getInstance(SearchActivity.this);
                        preferences.clear();
                        startActivity(new Intent(SearchActivity.this, LoginActivity.class));
                        finish();
                    } else if (apiResponse.getCode() == ApiResponse.CODE_SUBSCRIPTION_REQUIRED) {
                        // The plan is passed on only when the response is a
                        // SubscriptionRequiredResponse; otherwise the factory gets null.
                        SubscriptionRequiredResponse subscriptionRequiredResponse = apiResponse instanceof SubscriptionRequiredResponse ? ((SubscriptionRequiredResponse) apiResponse) : null;

                        Intent subscriptionIntent = SubscriptionIntentFactory.getInstance().createIntent(SearchActivity.this, subscriptionRequiredResponse != null ? subscriptionRequiredResponse.getPlan() : null);
                        subscriptionIntent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, 12);
                        startActivity(subscriptionIntent);
                        finish();
                    } else if (apiResponse.getCode() == ApiResponse.CODE_PAYMENT_ERROR) {
                        // The payment error screen opens only when the response carries a payment
                        // status, but the search closes in both cases.
                        if (apiResponse instanceof PaymentErrorResponse) {
                            PaymentErrorResponse paymentErrorResponse = ((PaymentErrorResponse) apiResponse);
                            if (paymentErrorResponse.getPaymentStatus() != null) {
                                Intent intent = new Intent(SearchActivity.this, SubscriptionPaymentErrorActivity.class);
                                intent.putExtra("payment_status", new Gson().toJson(paymentErrorResponse.getPaymentStatus()));
                                startActivity(intent);
                            }
                        }
                        finish();
                    } else if (apiResponse.getCode() == ApiResponse.CODE_PENDING_PROMO && apiResponse instanceof PendingPromo) {
                        // These branches only set shared AppUtils flags and payloads before
                        // finishing, leaving the next screen to act on them.
                        AppUtils.hasPendingPromo = true;
                        AppUtils.pendingPromo = ((PendingPromo) apiResponse);
                        finish();
                    } else if (apiResponse.getCode() == ApiResponse.CODE_WARNING) {
                        AppUtils.warningReceived = true;
                        if (!AppUtils.isNullOrEmpty(apiResponse.getMessage())) {
                            AppUtils.showToastMessage(SearchActivity.this, apiResponse.getMessage(), 1);
                        }
                        finish();
                    } else if (apiResponse.getCode() == ApiResponse.CODE_PENALTY && apiResponse instanceof PenaltyInfo) {
                        AppUtils.hasPenalty = true;
                        AppUtils.penaltyInfo = ((PenaltyInfo) apiResponse);
                        finish();
                    } else if (apiResponse.getCode() == ApiResponse.CODE_NOT_ENOUGH_COINS) {
                        // Replaces the generic 4 written above, but keeps any more specific reason
                        // chosen earlier. For example, an earlier exit's 2 stays 2.
                        if (endReason == null || endReason.intValue() == 4) {
                            endReason = 5;
                        }

                        int subscriptionType = SubscriptionIntentFactory.getInstance().getMonetizationType(SearchActivity.this);
                        // Coin data is saved only for monetization type 2; for other types the
                        // screen just closes.
                        if (subscriptionType == 2) {
                            ApiSuccessResponse apiSuccessResponse = ((ApiSuccessResponse) apiResponse);
                            UserSession.getInstance().setCoinInfo(apiSuccessResponse.getCoinInfo());
                            AppConfig.saveCoinInfo(apiSuccessResponse.getCoinInfo(), SearchActivity.this);
                            if (apiSuccessResponse.getCoinOffers() != null) {
                                UserSession.getInstance().setCoinOffers(apiSuccessResponse.getCoinOffers());
                            }
                            AppUtils.coinsRequired = true;
                            AppUtils.coinPurchaseInfo = apiSuccessResponse.getPurchaseInfo();
                        }

                        finish();
                    } else if (apiResponse.getCode() == ApiResponse.CODE_BUY_MATCH) {
                        if (endReason == null || endReason.intValue() == 4) {
                            endReason = 11;
                        }

                        int subscriptionType = SubscriptionIntentFactory.getInstance().getMonetizationType(SearchActivity.this);
                        // The purchase screen opens only for monetization type 1, while the search
                        // closes for every type.
                        if (subscriptionType == 1) {
                            MatchPurchaseResult result = ((MatchPurchaseResult) apiResponse);
                            UserSession.getInstance().setMatchInfo(result.getMatchInfo());
                            if (result.getMatchOffers() != null) {
                                UserSession.getInstance().setMatchOffers(result.getMatchOffers());
                            }

                            Intent intent = new Intent(SearchActivity.this, PurchaseMatchActivity.class);
                            intent.putExtra("pageFrom", 4);
                            startActivity(intent);
                        }

                        finish();
                    } else if (apiResponse.getCode() == ApiResponse.CODE_SHOW_DIALOG) {
                        // This code, and an unmatched code with an empty message, leave the
                        // activity open with the round stopped.
                        AppUtils.showMessageDialog(SearchActivity.this, apiResponse.getMessage(), true);
                    } else if (apiResponse.getCode() == ApiResponse.CODE_CLOSE_SEARCH) {
                        AppUtils.searchClosedByServer = true;
                        finish();
                    } else if (apiResponse.getCode() == ApiResponse.CODE_FLOW_REQUIRED) {
                        FlowDialogManager fManager = FlowDialogManager.getInstance();
                        fManager.setFlowRequired(true);
                        // startFlow runs only when isFlowRequired reports false for this activity,
                        // right after setFlowRequired(true).
                        if (!fManager.isFlowRequired(SearchActivity.this)) {
                            fManager.startFlow(SearchActivity.this);
                        }

                        if (apiResponse.getMessage() != null && !apiResponse.getMessage().isEmpty()) {
                            AppUtils.showToastMessage(SearchActivity.this, apiResponse.getMessage(), 1);
                        }

                        finish();
                    } else if (apiResponse.getMessage() != null && !apiResponse.getMessage().isEmpty()) {
                        AppUtils.showToastMessage(SearchActivity.this, apiResponse.getMessage(), 1);
                        finish();
                    }
                } else {
                    // A failure with no response object closes the screen without a message.
                    finish();
                }
            }

            @Override
            public void onMatch(UserProfile userInfo, AskForMatch askForMatch) {
                if (isDestroyed()) {
                    return;
                }

                AppUtils.logDebug(logTag, "attachMatchCallback:"
                        + "\n" + userInfo.toString()
                        + "\n" + askForMatch.toString());

                // Any match report pauses the preview video, and currentMatch is replaced before
                // the branch, so the status checks below read the newest update.
                pausePreview();
                currentMatch = askForMatch;
                // First report of the round: it records the found user, tells the server and
                // session tracker, warms the caches and starts the heartbeat watch. The visible
                // reveal happens later, when the thumbnail timer sees foundUser set.
                if (foundUser == null) {
                    ApiClient.getInstance(SearchActivity.this).reportMatchFound(userInfo.getId(), searchStartedAt, askForMatchId, askForMatch.getChannelName());
                    // Direction 0 is tracked as call state 1 and every other direction as 5.
                    SessionManager.getInstance().trackCallState(SearchActivity.this, askForMatch.getDirection() == 0 ? 1 : 5, null, null, null);
                    foundUser = userInfo;
                    if (foundUser.getVideos() != null && foundUser.getVideos().size() > 0) {
                        preloadVideo(foundUser.getVideos().get(0).videoUrl);
                    }
                    // Loads the photo into Glide's cache without a target view, so the later
                    // thumbnail load can be served from cache.
                    Glide.with(SearchActivity.this)
                            .load(foundUser.getPhotoUrl())
                            .d0(false)
                            .diskCacheStrategy(DiskCacheStrategy.c)
                            .F0();
                    // Sets the heartbeat now, so the kill timer's first check counts from the
                    // moment the user was found rather than from an older heartbeat.
                    SessionManager.getInstance().setLastHeartbeat(new Date());
                    startHeartbeatTimer();
                } else {
                    if (matchResultHandled) {
                        return;
                    }
                    matchResultHandled = true;
                    // The update is acted on only after the card reveal has finished. A cancelled
                    // match is left with end code 14, and a new search starts 300 ms later, after
                    // hideUserCard's 200 ms slide.
                    if ((askForMatch.getStatus() == 3 || currentMatch.isCancelled()) && videoStarted) {
                        ApiClient.getInstance(SearchActivity.this).leaveMatch(foundUser.getId(), (float) (System.currentTimeMillis() - searchStartedAt) / 1000, 0.0, askForMatchId, currentMatch.getChannelName(), 14, null, false);
                        AppUtils.matchEnded = true;
                        hideUserCard();
                        new Handler().postDelayed(this::startSearchProcedureOnUi, 300);
                    }
                    // Status 2 starts the call at once for direction 0; for other directions it
                    // starts only after the user has accepted.
                    if (askForMatch.getStatus() == 2 && videoStarted) {
                        if (askForMatch.getDirection() == 0) {
                            startVideoChat();
                        } else {
                            if (matchAccepted) {
                                startVideoChat();
                            }
                        }
                    }
                }
            }
        }, true);
    }

    /**
     * Sends the leave reports once per activity. It returns early while an ad result is awaited,
     * so the pause and stop caused by the ad screen do not end the search.
     */
    private void leaveMatchOnStop() {
        if (waitingForAdResult || leaveHandled) {
            return;
        }

        AppUtils.logDebug(logTag, "onStop and leaveAskForMatchAndMatch called");

        leaveHandled = true;

        PandaApplication application = PandaApplication.getInstance();

        // A stop while the app is in the background turns an unset or 0 reason into 3. Other
        // reasons, such as an exit's 2, are kept.
        if (application != null && !application.isInForeground) {
            if (endReason == null || endReason == 0) {
                endReason = 3;
            }
        }

        if (!callStarted) {
            if (endReason == null) {
                endReason = 0;
            }

            // reportSearchEnd sends endReason with the round's askForMatchId, so the defaults
            // above must be settled before it.
            reportSearchEnd();

            if (foundUser != null && currentMatch != null) {
                // The background rule applies only while no code was chosen, so 20 from the
                // decision timeout or 2 from exit survive.
                if (application != null && !application.isInForeground && analyticsEndCode == null) {
                    analyticsEndCode = 3;
                }
                if (analyticsEndCode == null) {
                    analyticsEndCode = 0;
                }

                ApiClient.getInstance(SearchActivity.this).leaveMatch(foundUser.getId(), (float) (System.currentTimeMillis() - searchStartedAt) / 1000, 0.0, askForMatchId, currentMatch.getChannelName(), analyticsEndCode, null, false);
                // Clearing both fields stops later paths that check foundUser from reporting the
                // same match again.
                foundUser = null;
                currentMatch = null;
            }
        }
    }

    /**
     * Returns a BitmapDrawable with its own copy of the bitmap, same config and mutability, for
     * use as a Glide placeholder. Any other drawable type, or null, gives null, and Glide then
     * uses no placeholder.
     */
    private Drawable copyDrawable(Drawable drawable) {

        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        }

        if (bitmap != null) {
            Bitmap mutableBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
           return new BitmapDrawable(getResources(), mutableBitmap);
        }
        return null;
    }

    private void pausePreview() {
        if (previewPlayer != null) {
            previewPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Decline path for a direction-1 match, reached from the skip button and the decision timeout.
     * With no found user nothing is reported. skipOnly true sends the reports but leaves the UI
     * alone, because the caller is about to close the screen.
     */
    private void skipCurrentMatch(boolean skipOnly) {

        if (foundUser != null) {
            float elapsedTimeSeconds = (float) (System.currentTimeMillis() - searchStartedAt) / 1000;
            float visibleTime = (float) (System.currentTimeMillis() - userVisibleStartTime) / 1000;
            // Clearing this makes any pending accept reply for the declined match do nothing.
            acceptedMatchId = null;
            // The leave report uses end code 20 and zero as its second time value; the decline
            // report carries the visible time.
            ApiClient.getInstance(this).leaveMatch(foundUser.getId(), elapsedTimeSeconds, 0.0, askForMatchId, currentMatch.getChannelName(), 20, null, false);
            ApiClient.getInstance(this).declineMatch(foundUser.getId(), elapsedTimeSeconds, visibleTime, askForMatchId, currentMatch.getChannelName(), currentMatch.getDirection(), null);
        }
        if (!isDestroyed() && !skipOnly) {

            cancelDecisionTimer();
            hideUserCard();
            // The new search begins 300 ms later, after hideUserCard's 200 ms slide has finished.
            new Handler().postDelayed(this::startSearchAfterDelay, 300);
        }
    }

    /**
     * Runs cacheVideo on a separate thread because CacheWriter blocks. shutdown lets the submitted
     * task finish and then lets the pool's threads end.
     */
    private void preloadVideo(String remoteVideoUrl) {
        ExecutorService executorService = Executors.newFixedThreadPool(2);
        executorService.execute(() -> cacheVideo(remoteVideoUrl));
        executorService.shutdown();
    }

    /**
     * Ends the search session once: it releases both players, sends the end report unless a call
     * started, detaches the match listener and stops every timer. Exit, back and the decision
     * timeout call it before an interstitial. onPause and onDestroy call it too.
     */
    private void finishSearchSession() {
        if (searchProcedureEnded) {
            return;
        }

        searchProcedureEnded = true;

        releasePreview();
        releaseUserVideo();

        if (!callStarted) {
            if (endCode == 0) {
                // Without an earlier code from exit, back or a match failure, the end code is 2.
                endCode = 2;
            }
            ApiClient.getInstance(SearchActivity.this).endSearch(searchStartedAt, endCode);

            if (endReason == null) {
                endReason = 0;
            }

            try {
                // Whole seconds, by long division. For example, 9,999 ms gives 9 and is not
                // logged, while 25,300 ms logs 25 under event 18.
                Long searchTime = (System.currentTimeMillis() - searchStartTime) / 1000;
                if (searchTime >= 10) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("time", searchTime);
                    Analytics.getInstance().logEvent(18, params);
                }
            } catch (Exception e) {
            }

            AppUtils.setSearchState(0);
            SessionManager.getInstance().endSession(this);
        }

        // Detaching ends onMatch and onFailure for this activity, so no late server callback
        // restarts a finished search.
        ApiClient.getInstance(this).detachMatchCallback();

        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        if (searchTextTimer != null) {
            searchTextTimer.cancel();
            searchTextTimer = null;
        }
        if (skipButtonTimer != null) {
            skipButtonTimer.cancel();
            skipButtonTimer = null;
        }
        cancelKillTimer();
        cancelDecisionTimer();
    }

    /**
     * Hands the match to VideoChatActivity and closes this screen. Setting callStarted first makes
     * the finishSearchSession and leaveMatchOnStop triggered by finish skip the abandon reports.
     * Structured values are passed as Gson JSON strings built from their declared types, and the
     * call monitoring extra is left out when it is null.
     */
    private void startVideoChat() {
        if (isDestroyed()) {
            return;
        }

        callStarted = true;

        Intent intent = new Intent(this, VideoChatActivity.class);
        intent.putExtra("foundUserJson", new Gson().toJson(foundUser, new TypeToken<UserProfile>() {
        }.getType()));
        intent.putExtra("foundChannelName", currentMatch.getChannelName());
        intent.putExtra("minReviewSeconds", currentMatch.getMinReviewSeconds());
        intent.putExtra("haremMatchJson", new Gson().toJson(currentMatch.getHaremMatch(), new TypeToken<HaremMatch>() {
        }.getType()));
        intent.putExtra("askForMatchId", askForMatchId);
        intent.putExtra("callType", currentMatch.getCallType());
        intent.putExtra("callTypeSpecific", new Gson().toJson(currentMatch.getCallTypeSpecific(), new TypeToken<CallTypeSettings>() {
        }.getType()));
        intent.putExtra("callInfoText", currentMatch.getCallInfoText());
        intent.putExtra("callCameraOpenInfoText", currentMatch.getCallCameraOpenInfoText());
        intent.putExtra("suitableForTranslation", currentMatch.isSuitableForTranslation());
        intent.putExtra("chatAvailable", currentMatch.isChatAvailable());
        intent.putExtra("callWarningText", currentMatch.getCallWarningText());
        intent.putExtra("shouldShowTooltipVoiceOnReportButton", currentMatch.shouldShowTooltipVoiceOnReportButton());
        intent.putExtra("shouldShowTooltipVideoOnReportButton", currentMatch.shouldShowTooltipVideoOnReportButton());
        intent.putExtra("shouldIncludeFrameForPublicReport", currentMatch.shouldIncludeFrameForPublicReport());
        intent.putExtra("callChatWarningText", currentMatch.getCallChatWarningText());
        if (currentMatch.getCallMonitoring() != null) {
            intent.putExtra("callMonitoring", new Gson().toJson(currentMatch.getCallMonitoring(), new TypeToken<CallMonitoring>() {
            }.getType()));
        }
        intent.putExtra("blurSettings", new Gson().toJson(currentMatch.getBlurSettings(), new TypeToken<BlurSettings>() {
        }.getType()));
        intent.putExtra("agora_id", currentMatch.getAgoraId());
        intent.putExtra("initialScreenType", currentMatch.getInitialScreenType());
        intent.putExtra("isComingFromLegacySearch", false);
        intent.putExtra("safetyStatus", currentMatch.getSafetyStatus());
        intent.putExtra("showCallSafetyDialog", currentMatch.shouldShowCallSafetyDialog());
        intent.putExtra("showCoinInfo", currentMatch.shouldShowCoinInfo());
        startActivity(intent);
        finish();
    }

    private void releasePreview() {
        if (previewPlayer != null) {
            previewPlayer.stop();
            previewPlayer.release();
            previewPlayer = null;
        }
    }

    /**
     * Slides the user card down and resets it to its searching layout. videoStarted becomes false
     * at once, so onMatch ignores status updates from now until the next reveal.
     */
    private void hideUserCard() {
        videoStarted = false;
        Slide slideDown = new Slide(Gravity.BOTTOM);
        slideDown.setInterpolator(new LinearInterpolator());
        slideDown.setDuration(200);
        slideDown.addTarget(2131362177);
        slideDown.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionCancel(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                if (isDestroyed()) {
                    return;
                }
                // At the slide's end the card is anchored below the parent's bottom, so it stays
                // off-screen when showSearchingLayout makes it visible again.
                ConstraintSet applyConstraintSet = new ConstraintSet();
                applyConstraintSet.clone(rootView);
                applyConstraintSet.connect(2131362177, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                applyConstraintSet.applyTo(rootView);

                // Resets the anchors inside the card that showUserInfoCard changed, and shows the
                // thumbnail image again in place of the video.
                applyConstraintSet = new ConstraintSet();
                applyConstraintSet.clone(constraintLayoutUserCard);
                applyConstraintSet.clear(2131362629, ConstraintSet.BOTTOM);
                applyConstraintSet.connect(2131362629, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                applyConstraintSet.clear(2131362718, ConstraintSet.BOTTOM);
                applyConstraintSet.connect(2131362718, ConstraintSet.BOTTOM, 2131362373, ConstraintSet.BOTTOM, 0);
                applyConstraintSet.applyTo(constraintLayoutUserCard);
                imageViewUserPhotoThumbnail.setVisibility(View.VISIBLE);
                findViewById(2131362718).setVisibility(View.VISIBLE);
                buttonSkip.setVisibility(View.VISIBLE);
                // The skip timer is cancelled so that it cannot slide the button in on the next
                // card; the user video is stopped but kept for reuse.
                if (skipButtonTimer != null) {
                    skipButtonTimer.cancel();
                }
                skipButtonTimer = null;
                stopUserVideo();
            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionStart(@NonNull Transition transition) {
            }
        });

        TransitionManager.beginDelayedTransition(rootView, slideDown);
        findViewById(2131362177).setVisibility(View.GONE);

        // Makes the card visible again 300 ms later, after the 200 ms slide has anchored it
        // off-screen.
        new Handler().postDelayed(this::resetCardOnUi, 300);
    }

    private void releaseUserVideo() {
        if (userVideoPlayer != null) {
            userVideoPlayer.stop();
            userVideoPlayer.release();
            userVideoPlayer = null;
        }
    }

    /**
     * The coin counter applies only to monetization type 2 and appears only when a coin count is
     * known. It is never hidden again here.
     */
    private void updateCoinsDisplay() {
        if(SubscriptionIntentFactory.getInstance().getMonetizationType(this) != 2) return;
        if (UserSession.getInstance().getCoinInfo() != null  && UserSession.getInstance().getCoinInfo().getCoins() != null) {
            linearLayoutCoins.setVisibility(View.VISIBLE);
            textViewCoins.setText(String.valueOf(UserSession.getInstance().getCoinInfo().getCoins()));
        }
    }

    /**
     * Starts a one-second repeating watch that drops the found user when the last heartbeat is too
     * old. The check runs on the Timer thread, and the UI work is posted with runOnUiThread.
     */
    private void startHeartbeatTimer() {
        killTimerRunning = true;
        videoKillTimer = new Timer();
        videoKillTimer.scheduleAtFixedRate(new TimerTask() {
            private void startSearchProcedureIfAlive() {
                if (isDestroyed()) {
                    return;
                }
                startSearchProcedure();
            }

            private void startSearchProcedureOnUi() {
                runOnUiThread(this::startSearchProcedureIfAlive);
            }

            private void onKillTimerDone() {
                AppUtils.logDebug(logTag, "killVideoTimer done");
                hideUserCard();
                new Handler().postDelayed(this::startSearchProcedureOnUi, 300);
            }

            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                // Drop the match when no heartbeat arrived within the allowed delay
                Date timeOutDate = new Date(SessionManager.getInstance().getLastHeartbeat().getTime() + heartbeatValidDelay * 1000);
                // The deadline is the last heartbeat plus heartbeatValidDelay seconds. With a
                // delay of 15, a heartbeat at time t gives the deadline t + 15,000 ms, and the
                // first tick after that ends the match.
                if (new Date().after(timeOutDate)) {
                    if (foundUser != null && currentMatch != null) {
                        // The leave report uses end code 6. matchEnded then makes the next
                        // startSearchProcedure show the match-ended toast.
                        ApiClient.getInstance(SearchActivity.this).leaveMatch(foundUser.getId(), (float) (System.currentTimeMillis() - searchStartedAt) / 1000, 0.0, askForMatchId, currentMatch.getChannelName(), 6, null, false);
                    }
                    if (videoKillTimer != null) {
                        videoKillTimer.cancel();
                    }
                    AppUtils.matchEnded = true;
                    runOnUiThread(this::onKillTimerDone);
                }
            }
        }, 0, 1000);
    }

    /**
     * All three buttons go to onClick, which tells them apart by reference.
     */
    private void setClickListeners() {
        buttonExit.setOnClickListener(this);
        buttonSkip.setOnClickListener(this);
        buttonAccept.setOnClickListener(this);
    }

    /**
     * Starts a new round. It clears the previous round's timers and match state, gives the round a
     * new id, starts the search text and thumbnail timers and sends askForMatch. requestMatch must
     * have attached the listener before this runs, and both callers call it first.
     */
    private void startMatchSearch() {
        cancelKillTimer();
        cancelDecisionTimer();
        searchStartTime = System.currentTimeMillis();
        askForMatchId = UUID.randomUUID().toString();
        resumePreview();
        callStarted = false;
        matchResultHandled = false;
        matchAccepted = false;
        foundUser = null;
        currentMatch = null;

        AppConfig appConfig = AppUtils.getAppConfig(this);
        if (appConfig != null) {
            searchTexts = appConfig.getSearchTexts();
        } else {
            // Without app config no search texts can be shown, so the screen reports an error and
            // closes before any timer or server call starts.
            AppUtils.showToast(this, 2131886335, 0);
            this.finish();
            return;
        }

        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }

        // Despite its field name, this timer changes the search text to a random entry every 6
        // seconds, starting at once.
        heartbeatTimer = new Timer();
        heartbeatTimer.scheduleAtFixedRate(new TimerTask() {
            private void updateSearchText() {
                if (searchTexts != null && textViewSearchTexts != null) {
                    textViewSearchTexts.setText(searchTexts.get(new Random().nextInt(searchTexts.size())));
                }
            }

            @Override
            public void run() {
                runOnUiThread(this::updateSearchText);
            }
        }, 0, 6000);

        // Runs every 2 s after a 2 s delay. While no user is found it reloads the user's own
        // photo. Once foundUser is set it cancels itself and starts the reveal of the found user.
        searchTextTimer = new Timer();
        searchTextTimer.scheduleAtFixedRate(new TimerTask() {
            private void updateThumbnail() {

                if (isDestroyed()) {
                    return;
                }

                if (foundUser != null) {
                    if (searchTextTimer != null) {
                        searchTextTimer.cancel();
                    }
                    String remoteImageUrl = foundUser.getPhotoUrl();
                    String videoUrl = null;
                    // When the user has a video, its preview image replaces the profile photo, and
                    // the video is prepared without playing so that it can buffer during the
                    // reveal.
                    if (foundUser.getVideos() != null && foundUser.getVideos().size() > 0) {
                        remoteImageUrl = foundUser.getVideos().get(0).imageUrl;
                        videoUrl = foundUser.getVideos().get(0).videoUrl;
                        playUserVideo(videoUrl, false);
                    }

                    final String finalVideoUrl = videoUrl;
                    Glide.with(SearchActivity.this)
                            .asBitmap()
                            .load(remoteImageUrl)
                            .h()
                            .thumbnail(Glide.with(SearchActivity.this)
                                    .asBitmap()
                                    .h()
                                    .load(thumbnailUrl))
                            .w0(new RequestListener<Bitmap>() {

                                private void loadThumbnail(String videoUrl) {
                                    loadThumbnailAndShow(videoUrl);
                                }

                                private void loadThumbnailOnUi(String videoUrl) {
                                    runOnUiThread(() -> loadThumbnail(videoUrl));
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    // A failed image still reveals the card at once, using
                                    // whatever the view already shows.
                                    if (!isDestroyed()) {
                                        loadThumbnailAndShow(finalVideoUrl);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                    if (!isDestroyed()) {
                                        // The reveal waits 500 ms after the image appears, or 2000
                                        // ms when a video is being buffered. Returning the
                                        // crossfade result lets the crossfade set the bitmap
                                        // itself.
                                        new Handler().postDelayed(() -> loadThumbnailOnUi(finalVideoUrl), finalVideoUrl == null ? 500 : 2000);
                                        return new DrawableCrossFadeFactory.Builder().build().build(dataSource, false).transition(new BitmapDrawable(getResources(), resource), (com.bumptech.glide.request.transition.Transition.ViewAdapter) target);
                                    } else {
                                        return false;
                                    }
                                }
                            }).into(imageViewUserPhotoThumbnail);

                    // Cleared so that the next round's first own-photo load uses the
                    // copied-drawable placeholder instead of this round's URL.
                    thumbnailUrl = null;
                } else {
                    String remoteImageUrl = AppUtils.getUserPhotoUrl(SearchActivity.this);
                    if (remoteImageUrl != null && imageViewUserPhotoThumbnail != null) {

                        // The first load of a round uses a copy of the current drawable as its
                        // placeholder, so the image does not go blank while loading. Later loads
                        // use the previous URL as a thumbnail request.
                        if (thumbnailUrl == null) {
                            Drawable thumbnailCopy = copyDrawable(imageViewUserPhotoThumbnail.getDrawable());
                            Glide.with(SearchActivity.this)
                                    .asBitmap()
                                    .load(remoteImageUrl)
                                    .h()
                                    .V(thumbnailCopy)
                                    .w0(new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                            if (!isDestroyed()) {
                                                return new DrawableCrossFadeFactory.Builder().build().build(dataSource, false).transition(new BitmapDrawable(getResources(), resource), (com.bumptech.glide.request.transition.Transition.ViewAdapter) target);
                                            } else {
                                                return false;
                                            }
                                        }
                                    }).into(imageViewUserPhotoThumbnail);
                        } else {
                            Glide.with(SearchActivity.this)
                                    .asBitmap()
                                    .load(remoteImageUrl)
                                    .h()
                                    .thumbnail(Glide.with(SearchActivity.this)
                                            .asBitmap()
                                            .h()
                                            .load(thumbnailUrl))
                                    .w0(new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                            if (!isDestroyed()) {
                                                return new DrawableCrossFadeFactory.Builder().build().build(dataSource, false).transition(new BitmapDrawable(getResources(), resource), (com.bumptech.glide.request.transition.Transition.ViewAdapter) target);
                                            } else {
                                                return false;
                                            }
                                        }
                                    }).into(imageViewUserPhotoThumbnail);

                        }
                        // Only set when a URL and view exist, so a missing photo URL keeps the
                        // next load on the placeholder path.
                        thumbnailUrl = remoteImageUrl;
                    }
                }
            }

            @Override
            public void run() {
                runOnUiThread(this::updateThumbnail);
            }
        }, 2000, 2000);

        // Call state 0 marks the searching phase for the session tracker. searchStartedAt is set
        // just before the request so that elapsed times count from askForMatch.
        SessionManager.getInstance().trackCallState(this, 0, null, null, null);
        searchStartedAt = System.currentTimeMillis();

        ApiClient.getInstance(this).askForMatch(askForMatchId, this::onMatchUpdated);
    }

    /**
     * Prepares a looping preview video from a raw resource, paused until resumePreview runs. If
     * opening or preparing fails the error is printed and previewPlayer stays created but
     * unprepared.
     */
    private void initPreviewPlayer() {
        previewPlayer = new SimpleExoPlayer.Builder(this).build();
        previewPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        previewPlayer.setPlayWhenReady(false);
        RawResourceDataSource rawDataSource = new RawResourceDataSource(this);
        DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(2131820544));
        try {
            rawDataSource.open(dataSpec);
            // The factory always returns the one data source already opened above instead of
            // creating new ones.
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return rawDataSource;
                }
            };
            ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(factory).createMediaSource(rawDataSource.getUri());
            previewPlayer.prepare(videoSource);
        } catch (RawResourceDataSource.RawResourceDataSourceException | Resources.NotFoundException | VerifyError e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends leaveAskForMatch with the current endReason. Until the first startMatchSearch sets an
     * id, nothing is sent.
     */
    private void reportSearchEnd() {
        if (askForMatchId != null) {
            ApiClient.getInstance(this).leaveAskForMatch(searchStartedAt, askForMatchId, endReason);
        }
    }

    /**
     * Reads the three timing values from the app config's search map; a missing or zero entry
     * keeps the default. For example, {skipEnable: 0, decisionTimeOut: 20} gives 5, 20 and 15.
     */
    private void loadSearchConfig() {
        AppConfig ac = AppUtils.getAppConfig(this);
        if (ac != null && ac.getSearchConfig() != null) {
            Map<String, Integer> m = ac.getSearchConfig();
            Integer val = m.get("skipEnable");
            skipEnableSeconds = val == null || val == 0 ? 5 : val;

            val = m.get("decisionTimeOut");
            decisionTimeOut = val == null || val == 0 ? 15 : val;

            val = m.get("heartbeatValidDelay");
            heartbeatValidDelay = val == null || val == 0 ? 15 : val;
        }
    }

    /**
     * Fills the card from foundUser. A zero age hides the age view. The favourite count uses
     * locale grouping, so 1234567 shows as 1,234,567 in an English locale. A count of 0 or less
     * hides its row.
     */
    private void bindUserInfo() {
        if (foundUser != null) {
            textViewUserName.setText(foundUser.getName());
            if (foundUser.getAge() != 0) {
                textViewUserAge.setText(String.format(getString(2131886907), foundUser.getAge()));
                textViewUserAge.setVisibility(View.VISIBLE);
            } else {
                textViewUserAge.setVisibility(View.GONE);
            }
            verifiedImageView.setVisibility(foundUser.isVerified() ? View.VISIBLE : View.GONE);
            if (foundUser.getFavCount() > 0) {
                String favCountString = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault())).format(foundUser.getFavCount());
                textViewUserFavCount.setText(favCountString);
                linearLayoutFavCount.setVisibility(View.VISIBLE);
            } else {
                linearLayoutFavCount.setVisibility(View.GONE);
            }
        }
    }

    private void startSearchAfterDelay() {
        runOnUiThread(this::startSearchIfAlive);
    }

    private AdMostInterstitial interstitialAd;
    private boolean interstitialWasShown;

    /**
     * Creates a new interstitial only when there is none, or the current one is not loaded or has
     * been destroyed, so a ready ad is kept across rounds. Creation errors go to Crashlytics, and
     * a failure while reporting them is ignored.
     */
    private void loadInterstitialAd() {
        if (interstitialAd == null || !interstitialAd.isLoaded() || interstitialAd.isDestroyed()) {
            try {
                interstitialAd = new AdMostInterstitial(this, "YOUR_ADMOST_INTERSTITIAL_ZONE_ID", new AdMostAdListener() {
                    @Override
                    public void onClicked(String s) {
                        AppUtils.logDebug(SearchActivity.this.logTag, "Interstitial ad clicked!");
                    }

                    @Override
                    public void onComplete(String s) {
                        AppUtils.logDebug(SearchActivity.this.logTag, "Interstitial ad complete.");
                    }

                    @Override
                    public void onDismiss(String s) {
                        AppUtils.logDebug(SearchActivity.this.logTag, "Interstitial ad dismissed.");
                    }

                    @Override
                    public void onFail(int error) {
                        String errorDesc = "";

                        // These names only make the log readable; every failure is otherwise
                        // ignored, so interstitialReady stays false and showInterstitialThen goes
                        // straight to its callback.
                        switch (error) {
                            case 300:
                                errorDesc = "AD_ERROR_FREQ_CAP";
                                break;
                            case 400:
                                errorDesc = "AD_ERROR_NO_FILL";
                                break;
                            case 401:
                                errorDesc = "AD_ERROR_WATERFALL_EMPTY";
                                break;
                            case 500:
                                errorDesc = "AD_ERROR_CONNECTION";
                                break;
                        }

                        AppUtils.logDebug(SearchActivity.this.logTag, "Interstitial ad failed to load: " + error + " " + errorDesc);
                    }

                    @Override
                    public void onReady(String s, int i) {
                        // showInterstitialThen needs this flag as well as isLoaded before it shows
                        // the ad.
                        interstitialReady = true;
                        AppUtils.logDebug(SearchActivity.this.logTag, "Interstitial ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onShown(String s) {
                        interstitialLoading = false;
                        // onResume checks this flag to know that the pause came from the ad, and
                        // then runs the stored callback.
                        interstitialWasShown = true;
                        AppUtils.logDebug(SearchActivity.this.logTag, "Interstitial ad displayed.");
                    }

                    @Override
                    public void onStatusChanged(int i) {

                    }
                });
                // Cleared for the new instance before loading starts, so readiness left over from
                // a previous ad cannot be used.
                interstitialReady = false;
                interstitialAd.refreshAd(false);
            } catch (Exception e) {
                try {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Opens the rewarded ad screen when the ad action asks for it and reports whether it did.
     * Actions 2 and 4 always open it. Action 3 opens it only when the rewarded ad config exists
     * and its disabledUntil is absent or not later than now. Any other action returns false.
     */
    private boolean showRewardedAdIfNeeded() {
        int adAction = AppUtils.getAdAction(this);
        AppUtils.logDebug(logTag, "action = " + adAction);

        if (adAction == 4 || adAction == 3 || adAction == 2) {
            Intent rewardedIntent = null;
            if (adAction == 3 || adAction == 2) {
                if (adAction == 3) {
                    AppConfig appConfig = AppUtils.getAppConfig(this);

                    if (appConfig != null && appConfig.getAdConfig() != null && appConfig.getAdConfig().rewardedAd != null) {
                        AdConfigItem config = appConfig.getAdConfig().rewardedAd;
                        if (config.disabledUntil == null || !new Date(config.disabledUntil).after(new Date())) {
                            rewardedIntent = new Intent(SearchActivity.this, ShowRewardedAdActivity.class);
                            rewardedIntent.putExtra("fromPage", 3);
                        }
                    }
                } else {
                    rewardedIntent = new Intent(SearchActivity.this, ShowRewardedAdActivity.class);
                    rewardedIntent.putExtra("fromPage", 3);
                }
            }

            if (adAction == 4) {
                rewardedIntent = new Intent(SearchActivity.this, ShowRewardedAdActivity.class);
                rewardedIntent.putExtra("fromPage", 3);
            }

            if (rewardedIntent != null) {
                // This flag keeps onPause from finishing and leaveMatchOnStop from reporting while
                // the ad screen covers this one; onResume clears it.
                waitingForAdResult = true;
                startActivityForResult(rewardedIntent, 1531);
                return true;
            }
        }
        return false;
    }

    private void resetCardOnUi() {
        runOnUiThread(this::showSearchingLayout);
    }

    /**
     * True when an interstitial config exists and the ad action for adCount is 1. The caller picks
     * the count: the current matchCount when deciding to show, or one more when preloading.
     */
    private boolean canShowInterstitial(int adCount) {
        AppConfig appConfig = AppUtils.getAppConfig(SearchActivity.this);
        return appConfig != null && appConfig.getInterstitialConfig() != null && AppUtils.getInterstitialAction(this, adCount) == 1;
    }

    /**
     * Reveals the found user's details on the card. A direction-1 match gets the accept button and
     * a decision timer. Any other direction gets the other action view and a skip button that
     * appears after skipEnableSeconds. The ChangeBounds listener decides the match's next step
     * once the animation ends.
     */
    private void showUserInfoCard() {
        if (currentMatch != null && currentMatch.getDirection() == 1) {
            findViewById(2131361993).setVisibility(View.VISIBLE);
            findViewById(2131361994).setVisibility(View.GONE);
        } else {
            findViewById(2131361993).setVisibility(View.GONE);
            findViewById(2131361994).setVisibility(View.VISIBLE);
            buttonSkip.setVisibility(View.GONE);
            // With the default of 5 this is CountDownTimer(5000, 1000). Only onFinish acts,
            // sliding the button in, and hideUserCard cancels it if the card leaves first.
            skipButtonTimer = new CountDownTimer(skipEnableSeconds * 1000, 1000) {
                private void showSkipButton() {
                    if (isDestroyed()) {
                        return;
                    }
                    Slide slideRight = new Slide(Gravity.START);
                    slideRight.setDuration(300);
                    slideRight.addTarget(buttonSkip);
                    TransitionManager.beginDelayedTransition((ViewGroup) findViewById(2131362629), slideRight);
                    buttonSkip.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    runOnUiThread(this::showSkipButton);
                }

                @Override
                public void onTick(long millisUntilFinished) {

                }
            };
            skipButtonTimer.start();
        }

        // The new anchors move parts of the card into their revealed positions, and the
        // TransitionManager call below animates the change.
        ConstraintSet applyConstraintSet = new ConstraintSet();
        applyConstraintSet.clone(constraintLayoutUserCard);
        applyConstraintSet.clear(2131362629, ConstraintSet.TOP);
        applyConstraintSet.connect(2131362629, ConstraintSet.BOTTOM, 2131362374, ConstraintSet.BOTTOM, 0);
        applyConstraintSet.clear(2131362718, ConstraintSet.BOTTOM);
        applyConstraintSet.connect(2131362718, ConstraintSet.BOTTOM, 2131362371, ConstraintSet.BOTTOM, 0);
        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setInterpolator(new LinearInterpolator());
        changeBounds.setDuration(300);
        changeBounds.setStartDelay(150);
        changeBounds.addTarget(2131362629);
        changeBounds.addListener(new Transition.TransitionListener() {
            private void startSearchFromTransition() {
                if (isDestroyed()) {
                    return;
                }
                startSearchProcedure();
            }

            private void startSearchAfterTransition() {
                if (isDestroyed()) {
                    return;
                }
                startSearchProcedure();
            }

            private void startSearchFromTransitionOnUi() {
                runOnUiThread(this::startSearchFromTransition);
            }

            private void startSearchAfterTransitionOnUi() {
                runOnUiThread(this::startSearchAfterTransition);
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                // From here on onMatch acts on status updates. Any update that arrived during the
                // animation is read from currentMatch below.
                videoStarted = true;
                transition.removeListener(this);
                if (currentMatch != null && currentMatch.getDirection() == 1) {
                    // The match was cancelled during the animation, so it is left with end code 14
                    // and a new search starts after the card hides.
                    if (currentMatch.getStatus() == 3 || currentMatch.isCancelled()) {
                        ApiClient.getInstance(SearchActivity.this).leaveMatch(foundUser.getId(), (float) (System.currentTimeMillis() - searchStartedAt) / 1000, 0.0, askForMatchId, currentMatch.getChannelName(), 14, null, false);
                        AppUtils.matchEnded = true;
                        hideUserCard();
                        new Handler().postDelayed(this::startSearchFromTransitionOnUi, 300);
                    } else {
                        // The user has a limited time to accept the incoming match
                        decisionCountDownTimer = new CountDownTimer(decisionTimeOut * 1000, 1000) {
                            // Timeout with no accept: reason and code 20 are set outright,
                            // replacing earlier values, before the decline is reported.
                            @Override
                            public void onFinish() {
                                if (isDestroyed()) {
                                    return;
                                }

                                endReason = 20;
                                analyticsEndCode = 20;

                                // Reports the decline without hiding the card, because the screen
                                // closes right after.
                                skipCurrentMatch(true);

                                if (canShowInterstitial(AppUtils.matchCount)) {
                                    // Both end reports must run before the ad is shown, because
                                    // once waitingForAdResult is set leaveMatchOnStop would return
                                    // without reporting.
                                    finishSearchSession();
                                    leaveMatchOnStop();
                                    showInterstitialThen(SearchActivity.this::finish);
                                } else {
                                    AppUtils.logDebug(logTag, "decisionCountDownTimer done. Activity finished");
                                    finish();
                                }
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {

                            }
                        };
                        decisionCountDownTimer.start();
                    }
                } else {
                    // For other directions the call starts at once if the server already reported
                    // status 2. A cancelled match is left with code 14. Any other status waits for
                    // onMatch.
                    if (currentMatch != null) {
                        if (currentMatch.getStatus() == 2) {
                            startVideoChat();
                        } else {
                            if (currentMatch.getStatus() == 3 || currentMatch.isCancelled()) {
                                ApiClient.getInstance(SearchActivity.this).leaveMatch(foundUser.getId(), (float) (System.currentTimeMillis() - searchStartedAt) / 1000, 0.0, askForMatchId, currentMatch.getChannelName(), 14, null, false);
                                AppUtils.matchEnded = true;
                                hideUserCard();
                                new Handler().postDelayed(this::startSearchAfterTransitionOnUi, 300);
                            }
                        }
                    }
                }
            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionStart(@NonNull Transition transition) {
            }
        });

        // The thumbnail fades in over 50 ms and moves over 300 ms, while the card bounds move
        // after a 150 ms delay; all of them animate the constraint change applied next.
        Fade fadeIn = new Fade(Fade.IN);
        fadeIn.setDuration(50);
        fadeIn.addTarget(2131362718);
        ChangeBounds changeImageBounds = new ChangeBounds();
        changeImageBounds.setDuration(300);
        changeImageBounds.addTarget(2131362718);
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(fadeIn);
        transitionSet.addTransition(changeImageBounds);
        transitionSet.addTransition(changeBounds);
        TransitionManager.beginDelayedTransition(constraintLayoutUserCard, transitionSet);
        applyConstraintSet.applyTo(constraintLayoutUserCard);
        linearLayoutUserInfo.setVisibility(View.VISIBLE);
        // The visible-time clock starts when the reveal starts, not when it ends.
        userVisibleStartTime = System.currentTimeMillis();
    }

    private void cancelToast() {
        if (isDestroyed()) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
    }

    private boolean interstitialReady;
    private boolean waitingForAdResult;
    private boolean interstitialLoading;
    private boolean finishOnPause;
    private FinishCallback finishCallback;
    private CountDownTimer destroyOnPauseTimer;

    /**
     * Starts the reveal of the found user: it fills the card, moves it into view and fades out the
     * search animation. The search fade's end then runs showUserInfoCard. It runs inside a lock on
     * the class and records the round id before its isDestroyed check.
     */
    private void loadThumbnailAndShow(String videoUrl) {
        synchronized (SearchActivity.class) {
            thumbnailMatchId = askForMatchId;

            if (isDestroyed()) {
                return;
            }

            // Counts each revealed match. canShowInterstitial reads this count, so preloading for
            // count + 1 in startSearchProcedure targets the check made after this reveal.
            AppUtils.matchCount++;

            bindUserInfo();

            ConstraintSet applyConstraintSet = new ConstraintSet();
            applyConstraintSet.clone(rootView);
            // Anchoring the card below view 2131361961 moves it into view; showSearchLayout
            // anchors it to 2131361962 instead.
            applyConstraintSet.connect(2131362177, ConstraintSet.TOP, 2131361961, ConstraintSet.BOTTOM, 0);
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(new ChangeBounds());
            transitionSet.addTransition(new ChangeImageTransform());
            transitionSet.setInterpolator(new LinearInterpolator());
            // The thumbnail image inside the card is left out of these bounds animations.
            transitionSet.excludeChildren(imageViewUserPhotoThumbnail, true);
            transitionSet.setDuration(200);
            transitionSet.addTarget(2131362177);
            transitionSet.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionCancel(@NonNull Transition transition) {

                }

                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    transitionDone = true;
                    // Plays the video only if one was prepared for this reveal and the round has
                    // not changed since it began; otherwise the thumbnail stays.
                    if (videoUrl != null && !isDestroyed() && thumbnailMatchId != null && thumbnailMatchId.equals(askForMatchId)) {
                        if (foundUser != null && foundUser.getVideos() != null && foundUser.getVideos().size() > 0) {
                            playUserVideo(foundUser.getVideos().get(0).videoUrl, true);
                        }
                    }
                }

                @Override
                public void onTransitionPause(@NonNull Transition transition) {

                }

                @Override
                public void onTransitionResume(@NonNull Transition transition) {

                }

                @Override
                public void onTransitionStart(@NonNull Transition transition) {

                }
            });

            Transition fadeOut = new Fade();
            fadeOut.setDuration(300);
            fadeOut.addTarget(searchContainer);
            fadeOut.addListener(new Transition.TransitionListener() {
                private void onSearchFadeDone(Transition transition) {
                    if (isDestroyed()) {
                        return;
                    }
                    transition.removeListener(this);
                    LottieAnimationView animationView = findViewById(2131363010);
                    animationView.f();

                    showUserInfoCard();
                }

                @Override
                public void onTransitionCancel(@NonNull Transition transition) {

                }

                private void onSearchFadeDoneOnUi(Transition transition) {
                    runOnUiThread(() -> onSearchFadeDone(transition));
                }

                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    // showUserInfoCard runs 300 ms after the fade ends, so the card has settled
                    // before its inner layout changes.
                    new Handler().postDelayed(() -> onSearchFadeDoneOnUi(transition), 300);
                }

                @Override
                public void onTransitionPause(@NonNull Transition transition) {

                }

                @Override
                public void onTransitionResume(@NonNull Transition transition) {

                }

                @Override
                public void onTransitionStart(@NonNull Transition transition) {
                }
            });

            TransitionSet searchDoneTransitionSet = new TransitionSet();
            searchDoneTransitionSet.addTransition(transitionSet);
            searchDoneTransitionSet.addTransition(fadeOut);

            TransitionManager.beginDelayedTransition(rootView, searchDoneTransitionSet);
            applyConstraintSet.applyTo(rootView);
            searchContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the screen to its searching state. The card is anchored to view 2131361962 and the
     * search container is shown, and both changes are animated. The search container fade calls
     * p() on the animation view when it starts.
     */
    private void showSearchLayout() {
        ConstraintSet applyConstraintSet = new ConstraintSet();
        applyConstraintSet.clone(rootView);
        applyConstraintSet.connect(2131362177, ConstraintSet.TOP, 2131361962, ConstraintSet.BOTTOM, 0);
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.addTransition(new ChangeImageTransform());
        transitionSet.setInterpolator(new LinearInterpolator());
        transitionSet.excludeChildren(imageViewUserPhotoThumbnail, true);
        transitionSet.setDuration(200);
        transitionSet.addTarget(2131362177);

        Transition fadeOut = new Fade();
        fadeOut.setDuration(300);
        fadeOut.addTarget(searchContainer);
        fadeOut.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionCancel(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionStart(@NonNull Transition transition) {
                if (isDestroyed()) {
                    return;
                }
                // The listener removes itself so that it acts on one transition only.
                transition.removeListener(this);
                LottieAnimationView animationView = findViewById(2131363010);
                animationView.p();
            }
        });

        TransitionSet skipTransitionSet = new TransitionSet();
        skipTransitionSet.addTransition(transitionSet);
        skipTransitionSet.addTransition(fadeOut);

        TransitionManager.beginDelayedTransition(rootView, skipTransitionSet);
        applyConstraintSet.applyTo(rootView);
        searchContainer.setVisibility(View.VISIBLE);
    }

    private void dismissToastOnUi() {
        runOnUiThread(this::cancelToast);
    }

    /**
     * Runs the allowance flow check only when a flow is required; the result goes to
     * showMatchResultToast.
     */
    private void showMatchAllowanceDialog() {
        FlowDialogManager fManager = FlowDialogManager.getInstance();
        if (fManager.isFlowRequired(this)) {
            fManager.checkFlow(SearchActivity.this, false, false, (required, result) -> showMatchResultToast(required, result));
        }
    }

    /**
     * Shows the interstitial if one is loaded and ready, and otherwise runs the callback at once.
     * When shown, the callback is stored and onResume runs it after the ad closes. finishOnPause
     * is cleared so the pause caused by the ad does not end the screen.
     */
    private void showInterstitialThen(FinishCallback finishCallback) {
        AppUtils.logDebug(logTag, "showInterstitialAd start");

        this.finishCallback = finishCallback;
        if (interstitialAd != null && interstitialAd.isLoaded() && !interstitialAd.isDestroyed() && interstitialReady) {
            AppUtils.logDebug(logTag, "showInterstitialAd show case");

            waitingForAdResult = true;
            finishOnPause = false;
            interstitialAd.show();
        } else {
            AppUtils.logDebug(logTag, "showInterstitialAd null case");
            if (finishCallback != null) {
                finishCallback.onFinished();
            }
        }
    }

    /**
     * For skip, a direction-1 match is declined through skipCurrentMatch and any other match is
     * skipped through skipSearch. Accept does nothing unless the match has direction 1.
     */
    @Override
    public void onClick(View v) {
        if (v == buttonExit) {
            onExitClicked();
        } else if (v == buttonSkip) {
            if (currentMatch != null && currentMatch.getDirection() == 1) {
                skipCurrentMatch(false);
            } else {
                skipSearch(true);
            }
        } else if (v == buttonAccept) {
            if (currentMatch != null && currentMatch.getDirection() == 1) {
                acceptMatch();
            }
        }
    }

    /**
     * Reached 500 ms after an interstitial closes, through restartSearchDelayed. Like
     * restartSearch, it does not check for ads again.
     */
    private void restartSearchIfAlive() {
        if (isDestroyed()) {
            return;
        }
        showSearchLayout();
        requestMatch();
        startMatchSearch();
    }

    /**
     * Skip report for the found user, with leave end code 1. With listenAllowance true the card
     * hides and a new search starts 300 ms later. Exit and back pass false because the screen is
     * closing. With no found user nothing happens.
     */
    private void skipSearch(boolean listenAllowance) {
        if (foundUser != null) {
            float elapsedTimeSeconds = (float) (System.currentTimeMillis() - searchStartedAt) / 1000;
            float visibleTime = (float) (System.currentTimeMillis() - userVisibleStartTime) / 1000;
            ApiClient.getInstance(this).leaveMatch(foundUser.getId(), elapsedTimeSeconds, 0.0, askForMatchId, currentMatch.getChannelName(), 1, null, false);
            ApiClient.getInstance(this).skipMatch(foundUser.getId(), elapsedTimeSeconds, visibleTime, askForMatchId, currentMatch.getChannelName(), currentMatch.getDirection(), null);

            if (listenAllowance) {
                hideUserCard();
                new Handler().postDelayed(this::onSkipSearchUi, 300);
            }
        }
    }

    /**
     * Plays the found user's video muted and looping from the shared cache, which cacheVideo may
     * have filled. playWhenReady false only buffers it, and the reveal later calls it again with
     * true. The player is created once and reused across rounds until releaseUserVideo.
     */
    private void playUserVideo(String videoUri, boolean playWhenReady) {
        if (foundUser == null || isDestroyed() || PandaApplication.getInstance() ==  null) {
            return;
        }

        if (userVideoPlayer == null) {
            userVideoPlayer = new SimpleExoPlayer.Builder(this).build();
        }
        userVideoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        userVideoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);

        userVideoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(@NonNull ExoPlaybackException error) {
                AppUtils.logDebug("exoplayer", "error: " + error.getMessage());
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case 1:
                        AppUtils.logDebug("exoplayer", "STATE_IDLE");
                        break;
                    case 2:
                        AppUtils.logDebug("exoplayer", "STATE_BUFFERING");
                        break;
                    case 3:
                        AppUtils.logDebug("exoplayer", "STATE_READY");
                        // Once the video can play, the thumbnail image is hidden so the video
                        // shows through; hideUserCard makes it visible again.
                        if (imageViewUserPhotoThumbnail != null) {
                            imageViewUserPhotoThumbnail.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        AppUtils.logDebug("exoplayer", "STATE_ENDED");
                        break;
                }
            }
        });

        CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(PandaApplication.getInstance().getCache(), new DefaultHttpDataSourceFactory(Util.getUserAgent(this, Util.getUserAgent(this, getString(2131886611)))));
        ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(cacheDataSourceFactory);
        ProgressiveMediaSource mediaSource = factory.createMediaSource(Uri.parse(videoUri));
        // Without resetting position or state, preparing again replaces the media source on the
        // reused player.
        userVideoPlayer.prepare(mediaSource, false, false);
        userVideoPlayer.setPlayWhenReady(playWhenReady);
        userVideoPlayer.setVolume(0.0f);
        userVideoPlayerView.setUseController(false);
        userVideoPlayerView.setShutterBackgroundColor(Color.BLACK);
        userVideoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        userVideoPlayerView.setPlayer(userVideoPlayer);
    }

    private void restartSearchOnUi() {
        runOnUiThread(this::restartSearchIfAlive);
    }

    /**
     * Head of each search round, called from onCreate and after every skip, timeout or
     * cancellation. It preloads an interstitial if the next revealed match will need one, runs the
     * allowance check (after a short toast if the last match ended), shows the user's own photo,
     * and then calls onResumeSearch.
     */
    private void startSearchProcedure() {
        AppUtils.logDebug(logTag, "startSearchProcedure started");

        if (canShowInterstitial(AppUtils.matchCount + 1)) {
            loadInterstitialAd();
        }

        // matchEnded is set by heartbeat loss or cancellation. The allowance check then waits
        // until the toast has shown for 700 or 1000 ms.
        if (AppUtils.matchEnded) {
            toast = AppUtils.createToastFromResource(SearchActivity.this, 2131886909, Toast.LENGTH_SHORT, Gravity.CENTER, 0, (int) AppUtils.dpToPx(180.0F, SearchActivity.this));

            toast.show();

            new Handler().postDelayed(this::onSearchToastDone, firstSearchRun ? 700 : 1000);
        } else {
            showMatchAllowanceDialog();
        }

        String remoteImageUrl = AppUtils.getUserPhotoUrl(SearchActivity.this);
        Glide.with(SearchActivity.this)
                .asBitmap()
                .load(remoteImageUrl)
                .h()
                .g()
                .into(imageViewUserPhotoThumbnail);

        // The delay reads matchEnded now, before onResumeSearch clears it: 1500 ms after an ended
        // match leaves room for the toast, otherwise 500 ms.
        new Handler().postDelayed(this::onSearchUiRefresh, AppUtils.matchEnded ? 1500 : 500);
        firstSearchRun = false;
    }

    /**
     * Action run after an interstitial closes, or at once when none can be shown; the callers pass
     * finish or restartSearchDelayed.
     */
    interface FinishCallback {
        void onFinished();
    }

    private void resumePreview() {
        if (previewPlayer != null) {
            previewPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Waits 500 ms after the interstitial closes before restarting the search.
     */
    private void restartSearchDelayed() {
        if (isDestroyed()) {
            return;
        }
        new Handler().postDelayed(this::restartSearchOnUi, 500);
    }

    /**
     * stop(true) clears the player's media but keeps the player, so playUserVideo can reuse it for
     * the next card.
     */
    private void stopUserVideo() {
        if (userVideoPlayer != null) {
            userVideoPlayer.stop(true);
            userVideoPlayer.setPlayWhenReady(false);
        }
    }

    private void cancelDecisionTimer() {
        if (decisionCountDownTimer != null) {
            decisionCountDownTimer.cancel();
            decisionCountDownTimer = null;
        }
    }

    /**
     * Chooses between an interstitial, a rewarded ad and a plain new round. In the ad branches the
     * kill and decision timers are stopped, and the round restarts when the ad is done. matchEnded
     * is cleared on every path, so the match-ended toast shows once.
     */
    private void onResumeSearch() {
        if (isDestroyed()) {
            return;
        }
        if (canShowInterstitial(AppUtils.matchCount)) {
            cancelKillTimer();
            cancelDecisionTimer();
            showInterstitialThen(this::restartSearchDelayed);
        } else if (showRewardedAdIfNeeded()) {
            cancelKillTimer();
            cancelDecisionTimer();
            AppUtils.logDebug(logTag, "Went to RewardedAdAction activity");
        } else {
            showSearchLayout();
            requestMatch();
            startMatchSearch();
        }
        AppUtils.matchEnded = false;
    }

    /**
     * Only cancels a timer that startHeartbeatTimer marked as running. The timer's own cancel when
     * a heartbeat is missed leaves the flag set.
     */
    private void cancelKillTimer() {
        if (killTimerRunning && videoKillTimer != null) {
            videoKillTimer.cancel();
            videoKillTimer = null;
            killTimerRunning = false;
        }
    }

    /**
     * Exit path, also used by the presence dialog's action. It sets exit values only where none
     * were chosen, reports a skip for any found user, and closes the screen, with an interstitial
     * first when one is due.
     */
    void onExitClicked() {
        if (endReason == null) {
            endReason = 2;
        }

        if (endCode == 0) {
            endCode = 1;
        }

        if (analyticsEndCode == null) {
            analyticsEndCode = 2;
        }

        skipSearch(false);

        if (canShowInterstitial(AppUtils.matchCount)) {
            // The end reports must run before the ad is shown, because once waitingForAdResult is
            // set leaveMatchOnStop returns without reporting.
            finishSearchSession();
            leaveMatchOnStop();
            showInterstitialThen(this::finish);
        } else {
            finish();
        }
    }

    /**
     * Request 1531 is the rewarded ad from showRewardedAdIfNeeded. Any result restarts the search
     * 500 ms later.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1531) {
            if (!isDestroyed()) {
                new Handler().postDelayed(this::returnFromAdOnUi, 500);
            }
        }
    }

    /**
     * Same as onExitClicked, except that both players are released first and the plain path uses
     * the default back handling to close the screen.
     */
    @Override
    public void onBackPressed() {
        if (endReason == null) {
            endReason = 2;
        }

        if (endCode == 0) {
            endCode = 1;
        }

        if (analyticsEndCode == null) {
            analyticsEndCode = 2;
        }

        releasePreview();
        releaseUserVideo();
        skipSearch(false);

        if (canShowInterstitial(AppUtils.matchCount)) {
            finishSearchSession();
            leaveMatchOnStop();
            showInterstitialThen(this::finish);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Order matters here. The views must be bound before listeners are set and the coin counter
     * updated, and the config must be loaded before the first startSearchProcedure so that its
     * timers use the configured seconds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558457);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        setClickListeners();
        AppUtils.setSearchState(2);
        loadSearchConfig();
        updateCoinsDisplay();
        initPreviewPlayer();

        // finishOnPause becomes true 500 ms after creation. Leaving the screen after that ends the
        // search in onPause, while a pause in the first half second does not. onResume restarts
        // the timer after an interstitial.
        destroyOnPauseTimer = new CountDownTimer(500, 500) {
            @Override
            public void onFinish() {
                AppUtils.logDebug("SearchActivity", "destroyOnPauseCountDownTimer: onFinish");
                finishOnPause = true;
            }

            @Override
            public void onTick(long l) {
                AppUtils.logDebug("SearchActivity", "destroyOnPauseCountDownTimer: " + l);
            }
        }.start();

        startSearchProcedure();
    }

    /**
     * finishSearchSession is a no-op when it has already run, so the players are released and the
     * timers stopped even if the pause path never ran.
     */
    @Override
    public void onDestroy() {

        releasePreview();
        releaseUserVideo();

        if (!searchProcedureEnded) {
            finishSearchSession();
        }

        // Cleared after the end reports so that no later read sees this activity's reason.
        endReason = null;
        super.onDestroy();
        if (destroyOnPauseTimer != null) {
            destroyOnPauseTimer.cancel();
        }
    }

    /**
     * Once the 500 ms window has passed, leaving the screen ends the search and finishes it,
     * unless an ad is showing. The session is ended before super.onPause, and finish is called
     * after it.
     */
    @Override
    protected void onPause() {
        if (finishOnPause && !waitingForAdResult) {
            finishSearchSession();
        }
        super.onPause();
        if (finishOnPause && !waitingForAdResult) {
            AppUtils.logDebug(logTag, "onPause called and activity finished");
            finish();

        }
    }

    /**
     * Any return to the screen clears waitingForAdResult. After an interstitial the ad is
     * destroyed, the pause timer restarts and the stored callback runs; if none was stored the
     * screen closes.
     */
    @Override
    protected void onResume() {
        waitingForAdResult = false;

        if (interstitialWasShown) {
            interstitialWasShown = false;

            if (!isDestroyed()) {
                if (destroyOnPauseTimer != null) {
                    destroyOnPauseTimer.start();
                }

                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    AppUtils.logWarning(logTag, "Interstitial ad destroy called");
                    interstitialAd = null;
                }

                FinishCallback fc = finishCallback;

                if (fc != null) {
                    fc.onFinished();
                } else {
                    AppUtils.logWarning(logTag, "Interstitial finish called WTF");
                    finish();
                }
            }
        }

        // The presence dialog's action is handled like the exit button.
        PresenceManager.getInstance().setListener(new CustomDialog.ActionListener() {
            @Override
            public void onAction() {
                onExitClicked();
            }

            @Override
            public void onCancel() {

            }
        });

        super.onResume();

        updateCoinsDisplay();
    }

    /**
     * Sends the leave reports when the screen is no longer visible; leaveMatchOnStop itself keeps
     * this to once and skips it while an ad result is awaited.
     */
    @Override
    protected void onStop() {
        super.onStop();
        leaveMatchOnStop();
    }
}
