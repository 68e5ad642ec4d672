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
package com.lordavex.who.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.safedk.android.utils.Logger;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APICoinError;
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
import com.lordavex.who.api.APIMatchHistoryItem;
import com.lordavex.who.api.APIRestrictionError;
import com.lordavex.who.api.APISubscriptionError;
import com.lordavex.who.api.APISubscriptionOfferData;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.fragments.BuyCoinDialogFragment;
import com.lordavex.who.fragments.MessageProfileFragment;
import com.lordavex.who.fragments.ReportBottomSheetFragment;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.CacheManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;

import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

@AndroidEntryPoint
public class MessageActivity extends Hilt_MessageActivity implements View.OnClickListener, HybridPurchaseDialog.OnHybridDialogDismissed, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    /**
     * Log tag passed to Utilities.logDebug and Utilities.logError in this class.
     */
    static final String TAG;

    @BindView(R.id.textview_recording_time)
    TextView textviewRecordingTime;
    @BindView(R.id.coin_purchase_problems_layout)
    View coinPurchaseProblemsLayout;

    /**
     * When non-null, this conversation is removed from cacheManager after a successful unmatch or
     * report; when null, that step is skipped.
     */
    private String conversationIdForCache;
    /**
     * Id of the other user, sent to sendProfileVisit, unmatch and reportUser and added to the
     * pending error and delete lists; it starts null, so it must be set before those flows run.
     */
    private String uuid = null;
    /**
     * Read by showReportAndUnmatchDialog to choose the follow or unfollow label, so it must be
     * non-null before that dialog opens.
     */
    private APIMatchHistoryItem matchHistoryItem;
    /**
     * Output file for the current recording, from Utilities.createAudioFile; null means the file
     * could not be made and recording is abandoned.
     */
    private String recordedAudioPath;
    /**
     * Shared by setPlayPause and setProgressAudio; setPlayPause uses it without a null check, so
     * it must be assigned before any play or pause.
     */
    private SimpleExoPlayer player;
    /**
     * This and the next two fields are the views of whichever voice message is active;
     * setProgressAudio and setPlayPause update only these.
     */
    private SeekBar currentSeekBarPlayer;
    private ImageButton currentButtonPlay;
    private TextView currentStartTimeAudio;
    /**
     * Drives the once-per-second recording label while audio is captured.
     */
    private Timer timer;

    /**
     * Set to true just before an unmatch or report request and cleared only when that request
     * fails; on success the screen finishes with it still set.
     */
    private boolean blockOrUnmatchedRequested = false;
    /**
     * Seconds shown in the recording label; each tick displays the value and then increments it,
     * so the first tick shows whatever value it holds at start.
     */
    private int secondCount = 0;
    /**
     * Recorder for the current voice note; the max-duration listener checks it for null before
     * stopping.
     */
    private MediaRecorder audioMediaRecorder;

    /**
     * Latest coin dialog; its close listener dismisses whichever instance this field holds when
     * the listener runs.
     */
    private BuyCoinDialogFragment buyCoinDialogFragment;

    @Inject
    API repository;
    @Inject
    CacheManager cacheManager;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    APIABManager apiAbManager;

    /**
     * Holds the options dialog returned by builder.show() in showReportAndUnmatchDialog.
     */
    private AlertDialog reportAlertDialog;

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
                if (message.getData() != null && !Utilities.isNullOrEmpty(message.getData().getText())) {
                    finalList.add(new APIConversationTextMessage(message.getMessageId(), message.getConversationId(), message.getSenderId(), message.getCreatedAt(), APIConversationMessage.TYPE_TEXT, message.getData(), message.getData().getText(), false, message.getData().getTranslation()));
                }
            } else if (messageType == APIConversationMessage.TYPE_VOICE) {
                if (message.getData() != null && !Utilities.isNullOrEmpty(message.getData().getUrl())) {
                    finalList.add(new APIConversationVoiceMessage(message.getMessageId(), message.getConversationId(), message.getSenderId(), message.getCreatedAt(), APIConversationMessage.TYPE_VOICE, message.getData(), message.getData().getUrl(), null, false));
                }
            } else if (messageType == APIConversationMessage.TYPE_VIDEO) {
                if (message.getData() != null && message.getData().getMediaMode() != null && !Utilities.isNullOrEmpty(message.getData().getVideoUrl()) && !Utilities.isNullOrEmpty(message.getData().getThumbnailUrl())) {
                    APIConversationVideoMessage video = new APIConversationVideoMessage(message.getMessageId(), message.getConversationId(), message.getSenderId(), message.getCreatedAt(), APIConversationMessage.TYPE_VIDEO, message.getData(), message.getData().getVideoUrl(), message.getData().getThumbnailUrl(), message.getData().getMediaMode(), null, false, false);
                    // Only video messages rebuilt here are flagged as coming from the cache.
                    video.setFromCache(true);
                    finalList.add(video);
                }
            } else if (messageType == APIConversationMessage.TYPE_IMAGE) {
                if (message.getData() != null && message.getData().getMediaMode() != null && !Utilities.isNullOrEmpty(message.getData().getUrl())) {
                    finalList.add(new APIConversationImageMessage(message.getMessageId(), message.getConversationId(), message.getSenderId(), message.getCreatedAt(), APIConversationMessage.TYPE_IMAGE, message.getData(), message.getData().getUrl(), message.getData().getMediaMode(), null));
                }
            } else if (messageType == APIConversationMessage.TYPE_PRIVATE_CALL) {
                if (message.getData() != null && message.getData().getCallType() != null && message.getData().getCallDuration() != null) {
                    finalList.add(new APIConversationPrivateCallMessage(message.getMessageId(), message.getConversationId(), message.getSenderId(), message.getCreatedAt(), APIConversationMessage.TYPE_PRIVATE_CALL, message.getData(), message.getData().getCallType(), message.getData().getCallDuration()));
                }
            } else if (messageType == APIConversationMessage.TYPE_GIFT) {
                if (message.getData() != null && message.getData().getGift() != null) {
                    finalList.add(new APIConversationGiftMessage(message.getMessageId(), message.getConversationId(), message.getSenderId(), message.getCreatedAt(), APIConversationMessage.TYPE_GIFT, message.getData(), message.getData().getGift()));
                }
            } else if (messageType == APIConversationMessage.TYPE_SUPPORT) {
                if (message.getData() != null) {
                    // Support and announcement messages are rebuilt with TYPE_SYSTEM, not their
                    // cached type, so any later getType check on them sees the system type.
                    finalList.add(new APIConversationSupportMessage(message.getMessageId(), message.getConversationId(), message.getSenderId(), message.getCreatedAt(), APIConversationMessage.TYPE_SYSTEM, message.getData(), message.getData().getSupportType(), message.getData().getText()));
                }
            } else if (messageType == APIConversationMessage.TYPE_ANNOUNCEMENT) {
                if (message.getData() != null) {
                    finalList.add(new APIConversationAnnouncementMessage(message.getMessageId(), message.getConversationId(), message.getSenderId(), message.getCreatedAt(), APIConversationMessage.TYPE_SYSTEM, message.getData(), message.getData().getTitle(), message.getData().getDescription(), message.getData().getImageUrl(), message.getData().getButtonText(), message.getData().getButtonUrl(), message.getData().getDismissible(), message.getData().getPinned()));
                }
            } else {
                // Types no branch knows are always kept as unknown messages, with no data check,
                // so their data can be null.
                finalList.add(new APIConversationUnknownMessage(message.getMessageId(), message.getConversationId(), message.getSenderId(), message.getCreatedAt(), APIConversationMessage.TYPE_UNKNOWN, message.getData()));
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
     * Ties the player's position to the active seek bar and time label using two loops on handlers
     * bound to the calling thread's looper. One refreshes the label every 1000 ms; the other sets
     * the bar every 50 ms in 50 ms units. If either view is null it returns before posting
     * anything.
     */
    private void setProgressAudio() {

        if (currentSeekBarPlayer == null || currentStartTimeAudio == null)
            return;

        final Handler handler = new Handler();
        final Handler handler2 = new Handler();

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
            coinInfoManager.updateCoinInfo(coinError.getCoinInfo(), 27);

            APIWelcomeSettings.saveCoinInfo(coinError.getCoinInfo(), this);

            if (coinError.getCoinInfo() != null && coinError.getCoinInfo().getCurrentCoins() != null) {
                currentCoinAmount = coinError.getCoinInfo().getCurrentCoins();
            }

            if (coinError.getCoinInfo() != null && coinError.getCoinInfo().getRequiredCoins() != null) {
                coin = coinError.getCoinInfo().getRequiredCoins();
            }

            errorMode = coinError.getErrorMode();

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
            NavigationExtensionKt.showNavigationDialog(getSupportFragmentManager(), this, 186, bundle, this);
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
     * Shows the purchase-problems bar and sends its clicks to onCoinRecoveryClick.
     */
    private void showCoinRecoveryBar() {
        coinPurchaseProblemsLayout.setVisibility(View.VISIBLE);
        coinPurchaseProblemsLayout.setOnClickListener(this::onCoinRecoveryClick);
    }

    /**
     * Stores the error in the static Utilities.restrictionError, opens PenaltyActivity and
     * finishes, so this chat is no longer on the back stack.
     */
    private void showRestriction(APIRestrictionError error) {
        Utilities.restrictionError = error;
        Intent intent = new Intent(this, PenaltyActivity.class);
        safedkStartActivity(this, intent);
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
    private void showProfileInfo(APIMatchHistoryItem m) {
        if (m != null) {
            repository.sendProfileVisit(uuid);
            Utilities.logDebug(TAG, "showProfileInfo item" + m.toString());
            FragmentManager fm = getSupportFragmentManager();
            Fragment currentFragment = fm.findFragmentByTag("messageProfileFragment");
            if (currentFragment != null) {
                fm.beginTransaction().remove(currentFragment).commitAllowingStateLoss();
            }

            // Display profile as a Fragment Dialog
            MessageProfileFragment messageProfileFragment = new MessageProfileFragment();
            messageProfileFragment.setApiMatchHistoryItem(m);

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
            Utilities.showToast(MessageActivity.this, R.string.error_warning, 0);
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
            Utilities.showToast(MessageActivity.this, R.string.error_warning, 0);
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
                            Utilities.showToast(MessageActivity.this, R.string.warning_record_time_limit, 0);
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
            Utilities.showToast(MessageActivity.this, R.string.error_warning, 0);
        }
    }

    /**
     * Offers follow or unfollow, unmatch, report and block, and cancel. The handler acts on
     * indexes 0, 1 and 2 in that order, so changing the options array means changing those checks;
     * index 3 only closes the list.
     */
    private void showReportAndUnmatchDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] options = {getString(matchHistoryItem.isFavorite() ? R.string.who_unfollow : R.string.who_follow), getString(R.string.conversation_item_unmatch), getString(R.string.report_and_block), getString(R.string.cancel)};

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
                                                if (error != null && error.getErrorMessage() != null && !error.getErrorMessage().isEmpty())
                                                    Utilities.showToastMessage(MessageActivity.this, error.getErrorMessage(), 0);
                                                else
                                                    Utilities.showToast(MessageActivity.this, R.string.error_warning, 0);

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
                                public void onReportPressed(int selectedReason) {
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

                                                if (error != null && error.getErrorMessage() != null && !error.getErrorMessage().isEmpty())
                                                    Utilities.showToastMessage(MessageActivity.this, error.getErrorMessage(), 0);
                                                else
                                                    Utilities.showToast(MessageActivity.this, R.string.error_warning, 0);

                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            if (!isDestroyed()) {
                                                Utilities.hideLoading();
                                                // On success it shows a confirmation toast, then
                                                // does the same cleanup and finish as a successful
                                                // unmatch.
                                                Utilities.showToast(MessageActivity.this, R.string.received_report, 0);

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

        // The returned intent is used with no null check, so getSubscriptionIntent must always
        // return one.
        Intent intent = apiAbManager.getSubscriptionIntent(this, offerData);

        if (apiMatchHistoryItem != null && apiMatchHistoryItem.getUser() != null) {
            intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 4);
            intent.putExtra("SUBSCRIPTION_SOURCE_MESSAGE_PERSON_NAME_BUNDLE_ID", apiMatchHistoryItem.getUser().getName());
            intent.putExtra("SUBSCRIPTION_SOURCE_MESSAGE_PERSON_IMAGE_URL_BUNDLE_ID", apiMatchHistoryItem.getUser().getImageUrl());
        } else {
            intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 8);
        }

        safedkStartActivityForResult(this, intent, 25535);
    }
}
