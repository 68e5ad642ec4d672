/*
 * Fetches the top gifters of one stream through the view model's use case, sending results to
 * TopGiftersCollector and failures to TopGiftersErrorHandler.
 */
package com.lordavex.who.stream.watcher.fragment

import com.lordavex.who.domain.usecase.livestream.GetLiveStreamTopGiftersParam
import kotlinx.coroutines.flow.catch

internal class TopGiftersLoader(
    private val liveStreamId: String,
    private val model: WatchStreamViewModel
) {
    suspend fun run() {
        val getLiveStreamTopGiftersParam = GetLiveStreamTopGiftersParam(
            livestreamId = liveStreamId,
            meta = null
        )

        model.getLiveStreamTopGiftersUseCase
            .invoke(getLiveStreamTopGiftersParam)
            .catch {
                TopGiftersErrorHandler(model).handle(it)
            }
            .collect(TopGiftersCollector(model))
    }
}
