package com.lordavex.who.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lordavex.who.R;
import com.lordavex.who.activities.videocall.VideoChatViewModel;
import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.agora.AgoraVideoManager;
import com.lordavex.who.agora.VideoProcessListener;
import com.lordavex.who.api.APIAgoraQuality;
import com.lordavex.who.api.APICallTypeSpecific;
import com.lordavex.who.api.APIFaceBlurSettings;
import com.lordavex.who.api.APIHaremMatch;
import com.lordavex.who.api.APIPublicCallMonitoring;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.extension.ActivityExtensionsKt;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.databinding.ActivityVideochatBinding;
import com.lordavex.who.domain.call.askmatch.AskMatchManager;
import com.lordavex.who.domain.call.askmatch.MatchData;
import com.lordavex.who.domain.heartbeat.BeaconManager;
import com.lordavex.who.domain.heartbeat.OnlineHeartbeatType;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.model.UserBadgeUiModel;
import com.lordavex.who.model.response.MatchCallType;
import com.lordavex.who.model.response.MatchInitialScreenType;
import com.lordavex.who.model.response.MatchSafetyStatus;
import com.lordavex.who.stream.model.APIVIPState;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.BlurTransformation;
import com.lordavex.who.utilities.Event;
import com.lordavex.who.utilities.VipUserExtensionsKt;
import com.lordavex.who.utilities.WebSocketEvent;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import timber.log.Timber;

@SuppressLint({})
@AndroidEntryPoint
public class VideoChatActivity extends Hilt_VideoChatActivity implements
        VideoProcessListener,
        View.OnClickListener,
        KeyboardHeightObserver,
        MenuOptionSelectListener,
        HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    private boolean isBotMatch;
    APICallTypeSpecific callTypeSpecific;
    private int popularCallCostPerMinute;
    private int limitedConversationEnabledSeconds;
    private int blurSkipWaitSeconds;

    private String callWarningText;
    private String callChatWarningText;
    private boolean isSuitableForTranslation;
    private boolean isChatAvailable;

    long callStartTime = 0;
    private boolean shouldIncludeFrameForPublicReport;
    boolean shouldShowTooltipVideoOnReportButton;
    private boolean shouldShowTooltipVoiceOnReportButton;

    ActivityVideochatBinding binding;
    VideoChatViewModel viewModel;

    @Inject
    KeyValueStorage keyValueStorage;

    @Inject
    AppSessionManager appSessionManager;

    @Inject
    AgoraEngineManager agoraEngineManager;

    @Inject
    AgoraVideoManager agoraVideoManager;

    @Inject
    BeaconManager beaconManager;

    @Inject
    AskMatchManager askMatchManager;

    APIUserProfile foundUser;
    Long otherAgoraUID;
    String askForMatchId;
    double receivedMatchTime;

    private APIHaremMatch apiHaremMatch = null;
    private boolean isEnterConnectionAnalyticsSent = false;
    private MatchCallType callType = MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS;


    String foundChannelName;
    private int ownAgoraUID;
    APIPublicCallMonitoring callMonitoring;
    private APIFaceBlurSettings faceBlurSettings;
    // Volatile because face detection updates this value off the main thread, while
    // isFaceBlurActive reads it on other threads.
    private volatile boolean isFacePresentInRemoteFrame;

    private MatchSafetyStatus safetyStatus;
    private int showCallSafetyDialog;
    private int showCoinInfo;

    private boolean showVipAnimation;

    private APIAgoraQuality agoraQuality;

    private BlurTransformation blurredProfileBlurTransformation;

    private CountDownTimer speakingLottieCountDownTimerLocal;
    private CountDownTimer speakingLottieCountDownTimerRemote;

    private void initUI() {
        binding.bigGiftView.init(getLifecycle());

        MatchData matchData = askMatchManager.getMatchData();
        // Every later step reads these four values, so a missing one ends the screen before any
        // view or engine work starts. The match response itself is read below without a check, so
        // it must be present whenever match data is.
        if (matchData == null || matchData.getUser() == null || matchData.getChannelName() == null
                || matchData.getAskForMatchId() == null) {
            finishWithLog(9);
            return;
        }
        foundUser = matchData.getUser();
        foundChannelName = matchData.getChannelName();

        ownAgoraUID = matchData.getMatchResponse().getAgoraUID();

        apiHaremMatch = matchData.getMatchResponse().getHaremMatch();
        askForMatchId = matchData.getAskForMatchId();
        callType = matchData.getMatchResponse().getCallType();
        callTypeSpecific = matchData.getMatchResponse().getCallTypeSpecific();

        if (callTypeSpecific != null) {
            popularCallCostPerMinute = callTypeSpecific.perMinuteCost;
            limitedConversationEnabledSeconds = callTypeSpecific.previewDuration;
        }

        callMonitoring = matchData.getMatchResponse().getCallMonitoring();

        faceBlurSettings = matchData.getMatchResponse().getFaceBlurSettings();
        String intializeFiveSecondFirst = matchData.getMatchResponse().getFiveSecondInfoHeader();
        String intializeFiveSecondSecond = matchData.getMatchResponse().getFiveSecondInfoBody();
        isSuitableForTranslation = matchData.getMatchResponse().isSuitableForTranslation();
        isChatAvailable = matchData.getMatchResponse().isChatAvailable();
        isBotMatch = matchData.getMatchResponse().isBotMatch();
        callWarningText = matchData.getMatchResponse().getCallWarningText();
        callChatWarningText = matchData.getMatchResponse().getCallChatWarningText();
        shouldShowTooltipVoiceOnReportButton = matchData.getMatchResponse().getShouldShowTooltipVoiceOnReportButton();
        shouldShowTooltipVideoOnReportButton = matchData.getMatchResponse().getShouldShowTooltipVideoOnReportButton();
        shouldIncludeFrameForPublicReport = matchData.getMatchResponse().getShouldIncludeFrameForPublicReport();
        safetyStatus = matchData.getMatchResponse().getSafetyStatus();
        showCallSafetyDialog = matchData.getMatchResponse().getShowCallSafetyDialog();
        showCoinInfo = matchData.getMatchResponse().getShowCoinInfo();

        showVipAnimation = matchData.getMatchResponse().getShowVipAnimation();
        agoraQuality = matchData.getMatchResponse().getAgoraQuality();

        // Face blur settings are read here and in isFaceBlurActive without a null check. The match
        // response must always supply them.
        if (faceBlurSettings.blurInfoButtonTitle != null) {
            binding.buttonBlurInfoMessage.setText(faceBlurSettings.blurInfoButtonTitle);
        }

        // The ask-for-blur warning wins only when asking is enabled and its text exists. Otherwise
        // the plain blur message is used. If both are null, the layout's default text stays.
        if (faceBlurSettings.askForBlur && faceBlurSettings.askForBlurContentWarningText != null) {
            binding.textviewBlurInfoMessage.setText(faceBlurSettings.askForBlurContentWarningText);
        } else if (faceBlurSettings.blurInfoMessage != null) {
            binding.textviewBlurInfoMessage.setText(faceBlurSettings.blurInfoMessage);
        }

        showFiveSecondInfoView(intializeFiveSecondFirst, intializeFiveSecondSecond);

        if (foundUser != null && !StringExtensionsKt.isNullOrEmpty(foundUser.getPpImageUrl())) {
            binding.circularProfilePictureRemote.loadImage(
                    foundUser.getPpThumbnailUrl(),
                    foundUser.getPpImageUrl(),
                    false
            );
        }

        if (foundUser != null
                && !StringExtensionsKt.isNullOrEmpty(foundUser.getName())
                && foundUser.getAge() != 0) {
            // An age of 0 counts as unknown, so only the name is shown.
            binding.textviewNameAge.setText(String.format(
                    getString(R.string.popular_user_name_age),
                    foundUser.getName(),
                    foundUser.getAge())
            );
        } else if (foundUser != null && !StringExtensionsKt.isNullOrEmpty(foundUser.getName())) {
            binding.textviewNameAge.setText(foundUser.getName());
        }

        if (foundUser != null && foundUser.getCountry() != null) {
            binding.textviewPopularUserCountry.setText(foundUser.getCountry().getName());
            Glide.with(this)
                    .load(foundUser.getCountry().getFlagUrl())
                    .into(binding.imageviewPopularUserCountry);


            binding.textviewVipUserCountry.setText(foundUser.getCountry().getName());
            Glide.with(this)
                    .load(foundUser.getCountry().getFlagUrl())
                    .into(binding.imageviewVipUserCountry);
        }

        // Popularity 1 uses the popular-user layout and gradient border, unless the welcome
        // settings ask to ignore popularity UI. All other users get VIP badge styling.
        if (foundUser != null && foundUser.getPopularity() == 1) {
            APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();
            if (welcomeSettings != null && welcomeSettings.isIgnorePopularityUi()) {
                binding.linearlayoutPopularUser.setVisibility(View.GONE);
                binding.linearlayoutPopularUserText.setVisibility(View.GONE);
            } else {
                binding.linearlayoutPopularUser.setVisibility(View.VISIBLE);
                binding.linearlayoutPopularUserText.setVisibility(View.VISIBLE);
            }

            binding.remoteVideoViewContainerOuter.setBackground(ContextCompat.getDrawable(
                    this,
                    R.drawable.background_border_video_and_call_gradient
            ));
        } else if (foundUser != null) {
            APIVIPState vipState = foundUser.getVipState();
            VipUserExtensionsKt.applyBadge(binding.bottomViewVipStateBadgeImage, vipState);
            VipUserExtensionsKt.applyBackgroundBorder(binding.remoteVideoViewContainerOuter, vipState);
            setProfileLayout(vipState);
        }

        if (foundUser != null && foundUser.getLikeCount() != -1) {
            binding.linearlayoutLikeCountTop.setVisibility(View.VISIBLE);
            // Groups with the separator of the device locale, so 1234567 shows as "1,234,567" in
            // English and "1.234.567" in German. A like count of -1 keeps the row hidden.
            binding.textviewPopularUserLikeCountSmall.setText(new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault())).format(foundUser.getLikeCount()));
        }

        if (foundUser != null) {
            binding.buttonUserFavorite.setImageResource(foundUser.isFavorite() ? R.drawable.ic_video_favorite : R.drawable.ic_video_non_favorite);
        }

        // isReseller and isAgency return a boxed Boolean that may be null. Null is treated as
        // false instead of being unboxed.
        boolean isUserReseller = foundUser != null && foundUser.isReseller() != null && foundUser.isReseller();
        boolean isUserAgency = foundUser != null && foundUser.isAgency() != null && foundUser.isAgency();
        binding.resellerBadge.setItem(new UserBadgeUiModel(isUserReseller, R.string.reseller_badge_official));
        binding.agencyBadge.setItem(new UserBadgeUiModel(isUserAgency, null));

        // Second exit check. A harem match may have no channel name, because it plays a preset
        // media file instead of joining a channel. Every other match needs a non-empty channel
        // name. Runs after the header views are filled but before any timer, heartbeat or engine
        // is started.
        if (foundUser == null || (apiHaremMatch == null && StringExtensionsKt.isNullOrEmpty(foundChannelName))) {
            finishWithLog(8);
            return;
        }

        initTimings();

        if (matchData.getMatchResponse().getInitialScreenType() == MatchInitialScreenType.BLURRED_PROFILE_PICTURE) {
            binding.frameLayoutBlurredProfile.setVisibility(View.VISIBLE);
            blurredProfileBlurTransformation = new BlurTransformation(false);

            Glide.with(this)
                    .asBitmap()
                    .load(foundUser.getPpImageUrl())
                    .transform(blurredProfileBlurTransformation)
                    .i()
                    .diskCacheStrategy(DiskCacheStrategy.c)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            // Glide can deliver the bitmap after the activity is gone, so the view
                            // is touched only while it is alive.
                            if (!isDestroyed()) {
                                binding.imageViewBlurredProfile.setImageBitmap(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

            // 1000L keeps the multiplication in long, so a large seconds value cannot overflow
            // int. For example, 5 seconds gives a 5000 ms delay. The no-argument Handler posts to
            // the looper of the current thread, which is the main thread here.
            new Handler().postDelayed(() -> onBlurSkipWaitFinished(), blurSkipWaitSeconds * 1000L
            );
        }

        // Counted once for every call screen that gets past both exit checks.
        keyValueStorage.increaseRatingRequirementCount();
        // Only the limited-conversation call types keep the banner visible. Both open-video types
        // hide it.
        if (callType == MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS
                || callType == MatchCallType.VIDEO_OPEN_IMMEDIATE) {
            binding.linearlayoutPopularLimitedConversation.setVisibility(View.GONE);
        }

        if (callType == MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS) {
            try {
                initLocalVideo();
            } catch (Exception e) { }
        }

        viewModel.observeCallEvents(foundChannelName);
        beaconManager.observeStatusUpdate(getLifecycle(), updateData -> matchStatusListener(updateData));
        beaconManager.startMatchHeartbeat(getLifecycle(), 1, otherAgoraUID);

        runKillVideoTimer();
        initUserInfo();
        // Taken after the timers and heartbeat start, and later sent as the match-received time in
        // enterConnection.
        receivedMatchTime = System.currentTimeMillis();

        if (apiHaremMatch != null
                && (!StringExtensionsKt.isNullOrEmpty(apiHaremMatch.getAudioUrl())
                || !StringExtensionsKt.isNullOrEmpty(apiHaremMatch.getVideoUrl()))) {
            // Type 1 needs an audio URL and type 2 needs a video URL. Any other pairing, such as
            // type 1 with only a video URL, finishes the screen instead of showing an empty call.
            if (apiHaremMatch.getType() == 1
                    && !StringExtensionsKt.isNullOrEmpty(apiHaremMatch.getAudioUrl())) {
                startFakeRecording(apiHaremMatch.getAudioUrl());
            } else if (apiHaremMatch.getType() == 2
                    && !StringExtensionsKt.isNullOrEmpty(apiHaremMatch.getVideoUrl())) {
                startFakeVideoProcedure();
            } else {
                finishWithLog(10);
                return;
            }
        } else if (isBotMatch) {
            // The bot path starts a local preview without joining a channel. It then treats the
            // call as connected right away, which is why the kill timer is cancelled and the start
            // time is set here.
            if (!isDestroyed()) {
                initAgoraEngineAndStartPreview();
            }

            cancelKillVideoTimerIfRunning();
            callStartTime = System.currentTimeMillis();

            // The flag makes enterConnection fire at most once per activity, even if this path or
            // another one reaches it again.
            if (foundUser.getUid() != null
                    && askForMatchId != null && foundChannelName != null
                    && !isEnterConnectionAnalyticsSent) {
                isEnterConnectionAnalyticsSent = true;
                viewModel.enterConnection(foundUser.getUid(),
                        receivedMatchTime,
                        askForMatchId,
                        foundChannelName);
            }
            showRemoveVideoView();
            handleTurningRemoteCameraOnUI();
            setRemoteMicrophoneVisibility(true);
        } else {
            // Reached only when no harem media applies and the match is not a bot, so a real
            // channel is required.
            if (foundChannelName == null) {
                finishWithLog(11);
                return;
            }

            startSelfSlowConnectionCheckTimer();
            // Only the side that did not initiate the match also watches the found user's
            // connection speed. Both sides watch their own.
            if (!matchData.isInitiator()) {
                startFoundUserSlowConnectionCheckTimer();
            }
            initAgoraEngineAndJoinChannel();
        }

        // Only the initiating side advances the action index, so one match counts once.
        if (matchData.isInitiator()) {
            appSessionManager.incrementActionIndex();
        }

        if (shouldShowInterstitialAd()) {
            setupInterstitialAd();
        }

        startTimeoutSkipEnabledCountDownTimer();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Stacking from the end keeps the newest chat messages at the bottom, next to the input
        // field.
        layoutManager.setStackFromEnd(true);
        binding.recycleviewMessage.setLayoutManager(layoutManager);

        binding.edittextMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty field hides the translate icon. Whitespace-only text leaves the icon as
                // it was. The icon shows only when translation and chat are both enabled.
                if (s.length() == 0) {
                    binding.imageviewTranslation.setVisibility(View.GONE);
                } else if (!StringExtensionsKt.isNullOrEmpty(binding.edittextMessage.getText().toString().trim())
                        && isSuitableForTranslation
                        && isChatAvailable) {
                    binding.imageviewTranslation.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.edittextMessage.setKeyImeChangeListener((keyCode, event) -> onMessageKeyImeChange(keyCode, event));

        binding.edittextMessage.setOnKeyListener((v, keyCode, event) -> onMessageKey(v, keyCode, event));

        ActivityExtensionsKt.startOnlineHeartbeat(this, OnlineHeartbeatType.IN_PUBLIC_CALL);

        APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();
        // The "showSharedIdOnPublicCall" entry must exist and be an Integer. A missing key throws
        // NullPointerException on unboxing, and another number type throws ClassCastException.
        if(welcomeSettings != null && (int) welcomeSettings.getUi().get("showSharedIdOnPublicCall") == 1
                && !StringExtensionsKt.isNullOrEmpty(foundUser.getSharedId()))
        {
            binding.txtSharedID.setText(foundUser.getSharedId());
            // The shared id row is shown only when the flag equals 1 and the user has a non-empty
            // shared id.
            binding.txtSharedID.setVisibility(View.VISIBLE);
        }

        binding.inCallNotification.setFavoriteState(foundUser.isFavorite());
        binding.inCallNotification.setFavoriteButtonClickListener(v -> onInCallFavoriteClicked(v));
    }

    private void initUserInfo() {
        binding.textviewName.setText(foundUser.getRedactedName());

        if (foundUser.getCountry() != null
                && !StringExtensionsKt.isNullOrEmpty(foundUser.getCountry().getName())
                && !StringExtensionsKt.isNullOrEmpty(foundUser.getCountry().getFlagUrl())) {

            Glide.with(this)
                    .load(foundUser.getCountry().getFlagUrl())
                    .into(binding.imageviewCountryFlag);
            binding.textviewCountryName.setText(foundUser.getCountry().getName());
            binding.linearlayoutCountry.setVisibility(View.VISIBLE);
        }

        if (!StringExtensionsKt.isNullOrEmpty(foundUser.getBio())) {
            binding.textviewBio.setText(foundUser.getBio());
            binding.textviewBio.setVisibility(View.VISIBLE);
        }

        if (!StringExtensionsKt.isNullOrEmpty(foundUser.getHometown())) {
            binding.textviewHometown.setText(foundUser.getHometown());
            binding.linearlayoutHometown.setVisibility(View.VISIBLE);
        }

        boolean isNullOrEmptyWorkTitle = StringExtensionsKt.isNullOrEmpty(foundUser.getWorkTitle());
        boolean isNullOrEmptyWorkCompany = StringExtensionsKt.isNullOrEmpty(foundUser.getWorkCompany());
        if (!isNullOrEmptyWorkTitle || !isNullOrEmptyWorkCompany) {
            if (!isNullOrEmptyWorkTitle && !isNullOrEmptyWorkCompany) {
                binding.textviewWorkinfo.setText(String.format("%s, %s", foundUser.getWorkTitle(), foundUser.getWorkCompany()));
            } else if (!isNullOrEmptyWorkTitle) {
                binding.textviewWorkinfo.setText(foundUser.getWorkTitle());
            } else {
                binding.textviewWorkinfo.setText(foundUser.getWorkCompany());
            }
            binding.linearlayoutWorkinfo.setVisibility(View.VISIBLE);
        }

        if (!StringExtensionsKt.isNullOrEmpty(foundUser.getEducation())) {
            binding.textviewEducation.setText(foundUser.getEducation());
            binding.linearlayoutEducation.setVisibility(View.VISIBLE);
        }

        APIVIPState vipState = foundUser.getVipState();
        VipUserExtensionsKt.applyBadge(binding.bottomViewVipStateBadgeImage, vipState);
        setProfileLayout(vipState);
        showCountryAndFlag(vipState);
    }

    // blurOn is the master switch: when it is false, blur is never active. When it is true, blur
    // applies while no face is detected, or always if blurInitially is set. For example, with
    // blurOn true, blurInitially false and a face present, the result is false.
    final boolean isFaceBlurActive() {
        return (!isFacePresentInRemoteFrame || faceBlurSettings.blurInitially) && faceBlurSettings.blurOn;
    }

    private void joinChannel() {
        Timber.d("foundChannelName:" + foundChannelName +
                " ownAgoraUID:" + ownAgoraUID);

        // The render index is reset before each join so frames from an earlier channel are not
        // counted against the new one.
        agoraVideoManager.clearRenderIndex();
        agoraEngineManager.joinChannel(
                null,
                foundChannelName,
                ownAgoraUID,
                null
        );
        agoraEngineManager.setSpeakerphoneEnabled(true);
    }

    private void playLocalSpeakingLottieAndRestartTimer() {
        if (!binding.lottieSpeakingLocal.isAnimating()) {
            binding.lottieSpeakingLocal.playAnimation();
        }

        // The first call only creates the timer and does not start it, so the animation then runs
        // until a later call starts the timer. Each later call restarts the 300 ms window, and the
        // animation pauses 300 ms after the last speaking report.
        if (speakingLottieCountDownTimerLocal != null) {
            speakingLottieCountDownTimerLocal.cancel();
            speakingLottieCountDownTimerLocal.start();
        } else {
            speakingLottieCountDownTimerLocal = new CountDownTimer(300L, 300L) {

                @Override
                public void onFinish() {
                    binding.lottieSpeakingLocal.pauseAnimation();
                }

                @Override
                public void onTick(long millisUntilFinished) {

                }

            };
        }
    }

    private void playRemoteSpeakingLottieAndRestartTimer() {

        if (!binding.lottieSpeakingRemote.isAnimating()) {
            binding.lottieSpeakingRemote.playAnimation();
        }

        // Same 300 ms restart rule as the local indicator: the remote animation pauses 300 ms
        // after the last call.
        if (speakingLottieCountDownTimerRemote != null) {
            speakingLottieCountDownTimerRemote.cancel();
            speakingLottieCountDownTimerRemote.start();
        } else {
            speakingLottieCountDownTimerRemote = new CountDownTimer(300L, 300L) {

                @Override
                public void onFinish() {
                    binding.lottieSpeakingRemote.pauseAnimation();
                }

                @Override
                public void onTick(long millisUntilFinished) {

                }

            };
        }
    }

    // Returns Unit so a Kotlin function-type callback can reference it directly.
    private Unit disableBlurCallback() {
        disableBlur();

        return Unit.INSTANCE;
    }
    private void onBlurInfoButtonStateLoaded(Boolean newBlur) {
        if (isDestroyed()) {
            return;
        }

        // Blur is asked for only when asking is enabled and newBlur is false. Every other
        // combination disables blur.
        if (faceBlurSettings.askForBlur && !newBlur) {
            askForBlur();
        } else {
            disableBlur();
        }
    }
    private void onCameraMicTutorialStatesLoaded(Boolean shouldShowCameraTutorial,
                                                 Boolean shouldShowMicTutorial) {
        if (isDestroyed()) {
            return;
        }

        // The menu opens when either tutorial flag is false.
        if (!shouldShowCameraTutorial || !shouldShowMicTutorial) {
            onHamburgerMenuClicked(true);
        }
    }
    private void onCameraTutorialStateLoaded(Boolean shouldShowCameraTutorial) {
        if (isDestroyed()) {
            return;
        }

        // The mic state is read asynchronously, and both results are combined only after the
        // camera state has arrived.
        keyValueStorage.readBooleanAsync(keyValueStorage::isVideoChatMicTutorialShown,
                shouldShowMicTutorial -> onCameraMicTutorialStatesLoaded(shouldShowCameraTutorial, shouldShowMicTutorial));
    }
    private Object onWebSocketEvent(Event<WebSocketEvent> webSocketEventEvent,
                                    Continuation continuation) {
        // The event is peeked first, so only a favorite notification is consumed. Other event
        // types stay unhandled for other collectors.
        WebSocketEvent webSocketEvent = webSocketEventEvent.peekContent();
        if (webSocketEvent instanceof WebSocketEvent.NewFavoriteInAppNotification) {
            onNewFavoriteEvent((WebSocketEvent.NewFavoriteInAppNotification) webSocketEventEvent.getContentIfNotHandled());
        }

        return Unit.INSTANCE;
    }

    private void finishOrShowInterstitialAd() {
        if (!shouldShowInterstitialAd()) {
            finishWithLog(2);
        } else {
            showInterstitialAd(null);
        }
    }


    private void fadeOutCoinConversationRequest() {
        if (!isDestroyed()) {
            fadeOutAnimation(binding.linearlayoutCoinConversationRequest);
        }
    }



    // Wraps the fade in runOnUiThread, so it can be called from a background thread.
    private void fadeOutCoinConversationRequestOnUiThread() {
        runOnUiThread(()-> fadeOutCoinConversationRequest());
    }


    private void fadeOutCoinConversationRequestAgain() {
        if (!isDestroyed()) {
            fadeOutAnimation(binding.linearlayoutCoinConversationRequest);
        }
    }



    private void fadeOutCoinConversationRequestAgainOnUiThread() {
        runOnUiThread(()-> fadeOutCoinConversationRequestAgain());
    }

}
