/*
 * Stores the suggestions from each response in the view model as an array, replacing the previous
 * value rather than adding to it.
 */
package com.lordavex.who.stream.watcher.fragment

import com.lordavex.who.stream.model.APILiveStreamSuggestionResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SuggestionsCollector(
    private val model: WatchStreamViewModel
) : FlowCollector<APILiveStreamSuggestionResponse> {

    override suspend fun emit(value: APILiveStreamSuggestionResponse) {
        model._suggestions.value = value.suggestions.toTypedArray()
    }
}
