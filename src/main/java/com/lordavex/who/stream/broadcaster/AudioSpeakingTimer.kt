/*
 * Pauses the activity's speaking animation when a single 300 ms countdown runs out; its tick
 * callback does nothing.
 */
package com.lordavex.who.stream.broadcaster

import android.os.CountDownTimer

internal class AudioSpeakingTimer(private val activity: StreamActivity):
    CountDownTimer(300, 300) {
    override fun onTick(millisUntilFinished: Long) {
        // no-op
    }

    override fun onFinish() {
        activity.binding.lottieSpeaking.pauseAnimation()
    }
}
