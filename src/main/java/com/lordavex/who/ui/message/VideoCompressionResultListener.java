/*
 * Receives the start, success and error callbacks for one video compression and drives the send
 * flow from them. onStarted schedules the fake progress display. onCompleted either sends the
 * compressed file or, if it is still 25 MiB or larger, compresses that output again. onError stops
 * the progress display and reports the failure. Every callback does nothing once the activity is
 * destroyed.
 */
package com.lordavex.who.ui.message;

import android.os.Handler;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lordavex.who.R;
import com.lordavex.who.utilities.Utilities;

import java.io.File;
import java.util.Random;

/**
 * Handles the result of compressing a video before it is sent.
 */
class VideoCompressionResultListener implements MessageActivity.VideoCompressionListener {
  final MessageActivity currentActivity;
  /**
   * Path of the input file for this pass. The file is deleted or queued in compressedVideos only
   * when it lies under the app's private files directory, so this class never removes a file
   * outside it.
   */
  final String sourceVideoPath;

  VideoCompressionResultListener(MessageActivity currentActivity, String sourceVideoPath) {
    this.currentActivity = currentActivity;
    this.sourceVideoPath = sourceVideoPath;
  }

  @Override
  public void onError(Exception e) {
    if (!currentActivity.isDestroyed()) {
      currentActivity.canPlayVideo = true;
      // canPlayVideo is set at once, while the UI cleanup is posted to the UI thread. The
      // exception is then recorded, and any failure while reporting it is swallowed so the error
      // path still finishes. Nothing is recorded if the activity is already destroyed.
      currentActivity.runOnUiThread(this::reportCompressFailure);
      try {
        FirebaseCrashlytics.getInstance().recordException(e);
      } catch (Exception ignored) {

      }
    }
  }

  private void reportCompressFailure() {
    if (currentActivity.videoCompressProgressAnimation != null) {
      currentActivity.videoCompressProgressAnimation.cancel();
    }

    Utilities.showToast(currentActivity, currentActivity.getString(R.string.failed_to_record_video), Toast.LENGTH_SHORT);
    currentActivity.setCompressFailure();
  }

  @Override
  public void onStarted() {
    Utilities.logDebugMessage(MessageActivity.TAG, "onStart ffmpeg compress video");
    if (!currentActivity.isDestroyed()) {
      // new Handler() binds to the calling thread's Looper, so onStarted must be called on a
      // thread that has one. The progress UI appears only after the 100 ms delay.
      new Handler().postDelayed(new CompressionProgressDelayedStart(this), 100);
    }
  }

  @Override
  public void onCompleted() {
    if (!currentActivity.isDestroyed()) {
      Utilities.logDebugMessage(MessageActivity.TAG, "onSuccess ffmpeg compress video");
      if (currentActivity.videoCompressProgressAnimation != null) {
        currentActivity.videoCompressProgressAnimation.cancel();
      }

      if (currentActivity.currentProgressBarVideo != null) {
        currentActivity.currentProgressBarVideo.setProgress(100);
      }

      if (currentActivity.currentTextViewUploadingPercent != null) {
        currentActivity.currentTextViewUploadingPercent.setText(String.format("%%%s", String.valueOf(100)));
      }

      File lastCompressedVideoFile = new File(currentActivity.compressedVideoOutPath);
      // 25 * 1024 * 1024 is 26,214,400 bytes, so a 30 MB output fails this check and is compressed
      // again. File.length() returns 0 for a missing file, so a missing output takes the send
      // branch.
      if (lastCompressedVideoFile.length() < 25 * 1024 * 1024) {
        currentActivity.deleteCompressedVideoFiles();
        // nextInt(8) yields 0 to 7, so randProgressNum is always between 2 and 9.
        currentActivity.randProgressNum = new Random().nextInt(8) + 2;
        if (currentActivity.newVideoMessageToSent != null) {
          // The source file is deleted only after a pass under the size limit and only while a
          // message is waiting to be sent. Otherwise it stays in place.
          if (sourceVideoPath.startsWith(currentActivity.getFilesDir().getPath())) {
            boolean deleted = Utilities.deleteFileSafely(currentActivity, sourceVideoPath);
            if (deleted) {
              Utilities.logDebugMessage(MessageActivity.TAG, "source video file deleted : " + sourceVideoPath);
            } else {
              Utilities.logDebugMessage(MessageActivity.TAG, "source video file did not delete : " + sourceVideoPath);
            }
          }

          currentActivity.newVideoMessageToSent.setVideoPath(currentActivity.compressedVideoOutPath);
          currentActivity.sendVideoMessageToServer(currentActivity.compressedVideoOutPath, currentActivity.newVideoMessageToSent.getDuration(), true);
        }
      } else {
        // Still too large: compress the compressed output again
        Utilities.logDebugMessage(MessageActivity.TAG, String.format("lastCompressedVideoFile size : %s", String.valueOf(lastCompressedVideoFile.length())));
        if (sourceVideoPath.startsWith(currentActivity.getFilesDir().getPath())) {
          // On a retry the source file is not deleted but remembered in compressedVideos, and the
          // compressed output becomes the next input.
          currentActivity.compressedVideos.add(sourceVideoPath);
        }

        currentActivity.startCompressing(currentActivity.compressedVideoOutPath, true);
      }
    }
  }
}
