/*
 * Sends a gift to a live stream through liveStreamSendGiftUseCase, using the request's guid,
 * livestream id and gift id. On success it posts the returned agora events and hands the returned
 * coin info to coinInfoManager. On failure it posts a StreamError, records the gift and its guid
 * as failed, and adds the gift cost back to the balance.
 */
package com.lordavex.who.stream.watcher.fragment

import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.extractFunctionError
import com.lordavex.who.domain.usecase.livestream.LiveStreamSendGiftParam
import com.lordavex.who.stream.model.APISendLivestreamGiftRequest
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.LiveStreamEvent
import com.lordavex.who.utilities.LivestreamSocketEvent
import kotlinx.coroutines.flow.catch

suspend fun WatchStreamViewModel.sendGift(giftRequest: APISendLivestreamGiftRequest, giftData: APIGift) {
    val param = LiveStreamSendGiftParam(
        giftRequest.guid,
        giftRequest.livestreamId,
        giftRequest.giftId
    )
    liveStreamSendGiftUseCase(param).catch {
        _giftErrorEvent.postValue(Event(LiveStreamEvent.StreamError(it.extractFunctionError())))
        // Prefers the coin manager's value; if that is null, falls back to the current gold amount
        // plus the cost, and throws if both are null.
        val newBalance = coinInfoManager.coinLiveData?.value
            ?.plus(giftData.cost)
            ?: _currentSelfGoldAmount.value!! + giftData.cost
        _failedSendingGift.value = giftData
        _failedSentGiftGuid.value = giftRequest.guid
        updateCoinInfo(newBalance)
        _currentSelfGoldAmount.value = newBalance
    }.collect {
        // A null agoraEvents becomes an empty list, so observers always get an EventList.
        _agoraEvents.postValue(Event(LivestreamSocketEvent.EventList(it.agoraEvents ?: arrayListOf<Any>())))
        coinInfoManager.setCoinInfo(it.coinInfo, 122)
    }
}
