/*
 * Builds a flow that emits one top-gifters response from the premium media function service,
 * choosing the default list or a name search by the params' type. Each service call reports
 * through a listener, and retrieveValueWithFunctionListener turns that into a suspending call that
 * also gets the toast handler. Nothing is requested until the flow is collected.
 */
package com.lordavex.who.domain.usecase.premiummedia

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.premiummedia.PremiumMediaFunctionService
import com.lordavex.who.model.request.GetUserTopGiftersFromSearchRequest
import com.lordavex.who.model.request.GetUserTopGiftersRequest
import com.lordavex.who.model.response.GetUserTopGiftersResponse
import kotlinx.coroutines.flow.flow

class GetRecentlyOnlineGiftersUseCase @Inject constructor(
    private val premiumMediaFunctionService: PremiumMediaFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<GetRecentlyOnlineGiftersParams, GetUserTopGiftersResponse> {

    override suspend fun invoke(params: GetRecentlyOnlineGiftersParams?) = flow {
        // This check runs inside the flow builder, so null params fail the collector, not the
        // invoke call.
        if (params == null) {
            throw NullParamsException()
        }

        // Only the field its branch needs is read: searches ignore cursor and the default list
        // ignores searchText.
        val topGiftersResponse = when (params.type) {
            GetRecentlyOnlineGiftersType.DEFAULT_LIST -> requestTopGifters(params.cursor)
            GetRecentlyOnlineGiftersType.LIST_FROM_SEARCH -> requestTopGiftersFromSearch(params.searchText)
        }

        emit(topGiftersResponse)
    }

    // Suspends until the function service reports the result through the listener
    private suspend fun requestTopGifters(cursor: String?): GetUserTopGiftersResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            val request = GetUserTopGiftersRequest(cursor)

            premiumMediaFunctionService.getRecentlyOnlineGifters(request, listener)
        }

    /**
     * Takes the same listener-to-suspend path as requestTopGifters but builds a search request
     * from the text.
     */
    private suspend fun requestTopGiftersFromSearch(searchText: String?): GetUserTopGiftersResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            val request = GetUserTopGiftersFromSearchRequest(searchText)

            premiumMediaFunctionService.searchUserTopGiftersByName(request, listener)
        }
}
