/*
 * Pauses the speaking animation when it runs out. AgoraEventHandler creates it with 300 ms and
 * restarts it on each detected remote speech, so its ticks do nothing.
 */
package com.lordavex.who.activities;

import android.os.CountDownTimer;

class SpeakingLottieTimer extends CountDownTimer {

    final AgoraEventHandler handler;

    SpeakingLottieTimer(final AgoraEventHandler handler, final long millisInFuture,
                        final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.handler = handler;
    }

    @Override
    public void onFinish() {
        handler.activity.binding.lottieSpeaking.pauseAnimation();
    }

    @Override
    public void onTick(final long millisUntilFinished) {

    }
}
