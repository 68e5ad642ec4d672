/*
 * Supplies StreamData for one stream, either from the view model's per-stream cache or by running
 * the information use case. Results from the use case go to LiveStreamInformationCollector, and
 * upstream errors go to LiveStreamInformationErrorHandler.
 */
package com.lordavex.who.stream.watcher.fragment

import com.lordavex.who.domain.usecase.livestream.GetLiveStreamInformationParam
import kotlinx.coroutines.flow.catch
import timber.log.Timber

internal class LiveStreamInformationLoader(
    private val shouldUpdate: Boolean,
    private val model: WatchStreamViewModel,
    private val liveStreamId: String
) {
    suspend fun run() {
        // The cache is used only when no update is requested and an entry exists; with
        // shouldUpdate true the use case always runs.
        if (!shouldUpdate && model.streamInfo[liveStreamId] != null) {
            model._data.postValue(
                model.streamInfo[liveStreamId]
                    ?.copy()
            )
            Timber.d(
                "getLiveStreamInformation from pager. ${
                    model.streamInfo[liveStreamId]
                        .toString()
                }"
            )
            return
        }

        val getLiveStreamInfoParam = GetLiveStreamInformationParam(liveStreamId = liveStreamId)
        model.getLiveStreamInformationUseCase
            .invoke(getLiveStreamInfoParam)
            .catch { anError ->
                LiveStreamInformationErrorHandler(model).handle(anError)
            }
            .collect(
                LiveStreamInformationCollector(
                    liveStreamId,
                    shouldUpdate,
                    model
                )
            )
    }
}
