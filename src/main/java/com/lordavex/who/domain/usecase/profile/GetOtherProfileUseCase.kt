/*
 * Fetches another user's profile by uid from ProfileFunctionService and exposes it as a cold Flow
 * of one GetOtherProfileResponse. The param's uid is wrapped in an OtherProfileRequest, and
 * retrieveValueWithFunctionListener suspends until the service's listener supplies the response.
 */
package com.lordavex.who.domain.usecase.profile

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.profile.ProfileFunctionService
import com.lordavex.who.model.request.profile.OtherProfileRequest
import com.lordavex.who.model.response.profile.GetOtherProfileResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetOtherProfileUseCase @Inject constructor(
    private val profileFunctionService: ProfileFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<GetOtherProfileParam, GetOtherProfileResponse> {

    private suspend fun getOtherProfile(param: GetOtherProfileParam) =
        retrieveValueWithFunctionListener<GetOtherProfileResponse>(toastMessageHandler) { listener ->
            val request = OtherProfileRequest(uid = param.uid)
            profileFunctionService.getOtherProfile(request, listener)
        }

    override suspend fun invoke(param: GetOtherProfileParam?): Flow<GetOtherProfileResponse> {
        return flow {
            // This check runs when the flow is collected, so a null param makes collection throw
            // NullParamsException before any request is sent.
            param ?: throw NullParamsException()

            getOtherProfile(param).also {
                emit(it)
            }
        }
    }
}
