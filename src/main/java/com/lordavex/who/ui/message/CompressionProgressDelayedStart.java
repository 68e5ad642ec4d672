/*
 * When the 100 ms delay posted by onStarted expires, moves the progress setup onto the UI thread
 * by handing CompressionProgressStart to runOnUiThread.
 */
package com.lordavex.who.ui.message;

/**
 * Delayed start of the compression progress display.
 */
class CompressionProgressDelayedStart implements Runnable {
  final VideoCompressionResultListener compressionListener;

  CompressionProgressDelayedStart(VideoCompressionResultListener compressionListener) {
    this.compressionListener = compressionListener;
  }

  @Override
  public void run() {
    compressionListener.currentActivity.runOnUiThread(new CompressionProgressStart(this));
  }
}
