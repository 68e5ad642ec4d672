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
package com.lordavex.who.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.gson.Gson;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.levibostian.shutter_android.builder.ShutterResultListener;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APICallInfo;
import com.lordavex.who.api.APIConversationGiftMessage;
import com.lordavex.who.api.APIConversationImageMessage;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIConversationTextMessage;
import com.lordavex.who.api.APIConversationVideoMessage;
import com.lordavex.who.api.APIConversationVoiceMessage;
import com.lordavex.who.api.APIGift;
import com.lordavex.who.api.APIMatchHistoryItem;
import com.lordavex.who.api.APIMediaInfo;
import com.lordavex.who.api.APIPrivateCallStatus;
import com.lordavex.who.fragments.BuyCoinDialogFragment;
import com.lordavex.who.fragments.CallPopularUserFragment;
import com.lordavex.who.fragments.SendGiftDialogFragment;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.APIPrivateCallBackgroundListener;
import com.lordavex.who.utilities.CacheManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.ConversationMessageListHelper;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

import javax.inject.Inject;

@AndroidEntryPoint
public class MessageActivity extends Hilt_MessageActivity implements View.OnClickListener, HybridPurchaseDialog.OnHybridDialogDismissed, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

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
                    intent.putExtra("userName", matchHistoryItem.getUser().getUsername());
                    intent.putExtra("userPicture", matchHistoryItem.getUser().getProfilePicture());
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
                    intent.putExtra("userIsFavorite", callStatus.isUserFavorite());
                    intent.putExtra("userVipState", matchHistoryItem.getUser().getVipState());

                    // Call monitoring data travels as a JSON string, like the profile videos.
                    intent.putExtra("call_monitoring", new Gson().toJson(callStatus.getCallMonitoring()));

                    // A custom price wins when present; for example, a custom perMinuteCost of 40
                    // is sent as 40. Otherwise 0 is sent only when the regular cost is 0, and for
                    // any other cost no perMinuteCost extra is set.
                    if (callStatus.hasCustomPrice() && callStatus.getCustomPrice() != null) {
                        intent.putExtra("perMinuteCost", callStatus.getCustomPrice().perMinuteCost);
                    } else if (callStatus.getPerMinuteCost() == 0) {
                        intent.putExtra("perMinuteCost", 0);
                    }

                    intent.putExtra("blur_settings", new Gson().toJson(callStatus.getBlurSettings()));
                    intent.putExtra("agora_id", callStatus.getAgoraId());
                    intent.putExtra("callWarningText", callStatus.getCallWarningText());
                    intent.putExtra("shouldDetectFaceDuringCall", callStatus.getShouldDetectFaceDuringCall());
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
        public void onPrivateCallError(FirebaseFirestoreException exception) {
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
    private int secondCount = 0;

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
    ImageButton buttonPrivateCall;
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

            // Despite its name, true means the message should be appended; it becomes false only
            // when a match is found and the inner loop breaks.
            boolean found = true;

            for (APIConversationMessage existingMessage : messageAdapter.messageArrayList) {

                // A message with no server id is never matched, so it is always appended; for
                // example, an incoming message with both ids null falls through every iteration
                // with the flag still true.
                if (message.getMessageId() == null) {
                    continue;
                }

                // Existing items that already have a server id are compared only by server id;
                // equal ids reach the break below with the flag false, so a duplicate is not
                // appended. Its only update is the audio or video URL of a voice or video message
                // that was confirmed before its URL was known.
                if (existingMessage.getMessageId() != null) {
                    found = !message.getMessageId().equals(existingMessage.getMessageId());

                    if (found) {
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
                } else if (message.getClientId() != null && existingMessage.getClientId() != null) {
                    // Existing items without a server id are local sends awaiting confirmation;
                    // they are matched by client id, and only when both client ids are set.
                    found = !message.getClientId().equals(existingMessage.getClientId());

                    if (found) {
                        continue;
                    }

                    // Reconciliation: for example, a local item with client id c1 and no server
                    // id, matched by an incoming message with id m2 and client id c1, now takes id
                    // m2 along with the server's sent date and timestamp, and the incoming copy is
                    // not appended.
                    existingMessage.setMessageId(message.getMessageId());

                    existingMessage.setSentDate(message.getSentDate());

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
                        ((APIConversationVideoMessage) message).setLocalVideoPath(((APIConversationVideoMessage) existingMessage).getLocalVideoPath());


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
                        ((APIConversationTextMessage) existingMessage).setText(((APIConversationTextMessage) message).getText());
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

            if (found) {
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
}
