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
package com.lordavex.who.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;
import com.levibostian.shutter_android.Shutter;
import com.levibostian.shutter_android.builder.ShutterResultCallback;
import com.levibostian.shutter_android.builder.ShutterResultListener;
import com.levibostian.shutter_android.vo.ShutterResult;
import com.safedk.android.utils.Logger;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APICallInfo;
import com.lordavex.who.api.APICoinError;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchHistoryItem;
import com.lordavex.who.api.APIMediaInfo;
import com.lordavex.who.api.APIRestrictionError;
import com.lordavex.who.api.APISubscriptionError;
import com.lordavex.who.api.APISubscriptionPaymentError;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.APIPrivateCallBackgroundListener;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;
import java.util.Timer;

import javax.inject.Inject;

@AndroidEntryPoint
public class MessageActivity extends Hilt_MessageActivity implements View.OnClickListener, HybridPurchaseDialog.OnHybridDialogDismissed, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    /**
     * Tag passed to Utilities.logError when stopping the audio recorder fails.
     */
    static final String TAG;

    @Inject
    API repository;
    @Inject
    APIABManager apiAbManager;
    @Inject
    APIPrivateCallBackgroundListener apiPrivateCallBackgroundListener;
    @Inject
    CoinLimitInfoManager coinInfoManager;

    @BindView(R.id.edittext_message)
    EditText editTextMessage;
    @BindView(R.id.imagebutton_send)
    ImageButton buttonSend;
    @BindView(R.id.imageview_recording)
    ImageView imageViewRecording;
    @BindView(R.id.constraintlayout_recording)
    ConstraintLayout constraintLayoutRecording;
    @BindView(R.id.textview_recording_time)
    TextView textviewRecordingTime;
    @BindView(R.id.textview_recording)
    TextView textviewRecording;
    @BindView(R.id.imageview_sendgift)
    ImageView imageviewSendGift;
    @BindView(R.id.linearlayout_edittext_message)
    LinearLayout linearlayoutEdittextMessage;

    private SimpleExoPlayer                 player;

    /**
     * Conversation partner; may be null, so every use checks it and its profile first.
     * favoriteAction flips its favorite flag locally, and startCallingUser reads the partner's
     * name and image from it.
     */
    private APIMatchHistoryItem matchHistoryItem;

    /**
     * Profile navigation is skipped entirely while this stays false; uuid identifies the user for
     * both the profile screen and the private-call request.
     */
    private boolean     hasUserProfile = false;
    private String      uuid = null;
    private String      sharedUserID;

    /**
     * Recording timer and its second counter; stopAudioRecording cancels the timer and resets the
     * count to zero.
     */
    private Timer timer = null;
    private int secondCount = 0;
    private String recordedAudioPath;
    /**
     * Read by the one-second delayed runnable in longClickedAudio: the recording label and start
     * sound appear only if this is still true when the delay ends.
     */
    private boolean isHolding = true;
    /**
     * Server media permissions. Each Boolean is compared with true, so a null mediaInfo or a null
     * flag counts as not allowed.
     */
    private APIMediaInfo mediaInfo;
    private MediaRecorder audioMediaRecorder;

    /**
     * True while no video compression is running. startCompressing sets it false and the
     * compression listener sets it back, and clickedCamera shows a "file uploading" toast instead
     * of the picker while it is false.
     */
    boolean canPlayVideo = true;
    String compressedVideoOutPath;

    /**
     * Held so that a new compression can cancel the one still in flight before it starts.
     */
    private WeakReference<VideoCompressAsyncTask>    videoCompressAsyncTask;
    private ShutterResultListener shutterResultListener;

    /**
     * Forwarded unchanged to ProfileActivity as an extra.
     */
    private boolean         privateCallAllowed = true;
    /**
     * Call cost info; while it is null, startCallingUserOrGoToPurchase does nothing.
     */
    private APICallInfo callInfo;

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
            } else if ((null == mediaInfo) || (null == mediaInfo.getImageVideoAllowed()) || mediaInfo.getImageVideoAllowed() != true) {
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
        } else if ((mediaInfo == null) || (mediaInfo.getVoiceAllowed() == null) || mediaInfo.getVoiceAllowed() != true) {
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
            startActivityForResultSafely(this, intent, 932);
        }
    }

    void favoriteAction() {
        if (matchHistoryItem != null && matchHistoryItem.getProfile() != null) {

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
                                matchHistoryItem.setFavorite(!matchHistoryItem.isFavorite());
                            }
                        }
                    }
                }
                @Override
                public void onError3(APIError error) {
                    if (!isDestroyed()) {
                        Utilities.dismissProgressDialog();
                        if (error != null && !Utilities.isNullOrEmpty(error.getErrorMessage())) {
                            Utilities.showToast(MessageActivity.this, error.getErrorMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                }
            };

            // Shown before either request and dismissed in both success and error callbacks.
            Utilities.showProgressDialog(MessageActivity.this);

            // The current flag picks the direction: a favorite partner is removed, and a
            // successful reply flips the flag to false.
            if (matchHistoryItem.isFavorite()) {
                repository.removeFavorite(matchHistoryItem.getProfile().getUuid(), OnSuccessHandler);
            } else {
                repository.addFavorite(matchHistoryItem.getProfile().getUuid(), OnSuccessHandler);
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
    private void startCallingUser(boolean isPartialAllowed) {
        sendFirstFreeUserPrivateCallStartEvent();
        hideSoftKeyboard();
        apiPrivateCallBackgroundListener.addListener(privateCallListener);
        Utilities.showProgressDialog(MessageActivity.this);
        repository.startPrivateCall(uuid, sharedUserID, 1, null, isPartialAllowed, null, new API.NoArgumentOnSuccessListener() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError2(APIError error) {
                if (!isDestroyed()) {
                    Utilities.dismissProgressDialog();
                    apiPrivateCallBackgroundListener.removeListener(privateCallListener);

                    // Error codes are tested in order and the first match wins. An unmatched code
                    // with a non-empty message falls back to a plain toast, and anything else is
                    // silent.
                    if (error.getCode() == APIError.ERROR_SUBSCRIPTION_REQUIRED) {
                        APISubscriptionError subscriptionError = null;

                        if (error instanceof APISubscriptionError) {
                            subscriptionError = (APISubscriptionError) error;
                        }

                        // Offer data is passed only when the error is an APISubscriptionError;
                        // otherwise the intent is built with null.
                        Intent intent = apiAbManager.getSubscriptionIntent(MessageActivity.this, subscriptionError != null ? subscriptionError.getOfferData() : null);
                        if (matchHistoryItem != null && matchHistoryItem.getProfile() != null) {
                            // The subscription source is 10, with the partner's name and image,
                            // when the profile is known, and 9 otherwise.
                            intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 10);
                            intent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID", matchHistoryItem.getProfile().getName());
                            intent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID", matchHistoryItem.getProfile().getImageUrl());
                        } else {
                            intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 9);
                        }
                        startActivitySafely(MessageActivity.this, intent);
                    } else if (error.getCode() == APIError.ERROR_SUBSCRIPTION_PAYMENT) {
                        // The payment error screen opens only for an APISubscriptionPaymentError
                        // with a non-null status, which is serialized to JSON with Gson; otherwise
                        // nothing is shown.
                        if (error instanceof APISubscriptionPaymentError) {
                            APISubscriptionPaymentError subscriptionPaymentError = (APISubscriptionPaymentError) error;
                            if (subscriptionPaymentError.getPaymentStatus() != null) {
                                Intent intent = new Intent(MessageActivity.this, SubscriptionPaymentErrorActivity.class);
                                intent.putExtra("payment_status", new Gson().toJson(subscriptionPaymentError.getPaymentStatus()));
                                startActivitySafely(MessageActivity.this, intent);
                            }
                        }
                    } else if (error.getCode() == APIError.ERROR_PRIVATE_CALL_UNAVAILABLE) {
                        Utilities.showToastResource(MessageActivity.this, R.string.private_call_available_error, Toast.LENGTH_SHORT);
                    } else if (error.getCode() == APIError.ERROR_RESTRICTED && error instanceof APIRestrictionError) {
                        showRestriction((APIRestrictionError) error);
                    } else if (error.getCode() == APIError.ERROR_SHOW_DIALOG) {
                        Utilities.showDialogAndMaybeFinish(MessageActivity.this, error.getErrorMessage(), false);
                    } else if (error.getCode() == APIError.ERROR_UNMATCHED_OR_BLOCKED) {
                        showUnmatchedBlockedDialog();
                    } else if (error.getCode() == APIError.ERROR_COIN) {
                        if (error instanceof APICoinError) {
                            // Fresh coin info from the error is pushed to the coin manager and
                            // also saved, so later hasEnoughCoins checks see the new balance.
                            APICoinError coinError = (APICoinError) error;
                            coinInfoManager.updateCoinInfo(coinError.getCoinInfo(), 16);
                            APIWelcomeSettings.saveCoinInfo(coinError.getCoinInfo(), MessageActivity.this);
                        }
                        // The purchase dialog opens only when a coin error mode exists. Mode 7
                        // sends pageFrom 9 with the "insufficient" page, modes 9 and 10 send
                        // pageFrom 14 plus the mode, and any other mode opens it with an empty
                        // bundle.
                        if (error instanceof APICoinError && ((APICoinError) error).getCoinErrorMode() != null) {
                            Bundle koinPurchaseDialogInputBundle = new Bundle();
                            if (((APICoinError) error).getCoinErrorMode().intValue() == 7) {

                                koinPurchaseDialogInputBundle.putInt("pageFrom", 9);
                                koinPurchaseDialogInputBundle.putString("pageMode", "insufficient");
                            } else if (((APICoinError) error).getCoinErrorMode() == 9 || ((APICoinError) error).getCoinErrorMode() == 10) {

                                koinPurchaseDialogInputBundle.putInt("pageFrom", 14);
                                if (((APICoinError) error).getCoinErrorMode() != null) {
                                    koinPurchaseDialogInputBundle.putInt("pageModeCoinError", ((APICoinError) error).getCoinErrorMode());
                                }
                            }
                            // Request code 3939 and this activity as dismissal handler.
                            NavigationExtensionKt.showPurchaseDialog(getSupportFragmentManager(), MessageActivity.this, 3939, koinPurchaseDialogInputBundle, MessageActivity.this);
                        }
                    } else if (error.getErrorMessage() != null && !error.getErrorMessage().isEmpty()) {
                        Utilities.showToast(MessageActivity.this, error.getErrorMessage(), Toast.LENGTH_SHORT);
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
            if (!coinInfoManager.hasEnoughCoins(callInfo)) {
                //go to purchase dialog
                Bundle koinPurchaseDialogInputBundle = new Bundle();
                // Same bundle as coin error mode 7 in startCallingUser, but with request code 777.
                koinPurchaseDialogInputBundle.putInt("pageFrom", 9);
                koinPurchaseDialogInputBundle.putString("pageMode", "insufficient");
                NavigationExtensionKt.showPurchaseDialog(getSupportFragmentManager(), MessageActivity.this, 777, koinPurchaseDialogInputBundle, this);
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
        // The listener restores canPlayVideo on both outcomes, and a null compressed path means
        // failure.
        task.setCompressionListener(compressedPath -> {
            canPlayVideo = true;
            if (compressedPath == null) {
                setCompressFailure();
            }
        });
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
}
