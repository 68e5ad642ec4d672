/*
 * Pauses the speaking Lottie animation 300 ms after the timer starts; ticks do nothing, and a null
 * binding skips the pause.
 */
package com.lordavex.who.stream.watcher.fragment

import android.os.CountDownTimer

class SpeakingAnimationTimer(
    private val fragment: WatchStreamFragment,
) : CountDownTimer(300, 300) {
    override fun onFinish() {
        fragment.binding?.lottieSpeaking?.pauseAnimation()
    }

    override fun onTick(millisUntilFinished: Long) {
    }
}
