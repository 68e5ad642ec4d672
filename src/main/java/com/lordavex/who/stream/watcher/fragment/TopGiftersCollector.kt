/*
 * Posts the gifters list of each top gifters response to the view model, so each new response
 * overwrites the earlier one.
 */
package com.lordavex.who.stream.watcher.fragment

import com.lordavex.who.stream.model.APILiveStreamTopGiftersResponse
import kotlinx.coroutines.flow.FlowCollector

internal class TopGiftersCollector(
    private val model: WatchStreamViewModel
) : FlowCollector<APILiveStreamTopGiftersResponse> {

    override suspend fun emit(value: APILiveStreamTopGiftersResponse) {
        model._topGifters.postValue(value.gifters)
    }
}
