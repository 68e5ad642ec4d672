/*
 * Runs on the UI thread for one animation frame. It stores the animator's current value as the
 * activity's fake compression progress and, if the percent label exists, shows that value with the
 * percent sign first: a value of 37 is shown as %37.
 */
package com.lordavex.who.ui.message;

import android.animation.ValueAnimator;

/**
 * Copies the animated compression progress into the uploading percent label.
 */
class CompressionProgressFrameUpdate implements Runnable {
  final CompressionProgressStart progressStarter;
  final ValueAnimator animator;

  CompressionProgressFrameUpdate(CompressionProgressStart progressStarter, ValueAnimator animator) {
    this.progressStarter = progressStarter;
    this.animator = animator;
  }

  @Override
  public void run() {
    MessageActivity currentActivity = progressStarter.startRunnable.compressionListener.currentActivity;
    // The cast unboxes an Integer, which holds because the animator is built with
    // ObjectAnimator.ofInt.
    currentActivity.fakeVideoCompressAnimationProgress = (int) animator.getAnimatedValue();
    if (currentActivity.currentTextViewUploadingPercent != null) {
      currentActivity.currentTextViewUploadingPercent.setText(String.format("%%%s", String.valueOf(currentActivity.fakeVideoCompressAnimationProgress)));
    }
  }
}
