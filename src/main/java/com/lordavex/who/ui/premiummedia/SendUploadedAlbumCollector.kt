/*
 * Handles the reply to sending an uploaded album. A successful reply closes out the album when
 * sending is finished, and otherwise marks the album as delivering. An unsuccessful reply goes to
 * the view model's send-error handling with no error object.
 */
package com.lordavex.who.ui.premiummedia

import com.lordavex.who.model.response.premiummedia.CreateNewPremiumContentResponse
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SendUploadedAlbumCollector(
    private val viewModel: CommonMediaCompressAndUploadViewModel
) : FlowCollector<CreateNewPremiumContentResponse> {
    override suspend fun emit(value: CreateNewPremiumContentResponse) {
        handleAlbumResponse(viewModel, value)
    }

    private suspend fun handleAlbumResponse(
        viewModel: CommonMediaCompressAndUploadViewModel,
        response: CreateNewPremiumContentResponse
    ) {
        Timber.d("Upload premium media album: ${response.success}")
        if (response.success) {
            if (response.isSendingFinished) {
                viewModel.cancelPremiumMediaAlbum()
            } else {
                viewModel.updateViewState { state ->
                    state.copy(
                        deliveryStatus = PremiumMediaAlbumStatus.DELIVERING
                    )
                }
            }
        } else {
            // This passes null because an unsuccessful response carries no FunctionError;
            // SendUploadedAlbumErrorHandler passes a real one to this same method.
            viewModel.handleSendPremiumMediaError(null)
        }
    }
}
