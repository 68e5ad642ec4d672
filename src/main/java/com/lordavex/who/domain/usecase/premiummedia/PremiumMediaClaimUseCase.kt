/*
 * Sends one premium content claim to a backend function and exposes the answer as a flow. invoke
 * unpacks the params into sendClaimRequest, which builds the request and calls the service inside
 * retrieveValueWithFunctionListener; the helper supplies the listener and returns the value it
 * produces. That value is emitted once.
 */
package com.lordavex.who.domain.usecase.premiummedia

import javax.inject.Inject
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.premiummedia.PremiumMediaFunctionService
import com.lordavex.who.model.request.ClaimPremiumMediaRequest
import com.lordavex.who.model.response.ClaimPremiumMediaResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PremiumMediaClaimUseCase @Inject constructor(
    private val premiumMediaFunctionService: PremiumMediaFunctionService,
    private val toastMessageHandler: ToastMessageHandler,
) : FlowUseCase<PremiumMediaClaimParams, ClaimPremiumMediaResponse> {

    override suspend fun invoke(params: PremiumMediaClaimParams?): Flow<ClaimPremiumMediaResponse> =
        flow {
            // A null params makes every field null, so a request is still sent with all fields
            // null.
            val response = sendClaimRequest(
                contentId = params?.contentId,
                popularUid = params?.popularUid,
                conversationId = params?.conversationId,
                giftId = params?.giftId,
                devPayload = params?.devPayload,
                messageId = params?.messageId,
            )
            emit(response)
        }

    private suspend fun sendClaimRequest(
        contentId: String?,
        popularUid: String?,
        conversationId: String?,
        giftId: Int?,
        devPayload: String?,
        messageId: String?,
    ): ClaimPremiumMediaResponse {
        // The request maps contentId to premiumContentId. The toast handler and the listener are
        // handled by the helper, and its result becomes this method's return value.
        return retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            val request = ClaimPremiumMediaRequest(
                premiumContentId = contentId,
                popularUid = popularUid,
                conversationId = conversationId,
                giftId = giftId,
                devPayload = devPayload,
                messageId = messageId,
            )
            premiumMediaFunctionService.claimPremiumContent(request, listener)
        }
    }
}
