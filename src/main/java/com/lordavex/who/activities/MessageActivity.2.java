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
package com.lordavex.who.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APICallInfo;
import com.lordavex.who.api.APIConversationImageMessage;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIConversationVideoMessage;
import com.lordavex.who.api.APIConversationVoiceMessage;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMediaInfo;
import com.lordavex.who.api.ApiConversationDateMessage;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.utilities.ConversationMessageListHelper;
import com.lordavex.who.utilities.DateExtensionsKt;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.extension.ContextExtensionKt;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import javax.inject.Inject;

/**
 * Besides the screen itself, the class serves as click listener and as callback target for both
 * hybrid purchase dialogs; the repository field is filled by Hilt through the generated base
 * class.
 */
@AndroidEntryPoint
public class MessageActivity extends Hilt_MessageActivity implements View.OnClickListener, HybridPurchaseDialog.OnHybridDialogDismissed, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {
    final static String TAG;
    /**
     * Written only in the update-cursor branch of getMessages and read by its delayed runnable,
     * which scrolls to the newest item only when this is true.
     */
    private boolean shouldScrollDown;
    private MessageAdapter messageAdapter;
    /**
     * Re-attached together with dateInfoListener 100 ms after an initial page loads, after every
     * other scroll listener has been cleared.
     */
    private RecyclerView.OnScrollListener loadMoreListener;

    /**
     * Overwritten only when a response carries a non-null date, so an earlier value survives a
     * response without one.
     */
    private Date lastOnlineDate;
    /**
     * getMessages does nothing while this or conversationId is null; getLastMessage also stamps
     * this value onto the message it returns.
     */
    private String uuid = null;

    @BindView(R.id.messageRecyclerView)
    RecyclerView messageRecyclerView;

    @BindView(R.id.buttonSend)
    ImageButton buttonSend;


    @BindView(R.id.dateTextView)
    TextView dateTextView;

    @Inject
    API repository;

    @BindView(R.id.emptyViewLinearlayout)
    LinearLayout emptyViewLinearlayout;
    @BindView(R.id.progressView)
    LinearLayout progressView;
    /**
     * Both cursors null means an initial request; a non-null next cursor takes precedence over the
     * update cursor when getMessages picks its branch.
     */
    private String nextMessageCursor = null;
    private String updateMessageCursor = null;
    private String conversationId = null;

    private APIConversationImageMessage newImageMessageToSent;
    APIConversationVideoMessage newVideoMessageToSent;
    private APIConversationVoiceMessage newVoiceMessageToSent;
    private String selectedFromGalleryImagePath;
    private String recordedAudioPath;
    String compressedVideoOutPath;
    /**
     * Every path added here is deleted, and the list emptied, by deleteCompressedVideoFiles.
     */
    ArrayList<String> compressedVideos = new ArrayList<>();
    private RecyclerView.OnScrollListener dateInfoListener;
    /**
     * Bound to the looper of the thread that calls createDateInfoListener;
     * removeCallbacksAndMessages(null) on it stops the header refresh loop.
     */
    private Handler dateInfoDraggingHandler;
    /**
     * Kept in a field so updateDateInfo can repost the same runnable every 100 ms.
     */
    private Runnable dateInfoDraggingRunnable;

    private APICallInfo callInfo;
    private APIMediaInfo mediaInfo;
    private String capturedImagePath;

    @BindView(R.id.constraintLayoutMedia)
    ConstraintLayout constraintLayoutMedia;


    /**
     * Returns true only if the permission is already granted; otherwise it starts the system
     * request with code 22 and returns false, and the user's answer arrives later through the
     * permission result callback.
     */
    private boolean checkMicPermission() {

        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO);

        if (result != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.RECORD_AUDIO}, 22);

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

        if (ContextExtensionKt.hasReadStoragePermission(MessageActivity.this)) {

            return true;
        } else {

            ContextExtensionKt.requestReadStoragePermission(MessageActivity.this, 82);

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
                        MessageActivity.this.dateTextView.setText(DateExtensionsKt.formatRelativeDate(visibleMessage.getDate(), MessageActivity.this));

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

                    MessageActivity.this.dateTextView.setText(DateExtensionsKt.formatRelativeDate(firstMessage.getDate(), MessageActivity.this));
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

        if (newImageMessageToSent != null && !Utilities.isNullOrEmpty(newImageMessageToSent.getFilePath())) {

            final boolean result = Utilities.deleteFileSafely(this, newImageMessageToSent.getFilePath());
            if (result) {

                Utilities.logDebugMessage(TAG, "cropped image file deleted : " + newImageMessageToSent.getFilePath());
            } else {

                Utilities.logDebugMessage(TAG, "cropped image file did not delete : " + newImageMessageToSent.getFilePath());
            }
        }
    }

    /**
     * The source video is deleted only under getFilesDir, while the thumbnail and the compressed
     * output are deleted whenever their paths are non-empty.
     */
    private void deleteSourceAndDestVideoFiles() {

        if (newVideoMessageToSent != null
                && newVideoMessageToSent.getFilePath() != null) {

            if (newVideoMessageToSent.getFilePath().startsWith(getFilesDir().getPath())) {
                final boolean result = Utilities.deleteFileSafely(this, newVideoMessageToSent.getFilePath());
                if (result) {

                    Utilities.logDebugMessage(TAG, "source video file deleted : " + newVideoMessageToSent.getFilePath());
                } else {

                    Utilities.logDebugMessage(TAG, "source video file did not delete : " + newVideoMessageToSent.getFilePath());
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
                    if (error.getCode() == APIError.RESTRICTION_CODE) {

                        if (error.getMessage() != null && !error.getMessage().isEmpty()) {

                            Utilities.showToast(MessageActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                        } else {

                            Utilities.showToast(MessageActivity.this, MessageActivity.this.getString(R.string.error_warning), Toast.LENGTH_SHORT);
                        }

                        MessageActivity.this.finish();
                    } else if (error.getCode() == APIError.BLOCKED_CODE) {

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
}
