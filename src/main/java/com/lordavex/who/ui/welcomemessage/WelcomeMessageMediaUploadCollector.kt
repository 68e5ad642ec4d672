package com.lordavex.who.ui.welcomemessage

import com.lordavex.who.domain.mediapicker.MediaProcessModel

/**
 * Passes each emitted list of uploading media items to the view model.
 */
internal class WelcomeMessageMediaUploadCollector(private val viewModel: WelcomeMessageViewModel) {
    suspend fun emitMediaList(list: List<MediaProcessModel>) {
        // The list is passed on unchanged; an empty list is forwarded too.
        viewModel.handleUploadingMediaList(list)
    }
}
