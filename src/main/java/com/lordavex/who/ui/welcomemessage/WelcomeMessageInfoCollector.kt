/*
 * Stores the response's storage path in view state first, then hands the rest of the handling to
 * one of two view model paths.
 */
package com.lordavex.who.ui.welcomemessage

import com.lordavex.who.model.response.welcomemessage.GetWelcomeMessageResponse
import com.lordavex.who.ui.welcomemessage.adapter.WelcomeMediaItemViewState
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageSettings

/**
 * Handles a received GetWelcomeMessageResponse, taking the uploading path
 * when media items are still being uploaded.
 */
internal class WelcomeMessageInfoCollector(
    private val viewModel: WelcomeMessageViewModel,
    private val uploadingMediaList: List<WelcomeMediaItemViewState>?,
    private val mediaList: MutableList<WelcomeMediaItemViewState?>,
    private val settings: WelcomeMessageSettings
) {
    suspend fun emitWelcomeMessageResponse(response: GetWelcomeMessageResponse) {
        viewModel.updateViewState {
            withResponseState(response, it)
        }

        when {
            // A null or empty uploadingMediaList takes the else path. Only that path receives the
            // response itself, while the uploading path gets just mediaList and settings.
            uploadingMediaList.isNullOrEmpty().not() -> {
                viewModel.handleGetWelcomeMessageResponseIfUploading(mediaList, settings)
            }

            else -> {
                viewModel.handleGetWelcomeMessageResponse(response, mediaList, settings)
            }
        }
    }

    /**
     * Every other field of the state is copied unchanged.
     */
    private fun withResponseState(
        response: GetWelcomeMessageResponse,
        state: WelcomeMessageState
    ) = state.copy(
        welcomeMessageMediaServerPath = response.storagePath
    )
}
