/*
 * Builds an UpdateWelcomeMessageRequest from UpdateWelcomeMessageParam, sends it through the
 * welcome message function service and emits the single response in a cold flow. A null param
 * fails the flow before any request is built. The gift id is rewritten by the private
 * removeGiftIdCondition, whose flag becomes isFreeGiftSelected.
 */
package com.lordavex.who.domain.usecase.welcomemessage

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.welcomemessage.WelcomeMessageFunctionService
import com.lordavex.who.model.request.welcomemessage.UpdateWelcomeMessageRequest
import com.lordavex.who.model.response.welcomemessage.UpdateWelcomeMessageResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateWelcomeMessageUseCase @Inject constructor(
    private val welcomeMessageFunctionService: WelcomeMessageFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<UpdateWelcomeMessageParam, UpdateWelcomeMessageResponse> {

    override suspend fun invoke(param: UpdateWelcomeMessageParam?): Flow<UpdateWelcomeMessageResponse> = flow {
        // This check sits inside the flow body, so NullParamsException reaches whoever collects
        // the flow, not the caller of invoke.
        if(param == null) {
            throw NullParamsException()
        }

        // For example, a giftId of 0 gives (true, null), so the request sends no id and sets
        // isFreeGiftSelected. A giftId of 7 gives (false, 7), and null gives (false, null).
        val (mustRemoveGiftId, giftId) = param.giftId.removeGiftIdCondition()

        val request = UpdateWelcomeMessageRequest(
            mediaList = param.mediaList,
            giftId = giftId,
            contentMessage = param.contentMessage,
            isActive = param.isActive,
            isFreeGiftSelected = mustRemoveGiftId
        )

        val response: UpdateWelcomeMessageResponse = retrieveValueWithFunctionListener(toastMessageHandler) {
            welcomeMessageFunctionService.updateWelcomeMessageData(request, it)
        }

        emit(response)
    }

    // A gift id of 0 means the gift is to be removed, so no id is sent
    private fun Int?.removeGiftIdCondition() : Pair<Boolean, Int?>  {
        return when(this) {
            0 -> true to null
            else -> false to this
        }
    }

}
