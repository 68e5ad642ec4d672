/*
 * Handles a follow response by hiding the loading indicator and passing the response message to
 * setError. On success it flips the favourite flag of the current match history item, if there is
 * one.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.model.response.FollowUserResponse
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class FollowResponseCollector(
    private val viewModel: MessageViewModel
) : FlowCollector<FollowUserResponse> {

    override suspend fun emit(value: FollowUserResponse) = handleFollowResponse(value)

    private fun handleFollowResponse(response: FollowUserResponse) {
        Timber.d("onSuccess: $response")
        viewModel.hideLoading()
        viewModel.setError(response.message)
        if (response.isSuccess) {
            viewModel.state.value.matchHistoryItem?.let {
                it.setFavorite(!it.isFavoriteStatus)
            }
        }
    }
}
