/*
 * Translates Agora RTC engine callbacks into UI changes, state flags and analytics events on the
 * owning VideoChatActivity. Every callback reads and writes fields of that shared activity, such
 * as binding, isRemoteVideoEnabled, isStopBeaconCalled and leaveReason, so the outcome depends on
 * the order in which the engine delivers events. Most view work is posted with runOnUiThread and
 * guarded by isDestroyed, while flags are set on the calling thread. Voice-only and video calls
 * take separate branches, and in video calls isLocalFrameSwitchedToRemoteFrame decides which
 * frame's widgets show remote state. The remote user leaving and errors other than codes 17 and 18
 * both lead to teardown, which stops the beacon job once and records a leave reason only if none
 * is set yet.
 */
package com.lordavex.who.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lordavex.who.R;
import com.lordavex.who.analytics.AppEvent;
import com.lordavex.who.core.exception.AgoraErrorException;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

import timber.log.Timber;

class AgoraEventHandler extends IRtcEngineEventHandler {

    /**
     * The activity whose binding, flags and helpers every callback and private helper here reads
     * and writes; SpeakingLottieTimer also reaches the binding through this field.
     */
    final VideoChatActivity activity;

    AgoraEventHandler(final VideoChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Plays the speaking animation if it is idle, then (re)starts a 300 ms SpeakingLottieTimer
     * whose finish pauses it. While volume reports keep arriving the animation keeps running, and
     * it stops about 300 ms after the last one. The timer is created once, stored on the activity
     * and reused by later calls.
     */
    private void animateSpeakingLottie() {
        if (!activity.binding.lottieSpeaking.isAnimating()) {
            activity.binding.lottieSpeaking.playAnimation();
        }

        // Cancelling before starting resets the countdown to the full 300 ms instead of letting
        // the earlier window run out.
        if (activity.speakingLottieCountDownTimer != null) {
            activity.speakingLottieCountDownTimer.cancel();
            activity.speakingLottieCountDownTimer.start();
        } else {
            activity.speakingLottieCountDownTimer = new SpeakingLottieTimer(this, 300L, 300L);
            activity.speakingLottieCountDownTimer.start();
        }
    }

    /**
     * Positive-button action of the error dialog; it closes the activity and ignores the dialog
     * and button arguments.
     */
    private void finishOnErrorDialogOk(final DialogInterface dialog, final int which) {
        activity.finish();
    }

    /**
     * Runs on the UI thread after the first remote video frame is decoded. It attaches the remote
     * view, may start the public call timer, shows the tooltip and chat warning, and switches to
     * camera-on UI.
     */
    private void onRemoteVideoReady(final int uid) {
        // The posted runnable can run after the activity is torn down, so nothing touches views in
        // that case.
        if (activity.isDestroyed()) {
            return;
        }

        activity.setupRemoteVideo(uid);

        // The public call timer starts only when call monitoring exists and the timer is not
        // already running, so a repeated decode does not start a second one.
        if (activity.callMonitoring != null && !activity.isPublicCallTimerRunning) {
            activity.runPublicCallTimer();
        }

        if (activity.shouldShowTooltipVideoOnReportButton) {
            activity.showToolTipOnReportButton(false);
        }

        activity.showChatWarningMessage();

        activity.handleTurningRemoteCameraOnUI();

        // The blur overlay stays visible while face blur is active.
        if(!activity.isFaceBlurActive()){
            activity.binding.imageviewBlur.setVisibility(View.GONE);
        }

        // Read by showRemoteMicrophoneUnmuted and showLocalMicrophoneOn to decide whether the
        // audio-only UI is needed.
        activity.isRemoteVideoEnabled = true;
    }

    /**
     * Camera-on UI for the unswapped layout when the remote user re-enables video.
     */
    private void showRemoteCameraOn() {
        activity.handleTurningRemoteCameraOnUI();

        if(!activity.isFaceBlurActive()){
            activity.binding.imageviewBlur.setVisibility(View.GONE);
        }
    }

    /**
     * Camera-off UI: the remote frame shows the matched user's blurred profile picture together
     * with the audio-only microphone UI.
     */
    private void showRemoteCameraOff() {
        activity.loadFoundUserBlurredProfilePictureIntoRemoteFrame();

        activity.handleTurningRemoteMicrophoneOnUI();
    }

    /**
     * Voice-only UI for a muted remote user: the speaking animation and conversation-time text
     * give way to the muted icon and label. showRemoteUnmuted reverses exactly these four views.
     */
    private void showRemoteMuted() {
        activity.binding.lottieSpeaking.setVisibility(View.GONE);

        activity.binding.textviewConversationTimeIsolatedRegion.setVisibility(View.GONE);

        activity.binding.imageviewMuted.setVisibility(View.VISIBLE);
        activity.binding.textviewMuted.setVisibility(View.VISIBLE);
    }

    private void showRemoteUnmuted() {
        activity.binding.imageviewMuted.setVisibility(View.GONE);
        activity.binding.textviewMuted.setVisibility(View.GONE);

        activity.binding.lottieSpeaking.setVisibility(View.VISIBLE);

        activity.binding.textviewConversationTimeIsolatedRegion.setVisibility(View.VISIBLE);
    }

    /**
     * Video-call UI for a remote microphone mute in the unswapped layout. It passes true to
     * setRemoteMicrophoneVisibility, and showRemoteMicrophoneUnmuted passes false.
     */
    private void showRemoteMicrophoneMuted() {
        activity.handleTurningRemoteCameraOnUI();

        activity.setRemoteMicrophoneVisibility(true);
    }

    private void showRemoteMicrophoneUnmuted() {
        activity.setRemoteMicrophoneVisibility(false);

        // Falls back to the audio-only UI when the remote camera is off.
        if (!activity.isRemoteVideoEnabled) {
            activity.handleTurningRemoteMicrophoneOnUI();
        }
    }

    /**
     * Swapped-layout handler for the remote user unmuting. It hides the local frame's
     * microphone-off icon; when remote video is off it also shows the local speaking animation and
     * calls muteLocalAudio(true).
     */
    private void showLocalMicrophoneOn() {
        activity.binding.imageViewLocalMicrophoneOff.setVisibility(View.GONE);

        if (!activity.isRemoteVideoEnabled) {
            activity.binding.lottieSpeakingLocal.setVisibility(View.VISIBLE);

            activity.agoraEngineManager.muteLocalAudio(true);
        }
    }

    /**
     * Teardown on the UI thread after the remote user goes offline. It stops the beacon job,
     * records leave reason 8 unless one is already set, marks the user as left and hands over to
     * onRemoteUserLeft.
     */
    private void handleRemoteUserLeft() {
        if (activity.isDestroyed()) {
            return;
        }

        // The flag makes stopBeaconJob run at most once across this and the error path.
        if (!activity.isStopBeaconCalled) {
            activity.isStopBeaconCalled = true;
            activity.beaconManager.stopBeaconJob();
        }

        // An earlier reason wins; for example, if onError already stored 4, it stays 4.
        if (activity.leaveReason == null) {
            activity.leaveReason = 8;
        }

        activity.isRemoteUserLeft = true;

        activity.onRemoteUserLeft();
    }

    /**
     * A uid of 0 is treated as the local speaker and any other uid as the remote one. Only entries
     * with a volume above zero count.
     */
    @Override
    public void onAudioVolumeIndication(final AudioVolumeInfo[] speakers, final int totalVolume) {
        super.onAudioVolumeIndication(speakers, totalVolume);

        // Voice-only calls drive one shared indicator. The first remote speaker found triggers it
        // once per callback, and local speech is ignored.
        if (activity.isOnlyVoiceChat) {
            for (final AudioVolumeInfo speaker : speakers) {
                if (speaker.uid != 0 && speaker.volume > 0) {
                    activity.runOnUiThread(this::animateSpeakingLottie);
                    break;
                }
            }
        } else {

            // Video calls check every entry. The swap flag routes each speaker to the animation
            // over their current frame, so with swapped frames local speech calls the remote
            // animation method and remote speech calls the local one.
            for (final AudioVolumeInfo speaker : speakers) {
                if (speaker.uid == 0 && speaker.volume > 0) {
                    if (!activity.isLocalFrameSwitchedToRemoteFrame) {
                        activity.animateLocalSpeakingLottieAndRestartTimer();
                    } else {
                        activity.animateRemoteSpeakingLottieAndRestartTimer();
                    }
                } else if (speaker.uid != 0 && speaker.volume > 0) {
                    if (!activity.isLocalFrameSwitchedToRemoteFrame) {
                        activity.animateRemoteSpeakingLottieAndRestartTimer();
                    } else {
                        activity.animateLocalSpeakingLottieAndRestartTimer();
                    }
                }
            }
        }
    }

    /**
     * Logs every error with the engine's description and a match-call event. Codes 17 and 18 stop
     * there. Any other code leaves the channel, stops the beacon job once, cancels the kill-video
     * timer and clears shouldShowUserLeftToast on each call. Only the first such error stores the
     * code, sets leave reason 4 if none is set, and shows the blocking dialog.
     */
    @Override
    public void onError(final int errorCode) {
        super.onError(errorCode);

        Timber.e(new AgoraErrorException(), "errorCode: %d, message: %s",
                errorCode, RtcEngine.getErrorDescription(errorCode));

        final Bundle bundle = activity.createBundleForMatchCallEvent();
        bundle.putInt("error_code", errorCode);

        activity.logMatchCallEvent("onError", false, bundle);

        // These two codes are recorded but keep the call running.
        if (errorCode == 17
                || errorCode == 18) {
            return;
        }

        activity.leaveChannel();

        if (!activity.isStopBeaconCalled) {
            activity.isStopBeaconCalled = true;
            activity.beaconManager.stopBeaconJob();
        }

        activity.cancelKillVideoTimerIfRunning();

        activity.shouldShowUserLeftToast = false;

        // hasErrorOccurred is set only after this block, so a later error skips the dialog and the
        // first error code is kept.
        if (!activity.hasErrorOccurred) {
            activity.agoraErrorCode = errorCode;

            if (activity.leaveReason == null) {
                activity.leaveReason = 4;
            }

            activity.runOnUiThread(() -> {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.error);
                builder.setMessage(R.string.error_occurred);
                // The dialog cannot be cancelled, so the only way out is the Okay button, which
                // finishes the activity.
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.Okay, (DialogInterface dialog, int which) -> finishOnErrorDialogOk(dialog, which));
                builder.create().show();
            });
        }

        activity.hasErrorOccurred = true;
    }

    @Override
    public void onFirstRemoteAudioFrame(final int uid, final int elapsed) {
        super.onFirstRemoteAudioFrame(uid, elapsed);
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, final int width, final int height,
                                          final int elapsed) {
        // Posts to the UI thread and ignores the frame size and elapsed time.
        activity.runOnUiThread(() -> onRemoteVideoReady(uid));
    }

    @Override
    public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);

        // Joining the channel ends the self slow-connection check, and a successful match-call
        // event is recorded.
        activity.stopSelfSlowConnectionCheckTimer();

        activity.logMatchCallEvent("onJoinChannelSuccess", true, null);
    }

    @Override
    public void onLocalAudioStateChanged(final int state, final int error) {
        super.onLocalAudioStateChanged(state, error);

        // Only the first ENCODING or FAILED state is logged as encoded; FAILED also logs the error
        // code. Errors are logged every time.
        if (!activity.isLocalAudioStateChanged) {
            if (state == Constants.LOCAL_AUDIO_STREAM_STATE_ENCODING) {
                activity.eventManager.logAppEventWithScreen(AppEvent.LOCAL_AUDIO_ENCODED, activity.TAG);
                activity.isLocalAudioStateChanged = true;
            } else if (state == Constants.LOCAL_AUDIO_STREAM_STATE_FAILED) {
                activity.eventManager.logAppEventWithDetails(AppEvent.LOCAL_AUDIO_ENCODED,
                        String.valueOf(error), activity.TAG);
                activity.isLocalAudioStateChanged = true;
            }
        }

        if (error != Constants.LOCAL_AUDIO_STREAM_ERROR_OK) {
            activity.eventManager.logAppEventWithDetails(AppEvent.LOCAL_AUDIO_ERROR,
                    String.valueOf(error), activity.TAG);
        }
    }

    @Override
    public void onLocalVideoStateChanged(final Constants.VideoSourceType source, final int state,
                                         final int error) {
        super.onLocalVideoStateChanged(source, state, error);

        // Same once-only logging as local audio; the FAILED state logs the error code.
        if (!activity.isLocalVideoStateChanged) {
            if (state == Constants.LOCAL_VIDEO_STREAM_STATE_ENCODING) {
                activity.eventManager.logAppEventWithScreen(AppEvent.LOCAL_VIDEO_ENCODED, activity.TAG);
                activity.isLocalVideoStateChanged = true;
            } else if (state == Constants.LOCAL_VIDEO_STREAM_STATE_FAILED) {
                activity.eventManager.logAppEventWithDetails(AppEvent.LOCAL_VIDEO_ENCODED,
                        String.valueOf(error), activity.TAG);
                activity.isLocalVideoStateChanged = true;
            }
        }

        if (error != Constants.LOCAL_VIDEO_STREAM_ERROR_OK) {
            activity.eventManager.logAppEventWithDetails(AppEvent.LOCAL_VIDEO_ERROR,
                    String.valueOf(error), activity.TAG);
        }
    }

    @Override
    public void onRemoteAudioStateChanged(final int uid, final int state, final int reason,
                                          final int elapsed) {
        super.onRemoteAudioStateChanged(uid, state, reason, elapsed);

        // The first remote audio DECODING or FAILED state is logged once; FAILED also logs the
        // reason.
        if (!activity.isRemoteAudioStateChanged) {
            if (state == Constants.REMOTE_AUDIO_STATE_DECODING) {
                activity.eventManager.logAppEventWithScreen(AppEvent.REMOTE_AUDIO_DECODED, activity.TAG);
                activity.isRemoteAudioStateChanged = true;
            } else if (state == Constants.REMOTE_AUDIO_STATE_FAILED) {
                activity.eventManager.logAppEventWithDetails(AppEvent.REMOTE_AUDIO_DECODED,
                        String.valueOf(reason), activity.TAG);
                activity.isRemoteAudioStateChanged = true;
            }
        }
    }

    @Override
    public void onRemoteVideoStateChanged(final int uid, final int state, final int reason,
                                          final int elapsed) {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed);

        // The first remote video DECODING or FAILED state is logged once; FAILED also logs the
        // reason.
        if (!activity.isRemoteVideoStateChanged) {
            if (state == Constants.REMOTE_VIDEO_STATE_DECODING) {
                activity.eventManager.logAppEventWithScreen(AppEvent.REMOTE_VIDEO_DECODED, activity.TAG);
                activity.isRemoteVideoStateChanged = true;
            } else if (state == Constants.REMOTE_VIDEO_STATE_FAILED) {
                activity.eventManager.logAppEventWithDetails(AppEvent.REMOTE_VIDEO_DECODED,
                        String.valueOf(reason), activity.TAG);
                activity.isRemoteVideoStateChanged = true;
            }
        }

        // REMOTE_MUTED turns remote video off and REMOTE_UNMUTED turns it on. The swapped-frame
        // case calls activity handlers directly, without runOnUiThread.
        if (!activity.isOnlyVoiceChat) {
            if (!activity.isLocalFrameSwitchedToRemoteFrame) {
                if (reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED) {
                    activity.runOnUiThread(this::showRemoteCameraOff);

                    // The flag changes on the calling thread right after posting, so it is already
                    // false before showRemoteCameraOff runs.
                    activity.isRemoteVideoEnabled = false;
                } else if (reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED) {
                    activity.runOnUiThread(this::showRemoteCameraOn);

                    activity.isRemoteVideoEnabled = true;
                }
            } else {
                if (reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED) {
                    activity.handleTurningRemoteCameraOffUIWhenLocalAndRemoteFramesAreSwitched();

                    activity.isRemoteVideoEnabled = false;
                } else if (reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED) {
                    activity.handleTurningLocalCameraOnUI();

                    activity.isRemoteVideoEnabled = true;
                }
            }
        }
    }

    @Override
    public void onRemoteVideoStats(final RemoteVideoStats stats) {
        super.onRemoteVideoStats(stats);

        // Debug logging only; the stats do not affect any state.
        Timber.d("Remote video stats: w: %d, h: %d, bitrate: %d",
                stats.width, stats.height, stats.receivedBitrate);
    }

    @Override
    public void onUserJoined(final int uid, final int elapsed) {
        // Stores the remote uid both as an unsigned long (otherAgoraUID) and as the raw int
        // (mRemoteUid). onRemoteUserIsReady runs only for the first join; later joins are only
        // logged as remoteUserAlreadyJoined with their uid and elapsed time.
        super.onUserJoined(uid, elapsed);

        // The uid arrives as a signed int; read it as unsigned.
        final long otherAgoraUid = uid & 0xFFFFFFFFL;

        // For example, a uid of -1 is logged and stored as 4294967295.
        Timber.i("onUserJoined %s", otherAgoraUid);

        activity.otherAgoraUID = otherAgoraUid;

        activity.mRemoteUid = uid;

        if (activity.isRemoteUserJoined) {
            final Bundle bundle = activity.createBundleForMatchCallEvent();
            bundle.putInt("uid", uid);
            bundle.putInt("elapsed", elapsed);
            activity.logMatchCallEvent("remoteUserAlreadyJoined", false, bundle);
        } else {
            activity.onRemoteUserIsReady();

            activity.isRemoteUserJoined = true;
        }
    }

    @Override
    public void onUserMuteAudio(final int uid, final boolean muted) {
        super.onUserMuteAudio(uid, muted);

        // Voice-only calls mirror the remote mute onto local audio. Local audio is muted when the
        // remote user mutes and unmuted when they unmute, alongside the muted or unmuted UI.
        if (activity.isOnlyVoiceChat) {
            if (muted) {
                activity.runOnUiThread(this::showRemoteMuted);

                activity.agoraEngineManager.muteLocalAudio(true);
            } else {
                // On unmute, local audio is restored before the UI update is posted; on mute, the
                // order is reversed.
                activity.agoraEngineManager.muteLocalAudio(false);

                activity.runOnUiThread(this::showRemoteUnmuted);
            }
        } else {
            // Video calls pick handlers by the swap flag and record isRemoteSoundMuted on the
            // calling thread.
            if (!activity.isLocalFrameSwitchedToRemoteFrame) {
                if (muted) {
                    activity.runOnUiThread(this::showRemoteMicrophoneMuted);

                    activity.isRemoteSoundMuted = true;
                } else {
                    activity.runOnUiThread(this::showRemoteMicrophoneUnmuted);

                    activity.isRemoteSoundMuted = false;
                }
            } else {
                if (muted) {
                    // This swapped-layout mute handler is called directly rather than posted to
                    // the UI thread.
                    activity.handleTurningLocalMicrophoneOffUI();

                    activity.isRemoteSoundMuted = true;
                } else {
                    activity.runOnUiThread(this::showLocalMicrophoneOn);

                    activity.isRemoteSoundMuted = false;
                }
            }
        }
    }

    @Override
    public void onUserOffline(final int uid, final int reason) {
        super.onUserOffline(uid, reason);

        // mRemoteUid is cleared only when the offline uid matches the stored one, but the
        // left-user teardown is posted for any uid.
        if (activity.mRemoteUid == uid) {
            activity.mRemoteUid = 0;
        }

        activity.runOnUiThread(this::handleRemoteUserLeft);
    }
}
