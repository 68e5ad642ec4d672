/*
 * Wraps one preload request: invoking it hands the stored list of strings to the audio preloader.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.customviews.audiomessage.AudioPreloader

internal class MessageViewModelPreloadAudio(
    private val preloader: AudioPreloader,
    private val list: ArrayList<String>
) {
    suspend operator fun invoke() {
        preloader.preloadAudio(list)
    }
}
