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
package com.lordavex.who.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APICoinError;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIConversationGiftMessage;
import com.lordavex.who.api.APIConversationImageMessage;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIConversationTextMessage;
import com.lordavex.who.api.APIConversationVideoMessage;
import com.lordavex.who.api.APIConversationVoiceMessage;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIGift;
import com.lordavex.who.api.APIMatchHistoryItem;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APIMessageAllowanceError;
import com.lordavex.who.api.APIRestrictionError;
import com.lordavex.who.api.APISubscriptionError;
import com.lordavex.who.api.APISubscriptionPaymentError;
import com.lordavex.who.api.APIUserVideo;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.fragments.BuyCoinDialogFragment;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.ConversationMessageListHelper;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

@AndroidEntryPoint
public class MessageActivity extends Hilt_MessageActivity implements View.OnClickListener, HybridPurchaseDialog.OnHybridDialogDismissed, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    final static String TAG;

    /**
     * Views bound by ButterKnife. The send paths keep the recycler and the empty view mutually
     * exclusive: showing one sets the other to GONE.
     */
    @BindView
    RecyclerView messageRecyclerView;
    @BindView
    LinearLayout emptyViewLinearlayout;
    @BindView
    EditText editTextMessage;

    /**
     * Id of the other user. It is passed to every send call and logged as "other_uid" in each
     * analytics bundle.
     */
    private String uuid = null;
    /**
     * Null means the server has not yet returned a conversation for this chat. Sends branch on it
     * to build a new list or append to the loaded one, and each successful send overwrites it with
     * the id the server returns.
     */
    private String conversationId = null;
    @Inject
    API repository;
    @Inject
    FirebaseAnalytics firebaseAnalytics;

    /**
     * May still be null when a send starts. Error callbacks check it before removing the
     * optimistic message.
     */
    private MessageAdapter messageAdapter;

    /**
     * Both listeners are re-added every time a first message creates a new adapter, because
     * clearOnScrollListeners has just removed them.
     */
    private RecyclerView.OnScrollListener loadMoreListener;
    private RecyclerView.OnScrollListener dateInfoListener;

    /**
     * Passed unchanged to each repository send call alongside uuid and conversationId.
     */
    private String sharedUserID;
    /**
     * The pending outgoing messages. A non-null field means the message was shown locally but not
     * yet confirmed, and it is what a post-purchase resend reads back. The gift and image success
     * callbacks reset their field to null.
     */
    private APIConversationTextMessage newTextMessageToSent;
    private APIConversationVoiceMessage newVoiceMessageToSent;
    private APIConversationImageMessage newImageMessageToSent;
    APIConversationVideoMessage newVideoMessageToSent;
    private APIConversationGiftMessage newGiftMessageToSent;
    /**
     * Image sends return early while this is null. Otherwise the upload file name is this prefix
     * plus the random image id, e.g. prefix "img_" and id "ab12" give "img_ab12".
     */
    private String photoPrefix;
    /**
     * Must be created before playRecordedAudio is called, because that method dereferences it
     * without a check. releasePlayer sets it back to null.
     */
    private SimpleExoPlayer player;


    @Inject
    CoinLimitInfoManager coinInfoManager;
    /**
     * Stores the flag that keeps the first-free private-call event to a single send.
     */
    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    /**
     * Analytics events are logged only while this is non-null. It is also handed to showSubScreen
     * on a subscription error.
     */
    private APIMatchHistoryItem matchHistoryItem;

    /**
     * Closed at the start of resendLastMessageAfterSuccessPurchase, whatever the purchase result.
     */
    private BuyCoinDialogFragment buyCoinDialogFragment;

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
     * Each call creates its own one-thread executor and runs loadVideoInBackground there. The
     * caller returns immediately without waiting for the load.
     */
    private void preLoadVideo(final APIUserVideo userVideo) {
        ExecutorService executor = Executors.newFixedThreadPool(1);
        Runnable task = () -> loadVideoInBackground(userVideo);
        executor.execute(task);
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
                sendTextMessageToServer(newTextMessageToSent.getText());
            }
            if (newVoiceMessageToSent != null) {
                sendVoiceMessageToServer(newVoiceMessageToSent.getFilePath(), false);
            }
            if (newImageMessageToSent != null) {
                sendImageMessageToServer(newImageMessageToSent.getImagePath(), newImageMessageToSent.getImageQuality(), false);
            }
            // A pending video is retried only once it reports isReady. Otherwise it stays
            // untouched.
            if (newVideoMessageToSent != null && newVideoMessageToSent.isReady()) {
                sendVideoMessageToLocal(newVideoMessageToSent.getFilePath(), newVideoMessageToSent.getQuality(), false);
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
        APICoinInfo coinInfo = coinInfoManager.getCurrentCoinInfo();
        boolean shouldSendEvent = coinInfo != null && coinInfo.isFirstFree() &&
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
        newGiftMessageToSent = new APIConversationGiftMessage(null, giftId, new Date(), APIConversationMessage.SENDER_SELF, APIConversationMessage.STATUS_SENDING, null, giftToSend);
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
        coinInfoManager.updateCoinsForGift(giftToSend.price);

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
                        if (apiError.getErrorCode() == APIError.ERROR_SUBSCRIPTION) {
                            // A subscription error that is not an APISubscriptionError subtype
                            // still opens the subscription screen, just with null details.
                            APISubscriptionError apiSubscriptionError = apiError instanceof APISubscriptionError ? ((APISubscriptionError) apiError) : null;
                            showSubScreen(matchHistoryItem, apiSubscriptionError);
                        } else if (apiError.getErrorCode() == APIError.ERROR_SUBSCRIPTION_PAYMENT) {
                            // The payment error screen opens only when a payment status exists. It
                            // is passed as a Gson JSON string under "payment_status".
                            if (apiError instanceof APISubscriptionPaymentError
                                    && ((APISubscriptionPaymentError) apiError).getPaymentStatus() != null) {
                                Intent intent = new Intent(MessageActivity.this, SubscriptionPaymentErrorActivity.class);
                                intent.putExtra("payment_status", new Gson().toJson(((APISubscriptionPaymentError) apiError).getPaymentStatus()));
                                startActivitySafely(MessageActivity.this, intent);
                            }
                        } else if (apiError.getErrorCode() == APIError.ERROR_FINISH) {
                            // Shows the server's text when present, otherwise the generic error
                            // string, then closes the chat in both cases.
                            if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                                Utilities.showToast(MessageActivity.this, apiError.getMessage(), Toast.LENGTH_SHORT);
                            } else {
                                Utilities.showToast(MessageActivity.this, getString(R.string.error_warning), Toast.LENGTH_SHORT);
                            }
                            finish();
                        } else if (apiError.getErrorCode() == APIError.ERROR_UNMATCHED_BLOCKED) {
                            showUnmatchedBlockedDialog();
                        } else {
                            // The restriction branch needs both the code and the
                            // APIRestrictionError type. A matching code with another type falls
                            // through to the later else-if checks.
                            if (apiError.getErrorCode() == APIError.ERROR_RESTRICTION && apiError instanceof APIRestrictionError) {
                                if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                                    Utilities.showToast(MessageActivity.this, apiError.getMessage(), Toast.LENGTH_SHORT);
                                }
                                showRestriction((APIRestrictionError) apiError);

                            } else if (apiError.getErrorCode() == APIError.ERROR_NO_PRIOR_MESSAGE) {
                                Utilities.showToastResource(MessageActivity.this, R.string.message_no_prior, Toast.LENGTH_SHORT);
                            } else if (apiError.getErrorCode() == APIError.ERROR_ALERT) {
                                Utilities.showDialogAndMaybeFinish(MessageActivity.this, apiError.getMessage(), false);
                            } else if (apiError.getErrorCode() == APIError.ERROR_COIN) {
                                if (apiError instanceof APICoinError) {
                                    APICoinError coinError = (APICoinError) apiError;
                                    // Refreshes local coin state from the server's error payload
                                    // before showing the purchase dialog, so the dialog sees the
                                    // current balance.
                                    coinInfoManager.updateCoinInfo(coinError.getCoinInfo(), 26);
                                    APIWelcomeSettings.updateWelcomeSettingsCoins(coinError.getCoinInfo(), MessageActivity.this);
                                    showBuyCoinDialog(coinError, true);
                                }
                            } else if (apiError.getErrorCode() == APIError.ERROR_MESSAGE_ALLOWANCE) {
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
                    coinInfoManager.updateMessageAllowance(messageAllowance);
                    coinInfoManager.updateCoinInfo(coinInfo, 25);
                    APIWelcomeSettings.updateWelcomeSettingsCoins(coinInfo, MessageActivity.this);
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
                conversationId, uuid, sharedUserID, newImageMessageToSent.getImageId(), new API.SendMediaMessageListener() {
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
                                if (apiError.getErrorCode() == APIError.ERROR_SUBSCRIPTION) {
                                    APISubscriptionError apiSubscriptionError = apiError instanceof APISubscriptionError ? ((APISubscriptionError) apiError) : null;
                                    showSubScreen(matchHistoryItem, apiSubscriptionError);
                                } else if (apiError.getErrorCode() == APIError.ERROR_SUBSCRIPTION_PAYMENT) {
                                    if (apiError instanceof APISubscriptionPaymentError
                                            && ((APISubscriptionPaymentError) apiError).getPaymentStatus() != null) {
                                        Intent intent = new Intent(MessageActivity.this, SubscriptionPaymentErrorActivity.class);
                                        intent.putExtra("payment_status", new Gson().toJson(((APISubscriptionPaymentError) apiError).getPaymentStatus()));
                                        startActivitySafely(MessageActivity.this, intent);
                                    }
                                } else if (apiError.getErrorCode() == APIError.ERROR_FINISH) {
                                    if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                                        Utilities.showToast(MessageActivity.this, apiError.getMessage(), Toast.LENGTH_SHORT);
                                    } else {
                                        Utilities.showToast(MessageActivity.this, getString(R.string.error_warning), Toast.LENGTH_SHORT);
                                    }
                                    finish();
                                } else if (apiError.getErrorCode() == APIError.ERROR_UNMATCHED_BLOCKED) {
                                    showUnmatchedBlockedDialog();
                                } else {
                                    if (apiError.getErrorCode() == APIError.ERROR_RESTRICTION && apiError instanceof APIRestrictionError) {
                                        if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                                            Utilities.showToast(MessageActivity.this, apiError.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                        showRestriction((APIRestrictionError) apiError);

                                    } else if (apiError.getErrorCode() == APIError.ERROR_NO_PRIOR_MESSAGE) {
                                        // For images, ERROR_NO_PRIOR_MESSAGE shows
                                        // video_image_not_allowed rather than the message_no_prior
                                        // text the gift path uses.
                                        Utilities.showToastResource(MessageActivity.this, R.string.video_image_not_allowed, Toast.LENGTH_SHORT);
                                    } else if (apiError.getErrorCode() == APIError.ERROR_ALERT) {
                                        Utilities.showDialogAndMaybeFinish(MessageActivity.this, apiError.getMessage(), false);
                                    } else if (apiError.getErrorCode() == APIError.ERROR_COIN) {
                                        if (apiError instanceof APICoinError) {
                                            APICoinError coinError = (APICoinError) apiError;
                                            coinInfoManager.updateCoinInfo(coinError.getCoinInfo(), 22);
                                            APIWelcomeSettings.updateWelcomeSettingsCoins(coinError.getCoinInfo(), MessageActivity.this);
                                            // Same coin handling as the gift path, except the
                                            // second argument to showBuyCoinDialog is false here.
                                            showBuyCoinDialog(coinError, false);
                                        }
                                    } else if (apiError.getErrorCode() == APIError.ERROR_MESSAGE_ALLOWANCE) {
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
                            //update message allowance and coins
                            coinInfoManager.updateMessageAllowance(messageAllowance);
                            // Coins and allowance reported by the server replace the local state.
                            // These counts are not changed locally when the image is first added.
                            coinInfoManager.updateCoinInfo(coinInfo, 21);
                            APIWelcomeSettings.updateWelcomeSettingsCoins(coinInfo, MessageActivity.this);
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

}
