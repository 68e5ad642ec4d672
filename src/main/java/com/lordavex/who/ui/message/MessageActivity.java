/*
 * Manages a one-to-one conversation screen: it merges incoming conversation messages into the
 * adapter's list, plays voice messages through an ExoPlayer instance, and opens the private call
 * screen once a call status reports acceptance. Incoming messages are matched against the ones
 * already shown, first by server message id and then by client id, so a message sent from this
 * device and later confirmed by the server is updated in place rather than shown twice. Voice
 * playback state flows from the player listener into the progress bar, seek bar and play button
 * views held in the current* fields. Hilt supplies the API, caching, analytics and call-status
 * collaborators through field injection.
 */
package com.lordavex.who.ui.message;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.CacheWriter;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iceteck.silicompressorr.SiliCompressor;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.jaiselrahman.filepicker.utils.FileUtils;
import com.levibostian.shutter_android.Shutter;
import com.levibostian.shutter_android.builder.ShutterResultCallback;
import com.levibostian.shutter_android.builder.ShutterResultListener;
import com.levibostian.shutter_android.vo.ShutterResult;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.activities.CoinPurchaseProblemsActivity;
import com.lordavex.who.activities.GenericWebViewActivity;
import com.lordavex.who.activities.PenaltyActivity;
import com.lordavex.who.activities.PrivateCallActivity;
import com.lordavex.who.activities.PurchaseMessageActivity;
import com.lordavex.who.activities.SubscriptionActivity;
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity;
import com.lordavex.who.activities.gamecenter.GameCenterActivity;
import com.lordavex.who.activities.generic.image.GenericImageViewActivity;
import com.lordavex.who.activities.generic.video.GenericVideoPlayerActivity;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIBannerItem;
import com.lordavex.who.api.APIBannerLinkType;
import com.lordavex.who.api.APICallInfo;
import com.lordavex.who.api.APICoinError;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIConversationAnnouncementMessage;
import com.lordavex.who.api.APIConversationGiftMessage;
import com.lordavex.who.api.APIConversationImageMessage;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIConversationPrivateCallMessage;
import com.lordavex.who.api.APIConversationSupportMessage;
import com.lordavex.who.api.APIConversationTextMessage;
import com.lordavex.who.api.APIConversationUnknownMessage;
import com.lordavex.who.api.APIConversationVideoMessage;
import com.lordavex.who.api.APIConversationVoiceMessage;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIGift;
import com.lordavex.who.api.APIMatchHistoryItem;
import com.lordavex.who.api.APIMediaInfo;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APIMessageAllowanceError;
import com.lordavex.who.api.APIPrivateCallStatus;
import com.lordavex.who.api.APIRestrictionError;
import com.lordavex.who.api.APISubscriptionError;
import com.lordavex.who.api.APISubscriptionOfferData;
import com.lordavex.who.api.APISubscriptionPaymentError;
import com.lordavex.who.api.APIUserVideo;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.api.ApiConversationDateMessage;
import com.lordavex.who.common.WebViewActivity;
import com.lordavex.who.customviews.BannerView;
import com.lordavex.who.databinding.ActivityMessageBinding;
import com.lordavex.who.databinding.ListitemMessageTypePremiumMediaBinding;
import com.lordavex.who.api.APIPremiumContent;
import com.lordavex.who.api.message.APIBaseConversationMessage;
import com.lordavex.who.api.message.ConversationMessageType;
import com.lordavex.who.fragments.PremiumMediaClaimDialogFragment;
import com.lordavex.who.ui.message.adapter.viewholder.PremiumMediaConversationMessageViewHolder;
import com.lordavex.who.ui.premiummedia.CommonMediaCompressAndUploadViewModel;
import com.lordavex.who.ui.premiummedia.PremiumMediaDisplayActivity;
import com.lordavex.who.ui.premiummedia.model.PremiumMediaDisplayModel;
import com.lordavex.who.ui.premiummedia.progressview.PremiumMediaViewEvent;
import com.lordavex.who.fragments.BuyCoinDialogFragment;
import com.lordavex.who.fragments.CallPopularUserFragment;
import com.lordavex.who.fragments.MessageProfileFragment;
import com.lordavex.who.fragments.ReportBottomSheetFragment;
import com.lordavex.who.fragments.SendGiftDialogFragment;
import com.lordavex.who.fragments.popularuserprivatecallpopup.PopularUserPrivateCallDialogFragment;
import com.lordavex.who.fragments.popularuserprivatecallpopup.PrivateCallOtherUserModel;
import com.lordavex.who.fragments.popularuserprivatecallpopup.PrivateCallOtherUserModelKt;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.ui.profile.ProfileActivity;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.APIPrivateCallBackgroundListener;
import com.lordavex.who.utilities.CacheManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.ConversationMessageListHelper;
import com.lordavex.who.utilities.DateExtensionsKt;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.ViewExtensionsKt;
import com.lordavex.who.utilities.extension.ContextExtensionKt;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;
import com.safedk.android.utils.Logger;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import dagger.hilt.android.AndroidEntryPoint;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

@AndroidEntryPoint
public class MessageActivity extends Hilt_MessageActivity<MessageViewModel, MessageViewState, ActivityMessageBinding> implements View.OnClickListener, HybridPurchaseDialog.OnHybridDialogDismissed, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    static final String TAG = "MessageActivity";

    /**
     * Permission request codes; a permission result is matched back to its request by these
     * numbers, so each must stay distinct from the others.
     */
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    private static final int PERMISSION_REQ_ID_CAMERA = 23;
    private static final int PERMISSION_REQ_ID_READ_EXTERNAL = 82;
    private static final int FILE_REQUEST_CODE = 1;

    /**
     * Activity result codes, one for each purchase or profile flow; they must stay unique so that
     * each returned result is sent to the right handler.
     */
    private static final int OPEN_OTHER_USER_ACTIVITY_REQUEST = 932;
    private static final int COIN_PURCHASE_REQUEST_CODE = 186;
    private static final int MESSAGE_PURCHASE_REQUEST_CODE = 205;
    private static final int SUBSCRIPTION_REQUEST_CODE = 25535;
    private static final int COIN_PURCHASE_MESSAGE_GIFT_REQUEST_CODE = 877;
    private static final int COIN_PURCHASE_CALL_POPULAR_USER_REQUEST_CODE = 777;
    private static final int COIN_PURCHASE_PRIVATE_CALL_REQUEST = 3939;

    private static final String OFFICIAL_CHANNEL_UUID = "official";

    private boolean hasUserProfile = false;
    /**
     * Passed unchanged to PrivateCallActivity under the extra "prevent_destroying_agora".
     */
    private boolean preventDestroyingAgora = false;

    private String uuid = null;
    private String conversationId = null;
    private String nextMessageCursor = null;
    private String updateMessageCursor = null;
    private String photoPrefix;
    private String videoPrefix;
    private String thumbnailPrefix;
    private String soundPrefix;
    private String userProfileName;
    private String userProfilePic;
    private String recordedAudioPath;
    private String capturedImagePath;
    private String selectedFromGalleryImagePath;
    private String sharedUserID;
    private String conversationIdForCache;

    private MessageAdapter messageAdapter;
    private RecyclerView.OnScrollListener loadMoreListener;
    private RecyclerView.OnScrollListener dateInfoListener;
    private Runnable dateInfoDraggingRunnable;
    private API.ConversationStatusListener conversationStatusListener;
    private AlertDialog reportAlertDialog;
    private CallPopularUserFragment callPopularUserFragment;

    private boolean blockOrUnmatchedRequested = false;

    private ShutterResultListener shutterResultListener;
    private Bitmap thumbnailBitmap;

    /**
     * Handles a single call status update and then unregisters itself from
     * apiPrivateCallBackgroundListener, so any later update is not delivered to it.
     */
    private API.PrivateCallListener privateCallListener = new API.PrivateCallListener() {
        @Override
        public void onPrivateCallStatus(APIPrivateCallStatus callStatus) {
            // Does nothing once the activity is destroyed, because starting an activity or
            // dismissing a dialog then would act on a dead screen; in that case the listener also
            // stays registered.
            if (!isDestroyed()) {
                // The progress dialog is dismissed for every status, so a declined or failed call
                // still clears the spinner.
                Utilities.dismissProgressDialog();

                // status 2: the call was accepted, open the call screen
                if (callStatus.getStatus() == 2) {
                    // Precondition: matchHistoryItem and its user must be non-null here; every
                    // profile extra below is read from them without a check.
                    Intent intent = new Intent(MessageActivity.this, PrivateCallActivity.class);
                    intent.putExtra("isCalledModeActive", false);
                    intent.putExtra("sessionId", callStatus.getSessionId());
                    intent.putExtra("userUid", callStatus.getUserUid());
                    intent.putExtra("userName", matchHistoryItem.getUser().getName());
                    intent.putExtra("userPicture", matchHistoryItem.getUser().getPpImageUrl());
                    intent.putExtra("userAge", matchHistoryItem.getUser().getAge());

                    // Country is optional; when it is null the flag and name extras are simply
                    // absent from the intent.
                    if (matchHistoryItem.getUser().getCountry() != null) {
                        intent.putExtra("userCountryFlag", matchHistoryItem.getUser().getCountry().getFlag());
                        intent.putExtra("userCountryName", matchHistoryItem.getUser().getCountry().getName());
                    }

                    intent.putExtra("userPopularity", matchHistoryItem.getUser().getPopularity());
                    intent.putExtra("userLikeCount", matchHistoryItem.getUser().getLikeCount());
                    intent.putExtra("userFavoriteCount", matchHistoryItem.getUser().getFavoriteCount());
                    // Lists and nested objects are sent as Gson JSON strings, so the receiving
                    // screen must parse them back with matching types.
                    intent.putExtra("userPPVideos", new Gson().toJson(matchHistoryItem.getUser().getProfileVideos()));
                    intent.putExtra("userIsVerified", matchHistoryItem.getUser().isVerified());
                    intent.putExtra("userIsFavorite", callStatus.isFavorite());
                    intent.putExtra("userVipState", matchHistoryItem.getUser().getVipState());

                    // Call monitoring data travels as a JSON string, like the profile videos.
                    intent.putExtra("call_monitoring", new Gson().toJson(callStatus.getCallMonitoring()));

                    // A custom price wins when present; for example, a custom perMinuteCost of 40
                    // is sent as 40. Otherwise 0 is sent only when the regular cost is 0, and for
                    // any other cost no perMinuteCost extra is set.
                    if (callStatus.hasCustomPrice() && callStatus.getCallTypeSpecific() != null) {
                        intent.putExtra("perMinuteCost", callStatus.getCallTypeSpecific().perMinuteCost);
                    } else if (callStatus.getPerMinuteCost() == 0) {
                        intent.putExtra("perMinuteCost", 0);
                    }

                    intent.putExtra("blur_settings", new Gson().toJson(callStatus.getBlurSettings()));
                    intent.putExtra("agora_id", callStatus.getAgoraId());
                    intent.putExtra("callWarningText", callStatus.getCallWarningText());
                    intent.putExtra("shouldDetectFaceDuringCall", callStatus.getSendFaceDetected());
                    intent.putExtra("callScreenType", callStatus.getCallScreenType());
                    intent.putExtra("safetyStatus", callStatus.getSafetyStatus());
                    intent.putExtra("safety_status_show_animation", callStatus.getSafetyStatusShowAnimation());
                    intent.putExtra("coinSpendingInfoText", callStatus.getCoinSpendingInfoText());
                    intent.putExtra("hideCallTimer", callStatus.getHideCallTimer());
                    intent.putExtra("showCallSafetyDialog", callStatus.getShowCallSafetyDialog());
                    intent.putExtra("showPopularRating", callStatus.getShowPopularRating());
                    intent.putExtra("showVipAnimation", callStatus.getShowVipAnimation());
                    // The Parcelable cast selects the putExtra(String, Parcelable) overload for
                    // the quality settings.
                    intent.putExtra("agora_quality", (Parcelable) callStatus.getAgoraQuality());
                    intent.putExtra("prevent_destroying_agora", preventDestroyingAgora);

                    startActivity(intent);
                }

                // Removal happens after the intent is built, whatever the status was, which makes
                // the listener single-use.
                apiPrivateCallBackgroundListener.removeListener(this);
            }
        }

        // An error dismisses the progress dialog and removes the listener, like a status update.
        @Override
        public void onError(FirebaseFirestoreException exception) {
            if (!isDestroyed()) {
                Utilities.dismissProgressDialog();
            }
            apiPrivateCallBackgroundListener.removeListener(this);
        }
    };

    /**
     * Drives the voice message UI from player state: buffering shows the current row's spinner,
     * ready hides it and starts progress updates, and ended resets playback.
     */
    private final Player.Listener eventListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            Utilities.logDebugMessage(TAG, "onPlaybackStateChanged: playbackState = " + playbackState);

            switch (playbackState) {
                case Player.STATE_IDLE:
                    Utilities.logDebugMessage(TAG, "ExoPlayer idle!");
                    // The current* views can be null when no voice row is bound to playback, so
                    // every state checks before touching them.
                    if (currentProgressBarVoice != null) {
                        currentProgressBarVoice.setVisibility(View.INVISIBLE);
                    }
                    break;
                case Player.STATE_BUFFERING:
                    Utilities.logDebugMessage(TAG, "Playback buffering!");
                    if (currentProgressBarVoice != null) {
                        currentProgressBarVoice.setVisibility(View.VISIBLE);
                    }
                    break;
                case Player.STATE_READY:
                    Utilities.logDebugMessage(TAG, "ExoPlayer ready! pos: " + player.getCurrentPosition()
                            + " max: " + stringForTime((int) player.getDuration()));
                    if (currentProgressBarVoice != null) {
                        currentProgressBarVoice.setVisibility(View.INVISIBLE);
                    }
                    // Progress updates start only once the player is ready, when duration and
                    // position are valid.
                    setProgressAudio();
                    break;
                case Player.STATE_ENDED:
                    Utilities.logDebugMessage(TAG, "Playback ended!");
                    // The order matters: rewinding first means the next play starts at zero, and
                    // clearing the media items means the next play must set a new item before it
                    // can start.
                    if (player != null) {
                        player.seekTo(0L);
                        player.stop();
                        player.clearMediaItems();
                    }
                    // Puts the play button back to its paused look after the track finishes.
                    setPlayPause(false);
                    break;
            }
        }
    };

    /**
     * Injected collaborators; they are null until Hilt injection has run.
     */
    @Inject
    API repository;
    @Inject
    APIABManager apiAbManager;
    @Inject
    APIPrivateCallBackgroundListener apiPrivateCallBackgroundListener;
    @Inject
    CacheManager cacheManager;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    SimpleVideoCacheForStoryVideosManager simpleVideoCacheManager;
    private SendGiftDialogFragment sendGiftDialogFragment;
    private BuyCoinDialogFragment buyCoinDialogFragment;
    private APIGift giftToBeSent;
    private APIConversationGiftMessage newGiftMessageToSent;
    /**
     * The single player shared by all voice messages; the current* fields below point at the views
     * of the message now playing, and the player listener writes to them.
     */
    private SimpleExoPlayer player;
    private ProgressBar currentProgressBarVoice;
    private ProgressBar currentProgressBarError;
    private SeekBar currentSeekBarPlayer;
    private TextView currentStartTimeAudio;
    private ImageButton currentButtonPlay;
    private Date lastOnlineDate;
    private Date lastBusyDate;
    private Timer onlineStatusTimer;
    private MediaRecorder audioMediaRecorder;
    private boolean isHolding = true;
    private boolean isInstantImage;
    private boolean conversationInitialState = true;
    private boolean isConversationAllowedForTranslation = false;
    private boolean isTranslationButtonEnabled = false;

    private long pressedTime = 0L;
    private long canceledTime = 0L;
    private Timer timer;
    int secondCount = 0;

    private APIMediaInfo mediaInfo;
    private APIMatchHistoryItem matchHistoryItem;
    private APIConversationVoiceMessage newVoiceMessageToSent;
    private APIConversationImageMessage newImageMessageToSent;
    private APIConversationTextMessage newTextMessageToSent;
    APIConversationVideoMessage newVideoMessageToSent;
    ObjectAnimator videoCompressProgressAnimation;
    /**
     * The weak reference does not keep the compression task alive, so get() can return null after
     * the task has been collected.
     */
    private WeakReference<VideoCompressAsyncTask> videoCompressAsyncTask;
    ProgressBar currentProgressBarVideo;
    TextView currentTextViewUploadingPercent;
    String compressedVideoOutPath;
    boolean canPlayVideo = true;
    int randProgressNum;
    int fakeVideoCompressAnimationProgress = 0;

    private APICallInfo callInfo;

    private boolean shouldScrollDown;

    @BindView(R.id.imageview_send_gift)
    ImageView imageviewSendGift;
    @BindView(R.id.image_view_profile)
    ImageView profileImageView;
    @BindView(R.id.empty_image_view_profile)
    ImageView emptyImageViewProfile;
    @BindView(R.id.cardview_profile_container)
    CardView profilePictureCardView;
    @BindView(R.id.profile_image_container)
    CardView profileImageViewContainer;
    @BindView(R.id.textview_username)
    TextView textViewUsername;
    @BindView(R.id.empty_view_textview_username)
    TextView emptyViewTextviewUsername;
    @BindView(R.id.textview_toolbar_subtitle)
    TextView toolbarSubtitle;
    @BindView(R.id.date)
    TextView dateTextView;
    @BindView(R.id.imageview_online_status_indicator)
    ImageView imageViewOnlineStatusIndicator;
    @BindView(R.id.edittext_message)
    EditText editTextMessage;
    @BindView(R.id.recycler_view_message)
    RecyclerView messageRecyclerView;
    @BindView(R.id.button_back)
    ImageButton buttonBack;
    @BindView(R.id.linearlayout_toolbar_profile)
    LinearLayout linearLayoutToolbarProfile;
    @BindView(R.id.textview_recording)
    TextView textviewRecording;
    @BindView(R.id.linearlayout_edittext_message)
    LinearLayout linearlayoutEdittextMessage;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.button_private_call)
    View buttonPrivateCall;
    @BindView(R.id.button_audio)
    ImageButton buttonAudio;
    @BindView(R.id.button_send)
    ImageButton buttonSend;
    @BindView(R.id.ic_more_overflow)
    ImageButton icMoreOverflow;
    @BindView(R.id.imageview_translation)
    ImageButton imageviewTranslation;
    @BindView(R.id.textview_warning_record)
    TextView textViewWarningRecord;
    @BindView(R.id.textview_recording_time)
    TextView textviewRecordingTime;
    @BindView(R.id.image_view_recording)
    ImageView imageViewRecording;
    @BindView(R.id.constraintlayout_extra_buttons)
    ConstraintLayout constraintLayoutExtraButtons;
    @BindView(R.id.constraintlayout_recording)
    ConstraintLayout constraintLayoutRecording;
    @BindView(R.id.constraintlayout_message)
    ConstraintLayout constraintLayoutMessage;
    @BindView(R.id.coinPurchaseProblemsLayout)
    View coinPurchaseProblemsLayout;
    @BindView(R.id.button_camera)
    ImageButton buttonCamera;
    @BindView(R.id.image_view_verified_image)
    ImageView imageViewVerifiedImage;
    @BindView(R.id.empty_view_linearlayout)
    LinearLayout emptyViewLinearlayout;
    @BindView(R.id.empty_view_textview_desc)
    TextView emptyViewTextviewDesc;
    @BindView(R.id.empty_view_textview_lastconversation)
    TextView emptyViewTextviewLastconversation;
    @BindView(R.id.constraintlayout_media)
    ConstraintLayout constraintLayoutMedia;
    @BindView(R.id.imageview_triangle_indicator)
    ImageView imageViewTriangleIndicator;
    @BindView(R.id.constraintlayout_call_video_popular_user)
    ConstraintLayout constraintLayoutCallVideoPopularUser;
    @BindView(R.id.top_divider)
    View topDivider;

    /**
     * Private calls start out allowed until something in the activity clears this flag.
     */
    private boolean privateCallAllowed = true;

    private Handler dateInfoDraggingHandler;

    private final Handler progressHandler = new Handler();

    ArrayList<String> compressedVideos = new ArrayList<>();

    @Inject
    FirebaseAnalytics firebaseAnalytics;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    private ArrayList<MediaFile> mediaFiles = new ArrayList<>();

    /**
     * Appends the messages that are not in the adapter yet. A message already shown under
     * its client id (sent locally, not yet confirmed) is updated in place instead.
     */
    private void appendConversationMessages(ArrayList<APIConversationMessage> messages) {

        // Collects the genuinely new messages so that they can be appended after all matching is
        // done.
        ArrayList<APIConversationMessage> messagesToAppend = new ArrayList<>();
        for (APIConversationMessage message : messages) {

            // True means the message should be appended; it becomes false only
            // when a match is found and the inner loop breaks.
            boolean shouldAppend = true;

            for (APIConversationMessage existingMessage : messageAdapter.messageArrayList) {

                // A message with no server id is never matched, so it is always appended; for
                // example, an incoming message with both ids null falls through every iteration
                // with the flag still true.
                if (message.getId() == null) {
                    continue;
                }

                // Existing items that already have a server id are compared only by server id;
                // equal ids reach the break below with the flag false, so a duplicate is not
                // appended. Its only update is the audio or video URL of a voice or video message
                // that was confirmed before its URL was known.
                if (existingMessage.getId() != null) {
                    shouldAppend = !message.getId().equals(existingMessage.getId());

                    if (shouldAppend) {
                        continue;
                    }

                    if (message instanceof APIConversationVoiceMessage && existingMessage instanceof APIConversationVoiceMessage
                            && ((APIConversationVoiceMessage) existingMessage).getAudioUrl() == null
                            && ((APIConversationVoiceMessage) message).getAudioUrl() != null) {
                        ((APIConversationVoiceMessage) existingMessage).setPending(false);
                        ((APIConversationVoiceMessage) existingMessage).setAudioUrl(((APIConversationVoiceMessage) message).getAudioUrl());
                    } else if (message instanceof APIConversationVideoMessage && existingMessage instanceof APIConversationVideoMessage
                            && ((APIConversationVideoMessage) existingMessage).getVideoUrl() == null
                            && ((APIConversationVideoMessage) message).getVideoUrl() != null) {
                        ((APIConversationVideoMessage) existingMessage).setPending(false);
                        ((APIConversationVideoMessage) existingMessage).setVideoUrl(((APIConversationVideoMessage) message).getVideoUrl());
                    }
                } else if (message.getDevPayload() != null && existingMessage.getDevPayload() != null) {
                    // Existing items without a server id are local sends awaiting confirmation;
                    // they are matched by client id, and only when both client ids are set.
                    shouldAppend = !message.getDevPayload().equals(existingMessage.getDevPayload());

                    if (shouldAppend) {
                        continue;
                    }

                    // Reconciliation: for example, a local item with client id c1 and no server
                    // id, matched by an incoming message with id m2 and client id c1, now takes id
                    // m2 along with the server's sent date and timestamp, and the incoming copy is
                    // not appended.
                    existingMessage.setId(message.getId());

                    existingMessage.setTimestamp(message.getTimestamp());

                    existingMessage.setTimestamp(message.getTimestamp());

                    // Type-specific updates run only when both sides are the same message subtype;
                    // mixed types keep just the id and date changes.
                    if (message instanceof APIConversationVoiceMessage && existingMessage instanceof APIConversationVoiceMessage) {

                        // A voice message stays pending until the server supplies its audio URL.
                        if (((APIConversationVoiceMessage) message).getAudioUrl() != null) {
                            ((APIConversationVoiceMessage) existingMessage).setPending(false);
                            ((APIConversationVoiceMessage) existingMessage).setAudioUrl(((APIConversationVoiceMessage) message).getAudioUrl());
                        }

                    } else if (message instanceof APIConversationImageMessage && existingMessage instanceof APIConversationImageMessage) {

                        ((APIConversationImageMessage) message).setLocalImagePath(((APIConversationImageMessage) existingMessage).getLocalImagePath());
                        ((APIConversationImageMessage) existingMessage).setImageUrl(((APIConversationImageMessage) message).getImageUrl());

                    } else if (message instanceof APIConversationVideoMessage && existingMessage instanceof APIConversationVideoMessage) {
                        ((APIConversationVideoMessage) message).setVideoPath(((APIConversationVideoMessage) existingMessage).getVideoPath());


                        // A video message leaves the pending state only once a video URL arrives;
                        // the local video path is copied onto the incoming copy.
                        if (((APIConversationVideoMessage) message).getVideoUrl() != null) {
                            ((APIConversationVideoMessage) existingMessage).setPending(false);

                            ((APIConversationVideoMessage) existingMessage).setVideoUrl(((APIConversationVideoMessage) message).getVideoUrl());
                        }

                        // An empty or null thumbnail URL never overwrites the thumbnail the
                        // existing item already has.
                        if (((APIConversationVideoMessage) message).getThumbnailUrl() != null && !((APIConversationVideoMessage) message).getThumbnailUrl().isEmpty()) {
                            ((APIConversationVideoMessage) existingMessage).setThumbnailUrl(((APIConversationVideoMessage) message).getThumbnailUrl());
                        }
                    } else if (message instanceof APIConversationTextMessage && existingMessage instanceof APIConversationTextMessage) {

                        ((APIConversationTextMessage) existingMessage).setPending(false);
                        ((APIConversationTextMessage) existingMessage).setMessageText(((APIConversationTextMessage) message).getMessageText());
                    }

                    // Stops scanning after the first client id match, with the flag false.
                    break;
                } else {
                    // Items that cannot be compared, because one side lacks a client id, are
                    // skipped and leave the flag unchanged.
                    continue;
                }


                // Reached only after an equal server id, which marks the message as already
                // present.
                break;
            }

            if (shouldAppend) {
                messagesToAppend.add(message);
            }
        }

        // Each new message is appended on its own, in incoming order, instead of as one batch.
        if (messagesToAppend.size() > 0) {
            for (APIConversationMessage messageItem : messagesToAppend) {
                // The double-brace initializer builds a one-element anonymous ArrayList subclass
                // holding only this message.
                messageAdapter.appendMessages(new ArrayList<APIConversationMessage>() {{
                    add(messageItem);
                }});

                // The date separator helper runs right after each single append, so it receives
                // the adapter's list together with the message just added rather than the whole
                // batch.
                ConversationMessageListHelper.INSTANCE.appendDateSeparatorIfNeeded(MessageActivity.this, messageAdapter.messageArrayList, messageItem);
            }
        }
    }

    /**
     * Returns true only if camera permission is already granted. Otherwise it starts the system
     * request and returns false, and the answer arrives later through the permission result
     * callback under PERMISSION_REQ_ID_CAMERA, so a caller must not go on to use the camera on
     * false.
     */
    private boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    PERMISSION_REQ_ID_CAMERA);
            return false;
        } else {
            return true;
        }
    }

    /*
     * Shows one conversation's messages in a scrolling list, loading pages from the injected API and
     * keeping a floating date header in step while the user drags the list. getMessages is the central
     * path: with both cursors null it builds or resets the list and scrolls to the last item, with a
     * next cursor it hands a page to insertConversationMessages, and with an update cursor it hands
     * one to appendConversationMessages, each time storing the cursors the server returns for the
     * following call. After the first page, the paging and date-header scroll listeners replace all
     * others on the list. Temporary files made while composing image, video and voice messages are
     * kept in fields and removed by the delete helpers, and the permission checks either confirm
     * access or start a system request.
     */

    /**
     * Returns true only if the permission is already granted; otherwise it starts the system
     * request with code 22 and returns false, and the user's answer arrives later through the
     * permission result callback.
     */
    private boolean checkMicPermission() {

        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO);

        if (result != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.RECORD_AUDIO}, PERMISSION_REQ_ID_RECORD_AUDIO);

            return false;
        } else {

            return true;
        }
    }

    /**
     * Same pattern as checkMicPermission but through the context extension helpers, using request
     * code 82.
     */
    private boolean checkReadExternalStoragePermission() {

        if (ContextExtensionKt.hasStoragePermission(MessageActivity.this)) {

            return true;
        } else {

            ContextExtensionKt.requestStoragePermission(MessageActivity.this, PERMISSION_REQ_ID_READ_EXTERNAL);

            return false;
        }
    }

    /**
     * Hides the header, creates the handler that drives the refresh loop, and registers the
     * listener; getMessages later clears and re-adds the listener.
     */
    private void createDateInfoListener() {

        dateTextView.setVisibility(View.GONE);

        this.dateInfoDraggingHandler = new Handler();

        this.dateInfoListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);

                // With no adapter or an empty list there is no date to show, so scroll events are
                // ignored.
                if (MessageActivity.this.messageAdapter != null && MessageActivity.this.messageAdapter.messageArrayList != null && MessageActivity.this.messageAdapter.messageArrayList.size() >= 1) {

                    if (recyclerView.getLayoutManager() == null) {

                        return;
                    }

                    // The cast relies on the LinearLayoutManager that getMessages installs.
                    final int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    final int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                    if (firstVisibleItemPosition == RecyclerView.NO_POSITION || lastVisibleItemPosition == RecyclerView.NO_POSITION) {

                        return;
                    }

                    final int size = MessageActivity.this.messageAdapter.messageArrayList.size();

                    // Worked case: with first 0, last 9 and 10 items the sum is 0 + 9 + 1 = 10, so
                    // the test is true.
                    boolean visibleItemsFillRecyclerView = firstVisibleItemPosition + lastVisibleItemPosition + 1 == size;

                    // Uses reference equality, so it is true only when the last visible row is the
                    // very object at the end of the list.
                    boolean lastVisibleItemIsLatestRecyclerViewItem = MessageActivity.this.messageAdapter.messageArrayList.get(lastVisibleItemPosition) == MessageActivity.this.messageAdapter.messageArrayList.get(size - 1);

                    // The header refresh starts only when a drag begins; any other state, such as
                    // idle or settling, hides the header and cancels the pending loop.
                    if ((!visibleItemsFillRecyclerView || !lastVisibleItemIsLatestRecyclerViewItem) && newState == RecyclerView.SCROLL_STATE_DRAGGING) {

                        APIConversationMessage visibleMessage = MessageActivity.this.messageAdapter.messageArrayList.get(firstVisibleItemPosition);

                        // a date separator has no date text of its own, so the next message is used
                        if (visibleMessage instanceof ApiConversationDateMessage) {

                            if (MessageActivity.this.messageAdapter.messageArrayList.size() >= firstVisibleItemPosition + 1) {
                                visibleMessage = MessageActivity.this.messageAdapter.messageArrayList.get(firstVisibleItemPosition + 1);
                            }
                        }

                        // Text is set now, but visibility is decided by updateDateInfo on its
                        // first run.
                        MessageActivity.this.dateTextView.setText(DateExtensionsKt.formatRelativeDate(visibleMessage.getTimestamp(), MessageActivity.this));

                        // A delay of 0 runs updateDateInfo on the next pass of the main loop;
                        // assigning the field here lets it repost itself.
                        MessageActivity.this.dateInfoDraggingHandler.postDelayed(MessageActivity.this.dateInfoDraggingRunnable = () -> updateDateInfo(recyclerView), 0);
                    } else {

                        MessageActivity.this.dateTextView.setVisibility(View.GONE);

                        MessageActivity.this.dateInfoDraggingHandler.removeCallbacksAndMessages(null);
                    }
                }
            }

            // Reads positions again and works on a copy of the adapter list, returning early if
            // either position is invalid or past the copy's end.
            private void updateDateInfo(RecyclerView recyclerView) {

                final ArrayList<APIConversationMessage> messageArrayListBackup = new ArrayList<>(MessageActivity.this.messageAdapter.messageArrayList);

                final int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                final int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                if (firstVisibleItemPosition == RecyclerView.NO_POSITION || lastVisibleItemPosition == RecyclerView.NO_POSITION) {

                    return;
                }

                if (messageArrayListBackup.size() <= lastVisibleItemPosition) {

                    return;
                }

                final APIConversationMessage firstMessage = messageArrayListBackup.get(firstVisibleItemPosition);
                final APIConversationMessage lastMessage = messageArrayListBackup.get(lastVisibleItemPosition);

                boolean lastVisibleItemIsLatestRecyclerViewItem = lastMessage == messageArrayListBackup.get(messageArrayListBackup.size() - 1);

                // Hidden when the top row is a date separator or when the newest item is on
                // screen; otherwise it shows the top message's relative date.
                if (firstMessage instanceof ApiConversationDateMessage || lastVisibleItemIsLatestRecyclerViewItem) {

                    MessageActivity.this.dateTextView.setVisibility(View.GONE);
                } else {

                    MessageActivity.this.dateTextView.setVisibility(View.VISIBLE);

                    MessageActivity.this.dateTextView.setText(DateExtensionsKt.formatRelativeDate(firstMessage.getTimestamp(), MessageActivity.this));
                }

                // keeps refreshing the date header while the list is being dragged
                MessageActivity.this.dateInfoDraggingHandler.postDelayed(MessageActivity.this.dateInfoDraggingRunnable, 100);
            }
        };

        // This first registration is later removed by clearOnScrollListeners in getMessages and
        // replaced.
        messageRecyclerView.addOnScrollListener(dateInfoListener);
    }

    /**
     * The draft voice file is deleted only when it lies under getFilesDir, so files elsewhere are
     * left alone; recordedAudioPath is deleted whenever it is set. Neither field is cleared
     * afterwards.
     */
    private void deleteAudioFile() {

        if (newVoiceMessageToSent != null) {
            if (newVoiceMessageToSent.getFilePath() != null) {

                if (newVoiceMessageToSent.getFilePath().startsWith(getFilesDir().getPath())) {
                    final boolean result = Utilities.deleteFileSafely(this, newVoiceMessageToSent.getFilePath());
                    if (result) {

                        Utilities.logDebugMessage(TAG, "audio file deleted : " + newVoiceMessageToSent.getFilePath());
                    } else {

                        Utilities.logDebugMessage(TAG, "audio file did not delete : " + newVoiceMessageToSent.getFilePath());
                    }
                }
            }
        }

        if (recordedAudioPath != null) {

            final boolean result = Utilities.deleteFileSafely(this, recordedAudioPath);

            if (result) {
                Utilities.logDebugMessage(TAG, "recorded audio file deleted : " + recordedAudioPath);
            } else {
                Utilities.logDebugMessage(TAG, "recorded audio file did not delete : " + recordedAudioPath);
            }
        }
    }

    /**
     * Deletes every tracked path and then empties the list even if some deletions failed, so a
     * failed file is not retried by a later call.
     */
    final void deleteCompressedVideoFiles() {

        if (compressedVideos.size() > 0) {

            for (String compressedVideo : compressedVideos) {

                boolean result = Utilities.deleteFileSafely(this, compressedVideo);
                if (result) {

                    Utilities.logDebugMessage(TAG, "compressed video file deleted : " + compressedVideo);
                } else {

                    Utilities.logDebugMessage(TAG, "compressed video file did not delete : " + compressedVideo);
                }
            }

            compressedVideos.clear();
        }
    }

    /**
     * A captured image takes precedence: the gallery path is considered only when
     * capturedImagePath is null. Each path is nulled only after a successful delete, so a failure
     * leaves it for the next call; the cropped file of the draft image is then removed as well.
     */
    private void deleteImageFiles() {

        if (capturedImagePath != null) {

            final boolean result = Utilities.deleteFileSafely(this, capturedImagePath);
            if (result) {

                Utilities.logDebugMessage(TAG, "captured image file deleted : " + capturedImagePath);

                capturedImagePath = null;
            } else {

                Utilities.logDebugMessage(TAG, "captured image file did not delete : " + capturedImagePath);
            }
        } else {

            if (selectedFromGalleryImagePath != null) {

                final boolean result = Utilities.deleteFileSafely(this, selectedFromGalleryImagePath);
                if (result) {

                    Utilities.logDebugMessage(TAG, "selected image file deleted : " + selectedFromGalleryImagePath);

                    selectedFromGalleryImagePath = null;
                } else {

                    Utilities.logDebugMessage(TAG, "selected image file did not delete : " + selectedFromGalleryImagePath);
                }
            }
        }

        if (newImageMessageToSent != null && !Utilities.isNullOrEmpty(newImageMessageToSent.getLocalImagePath())) {

            final boolean result = Utilities.deleteFileSafely(this, newImageMessageToSent.getLocalImagePath());
            if (result) {

                Utilities.logDebugMessage(TAG, "cropped image file deleted : " + newImageMessageToSent.getLocalImagePath());
            } else {

                Utilities.logDebugMessage(TAG, "cropped image file did not delete : " + newImageMessageToSent.getLocalImagePath());
            }
        }
    }

    /**
     * The source video is deleted only under getFilesDir, while the thumbnail and the compressed
     * output are deleted whenever their paths are non-empty.
     */
    private void deleteSourceAndDestVideoFiles() {

        if (newVideoMessageToSent != null
                && newVideoMessageToSent.getVideoPath() != null) {

            if (newVideoMessageToSent.getVideoPath().startsWith(getFilesDir().getPath())) {
                final boolean result = Utilities.deleteFileSafely(this, newVideoMessageToSent.getVideoPath());
                if (result) {

                    Utilities.logDebugMessage(TAG, "source video file deleted : " + newVideoMessageToSent.getVideoPath());
                } else {

                    Utilities.logDebugMessage(TAG, "source video file did not delete : " + newVideoMessageToSent.getVideoPath());
                }
            }
        }

        if (newVideoMessageToSent != null && !Utilities.isNullOrEmpty(newVideoMessageToSent.getThumbnailPath())) {

            final boolean result = Utilities.deleteFileSafely(this, newVideoMessageToSent.getThumbnailPath());
            if (result) {

                Utilities.logDebugMessage(TAG, "thumbnail image file deleted : " + newVideoMessageToSent.getThumbnailPath());
            } else {

                Utilities.logDebugMessage(TAG, "thumbnail image file did not delete : " + newVideoMessageToSent.getThumbnailPath());
            }
        }
        if (!Utilities.isNullOrEmpty(compressedVideoOutPath)) {

            boolean result = Utilities.deleteFileSafely(this, compressedVideoOutPath);
            if (result) {

                Utilities.logDebugMessage(TAG, "destination video file deleted : " + compressedVideoOutPath);
            } else {

                Utilities.logDebugMessage(TAG, "destination video file did not delete : " + compressedVideoOutPath);
            }
        }
    }

    /**
     * Runs over 100 ms; alpha is reset to 1 and the view made visible at start because
     * fadeOutAnimation leaves it at alpha 0 and hidden.
     */
    private void fadeInAnimation(final View target) {

        Animation a = new AlphaAnimation(0.0f, 1.0f);

        a.setInterpolator(new DecelerateInterpolator());
        a.setDuration(100);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                target.setAlpha(1);
                target.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        target.startAnimation(a);
    }

    /**
     * The view's alpha and visibility are set at the start, so once this 100 ms animation ends the
     * view stays hidden.
     */
    private void fadeOutAnimation(final View target) {

        Animation a = new AlphaAnimation(1.0f, 0.0f);
        a.setInterpolator(new AccelerateInterpolator());
        a.setStartOffset(0);
        a.setDuration(100);
        a.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                target.setAlpha(0.0f);

                // The send button becomes INVISIBLE and keeps its layout space, while any other
                // view becomes GONE.
                if (target == buttonSend) {
                    target.setVisibility(View.INVISIBLE);
                } else {
                    target.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Chains a swap by comparing view ids: fading out the media panel fades in the
                // send button, and fading out the send button fades in the media panel.
                if (constraintLayoutMedia.getId() == target.getId()) {

                    //fadeIn buttonSend
                    fadeInAnimation(buttonSend);
                } else if (buttonSend.getId() == target.getId()) {

                    fadeInAnimation(constraintLayoutMedia);

                }
            }
        });

        target.startAnimation(a);
    }

    /**
     * Takes the adapter's final item and stamps the current uuid onto it, which changes the stored
     * item itself. Any exception, for example a null adapter before the first load, is swallowed
     * and null is returned.
     */
    private APIConversationMessage getLastMessage() {

        try {
            final APIConversationMessage conversationMessage = messageAdapter.getItem(messageAdapter.getItemCount() - 1);
            conversationMessage.setUuid(uuid);

            return conversationMessage;
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Picks one of three cases from the cursors: both null loads the first page, a next cursor
     * loads older messages, and otherwise an update cursor loads newer ones.
     */
    private void getMessages(String nextCursor, String updateCursor) {

        if (conversationId != null && uuid != null) {

            this.repository.getConversationMessages(uuid, conversationId, nextCursor, updateCursor, new API.GetConversationMessagesListener() {
                @Override
                public void onError(APIError error) {

                    // The callback can arrive after the screen has closed, so it returns early
                    // instead of touching views.
                    if (MessageActivity.this.isDestroyed()) {
                        return;
                    }


                    // A restriction shows the server message, or a generic warning when it is
                    // empty, and closes the screen; a block opens a dialog; any other error code
                    // is ignored.
                    if (error.getErrorCode() == APIError.ERROR_CODE_12) {

                        if (error.getMessage() != null && !error.getMessage().isEmpty()) {

                            Utilities.showToast(MessageActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                        } else {

                            Utilities.showToast(MessageActivity.this, MessageActivity.this.getString(R.string.error_warning), Toast.LENGTH_SHORT);
                        }

                        MessageActivity.this.finish();
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_13) {

                        MessageActivity.this.showUnmatchedBlockedDialog();
                    }
                }

                @Override
                public void onSuccess(APIConversationMessage[] apiMessages, String next, String update, APIMediaInfo mediaConfig, APICallInfo callingConfig, Date lastOnlineDateUTC) {

                    if (MessageActivity.this.isDestroyed()) {

                        return;
                    }

                    // Replaced on every successful response, including with null values.
                    MessageActivity.this.callInfo = callingConfig;
                    MessageActivity.this.mediaInfo = mediaConfig;

                    if (lastOnlineDateUTC != null) {

                        MessageActivity.this.lastOnlineDate = lastOnlineDateUTC;
                    }

                    if (apiMessages != null && apiMessages.length > 0) {

                        if (nextCursor == null && updateCursor == null) {

                            final ArrayList<APIConversationMessage> messageList = new ArrayList<>(Arrays.asList(apiMessages));

                            // The page is reversed before display, and the list is then scrolled
                            // to its last index.
                            Collections.reverse(messageList);

                            // Separators are inserted before the adapter sees the list, so adapter
                            // positions include separator rows.
                            ConversationMessageListHelper.INSTANCE.insertDateSeparators(MessageActivity.this, messageList);

                            // The first load creates the adapter and a vertical layout manager; a
                            // later initial load reuses the adapter with new data.
                            if (MessageActivity.this.messageAdapter == null) {

                                MessageActivity.this.messageAdapter = new MessageAdapter(messageList, MessageActivity.this);

                                MessageActivity.this.messageRecyclerView.setLayoutManager(new LinearLayoutManager(MessageActivity.this, RecyclerView.VERTICAL, false));

                                MessageActivity.this.messageRecyclerView.setAdapter(MessageActivity.this.messageAdapter);
                            } else {

                                MessageActivity.this.messageAdapter.setNewData(messageList);

                                MessageActivity.this.messageAdapter.notifyDataSetChanged();
                            }

                            MessageActivity.this.messageRecyclerView.smoothScrollToPosition(MessageActivity.this.messageAdapter.getItemCount() - 1);

                            // Both cursors come from this response, replacing any from an earlier
                            // initial load.
                            MessageActivity.this.nextMessageCursor = next;
                            MessageActivity.this.updateMessageCursor = update;

                            (new Handler()).postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    if (MessageActivity.this.isDestroyed()) {

                                        return;
                                    }

                                    // loadingMore is cleared 100 ms later, giving the list time to
                                    // settle first.
                                    if (MessageActivity.this.messageAdapter != null) {
                                        MessageActivity.this.messageAdapter.loadingMore = false;
                                    }

                                    if (MessageActivity.this.messageRecyclerView != null) {

                                        // Clearing first removes every listener, including the one
                                        // added in createDateInfoListener, so repeated initial
                                        // loads never stack duplicate listeners.
                                        MessageActivity.this.messageRecyclerView.clearOnScrollListeners();
                                        MessageActivity.this.messageRecyclerView.addOnScrollListener(MessageActivity.this.loadMoreListener);
                                        MessageActivity.this.messageRecyclerView.addOnScrollListener(MessageActivity.this.dateInfoListener);
                                    }

                                }
                            }, 100);

                            // The progress view is hidden only on a non-empty initial load.
                            MessageActivity.this.progressView.setVisibility(View.GONE);

                        } else if (nextCursor != null) {
                            Utilities.logDebugMessage("nextCursor", nextCursor);
                            ArrayList<APIConversationMessage> messageList = new ArrayList<>(Arrays.asList(apiMessages));

                            Collections.reverse(messageList);

                            // Only the next cursor is replaced here; the update cursor keeps its
                            // value.
                            MessageActivity.this.insertConversationMessages(messageList);

                            MessageActivity.this.nextMessageCursor = next;

                            MessageActivity.this.messageAdapter.loadingMore = false;

                        } else if (updateCursor != null) {

                            // Held true while the new page is appended and until the delayed
                            // runnable below clears it.
                            MessageActivity.this.messageAdapter.loadingMore = true;

                            MessageActivity.this.shouldScrollDown = true;

                            final int previousItemCount = MessageActivity.this.messageAdapter.getItemCount();

                            ArrayList<APIConversationMessage> messageList = new ArrayList<>(Arrays.asList(apiMessages));

                            Collections.reverse(messageList);

                            MessageActivity.this.appendConversationMessages(messageList);

                            final int currentItemCount = MessageActivity.this.messageAdapter.getItemCount();

                            // Worked case: 40 items before and 43 after appending gives true, so
                            // the list scrolls down; 40 and 40 gives false and the position is
                            // kept.
                            MessageActivity.this.shouldScrollDown = currentItemCount != previousItemCount;

                            MessageActivity.this.messageAdapter.notifyDataSetChanged();

                            (new Handler()).postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    if (MessageActivity.this.shouldScrollDown) {

                                        MessageActivity.this.messageRecyclerView.smoothScrollToPosition(MessageActivity.this.messageAdapter.getItemCount() - 1);
                                    }

                                    MessageActivity.this.messageAdapter.loadingMore = false;
                                }
                            }, 100);

                            MessageActivity.this.messageAdapter.notifyDataSetChanged();

                            // The update cursor advances only when the page held messages.
                            MessageActivity.this.updateMessageCursor = update;
                        }
                    } else {

                        // An empty initial response swaps the list for the empty view; an empty
                        // paged response changes nothing, and the cursors keep their values.
                        if (nextCursor == null && updateCursor == null) {

                            MessageActivity.this.emptyViewLinearlayout.setVisibility(View.VISIBLE);
                            MessageActivity.this.messageRecyclerView.setVisibility(View.GONE);
                        }
                    }

                }

            });
        }
    }

    /**
     * Opens CoinPurchaseProblemsActivity through startActivitySafely.
     */
    private void goToHybridPageForCoinProblems() {

        startActivitySafely(this, new Intent(this, CoinPurchaseProblemsActivity.class));
    }

    /**
     * Creates the destination file first and then starts the crop screen from the picked file,
     * with guidelines on and output written to that destination; the crop result comes back to
     * this activity.
     */
    private void handlePickedImage(String imagePath) {
        try {
            String destinationFileName = Utilities.createCroppedImageFile(this);
            // Without a destination there is nowhere to write the cropped image, so the user gets
            // a warning and no crop starts.
            if (destinationFileName == null) {
                Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
                return;
            }

            CropImage.activity(Uri.fromFile(new File(imagePath)))
                    .d(true)
                    .c(false)
                    .i(0.0F)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setActivityTitle(getString(R.string.crop))
                    .setOutputUri(Uri.fromFile(new File(destinationFileName)))
                    .start(this);
        } catch (Exception e) {
            // Any failure while preparing or starting the crop is reported to Crashlytics and
            // shown as a generic warning.
            FirebaseCrashlytics.getInstance().recordException(e);
            Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
        }
    }

    /*
     * Drives a chat screen with one other user. The toolbar shows that user's busy, online or
     * last-seen state, using time limits from the welcome settings. Incoming messages are merged into
     * the adapter after dropping those already shown. A hold-to-record button measures how long it is
     * pressed, using touch times kept in fields, and plays short sound cues whose end starts or stops
     * audio recording. Media can come from the camera, the gallery or a file picker, and user videos
     * can be written into a shared cache. An allowance error hands coin limit data to
     * CoinLimitInfoManager before opening the message purchase screen.
     */

	/**
	 * Picks one of four toolbar states: busy, online, last seen with a relative time, or hidden. A
	 * null last-online date hides both views without reading any settings. When the welcome
	 * settings or their online-status map are absent, the views are left as they are.
	 */
	private void initAddressesOnlineStatus(Date addressesLastOnline, Date addressesLastBusy) {
		if (addressesLastOnline == null) {
			if (imageViewOnlineStatusIndicator != null && toolbarSubtitle != null) {
				imageViewOnlineStatusIndicator.setVisibility(View.GONE);
				toolbarSubtitle.setVisibility(View.GONE);
			}
		} else {
			final APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(this);
			//last_online
			if (welcomeSettings != null && welcomeSettings.getOnlineStatusSettings() != null) {
				// Each limit comes from the server map in seconds, and a null or zero value falls
				// back to the matching default.
				Integer maxLastSeen = (Integer) welcomeSettings.getOnlineStatusSettings().get("maxLastSeenSeconds");
				if(maxLastSeen == null || maxLastSeen == 0)
					maxLastSeen = (Integer) APIWelcomeSettings.defaultOnlineStatus.get("maxLastSeenSeconds");
				Integer maxOnline = (Integer) welcomeSettings.getOnlineStatusSettings().get("maxOnlineSeconds");
				if(maxOnline == null || maxOnline == 0)
					maxOnline = (Integer) APIWelcomeSettings.defaultOnlineStatus.get("maxOnlineSeconds");
				Integer maxBusy = (Integer) welcomeSettings.getOnlineStatusSettings().get("maxBusySeconds");
				if(maxBusy == null || maxBusy == 0)
					maxBusy = (Integer) APIWelcomeSettings.defaultOnlineStatus.get("maxBusySeconds");
				// Converts to milliseconds so the limits can be compared with Date.getTime
				// differences; for example, maxOnline 300 becomes 300000, so a user last online
				// 120000 ms ago shows as online.
				maxLastSeen *= 1000;
				maxOnline *= 1000;
				maxBusy *= 1000;
				// Busy is checked first and wins even if the user was also online recently.
				if(addressesLastBusy != null && (new Date().getTime() - addressesLastBusy.getTime() < maxBusy)) {
					if (imageViewOnlineStatusIndicator != null && toolbarSubtitle != null) {
						imageViewOnlineStatusIndicator.setImageDrawable(getDrawable(R.drawable.background_circle_busy_status_indicator));
						imageViewOnlineStatusIndicator.setVisibility(View.VISIBLE);
						toolbarSubtitle.setText(R.string.not_available);
						toolbarSubtitle.setVisibility(View.VISIBLE);
					}
				} else if (addressesLastOnline.getTime() > (new Date().getTime() - maxOnline)) {
					if (imageViewOnlineStatusIndicator != null && toolbarSubtitle != null) {
						imageViewOnlineStatusIndicator.setImageDrawable(getDrawable(R.drawable.background_circle_online_status_indicator));
						imageViewOnlineStatusIndicator.setVisibility(View.VISIBLE);
						toolbarSubtitle.setText(R.string.now_online);
						toolbarSubtitle.setVisibility(View.VISIBLE);
					}
				} else {
					// Past the online window but still inside the last-seen window, the subtitle
					// shows a relative time and the dot is hidden; older dates hide both views.
					if(new Date().getTime() - addressesLastOnline.getTime() < maxLastSeen) {
						imageViewOnlineStatusIndicator.setVisibility(View.GONE);
						toolbarSubtitle.setText(String.format(getString(R.string.last_seen_with_time), Utilities.getTimeAgo(this, addressesLastOnline)));
						toolbarSubtitle.setVisibility(View.VISIBLE);
					} else {
						if (imageViewOnlineStatusIndicator != null && toolbarSubtitle != null) {
							imageViewOnlineStatusIndicator.setVisibility(View.GONE);
							toolbarSubtitle.setVisibility(View.GONE);
						}
					}
				}
			}
		}
	}

	/**
	 * Sends the toolbar, send, translation and popular-user call views to this activity's own
	 * onClick. The gift, camera, private call and overflow views instead go through the
	 * single-click extension, each with its own handler.
	 */
	private void initOnClicks() {
		this.icMoreOverflow.setOnClickListener(this);
		this.buttonPrivateCall.setOnClickListener(this);
		this.buttonBack.setOnClickListener(this);
		this.linearLayoutToolbarProfile.setOnClickListener(this);
		this.profilePictureCardView.setOnClickListener(this);
		this.buttonSend.setOnClickListener(this);
		this.imageviewTranslation.setOnClickListener(this);
		this.constraintLayoutCallVideoPopularUser.setOnClickListener(this);

		ViewExtensionsKt.setSingleOnClickListener(imageviewSendGift, v -> showGifts());
		ViewExtensionsKt.setSingleOnClickListener(buttonPrivateCall, v -> privateCallClicked());
		ViewExtensionsKt.setSingleOnClickListener(icMoreOverflow, v -> overflowMenuClicked());
		ViewExtensionsKt.setSingleOnClickListener(buttonCamera, v -> clickedCamera());
	}

	/**
	 * Drops incoming messages whose id is already in the adapter; for example, adapter ids a and b
	 * with incoming b and c leave only c. The remaining messages get date separators. Separators
	 * reported as duplicates are then removed from the adapter list, with one removal notification
	 * each, and the rest are inserted.
	 */
	private void insertConversationMessages(ArrayList<APIConversationMessage> messages) {
		ArrayList<APIConversationMessage> newMessages = new ArrayList<>();
		// Reset by the inner loop for each message; if the adapter list is empty, that loop never
		// runs and every message stays new.
		boolean isNew = true;
		for(APIConversationMessage message : messages) {
			for(APIConversationMessage realMessage : messageAdapter.messageArrayList) {
				isNew = !message.getId().equals(realMessage.getId());
				if(!isNew)
					break;
			}
			if(isNew) {
				newMessages.add(message);
			}
		}
		// The adapter is left untouched when every incoming message is already shown.
		if(newMessages.size() > 0) {
			ConversationMessageListHelper.INSTANCE.insertDateSeparators(this, newMessages);
			List<Integer> duplicateDateIndices = ConversationMessageListHelper.INSTANCE.getDuplicateDateIndices(newMessages, messageAdapter.messageArrayList);
			for (int duplicateIndex : duplicateDateIndices) {
				messageAdapter.messageArrayList.remove(duplicateIndex);
				messageAdapter.notifyItemRemoved(duplicateIndex);
			}
			this.messageAdapter.insertMessages(newMessages);
		}
	}

	// Touch handling of the voice record button: the hold duration decides whether the recording is sent, discarded or only warned about.
	private boolean onRecordButtonTouch(View v, MotionEvent event) {
		// Without mic permission the method does nothing, while being offline or not allowed to
		// send voice only shows a toast. It always returns false, so the touch is never reported
		// as consumed.
		if(checkMicPermission()) {
			if (!Utilities.isOffline(this)) {
				if (mediaInfo != null && mediaInfo.getSoundAvailable() != null && mediaInfo.getSoundAvailable()) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN: {
							// The down time and the later event time share the uptime clock, so
							// their difference is the hold length in milliseconds.
							this.pressedTime = event.getDownTime();
							Utilities.logDebugMessage(TAG, "pressedTime : " + String.valueOf(this.pressedTime));
						}
						break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP: {
							this.canceledTime = event.getEventTime();
							Utilities.logDebugMessage(TAG, "canceledTime : " + String.valueOf(this.canceledTime));
							Utilities.logDebugMessage(TAG, "sumTime : " + ((this.canceledTime) - pressedTime));
							// A hold over 2500 ms stops the recording with the flag true. Between
							// 1500 and 2500 ms, the error cue plays and then stops it with false
							// once the cue ends. Anything shorter, including exactly 2500 ms,
							// counts as a tap; for example, 1800 ms takes the error branch and 900
							// ms the tap branch.
							if (this.canceledTime - this.pressedTime > 2500) {
								stopAudioRecording(true);
							} else if (this.canceledTime - this.pressedTime > 1500 && this.canceledTime - this.pressedTime < 2500) {
								playInternalAudio(R.raw.record_error, "stop_record");
							} else {
								// A short tap brings back the text input and gift button, hides
								// the recording indicators and shows a warning hint.
								playInternalAudio(R.raw.record_attempt, "idle_record");
								isHolding = false;
								textViewWarningRecord.setVisibility(View.VISIBLE);
								imageViewTriangleIndicator.setVisibility(View.VISIBLE);
								imageViewRecording.setVisibility(View.INVISIBLE);
								textviewRecordingTime.setVisibility(View.INVISIBLE);
								editTextMessage.setVisibility(View.VISIBLE);
								linearlayoutEdittextMessage.setVisibility(View.VISIBLE);
								// On the cafe variant, a non-empty draft shows the send button
								// instead of the gift icon.
								if (BuildConfig.APP.isCafeVariant()) {
									if (editTextMessage.getText() != null && editTextMessage.getText().toString().length() != 0) {
										buttonSend.setVisibility(View.VISIBLE);
									} else {
										imageviewSendGift.setVisibility(View.VISIBLE);
									}
								} else {
									imageviewSendGift.setVisibility(View.VISIBLE);
								}
								// Hides the warning and its triangle after 2000 ms; the Handler
								// binds to the current thread's looper, which for touch events is
								// the UI thread.
								Handler h = new Handler();
								h.postDelayed(new Runnable() {
									@Override
									public void run() {
										textViewWarningRecord.setVisibility(View.GONE);
										imageViewTriangleIndicator.setVisibility(View.GONE);
									}
								}, 2000);
							}
						}
						break;
					}
				} else {
					Utilities.showToastResource(this, R.string.voice_not_allowed, Toast.LENGTH_SHORT);
				}
			} else {
				Utilities.showToastResource(this, R.string.connection_failed, Toast.LENGTH_SHORT);
			}
		}
		return false;
	}

	/**
	 * Downloads the video at its url into the shared cache through a CacheDataSource, with the
	 * default upstream identifying itself by the app name user agent. CacheWriter.cache runs on
	 * the calling thread until it finishes and reports progress to logPreloadProgress. Any
	 * failure is printed and then ignored.
	 */
	private void cacheVideo(APIUserVideo userVideo) {
		Uri videoUri = Uri.parse(userVideo.url);
		// The shared cache is a media3 cache, so the writer's sources are media3 ones too.
		androidx.media3.datasource.DataSpec videoData = new androidx.media3.datasource.DataSpec(videoUri);
		androidx.media3.datasource.DataSource dataSourceFactory = new androidx.media3.datasource.DefaultDataSourceFactory(
				getApplicationContext(),
				androidx.media3.common.util.Util.getUserAgent(getApplicationContext(), getString(R.string.app_name))
		).createDataSource();
		try {
			CacheDataSource cachedDataSource = new CacheDataSource(
					simpleVideoCacheManager.getCache(),
					dataSourceFactory
			);
			CacheWriter.ProgressListener videoDownloadProgressListener =
					(contentLength, bytesCached, newBytesCached) -> logPreloadProgress(contentLength, bytesCached, newBytesCached);
			CacheWriter videoCacheWriter = new CacheWriter(cachedDataSource, videoData, null, videoDownloadProgressListener);
			videoCacheWriter.cache();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Item 0 captures with the camera and item 1 picks from the gallery; item 2, cancel, has no
	 * branch and just closes the dialog. A mediaType other than video or image shows the camera
	 * label, but neither option then acts.
	 */
	private void openMediaTypeSelectionDialog(String mediaType) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.please_select)
				.setItems(
						new String[]{
								mediaType.equals("video") ? getString(R.string.capture_video) : getString(R.string.open_camera),
								getString(R.string.choose_from_gallery),
								getString(R.string.cancel)},
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								if (item == 0) {
									if (mediaType.equals("video")) {
										if(checkCameraPermission()) {
											startRecordVideo();
										}
									} else if (mediaType.equals("image")) {
										if (checkCameraPermission()) {
											// The listener is kept in a field, and results are
											// ignored once the activity is destroyed; any
											// exception while handling the picked image becomes a
											// generic error toast.
											shutterResultListener = Shutter.with(MessageActivity.this)
													.takePhoto().e().snap(new ShutterResultCallback() {
														@Override
														public void onComplete(final ShutterResult result) {
															if(!isDestroyed()) {
																try {
																	isInstantImage = true;
																	capturedImagePath = result.getAbsolutePath();
																	handlePickedImage(capturedImagePath);
																} catch (Exception e) {
																	Utilities.showToastResource(MessageActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
																}
															}
														}

														@Override
														public void onError(String error, Throwable throwable) {
															Utilities.showToastResource(MessageActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
														}
													});
										}
									}
								} else if (item == 1) {
									if (mediaType.equals("video")) {
										if(checkReadExternalStoragePermission()) {
											// Videos from the gallery go through
											// FilePickerActivity with request code 1, so that
											// result comes back as an activity result rather than
											// through a callback here.
											Intent chooseFile = new Intent(MessageActivity.this, FilePickerActivity.class);
											chooseFile.putExtra(
													"CONFIGS",
													new Configurations.Builder()
															.w(true)
															.v(false)
															.y(false)
															.z(false)
															.A(false)
															.B(true)
															.x(1)
															.build()
											);
											startActivityForResult(chooseFile, FILE_REQUEST_CODE);
										}
									} else if (mediaType.equals("image")) {
										if (checkReadExternalStoragePermission()) {
											shutterResultListener = Shutter.with(MessageActivity.this)
													.getPhotoFromGallery().f().pick(new ShutterResultCallback() {
														@Override
														public void onComplete(final ShutterResult result) {
															if(!isDestroyed()) {
																try {
																	// Marks the image as coming from the gallery and
																	// keeps its path in its own field, apart from
																	// capturedImagePath.
																	isInstantImage = false;
																	selectedFromGalleryImagePath = result.getAbsolutePath();
																	handlePickedImage(selectedFromGalleryImagePath);
																} catch (Exception e) {
																	Utilities.showToastResource(MessageActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
																}
															}
														}

														@Override
														public void onError(String error, Throwable throwable) {
															Utilities.showToastResource(MessageActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
														}
													});
										}
									}
								}
							}
						});
		builder.show();
	}

	/**
	 * Allowance details are only overwritten when present, so otherwise the manager keeps whatever
	 * details it already held. The purchase screen gets pageFrom 5, the optional descMode, and
	 * this conversation's profile picture and name, and replies under request code 205.
	 */
	private void openMessagePurchase(APIMessageAllowanceError messageAllowanceError) {
		coinInfoManager.setMessageAllowance(messageAllowanceError.getMessageAllowance());
		if(messageAllowanceError.getMessageAllowanceOffer() != null) {
			coinInfoManager.setMessageAllowanceOffer(messageAllowanceError.getMessageAllowanceOffer());
		}
		Intent purchaseMessageActivity = new Intent(this, PurchaseMessageActivity.class);
		purchaseMessageActivity.putExtra("pageFrom", 5);
		if (messageAllowanceError.getDescriptionMode() != null)
			purchaseMessageActivity.putExtra("descMode", messageAllowanceError.getDescriptionMode());
		purchaseMessageActivity.putExtra("profilePic", userProfilePic);
		purchaseMessageActivity.putExtra("profileName", userProfileName);
		startActivityForResult(purchaseMessageActivity, MESSAGE_PURCHASE_REQUEST_CODE);
	}

	/**
	 * Plays a raw resource cue with a new player on each call. When playback ends, start_record
	 * starts the audio recording and stop_record stops it with false, while any other action, such
	 * as idle_record, only plays the sound.
	 */
	private void playInternalAudio(int resId, String action) {
		SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).build();
		player.setPlayWhenReady(true);
		player.addListener(new Player.Listener() {
			@Override
			public void onPlaybackStateChanged(int playbackState) {
				if (playbackState == Player.STATE_ENDED) {
					switch (action) {
						case "start_record":
							startAudioRecording();
							break;
						case "stop_record":
							stopAudioRecording(false);
							break;
					}
					player.release();
				}
			}
		});
		// The raw source is opened before the media item is built because its uri is read from the
		// opened source; the factory then hands back this same instance.
		RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(this);
		DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(resId));
		try {
			rawResourceDataSource.open(dataSpec);
			DataSource.Factory factory = new DataSource.Factory() {
				@Override
				public DataSource createDataSource() {
					return rawResourceDataSource;
				}
			};
			MediaSource mediaSource = new ProgressiveMediaSource.Factory(factory)
					.createMediaSource(MediaItem.fromUri(rawResourceDataSource.getUri()));
			rawResourceDataSource.close();
			player.setMediaSource(mediaSource);
			player.prepare();
		} catch (RawResourceDataSource.RawResourceDataSourceException | Resources.NotFoundException e) {
			e.printStackTrace();
			player.release();
		}
	}

    /*
     * Runs a one-to-one chat screen that lists a conversation in a RecyclerView and sends gift and
     * image messages (and, after a purchase, pending text, voice and video ones too). A send first
     * adds the message locally and shows it, then uploads it through the injected API; on error the
     * local entry and its trailing date separator are removed again and the error code picks the
     * follow-up screen, toast or dialog. Outgoing messages are kept in the newXMessageToSent fields
     * until the server confirms them, so resendLastMessageAfterSuccessPurchase can retry them after a
     * coin purchase, or delete their local files if the purchase fails. conversationId stays null
     * until the first successful send. While it is null, each send builds a fresh adapter holding only
     * that message. Coin and allowance state is pushed into CoinLimitInfoManager and the welcome
     * settings after every server reply that carries it.
     */

    /**
     * Plays either a just-recorded local file or the server copy of a voice message. isLocal picks
     * the URI: a File URI from localFile, or the parsed serverUrl. It only sets the source and
     * prepares it, so playback starts only if the player's playWhenReady is already set.
     */
    private void playRecordedAudio(final String localFile, final boolean isLocal, final String serverUrl) {
        String userAgent = Util.getUserAgent(this, "com.galderio.meet");
        DataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent);
        // DefaultDataSource reads file and content URIs itself and hands http(s) URIs to the HTTP
        // factory carrying the user agent, so one factory serves both branches.
        DataSource.Factory dataSourceFactory =
                new DefaultDataSource.Factory(this, httpDataSourceFactory);
        MediaSource videoSource =
                new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(isLocal ? Uri.fromFile(new File(localFile)) : Uri.parse(serverUrl)));

        // Replaces whatever source the shared player held, so a second call stops the previous
        // clip.
        player.setMediaSource(videoSource);
        player.prepare();
    }

    /**
     * Each call creates its own one-thread executor and runs cacheVideo there. The
     * caller returns immediately without waiting for the load.
     */
    private void preLoadVideo(final APIUserVideo userVideo) {
        ExecutorService executor = Executors.newFixedThreadPool(1);
        Runnable task = () -> cacheVideo(userVideo);
        executor.execute(task);
        executor.shutdown();
    }

    /**
     * Nulling the field after release makes a second call do nothing, and lets later code tell
     * that no player exists.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Called when a purchase flow returns. On RESULT_OK every pending message still held in a
     * field is sent again. Voice and image pass newMessage false so no second local bubble is
     * added. Any other result shows the empty view if the list is now empty and deletes the
     * pending voice, image and video files.
     */
    private void resendLastMessageAfterSuccessPurchase(int resultCode) {
        if (buyCoinDialogFragment != null) {
            buyCoinDialogFragment.closeDialog();
        }
        if (resultCode == Activity.RESULT_OK) {
            if (newTextMessageToSent != null) {
                sendTextMessageToServer(newTextMessageToSent.getMessageText());
            }
            if (newVoiceMessageToSent != null) {
                sendVoiceMessageToServer(newVoiceMessageToSent.getFilePath(), false);
            }
            if (newImageMessageToSent != null) {
                sendImageMessageToServer(newImageMessageToSent.getLocalImagePath(), newImageMessageToSent.getImageQuality(), false);
            }
            // A pending video is retried only once it reports isReady. Otherwise it stays
            // untouched.
            if (newVideoMessageToSent != null && newVideoMessageToSent.isPlayable()) {
                sendVideoMessageToLocal(newVideoMessageToSent.getVideoPath(), newVideoMessageToSent.getDuration(), false);
            }
        } else {
            // The failed message was already removed by the error callback, so a count of zero
            // means the chat had only that message.
            if (messageAdapter != null && messageAdapter.getItemCount() == 0) {
                //no messages left, show the empty view
                emptyViewLinearlayout.setVisibility(View.VISIBLE);
                messageRecyclerView.setVisibility(View.GONE);
            }
            // The voice message itself can exist without a file path, hence the second null check
            // before deleting.
            if (null != newVoiceMessageToSent && newVoiceMessageToSent.getFilePath() != null) {
                Utilities.deleteFileSafely(this, newVoiceMessageToSent.getFilePath());
            }
            deleteImageFiles();
            deleteSourceAndDestVideoFiles();
        }
    }

    /**
     * Sends the Adjust event once per installation-wide flag, and only when the current coin info
     * is non-null and marked first-free. The flag is set before tracking, so a repeat call never
     * sends the event twice.
     */
    private void sendFirstFreeUserPrivateCallStartEvent() {
        APICoinInfo coinInfo = coinInfoManager.getCoinInfo();
        boolean shouldSendEvent = coinInfo != null && coinInfo.shouldSendAdjustFirstFreeUserPrivateCallStartFromConversation() &&
                !sharedPreferencesManager.isSentAdjustFirstFreeUserPrivateCall();

        if (shouldSendEvent) {
            sharedPreferencesManager.markSentAdjustFirstFreeUserPrivateCall();
            AdjustEvent adjustEvent = new AdjustEvent("chnvb2");
            Adjust.trackEvent(adjustEvent);
        }
    }

    /**
     * Gift send in three steps: log a try event, add the gift locally with STATUS_SENDING and
     * deduct its price from the local coin count, then call sendGiftMessage. The callback either
     * rolls the local entry back and handles the error code, or stores the returned conversation
     * id and server coin state.
     */
    private void sendGiftMessageToServer(final APIGift giftToSend) {

        if (matchHistoryItem != null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("other_uid", uuid);
                firebaseAnalytics.logEvent("message_try_gift", bundle);
                // A gender value of 2 selects the "_f" event and any other value the "_m" one. The
                // try/catch keeps an analytics failure, such as a null user, from stopping the
                // send.
                if (matchHistoryItem.getUser().getGender() == 2) {
                    firebaseAnalytics.logEvent("message_try_gift_f", bundle);
                } else {
                    firebaseAnalytics.logEvent("message_try_gift_m", bundle);
                }
            } catch (Exception e) {
                Utilities.logError(TAG, "failed to log send_message_gift");
            }
        }

        // The same random id names the local message and is sent to the server with the gift.
        String giftId = UUID.randomUUID().toString();

        //add local message now
        newGiftMessageToSent = new APIConversationGiftMessage(null, giftId, new Date(), APIConversationMessage.SENDER_SELF, APIConversationMessage.TYPE_GIFT, null, giftToSend);
        // No conversation yet, so the list is rebuilt from this single message plus its date
        // separators instead of appending to an existing adapter.
        if (conversationId == null) {
            //create list with first message we just created
            ArrayList<APIConversationMessage> listConversation = new ArrayList<>();
            listConversation.add(newGiftMessageToSent);
            ConversationMessageListHelper.INSTANCE.insertDateSeparators(this, listConversation);
            //init first time message adapter with first message
            messageAdapter = new MessageAdapter(listConversation, this);
            // Clearing first keeps the two listeners from being registered twice when a new
            // adapter replaces an old one.
            messageRecyclerView.clearOnScrollListeners();
            messageRecyclerView.addOnScrollListener(loadMoreListener);
            messageRecyclerView.addOnScrollListener(dateInfoListener);
            messageRecyclerView.setAdapter(messageAdapter);
            emptyViewLinearlayout.setVisibility(View.GONE);
            messageRecyclerView.setVisibility(View.VISIBLE);
        } else {
            //we have conversation id, add new message the list of loaded messages
            if (messageAdapter == null) {
                messageAdapter = new MessageAdapter(new ArrayList<>(), this);
            }
            messageAdapter.addNewSelfGiftMessage(newGiftMessageToSent);
            // Adds a date separator after the gift only when the helper decides one is needed. On
            // error removeTrailingDateSeparator undoes this.
            ConversationMessageListHelper.INSTANCE.appendDateSeparatorIfNeeded(this, messageAdapter.messageArrayList, newGiftMessageToSent);
            messageAdapter.notifyDataSetChanged();
            // Scrolls to the last index, e.g. with 6 items it scrolls to position 5.
            messageRecyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        }
        editTextMessage.setText(null);
        // Coins are deducted locally by the gift price before the server answers. Among the error
        // cases only ERROR_COIN replaces coin info with the server's value.
        coinInfoManager.spendCoins(giftToSend.cost);

        //only after the item is added , we send message to server
        repository.sendGiftMessage(giftToSend, conversationId, uuid, sharedUserID, giftId, new API.SendMessageListener() {
            @Override
            public void onError(APIError apiError) {
                // Skips all UI work once the activity is destroyed, since the callback can arrive
                // after the screen has closed.
                if (!isDestroyed()) {
                    hideSoftKeyboard();
                    if (null != messageAdapter && newGiftMessageToSent != null) {
                        messageAdapter.removeSelfGiftMessage(newGiftMessageToSent);
                        ConversationMessageListHelper.INSTANCE.removeTrailingDateSeparator(messageAdapter.messageArrayList);
                        messageAdapter.notifyDataSetChanged();
                    }
                    if (apiError != null) {
                        if (apiError.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                            // A subscription error that is not an APISubscriptionError subtype
                            // still opens the subscription screen, just with null details.
                            APISubscriptionError apiSubscriptionError = apiError instanceof APISubscriptionError ? ((APISubscriptionError) apiError) : null;
                            showSubScreen(matchHistoryItem, apiSubscriptionError);
                        } else if (apiError.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                            // The payment error screen opens only when a payment status exists. It
                            // is passed as a Gson JSON string under "payment_status".
                            if (apiError instanceof APISubscriptionPaymentError
                                    && ((APISubscriptionPaymentError) apiError).getStatus() != null) {
                                Intent intent = new Intent(MessageActivity.this, SubscriptionPaymentErrorActivity.class);
                                intent.putExtra("payment_status", new Gson().toJson(((APISubscriptionPaymentError) apiError).getStatus()));
                                startActivitySafely(MessageActivity.this, intent);
                            }
                        } else if (apiError.getErrorCode() == APIError.ERROR_CODE_14) {
                            // Shows the server's text when present, otherwise the generic error
                            // string, then closes the chat in both cases.
                            if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                                Utilities.showToast(MessageActivity.this, apiError.getMessage(), Toast.LENGTH_SHORT);
                            } else {
                                Utilities.showToast(MessageActivity.this, getString(R.string.error_warning), Toast.LENGTH_SHORT);
                            }
                            finish();
                        } else if (apiError.getErrorCode() == APIError.ERROR_CODE_13) {
                            showUnmatchedBlockedDialog();
                        } else {
                            // The restriction branch needs both the code and the
                            // APIRestrictionError type. A matching code with another type falls
                            // through to the later else-if checks.
                            if (apiError.getErrorCode() == APIError.ERROR_CODE_12 && apiError instanceof APIRestrictionError) {
                                if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                                    Utilities.showToast(MessageActivity.this, apiError.getMessage(), Toast.LENGTH_SHORT);
                                }
                                showRestriction((APIRestrictionError) apiError);

                            } else if (apiError.getErrorCode() == APIError.ERROR_CODE_24) {
                                Utilities.showToastResource(MessageActivity.this, R.string.message_no_prior, Toast.LENGTH_SHORT);
                            } else if (apiError.getErrorCode() == APIError.ERROR_CODE_29) {
                                Utilities.showDialogAndMaybeFinish(MessageActivity.this, apiError.getMessage(), false);
                            } else if (apiError.getErrorCode() == APIError.COIN_ERROR) {
                                if (apiError instanceof APICoinError) {
                                    APICoinError coinError = (APICoinError) apiError;
                                    // Refreshes local coin state from the server's error payload
                                    // before showing the purchase dialog, so the dialog sees the
                                    // current balance.
                                    coinInfoManager.setCoinInfo(coinError.getCoinInfo(), 26);
                                    APIWelcomeSettings.applyCoinInfoToSettings(coinError.getCoinInfo(), MessageActivity.this);
                                    showBuyCoinDialog(coinError, true);
                                }
                            } else if (apiError.getErrorCode() == APIError.ERROR_CODE_31) {
                                // The cast assumes every ERROR_MESSAGE_ALLOWANCE error arrives as
                                // an APIMessageAllowanceError.
                                openMessagePurchase((APIMessageAllowanceError) apiError);
                            } else {
                                // Unknown codes show the server message only if it is non-empty,
                                // otherwise nothing is shown.
                                if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                                    Utilities.showToast(MessageActivity.this, apiError.getMessage(), Toast.LENGTH_LONG);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onSuccess(String message,
                                  String senderId,
                                  String messageId,
                                  APIMessageAllowance messageAllowance,
                                  APICoinInfo coinInfo) {
                // The rollback and the analytics are skipped when the activity is already
                // destroyed, as in onError.
                if (!isDestroyed()) {
                    if (matchHistoryItem != null) {
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("other_uid", uuid);
                            firebaseAnalytics.logEvent("message_gift_send", bundle);
                            if (matchHistoryItem.getUser().getGender() == 2) {
                                firebaseAnalytics.logEvent("message_gift_send_f", bundle);
                            } else {
                                firebaseAnalytics.logEvent("message_gift_send_m", bundle);
                            }
                        } catch (Exception e) {
                            Utilities.logError(TAG, "failed to log message_gift_send");
                        }
                    }
                    // The messageId returned by the server becomes the conversation id, so later
                    // sends append instead of rebuilding the list.
                    conversationId = messageId;
                    //the gift was sent, nothing is pending any more
                    newGiftMessageToSent = null;
                    //update message allowance and coins
                    coinInfoManager.setMessageAllowance(messageAllowance);
                    coinInfoManager.setCoinInfo(coinInfo, 25);
                    APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, MessageActivity.this);
                }
            }
        });
    }

    /**
     * Sends an image. newMessage true creates the pending message with a random id, adds it to the
     * list, and decodes the file into a bitmap for upload. newMessage false reuses the message
     * already held in newImageMessageToSent and passes a null bitmap.
     */
    private void sendImageMessageToServer(final String imagePath, final int imageQuality, boolean newMessage) {

        // Returning here happens before analytics or any local message, so nothing needs rolling
        // back.
        if (photoPrefix == null) {
            Utilities.logDebugMessage(TAG, "photoPrefix is null");
            return;
        }

        if (matchHistoryItem != null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("other_uid", uuid);
                firebaseAnalytics.logEvent("message_try_photo", bundle);
                if (matchHistoryItem.getUser().getGender() == 2) {
                    firebaseAnalytics.logEvent("message_try_photo_f", bundle);
                } else {
                    firebaseAnalytics.logEvent("message_try_photo_m", bundle);
                }
            } catch (Exception e) {
                Utilities.logError(TAG, "failed to log send_message_photo");
            }
        }


        if (newMessage) {
            String imageId = UUID.randomUUID().toString();
            String fileName = photoPrefix + imageId;
            //add local message now
            newImageMessageToSent = new APIConversationImageMessage(null, imageId, new Date(), APIConversationMessage.SENDER_SELF, APIConversationMessage.TYPE_IMAGE, null, imagePath, imageQuality, fileName);
            // First message of a new conversation. It builds the adapter, listeners and visibility
            // the same way the gift path does.
            if (conversationId == null) {
                //create list with first message we just created
                ArrayList<APIConversationMessage> listConversation = new ArrayList<>();
                listConversation.add(newImageMessageToSent);
                ConversationMessageListHelper.INSTANCE.insertDateSeparators(this, listConversation);
                //init first time message adapter with first message
                messageAdapter = new MessageAdapter(listConversation, this);
                messageRecyclerView.clearOnScrollListeners();
                messageRecyclerView.addOnScrollListener(loadMoreListener);
                messageRecyclerView.addOnScrollListener(dateInfoListener);
                messageRecyclerView.setAdapter(messageAdapter);
                emptyViewLinearlayout.setVisibility(View.GONE);
                messageRecyclerView.setVisibility(View.VISIBLE);
            } else {
                //we have conversation id, add new message the list of loaded messages
                if (messageAdapter != null) {
                    messageAdapter.addNewSelfImageMessage(newImageMessageToSent);
                    ConversationMessageListHelper.INSTANCE.appendDateSeparatorIfNeeded(this, messageAdapter.messageArrayList, newImageMessageToSent);
                    messageAdapter.notifyDataSetChanged();
                    messageRecyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
                }
            }
        }
        // Decodes the whole file on the calling thread, and only for new messages.
        Bitmap imageBitmap = newMessage ? BitmapFactory.decodeFile(imagePath) : null;
        // File name and image id come from the pending message, so on a resend this field must
        // still hold the earlier message.
        repository.sendMediaMessage(newImageMessageToSent.getFileName(),
                imageQuality,
                imageBitmap,
                conversationId, uuid, sharedUserID, newImageMessageToSent.getDevPayload(), new API.SendMediaMessageListener() {
                    @Override
                    public void onError(APIError apiError) {
                        if (!isDestroyed()) {
                            if (null != messageAdapter && newImageMessageToSent != null) {
                                // Removes the optimistic image and the date separator that may
                                // have been appended for it, then refreshes the whole list.
                                messageAdapter.removeSelfImageMessage(newImageMessageToSent);
                                ConversationMessageListHelper.INSTANCE.removeTrailingDateSeparator(messageAdapter.messageArrayList);
                                messageAdapter.notifyDataSetChanged();
                            }
                            if (apiError != null) {
                                if (apiError.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                                    APISubscriptionError apiSubscriptionError = apiError instanceof APISubscriptionError ? ((APISubscriptionError) apiError) : null;
                                    showSubScreen(matchHistoryItem, apiSubscriptionError);
                                } else if (apiError.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                                    if (apiError instanceof APISubscriptionPaymentError
                                            && ((APISubscriptionPaymentError) apiError).getStatus() != null) {
                                        Intent intent = new Intent(MessageActivity.this, SubscriptionPaymentErrorActivity.class);
                                        intent.putExtra("payment_status", new Gson().toJson(((APISubscriptionPaymentError) apiError).getStatus()));
                                        startActivitySafely(MessageActivity.this, intent);
                                    }
                                } else if (apiError.getErrorCode() == APIError.ERROR_CODE_14) {
                                    if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                                        Utilities.showToast(MessageActivity.this, apiError.getMessage(), Toast.LENGTH_SHORT);
                                    } else {
                                        Utilities.showToast(MessageActivity.this, getString(R.string.error_warning), Toast.LENGTH_SHORT);
                                    }
                                    finish();
                                } else if (apiError.getErrorCode() == APIError.ERROR_CODE_13) {
                                    showUnmatchedBlockedDialog();
                                } else {
                                    if (apiError.getErrorCode() == APIError.ERROR_CODE_12 && apiError instanceof APIRestrictionError) {
                                        if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                                            Utilities.showToast(MessageActivity.this, apiError.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                        showRestriction((APIRestrictionError) apiError);

                                    } else if (apiError.getErrorCode() == APIError.ERROR_CODE_24) {
                                        // For images, ERROR_NO_PRIOR_MESSAGE shows
                                        // video_image_not_allowed rather than the message_no_prior
                                        // text the gift path uses.
                                        Utilities.showToastResource(MessageActivity.this, R.string.video_image_not_allowed, Toast.LENGTH_SHORT);
                                    } else if (apiError.getErrorCode() == APIError.ERROR_CODE_29) {
                                        Utilities.showDialogAndMaybeFinish(MessageActivity.this, apiError.getMessage(), false);
                                    } else if (apiError.getErrorCode() == APIError.COIN_ERROR) {
                                        if (apiError instanceof APICoinError) {
                                            APICoinError coinError = (APICoinError) apiError;
                                            coinInfoManager.setCoinInfo(coinError.getCoinInfo(), 22);
                                            APIWelcomeSettings.applyCoinInfoToSettings(coinError.getCoinInfo(), MessageActivity.this);
                                            // Same coin handling as the gift path, except the
                                            // second argument to showBuyCoinDialog is false here.
                                            showBuyCoinDialog(coinError, false);
                                        }
                                    } else if (apiError.getErrorCode() == APIError.ERROR_CODE_31) {
                                        openMessagePurchase((APIMessageAllowanceError) apiError);
                                    } else {
                                        if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                                            Utilities.showToast(MessageActivity.this, apiError.getMessage(), Toast.LENGTH_LONG);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onProgress(double uploadProgress) {/* upload progress is not shown */}

                    @Override
                    public void onSuccess(final String message,
                                          String newMessageId,
                                          APIMessageAllowance messageAllowance,
                                          APICoinInfo coinInfo) {

                        // Success is handled only while the activity is alive. Otherwise the
                        // pending field and the local files stay as they are.
                        if (!isDestroyed()) {
                            if (matchHistoryItem != null) {
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("other_uid", uuid);
                                    firebaseAnalytics.logEvent("message_send_photo", bundle);
                                    if (matchHistoryItem.getUser().getGender() == 2) {
                                        firebaseAnalytics.logEvent("message_send_photo_f", bundle);
                                    } else {
                                        firebaseAnalytics.logEvent("message_send_photo_m", bundle);
                                    }
                                } catch (Exception e) {
                                    Utilities.logError(TAG, "failed to log send_message_photo");
                                }
                            }
                            //update message allowance and coins
                            coinInfoManager.setMessageAllowance(messageAllowance);
                            // Coins and allowance reported by the server replace the local state.
                            // These counts are not changed locally when the image is first added.
                            coinInfoManager.setCoinInfo(coinInfo, 21);
                            APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, MessageActivity.this);
                            // Stores the conversation id returned with the first upload, so the
                            // next send takes the append branch.
                            conversationId = newMessageId;
                            // Local image files are deleted while the field still references the
                            // message, and the field is then cleared so a later purchase result
                            // will not resend this image.
                            deleteImageFiles();
                            newImageMessageToSent = null;
                        }
                    }
                });
    }

    /*
     * Chat screen logic for sending text and video messages to one other user, showing each one in the
     * list at once and then reconciling it with the server reply. A send builds a local message with a
     * random local id and adds it to the adapter, with a date separator when needed. The message is
     * then passed to the injected API repository. Success callbacks store the conversation id the
     * server returns, update coin and allowance state and clear the pending message. Error callbacks
     * take the pending message back out of the list and route the error code to a purchase,
     * subscription, restriction or toast flow. Only one pending text and one pending video message are
     * tracked at a time, in fields shared between the send methods and their callbacks.
     */

    /**
     * Shows the trimmed text as an outgoing message at once, clears the input box and then sends
     * it. The list change is undone if the server rejects the message.
     */
    private void sendTextMessageToServer(String text) {
        // Analytics only runs when match details are present. Any exception in it is caught and
        // logged, so a logging failure never blocks the send.
        if (matchHistoryItem != null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("other_uid", uuid);
                firebaseAnalytics.logEvent("message_try", bundle);
                // Gender code 2 logs the "_f" event variant; any other value logs the "_m"
                // variant. The generic event is always logged first.
                if (matchHistoryItem.getUser().getGender() == 2) {
                    firebaseAnalytics.logEvent("message_try_f", bundle);
                } else {
                    firebaseAnalytics.logEvent("message_try_m", bundle);
                }
            } catch (Exception e) {
                Utilities.logError(TAG, "failed to log send_message");
            }
        }
        boolean shouldTranslate = isConversationAllowedForTranslation && isTranslationButtonEnabled;
        // This random local id travels with the request and is handed back in onSuccess2, so the
        // server reply can be matched to this optimistic entry.
        String localMessageId = UUID.randomUUID().toString();

        newTextMessageToSent = new APIConversationTextMessage(null, localMessageId, new Date(), APIConversationMessage.SENDER_SELF, APIConversationMessage.TYPE_TEXT, null, text.trim(), shouldTranslate, null);

        // No conversation yet: the list is rebuilt from this one message, and its date separator
        // is added ahead of it.
        if (conversationId == null) {
            ArrayList<APIConversationMessage> messages = new ArrayList<>();
            messages.add(newTextMessageToSent);
            ConversationMessageListHelper.INSTANCE.insertDateSeparators(this, messages);

            messageAdapter = new MessageAdapter(messages, this);
            // Listeners are cleared before the two are added again, so repeated first sends never
            // stack duplicate listeners on the RecyclerView.
            messageRecyclerView.clearOnScrollListeners();
            messageRecyclerView.addOnScrollListener(loadMoreListener);
            messageRecyclerView.addOnScrollListener(dateInfoListener);
            messageRecyclerView.setAdapter(messageAdapter);
            emptyViewLinearlayout.setVisibility(View.GONE);
            messageRecyclerView.setVisibility(View.VISIBLE);
        } else {
            // An adapter is created on demand so the append below cannot hit a null adapter. Note
            // that this adapter is not attached to the RecyclerView here.
            if (messageAdapter == null) {
                messageAdapter = new MessageAdapter(new ArrayList<>(), this);
            }

            messageAdapter.addNewSelfTextMessage(newTextMessageToSent);
            // Adds a date separator only if the helper finds that the new message needs one. The
            // full refresh that follows covers both the message and any separator.
            ConversationMessageListHelper.INSTANCE.appendDateSeparatorIfNeeded(this, messageAdapter.messageArrayList, newTextMessageToSent);
            messageAdapter.notifyDataSetChanged();

            messageRecyclerView.setVisibility(View.VISIBLE);
            // Scrolls to the last position so the message just added is visible; with a single
            // item this is position 0.
            messageRecyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        }

        // The input is cleared before the network call. A failed send therefore removes the
        // message from the list but does not put its text back.
        editTextMessage.setText(null);

        repository.sendTextMessage(text.trim(), shouldTranslate, conversationId, uuid, sharedUserID, localMessageId, new API.SendMessageListener() {
            @Override
            public void onSuccess(String msg, String localMessageId, String newConversationId, APIMessageAllowance messageAllowance, APICoinInfo balance) {
                // Callbacks can arrive after the activity has been destroyed; returning early
                // keeps them away from views, dialogs and activity state.
                if (MessageActivity.this.isDestroyed()) return;

                if (matchHistoryItem != null) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("other_uid", uuid);
                        firebaseAnalytics.logEvent("message_send", bundle);
                        if (matchHistoryItem.getUser().getGender() == 2) {
                            firebaseAnalytics.logEvent("message_send_f", bundle);
                        } else {
                            firebaseAnalytics.logEvent("message_send_m", bundle);
                        }
                    } catch (Exception e) {
                        Utilities.logError(TAG, "failed to log send_message");
                    }
                }
                // Saving the server's conversation id makes the next send take the append branch
                // and target this conversation.
                conversationId = newConversationId;
                newTextMessageToSent = null;
                coinInfoManager.setMessageAllowance(messageAllowance);
                // The coin balance from the reply replaces the locally held one and is also saved.
                // The number passed to updateCoinInfo is specific to this call site.
                coinInfoManager.setCoinInfo(balance, 17);
                APIWelcomeSettings.applyCoinInfoToSettings(balance, MessageActivity.this);
            }

            @Override
            public void onError(APIError error) {
                if (MessageActivity.this.isDestroyed()) return;

                // The keyboard is hidden first so that any dialog or screen opened below is not
                // hidden behind it.
                hideSoftKeyboard();
                // Undoes the optimistic insert: the message is removed, and then the date
                // separator left at the end of the list is removed too.
                if (messageAdapter != null && newTextMessageToSent != null) {
                    messageAdapter.removeSelfTextMessage(newTextMessageToSent);
                    ConversationMessageListHelper.INSTANCE.removeTrailingDateSeparator(messageAdapter.messageArrayList);
                    messageAdapter.notifyDataSetChanged();
                }
                if (error != null) {
                    // Each error code leads to exactly one reaction; a null error only undoes the
                    // list change.
                    if (error.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                        APISubscriptionError subscriptionError = null;
                        if (error instanceof APISubscriptionError) {
                            subscriptionError = (APISubscriptionError) error;
                        }
                        // A subscription error that is not an APISubscriptionError still opens the
                        // subscription screen, with a null error object.
                        showSubScreen(matchHistoryItem, subscriptionError);
                    } else if (error.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                        if (error instanceof APISubscriptionPaymentError) {
                            APISubscriptionPaymentError subsError = (APISubscriptionPaymentError) error;
                            // The payment status is sent to the error screen as JSON, and only
                            // when it is present.
                            if (subsError.getStatus() != null) {
                                Intent intent = new Intent(MessageActivity.this, SubscriptionPaymentErrorActivity.class);
                                intent.putExtra("payment_status", new Gson().toJson(subsError.getStatus()));
                                startActivity(intent);
                            }
                        }
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_14) {
                        // A closed conversation shows the server's message, or a generic warning
                        // when that message is empty, and then finishes the activity.
                        if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                            Utilities.showToast(MessageActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            Utilities.showToast(MessageActivity.this, getString(R.string.error_warning), Toast.LENGTH_SHORT);
                        }
                        finish();
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_13) {
                        showUnmatchedBlockedDialog();
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_12 && error instanceof APIRestrictionError) {
                        if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                            Utilities.showToast(MessageActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                        }

                        showRestriction((APIRestrictionError) error);
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_24) {
                        Utilities.showToastRes(MessageActivity.this, R.string.message_no_prior, Toast.LENGTH_SHORT);
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_29) {
                        Utilities.showAlertDialog(MessageActivity.this, error.getMessage(), false);
                    } else if (error.getErrorCode() == APIError.COIN_ERROR) {
                        // On a coin shortage the server-supplied balance replaces the local one
                        // before the purchase dialog opens, so the dialog shows what the server
                        // reports.
                        if (error instanceof APICoinError) {
                            APICoinError serverAuthorityCoinError = (APICoinError) error;
                            coinInfoManager.setCoinInfo(serverAuthorityCoinError.getCoinInfo(), 18);
                            APIWelcomeSettings.applyCoinInfoToSettings(serverAuthorityCoinError.getCoinInfo(), MessageActivity.this);
                            showBuyCoinDialog(serverAuthorityCoinError, false);
                        }
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_31) {
                        openMessagePurchase((APIMessageAllowanceError) error);
                    } else {
                        // Any other code shows the server message with display value 1, while the
                        // earlier toasts use 0. An empty message shows nothing.
                        if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                            Utilities.showToast(MessageActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                        }
                    }
                }
            }
        });
    }

    /**
     * Prepares a video message from a local file. With showFullScreen true it builds the thumbnail
     * and the pending message, adds it to the list and starts compression. With false it uploads
     * the pending message built earlier.
     */
    private void sendVideoMessageToLocal(String videoPath, int videoDurationSec, boolean showFullScreen) {

        if (showFullScreen) {
            String localMessageId = UUID.randomUUID().toString();
            // The file name sent to the server is built from the same random id used as the
            // message's local id.
            String videoFileName = videoPrefix + localMessageId + ".mp4";

            // A full-screen thumbnail is taken from the video first; it is rescaled below to the
            // computed display size.
            thumbnailBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);

            int heightFromRetriever;
            int widthFromRetriever;
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoPath);
                String oldWidthString, oldHeightString, rotationString;
                oldWidthString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                oldHeightString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                rotationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                retriever.release();
                // Integer.valueOf throws if any metadata key is missing, and that sends control to
                // the 720x1280 fallback below.
                widthFromRetriever = Integer.valueOf(oldWidthString);
                heightFromRetriever = Integer.valueOf(oldHeightString);
                int rotation = Integer.valueOf(rotationString);

                // Square videos are only capped, to 1280x1280, and rotation is not applied to
                // them; for example 1440x1440 becomes 1280x1280.
                if (widthFromRetriever == heightFromRetriever) {
                    if (heightFromRetriever > 1280) {
                        widthFromRetriever = 1280;
                        heightFromRetriever = 1280;
                    }
                } else {
                    boolean isLandscape;
                    int originalWidth;
                    int originalHeight;

                    // The expression picks the width string exactly when width is greater than
                    // height, so the flag is in effect true for landscape frames.
                    if (oldWidthString.equals(widthFromRetriever > heightFromRetriever ? oldWidthString : oldHeightString)) {
                        isLandscape = true;
                    } else {
                        isLandscape = false;
                    }

                    // originalWidth holds the longer side, originalHeight the shorter one
                    if (isLandscape) {
                        originalWidth = widthFromRetriever;
                        originalHeight = heightFromRetriever;
                    } else {
                        originalWidth = heightFromRetriever;
                        originalHeight = widthFromRetriever;
                    }

                    // The long side is capped at 1280 and the short side is scaled by the same
                    // ratio. For example 1920x1080: ratio 1920/1280 = 1.5, so the short side
                    // becomes 1080/1.5 = 720 and the result is 1280x720.
                    if (originalWidth > 1280) {
                        originalHeight = (int) (originalHeight / ((double) originalWidth / (double) 1280));
                        originalWidth = 1280;
                    }

                    // Maps the capped long and short sides back to width and height in the frame's
                    // own orientation; a 1080x1920 portrait frame becomes 720x1280.
                    if (isLandscape) {
                        widthFromRetriever = originalWidth;
                        heightFromRetriever = originalHeight;
                    } else {
                        widthFromRetriever = originalHeight;
                        heightFromRetriever = originalWidth;
                    }

                    int swapperWidth;
                    int swapperHeight;


                    // A 90 or 270 degree rotation tag swaps width and height to give the displayed
                    // size, so a 1920x1080 frame tagged 90 ends up as 720x1280.
                    if (rotation == 90 || rotation == 270) {
                        swapperWidth = heightFromRetriever;
                        swapperHeight = widthFromRetriever;
                    } else {
                        swapperWidth = widthFromRetriever;
                        swapperHeight = heightFromRetriever;
                    }

                    widthFromRetriever = swapperWidth;
                    heightFromRetriever = swapperHeight;
                }


            } catch (Exception ex) {
                // Any failure while reading or parsing metadata falls back to a 720x1280 portrait
                // size.
                widthFromRetriever = 720;
                heightFromRetriever = 1280;
            }

            try {
                // Scaling uses no filtering. Any runtime failure here leaves no thumbnail, and the
                // message then gets an empty thumbnail path instead of a saved file.
                thumbnailBitmap = Bitmap.createScaledBitmap(thumbnailBitmap, widthFromRetriever, heightFromRetriever, false);
            } catch (RuntimeException ex) {
                thumbnailBitmap = null;
            }
            String thumnailPath = thumbnailBitmap == null ? "" : getThumbnailPath(MessageActivity.this, thumbnailBitmap);


            // The new message keeps the local video path, the thumbnail path, its duration and the
            // upload file name. Those fields are what the upload and the success cleanup read.
            newVideoMessageToSent = new APIConversationVideoMessage(null, localMessageId, new Date(), APIConversationMessage.SENDER_SELF, APIConversationMessage.TYPE_VIDEO, null, videoPath, thumnailPath, videoDurationSec, videoFileName, true, true);
            // Same branching as for text: the first message of a conversation rebuilds the adapter
            // and re-attaches the scroll listeners, while later messages are appended with a
            // separator when needed.
            if (conversationId == null) {

                ArrayList<APIConversationMessage> messages = new ArrayList<>();
                messages.add(newVideoMessageToSent);
                ConversationMessageListHelper.INSTANCE.insertDateSeparators(this, messages);

                messageAdapter = new MessageAdapter(messages, this);
                messageRecyclerView.clearOnScrollListeners();
                messageRecyclerView.addOnScrollListener(loadMoreListener);
                messageRecyclerView.addOnScrollListener(dateInfoListener);
                messageRecyclerView.setAdapter(messageAdapter);
                emptyViewLinearlayout.setVisibility(View.GONE);
                messageRecyclerView.setVisibility(View.VISIBLE);
            } else {
                if (messageAdapter == null) {
                    messageAdapter = new MessageAdapter(new ArrayList<>(), this);
                }
                messageAdapter.addNewSelfVideoMessage(newVideoMessageToSent);
                ConversationMessageListHelper.INSTANCE.appendDateSeparatorIfNeeded(this, messageAdapter.messageArrayList, newVideoMessageToSent);
                messageAdapter.notifyDataSetChanged();

                messageRecyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
            }
            // Compression starts from the message's stored path, not from the videoPath argument,
            // with false as its second argument.
            startCompressing(newVideoMessageToSent.getVideoPath(), false);

        } else {
            // This branch ignores its videoPath and duration arguments and reads both from the
            // pending message, so a pending message must already exist.
            sendVideoMessageToServer(newVideoMessageToSent.getVideoPath(), newVideoMessageToSent.getDuration(), showFullScreen);
        }
    }

    /**
     * Uploads the pending video together with its thumbnail bitmap. Progress updates go to the
     * current progress views, and success or failure is reconciled with the list and with coin
     * state.
     */
    final void sendVideoMessageToServer(final String videoPath, int videoLength, boolean showFullScreen) {
        // Returns without uploading when either thumbnailPrefix or videoPrefix is null.
        if(thumbnailPrefix == null || videoPrefix == null) {
            Utilities.logDebug(TAG, "thumbnailPrefix or videoPrefix is null");
            return;
        }

        if (matchHistoryItem != null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("other_uid", uuid);
                firebaseAnalytics.logEvent("message_try_video", bundle);
                if (matchHistoryItem.getUser().getGender() == 2) {
                    firebaseAnalytics.logEvent("message_try_video_f", bundle);
                } else {
                    firebaseAnalytics.logEvent("message_try_video_m", bundle);
                }
            } catch (Exception e) {
                Utilities.logError(TAG, "failed to log send_message_video");
            }
        }
        // Progress views are shown only for the full-screen path; the same flag also goes to the
        // repository call.
        if (showFullScreen) {
            if (currentProgressBarVideo != null)
                currentProgressBarVideo.setVisibility(View.VISIBLE);
            if (currentTextViewUploadingPercent != null)
                currentTextViewUploadingPercent.setVisibility(View.VISIBLE);

        }

        // The file name and local id come from the pending message, while the file URI is built
        // from the videoPath argument.
        repository.sendMediaMessage(newVideoMessageToSent.getVideoFileName(),
                Uri.fromFile(new File(videoPath)),
                videoLength,
                thumbnailPrefix,
                thumbnailBitmap,
                conversationId,
                uuid,
                sharedUserID,
                newVideoMessageToSent.getDevPayload(),
                showFullScreen,
                new API.SendMediaMessageListener() {
            @Override
            public void onProgress(double progress) {
                if (MessageActivity.this.isDestroyed()) return;

                // Any progress report marks video playback as unavailable until the upload ends.
                canPlayVideo = false;
                if (currentProgressBarVideo != null && currentTextViewUploadingPercent != null) {
                    int progressPercent = (int) progress;
                    // Until the real progress passes randProgressNum, the offset is added to it.
                    // With an offset of 15, a progress of 10 shows 25 and a progress of 40 shows
                    // 40. The "%%%s" format puts a literal percent sign in front of the number,
                    // giving "%25".
                    if (progressPercent > randProgressNum) {
                        currentProgressBarVideo.setProgress(((int) progress));
                        currentTextViewUploadingPercent.setText(String.format("%%%s", String.valueOf(((int) progress))));
                    } else {
                        currentProgressBarVideo.setProgress(((int) progress) + randProgressNum);
                        currentTextViewUploadingPercent.setText(String.format("%%%s", String.valueOf(((int) progress) + randProgressNum)));
                    }
                }
            }

            @Override
            public void onSuccess(String mediaId, String newConversationId, APIMessageAllowance messageAllowance, APICoinInfo balance) {
                if (MessageActivity.this.isDestroyed()) return;

                if (matchHistoryItem != null) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("other_uid", uuid);
                        firebaseAnalytics.logEvent("message_send_video", bundle);
                        if (matchHistoryItem.getUser().getGender() == 2) {
                            firebaseAnalytics.logEvent("message_send_video_f", bundle);
                        } else {
                            firebaseAnalytics.logEvent("message_send_video_m", bundle);
                        }
                    } catch (Exception e) {
                        Utilities.logError(TAG, "failed to log send_message_video");
                    }
                }
                // Resets the progress views to hidden with zero progress and "%0" text, so the
                // next upload starts from a clean state.
                if (currentProgressBarVideo != null) {
                    currentProgressBarVideo.setVisibility(View.GONE);
                    currentProgressBarVideo.setProgress(0);
                }
                if (currentTextViewUploadingPercent != null) {
                    currentTextViewUploadingPercent.setVisibility(View.GONE);
                    currentTextViewUploadingPercent.setText(String.format("%%%s", "0"));
                }
                canPlayVideo = true;
                conversationId = newConversationId;
                // After the upload the message becomes playable, and its local video and thumbnail
                // files are deleted by path. Whether each deletion worked is only logged.
                if (newVideoMessageToSent != null) {
                    newVideoMessageToSent.setPlayable(true);

                    if (!Utilities.isNullOrEmpty(newVideoMessageToSent.getVideoPath())) {
                        if (Utilities.deleteFile(MessageActivity.this, newVideoMessageToSent.getVideoPath()))
                            Utilities.logDebug(TAG, "video file deleted : " + newVideoMessageToSent.getVideoPath());
                        else
                            Utilities.logDebug(TAG, "video file did not delete : " + newVideoMessageToSent.getVideoPath());
                    }
                    if (!Utilities.isNullOrEmpty(newVideoMessageToSent.getThumbnailPath())) {
                        if (Utilities.deleteFile(MessageActivity.this, newVideoMessageToSent.getThumbnailPath()))
                            Utilities.logDebug(TAG, "thumbnail file deleted : " + newVideoMessageToSent.getThumbnailPath());
                        else
                            Utilities.logDebug(TAG, "thumbnail file did not delete : " + newVideoMessageToSent.getThumbnailPath());
                    }
                }
                // Clearing the pending message means that a later error callback has nothing to
                // remove from the list.
                newVideoMessageToSent = null;
                coinInfoManager.setMessageAllowance(messageAllowance);
                coinInfoManager.setCoinInfo(balance, 23);
                APIWelcomeSettings.applyCoinInfoToSettings(balance, MessageActivity.this);
            }

            @Override
            public void onError(APIError error) {

                if (MessageActivity.this.isDestroyed()) return;

                // Playback is allowed again, and the failed message is removed from the list along
                // with the trailing date separator, matching the text error path.
                canPlayVideo = true;
                if (messageAdapter != null && newVideoMessageToSent != null) {
                    newVideoMessageToSent.setPlayable(true);
                    messageAdapter.removeSelfVideoMessage(newVideoMessageToSent);
                    ConversationMessageListHelper.INSTANCE.removeTrailingDateSeparator(messageAdapter.messageArrayList);
                    messageAdapter.notifyDataSetChanged();
                }
                if (error != null) {
                    if (error.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                        APISubscriptionError subscriptionError = null;
                        if (error instanceof APISubscriptionError) {
                            subscriptionError = (APISubscriptionError) error;
                        }
                        showSubScreen(matchHistoryItem, subscriptionError);
                    } else if (error.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                        if (error instanceof APISubscriptionPaymentError) {
                            APISubscriptionPaymentError subsError = (APISubscriptionPaymentError) error;
                            if (subsError.getStatus() != null) {
                                Intent intent = new Intent(MessageActivity.this, SubscriptionPaymentErrorActivity.class);
                                intent.putExtra("payment_status", new Gson().toJson(subsError.getStatus()));
                                startActivity(intent);
                            }
                        }
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_14) {
                        if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                            Utilities.showToast(MessageActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            Utilities.showToast(MessageActivity.this, getString(R.string.error_warning), Toast.LENGTH_SHORT);
                        }
                        finish();
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_13) {
                        showUnmatchedBlockedDialog();
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_12 && error instanceof APIRestrictionError) {
                        if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                            Utilities.showToast(MessageActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                        }

                        showRestriction((APIRestrictionError) error);
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_24) {
                        // The error handling matches the text path, except that a disallowed
                        // message shows a video/image-specific string and the coin update passes
                        // its own call-site number.
                        Utilities.showToastRes(MessageActivity.this, R.string.video_image_not_allowed, Toast.LENGTH_SHORT);
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_29) {
                        Utilities.showAlertDialog(MessageActivity.this, error.getMessage(), false);
                    } else if (error.getErrorCode() == APIError.COIN_ERROR) {
                        if (error instanceof APICoinError) {
                            APICoinError serverAuthorityCoinError = (APICoinError) error;
                            coinInfoManager.setCoinInfo(serverAuthorityCoinError.getCoinInfo(), 24);
                            APIWelcomeSettings.applyCoinInfoToSettings(serverAuthorityCoinError.getCoinInfo(), MessageActivity.this);
                            showBuyCoinDialog(serverAuthorityCoinError, false);
                        }
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_31) {
                        openMessagePurchase((APIMessageAllowanceError) error);
                    } else {
                        if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                            Utilities.showToast(MessageActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                        }

                    }
                }
            }
        });
    }

    /*
     * Shows a one-to-one conversation screen and sends voice messages in it. setConversationInfo takes
     * the loaded match item and fills the header, the media prefixes, the call and translation
     * settings and the empty view. It starts an online-status refresh timer and subscribes to
     * conversation status, and the first status callback decides whether to load messages with
     * getMessages. sendVoiceMessageToServer first adds a voice message in SENDING state to
     * messageAdapter, then uploads it through repository. On error it removes that row and reacts to
     * the error code; on success it stores the returned conversation id and clears the pending
     * message. setConversationInfo must run before any send, because soundPrefix is only assigned
     * there and a null prefix makes the send return early.
     */

    /**
     * With newMessage true, builds a message with a random UUID client id and the file name
     * soundPrefix + id + ".mp3" (prefix "v/" and id "abc" give "v/abc.mp3"), shows it, then
     * uploads. With false, it only re-uploads the existing pending message.
     */
    private void sendVoiceMessageToServer(final String path, boolean newMessage) {
        if (soundPrefix == null) {
            Utilities.logDebugMessage(TAG, "soundPrefix is null");
            return;
        }

        // Analytics is skipped without a match item and wrapped in try/catch, so a logging failure
        // never blocks the send; gender code 2 picks the "_f" event, any other value picks "_m".
        if(matchHistoryItem != null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("other_uid", uuid);
                firebaseAnalytics.logEvent("message_try_audio", bundle);

                if (matchHistoryItem.getUser().getGender() == 2) {
                    firebaseAnalytics.logEvent("message_try_audio_f", bundle);
                } else {
                    firebaseAnalytics.logEvent("message_try_audio_m", bundle);
                }
            } catch (Exception e) {
                Utilities.logError(TAG, "failed to log send_message_audio");
            }
        }

        if (newMessage) {
            String messageId = UUID.randomUUID().toString();
            String soundFileName = soundPrefix + messageId + ".mp3";

            newVoiceMessageToSent = new APIConversationVoiceMessage(
                    null,
                    messageId,
                    new Date(),
                    APIConversationMessage.SENDER_SELF,
                    APIConversationMessage.TYPE_VOICE,
                    null,
                    path,
                    soundFileName,
                    true);

            // No conversation yet: a new one-message list gets its date separators and a fresh
            // adapter. Listeners are cleared before being re-added so they are not registered
            // twice, and the empty view gives way to the list.
            if (conversationId == null) {
                ArrayList<APIConversationMessage> list = new ArrayList<>();
                list.add(newVoiceMessageToSent);
                ConversationMessageListHelper.INSTANCE.insertDateSeparators(this, list);
                messageAdapter = new MessageAdapter(list, this);
                messageRecyclerView.clearOnScrollListeners();
                messageRecyclerView.addOnScrollListener(loadMoreListener);
                messageRecyclerView.addOnScrollListener(dateInfoListener);
                messageRecyclerView.setAdapter(messageAdapter);
                emptyViewLinearlayout.setVisibility(View.GONE);
                messageRecyclerView.setVisibility(View.VISIBLE);
            } else {
                // Existing conversation: the message is appended to the current list and
                // appendDateSeparatorIfNeeded decides about a separator. Then the whole list is
                // refreshed and scrolled to its last item.
                if (messageAdapter == null) {
                    messageAdapter = new MessageAdapter(new ArrayList<>(), this);
                }
                messageAdapter.addNewSelfVoiceMessage(newVoiceMessageToSent);
                ConversationMessageListHelper.INSTANCE.appendDateSeparatorIfNeeded(
                        this, messageAdapter.messageArrayList, newVoiceMessageToSent);
                messageAdapter.notifyDataSetChanged();
                messageRecyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
            }
        }


        // The upload starts only when a pending message with a client id and a file name exists
        // and path and uuid are both set. Otherwise only the generic error toast
        // appears.
        if (newVoiceMessageToSent != null
                && !Utilities.isNullOrEmpty(newVoiceMessageToSent.getDevPayload())
                && !Utilities.isNullOrEmpty(newVoiceMessageToSent.getSoundFileName())
                && path != null && uuid != null) {

            repository.sendVoiceMessage(newVoiceMessageToSent.getDevPayload(),
                    Uri.fromFile(new File(path)),
                    conversationId,
                    uuid,
                    sharedUserID,
                    newVoiceMessageToSent.getSoundFileName(),
                    newMessage,

                    new API.SendMediaMessageListener() {
                        @Override
                        public void onError(APIError err) {
                            // Upload callbacks can arrive after the screen is destroyed; view work
                            // is skipped then.
                            if (isDestroyed()) // activity is going to die
                                return;


                            // Undoes the optimistic insert: removes the pending row and any date
                            // separator left dangling at the end of the list.
                            if (messageAdapter != null && newVoiceMessageToSent != null) {
                                messageAdapter.removeSelfVoiceMessage(newVoiceMessageToSent);
                                ConversationMessageListHelper.INSTANCE.removeTrailingDateSeparator(messageAdapter.messageArrayList);

                                messageAdapter.notifyDataSetChanged();
                            }

                            // The error code chooses the reaction: subscription screen,
                            // payment-status screen, closing the screen, unmatched dialog,
                            // restriction, voice-not-allowed toast, server dialog, coin purchase
                            // or message purchase. Unknown codes show the server text, if any, as
                            // a long toast.
                            if (err != null) {
                                if (err.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                                    APISubscriptionError error = null;
                                    if (err instanceof APISubscriptionError) {
                                        error = (APISubscriptionError) err;
                                    }
                                    showSubScreen(matchHistoryItem, error);
                                } else if (err.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                                    if (err instanceof APISubscriptionPaymentError) {
                                        APISubscriptionPaymentError error = (APISubscriptionPaymentError) err;
                                        if (error.getStatus() != null) {
                                            Intent intent = new Intent(MessageActivity.this, SubscriptionPaymentErrorActivity.class);
                                            intent.putExtra("payment_status", new Gson().toJson(error.getStatus()));
                                            startActivityLogged(MessageActivity.this, intent);
                                        }
                                    }
                                } else if (err.getErrorCode() == APIError.ERROR_CODE_14) {
                                    if (err.getMessage() != null && !err.getMessage().isEmpty())
                                        Utilities.showToast(MessageActivity.this, err.getMessage(), Toast.LENGTH_SHORT);
                                    else
                                        Utilities.showToast(MessageActivity.this, getString(R.string.error_warning), Toast.LENGTH_SHORT);
                                    // A closed conversation ends this screen right after the
                                    // toast.
                                    finish();
                                } else if (err.getErrorCode() == APIError.ERROR_CODE_13) {
                                    showUnmatchedBlockedDialog();
                                } else if (err.getErrorCode() == APIError.ERROR_CODE_12 && err instanceof APIRestrictionError) {
                                    if (err.getMessage() != null && !err.getMessage().isEmpty())
                                        Utilities.showToast(MessageActivity.this, err.getMessage(), Toast.LENGTH_SHORT);

                                    // The restriction branch is entered only when the error is an
                                    // APIRestrictionError, so this cast cannot fail; the optional
                                    // toast is shown before showRestriction.
                                    APIRestrictionError restrictionError = (APIRestrictionError) err;
                                    showRestriction(restrictionError);
                                } else if (err.getErrorCode() == APIError.ERROR_CODE_24) {
                                    Utilities.showToastResource(MessageActivity.this, R.string.voice_not_allowed, Toast.LENGTH_SHORT);
                                } else if (err.getErrorCode() == APIError.ERROR_CODE_29) {
                                    Utilities.showDialogAndMaybeFinish(MessageActivity.this, err.getMessage(), false);
                                } else if (err.getErrorCode() == APIError.COIN_ERROR) {
                                    // Coin info from the error is pushed to both coinInfoManager
                                    // and the welcome settings before the buy dialog opens.
                                    if (err instanceof APICoinError) {
                                        APICoinError e = (APICoinError) err;

                                        coinInfoManager.setCoinInfo(e.getCoinInfo(), 20);
                                        APIWelcomeSettings.applyCoinInfoToSettings(e.getCoinInfo(), MessageActivity.this);
                                        showBuyCoinDialog(e, false);
                                    }
                                } else if (err.getErrorCode() == APIError.ERROR_CODE_31) {
                                    // Unlike the coin branch, no instanceof check guards this
                                    // cast, so the error for this code must be an
                                    // APIMessageAllowanceError.
                                    openMessagePurchase((APIMessageAllowanceError) err);
                                } else {
                                    if (err.getMessage() != null && !err.getMessage().isEmpty())
                                        Utilities.showToast(MessageActivity.this, err.getMessage(), Toast.LENGTH_LONG);
                                }
                            }
                        }

                        // Upload progress is not shown.
                        @Override
                        public void onProgress(double p) {

                        }

                        @Override
                        public void onSuccess(String mediaUrl, String newConversationId, APIMessageAllowance messageAllowance, APICoinInfo coinInfo) {
                            if (isDestroyed()) // activity is going to die
                                return;


                            if(matchHistoryItem != null) {
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("other_uid", uuid);
                                    firebaseAnalytics.logEvent("message_send_audio", bundle);

                                    if (matchHistoryItem.getUser().getGender() == 2) {
                                        firebaseAnalytics.logEvent("message_send_audio_f", bundle);
                                    } else {
                                        firebaseAnalytics.logEvent("message_send_audio_m", bundle);
                                    }

                                } catch (Exception e) {
                                    Utilities.logError(TAG, "failed to log send_message_audio");
                                }
                            }

                            // A successful send refreshes the message allowance and coin balance,
                            // and adopts the conversation id the server returned, which gives a
                            // first message its conversation. It then deletes the local audio file
                            // and clears the pending message so a later retry cannot resend it.
                            coinInfoManager.setMessageAllowance(messageAllowance);
                            coinInfoManager.setCoinInfo(coinInfo, 19);

                            APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, MessageActivity.this);

                            MessageActivity.this.conversationId = newConversationId;
                            deleteAudioFile();
                            newVoiceMessageToSent = null;
                        }

                        // Starts the payment-status screen; a null intent is ignored after the
                        // call is logged.
                        private void startActivityLogged(Context context, Intent intent) {
                            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                            if (intent == null) {
                                return;
                            }
                            context.startActivity(intent);
                        }
                    });
        } else {
            Utilities.showToastResource(MessageActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Copies the displayed messages without date separator entries and saves them under
     * conversationIdForCache; nothing is saved when the adapter or the cache key is null.
     */
    private void setCacheForMessages() {
        if (messageAdapter != null) {
            ArrayList<APIConversationMessage> messageList =
                    new ArrayList<>(ConversationMessageListHelper.INSTANCE
                            .filterOutDateMessages(messageAdapter.messageArrayList));
            if (conversationIdForCache != null) {
                cacheManager.saveConversationMessages(conversationIdForCache, messageList);
            }
        }
    }

    /**
     * Rolls back a video send whose compression failed: the pending video row and the trailing
     * separator leave the list, then the source, destination and compressed files are deleted.
     */
    final void setCompressFailure() {
        if (messageAdapter != null && newVideoMessageToSent != null) {
            messageAdapter.removeSelfVideoMessage(newVideoMessageToSent);
            ConversationMessageListHelper.INSTANCE.removeTrailingDateSeparator(messageAdapter.messageArrayList);
            messageAdapter.notifyDataSetChanged();
        }

        deleteSourceAndDestVideoFiles();
        deleteCompressedVideoFiles();
    }

    /**
     * Binds the match item to the screen and starts the live updates that depend on it, in this
     * order: coin recovery bar, visibility of input and actions, header, media prefixes, call and
     * translation settings, online-status timer, empty view, keyboard scroll, status observation,
     * video preload and verified badge.
     */
    private void setConversationInfo(APIMatchHistoryItem item) {
        if (isDestroyed()) // activity is going to die
            return;


        if (item.shouldShowCoinRecoveryBar()) {
            showCoinRecoveryBar();
        }

        matchHistoryItem = item;

        // Input areas appear only when a profile is available, and hidden user actions keep the
        // overflow and call buttons hidden.
        if (!item.isOfficialAnnouncement()) {
            hasUserProfile = true;

            constraintLayoutMessage.setVisibility(View.VISIBLE);
            constraintLayoutMedia.setVisibility(View.VISIBLE);
            constraintLayoutExtraButtons.setVisibility(View.VISIBLE);

            if (!matchHistoryItem.isSupport()) {
                icMoreOverflow.setVisibility(View.VISIBLE);

                buttonPrivateCall.setVisibility(View.VISIBLE);
            }
        }

        Glide.with(this)
                .load(matchHistoryItem.getUser().getPpImageUrl())
                .into(profileImageView);

        profileImageViewContainer.setVisibility(View.VISIBLE);
        topDivider.setVisibility(View.VISIBLE);
        textViewUsername.setText(matchHistoryItem.getUser().getName());

        soundPrefix = matchHistoryItem.getStorage().getSoundPrefix();
        photoPrefix = matchHistoryItem.getStorage().getPhotoPrefix();
        videoPrefix = matchHistoryItem.getStorage().getVideoPrefix();
        thumbnailPrefix = matchHistoryItem.getStorage().getThumbnailPrefix();

        callInfo = matchHistoryItem.getCallInfo();
        mediaInfo = matchHistoryItem.getMediaInfo();

        isConversationAllowedForTranslation = matchHistoryItem.isConversationSuitableForTranslation();

        isTranslationButtonEnabled = isConversationAllowedForTranslation;

        // For an enabled call with a nonzero price, the welcome setting picks the in-bar call
        // button or the popular-user call view; without settings the popular-user view shows. A
        // price of 0 leaves the earlier visibility unchanged.
        if (callInfo != null && callInfo.isAvailable()) {
            if (callInfo.getCost() != 0) {

                APIWelcomeSettings settings = Utilities.getWelcomeSettings(this);
                boolean showMessagePrivateCall = false;

                if (settings != null) {
                    showMessagePrivateCall = settings.isMessagePrivateCallEnabled();
                }

                if (showMessagePrivateCall) {
                    buttonPrivateCall.setVisibility(View.VISIBLE);

                    constraintLayoutCallVideoPopularUser.setVisibility(View.GONE);
                } else {
                    buttonPrivateCall.setVisibility(View.GONE);

                    constraintLayoutCallVideoPopularUser.setVisibility(View.VISIBLE);
                }
            }
        }

        // Status carried by the item is rendered at once. Otherwise it is fetched and only stored,
        // and the timer's next tick renders it.
        if (matchHistoryItem.hasOnlineStatus()) {
            lastOnlineDate = matchHistoryItem.getAddresseeLastOnline();
            lastBusyDate = matchHistoryItem.getAddresseeLastBusy();

            this.initAddressesOnlineStatus(lastOnlineDate, lastBusyDate);
        } else {
            repository.getOnlineStatus(uuid, new API.OnlineStatusListener() {
                @Override
                public void onOnlineStatus(Date lastOnline, Date lastBusy) {
                    lastOnlineDate = lastOnline;
                    lastBusyDate = lastBusy;
                }
            });
        }

        // The timer's first run is immediate, then it repeats every 4000 ms on a background
        // thread. Rendering is posted to the UI thread, and ticks after destruction are skipped.
        onlineStatusTimer = new Timer();
        onlineStatusTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (isDestroyed())
                    return;
                MessageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MessageActivity.this.initAddressesOnlineStatus(lastOnlineDate, lastBusyDate);
                    }
                });
            }
        }, 0, 4000);

        emptyViewTextviewLastconversation.setText(String.format(getString(R.string.profile_card_last_conversation),
                String.format(getString(R.string.time_ago),
                        Utilities.getTimeAgo(this, matchHistoryItem.getMatchedAt()))));
        emptyViewTextviewUsername.setText(String.format(getString(R.string.empty_message_username),
                matchHistoryItem.getUser().getName()));

        Glide.with(this)
                .load(matchHistoryItem.getUser().getPpImageUrl())
                .into(emptyImageViewProfile);

        // When the list's bottom moves up, as when the keyboard opens, it scrolls to the last
        // message after 100 ms. Exceptions, for example from a null adapter, are swallowed.
        messageRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom < oldBottom) {
                    messageRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                messageRecyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
                            } catch (Exception e) {

                            }
                        }
                    }, 100);
                }
            }
        });

        // The first callback either shows the empty view or loads messages with getMessages(null,
        // null). A later empty id means the conversation is gone, so the unmatched dialog shows
        // unless a block or unmatch was requested. A later non-empty id reloads from
        // updateMessageCursor.
        conversationStatusListener = new API.ConversationStatusListener() {
            @Override
            public void onConversationStatus(String newConversationId) {

                if (isDestroyed()) // activity is going to die
                    return;

                // For the "official" user the reported id is ignored and the cached id is kept as
                // the active conversation.
                if (uuid.equals("official")) {
                    conversationId = conversationIdForCache;
                } else {
                    conversationId = newConversationId;
                    conversationIdForCache = newConversationId;
                }

                if (conversationInitialState) {
                    conversationInitialState = false;
                    if (Utilities.isNullOrEmpty(conversationId)) {
                        progressView.setVisibility(View.GONE);
                        emptyViewLinearlayout.setVisibility(View.VISIBLE);
                        messageRecyclerView.setVisibility(View.GONE);
                    } else {
                        emptyViewLinearlayout.setVisibility(View.GONE);
                        messageRecyclerView.setVisibility(View.VISIBLE);
                        getMessages(null, null);
                    }
                } else if (Utilities.isNullOrEmpty(newConversationId)) {
                    if (!blockOrUnmatchedRequested)
                        showUnmatchedBlockedDialog();
                } else {
                    emptyViewLinearlayout.setVisibility(View.GONE);
                    messageRecyclerView.setVisibility(View.VISIBLE);
                    getMessages(null, updateMessageCursor);
                }
            }
        };

        repository.observeConversationStatus(uuid, conversationStatusListener);

        // Only the first profile video is preloaded, and only when the list exists and is
        // non-empty.
        if (matchHistoryItem.getUser().getPpVideos() != null && matchHistoryItem.getUser().getPpVideos().size()>0) {
            APIUserVideo video = matchHistoryItem.getUser().getPpVideos().get(0);
            preLoadVideo(video);
        }

        imageViewVerifiedImage.setVisibility(matchHistoryItem.getUser().isVerified() ? View.VISIBLE  : View.GONE);
    }

    /*
     * Runs a chat screen with one matched user. It rebuilds cached messages into typed message
     * objects, plays voice messages while a seek bar and time label follow playback, and records
     * microphone audio under a time cap. It also handles the coin, subscription, restriction and
     * permission prompts that a failed action can lead to. Shared state links these parts: uuid names
     * the other user for every server call and pending mark, conversationIdForCache picks the cached
     * conversation to drop, and player plus the current* views point at the voice message now playing.
     * Each dialog is added after any earlier one with the same tag is removed, so only one of each is
     * shown.
     */

    /**
     * Turns generic cached messages into typed subclasses chosen by getType, keeps their order,
     * and drops nulls and any message missing the data its type needs. Text needs non-empty text;
     * voice needs a URL; video needs a media mode, a video URL and a thumbnail URL; image needs a
     * media mode and a URL; a private call needs a call type and a duration; a gift needs a gift.
     * Example: [text with empty text, voice with a URL, null] gives a one-item list holding the
     * voice message.
     */
    private ArrayList<APIConversationMessage> setMessageTypeToCacheItems(ArrayList<APIConversationMessage> list) {
        ArrayList<APIConversationMessage> finalList = new ArrayList<>();
        for (APIConversationMessage message : list) {
            if (message == null)
                continue;
            int messageType = message.getType();
            if (messageType == APIConversationMessage.TYPE_TEXT) {
                if (message.getConversationData() != null && !Utilities.isNullOrEmpty(message.getConversationData().getMessageText())) {
                    finalList.add(new APIConversationTextMessage(message.getId(), message.getDevPayload(), message.getTimestamp(), message.getOwner(), APIConversationMessage.TYPE_TEXT, message.getConversationData(), message.getConversationData().getMessageText(), false, message.getConversationData().getTranslatedText()));
                }
            } else if (messageType == APIConversationMessage.TYPE_VOICE) {
                if (message.getConversationData() != null && !Utilities.isNullOrEmpty(message.getConversationData().getMediaUrl())) {
                    finalList.add(new APIConversationVoiceMessage(message.getId(), message.getDevPayload(), message.getTimestamp(), message.getOwner(), APIConversationMessage.TYPE_VOICE, message.getConversationData(), message.getConversationData().getMediaUrl(), null, false));
                }
            } else if (messageType == APIConversationMessage.TYPE_VIDEO) {
                if (message.getConversationData() != null && message.getConversationData().getMode() != null && !Utilities.isNullOrEmpty(message.getConversationData().getVideoUrl()) && !Utilities.isNullOrEmpty(message.getConversationData().getThumbnailUrl())) {
                    APIConversationVideoMessage video = new APIConversationVideoMessage(message.getId(), message.getDevPayload(), message.getTimestamp(), message.getOwner(), APIConversationMessage.TYPE_VIDEO, message.getConversationData(), message.getConversationData().getVideoUrl(), message.getConversationData().getThumbnailUrl(), message.getConversationData().getMode(), null, false, false);
                    // Only video messages rebuilt here are flagged as coming from the cache.
                    video.setFromCache(true);
                    finalList.add(video);
                }
            } else if (messageType == APIConversationMessage.TYPE_IMAGE) {
                if (message.getConversationData() != null && message.getConversationData().getMode() != null && !Utilities.isNullOrEmpty(message.getConversationData().getMediaUrl())) {
                    finalList.add(new APIConversationImageMessage(message.getId(), message.getDevPayload(), message.getTimestamp(), message.getOwner(), APIConversationMessage.TYPE_IMAGE, message.getConversationData(), message.getConversationData().getMediaUrl(), message.getConversationData().getMode(), null));
                }
            } else if (messageType == APIConversationMessage.TYPE_PRIVATE_CALL) {
                if (message.getConversationData() != null && message.getConversationData().getStatus() != null && message.getConversationData().getDuration() != null) {
                    finalList.add(new APIConversationPrivateCallMessage(message.getId(), message.getDevPayload(), message.getTimestamp(), message.getOwner(), APIConversationMessage.TYPE_PRIVATE_CALL, message.getConversationData(), message.getConversationData().getStatus(), message.getConversationData().getDuration()));
                }
            } else if (messageType == APIConversationMessage.TYPE_GIFT) {
                if (message.getConversationData() != null && message.getConversationData().getApiGift() != null) {
                    finalList.add(new APIConversationGiftMessage(message.getId(), message.getDevPayload(), message.getTimestamp(), message.getOwner(), APIConversationMessage.TYPE_GIFT, message.getConversationData(), message.getConversationData().getApiGift()));
                }
            } else if (messageType == APIConversationMessage.TYPE_SUPPORT) {
                if (message.getConversationData() != null) {
                    // Support and announcement messages are rebuilt with their own types.
                    finalList.add(new APIConversationSupportMessage(message.getId(), message.getDevPayload(), message.getTimestamp(), message.getOwner(), APIConversationMessage.TYPE_SUPPORT, message.getConversationData(), message.getConversationData().getSupportMessageType(), message.getConversationData().getMessageText()));
                }
            } else if (messageType == APIConversationMessage.TYPE_ANNOUNCEMENT) {
                if (message.getConversationData() != null) {
                    finalList.add(new APIConversationAnnouncementMessage(message.getId(), message.getDevPayload(), message.getTimestamp(), message.getOwner(), APIConversationMessage.TYPE_ANNOUNCEMENT, message.getConversationData(), message.getConversationData().getMessage(), message.getConversationData().getBannerID(), message.getConversationData().getImageUrl(), message.getConversationData().getLinkUrl(), message.getConversationData().getLinkType(), message.getConversationData().isDeleted(), message.getConversationData().isExpired()));
                }
            } else {
                // Types no branch knows are always kept as unknown messages, with no data check,
                // so their data can be null.
                finalList.add(new APIConversationUnknownMessage(message.getId(), message.getDevPayload(), message.getTimestamp(), message.getOwner(), APIConversationMessage.TYPE_UNKNOWN, message.getConversationData()));
            }
        }

        return finalList;
    }

    /**
     * Sets the player's play-when-ready flag and shows the pause icon while playing and the play
     * icon while paused; a null button is skipped, a null player is not.
     */
    private void setPlayPause(boolean play) {
        player.setPlayWhenReady(play);
        if (!play) {
            if (currentButtonPlay != null)
                currentButtonPlay.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        } else {
            if (currentButtonPlay != null)
                currentButtonPlay.setImageResource(R.drawable.ic_pause_white_24dp);
        }
    }

    /**
     * Ties the player's position to the active seek bar and time label using two loops on a shared
     * handler, removing loops from an earlier call first. One refreshes the label every 1000 ms; the other sets
     * the bar every 50 ms in 50 ms units. If either view is null it returns before posting
     * anything.
     */
    private void setProgressAudio() {

        progressHandler.removeCallbacksAndMessages(null);
        if (currentSeekBarPlayer == null || currentStartTimeAudio == null)
            return;

        final Handler handler = progressHandler;
        final Handler handler2 = progressHandler;

        currentSeekBarPlayer.setProgress(0);
        // The cast runs before the division: a 5000 ms clip gives a max of 5 here, and the 50 ms
        // loop then resets the max to 100.
        currentSeekBarPlayer.setMax((int) player.getDuration() / 1000);
        currentStartTimeAudio.setText(stringForTime((int) player.getCurrentPosition()));

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    currentStartTimeAudio.setText(stringForTime((int) player.getCurrentPosition()));
                }
                // This repost happens whether or not player is set, so the label loop keeps
                // running every second; only the text update is skipped while player is null.
                handler.postDelayed(this, 1000);
            }
        });

        handler2.post(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    currentSeekBarPlayer.setMax((int) player.getDuration() / 50);
                    // Example: at 1230 ms the progress is 24 out of a max of 100 for a 5000 ms
                    // clip.
                    int mCurrentPosition = (int) player.getCurrentPosition() / 50;
                    currentSeekBarPlayer.setProgress(mCurrentPosition);
                    // This loop reposts only from inside the player check, so it stops for good on
                    // the first tick that finds player null.
                    handler2.postDelayed(this, 50);
                }
            }
        });
    }

    /**
     * Shows a coin purchase prompt only when the coin dialog variant is 2. The error's coin info
     * is first passed to coinInfoManager and saved to settings. A prompt then appears only if the
     * required coins are known and exceed the current coins; missing current coins count as 0.
     * Example: current 40 and required 50 shows a prompt, while current 50 returns.
     */
    private void showBuyCoinDialog(APICoinError coinError, boolean isSendingGift) {
        if (apiAbManager.getCoinDialogVariant(this) != 2) {
            return;
        }

        Integer coin = null;
        long currentCoinAmount = 0;
        Integer errorMode = null;

        if (coinError != null) {

            // This update and the save below run even when a later check returns without a dialog.
            coinInfoManager.setCoinInfo(coinError.getCoinInfo(), 27);

            APIWelcomeSettings.applyCoinInfoToSettings(coinError.getCoinInfo(), this);

            if (coinError.getCoinInfo() != null && coinError.getCoinInfo().getCoins() != null) {
                currentCoinAmount = coinError.getCoinInfo().getCoins();
            }

            if (coinError.getCoinInfo() != null && coinError.getCoinInfo().getMessageCost() != null) {
                coin = coinError.getCoinInfo().getMessageCost();
            }

            errorMode = coinError.getMode();

        }

        // A null coinError leaves coin null, so the method returns here.
        if (coin == null || currentCoinAmount >= coin) {
            return;
        }

        // Stops fragment transactions from being started on an activity that is finishing or
        // destroyed.
        if (this.isFinishing() || this.isDestroyed())
            return;

        // Error mode 8 opens a navigation dialog with a fixed page bundle in place of
        // BuyCoinDialogFragment, passing this activity as the handler.
        if (errorMode != null && errorMode == 8) {
            Bundle bundle = new Bundle();
            bundle.putInt("pageFrom", 5);
            bundle.putString("pageMode", "message_no_notice");
            NavigationExtensionKt.navigateToPurchaseActivity(getSupportFragmentManager(), this, COIN_PURCHASE_REQUEST_CODE, bundle, this);
        } else {
            //normal buy coin dialog
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            FragmentManager fm = getSupportFragmentManager();
            Fragment currentFragment = fm.findFragmentByTag("buyCoinDialogFragment");
            // Removing an earlier dialog with the same tag keeps only one coin dialog on screen;
            // the removal commits on its own, before the add below.
            if (currentFragment != null) {
                fm.beginTransaction().remove(currentFragment).commitAllowingStateLoss();
            }

            buyCoinDialogFragment = new BuyCoinDialogFragment();
            Bundle bundle = new Bundle();
            // pageFrom tells gift sending apart from a plain message send; errorMode is added only
            // when the error carried one.
            bundle.putString("pageFrom", isSendingGift ? "message_gift" : "message");
            if (errorMode != null)
                bundle.putInt("errorMode", errorMode);
            buyCoinDialogFragment.setArguments(bundle);

            // The dialog cannot be cancelled by back or an outside tap, so only its close listener
            // dismisses it.
            buyCoinDialogFragment.setCancelable(false);

            buyCoinDialogFragment.setDialogFragmentClosedListener(() -> buyCoinDialogFragment.dismissAllowingStateLoss());
            fragmentTransaction.add(buyCoinDialogFragment, "buyCoinDialogFragment");
            // commitAllowingStateLoss lets the add go through after state is saved, at the cost of
            // the dialog possibly being lost if state is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Shows the purchase-problems bar and sends its clicks to goToHybridPageForCoinProblems.
     */
    private void showCoinRecoveryBar() {
        coinPurchaseProblemsLayout.setVisibility(View.VISIBLE);
        coinPurchaseProblemsLayout.setOnClickListener(v -> goToHybridPageForCoinProblems());
    }

    /**
     * Stores the error in the session for PenaltyActivity, opens PenaltyActivity and
     * finishes, so this chat is no longer on the back stack.
     */
    private void showRestriction(APIRestrictionError error) {
        Utilities.setRestrictionError(this, error);
        Intent intent = new Intent(this, PenaltyActivity.class);
        startActivitySafely(this, intent);
        finish();
    }

    /**
     * Explains a denied permission and offers to open this app's settings page. The keys
     * "microphone", "camera" and "read_external" choose the message; any other key leaves the
     * dialog with only a title. It cannot be cancelled, so one of its two buttons must close it.
     */
    private void showPermissionNeverAskDialog(String errorMessage) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MessageActivity.this);
        mBuilder.setTitle(R.string.error_cap);
        // A switch on a String throws NullPointerException when errorMessage is null.
        switch (errorMessage) {
            case "microphone":
                mBuilder.setMessage(R.string.permission_mic_go_to_settings);
                break;
            case "camera":
                mBuilder.setMessage(R.string.permission_camera_go_to_settings);
                break;
            case "read_external":
                mBuilder.setMessage(R.string.gallery_permission_rational);
                break;
        }
        mBuilder.setCancelable(false);
        mBuilder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final Intent goToSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                // FLAG_ACTIVITY_NEW_TASK opens the settings screen as a separate task.
                goToSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                logAndStartActivity(MessageActivity.this, goToSettings);
            }

            // Logs the call and starts the activity unless the intent is null
            public static void logAndStartActivity(Context context, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }
        });

        mBuilder.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mBuilder.create().show();
    }

    /**
     * A null item only shows a generic error toast. Otherwise it records a profile visit for uuid,
     * not for the item, removes any earlier profile fragment and adds a new one built from the
     * item.
     */
    private void showProfileInfo(APIMatchHistoryItem item) {
        if (item != null) {
            repository.sendProfileVisit(uuid);
            Utilities.logDebug(TAG, "showProfileInfo item" + item.toString());
            FragmentManager fm = getSupportFragmentManager();
            Fragment currentFragment = fm.findFragmentByTag("messageProfileFragment");
            if (currentFragment != null) {
                fm.beginTransaction().remove(currentFragment).commitAllowingStateLoss();
            }

            // Display profile as a Fragment Dialog
            MessageProfileFragment messageProfileFragment = new MessageProfileFragment();
            messageProfileFragment.setApiMatchHistoryItem(item);

            messageProfileFragment.setOnDismissListener(new MessageProfileFragment.MessageProfileCloseListener() {
                @Override
                public void onProfileClosed(boolean deleteChatItem) {
                    // Closing with deleteChatItem marks uuid for a pending error and delete and
                    // then finishes, unless the activity is destroyed; closing without it keeps
                    // the chat open.
                    if (deleteChatItem && !isDestroyed()) {
                        Utilities.addPendingError(uuid);
                        Utilities.addPendingDelete(uuid);
                        finish();
                    }
                }
            });
            messageProfileFragment.setCancelable(true);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(messageProfileFragment, "messageProfileFragment");
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            Utilities.showToast(MessageActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Starts the label timer first, then makes the output file and sets up the recorder:
     * microphone source, MPEG-4 container, AAC audio and a 60000 ms limit. If the file cannot be
     * made, it logs, shows a toast and returns before any recorder is created.
     */
    private void startAudioRecording() {
        timer = new Timer();
        // TimerTask runs on a background thread, so label changes go through runOnUiThread; the 0
        // delay shows the first value at once.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textviewRecordingTime.setText(String.format(getString(R.string.recording_time), secondCount));
                            secondCount++;
                        }
                    });
                }
            }
        }, 0, 1000);

        recordedAudioPath = Utilities.createAudioFile(this);

        if (recordedAudioPath == null) {
            Utilities.logError(TAG, "recordedAudioPath is null");
            Utilities.showToast(MessageActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
            return;
        }

        try {
            audioMediaRecorder = new MediaRecorder();
            audioMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            audioMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            audioMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // When 60000 ms is reached the recorder reports
            // MEDIA_RECORDER_INFO_MAX_DURATION_REACHED to the listener below.
            audioMediaRecorder.setMaxDuration(60000);
            audioMediaRecorder.setOutputFile(recordedAudioPath);

            audioMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    // On reaching the limit it stops through stopAudioRecording(true) and shows a
                    // time-limit toast, but only while the activity is alive and the recorder
                    // field is still set.
                    if (!isDestroyed() && what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        if (audioMediaRecorder != null) {
                            stopAudioRecording(true);
                            Utilities.showToast(MessageActivity.this, R.string.warning_record_time_limit, Toast.LENGTH_SHORT);
                        }
                    }
                }
            });

            // MediaRecorder needs source, format, encoder and output file set before prepare, and
            // prepare before start; a change of order throws and falls into the catch below.
            audioMediaRecorder.prepare();
            audioMediaRecorder.start();


        } catch (Exception e) {
            // Any failure in setup, prepare or start ends here with a log entry and a generic
            // toast.
            Utilities.logError(TAG, "error start recording");
            Utilities.showToast(MessageActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Offers follow or unfollow, unmatch, report and block, and cancel. The handler acts on
     * indexes 0, 1 and 2 in that order, so changing the options array means changing those checks;
     * index 3 only closes the list.
     */
    private void showReportAndUnmatchDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] options = {getString(matchHistoryItem.isFavoriteStatus() ? R.string.who_unfollow : R.string.who_follow), getString(R.string.conversation_item_unmatch), getString(R.string.report_and_block), getString(R.string.cancel)};

        builder.setTitle(R.string.please_select)
                .setItems(options, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            favoriteAction();
                        } else if (which == 1) {
                            AlertDialog.Builder mBuilder = new AlertDialog.Builder(MessageActivity.this);
                            mBuilder.setTitle(R.string.unmatch_are_you_sure_title);
                            mBuilder.setMessage(R.string.unmatch_are_you_sure_des);
                            mBuilder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Loading is shown and the request flag set before the call;
                                    // an error clears both, while success keeps the flag and
                                    // finishes.
                                    Utilities.showLoading(MessageActivity.this);
                                    blockOrUnmatchedRequested = true;

                                    repository.unmatch(uuid, new API.NoArgumentOnSuccessListener() {
                                        @Override
                                        public void onError(APIError error) {
                                            if (!isDestroyed()) {
                                                blockOrUnmatchedRequested = false;
                                                Utilities.hideLoading();

                                                // Shows the server's message when it is non-empty,
                                                // otherwise the generic warning.
                                                if (error != null && error.getMessage() != null && !error.getMessage().isEmpty())
                                                    Utilities.showToastMessage(MessageActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                                                else
                                                    Utilities.showToast(MessageActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);

                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            if (!isDestroyed()) {
                                                Utilities.hideLoading();
                                                // Marks uuid for a pending error and delete and
                                                // drops the cached conversation before finishing.
                                                Utilities.addPendingError(uuid);
                                                Utilities.addPendingDelete(uuid);

                                                if (conversationIdForCache != null)
                                                    cacheManager.removeConversation(conversationIdForCache);


                                                finish();
                                            }
                                        }
                                    });
                                }
                            });

                            mBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            mBuilder.create().show();
                        } else if (which == 2) {
                            FragmentManager fm = getSupportFragmentManager();
                            Fragment currentFragment = fm.findFragmentByTag("reportBottomSheetFragment");
                            if (currentFragment != null) {
                                // This removal uses commit, which throws if state was already
                                // saved, unlike the coin and profile paths.
                                fm.beginTransaction().remove(currentFragment).commit();
                            }

                            ReportBottomSheetFragment reportFragment = new ReportBottomSheetFragment();
                            reportFragment.setReportListener(new ReportBottomSheetFragment.ReportButtonPressedListener() {
                                @Override
                                public void onReportButtonPressed(int selectedReason) {
                                    // The sheet is closed before loading is shown so the two do
                                    // not overlap.
                                    if (reportFragment != null) {
                                        reportFragment.dismissAllowingStateLoss();
                                    }
                                    Utilities.showLoading(MessageActivity.this);
                                    blockOrUnmatchedRequested = true;

                                    // Sends the reason index picked in the sheet for uuid; the
                                    // other arguments are fixed here.
                                    repository.reportUser(Boolean.FALSE, uuid, selectedReason, null, new API.NoArgumentOnSuccessListener() {
                                        @Override
                                        public void onError(APIError error) {
                                            if (!isDestroyed()) {
                                                blockOrUnmatchedRequested = false;
                                                Utilities.hideLoading();

                                                if (error != null && error.getMessage() != null && !error.getMessage().isEmpty())
                                                    Utilities.showToastMessage(MessageActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                                                else
                                                    Utilities.showToast(MessageActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);

                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            if (!isDestroyed()) {
                                                Utilities.hideLoading();
                                                // On success it shows a confirmation toast, then
                                                // does the same cleanup and finish as a successful
                                                // unmatch.
                                                Utilities.showToast(MessageActivity.this, R.string.received_report, Toast.LENGTH_SHORT);

                                                Utilities.addPendingError(uuid);
                                                Utilities.addPendingDelete(uuid);

                                                if (conversationIdForCache != null)
                                                    cacheManager.removeConversation(conversationIdForCache);


                                                finish();
                                            }
                                        }
                                    });
                                }
                            });
                            reportFragment.setCancelable(true);
                            reportFragment.show(fm, "reportBottomSheetFragment");
                        }
                    }
                });
        // show() both displays the dialog and returns it, and the result is kept in
        // reportAlertDialog.
        reportAlertDialog = builder.show();
    }

    /**
     * Tells the user the chat is blocked or unmatched; it cannot be cancelled, so Okay always
     * marks uuid for a pending error and delete and closes the screen.
     */
    private void showUnmatchedBlockedDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MessageActivity.this);
        mBuilder.setTitle(R.string.error_cap);
        mBuilder.setMessage(R.string.message_blocked_message);
        mBuilder.setCancelable(false);
        mBuilder.setPositiveButton(R.string.Okay, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Utilities.addPendingError(uuid);
                Utilities.addPendingDelete(uuid);
                finish();
            }
        });
        mBuilder.create().show();
    }

    /**
     * Passes along offer data only when the subscription error carries it. Source 4 with the
     * user's name and image is sent when the item has a user, otherwise source 8. The screen is
     * started for a result with request code 25535.
     */
    private void showSubScreen(final APIMatchHistoryItem apiMatchHistoryItem, APISubscriptionError subscriptionError) {

        APISubscriptionOfferData offerData = null;
        if (subscriptionError != null && subscriptionError.getOfferData() != null) {
            offerData = subscriptionError.getOfferData();
        }

        // The returned intent is used with no null check, so createSubscriptionIntent must always
        // return one.
        Intent intent = apiAbManager.createSubscriptionIntent(this, offerData);

        if (apiMatchHistoryItem != null && apiMatchHistoryItem.getUser() != null) {
            intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 4);
            intent.putExtra("SUBSCRIPTION_SOURCE_MESSAGE_PERSON_NAME_BUNDLE_ID", apiMatchHistoryItem.getUser().getName());
            intent.putExtra("SUBSCRIPTION_SOURCE_MESSAGE_PERSON_IMAGE_URL_BUNDLE_ID", apiMatchHistoryItem.getUser().getPpImageUrl());
        } else {
            intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 8);
        }

        startActivityForResultSafely(this, intent, SUBSCRIPTION_REQUEST_CODE);
    }

    /*
     * Implements chat-screen actions for one matched user: it gates the camera, voice and call actions
     * on connectivity, app variant and the server-sent permissions held in mediaInfo, and switches the
     * input UI around them. Picked or recorded video goes into a background compression task, and
     * canPlayVideo acts as a busy flag that blocks further media until the compression listener clears
     * it. Voice recording swaps the text input for a recording overlay; stopping it either uploads the
     * file or deletes it. Private calls check coins through callInfo, then register a background
     * listener and request the call, sending each error code to a subscription, purchase, restriction
     * or dialog flow.
     */

    /**
     * Checks run in a fixed order, and the first failure shows its toast and stops: storage
     * permission (no toast here when it fails), connectivity, camera presence, image/video
     * permission, then the busy flag.
     */
    void clickedCamera() {
        if (checkReadExternalStoragePermission()) {
            if (Utilities.isOffline(MessageActivity.this)) {
                Utilities.showToastResource(MessageActivity.this, R.string.connection_failed, Toast.LENGTH_SHORT);
            } else if (!hasCamera()) {
                Utilities.showToastResource(MessageActivity.this, R.string.no_camera_found, Toast.LENGTH_SHORT);
            } else if ((null == mediaInfo) || (null == mediaInfo.getVisualAvailable()) || mediaInfo.getVisualAvailable() != true) {
                Utilities.showToastResource(MessageActivity.this, R.string.video_image_not_allowed, Toast.LENGTH_SHORT);
            } else if (canPlayVideo) {
                AlertDialog.Builder mediaTypeDialogBuilder = new AlertDialog.Builder(MessageActivity.this);
                mediaTypeDialogBuilder.setTitle(R.string.please_select)
                        .setItems(new String[]{getString(R.string.image), getString(R.string.video), getString(R.string.cancel)}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    openMediaTypeSelectionDialog("image");
                                } else if (which == 1) {
                                    // The lite variant refuses video but still allows images.
                                    if (BuildConfig.APP.isLiteVersion()) {
                                        Utilities.showToastResource(MessageActivity.this, R.string.not_available_on_lite, Toast.LENGTH_SHORT);
                                    } else {
                                        openMediaTypeSelectionDialog("video");
                                    }
                                }
                            }
                        });
                mediaTypeDialogBuilder.show();
            } else {
                Utilities.showToastResource(MessageActivity.this, R.string.file_uploading, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Returns true only in the lite variant. Every other path returns false, including the one
     * that shows the recording overlay.
     */
    boolean longClickedAudio() {
        if (BuildConfig.APP.isLiteVersion()) {
            Utilities.showToastResource(MessageActivity.this, R.string.not_available_on_lite, Toast.LENGTH_SHORT);
            return true;
        } else if (Utilities.isOffline(MessageActivity.this)) {
            Utilities.showToastResource(MessageActivity.this, R.string.connection_failed, Toast.LENGTH_SHORT);
        } else if ((mediaInfo == null) || (mediaInfo.getSoundAvailable() == null) || mediaInfo.getSoundAvailable() != true) {
            // Voice messages are not allowed; nothing to do.
        } else {
            // Hides the text input and gift icon and shows the recording overlay;
            // stopAudioRecording reverses these changes.
            isHolding = true;
            constraintLayoutRecording.setVisibility(View.VISIBLE);
            imageViewRecording.setVisibility(View.VISIBLE);
            textviewRecordingTime.setVisibility(View.VISIBLE);
            textviewRecording.setVisibility(View.INVISIBLE);
            editTextMessage.setVisibility(View.INVISIBLE);
            linearlayoutEdittextMessage.setVisibility(View.INVISIBLE);
            imageviewSendGift.setVisibility(View.INVISIBLE);
            // The Cafe variant also hides the send button, and stopAudioRecording restores either
            // it or the gift icon, depending on whether text was typed.
            if (BuildConfig.APP.isCafeVariant()) {
                buttonSend.setVisibility(View.INVISIBLE);
            }
            // Handler is bound to the calling thread's looper and fires after 1000 ms, giving the
            // user a second to let go before the start sound plays.
            new Handler().postDelayed( new Runnable() {
                                           @Override
                                           public void run() {
                                               if (isHolding) {
                                                   textviewRecording.setVisibility(View.VISIBLE);
                                                   playInternalAudio(R.raw.record_start, "start_record");
                                               }
                                           }
                                       },
                    1000L);
        }
        return false;
    }

    void goToProfile() {
        if (hasUserProfile) {
            Intent intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("uuid", uuid);
            intent.putExtra("privateCallAllowed", privateCallAllowed);
            // Passes uuid and privateCallAllowed as extras and starts the profile screen for a
            // result.
            startActivityForResultSafely(this, intent, OPEN_OTHER_USER_ACTIVITY_REQUEST);
        }
    }

    void favoriteAction() {
        if (matchHistoryItem != null && matchHistoryItem.getUser() != null) {

            // One listener serves both add and remove. On success it toggles the local flag
            // instead of reading it back, so the flag changes only when the server reports true.
            // Both callbacks check isDestroyed before touching the UI.
            API.MessageOnSuccessListener OnSuccessHandler = new API.MessageOnSuccessListener() {
                @Override
                public void onResult(boolean result, @Nullable String message) {
                    if (!isDestroyed()) {
                        Utilities.dismissProgressDialog();
                        if (!Utilities.isNullOrEmpty(message)) {
                            Utilities.showToast(MessageActivity.this, message, Toast.LENGTH_SHORT);
                        }
                        if (result) {
                            if (matchHistoryItem != null) {
                                matchHistoryItem.setFavorite(!matchHistoryItem.isFavoriteStatus());
                            }
                        }
                    }
                }
                @Override
                public void onError(APIError error) {
                    if (!isDestroyed()) {
                        Utilities.dismissProgressDialog();
                        if (error != null && !Utilities.isNullOrEmpty(error.getMessage())) {
                            Utilities.showToast(MessageActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                }
            };

            // Shown before either request and dismissed in both success and error callbacks.
            Utilities.showProgressDialog(MessageActivity.this);

            // The current flag picks the direction: a favorite partner is removed, and a
            // successful reply flips the flag to false.
            if (matchHistoryItem.isFavoriteStatus()) {
                repository.removeFavoriteUser(matchHistoryItem.getUser().getUid(), OnSuccessHandler);
            } else {
                repository.addFavoriteUser(matchHistoryItem.getUser().getUid(), OnSuccessHandler);
            }

        }
        // Set on every call, even when no favorite request was made because the partner or profile
        // is null.
        Utilities.videoEnabled = true;
    }

    /**
     * Registers the background call listener before sending the request and removes it again on
     * any error. onSuccess leaves both the progress dialog and the listener in place.
     */
    private void startCallingUser(boolean isPaidEarning) {
        sendFirstFreeUserPrivateCallStartEvent();
        hideSoftKeyboard();
        apiPrivateCallBackgroundListener.addListener(privateCallListener);
        Utilities.showProgressDialog(MessageActivity.this);
        repository.startPrivateCall(uuid, sharedUserID, 1, null, isPaidEarning, null, new API.NoArgumentOnSuccessListener() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError(APIError error) {
                if (!isDestroyed()) {
                    Utilities.dismissProgressDialog();
                    apiPrivateCallBackgroundListener.removeListener(privateCallListener);

                    // Error codes are tested in order and the first match wins. An unmatched code
                    // with a non-empty message falls back to a plain toast, and anything else is
                    // silent.
                    if (error.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                        APISubscriptionError subscriptionError = null;

                        if (error instanceof APISubscriptionError) {
                            subscriptionError = (APISubscriptionError) error;
                        }

                        // Offer data is passed only when the error is an APISubscriptionError;
                        // otherwise the intent is built with null.
                        Intent intent = apiAbManager.createSubscriptionIntent(MessageActivity.this, subscriptionError != null ? subscriptionError.getOfferData() : null);
                        if (matchHistoryItem != null && matchHistoryItem.getUser() != null) {
                            // The subscription source is 10, with the partner's name and image,
                            // when the profile is known, and 9 otherwise.
                            intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 10);
                            intent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID", matchHistoryItem.getUser().getName());
                            intent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID", matchHistoryItem.getUser().getPpImageUrl());
                        } else {
                            intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 9);
                        }
                        startActivitySafely(MessageActivity.this, intent);
                    } else if (error.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                        // The payment error screen opens only for an APISubscriptionPaymentError
                        // with a non-null status, which is serialized to JSON with Gson; otherwise
                        // nothing is shown.
                        if (error instanceof APISubscriptionPaymentError) {
                            APISubscriptionPaymentError subscriptionPaymentError = (APISubscriptionPaymentError) error;
                            if (subscriptionPaymentError.getStatus() != null) {
                                Intent intent = new Intent(MessageActivity.this, SubscriptionPaymentErrorActivity.class);
                                intent.putExtra("payment_status", new Gson().toJson(subscriptionPaymentError.getStatus()));
                                startActivitySafely(MessageActivity.this, intent);
                            }
                        }
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_24) {
                        Utilities.showToastResource(MessageActivity.this, R.string.private_call_available_error, Toast.LENGTH_SHORT);
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_12 && error instanceof APIRestrictionError) {
                        showRestriction((APIRestrictionError) error);
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_29) {
                        Utilities.showDialogAndMaybeFinish(MessageActivity.this, error.getMessage(), false);
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_13) {
                        showUnmatchedBlockedDialog();
                    } else if (error.getErrorCode() == APIError.COIN_ERROR) {
                        if (error instanceof APICoinError) {
                            // Fresh coin info from the error is pushed to the coin manager and
                            // also saved, so later hasEnoughCoins checks see the new balance.
                            APICoinError coinError = (APICoinError) error;
                            coinInfoManager.setCoinInfo(coinError.getCoinInfo(), 16);
                            APIWelcomeSettings.applyCoinInfoToSettings(coinError.getCoinInfo(), MessageActivity.this);
                        }
                        // The purchase dialog opens only when a coin error mode exists. Mode 7
                        // sends pageFrom 9 with the "insufficient" page, modes 9 and 10 send
                        // pageFrom 14 plus the mode, and any other mode opens it with an empty
                        // bundle.
                        if (error instanceof APICoinError && ((APICoinError) error).getMode() != null) {
                            Bundle koinPurchaseDialogInputBundle = new Bundle();
                            if (((APICoinError) error).getMode().intValue() == 7) {

                                koinPurchaseDialogInputBundle.putInt("pageFrom", 9);
                                koinPurchaseDialogInputBundle.putString("pageMode", "insufficient");
                            } else if (((APICoinError) error).getMode() == 9 || ((APICoinError) error).getMode() == 10) {

                                koinPurchaseDialogInputBundle.putInt("pageFrom", 14);
                                if (((APICoinError) error).getMode() != null) {
                                    koinPurchaseDialogInputBundle.putInt("pageModeCoinError", ((APICoinError) error).getMode());
                                }
                            }
                            // Request code 3939 and this activity as dismissal handler.
                            NavigationExtensionKt.navigateToPurchaseActivity(getSupportFragmentManager(), MessageActivity.this, COIN_PURCHASE_PRIVATE_CALL_REQUEST, koinPurchaseDialogInputBundle, MessageActivity.this);
                        }
                    } else if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                        Utilities.showToast(MessageActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }

            // Logs the call and ignores a null intent instead of crashing
            private void startActivitySafely(Context context, Intent intent) {
                // Writes a debug log line before the null check and the launch.
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * Opens the coin purchase dialog instead of calling when the balance is too low for callInfo.
     * The free-user call-start event is sent on both paths, because startCallingUser sends it too.
     */
    private void startCallingUserOrGoToPurchase() {
        if (callInfo != null) {
            if (!coinInfoManager.hasEnoughCoins(callInfo.getCost())) {
                //go to purchase dialog
                Bundle koinPurchaseDialogInputBundle = new Bundle();
                // Same bundle as coin error mode 7 in startCallingUser, but with request code 777.
                koinPurchaseDialogInputBundle.putInt("pageFrom", 9);
                koinPurchaseDialogInputBundle.putString("pageMode", "insufficient");
                NavigationExtensionKt.navigateToPurchaseActivity(getSupportFragmentManager(), MessageActivity.this, COIN_PURCHASE_CALL_POPULAR_USER_REQUEST_CODE, koinPurchaseDialogInputBundle, this);
                sendFirstFreeUserPrivateCallStartEvent();
            } else {
                startCallingUser(false);
            }
        }
    }

    /**
     * Writes the bitmap as a quality-80 JPEG into a new file from
     * Utilities.createCroppedImageFile. Returns its absolute path, or null if opening, compressing
     * or closing fails.
     */
    public String getThumbnailPath(Context mContext, Bitmap scaledBitmap) {
        File thumbnailFileLocal = new File(Utilities.createCroppedImageFile(mContext));
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(thumbnailFileLocal);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (Exception e) {
            // On the failure path the stream is still closed, if it was opened, before returning
            // null.
            e.printStackTrace();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
            return null;
        }
        // A close failure after a successful write also returns null, so callers never get a path
        // to a possibly incomplete file.
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return thumbnailFileLocal.getAbsolutePath();
    }

    /**
     * Creates the output file first and returns early if that fails, clearing the task reference
     * and reporting failure so no task starts.
     */
    final void startCompressing(String videoPath, boolean isRecorded) {
        compressedVideoOutPath = Utilities.createCompressedVideoFile(MessageActivity.this);
        if (compressedVideoOutPath == null) {
            Utilities.showToastResource(MessageActivity.this, R.string.failed_to_record_video, Toast.LENGTH_SHORT);
            setCompressFailure();
            videoCompressAsyncTask = null;
            return;
        }
        // Any previous compression still referenced is cancelled; exceptions from cancel are
        // ignored.
        if (videoCompressAsyncTask != null && videoCompressAsyncTask.get() != null) {
            // cancel a compression that is still running before starting a new one
            try {
                videoCompressAsyncTask.get().cancel(true);
            } catch (Exception e) {
            }
        }
        videoCompressAsyncTask = new WeakReference<>(new VideoCompressAsyncTask(MessageActivity.this));
        VideoCompressAsyncTask task = videoCompressAsyncTask.get();
        task.setSourcePath(videoPath);
        task.setDestinationPath(compressedVideoOutPath);
        // The listener animates the progress, sends the compressed video or compresses it again
        // while it is too large, and reports a failure.
        task.setListener(new VideoCompressionResultListener(MessageActivity.this, videoPath));
        // Cleared before execution so that clickedCamera blocks new media from the moment the task
        // is queued.
        canPlayVideo = false;
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // waiting in the default serial queue. Paths come from the setters, so the argument array
        // is empty.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    private void startRecordVideo() {
        // The returned listener is kept in a field; the callback overrides below handle both
        // outcomes.
        shutterResultListener = Shutter.with(MessageActivity.this).recordVideo().f()
                .record(new ShutterResultCallback() {
                    @Override
                    public void onError(String errorMessage, Throwable throwable) {
                        if (!isDestroyed()) {
                            // Cancellation is told apart from other errors only by exact text
                            // match; any other message shows the generic failure toast.
                            if (errorMessage.equals("You cancelled recording a video.")) {
                                Utilities.showToastResource(MessageActivity.this, R.string.video_recording_cancelled, Toast.LENGTH_SHORT);
                            } else {
                                Utilities.showToastResource(MessageActivity.this, R.string.failed_to_record_video, Toast.LENGTH_SHORT);
                            }
                        }
                    }

                    @Override
                    public void onComplete(final ShutterResult ShutterResult) {
                        if (!isDestroyed()) {
                            try {
                                // Any exception while handing the recorded file to
                                // sendVideoMessageToLocal turns into a failure toast instead of
                                // propagating.
                                sendVideoMessageToLocal(ShutterResult.getAbsolutePath(), 1, true);
                            } catch (Exception e) {
                                Utilities.showToastResource(MessageActivity.this, R.string.failed_to_record_video, Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
    }

    /**
     * Restores the text input UI hidden by longClickedAudio, then resets the timer display and
     * counter, before touching the recorder.
     */
    private void stopAudioRecording(boolean upload) {
        constraintLayoutRecording.setVisibility(View.GONE);
        editTextMessage.setVisibility(View.VISIBLE);
        linearlayoutEdittextMessage.setVisibility(View.VISIBLE);
        if (BuildConfig.APP.isCafeVariant()) {
            if (editTextMessage.getText() == null || editTextMessage.getText().toString().length() == 0) {
                imageviewSendGift.setVisibility(View.VISIBLE);
            } else {
                buttonSend.setVisibility(View.VISIBLE);
            }
        } else {
            imageviewSendGift.setVisibility(View.VISIBLE);
        }
        textviewRecordingTime.setText(R.string.recording_start_time);
        secondCount = 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Stop comes before release. If either throws, the partial file is deleted, the path is
        // cleared, an error toast shows, and the method returns without uploading.
        if (audioMediaRecorder != null) {
            try {
                audioMediaRecorder.stop();
                audioMediaRecorder.release();
                audioMediaRecorder = null;
            } catch (Exception e) {
                deleteAudioFile();
                recordedAudioPath = null;
                audioMediaRecorder.release();
                audioMediaRecorder = null;
                Utilities.logError(TAG,"error stop recording");
                Utilities.showToastResource(MessageActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                return;
            }
        }
        // Uploads and plays the success sound only when upload is true and the file exists.
        // Otherwise it deletes the file, so stopAudioRecording(false) discards a finished
        // recording.
        if (!upload || recordedAudioPath == null || !new File(recordedAudioPath).exists()) {
            deleteAudioFile();
        } else {
            sendVoiceMessageToServer(recordedAudioPath, true);
            playInternalAudio(R.raw.record_success, "success_record");
        }
    }

    /**
     * Uses the focused view's window token; does nothing when no view has focus.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(MessageActivity.this.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Resets the play/pause UI, stops playback and rewinds to 0, so the next play starts from the
     * beginning.
     */
    private void stopPlayer() {
        if (null != player) {
            setPlayPause(false);
            player.stop();
            player.seekTo(0);
        }
    }

    /**
     * Splits whole seconds into fields, dropping leftover milliseconds. For example, 3725000 ms
     * gives 3725 s, which is 1 h, 2 min and 5 s, so "1:02:05"; 65000 ms gives "01:05". Hours
     * appear only when non-zero, and digits follow the default locale.
     */
    private String stringForTime(int timeMs) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /*
     * Runs the conversation screen's start-up, teardown and callback routing. onCreate reads the
     * intent extras, and a missing uuid ends the activity at once. It then fills the list from the
     * message cache for the conversation id and gets the conversation info either from a JSON extra or
     * from the injected API, then wires the paging scroll listener, the text watcher, the audio button
     * and the player. onActivityResult sends each request code to its follow-up, such as sending a
     * picked video or cropped image, resending after a purchase, starting a call or closing after a
     * report, and then offers the result to the shutter listener. onBackPressed and onDestroy share
     * the cleanup of temporary media files, and Utilities.lastToken holds this conversation's uuid
     * only while the screen is open.
     */

    /**
     * Keys for the intent extras read in onCreate and onActivityResult; whoever starts this
     * activity must use the same strings.
     */
    private static final String CONVERSATION_ID = "conversation_id";
    private static final String LAST_BUSY = "last_busy";
    private static final String LAST_ONLINE = "last_online";
    private static final String MATCH_HISTORY_ITEM = "match_history_item";
    private static final String PICTURE_URL = "picture_url";
    private static final String PREVENT_DESTROYING_AGORA = "prevent_destroying_agora";
    private static final String PRIVATE_CALL_ALLOWED = "privateCallAllowed";
    private static final String REPORTED_UID = "reportedUid";
    private static final String SHARED_USER_ID = "shared_user_id";
    private static final String UUID_INTENT = "uuid";
    private static final String PROFILE_PICTURE_THUMBNAIL_URL = "profile_picture_thumbnail_url";
    private static final String BLOCK_STATUS = "block_status";
    private static final String LIMITED_INTERACTIONS = "limited_interactions";

    /**
     * Every branch first checks isDestroyed, so no follow-up runs on a finished activity. Only the
     * crop branch returns early; all others fall through to the shutter listener at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 25535, 186 and 205 all resend the last message, and the result code is
        // passed through unchanged.
        if (!isDestroyed() && requestCode == SUBSCRIPTION_REQUEST_CODE) {
            resendLastMessageAfterSuccessPurchase(resultCode);
        } else if (!isDestroyed() && requestCode == FILE_REQUEST_CODE && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                mediaFiles.clear();
                mediaFiles.addAll(data.getParcelableArrayListExtra("MEDIA_FILES"));
                if (mediaFiles.size() > 0 && mediaFiles.get(0) != null && (mediaFiles.get(0)).getUri() != null) {
                    // Only the first file is considered, and its duration must be at most 60500: a
                    // duration of 60400 is sent, while 61000 shows the smaller-video toast.
                    if ((mediaFiles.get(0)).getDuration() <= 60500) {
                        try {
                            // The path of the file that FileUtils.getFile returns for the URI is sent as
                            // type 2 with the flag true; an IOException there shows the
                            // pick-failed toast and nothing is sent.
                            this.sendVideoMessageToLocal(FileUtils.getFile(this, (mediaFiles.get(0)).getUri()).getPath(), 2, true);
                        } catch (IOException e) {
                            Utilities.showToastResource(this, R.string.failed_to_pick_video, Toast.LENGTH_SHORT);
                        }
                    } else {
                        Utilities.showToastResource(this, R.string.select_smaller_video_text, Toast.LENGTH_SHORT);
                    }
                }
            } else if (!isDestroyed() && resultCode == Activity.RESULT_CANCELED) {
                Utilities.showToastResource(this, R.string.video_picking_cancelled, Toast.LENGTH_SHORT);
            } else {
                Utilities.showToastResource(this, R.string.failed_to_pick_video, Toast.LENGTH_SHORT);
            }
        } else if (!isDestroyed() && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && data != null) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK && result != null && result.getUri() != null && result.getUri().getPath() != null) {
                // The crop must return OK with a URI and a path before anything is sent.
                sendImageMessageToServer(result.getUri().getPath(), isInstantImage ? 1 : 2, true);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
                Exception error = result.getError();
                FirebaseCrashlytics.getInstance().recordException(error);
            }
            // The crop result is fully handled here, so the shutter listener is skipped
            return;
        } else if (!isDestroyed() && requestCode == COIN_PURCHASE_REQUEST_CODE) {
            resendLastMessageAfterSuccessPurchase(resultCode);
        } else if (!isDestroyed() && requestCode == MESSAGE_PURCHASE_REQUEST_CODE) {
            resendLastMessageAfterSuccessPurchase(resultCode);
        } else if (!isDestroyed() && requestCode == COIN_PURCHASE_CALL_POPULAR_USER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The balance defaults to 0 when no coin info or balance is cached. For example, a
            // balance of 40 against a cost of 50 opens the purchase screen in insufficient mode,
            // while a balance of 60 starts the call.
            long coins = 0L;
            if (coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getCoins() != null) {
                coins = coinInfoManager.getCoinInfo().getCoins();
            }

            if (callInfo != null) {
                if (coins < (long) Integer.valueOf((callInfo.getCost()))) {
                    Bundle bundle = new Bundle();
                    // The bundle gives the navigation target its origin page, 9, and the
                    // insufficient-balance mode, and 777 is passed along again.
                    bundle.putInt("pageFrom", 9);
                    bundle.putString("pageMode", "insufficient");
                    NavigationExtensionKt.navigateToPurchaseActivity(this.getSupportFragmentManager(), this, COIN_PURCHASE_CALL_POPULAR_USER_REQUEST_CODE, bundle, this);
                } else {
                    startCallingUser(false);
                }
            }
        } else if (!isDestroyed() && requestCode == COIN_PURCHASE_MESSAGE_GIFT_REQUEST_CODE) {
            // The balance is read again after the purchase. For example, a gift priced 30 with a
            // balance of 30 is sent, while a balance of 29 drops the pending gift.
            if (resultCode == Activity.RESULT_OK  && giftToBeSent != null && coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getCoins() >= giftToBeSent.cost) {
                sendGiftMessageToServer(giftToBeSent);
            } else {
                giftToBeSent = null;
            }
        } else if (!isDestroyed() && requestCode == COIN_PURCHASE_PRIVATE_CALL_REQUEST) {
            // A successful 3939 result starts the call directly, with no balance check.
            if (resultCode == Activity.RESULT_OK) {
                startCallingUser(false);
            }
        } else if (!isDestroyed() && requestCode == OPEN_OTHER_USER_ACTIVITY_REQUEST) {
            // Only an OK result that carries the reported uid extra counts as a completed report.
            // The conversation is then flagged, queued by uuid for a pending error and a pending
            // delete, its cache is cleared, and the screen closes.
            if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null && data.getExtras().containsKey(REPORTED_UID)) {
                blockOrUnmatchedRequested = true;
                Utilities.addPendingError(uuid);
                Utilities.addPendingDelete(uuid);

                if (conversationIdForCache != null) {
                    cacheManager.clearMessages(conversationIdForCache);
                }

                finish();
            }
        }
        // Runs after every branch except the crop one. super.onActivityResult is called only when
        // a shutter listener exists and returns false, so with no listener the superclass never
        // receives the result.
        if (shutterResultListener != null) {
            try {
                if (!shutterResultListener.onActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            } catch (Exception e) {
                Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The last message is stored in the shared Utilities.conversationMessage field only when
        // it has a media URL.
        APIConversationMessage messageToForward = getLastMessage();
        if (messageToForward != null && messageToForward.getMediaUrl() != null) {
            Utilities.conversationMessage = messageToForward;
        }

        Utilities.lastToken = null;

        // Temporary video, audio and image files are removed before leaving; onDestroy runs the
        // same four deletions again later.
        deleteCompressedVideoFiles();
        deleteSourceAndDestVideoFiles();
        deleteAudioFile();
        deleteImageFiles();

        // The cache is written before super.onBackPressed, while the adapter and list are still in
        // place.
        setCacheForMessages();

        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the bound fields. The toolbar profile row and the
        // profile card both open the profile, and any other view is ignored.
        if (view == icMoreOverflow) {
            overflowMenuClicked();
        } else if (view == buttonPrivateCall) {
            privateCallClicked();
        } else if (view == buttonBack) {
            goBack();
        } else if (view == linearLayoutToolbarProfile || view == profilePictureCardView) {
            goToProfile();
        } else if (view == buttonSend) {
            sendMessage();
        } else if (view == imageviewTranslation) {
            translationPressed();
        } else if (view == constraintLayoutCallVideoPopularUser) {
            showCallingPopularUserInfoDialog();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_message;
    }

    @Override
    @SuppressLint({"UnsupportedChromeOsCameraSystemFeature", "UnsupportedChromeOsCameraSystemFeature", "UnsupportedChromeOsCameraSystemFeature"})
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the uuid check, so the flag is filled even when the activity finishes
        // straight away.
        if (getIntent() != null && getIntent().getExtras() != null) {
            preventDestroyingAgora = getIntent().getExtras().getBoolean(PREVENT_DESTROYING_AGORA, false);
        }

        // The window flags and system UI visibility are set together with a white status bar
        // before the layout is inflated.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_message);
        // Must run after setContentView so that the annotated views resolve; every view access
        // below depends on it.
        ButterKnife.bind(this);

        // The input, media and action areas start hidden, and nothing later in onCreate shows them
        // again.
        constraintLayoutMessage.setVisibility(View.GONE);
        constraintLayoutMedia.setVisibility(View.GONE);
        constraintLayoutExtraButtons.setVisibility(View.GONE);
        icMoreOverflow.setVisibility(View.GONE);
        buttonPrivateCall.setVisibility(View.GONE);

        // Without a uuid extra there is nothing to load, so a toast shows and the activity
        // finishes. The return stops the rest of onCreate, so in that case the listeners, player
        // and date handler are never set up.
        if (getIntent() == null || getIntent().getExtras() == null || !getIntent().getExtras().containsKey(UUID_INTENT)) {
            Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
            finish();
            return;
        }

        uuid = getIntent().getExtras().getString(UUID_INTENT);
        // Holds this uuid while the screen is open; onBackPressed and onDestroy reset it to null.
        Utilities.lastToken = uuid;

        if (getIntent().getExtras().containsKey(CONVERSATION_ID)) {
            conversationIdForCache = getIntent().getExtras().getString(CONVERSATION_ID);
        }

        // The header image and name are filled only when both extras are present; otherwise the
        // container and divider keep their layout visibility.
        if (getIntent().getExtras().containsKey("user_name") && getIntent().getExtras().containsKey(PICTURE_URL)) {
            userProfilePic = getIntent().getExtras().getString(PICTURE_URL);
            userProfileName = getIntent().getExtras().getString("user_name");

            Glide.with(this).load(userProfilePic).into(profileImageView);
            textViewUsername.setText(userProfileName);

            profileImageViewContainer.setVisibility(View.VISIBLE);
            topDivider.setVisibility(View.VISIBLE);
        }

        if (getIntent().getExtras().containsKey("has_user_profile")) {
            hasUserProfile = getIntent().getExtras().getBoolean("has_user_profile");
        }

        if (getIntent().getExtras().containsKey(PRIVATE_CALL_ALLOWED)) {
            // Reads from the intent directly with a default of true, so the field stays true
            // unless the extra holds false.
            privateCallAllowed = getIntent().getBooleanExtra(PRIVATE_CALL_ALLOWED, true);
        }

        if (getIntent().getExtras().containsKey(LAST_ONLINE)) {
            // -1 marks a missing timestamp. The online time is required, but the busy time is
            // optional: with an online extra and no busy extra, lastBusyDate stays null and null
            // is passed as the busy date.
            long lastOnlineDateTimestamp = getIntent().getExtras().getLong(LAST_ONLINE, -1);
            long lastBusyDateTimestamp = getIntent().getExtras().getLong(LAST_BUSY, -1);

            if (lastOnlineDateTimestamp != -1) {
                lastOnlineDate = new Date(lastOnlineDateTimestamp);

                if (lastBusyDateTimestamp != -1) {
                    lastBusyDate = new Date(lastBusyDateTimestamp);
                }
                initAddressesOnlineStatus(new Date(lastOnlineDateTimestamp), lastBusyDateTimestamp != -1 ? new Date(lastBusyDateTimestamp) : null);
            }
        }

        if (getIntent().getExtras().containsKey(SHARED_USER_ID)) {
            sharedUserID = getIntent().getExtras().getString(SHARED_USER_ID);
        }

        // The block status and the limited-interactions flag are kept in the view model's state.
        if (getIntent().getExtras().getString(BLOCK_STATUS) != null) {
            getViewModel().updateBlockStatus(getIntent().getExtras().getString(BLOCK_STATUS));
        }
        getViewModel().setAreInteractionsLimited(getIntent().getBooleanExtra(LIMITED_INTERACTIONS, false));

        // Vertical and not reversed, so position 0 is the top of the list; both the scroll to the
        // end below and the load-more check near the top rely on this.
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        if (conversationIdForCache != null) {
            ArrayList<APIConversationMessage> conversationMessages = cacheManager.getCachedMessages(conversationIdForCache);
            // Cached messages show the list at once and hide the progress and empty views; with an
            // empty or missing cache those views are left alone.
            if (conversationMessages != null && conversationMessages.size() > 0) {
                progressView.setVisibility(View.GONE);
                emptyViewLinearlayout.setVisibility(View.GONE);
                messageRecyclerView.setVisibility(View.VISIBLE);

                // The converted list is checked again, and only a non-empty result creates the
                // adapter; otherwise messageAdapter stays null.
                conversationMessages = setMessageTypeToCacheItems(conversationMessages);

                if (conversationMessages.size() > 0) {
                    // Date separators are inserted into the same list before the adapter wraps it,
                    // so the scroll target is the last item including the separators.
                    ConversationMessageListHelper.INSTANCE.insertDateSeparators(this, conversationMessages);
                    messageAdapter = new MessageAdapter(conversationMessages, this);
                    messageRecyclerView.setAdapter(messageAdapter);
                    messageRecyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
                }
            }
        }


        // Runs on every scroll state change, not on every scrolled pixel. When the first visible
        // position is 5 or less and a cursor exists, it marks the adapter as loading and requests
        // messages after nextMessageCursor. For example, first visible position 3 loads more,
        // while position 10 does nothing.
        loadMoreListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = ((LinearLayoutManager) recyclerView.getLayoutManager());

                if (manager.findFirstVisibleItemPosition() <= 5) {
                    if (messageAdapter != null && nextMessageCursor != null) {
                        messageAdapter.loadingMore = true;
                        getMessages(nextMessageCursor, null);
                    }
                }
            }
        };

        createDateInfoListener();

        // A shared user id that comes with a match history JSON extra skips the network; Gson
        // parses the extra into an APIMatchHistoryItem and it goes through the same
        // setConversationInfo path.
        if (!Utilities.isNullOrEmpty(sharedUserID) && getIntent().getExtras().containsKey(MATCH_HISTORY_ITEM)) {
            APIMatchHistoryItem matchHistoryItem = new Gson().fromJson(getIntent().getExtras().getString(MATCH_HISTORY_ITEM), new TypeToken<APIMatchHistoryItem>(){}.getType());
            setConversationInfo(matchHistoryItem);
        } else {
            repository.getConversationInfo(uuid, new API.GetConversationInfoListener() {
                @Override
                public void onError(APIError error) {
                    // The callback can arrive after the screen has closed, so it returns before
                    // touching any view.
                    if (isDestroyed()) {
                        return;
                    }
                    progressView.setVisibility(View.GONE);
                    // A restricted error shows the server message, or a generic one, and closes
                    // the screen. An unmatched error opens the unmatched or blocked dialog. Any
                    // other error shows a toast only when it has a message.
                    if (error.getErrorCode() == APIError.ERROR_CODE_12) {
                        if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                            Utilities.showToast(MessageActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            Utilities.showToast(MessageActivity.this, getString(R.string.error_warning), Toast.LENGTH_SHORT);
                        }
                        finish();
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_13) {
                        showUnmatchedBlockedDialog();
                    } else {
                        if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                            Utilities.showToast(MessageActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                        }

                        // For other errors the screen closes only when there is no adapter or its
                        // list is null, so a conversation shown from the cache stays open.
                        if ((messageAdapter != null && messageAdapter.messageArrayList == null) || messageAdapter == null) {
                            finish();
                        }
                    }
                }

                @Override
                public void onSuccess(APIMatchHistoryItem match) {
                    setConversationInfo(match);
                }
            });
        }

        initOnClicks();

        // Only onTextChanged acts; it swaps between the send button and the gift view.
        editTextMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text hides send and translation and shows the gift view. Text with
                // something besides whitespace does the reverse, showing translation only when
                // allowed. Whitespace-only text such as two spaces changes nothing, so the current
                // state is kept.
                if (s.length() == 0) {
                    // The visibility checks make each swap happen once per transition instead of
                    // on every keystroke.
                    if (buttonSend != null && buttonSend.getVisibility() == View.VISIBLE) {
                        buttonSend.setVisibility(View.GONE);
                        imageviewTranslation.setVisibility(View.GONE);
                        getSendGiftView().setVisibility(View.VISIBLE);
                    }
                } else if (!Utilities.isNullOrEmpty(editTextMessage.getText().toString().trim())) {
                    if (getSendGiftView() != null && getSendGiftView().getVisibility() == View.VISIBLE) {
                        buttonSend.setVisibility(View.VISIBLE);
                        if (isConversationAllowedForTranslation) {
                            imageviewTranslation.setVisibility(View.VISIBLE);
                        }
                        getSendGiftView().setVisibility(View.GONE);
                    }
                }
            }
        });

        // Lite builds get a plain click handler on the audio button; other builds get separate
        // long-click and touch handlers instead.
        if (BuildConfig.APP.isLiteVersion()) {
            buttonAudio.setOnClickListener(view -> longClickedAudio());
        } else {

            buttonAudio.setOnLongClickListener(view -> longClickedAudio());

            buttonAudio.setOnTouchListener((view, motionEvent) -> onRecordButtonTouch(view, motionEvent));

        }

        // Built once per activity with play-when-ready on, so a prepared source starts playing at
        // once; eventListener receives its events.
        player = new SimpleExoPlayer.Builder(this).build();
        player.setPlayWhenReady(true);
        player.addListener(eventListener);

        // A random tip replaces the empty-view description. nextInt(size) returns 0 to size-1, so
        // 3 tips give index 0, 1 or 2; with no settings or no tips the layout text stays.
        APIWelcomeSettings settings = Utilities.getWelcomeSettings(this);

        if (settings != null && settings.getConversationEmptyTexts() != null && settings.getConversationEmptyTexts().size() > 0) {
            ArrayList<String> tips = settings.getConversationEmptyTexts();
            Random r = new Random();
            int index = r.nextInt(tips.size());

            emptyViewTextviewDesc.setText(tips.get(index));
        }
    }

    @Override
    protected void onDestroy() {
        if (callPopularUserFragment != null) {
            // Allows state loss because the activity's state may already be saved by the time
            // onDestroy runs.
            callPopularUserFragment.dismissAllowingStateLoss();
        }

        // Errors from dismissing the report dialog are swallowed so that the rest of the teardown
        // still runs.
        try {
            if (reportAlertDialog != null) {
                reportAlertDialog.dismiss();
            }
        } catch (Exception e) {

        }

        // Requests and listeners on the injected repository are cancelled and removed before the
        // activity goes away.
        repository.cancelRequests();
        repository.removeListeners();

        Utilities.lastToken = null;

        releasePlayer();

        // Any recording still in progress is stopped, with false passed as the flag.
        stopAudioRecording(false);

        if (onlineStatusTimer != null) {
            onlineStatusTimer.cancel();
        }

        // Also runs after onBackPressed, so on a back exit these four deletions are called twice.
        deleteCompressedVideoFiles();
        deleteSourceAndDestVideoFiles();
        deleteAudioFile();
        deleteImageFiles();

        try {
            if (videoCompressProgressAnimation != null) {
                videoCompressProgressAnimation.cancel();
            }

            // The weak reference may already be cleared, hence the get() check; cancel(true)
            // allows the running task to be interrupted.
            if (videoCompressAsyncTask != null && videoCompressAsyncTask.get() != null) {
                videoCompressAsyncTask.get().cancel(true);
            }

            videoCompressAsyncTask = null;
        } catch (Exception e) {

        }

        // Passing null removes every pending callback and message on the date dragging handler.
        if (dateInfoDraggingHandler != null) {
            dateInfoDraggingHandler.removeCallbacksAndMessages(null);
        }
        progressHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The report dialog is closed and the player is stopped but kept; it is released only in
        // onDestroy.
        try {
            if (reportAlertDialog != null) {
                reportAlertDialog.dismiss();
            }
        } catch (Exception e) {

        }

        stopPlayer();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For 22 (microphone), 82 (storage) and 23 (camera) only the first result is checked. A
        // denial for which no rationale would be shown anymore opens showPermissionNeverAskDialog
        // with the matching key. A grant, or an empty result array, does nothing here.
        if (requestCode == PERMISSION_REQ_ID_RECORD_AUDIO) {
            if (grantResults.length > 0) {
                try {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                            showPermissionNeverAskDialog("microphone");
                        }
                    }
                } catch (IndexOutOfBoundsException e) {

                }
            }
        } else if (requestCode == PERMISSION_REQ_ID_READ_EXTERNAL) {
            if (grantResults.length > 0) {
                try {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        if (!ContextExtensionKt.shouldShowStoragePermissionRationale(this)) {
                            showPermissionNeverAskDialog("read_external");
                        }
                    }
                } catch (IndexOutOfBoundsException e) {

                }
            }
        } else if (requestCode == PERMISSION_REQ_ID_CAMERA) {
            if (grantResults.length > 0) {
                try {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            showPermissionNeverAskDialog("camera");
                        }
                    }
                } catch (IndexOutOfBoundsException e) {

                }
            }
        } else {
            // Request codes that this screen does not handle go to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the application mode to 0 on every resume, including the first one after onCreate.
        Utilities.setApplicationMode(0);
    }

    /*
     * Hosts a chat screen with one matched user: sending text, choosing gifts, toggling translation
     * and starting a private call, plus a RecyclerView adapter that picks a row layout from each
     * message's type and sender. A private call request goes through a fixed chain of checks
     * (connectivity, permission, call info, popular-user status, cost, balance) before either calling,
     * showing a cost popup or opening a purchase page. The gift and call paths share the injected coin
     * manager's balance. A purchase dialog closing is routed back into onActivityResult, so purchase
     * results arrive on the same path as activity results.
     */

    /**
     * Each check returns early, so order decides which toast the user sees; being offline wins
     * over every other reason, and a popular user never reaches the cost or balance checks.
     */
    public void privateCallClicked() {
        if (Utilities.isOffline(MessageActivity.this)) {
            Utilities.showToastResource(MessageActivity.this, R.string.connection_failed, Toast.LENGTH_SHORT);
            // Only the offline and unavailable branches send this event; the not-allowed branch
            // returns without it.
            sendFirstFreeUserPrivateCallStartEvent();
            return;
        }

        if (!privateCallAllowed) {
            Utilities.showToastResource(this, R.string.private_call_not_allowed, Toast.LENGTH_SHORT);
            return;
        }

        if (callInfo == null || !callInfo.isAvailable()) {
            Utilities.showToastResource(this, R.string.private_call_available_error, Toast.LENGTH_SHORT);
            sendFirstFreeUserPrivateCallStartEvent();
            return;
        }

        // This branch reads matchHistoryItem without a null check, so it must already be set when
        // a popular user taps call.
        if (Utilities.getUserProfile(this).isPopular()) {
            PrivateCallOtherUserModel privateCallOtherUserModel = PrivateCallOtherUserModelKt.fromUserProfile(matchHistoryItem.getUser());
            PopularUserPrivateCallDialogFragment popularUserCallFragment = PopularUserPrivateCallDialogFragment.Companion.newInstance(privateCallOtherUserModel);
            popularUserCallFragment.setPrivateCallPopularUserFragmentListener(new PopularUserPrivateCallDialogFragment.PrivateCallPopularUserFragmentListener() {
                @Override
                public void onClosed() {
                }

                @Override
                public void onPrivateCallSelected(boolean isPaidEarning) {
                    // The flag chosen in the popular-user dialog is passed straight to the call
                    // start; the free-call path always passes false.
                    startCallingUser(isPaidEarning);
                }
            });
            NavigationExtensionKt.showDialogFragment(getSupportFragmentManager(), popularUserCallFragment, "PopularUserPrivateCallDialogFragment", false);
            return;
        }

        // A zero cost skips both the coin lookup and the popup, so a free call never depends on
        // the coin manager.
        if (callInfo.getCost() == 0) {
            startCallingUser(false);
            return;
        }

        // Call right away when the balance covers the cost, otherwise show the cost popup first.
        APICoinInfo coinInfo = coinInfoManager.getCoinInfo();
        // A missing or invalid coin info counts as a short balance; with a cost of 50, a balance
        // of 50 calls at once (the test is >=) while 49 shows the popup.
        if (coinInfo != null && coinInfo.isValid() && coinInfo.getCoins() >= callInfo.getCost()) {
            startCallingUserOrGoToPurchase();
        } else {
            showCallingPopularUserInfoDialog();
        }
    }

    /**
     * Does nothing when the field is missing or holds only whitespace; when it passes, the
     * untrimmed text is sent, so leading and trailing spaces reach the server.
     */
    void sendMessage() {
        if (Utilities.isOffline(MessageActivity.this)) {
            Utilities.showToastResource(MessageActivity.this, R.string.connection_failed, Toast.LENGTH_SHORT);
            return;
        }

        if (editTextMessage != null && editTextMessage.getText().toString().trim().length() > 0) {
            sendTextMessageToServer(editTextMessage.getText().toString());
        }
    }

    /**
     * Shows the popup with the cost of calling this user.
     */
    void showCallingPopularUserInfoDialog() {
        // Reads callInfo's cost for its arguments, so callInfo must be non-null before this runs.
        FragmentManager fm = getSupportFragmentManager();

        Fragment fragment = fm.findFragmentByTag("callPopularUserFragment");
        // Removing any popup left under the same tag keeps at most one cost popup attached.
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }

        callPopularUserFragment = new CallPopularUserFragment();
        // Not cancelable, so the popup closes only through the listener's close or confirm
        // callbacks.
        callPopularUserFragment.setCancelable(false);
        callPopularUserFragment.setCallPopularUserFragmentListener(new CallPopularUserFragment.CallPopularUserFragmentListener() {
            @Override
            public void onClosed() {
                if (callPopularUserFragment != null && !isDestroyed()) {
                    callPopularUserFragment.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onContinue() {
                // Confirming after the activity is destroyed does nothing, so no call or purchase
                // starts from a dead screen.
                if (isDestroyed()) {
                    return;
                }
                // The call or purchase starts before the popup is closed.
                startCallingUserOrGoToPurchase();
                if (callPopularUserFragment != null) {
                    callPopularUserFragment.closeDialog();

                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("popular_user_profile_pic", userProfilePic);
        bundle.putInt("popular_user_calling_cost", callInfo.getCost());
        callPopularUserFragment.setArguments(bundle);

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(callPopularUserFragment, "callPopularUserFragment");
        // Committing with state loss allowed avoids the exception a plain commit throws after the
        // activity's state is saved, at the cost of the popup possibly not being restored.
        transaction.commitAllowingStateLoss();
    }

    void showGifts() {
        // A dialog already attached under the class-name tag is reused as is; only when none
        // exists is a new instance made and stored.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SendGiftDialogFragment.class.getName());
        if (fragment == null) {
            sendGiftDialogFragment = SendGiftDialogFragment.newInstance();
        }

        // The listener is set again on every call, so a reused dialog reports to this activity's
        // current callbacks.
        sendGiftDialogFragment.setOnCloseListener(new SendGiftDialogFragment.OnSendGiftDialogItemClicked() {
            @Override
            public void onGiftClicked(APIGift gift) {
                if (gift != null) {
                    // With a price of 100, a balance of 100 sends at once; 99 or no coin info
                    // keeps the gift and opens the purchase page with this activity as its dismiss
                    // handler.
                    if (coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getCoins() >= gift.cost) {
                        sendGiftMessageToServer(gift);
                    } else {
                        giftToBeSent = gift;
                        Bundle bundle = new Bundle();
                        bundle.putInt("pageFrom", 10);
                        bundle.putString("pageMode", "insufficient");
                        NavigationExtensionKt.navigateToPurchaseActivity(getSupportFragmentManager(), MessageActivity.this, COIN_PURCHASE_MESSAGE_GIFT_REQUEST_CODE, bundle, MessageActivity.this);
                    }
                }
            }

            @Override
            public void onDefaultGiftClicked() {
                Bundle bundle = new Bundle();
                bundle.putInt("pageFrom", 10);
                bundle.putString("pageMode", "default_gift");
                // The default gift page gets no request code and no dismiss handler, so its
                // closing is never forwarded to onActivityResult.
                NavigationExtensionKt.navigateToPurchaseActivity(getSupportFragmentManager(), MessageActivity.this, null, bundle, null);
            }

            @Override
            public void onDismissed() {

            }
        });
        // Showing only when nothing is attached under the tag stops a second copy from appearing
        // on a repeated tap.
        if (getSupportFragmentManager().findFragmentByTag(SendGiftDialogFragment.class.getName()) == null) {
            sendGiftDialogFragment.show(getSupportFragmentManager(), SendGiftDialogFragment.class.getName());
        }
    }

    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested before asking for the keyboard so it attaches to the given view;
        // without an input manager the view still takes focus.
        view.requestFocus();
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    void translationPressed() {
        // Flips the flag and its icon together, so the icon always shows the current state.
        if (isTranslationButtonEnabled == true) {
            isTranslationButtonEnabled = false;
            imageviewTranslation.setImageDrawable(getDrawable(R.drawable.ic_google_translate_disabled));
        } else {
            isTranslationButtonEnabled = true;
            imageviewTranslation.setImageDrawable(getDrawable(R.drawable.ic_google_translate));
        }
    }

    /**
     * Cafe-variant builds use the gift icon as the gift view; all other builds use the media
     * layout.
     */
    private View getSendGiftView() {
        if (BuildConfig.APP.isCafeVariant()) {
            return imageviewSendGift;
        } else {
            return constraintLayoutMedia;
        }
    }

    private boolean hasCamera() {
        PackageManager packageManager = getPackageManager();
        // True when the device reports any camera, front, back or external.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Logs 100 times downloadSize divided by downloadTime under the TAG-based label;
     * downloadPercentage is not used.
     */
    private static void logPreloadProgress(long downloadTime, long downloadSize, long downloadPercentage) {
        Utilities.logDebugMessage(TAG + " preLoadVideos", "downloadPercentage: " + ((100.0 * (double) downloadSize) / (double) downloadTime));
    }

    /**
     * Logs the call, then silently skips a null intent instead of passing it on; static, so the
     * adapter and other callers can use it without an instance.
     */
    public static void startActivityForResultSafely(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        componentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same pattern as startActivityForResultSafely: logs, ignores a null intent, otherwise starts
     * the activity from the given context.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    private CommonMediaCompressAndUploadViewModel premiumMediaViewModel;
    private APIPremiumContent claimingPremiumContent;
    private int claimingPremiumIndex;

    /**
     * The premium row's click (MessageAdapterListener.premiumMediaClicked): a claimed album (the
     * server counts the sender's own as claimed) or one without a gift opens; a locked one asks for
     * its gift first, and once claimed its row shows it as viewable.
     */
    public void premiumMediaClicked(APIPremiumContent premiumContent, APIBaseConversationMessage message, int trackIndex) {
        if (Boolean.TRUE.equals(premiumContent.isClaimed()) || premiumContent.getGift() == null) {
            Intent intent = new Intent(this, PremiumMediaDisplayActivity.class);
            intent.putExtra(PremiumMediaDisplayActivity.PREMIUM_MEDIA_DISPLAY_MODEL, new PremiumMediaDisplayModel(
                    premiumContent.getMediaList() != null ? new ArrayList<>(premiumContent.getMediaList()) : new ArrayList<>(),
                    message.isOwnerSelf() ? getViewModel().ownName() : matchHistoryItem.getUser().getName()));
            startActivity(intent);
            return;
        }
        if (premiumMediaViewModel == null) {
            premiumMediaViewModel = new androidx.lifecycle.ViewModelProvider(this).get(CommonMediaCompressAndUploadViewModel.class);
            androidx.lifecycle.FlowLiveDataConversions.asLiveData(premiumMediaViewModel.getEvent()).observe(this, event -> {
                if (event instanceof PremiumMediaViewEvent.ClaimPremiumMediaSuccess && claimingPremiumContent != null) {
                    claimingPremiumContent.setClaimed(true);
                    messageAdapter.notifyItemChanged(claimingPremiumIndex);
                    claimingPremiumContent = null;
                }
            });
        }
        PremiumMediaClaimDialogFragment dialog = PremiumMediaClaimDialogFragment.Companion.newInstance(message, trackIndex);
        dialog.setButtonClickListener((claimedMessage, index) -> {
            claimingPremiumContent = premiumContent;
            claimingPremiumIndex = index;
            premiumMediaViewModel.claimPremiumMedia(premiumContent.getId(), UUID.randomUUID().toString(),
                    String.valueOf(premiumContent.getGift().id), null, claimedMessage.getId());
        });
        dialog.show(getSupportFragmentManager(), PremiumMediaClaimDialogFragment.TAG);
    }

    /**
     * Inner class, so its methods can use the activity's fragment manager, isDestroyed and
     * startActivitySafely; the list may be null, which counts as empty.
     */
    public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int VIEW_TYPE_TEXT_MINE = 1;
        private final int VIEW_TYPE_TEXT_ADDRESSEE = 2;
        private final int VIEW_TYPE_UNKNOWN_MINE = 3;
        private final int VIEW_TYPE_UNKNOWN_ADDRESSEE = 4;
        private final int VIEW_TYPE_VOICE_MINE = 5;
        private final int VIEW_TYPE_VOICE_ADDRESSEE = 6;
        private final int VIEW_TYPE_MISSED_CALL_MINE = 7;
        private final int VIEW_TYPE_MISSED_CALL_ADDRESSEE = 8;
        private final int VIEW_TYPE_VIDEO_MINE = 9;
        private final int VIEW_TYPE_VIDEO_ADDRESSEE = 10;
        private final int VIEW_TYPE_IMAGE_MINE = 11;
        private final int VIEW_TYPE_IMAGE_ADDRESSEE = 12;
        private final int VIEW_TYPE_GIFT_MINE = 13;
        private final int VIEW_TYPE_GIFT_ADDRESSEE = 14;
        private final int VIEW_TYPE_SUPPORT = 15;
        private final int VIEW_TYPE_DATE = 16;
        private final int VIEW_TYPE_ANNOUNCEMENT = 17;
        private final int VIEW_TYPE_PREMIUM_MEDIA = 18;

        private ArrayList<APIConversationMessage> messageArrayList;
        private Context context;
        /**
         * Public and starting true; nothing in the adapter shown here reads or changes it.
         */
        public boolean loadingMore = true;

        public MessageAdapter(ArrayList<APIConversationMessage> messages, Context context) {
            messageArrayList = messages;
            this.context = context;
        }

        /**
         * Adds to the end without any notify call, so the RecyclerView shows the new rows only
         * after a notify call is made. When the list is null, the caller's list itself becomes the
         * backing list.
         */
        public void appendMessages(ArrayList<APIConversationMessage> messages) {
            if (messageArrayList == null) {
                messageArrayList = messages;
            } else {
                messageArrayList.addAll(messages);
            }
        }

        /**
         * Inserts the batch at the front in its own order: with [x, y] held, inserting [a, b] puts
         * a at 0 and then b at 1, giving [a, b, x, y], with one insert notification per position.
         */
        public void insertMessages(ArrayList<APIConversationMessage> messages) {
            if (messageArrayList == null) {
                messageArrayList = messages;
                notifyDataSetChanged();
            } else {
                for (int i = 0; i < messages.size(); i++) {
                    messageArrayList.add(i, messages.get(i));
                    notifyItemInserted(i);
                }
            }
        }

        /**
         * Returns null only when no list is set; an out-of-range position still throws from the
         * list.
         */
        public APIConversationMessage getItem(int position) {
            if (messageArrayList == null) {
                return null;
            }
            return messageArrayList.get(position);
        }

        @Override
        public int getItemCount() {
            if (messageArrayList == null) {
                return 0;
            }

            return messageArrayList.size();
        }

        /**
         * Checks run in order and the first instanceof match wins; for example, a voice message
         * sent by self gives 5. Support, date and announcement rows ignore the sender, and any
         * other type falls back to the unknown layouts by sender.
         */
        @Override
        public int getItemViewType(int position) {
            APIConversationMessage item = messageArrayList.get(position);

            if (item instanceof APIConversationTextMessage) {
                return item.getOwner() == APIConversationMessage.SENDER_SELF ? VIEW_TYPE_TEXT_MINE : VIEW_TYPE_TEXT_ADDRESSEE;
            }

            if (item instanceof APIConversationVoiceMessage) {
                return item.getOwner() == APIConversationMessage.SENDER_SELF ? VIEW_TYPE_VOICE_MINE : VIEW_TYPE_VOICE_ADDRESSEE;
            }

            if (item instanceof APIConversationPrivateCallMessage) {
                return item.getOwner() == APIConversationMessage.SENDER_SELF ? VIEW_TYPE_MISSED_CALL_MINE : VIEW_TYPE_MISSED_CALL_ADDRESSEE;
            }

            if (item instanceof APIConversationVideoMessage) {
                return item.getOwner() == APIConversationMessage.SENDER_SELF ? VIEW_TYPE_VIDEO_MINE : VIEW_TYPE_VIDEO_ADDRESSEE;
            }

            if (item instanceof APIConversationImageMessage) {
                return item.getOwner() == APIConversationMessage.SENDER_SELF ? VIEW_TYPE_IMAGE_MINE : VIEW_TYPE_IMAGE_ADDRESSEE;
            }

            if (item instanceof APIConversationGiftMessage) {
                return item.getOwner() == APIConversationMessage.SENDER_SELF ? VIEW_TYPE_GIFT_MINE : VIEW_TYPE_GIFT_ADDRESSEE;
            }
            if (item instanceof APIConversationSupportMessage) {
                return VIEW_TYPE_SUPPORT;
            }

            if (item instanceof ApiConversationDateMessage) {
                return VIEW_TYPE_DATE;
            }

            if (item instanceof APIConversationAnnouncementMessage) {
                return VIEW_TYPE_ANNOUNCEMENT;
            }

            // A premium album comes as a message of its own type that carries its premium content.
            if (item.getType() == ConversationMessageType.TYPE_PREMIUM_MEDIA.getType() && item.getConversationData() != null
                    && item.getConversationData().getApiPremiumContent() != null) {
                return VIEW_TYPE_PREMIUM_MEDIA;
            }

            return item.getOwner() == APIConversationMessage.SENDER_SELF ? VIEW_TYPE_UNKNOWN_MINE : VIEW_TYPE_UNKNOWN_ADDRESSEE;
        }

        /**
         * Adds to the end, creating the list if needed, without notifying the adapter; the four
         * methods that follow do the same for their message types.
         */
        void addNewSelfTextMessage(APIConversationTextMessage message) {
            if (messageArrayList == null) {
                messageArrayList = new ArrayList();
            }
            messageArrayList.add(message);
        }

        void addNewSelfVoiceMessage(APIConversationVoiceMessage message) {
            if (messageArrayList == null) {
                messageArrayList = new ArrayList();
            }
            messageArrayList.add(message);
        }

        void addNewSelfVideoMessage(APIConversationVideoMessage message) {
            if (messageArrayList == null) {
                messageArrayList = new ArrayList();
            }
            messageArrayList.add(message);
        }

        void addNewSelfImageMessage(APIConversationImageMessage message) {
            if (messageArrayList == null) {
                messageArrayList = new ArrayList();
            }
            messageArrayList.add(message);
        }

        void addNewSelfGiftMessage(APIConversationGiftMessage message) {
            if (messageArrayList == null) {
                messageArrayList = new ArrayList();
            }
            messageArrayList.add(message);
        }

        /**
         * Ignores clicks once the activity is destroyed; any link type without a case here does
         * nothing, since the switch has no default.
         */
        private void onBannerItemClicked(@Nullable String link, @NonNull APIBannerLinkType linkType) {
            if (isDestroyed()) {
                return;
            }

            switch (linkType) {
                case HYBRID_GENERIC:
                    // Both web cases skip a null or empty link, and they differ only in which
                    // activity opens the URL.
                    if (!Utilities.isNullOrEmpty(link)) {
                        Intent intent = new Intent(MessageActivity.this, WebViewActivity.class);
                        intent.putExtra("url", link);
                        startActivitySafely(MessageActivity.this, intent);
                    }
                    break;

                case HYBRID_MULTI_PAYMENT:
                    // The multi-payment page gets no bundle and no dismiss handler, so its closing
                    // is not forwarded to onActivityResult.
                    NavigationExtensionKt.navigateToHybridView(getSupportFragmentManager(), MessageActivity.this, null, null, 27);
                    break;

                case GAME_CENTER:
                    startActivitySafely(MessageActivity.this, GameCenterActivity.Companion.createIntent(MessageActivity.this));
                    break;

                case GENERIC:
                    if (!Utilities.isNullOrEmpty(link)) {
                        Intent intent = new Intent(MessageActivity.this, GenericWebViewActivity.class);
                        intent.putExtra("url", link);
                        startActivitySafely(MessageActivity.this, intent);
                    }
                    break;
            }
        }

        /*
         * Shows one chat thread: the inner MessageAdapter binds each conversation message to a row by an
         * integer view type, and every case casts both the holder and the message to the matching class,
         * so the type given by getItemViewType must agree with both or the cast throws. Most types come in
         * pairs (1/2, 5/6, 7/8, 9/10, 11/12, 13/14) bound by nearly the same code. Voice rows share one
         * SimpleExoPlayer and a set of "current" view fields, so only the last tapped voice row shows
         * playback state. Video rows that are still uploading hand their progress views to activity
         * fields, and announcement rows send clicks either to offer handlers or to plain banner handlers.
         */

        /**
         * Binds one row; holders are recycled, so each case must set every view it relies on, and
         * click listeners are set again on every bind so they capture the message now at this
         * position.
         */
        @Override
        @SuppressLint("all")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding stops once the activity is destroyed; the Glide.with(MessageActivity.this)
            // calls in later cases reject a destroyed activity.
            if(isDestroyed()){
                return;
            }

            // Each case casts holder and message to specific classes; a view type that does not
            // match the holder created for it, or the message's class, fails with
            // ClassCastException.
            int viewType = getItemViewType(position);
            APIConversationMessage message = messageArrayList.get(position);

            switch (viewType) {
                case 1: {

                    TextMessageViewholder viewholder = (TextMessageViewholder) holder;
                    // Translation views are hidden first because a recycled holder may still show
                    // the previous message's translation; the branch below only turns them back
                    // on.
                    viewholder.translationDivider.setVisibility(View.GONE);
                    viewholder.translationProgressbar.setVisibility(View.GONE);
                    viewholder.translatedText.setVisibility(View.GONE);

                    APIConversationTextMessage text = (APIConversationTextMessage) message;
                    viewholder.messageTextView.setText(text.getMessageText());
                    viewholder.hourText.setText(DateExtensionsKt.formatTime(text.getTimestamp(), viewholder.hourText.getContext()));

                    // Three outcomes: translation in progress shows divider and spinner; a
                    // finished, non-empty translation shows divider and translated text; otherwise
                    // everything stays hidden from the reset above.
                    if (text.isTranslating()) {
                        viewholder.translationDivider.setVisibility(View.VISIBLE);
                        viewholder.translationProgressbar.setVisibility(View.VISIBLE);
                        viewholder.translatedText.setVisibility(View.GONE);
                    }else{
                        if (!Utilities.isNullOrEmpty(text.getTranslatedMessageText())) {
                            viewholder.translationDivider.setVisibility(View.VISIBLE);
                            viewholder.translationProgressbar.setVisibility(View.GONE);
                            viewholder.translatedText.setText(text.getTranslatedMessageText());
                            viewholder.translatedText.setVisibility(View.VISIBLE);
                        }
                    }

                    break;
                }
                case 2: {
                    // Same binding as type 1, using the same holder class and the same translation
                    // rules.
                    TextMessageViewholder viewholder = (TextMessageViewholder) holder;
                    viewholder.translationDivider.setVisibility(View.GONE);
                    viewholder.translationProgressbar.setVisibility(View.GONE);
                    viewholder.translatedText.setVisibility(View.GONE);

                    APIConversationTextMessage text = (APIConversationTextMessage) message;
                    viewholder.messageTextView.setText(text.getMessageText());
                    viewholder.hourText.setText(DateExtensionsKt.formatTime(text.getTimestamp(), viewholder.hourText.getContext()));

                    // Same three translation states as type 1: spinner while translating, text
                    // when a translation is present, all hidden otherwise.
                    if (text.isTranslating()) {
                        viewholder.translationDivider.setVisibility(View.VISIBLE);
                        viewholder.translationProgressbar.setVisibility(View.VISIBLE);
                        viewholder.translatedText.setVisibility(View.GONE);
                    }else{
                        if (!Utilities.isNullOrEmpty(text.getTranslatedMessageText())) {
                            viewholder.translationDivider.setVisibility(View.VISIBLE);
                            viewholder.translationProgressbar.setVisibility(View.GONE);
                            viewholder.translatedText.setText(text.getTranslatedMessageText());
                            viewholder.translatedText.setVisibility(View.VISIBLE);
                        }
                    }

                    break;
                }
                // Types 3 and 4 show only the inbox_unavailable_message placeholder and the time;
                // the translation views are not touched here, so they keep whatever state the
                // recycled holder had.
                case 3:
                case 4: {
                    TextMessageViewholder viewholder = (TextMessageViewholder) holder;
                    viewholder.messageTextView.setText(context.getString(R.string.inbox_unavailable_message));
                    viewholder.hourText.setText(DateExtensionsKt.formatTime(message.getTimestamp(), viewholder.hourText.getContext()));
                    break;
                }
                case 5: {

                    // Voice row (type 5); the holder class is VoiceMessageViewholder, whose play
                    // button, seek bar, time label and audio progress bar feed the shared
                    // "current" fields.
                    VoiceMessageViewholder viewholder = (VoiceMessageViewholder) holder;

                    viewholder.buttonPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Whatever row was active before is reset on every tap: seek bar to 0,
                            // time label to the start string and icon to play. When the same row
                            // is tapped again, this reset hits that row itself before the stop
                            // check.
                            if (currentButtonPlay != null && currentSeekBarPlayer != null && currentStartTimeAudio != null) {
                                    currentSeekBarPlayer.setProgress(0);
                                    currentStartTimeAudio.setText(getString(R.string.recording_start_time));
                                    currentButtonPlay.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                            }

                            // Stop only when the tapped button is the active one and the player is
                            // both set to play and ready; View.equals is identity, so a recycled
                            // button now showing another message also counts as "the same" row.
                            if (currentButtonPlay != null && currentButtonPlay.equals(view) && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY){
                                setPlayPause(false);
                                player.stop();
                                player.seekTo(0);
                            }else{
                                currentButtonPlay = ((VoiceMessageViewholder) holder).buttonPlay;
                                currentSeekBarPlayer = ((VoiceMessageViewholder) holder).seekBar;
                                currentStartTimeAudio = ((VoiceMessageViewholder) holder).textViewTime;
                                currentProgressBarVoice = ((VoiceMessageViewholder) holder).progressBarAudio;

                                // message is the one bound to this position at bind time; the
                                // path, local flag and audio URL are passed as they stand.
                                playRecordedAudio(((APIConversationVoiceMessage) message).getFilePath(), ((APIConversationVoiceMessage) message).isLocal(), ((APIConversationVoiceMessage) message).getAudioUrl());
                                setPlayPause(true);
                            }
                        }
                    });

                    // the seek bar only shows progress and ignores touches
                    viewholder.seekBar.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });

                    viewholder.hourText.setText(DateExtensionsKt.formatTime(message.getTimestamp(), viewholder.hourText.getContext()));

                    break;
                }

                case 6:{

                    // Voice row of type 6 with the same takeover logic as type 5; the only
                    // difference is that the stop path calls stopPlayer() instead of the inline
                    // setPlayPause/stop/seekTo sequence.
                    VoiceMessageViewholder viewholder = (VoiceMessageViewholder) holder;

                    viewholder.buttonPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Resets the previously active voice row exactly as in type 5 before
                            // deciding whether to stop or start.
                            if (currentButtonPlay != null && currentSeekBarPlayer != null && currentStartTimeAudio != null) {
                                    currentSeekBarPlayer.setProgress(0);
                                    currentStartTimeAudio.setText(getString(R.string.recording_start_time));
                                    currentButtonPlay.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                            }

                            // Same stop condition as type 5: same button, playWhenReady set and
                            // STATE_READY.
                            if (currentButtonPlay != null && currentButtonPlay.equals(view) && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY){
                                stopPlayer();
                            }else{
                                // Tapping a different row, or the same row while not playing,
                                // hands the "current" fields to this holder and starts playback of
                                // this message.
                                currentButtonPlay = ((VoiceMessageViewholder) holder).buttonPlay;
                                currentSeekBarPlayer = ((VoiceMessageViewholder) holder).seekBar;
                                currentStartTimeAudio = ((VoiceMessageViewholder) holder).textViewTime;
                                currentProgressBarVoice = ((VoiceMessageViewholder) holder).progressBarAudio;

                                playRecordedAudio(((APIConversationVoiceMessage) message).getFilePath(), ((APIConversationVoiceMessage) message).isLocal(), ((APIConversationVoiceMessage) message).getAudioUrl());
                                setPlayPause(true);
                            }
                        }
                    });

                    // the seek bar only shows progress and ignores touches
                    viewholder.seekBar.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });

                    viewholder.hourText.setText(DateExtensionsKt.formatTime(message.getTimestamp(), viewholder.hourText.getContext()));
                    break;
                }

                case 7: {
                    // Stays null unless the call status is 1 or 2; for any other status the row's
                    // text is set to null, which a TextView shows as empty.
                    String text = null;

                    APIConversationPrivateCallMessage call = (APIConversationPrivateCallMessage) message;
                    // Status 1 uses the missed_call_with_date string with only the formatted date;
                    // status 2 uses accepted_call_with_date with the formatted duration first and
                    // then the date.
                    if (call.getCallStatus() == 1) {
                        // The pattern is the fixed day.month.year part plus the locale-dependent
                        // time pattern from getLocaleTimeFormat(), passed to
                        // android.text.format.DateFormat.
                        text = String.format(context.getString(R.string.missed_call_with_date), DateFormat.format("dd.MM.yyyy " + getLocaleTimeFormat(), call.getTimestamp()));
                    } else if (call.getCallStatus() == 2) {
                        String durationText = Utilities.formatDuration(context, call.getDuration());
                        text = String.format(getString(R.string.accepted_call_with_date), durationText, DateFormat.format("dd.MM.yyyy " + getLocaleTimeFormat(), call.getTimestamp()));
                    }

                    MissedCalledViewholder viewholder = (MissedCalledViewholder) holder;
                    viewholder.dateTextview.setText(text);
                    viewholder.hourText.setText(DateExtensionsKt.formatTime(call.getTimestamp(), viewholder.hourText.getContext()));
                    break;
                }

                case 8: {
                    String text = null;

                    // Type 8 repeats type 7's call binding exactly, including the null text for
                    // unknown statuses.
                    APIConversationPrivateCallMessage call = (APIConversationPrivateCallMessage) message;
                    if (call.getCallStatus() == 1) {
                        text = String.format(context.getString(R.string.missed_call_with_date), DateFormat.format("dd.MM.yyyy " + getLocaleTimeFormat(), call.getTimestamp()));
                    } else if (call.getCallStatus() == 2) {
                        String durationText = Utilities.formatDuration(context, call.getDuration());
                        text = String.format(getString(R.string.accepted_call_with_date), durationText, DateFormat.format("dd.MM.yyyy " + getLocaleTimeFormat(), call.getTimestamp()));
                    }

                    MissedCalledViewholder viewholder = (MissedCalledViewholder) holder;
                    viewholder.dateTextview.setText(text);
                    viewholder.hourText.setText(DateExtensionsKt.formatTime(call.getTimestamp(), viewholder.hourText.getContext()));
                    break;
                }

                case 9: {
                    // Video row (type 9), the only video type that tracks upload state.
                    VideoImageMessageViewholder videoImageViewholder = (VideoImageMessageViewholder) holder;

                    APIConversationVideoMessage videoMessage = (APIConversationVideoMessage) message;
                    // The thumbnail is loaded only for a non-null, non-empty URL; otherwise no
                    // request is made and the recycled ImageView keeps its previous image.
                    if (videoMessage.getThumbnailUrl() != null && !videoMessage.getThumbnailUrl().isEmpty()) {
                        Glide.with(MessageActivity.this).load(videoMessage.getThumbnailUrl()).into(videoImageViewholder.mediaThumbnail);
                    }

                    VideoImageMessageViewholder viewholder = (VideoImageMessageViewholder) holder;
                    viewholder.buttonPlayVideo.setVisibility(View.VISIBLE);

                    // An uploading message publishes this row's progress views to the activity
                    // fields; if several rows are uploading, the last one bound wins.
                    if (videoMessage.isUploading()) {
                        currentProgressBarVideo = ((VideoImageMessageViewholder) holder).progressBarThumbnail;
                        currentTextViewUploadingPercent = ((VideoImageMessageViewholder) holder).textViewPercent;
                        currentProgressBarError = ((VideoImageMessageViewholder) holder).progressBarError;
                    }

                    // Upload progress views are hidden once the upload is complete and shown in
                    // every other state, including before any upload has started.
                    if (videoMessage.isUploadCompleted()) {
                        viewholder.progressBarThumbnail.setVisibility(View.GONE);
                        viewholder.textViewPercent.setVisibility(View.GONE);
                    }else{
                        viewholder.progressBarThumbnail.setVisibility(View.VISIBLE);
                        viewholder.textViewPercent.setVisibility(View.VISIBLE);
                    }

                    // The source badge shows the camera icon with the instants label for camera
                    // captures and the gallery icon and label for everything else.
                    if (videoMessage.isFromCamera()) {
                        viewholder.imageViewThumbnailSource.setImageResource(R.drawable.ic_camera_message);
                        viewholder.textViewThumbnailSource.setText(R.string.instants);
                    } else {
                        viewholder.imageViewThumbnailSource.setImageResource(R.drawable.ic_gallery_message);
                        viewholder.textViewThumbnailSource.setText(getString(R.string.from_gallery));
                    }

                    viewholder.buttonPlayVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When canPlayVideo is false the tap is ignored; otherwise the path
                            // and isLocal flag of the bound message go to
                            // GenericVideoPlayerActivity as extras "path" and "isLocal".
                            if (canPlayVideo) {
                                Intent intent = new Intent(MessageActivity.this, GenericVideoPlayerActivity.class);
                                intent.putExtra("path", ((APIConversationVideoMessage) message).getVideoPath());
                                intent.putExtra("isLocal", ((APIConversationVideoMessage) message).isLocal());
                                startActivity(intent);
                            }

                        }
                    });

                    viewholder.hourText.setText(DateExtensionsKt.formatTime(message.getTimestamp(), viewholder.hourText.getContext()));
                    break;
                }

                case 10: {
                    // Video row of type 10: same thumbnail, badge and play handling as type 9, but
                    // upload progress views and the upload fields are never touched.
                    VideoImageMessageViewholder videoImageViewholder = (VideoImageMessageViewholder) holder;

                    APIConversationVideoMessage videoMessage = (APIConversationVideoMessage) message;
                    if (videoMessage.getThumbnailUrl() != null && !videoMessage.getThumbnailUrl().isEmpty()) {
                        Glide.with(MessageActivity.this).load(videoMessage.getThumbnailUrl()).into(videoImageViewholder.mediaThumbnail);
                    }

                    videoImageViewholder.buttonPlayVideo.setVisibility(View.VISIBLE);

                    if (videoMessage.isFromCamera()) {
                        videoImageViewholder.imageViewThumbnailSource.setImageResource(R.drawable.ic_camera_message);
                        videoImageViewholder.textViewThumbnailSource.setText(R.string.instants);
                    } else {
                        videoImageViewholder.imageViewThumbnailSource.setImageResource(R.drawable.ic_gallery_message);
                        videoImageViewholder.textViewThumbnailSource.setText(getString(R.string.from_gallery));
                    }

                    videoImageViewholder.buttonPlayVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same gate and extras as type 9.
                            if (canPlayVideo) {
                                Intent intent = new Intent(MessageActivity.this, GenericVideoPlayerActivity.class);
                                intent.putExtra("path", ((APIConversationVideoMessage) message).getVideoPath());
                                intent.putExtra("isLocal", ((APIConversationVideoMessage) message).isLocal());
                                startActivity(intent);
                            }
                        }
                    });

                    videoImageViewholder.hourText.setText(DateExtensionsKt.formatTime(message.getTimestamp(), videoImageViewholder.hourText.getContext()));
                    break;
                }

                case 11: {
                    // Image row (type 11); unlike the video cases, the image URL is loaded without
                    // a null or empty check.
                    APIConversationImageMessage image = (APIConversationImageMessage) message;
                    Glide.with(MessageActivity.this).load(image.getImageUrl()).into(((VideoImageMessageViewholder) holder).mediaThumbnail);

                    VideoImageMessageViewholder viewholder = (VideoImageMessageViewholder) holder;

                    if (image.isFromCamera()) {
                        viewholder.imageViewThumbnailSource.setImageResource(R.drawable.ic_camera_message);
                        viewholder.textViewThumbnailSource.setText(R.string.instants);
                    } else {
                        viewholder.imageViewThumbnailSource.setImageResource(R.drawable.ic_gallery_message);
                        viewholder.textViewThumbnailSource.setText(getString(R.string.from_gallery));
                    }
                    // Tapping the thumbnail opens GenericImageViewActivity with the bound
                    // message's URL in the "imageUrl" extra.
                    viewholder.mediaThumbnail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MessageActivity.this, GenericImageViewActivity.class);
                            intent.putExtra("imageUrl", ((APIConversationImageMessage) message).getImageUrl());
                            startActivity(intent);
                        }
                    });
                    viewholder.hourText.setText(DateExtensionsKt.formatTime(message.getTimestamp(), viewholder.hourText.getContext()));

                    break;
                }

                case 12: {
                    // Image row of type 12, bound exactly like type 11.
                    APIConversationImageMessage image = (APIConversationImageMessage) message;
                    Glide.with(MessageActivity.this).load(image.getImageUrl()).into(((VideoImageMessageViewholder) holder).mediaThumbnail);

                    VideoImageMessageViewholder viewholder = (VideoImageMessageViewholder) holder;

                    if (image.isFromCamera()) {
                        viewholder.imageViewThumbnailSource.setImageResource(R.drawable.ic_camera_message);
                        viewholder.textViewThumbnailSource.setText(R.string.instants);
                    } else {
                        viewholder.imageViewThumbnailSource.setImageResource(R.drawable.ic_gallery_message);
                        viewholder.textViewThumbnailSource.setText(getString(R.string.from_gallery));
                    }
                    // Same full-screen image launch as type 11, keyed by "imageUrl".
                    viewholder.mediaThumbnail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MessageActivity.this, GenericImageViewActivity.class);
                            intent.putExtra("imageUrl", ((APIConversationImageMessage) message).getImageUrl());
                            startActivity(intent);
                        }
                    });
                    viewholder.hourText.setText(DateExtensionsKt.formatTime(message.getTimestamp(), viewholder.hourText.getContext()));

                    break;
                }

                case 13:{

                    // Gift row (type 13); the image comes from the imageUrl field of the message's
                    // gift object, so a message without a gift fails here.
                    APIConversationGiftMessage giftMessage = (APIConversationGiftMessage) message;

                    RequestBuilder rb = Glide.with(MessageActivity.this).load(giftMessage.getGift().image);
                        rb.into(((GiftMessageViewholder)holder).giftImage);

                    GiftMessageViewholder giftMessageViewholder = (GiftMessageViewholder)holder;
                    giftMessageViewholder.hourText.setText(DateExtensionsKt.formatTime(message.getTimestamp(), giftMessageViewholder.hourText.getContext()));
                    break;
                }

                case 14:{
                    // Gift row of type 14, identical to type 13.
                    APIConversationGiftMessage giftMessage = (APIConversationGiftMessage) message;

                    RequestBuilder rb = Glide.with(MessageActivity.this).load(giftMessage.getGift().image);
                    rb.into(((GiftMessageViewholder)holder).giftImage);

                    GiftMessageViewholder giftMessageViewholder = (GiftMessageViewholder)holder;
                    giftMessageViewholder.hourText.setText(DateExtensionsKt.formatTime(message.getTimestamp(), giftMessageViewholder.hourText.getContext()));

                    break;
                }

                case 15: {
                    // Support row: the message text is always set; the time label comes from the
                    // message date.
                    SupportMessageViewHolder supportHolder = (SupportMessageViewHolder) holder;

                    APIConversationSupportMessage supportMessage = (APIConversationSupportMessage) message;
                    supportHolder.messageTextView.setText(supportMessage.getMessageText());
                    // Only COIN_RECOVERY messages make the action view visible with the underlined
                    // fill_the_form label and a click to onCoinProblemsClicked; for other types the
                    // action view is left as the recycled holder had it.
                    if (supportMessage.getSupportMessageType() == APIConversationSupportMessage.SupportMessageType.COIN_RECOVERY) {
                        supportHolder.actionTextView.setVisibility(View.VISIBLE);
                        supportHolder.actionTextView.setText(R.string.fill_the_form);
                        // OR-ing the underline flag keeps the paint flags already set on the view.
                        supportHolder.actionTextView.setPaintFlags(supportHolder.actionTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        supportHolder.actionTextView.setOnClickListener(v -> onCoinProblemsClicked(v));
                    }

                    supportHolder.hourText.setText(DateExtensionsKt.formatTime(message.getTimestamp(), supportHolder.hourText.getContext()));

                    break;
                }
                case 16: {
                    // Date separator: only the message's prepared date text is shown, without a
                    // time label.
                    DateMessageViewHolder dateMessageViewHolder = (DateMessageViewHolder) holder;

                    ApiConversationDateMessage dateMessage = (ApiConversationDateMessage) message;
                    dateMessageViewHolder.dateTextView.setText(dateMessage.getDateText());
                    break;
                }
                case 17: {
                    // Announcement row: text always set; banner and click handling depend on the
                    // image URL and offer flags.
                    MessageAdapter.AnnouncementMessageViewHolder announcementMessageViewHolder = (MessageAdapter.AnnouncementMessageViewHolder) holder;

                    APIConversationAnnouncementMessage announcementMessage = (APIConversationAnnouncementMessage) message;
                    announcementMessageViewHolder.messageTextView.setText(announcementMessage.getMessageText());

                    // A banner is built only when the announcement has an image URL; the single
                    // APIBannerItem carries banner id, link type, image URL and link, and is
                    // wrapped in a one-element list for showBanners.
                    if (!Utilities.isNullOrEmpty(announcementMessage.getImageUrl())) {
                        final APIBannerItem bannerItem = new APIBannerItem(announcementMessage.getBannerId(), announcementMessage.getImageUrl(), announcementMessage.getLinkUrl(), announcementMessage.getLinkType());
                        final ArrayList<APIBannerItem> bannerItems = new ArrayList<>();
                        bannerItems.add(bannerItem);

                        // Live announcements route the banner tap to onBannerItemClicked and the
                        // continue tap to onBannerItemTapped with the built item;
                        // deleted or expired ones use the unavailable handlers instead, which do
                        // not receive the item.
                        if (!announcementMessage.isDeleted() && !announcementMessage.isExpired()) {
                            View.OnClickListener buttonCtaListener = view -> onBannerItemTapped(bannerItem, view);
                            announcementMessageViewHolder.announcementBannerView.showBanners(bannerItems, (link, linkType) -> onBannerItemClicked(link, linkType));

                            announcementMessageViewHolder.linearLayoutContinueButton.setOnClickListener(buttonCtaListener);
                            // The same listener goes on both the continue button and the whole
                            // row, so a tap anywhere on the row acts like the button.
                            announcementMessageViewHolder.rootView.setOnClickListener(buttonCtaListener);
                        } else {
                            BannerView.OnBannerItemClickListener bannerListener = (link, linkType) -> onUnavailableMessageClicked(link, linkType);
                            View.OnClickListener buttonCtaListener = view -> onUnavailableViewClicked(view);
                            announcementMessageViewHolder.announcementBannerView.showBanners(bannerItems, bannerListener);
                            announcementMessageViewHolder.linearLayoutContinueButton.setOnClickListener(buttonCtaListener);
                            announcementMessageViewHolder.rootView.setOnClickListener(buttonCtaListener);
                        }
                    }
                    // Banner view and continue button are made visible even when no image URL was
                    // present and no banner or listener was set in this bind.
                    announcementMessageViewHolder.announcementBannerView.setVisibility(View.VISIBLE);
                    announcementMessageViewHolder.linearLayoutContinueButton.setVisibility(View.VISIBLE);

                    announcementMessageViewHolder.hourText.setText(DateExtensionsKt.formatTime(message.getTimestamp(), announcementMessageViewHolder.hourText.getContext()));

                    break;
                }
                case 18: {
                    // The premium row of the conversation adapter, over the same message in its newer form.
                    APIPremiumContent premiumContent = message.getConversationData().getApiPremiumContent();
                    APIBaseConversationMessage premiumMessage = new APIBaseConversationMessage(message.getId(), message.getDevPayload(),
                            message.getTimestamp() != null ? message.getTimestamp().getTime() : null, message.getOwner(), message.getType(),
                            message.getConversationData(), false, null, null, false, true, false, null, null, null, null, null, null, null, false);
                    PremiumMediaConversationMessageViewHolder premiumHolder = (PremiumMediaConversationMessageViewHolder) holder;
                    premiumHolder.bind(premiumMessage);
                    premiumHolder.getBinding().layoutInnerContainer.setOnClickListener(v -> premiumMediaClicked(premiumContent, premiumMessage, position));
                    break;
                }
                // Unknown view types bind nothing and leave the holder as it was.
                default:
                    break;
            }
        }

        /**
         * Holds a text bubble, used for both sides and for view types 1 to 4. It also has a
         * divider, spinner and second text view for a translated copy of the message.
         */
        public class TextMessageViewholder extends RecyclerView.ViewHolder {
            public LinearLayout rootView;
            public TextView messageTextView, hourText;
            public View translationDivider;
            public ProgressBar translationProgressbar;
            public TextView translatedText;

            public TextMessageViewholder(View itemView) {
                super(itemView);
                rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
                messageTextView = (TextView) itemView.findViewById(R.id.text_textview);
                this.translationDivider = itemView.findViewById(R.id.transition_divider);
                this.translationProgressbar = (ProgressBar) itemView.findViewById(R.id.transition_progress_bar);
                this.translatedText = (TextView) itemView.findViewById(R.id.transition_textview);
                hourText = (TextView) itemView.findViewById(R.id.hour_textview);

            }
        }

        /**
         * Holds a support message, which has a body text, a separate action text and a time label.
         */
        public class SupportMessageViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout rootView;
            public TextView messageTextView, actionTextView, hourText;

            public SupportMessageViewHolder(View itemView) {
                super(itemView);
                rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
                messageTextView = (TextView) itemView.findViewById(R.id.text_message);
                actionTextView = (TextView) itemView.findViewById(R.id.text_action);
                hourText = (TextView) itemView.findViewById(R.id.hour_textview);
            }

        }

        /**
         * Holds an announcement row: a banner, a message text, a continue button area and a time
         * label.
         */
        public class AnnouncementMessageViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout rootView;
            public BannerView announcementBannerView;
            public TextView messageTextView;
            public LinearLayout linearLayoutContinueButton;
            public TextView hourText;

            public AnnouncementMessageViewHolder(View itemView) {
                super(itemView);
                rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
                announcementBannerView = (BannerView) itemView.findViewById(R.id.announcement_banner_view);
                messageTextView = (TextView) itemView.findViewById(R.id.text_message);
                linearLayoutContinueButton = (LinearLayout) itemView.findViewById(R.id.linearlayout_continue_button);
                hourText = (TextView) itemView.findViewById(R.id.hour_textview);
            }

        }

        /**
         * Holds a date separator row, which has only a date label and no time or root view.
         */
        public class DateMessageViewHolder extends RecyclerView.ViewHolder {

            public TextView dateTextView;

            public DateMessageViewHolder(View itemView) {
                super(itemView);
                dateTextView = (TextView) itemView.findViewById(R.id.date_text_view);
            }

        }

        /**
         * Holds a voice message row with play button, seek bar, time text and loading spinner. The
         * seek bar is wired at creation, not at bind time.
         */
        public class VoiceMessageViewholder extends RecyclerView.ViewHolder {

            public LinearLayout rootView;
            public SeekBar seekBar;
            public ImageButton buttonPlay;
            public TextView textViewTime, hourText;
            public ProgressBar progressBarAudio;

            public VoiceMessageViewholder(View itemView) {
                super(itemView);
                rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
                buttonPlay = (ImageButton) itemView.findViewById(R.id.button_play);
                seekBar = (SeekBar) itemView.findViewById(R.id.seekBar);
                textViewTime = (TextView) itemView.findViewById(R.id.textview_time);
                progressBarAudio = (ProgressBar) itemView.findViewById(R.id.progressbar_audio);
                hourText = (TextView) itemView.findViewById(R.id.hour_textview);
                initSeekBar(seekBar);
            }

            /**
             * Sets the bar up in whole seconds: the maximum is the player's duration divided by
             * 1000, and a user drag seeks to progress times 1000 milliseconds.
             */
            public void initSeekBar(SeekBar seekBar) {
                seekBar.requestFocus();
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar bar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar bar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {

                        // Drags that arrive after the activity is destroyed are dropped, so the
                        // player is not touched once the screen is gone.
                        if (isDestroyed()) return;

                        if (!fromUser) {
                            // We're not interested in programmatically generated changes to
                            // the progress bar's position.
                            return;
                        }

                        try {
                            if (player != null) {
                                // Progress is in seconds, so a drag to 12 seeks to 12000 ms. Any
                                // exception from the player is swallowed, and the drag then has no
                                // effect.
                                player.seekTo(progress * 1000);
                            }
                        } catch (Exception ignore) {
                        }

                    }

                });
                // Resets the range to zero first, so a holder created with no player has an empty
                // bar. The cast binds before the division: a duration of 65400 ms becomes 65400
                // and then 65 seconds.
                seekBar.setMax(0);
                try {
                    if (player != null) {
                        seekBar.setMax((int) player.getDuration() / 1000);
                    }
                } catch (Exception ignore) {
                }
            }


        }

        /**
         * Holds a missed call row with a date label and a time label.
         */
        public class MissedCalledViewholder extends RecyclerView.ViewHolder {

            public LinearLayout rootView;
            public TextView dateTextview, hourText;

            public MissedCalledViewholder(View itemView) {
                super(itemView);
                rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
                dateTextview = (TextView) itemView.findViewById(R.id.date_textview);
                hourText = (TextView) itemView.findViewById(R.id.hour_textview);
            }

        }

        /**
         * Holds image and video messages alike: a thumbnail, a play button for video, source icon
         * and text, a percent label and two spinners.
         */
        public class VideoImageMessageViewholder extends RecyclerView.ViewHolder {

            public CardView rootView;
            public TextView textViewThumbnailSource, textViewPercent, hourText;
            public ProgressBar progressBarThumbnail, progressBarError;
            public ImageView mediaThumbnail, imageViewThumbnailSource;
            public ImageButton buttonPlayVideo;

            public VideoImageMessageViewholder(View itemView) {
                super(itemView);
                rootView = (CardView) itemView.findViewById(R.id.rootView);
                mediaThumbnail = (ImageView) itemView.findViewById(R.id.imageview_media_thumbnail);
                imageViewThumbnailSource = (ImageView) itemView.findViewById(R.id.imageview_thumbnail_source);
                buttonPlayVideo = (ImageButton) itemView.findViewById(R.id.button_play_video);
                textViewThumbnailSource = (TextView) itemView.findViewById(R.id.textview_thumbnail_source);
                textViewPercent = (TextView) itemView.findViewById(R.id.textview_percent);
                progressBarThumbnail = (ProgressBar) itemView.findViewById(R.id.progress_bar);
                progressBarError = (ProgressBar) itemView.findViewById(R.id.progressbar_error);
                hourText = (TextView) itemView.findViewById(R.id.hour_textview);
            }

        }

        /**
         * Holds a gift message, which shows only the gift picture and its time.
         */
        public class GiftMessageViewholder extends RecyclerView.ViewHolder {

            public CardView rootView;
            public ImageView giftImage;
            public TextView hourText;

            public GiftMessageViewholder(View itemView) {
                super(itemView);
                rootView = (CardView) itemView.findViewById(R.id.rootView);
                giftImage = (ImageView) itemView.findViewById(R.id.imageview_gift_thumbnail);
                hourText = (TextView) itemView.findViewById(R.id.hour_textview);
            }

        }

        /**
         * Only swaps the list reference without copying it, so later edits to the caller's list
         * show up here. Refreshing the view is up to the caller.
         */
        public void setNewData(final ArrayList<APIConversationMessage> messageArrayList) {
            this.messageArrayList = messageArrayList;
        }

        /**
         * Picks the time pattern from the device's 24-hour setting: a 14:05 time shows as "14:05"
         * in 24-hour mode and "02:05 PM" otherwise.
         */
        private String getLocaleTimeFormat() {
            if (DateFormat.is24HourFormat(context)) {
                return "HH:mm";
            } else {
                return "hh:mm a";
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Odd types from 1 to 14 use the sender's own layouts and even ones use the other
            // side's. Types 1 and 3 share a layout, as do 2 and 4, 9 and 11, and 10 and 12. Types
            // 15, 16 and 17 are support, date and announcement rows.
            if (viewType == 1 || viewType == 3) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_text_mine, parent, false);
                return new TextMessageViewholder(view);
            } else if (viewType == 2 || viewType == 4) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_text_addressee, parent, false);
                return new TextMessageViewholder(view);
            } else if (viewType == 5) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_audio_mine, parent, false);
                return new VoiceMessageViewholder(view);
            } else if (viewType == 6) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_audio_addressee, parent, false);
                return new VoiceMessageViewholder(view);
            } else if (viewType == 7) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_missed_call_mine, parent, false);
                return new MissedCalledViewholder(view);
            } else if (viewType == 8) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_missed_call_addressee, parent, false);
                return new MissedCalledViewholder(view);
            } else if (viewType == 9) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_video_and_image_mine, parent, false);
                return new VideoImageMessageViewholder(view);
            } else if (viewType == 10) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_video_and_image_addressee, parent, false);
                return new VideoImageMessageViewholder(view);
            } else if (viewType == 11) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_video_and_image_mine, parent, false);
                return new VideoImageMessageViewholder(view);
            } else if (viewType == 12) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_video_and_image_addressee, parent, false);
                return new VideoImageMessageViewholder(view);
            } else if (viewType == 13) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_gift_mine, parent, false);
                return new GiftMessageViewholder(view);
            } else if (viewType == 14) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_gift_addressee, parent, false);
                return new GiftMessageViewholder(view);
            } else if (viewType == 15) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_support, parent, false);
                return new SupportMessageViewHolder(view);
            } else if (viewType == 16) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_date, parent, false);
                return new DateMessageViewHolder(view);
            } else if (viewType == 17) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_announcement, parent, false);
                return new AnnouncementMessageViewHolder(view);
            } else if (viewType == VIEW_TYPE_PREMIUM_MEDIA) {
                return new PremiumMediaConversationMessageViewHolder(ListitemMessageTypePremiumMediaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            // Any view type outside 1 to 18 falls through to here and yields null.
            return null;
        }

        /**
         * Ignores the tapped view and always opens the activity's coin-problems page.
         */
        private void onCoinProblemsClicked(final @NonNull View bannerView) {
            goToHybridPageForCoinProblems();
        }

        /**
         * Ignores the link and its type and always shows the "no longer available" toast, just as
         * the view-based handler below does.
         */
        private void onUnavailableMessageClicked(@Nullable String bannerURL, final @NonNull APIBannerLinkType type) {
            Utilities.showToast(context, getResources().getString(R.string.activity_no_longer_available), Toast.LENGTH_SHORT);
        }

        private void onUnavailableViewClicked(@NonNull View bannerView) {
            Utilities.showToast(context, getResources().getString(R.string.activity_no_longer_available), Toast.LENGTH_SHORT);
        }

        /**
         * Pulls the link and link type out of the banner item and hands them to the activity's
         * banner handler, which does the routing.
         */
        private void onBannerItemTapped(@NonNull APIBannerItem bannerItem, @NonNull View bannerView) {
            onBannerItemClicked(bannerItem.getLinkUrl(), bannerItem.getLinkType());
        }

        /**
         * These remove methods use ArrayList.remove(Object), which drops only the first element
         * equal to the argument and does nothing if none is found. The caller must refresh the
         * RecyclerView afterwards.
         */
        public void removeSelfVoiceMessage(final @NonNull APIConversationVoiceMessage voiceMessage) {
            messageArrayList.remove(voiceMessage);
        }

        public void removeSelfImageMessage(final @NonNull APIConversationImageMessage imageMessage) {
            messageArrayList.remove(imageMessage);
        }

        public void removeSelfVideoMessage(final @NonNull APIConversationVideoMessage videoMessage) {
            messageArrayList.remove(videoMessage);
        }

        public void removeSelfGiftMessage(final @NonNull APIConversationGiftMessage giftMessage) {
            messageArrayList.remove(giftMessage);
        }

        public void removeSelfTextMessage(final @NonNull APIConversationTextMessage textMessage) {
            messageArrayList.remove(textMessage);
        }

        /**
         * A null intent is logged and then ignored, so callers can pass the result of an intent
         * lookup without checking it first.
         */
        public static void startContextActivity(@NonNull Context context, @Nullable Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }

    }

    void goBack() {
        onBackPressed();
    }

    /**
     * Forwards the purchase dialog's codes to onActivityResult with null data, so a handler there
     * must not rely on an Intent, for example when the gift purchase with code 877 finishes.
     */
    @Override
    public void onHybridDialogClosed(int requestCode, int resultCode) {
        onActivityResult(requestCode, resultCode, null);
    }

    void overflowMenuClicked() {
        showReportAndUnmatchDialog();
    }

    /**
     * Passes matchHistoryItem as it stands, with no null check here.
     */
    void showProfileCard() {
        showProfileInfo(matchHistoryItem);
    }

    /*
     * A chat screen activity that shows a conversation's messages and can compress a video off the
     * main thread. The inner adapter turns a numeric view type into a layout and a matching holder,
     * one pair per message kind and side. The voice holders' seek bars read and move the activity's
     * shared player, so every voice row drives the same player. Banner and announcement taps go back
     * to activity methods. The static compression task takes its paths from setters and reports
     * progress through a listener.
     */

    /**
     * Static, so a running task holds no reference to the activity. It reaches the context only
     * through a weak reference, and the caller must set both paths before calling execute.
     */
    static class VideoCompressAsyncTask extends AsyncTask<String, String, String> {

        private String sourcePath;
        private String destinationPath;

        private VideoCompressionListener listener;

        /**
         * If the context has been collected by the time the task runs, get() returns null, and
         * that null is handed to the compressor as it is.
         */
        private WeakReference contextRef;

        public VideoCompressAsyncTask(Context context) {
            contextRef = new WeakReference(context);
        }

        public void setSourcePath(String sourcePath) {

            this.sourcePath = sourcePath;
        }

        public void setDestinationPath(String destinationPath) {

            this.destinationPath = destinationPath;
        }

        public void setListener(VideoCompressionListener listener) {
            this.listener = listener;
        }

        /**
         * The execute() arguments are ignored, and the paths come from the setters instead. This
         * runs on a worker thread, so onError is called off the main thread, before onCompleted.
         */
        @Override
        protected String doInBackground(String... paths) {

            String filePath = null;
            try {

                filePath = SiliCompressor.with((Context) contextRef.get()).compressVideo(this.sourcePath, destinationPath);

            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) listener.onError(e);
            }

            // Null when compression threw. The path is not forwarded to the listener.
            return filePath;

        }


        /**
         * Runs on the main thread after the background work. It calls onCompleted after a failure
         * as well, so onCompleted alone does not mean success.
         */
        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            if (listener != null) listener.onCompleted();
        }

        /**
         * Runs on the main thread before the background work, so onStarted always comes first.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listener != null) listener.onStarted();
        }

    }

    /**
     * Call order is onStarted, then onError from the worker thread if compression threw, then
     * onCompleted in every case.
     */
    protected interface VideoCompressionListener {

        void onStarted();

        void onCompleted();

        void onError(Exception e);
    }
}
