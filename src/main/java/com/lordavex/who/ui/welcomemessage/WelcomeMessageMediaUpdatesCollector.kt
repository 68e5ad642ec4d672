package com.lordavex.who.ui.welcomemessage

import com.lordavex.who.ui.welcomemessage.adapter.WelcomeMediaItemViewState

/**
 * Merges updated media items into the current media list and emits it only when it changed.
 */
internal class WelcomeMessageMediaUpdatesCollector(private val viewModel: WelcomeMessageViewModel) {
    suspend fun emitMergedMediaList(list: List<WelcomeMediaItemViewState>) {
        val currentList = viewModel._mediaList.value
        val mergedList = viewModel.getNewMediaListAfterUpdate(list, currentList)
        // Emits only when the merge changed something, so an update that changes nothing leaves
        // the flow unchanged.
        if (mergedList != currentList) {
            viewModel._mediaList.emit(mergedList)
        }
    }
}
