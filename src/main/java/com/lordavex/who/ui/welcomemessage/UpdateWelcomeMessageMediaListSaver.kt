package com.lordavex.who.ui.welcomemessage

import com.lordavex.who.ui.welcomemessage.adapter.WelcomeMediaItemViewState

/**
 * Save media on welcome message, keeping only items that have an id
 *
 * @param viewModel view model whose use case saves the list
 */
internal suspend fun List<WelcomeMediaItemViewState?>.saveMediaList(viewModel: WelcomeMessageViewModel) {
    // Drops null entries too, because a null item has a null id, so only items with an id reach
    // the use case.
    viewModel.welcomeMessageOperationUseCase.saveWelcomeMessageMediaList(filter { it?.mediaId != null })
}
