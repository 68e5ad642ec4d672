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
package com.lordavex.who.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.jaiselrahman.filepicker.utils.FileUtils;
import com.levibostian.shutter_android.builder.ShutterResultListener;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APICallInfo;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIGift;
import com.lordavex.who.api.APIMatchHistoryItem;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.fragments.CallPopularUserFragment;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.utilities.CacheManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.ConversationMessageListHelper;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.extension.ContextExtensionKt;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import dagger.hilt.android.AndroidEntryPoint;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.Timer;

import javax.inject.Inject;

// This file holds one section of the MessageActivity class, which is split across several files.
// The section covers activity result handling, the lifecycle callbacks, permission results and
// the setup of the message list and its listeners. Members of the class that live in other
// sections and are used here:
//   private final Player.Listener eventListener
//   private void createDateInfoListener()
//   private void deleteAudioFile()
//   final void deleteCompressedVideoFiles()
//   private void deleteImageFiles()
//   private void deleteSourceAndDestVideoFiles()
//   private APIConversationMessage getLastMessage()
//   private void getMessages(String a, String b)
//   private void initAddressesOnlineStatus(Date date, Date date1)
//   private void initOnClicks()
//   private boolean onAudioButtonTouched(View view, MotionEvent event)
//   private void releasePlayer()
//   private void resendLastMessageAfterSuccessPurchase(int i)
//   private void sendGiftMessageToServer(APIGift gift)
//   private void sendImageMessageToServer(String s, int i, boolean z)
//   private void sendVideoMessageToLocal(String s, int i, boolean z)
//   private void setCacheForMessages()
//   private void setConversationInfo(APIMatchHistoryItem matchHistoryItem)
//   private ArrayList<APIConversationMessage> setMessageTypeToCacheItems(ArrayList<APIConversationMessage> list)
//   private void showPermissionNeverAskDialog(String s)
//   private void showUnmatchedBlockedDialog()
//   private void startCallingUser(boolean z)
//   private void stopAudioRecording(boolean z)
//   private void stopPlayer()
//   void goToProfile()
//   public void privateCallClicked()
//   void sendMessage()
//   void showCallingPopularUserInfoDialog()
//   void translationPressed()
//   private View getSendGiftView()
//   private void onAudioButtonClicked(View view)
//   private boolean onAudioButtonLongClicked(View view)
//   void goBack()
//   void overflowMenuClicked()
//   public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
//   static class VideoCompressAsyncTask extends AsyncTask<String, String, String>
@AndroidEntryPoint
public class MessageActivity extends Hilt_MessageActivity implements View.OnClickListener, HybridPurchaseDialog.OnHybridDialogDismissed, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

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
    @BindView
    ImageButton buttonAudio;
    @BindView
    ImageButton buttonBack;
    @BindView
    ImageButton buttonPrivateCall;
    @BindView
    ImageButton buttonSend;
    @Inject
    CacheManager cacheManager;
    /**
     * Call pricing checked in the 777 branch of onActivityResult; while it is null that branch
     * does nothing.
     */
    private APICallInfo callInfo;
    private CallPopularUserFragment callPopularUserFragment;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @BindView
    ConstraintLayout constraintLayoutCallVideoPopularUser;
    @BindView
    ConstraintLayout constraintLayoutExtraButtons;
    @BindView
    ConstraintLayout constraintLayoutMedia;
    @BindView
    ConstraintLayout constraintLayoutMessage;
    /**
     * Cache key for this conversation; when the intent has no conversation id it stays null, and
     * both the cache load in onCreate and the cache clear after a report are skipped.
     */
    private String conversationIdForCache;
    private Handler dateInfoDraggingHandler;
    @BindView
    EditText editTextMessage;
    @BindView
    LinearLayout emptyViewLinearlayout;
    @BindView
    TextView emptyViewTextviewDesc;
    /**
     * Gift waiting on a purchase result; it is sent only on a successful 877 result whose balance
     * covers its price, otherwise it is cleared.
     */
    private APIGift giftToBeSent;
    @BindView
    ImageButton icMoreOverflow;
    @BindView
    ImageButton imageviewTranslation;
    /**
     * Chooses the type passed with a cropped image: 1 when set, 2 otherwise.
     */
    private boolean isInstantImage;
    /**
     * Built in onCreate from millisecond timestamps in the extras; a stored -1 means absent and
     * leaves the date null.
     */
    private Date lastBusyDate;
    private Date lastOnlineDate;
    @BindView
    LinearLayout linearLayoutToolbarProfile;
    /**
     * Created in onCreate; it asks for older messages when the list is scrolled near its top.
     */
    private RecyclerView.OnScrollListener loadMoreListener;
    private MessageAdapter messageAdapter;
    @BindView
    RecyclerView messageRecyclerView;
    /**
     * Cancelled in onDestroy when it has been set.
     */
    private Timer onlineStatusTimer;
    /**
     * Built in onCreate and released in onDestroy; onPause only stops it.
     */
    private SimpleExoPlayer player;
    @BindView
    ImageView profileImageView;
    @BindView
    CardView profileImageViewContainer;
    @BindView
    CardView profilePictureCardView;
    @BindView
    LinearLayout progressView;
    private AlertDialog reportAlertDialog;
    @Inject
    API repository;
    private String sharedUserID;
    private ShutterResultListener shutterResultListener;
    @BindView
    TextView textViewUsername;
    @BindView
    View topDivider;
    private String userProfileName;
    private String userProfilePic;
    /**
     * Weak reference to the compression task; onDestroy cancels the task only if the reference has
     * not been cleared.
     */
    private WeakReference<VideoCompressAsyncTask> videoCompressAsyncTask;
    ObjectAnimator videoCompressProgressAnimation;
    private boolean hasUserProfile = false;
    /**
     * Filled from the intent before the uuid check in onCreate, so it is set even when the screen
     * closes at once.
     */
    private boolean preventDestroyingAgora = false;
    /**
     * Required conversation identifier; it is also copied into Utilities.lastToken and used to
     * queue pending error and delete entries after a report.
     */
    private String uuid = null;
    /**
     * Paging cursor for older messages; while it is null the scroll listener loads nothing.
     */
    private String nextMessageCursor = null;
    private boolean blockOrUnmatchedRequested = false;
    /**
     * Reused for every video pick: it is cleared and refilled from the result, and only its first
     * entry is used.
     */
    private ArrayList<MediaFile> mediaFiles = new ArrayList<>();
    /**
     * Starts false; it decides whether typing text also shows the translation button.
     */
    private boolean isConversationAllowedForTranslation = false;
    private boolean privateCallAllowed = true;

    /**
     * Every branch first checks isDestroyed, so no follow-up runs on a finished activity. Only the
     * crop branch returns early; all others fall through to the shutter listener at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 25535, 186 and 205 all resend the last message, and the result code is
        // passed through unchanged.
        if (!isDestroyed() && requestCode == 25535) {
            resendLastMessageAfterSuccessPurchase(resultCode);
        } else if (!isDestroyed() && requestCode == 1 && data != null) {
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
                            Utilities.showToastResource(this, R.string.failed_to_pick_video, 0);
                        }
                    } else {
                        Utilities.showToastResource(this, R.string.select_smaller_video_text, 0);
                    }
                }
            } else if (!isDestroyed() && resultCode == Activity.RESULT_CANCELED) {
                Utilities.showToastResource(this, R.string.video_picking_cancelled, 0);
            } else {
                Utilities.showToastResource(this, R.string.failed_to_pick_video, 0);
            }
        } else if (!isDestroyed() && requestCode == 203 && data != null) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK && result != null && result.getUri() != null && result.getUri().getPath() != null) {
                // The crop must return OK with a URI and a path before anything is sent.
                sendImageMessageToServer(result.getUri().getPath(), isInstantImage ? 1 : 2, true);
            } else if (resultCode == 204) {
                Utilities.showToastResource(this, R.string.error_warning, 0);
                Exception error = result.getError();
                FirebaseCrashlytics.getInstance().recordException(error);
            }
            // The crop result is fully handled here, so the shutter listener is skipped
            return;
        } else if (!isDestroyed() && requestCode == 186) {
            resendLastMessageAfterSuccessPurchase(resultCode);
        } else if (!isDestroyed() && requestCode == 205) {
            resendLastMessageAfterSuccessPurchase(resultCode);
        } else if (!isDestroyed() && requestCode == 777 && resultCode == Activity.RESULT_OK) {
            // The balance defaults to 0 when no coin info or balance is cached. For example, a
            // balance of 40 against a cost of 50 opens the purchase screen in insufficient mode,
            // while a balance of 60 starts the call.
            long coins = 0L;
            if (coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getBalance() != null) {
                coins = coinInfoManager.getCoinInfo().getBalance();
            }

            if (callInfo != null) {
                if (coins < (long) Integer.valueOf((callInfo.getCoinCost()))) {
                    Bundle bundle = new Bundle();
                    // The bundle gives the navigation target its origin page, 9, and the
                    // insufficient-balance mode, and 777 is passed along again.
                    bundle.putInt("pageFrom", 9);
                    bundle.putString("pageMode", "insufficient");
                    NavigationExtensionKt.navigateToFragment(this.getSupportFragmentManager(), this, 777, bundle, this);
                } else {
                    startCallingUser(false);
                }
            }
        } else if (!isDestroyed() && requestCode == 877) {
            // The balance is read again after the purchase. For example, a gift priced 30 with a
            // balance of 30 is sent, while a balance of 29 drops the pending gift.
            if (resultCode == Activity.RESULT_OK  && giftToBeSent != null && coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getBalance() >= giftToBeSent.price) {
                sendGiftMessageToServer(giftToBeSent);
            } else {
                giftToBeSent = null;
            }
        } else if (!isDestroyed() && requestCode == 3939) {
            // A successful 3939 result starts the call directly, with no balance check.
            if (resultCode == Activity.RESULT_OK) {
                startCallingUser(false);
            }
        } else if (!isDestroyed() && requestCode == 932) {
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
                Utilities.showToastResource(this, R.string.error_warning, 0);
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
        window.clearFlags(67108864);
        window.addFlags(-2147483648);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(8192);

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
            Utilities.showToastResource(this, R.string.error_warning, 0);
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
                    if (error.getErrorType() == APIError.TYPE_RESTRICTED) {
                        if (error.getErrorMessage() != null && !error.getErrorMessage().isEmpty()) {
                            Utilities.showToast(MessageActivity.this, error.getErrorMessage(), 0);
                        } else {
                            Utilities.showToast(MessageActivity.this, getString(R.string.error_warning), 0);
                        }
                        finish();
                    } else if (error.getErrorType() == APIError.TYPE_UNMATCHED) {
                        showUnmatchedBlockedDialog();
                    } else {
                        if (error.getErrorMessage() != null && !error.getErrorMessage().isEmpty()) {
                            Utilities.showToast(MessageActivity.this, error.getErrorMessage(), 0);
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
        if (BuildConfig.flavor.isLiteVersion()) {
            buttonAudio.setOnClickListener(view -> onAudioButtonClicked(view));
        } else {

            buttonAudio.setOnLongClickListener(view -> onAudioButtonLongClicked(view));

            buttonAudio.setOnTouchListener((view, motionEvent) -> onAudioButtonTouched(view, motionEvent));

        }

        // Built once per activity with play-when-ready on, so a prepared source starts playing at
        // once; eventListener receives its events.
        player = new SimpleExoPlayer.Builder(this).build();
        player.setPlayWhenReady(true);
        player.addListener(eventListener);

        // A random tip replaces the empty-view description. nextInt(size) returns 0 to size-1, so
        // 3 tips give index 0, 1 or 2; with no settings or no tips the layout text stays.
        APIWelcomeSettings settings = Utilities.getWelcomeSettings(this);

        if (settings != null && settings.getTips() != null && settings.getTips().size() > 0) {
            ArrayList<String> tips = settings.getTips();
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
        dateInfoDraggingHandler.removeCallbacksAndMessages(null);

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
        if (requestCode == 22) {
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
        } else if (requestCode == 82) {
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
        } else if (requestCode == 23) {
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
}
