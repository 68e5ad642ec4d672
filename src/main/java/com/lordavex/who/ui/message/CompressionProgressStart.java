/*
 * Prepares and starts the fake compression progress on the UI thread. It clears the pending
 * message's failed flag, shows the progress bar and percent label at %0, then runs a linear
 * 0-to-100 animation on the bar's progress property. Each animation frame is forwarded to
 * CompressionProgressFrameUpdate, which copies the value into the label.
 */
package com.lordavex.who.ui.message;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Shows the video progress views and starts the fake compression progress animation.
 */
class CompressionProgressStart implements Runnable {
  final CompressionProgressDelayedStart startRunnable;

  CompressionProgressStart(CompressionProgressDelayedStart startRunnable) {
    this.startRunnable = startRunnable;
  }

  @Override
  public void run() {
    MessageActivity currentActivity = startRunnable.compressionListener.currentActivity;
    if (!currentActivity.isDestroyed()) {
      if (currentActivity.newVideoMessageToSent != null) {
        currentActivity.newVideoMessageToSent.setFailed(false);
      }

      if (currentActivity.currentProgressBarVideo != null) {
        currentActivity.currentProgressBarVideo.setVisibility(View.VISIBLE);
      }

      if (currentActivity.currentTextViewUploadingPercent != null) {
        currentActivity.currentTextViewUploadingPercent.setVisibility(View.VISIBLE);
        currentActivity.currentTextViewUploadingPercent.setText(String.format("%%%s", "0"));
      }

      // Reset before the animator is built, because its start value is read from this field. Going
      // from 0 to 100 over 60,000 ms gives about one percent every 0.6 s. The animator is kept on
      // the activity so that onCompleted and the error path can cancel it.
      currentActivity.fakeVideoCompressAnimationProgress = 0;
      currentActivity.videoCompressProgressAnimation = ObjectAnimator.ofInt(currentActivity.currentProgressBarVideo, "progress", currentActivity.fakeVideoCompressAnimationProgress, 100);
      currentActivity.videoCompressProgressAnimation.setDuration(60 * 1000);
      currentActivity.videoCompressProgressAnimation.setInterpolator(new LinearInterpolator());
      currentActivity.videoCompressProgressAnimation.addUpdateListener(this::updateProgressOnUiThread);
      currentActivity.videoCompressProgressAnimation.start();
    }
  }

  /**
   * Skips the update once the activity is destroyed. The animator was started on the UI thread, so
   * runOnUiThread here runs the update at once instead of queuing it.
   */
  private void updateProgressOnUiThread(final ValueAnimator valueAnimator) {
    MessageActivity currentActivity = startRunnable.compressionListener.currentActivity;
    if (!currentActivity.isDestroyed()) {
      currentActivity.runOnUiThread(new CompressionProgressFrameUpdate(this, valueAnimator));
    }
  }
}
