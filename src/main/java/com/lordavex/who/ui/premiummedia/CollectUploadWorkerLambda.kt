/*
 * Builds the upload flow for one album and collects it through CollectUploadStateCollector within
 * the caller's scope.
 */
package com.lordavex.who.ui.premiummedia

import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaUploadParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

internal class CollectUploadWorkerLambda(
    private val albumId: String,
    private val model: CommonMediaCompressAndUploadViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val premiumMediaUploadParam = PremiumMediaUploadParam(
            albumId = albumId
        )
        val uploadFlow =
            model.premiumMediaUploadUseCase(param = premiumMediaUploadParam)

        // stateIn turns the flow into a StateFlow in the given scope, starting at null.
        // WhileSubscribed keeps the upstream active only while the collector is subscribed. Equal
        // consecutive values are conflated and not delivered again.
        val uploadSharedFlow = uploadFlow.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        )

        model.collect(
            flow = uploadSharedFlow,
            collector = CollectUploadStateCollector(
                model = model,
                albumId = albumId
            )
        )
    }
}
