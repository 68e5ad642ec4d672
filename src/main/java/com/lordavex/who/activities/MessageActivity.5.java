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
package com.lordavex.who.activities;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APICoinError;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIConversationTextMessage;
import com.lordavex.who.api.APIConversationVideoMessage;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchHistoryItem;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APIMessageAllowanceError;
import com.lordavex.who.api.APIRestrictionError;
import com.lordavex.who.api.APISubscriptionError;
import com.lordavex.who.api.APISubscriptionPaymentError;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.ConversationMessageListHelper;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Activity that owns the message list, the pending outgoing messages and the upload progress
 * views; it also acts as the click handler and as the callback target for the hybrid purchase
 * dialogs, so purchase results come back here.
 */
@AndroidEntryPoint
public class MessageActivity extends Hilt_MessageActivity implements View.OnClickListener, HybridPurchaseDialog.OnHybridDialogDismissed, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {
    final static String TAG = MessageActivity.class.getSimpleName();

    //Messages
    private MessageAdapter messageAdapter;
    @BindView(R.id.recyclerViewMessageActivity)
    RecyclerView messageRecyclerView;
    @BindView(R.id.editTextMessage)
    EditText editTextMessage;
    @BindView(R.id.emptyViewLinearlayoutMessageActivity)
    LinearLayout emptyViewLinearlayout;
    /**
     * Video message currently being prepared or uploaded. It is set by the full-screen path of
     * sendVideoMessageToLocal, read by sendVideoMessageToServer and its callbacks, and set back to
     * null only after a successful upload.
     */
    APIConversationVideoMessage newVideoMessageToSent;

    /**
     * Optimistic text message awaiting a server reply. The error callback removes it from the list
     * only while it is still non-null, so clearing it on success stops a finished message from
     * being removed.
     */
    private APIConversationTextMessage newTextMessageToSent;

    /**
     * Both scroll listeners are re-added whenever the first message creates a fresh adapter,
     * because the RecyclerView's listeners are cleared at that point.
     */
    private RecyclerView.OnScrollListener loadMoreListener;
    private RecyclerView.OnScrollListener dateInfoListener;

    /**
     * Prefix placed in front of the local message id to build the uploaded video file name, giving
     * a name of the form prefix + uuid + ".mp4".
     */
    private String videoPrefix;
    private String thumbnailPrefix;
    /**
     * Id of the other user in the conversation; it goes to the server with every send and into
     * analytics bundles as "other_uid".
     */
    private String uuid = null;
    private String sharedUserID;
    /**
     * Goes false while upload progress is being reported and back to true when the upload succeeds
     * or fails.
     */
    boolean canPlayVideo = true;
    /**
     * Progress views of the video row being uploaded; both may be null, so every use checks them
     * first.
     */
    TextView currentTextViewUploadingPercent;
    ProgressBar currentProgressBarVideo;
    private APIMatchHistoryItem matchHistoryItem;
    @Inject
    FirebaseAnalytics firebaseAnalytics;
    @Inject
    CoinLimitInfoManager coinInfoManager;


    /**
     * Offset added to the displayed upload progress while the real progress has not passed it, so
     * the bar never shows a value below this number plus the real progress early on.
     */
    int randProgressNum;
    private Bitmap thumbnailBitmap;
    /**
     * Stays null until the server returns a conversation id. While it is null, a send starts a new
     * adapter instead of appending to the existing one.
     */
    private String conversationId = null;
    /**
     * Translation is requested only when both flags are true; see shouldTranslate in
     * sendTextMessageToServer.
     */
    private boolean isConversationAllowedForTranslation = false;
    private boolean isTranslationButtonEnabled = false;


    @Inject
    API repository;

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

        newTextMessageToSent = new APIConversationTextMessage(null, localMessageId, new Date(), APIConversationMessage.DIRECTION_OUTGOING, APIConversationMessage.TYPE_TEXT, null, text.trim(), shouldTranslate, null);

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
            public void onSuccess2(String msg, String localMessageId, String newConversationId, APIMessageAllowance messageAllowance, APICoinInfo balance) {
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
                coinInfoManager.updateMessageAllowance(messageAllowance);
                // The coin balance from the reply replaces the locally held one and is also saved.
                // The number passed to updateCoinInfo is specific to this call site.
                coinInfoManager.updateCoinInfo(balance, 17);
                APIWelcomeSettings.saveCoinInfo(balance, MessageActivity.this);
            }

            @Override
            public void onError2(APIError error) {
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
                    if (error.getCode() == APIError.SUBSCRIPTION_REQUIRED) {
                        APISubscriptionError subscriptionError = null;
                        if (error instanceof APISubscriptionError) {
                            subscriptionError = (APISubscriptionError) error;
                        }
                        // A subscription error that is not an APISubscriptionError still opens the
                        // subscription screen, with a null error object.
                        showSubScreen(matchHistoryItem, subscriptionError);
                    } else if (error.getCode() == APIError.SUBSCRIPTION_PAYMENT_FAILED) {
                        if (error instanceof APISubscriptionPaymentError) {
                            APISubscriptionPaymentError subsError = (APISubscriptionPaymentError) error;
                            // The payment status is sent to the error screen as JSON, and only
                            // when it is present.
                            if (subsError.getPaymentStatus() != null) {
                                Intent intent = new Intent(MessageActivity.this, SubscriptionPaymentErrorActivity.class);
                                intent.putExtra("payment_status", new Gson().toJson(subsError.getPaymentStatus()));
                                startActivity(intent);
                            }
                        }
                    } else if (error.getCode() == APIError.CONVERSATION_CLOSED) {
                        // A closed conversation shows the server's message, or a generic warning
                        // when that message is empty, and then finishes the activity.
                        if (error.getErrorMessage() != null && !error.getErrorMessage().isEmpty()) {
                            Utilities.showToast(MessageActivity.this, error.getErrorMessage(), 0);
                        } else {
                            Utilities.showToast(MessageActivity.this, getString(R.string.error_warning), 0);
                        }
                        finish();
                    } else if (error.getCode() == APIError.UNMATCHED_OR_BLOCKED) {
                        showUnmatchedBlockedDialog();
                    } else if (error.getCode() == APIError.RESTRICTED && error instanceof APIRestrictionError) {
                        if (error.getErrorMessage() != null && !error.getErrorMessage().isEmpty()) {
                            Utilities.showToast(MessageActivity.this, error.getErrorMessage(), 0);
                        }

                        showRestriction((APIRestrictionError) error);
                    } else if (error.getCode() == APIError.MESSAGE_NOT_ALLOWED) {
                        Utilities.showToastRes(MessageActivity.this, R.string.message_no_prior, 0);
                    } else if (error.getCode() == APIError.ALERT_MESSAGE) {
                        Utilities.showAlertDialog(MessageActivity.this, error.getErrorMessage(), false);
                    } else if (error.getCode() == APIError.NOT_ENOUGH_COINS) {
                        // On a coin shortage the server-supplied balance replaces the local one
                        // before the purchase dialog opens, so the dialog shows what the server
                        // reports.
                        if (error instanceof APICoinError) {
                            APICoinError serverAuthorityCoinError = (APICoinError) error;
                            coinInfoManager.updateCoinInfo(serverAuthorityCoinError.getCoinInfo(), 18);
                            APIWelcomeSettings.saveCoinInfo(serverAuthorityCoinError.getCoinInfo(), MessageActivity.this);
                            showBuyCoinDialog(serverAuthorityCoinError, false);
                        }
                    } else if (error.getCode() == APIError.MESSAGE_ALLOWANCE_EXCEEDED) {
                        openMessagePurchase((APIMessageAllowanceError) error);
                    } else {
                        // Any other code shows the server message with display value 1, while the
                        // earlier toasts use 0. An empty message shows nothing.
                        if (error.getErrorMessage() != null && !error.getErrorMessage().isEmpty()) {
                            Utilities.showToast(MessageActivity.this, error.getErrorMessage(), 1);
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
                    boolean landScapeModePortrait;
                    int originalWidth;
                    int originalHeight;

                    // The expression picks the width string exactly when width is greater than
                    // height, so the flag is in effect true for landscape frames.
                    if (oldWidthString.equals(widthFromRetriever > heightFromRetriever ? oldWidthString : oldHeightString)) {
                        landScapeModePortrait = true;
                    } else {
                        landScapeModePortrait = false;
                    }

                    // originalWidth holds the longer side, originalHeight the shorter one
                    if (landScapeModePortrait) {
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
                    if (landScapeModePortrait) {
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
            newVideoMessageToSent = new APIConversationVideoMessage(null, localMessageId, new Date(), APIConversationMessage.DIRECTION_OUTGOING, APIConversationMessage.TYPE_VIDEO, null, videoPath, thumnailPath, videoDurationSec, videoFileName, true, true);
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
        // Returns without uploading when thumbnailPrefix is null while videoPrefix is set.
        if(thumbnailPrefix == null && videoPrefix != null) {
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
                newVideoMessageToSent.getLocalId(),
                showFullScreen,
                new API.SendMediaMessageListener() {
            @Override
            public void onProgress(double progress) {
                if (MessageActivity.this.isDestroyed()) return;

                // Any progress report marks video playback as unavailable until the upload ends.
                canPlayVideo = false;
                if (currentProgressBarVideo != null && currentTextViewUploadingPercent != null) {
                    int intpog = (int) progress;
                    // Until the real progress passes randProgressNum, the offset is added to it.
                    // With an offset of 15, a progress of 10 shows 25 and a progress of 40 shows
                    // 40. The "%%%s" format puts a literal percent sign in front of the number,
                    // giving "%25".
                    if (intpog > randProgressNum) {
                        currentProgressBarVideo.setProgress(((int) progress));
                        currentTextViewUploadingPercent.setText(String.format("%%%s", String.valueOf(((int) progress))));
                    } else {
                        currentProgressBarVideo.setProgress(((int) progress) + randProgressNum);
                        currentTextViewUploadingPercent.setText(String.format("%%%s", String.valueOf(((int) progress) + randProgressNum)));
                    }
                }
            }

            @Override
            public void onSuccess3(String mediaId, String newConversationId, APIMessageAllowance messageAllowance, APICoinInfo balance) {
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
                coinInfoManager.updateMessageAllowance(messageAllowance);
                coinInfoManager.updateCoinInfo(balance, 23);
                APIWelcomeSettings.saveCoinInfo(balance, MessageActivity.this);
            }

            @Override
            public void onError3(APIError error) {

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
                    if (error.getCode() == APIError.SUBSCRIPTION_REQUIRED) {
                        APISubscriptionError subscriptionError = null;
                        if (error instanceof APISubscriptionError) {
                            subscriptionError = (APISubscriptionError) error;
                        }
                        showSubScreen(matchHistoryItem, subscriptionError);
                    } else if (error.getCode() == APIError.SUBSCRIPTION_PAYMENT_FAILED) {
                        if (error instanceof APISubscriptionPaymentError) {
                            APISubscriptionPaymentError subsError = (APISubscriptionPaymentError) error;
                            if (subsError.getPaymentStatus() != null) {
                                Intent intent = new Intent(MessageActivity.this, SubscriptionPaymentErrorActivity.class);
                                intent.putExtra("payment_status", new Gson().toJson(subsError.getPaymentStatus()));
                                startActivity(intent);
                            }
                        }
                    } else if (error.getCode() == APIError.CONVERSATION_CLOSED) {
                        if (error.getErrorMessage() != null && !error.getErrorMessage().isEmpty()) {
                            Utilities.showToast(MessageActivity.this, error.getErrorMessage(), 0);
                        } else {
                            Utilities.showToast(MessageActivity.this, getString(R.string.error_warning), 0);
                        }
                        finish();
                    } else if (error.getCode() == APIError.UNMATCHED_OR_BLOCKED) {
                        showUnmatchedBlockedDialog();
                    } else if (error.getCode() == APIError.RESTRICTED && error instanceof APIRestrictionError) {
                        if (error.getErrorMessage() != null && !error.getErrorMessage().isEmpty()) {
                            Utilities.showToast(MessageActivity.this, error.getErrorMessage(), 0);
                        }

                        showRestriction((APIRestrictionError) error);
                    } else if (error.getCode() == APIError.MESSAGE_NOT_ALLOWED) {
                        // The error handling matches the text path, except that a disallowed
                        // message shows a video/image-specific string and the coin update passes
                        // its own call-site number.
                        Utilities.showToastRes(MessageActivity.this, R.string.video_image_not_allowed, 0);
                    } else if (error.getCode() == APIError.ALERT_MESSAGE) {
                        Utilities.showAlertDialog(MessageActivity.this, error.getErrorMessage(), false);
                    } else if (error.getCode() == APIError.NOT_ENOUGH_COINS) {
                        if (error instanceof APICoinError) {
                            APICoinError serverAuthorityCoinError = (APICoinError) error;
                            coinInfoManager.updateCoinInfo(serverAuthorityCoinError.getCoinInfo(), 24);
                            APIWelcomeSettings.saveCoinInfo(serverAuthorityCoinError.getCoinInfo(), MessageActivity.this);
                            showBuyCoinDialog(serverAuthorityCoinError, false);
                        }
                    } else if (error.getCode() == APIError.MESSAGE_ALLOWANCE_EXCEEDED) {
                        openMessagePurchase((APIMessageAllowanceError) error);
                    } else {
                        if (error.getErrorMessage() != null && !error.getErrorMessage().isEmpty()) {
                            Utilities.showToast(MessageActivity.this, error.getErrorMessage(), 1);
                        }

                    }
                }
            }
        });
    }
}
