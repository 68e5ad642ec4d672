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
package com.lordavex.who.activities;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.safedk.android.utils.Logger;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APICallInfo;
import com.lordavex.who.api.APICoinError;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIConversationVideoMessage;
import com.lordavex.who.api.APIConversationVoiceMessage;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchHistoryItem;
import com.lordavex.who.api.APIMediaInfo;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APIMessageAllowanceError;
import com.lordavex.who.api.APIRestrictionError;
import com.lordavex.who.api.APISubscriptionError;
import com.lordavex.who.api.APISubscriptionPaymentError;
import com.lordavex.who.api.APIUserVideo;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.utilities.CacheManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.ConversationMessageListHelper;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.inject.Inject;

@AndroidEntryPoint
public class MessageActivity extends Hilt_MessageActivity implements
        View.OnClickListener,
        HybridPurchaseDialog.OnHybridDialogDismissed,
        HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {


    /**
     * File-name prefixes taken from the match item's media prefixes in setConversationInfo;
     * soundPrefix becomes the leading part of every uploaded voice file name.
     */
    private String soundPrefix;
    private String photoPrefix;
    private String videoPrefix;
    private String thumbnailPrefix;
    @BindView
    CardView profileImageViewContainer;
    @BindView
    ConstraintLayout constraintLayoutMedia;
    @BindView
    ConstraintLayout constraintLayoutMessage;
    @BindView
    ConstraintLayout constraintLayoutExtraButtons;
    @BindView
    ConstraintLayout constraintLayoutCallVideoPopularUser;

    @BindView
    RecyclerView messageRecyclerView;

    @BindView
    View topDivider;

    /**
     * uuid is the other user's id, used for analytics, online status, status observation and as
     * the upload recipient. conversationId stays null until the server or status listener supplies
     * one; updateMessageCursor is what getMessages receives on later status refreshes.
     */
    private String uuid = null;
    private String conversationId = null;
    private String updateMessageCursor = null;
    @Inject
    CacheManager cacheManager;
    /**
     * Key under which setCacheForMessages saves the list; for the "official" uuid the status
     * listener copies it into conversationId instead of taking the reported id.
     */
    private String conversationIdForCache;

    /**
     * Both listeners are re-attached after clearOnScrollListeners whenever a fresh adapter is
     * built for the first message of a new conversation.
     */
    private RecyclerView.OnScrollListener dateInfoListener;
    private RecyclerView.OnScrollListener loadMoreListener;

    static final String TAG;

    @BindView
    TextView textViewUsername;

    @BindView
    ImageButton icMoreOverflow;

    @BindView
    ImageButton buttonPrivateCall;
    @BindView
    ImageView imageViewVerifiedImage;

    @BindView
    ImageView profileImageView;

    @BindView
    LinearLayout emptyViewLinearlayout;

    @BindView
    TextView emptyViewTextviewLastconversation;

    @BindView
    TextView emptyViewTextviewUsername;

    @BindView
    ImageView emptyImageViewProfile;


    @BindView
    LinearLayout progressView;

    /**
     * Timestamps set either from the match item or from the async status fetch, and re-rendered
     * every 4000 ms by onlineStatusTimer.
     */
    private Date lastOnlineDate;
    private Date lastBusyDate;
    private Timer onlineStatusTimer;

    /**
     * While true, a later status update with an empty conversation id does not open the
     * unmatched/blocked dialog.
     */
    private boolean blockOrUnmatchedRequested = false;


    /**
     * messageAdapter owns messageArrayList, which mixes real messages with date separator entries,
     * so list edits here go through ConversationMessageListHelper.
     */
    private MessageAdapter messageAdapter;
    private APIMatchHistoryItem matchHistoryItem;

    /**
     * Both start from matchHistoryItem.isTranslationAllowed in setConversationInfo; the button
     * flag starts equal to the conversation flag.
     */
    private boolean isConversationAllowedForTranslation = false;
    private boolean isTranslationButtonEnabled = false;



@Inject
FirebaseAnalytics firebaseAnalytics;
    @Inject
    API repository;

    /**
     * Set to true only when the match item reports an available profile.
     */
    private boolean hasUserProfile = false;

    private APICallInfo callInfo;
    private APIMediaInfo mediaInfo;

    /**
     * True until the first status callback, which does the initial load; every later callback is
     * handled as a refresh.
     */
    private boolean conversationInitialState = true;
    private API.ConversationStatusListener conversationStatusListener;

    /**
     * The voice message in flight. A send with newMessage false reuses it, with its client id and
     * file name, instead of creating a row. It is cleared only on success.
     */
    private APIConversationVoiceMessage newVoiceMessageToSent;

    /**
     * Video counterpart of the pending voice message; setCompressFailure removes it from the list.
     */
    APIConversationVideoMessage newVideoMessageToSent;

    /**
     * Passed unchanged to sendVoiceMessage as one of the upload arguments.
     */
    private String sharedUserID;
    @Inject
    CoinLimitInfoManager coinInfoManager;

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
                    APIConversationMessage.MESSAGE_TYPE_VOICE,
                    APIConversationMessage.MESSAGE_STATUS_SENDING,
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
        // and path, conversationId and uuid are all set. Otherwise only the generic error toast
        // appears.
        if (newVoiceMessageToSent != null
                && !Utilities.isNullOrEmpty(newVoiceMessageToSent.getClientMessageId())
                && !Utilities.isNullOrEmpty(newVoiceMessageToSent.getSoundFileName())
                && path != null && conversationId != null && uuid != null) {

            repository.sendVoiceMessage(newVoiceMessageToSent.getClientMessageId(),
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
                                if (err.getCode() == APIError.SUBSCRIPTION_REQUIRED) {
                                    APISubscriptionError error = null;
                                    if (err instanceof APISubscriptionError) {
                                        error = (APISubscriptionError) err;
                                    }
                                    showSubScreen(matchHistoryItem, error);
                                } else if (err.getCode() == APIError.SUBSCRIPTION_PAYMENT_FAILED) {
                                    if (err instanceof APISubscriptionPaymentError) {
                                        APISubscriptionPaymentError error = (APISubscriptionPaymentError) err;
                                        if (error.getPaymentStatus() != null) {
                                            Intent intent = new Intent(MessageActivity.this, SubscriptionPaymentErrorActivity.class);
                                            intent.putExtra("payment_status", new Gson().toJson(error.getPaymentStatus()));
                                            startActivityLogged(MessageActivity.this, intent);
                                        }
                                    }
                                } else if (err.getCode() == APIError.CONVERSATION_CLOSED) {
                                    if (err.getErrorMessage() != null && !err.getErrorMessage().isEmpty())
                                        Utilities.showToast(MessageActivity.this, err.getErrorMessage(), Toast.LENGTH_SHORT);
                                    else
                                        Utilities.showToast(MessageActivity.this, getString(R.string.error_warning), Toast.LENGTH_SHORT);
                                    // A closed conversation ends this screen right after the
                                    // toast.
                                    finish();
                                } else if (err.getCode() == APIError.UNMATCHED_OR_BLOCKED) {
                                    showUnmatchedBlockedDialog();
                                } else if (err.getCode() == APIError.RESTRICTED && err instanceof APIRestrictionError) {
                                    if (err.getErrorMessage() != null && !err.getErrorMessage().isEmpty())
                                        Utilities.showToast(MessageActivity.this, err.getErrorMessage(), Toast.LENGTH_SHORT);

                                    // The restriction branch is entered only when the error is an
                                    // APIRestrictionError, so this cast cannot fail; the optional
                                    // toast is shown before showRestriction.
                                    APIRestrictionError restrictionError = (APIRestrictionError) err;
                                    showRestriction(restrictionError);
                                } else if (err.getCode() == APIError.VOICE_NOT_ALLOWED) {
                                    Utilities.showToastResource(MessageActivity.this, R.string.voice_not_allowed, Toast.LENGTH_SHORT);
                                } else if (err.getCode() == APIError.SHOW_DIALOG) {
                                    Utilities.showDialogAndMaybeFinish(MessageActivity.this, err.getErrorMessage(), false);
                                } else if (err.getCode() == APIError.INSUFFICIENT_COINS) {
                                    // Coin info from the error is pushed to both coinInfoManager
                                    // and the welcome settings before the buy dialog opens.
                                    if (err instanceof APICoinError) {
                                        APICoinError e = (APICoinError) err;

                                        coinInfoManager.updateCoinInfo(e.getCoinInfo(), 20);
                                        APIWelcomeSettings.updateCoinInfo(e.getCoinInfo(), MessageActivity.this);
                                        showBuyCoinDialog(e, false);
                                    }
                                } else if (err.getCode() == APIError.MESSAGE_ALLOWANCE_EXCEEDED) {
                                    // Unlike the coin branch, no instanceof check guards this
                                    // cast, so the error for this code must be an
                                    // APIMessageAllowanceError.
                                    openMessagePurchase((APIMessageAllowanceError) err);
                                } else {
                                    if (err.getErrorMessage() != null && !err.getErrorMessage().isEmpty())
                                        Utilities.showToast(MessageActivity.this, err.getErrorMessage(), Toast.LENGTH_LONG);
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
                            coinInfoManager.updateMessageAllowance(messageAllowance);
                            coinInfoManager.updateCoinInfo(coinInfo, 19);

                            APIWelcomeSettings.updateCoinInfo(coinInfo, MessageActivity.this);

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


        if (item.shouldShowCoinRecovery()) {
            showCoinRecoveryBar();
        }

        matchHistoryItem = item;

        // Input areas appear only when a profile is available, and hidden user actions keep the
        // overflow and call buttons hidden.
        if (!item.isProfileUnavailable()) {
            hasUserProfile = true;

            constraintLayoutMessage.setVisibility(View.VISIBLE);
            constraintLayoutMedia.setVisibility(View.VISIBLE);
            constraintLayoutExtraButtons.setVisibility(View.VISIBLE);

            if (!matchHistoryItem.areUserActionsHidden()) {
                icMoreOverflow.setVisibility(View.VISIBLE);

                buttonPrivateCall.setVisibility(View.VISIBLE);
            }
        }

        Glide.with(this)
                .load(matchHistoryItem.getUser().getPhotoUrl())
                .into(profileImageView);

        profileImageViewContainer.setVisibility(View.VISIBLE);
        topDivider.setVisibility(View.VISIBLE);
        textViewUsername.setText(matchHistoryItem.getUser().getUsername());

        soundPrefix = matchHistoryItem.getMediaPrefixes().getSoundPrefix();
        photoPrefix = matchHistoryItem.getMediaPrefixes().getPhotoPrefix();
        videoPrefix = matchHistoryItem.getMediaPrefixes().getVideoPrefix();
        thumbnailPrefix = matchHistoryItem.getMediaPrefixes().getThumbnailPrefix();

        callInfo = matchHistoryItem.getCallInfo();
        mediaInfo = matchHistoryItem.getMediaInfo();

        isConversationAllowedForTranslation = matchHistoryItem.isTranslationAllowed();

        isTranslationButtonEnabled = isConversationAllowedForTranslation;

        // For an enabled call with a nonzero price, the welcome setting picks the in-bar call
        // button or the popular-user call view; without settings the popular-user view shows. A
        // price of 0 leaves the earlier visibility unchanged.
        if (callInfo != null && callInfo.isEnabled()) {
            if (callInfo.getPrice() != 0) {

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
            lastOnlineDate = matchHistoryItem.getLastOnlineDate();
            lastBusyDate = matchHistoryItem.getLastBusyDate();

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
                        Utilities.getTimeAgo(this, matchHistoryItem.getLastConversationDate()))));
        emptyViewTextviewUsername.setText(String.format(getString(R.string.empty_message_username),
                matchHistoryItem.getUser().getUsername()));

        Glide.with(this)
                .load(matchHistoryItem.getUser().getPhotoUrl())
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
        if (matchHistoryItem.getUser().getVideos() != null && matchHistoryItem.getUser().getVideos().size()>0) {
            APIUserVideo video = matchHistoryItem.getUser().getVideos().get(0);
            preLoadVideo(video);
        }

        imageViewVerifiedImage.setVisibility(matchHistoryItem.getUser().isVerified() ? View.VISIBLE  : View.GONE);
    }


}
