package com.lordavex.who.ui.welcomemessage

import com.lordavex.who.ui.welcomemessage.adapter.WelcomeMediaItemViewState

/**
 * Passes each emitted list of uploading media items to the view model.
 */
internal class WelcomeMessageMediaUploadCollector(private val viewModel: WelcomeMessageViewModel) {
    suspend fun emitMediaList(list: List<WelcomeMediaItemViewState>) {
        // The list is passed on unchanged; an empty list is forwarded too.
        viewModel.handleUploadingMediaList(list)
    }
}
