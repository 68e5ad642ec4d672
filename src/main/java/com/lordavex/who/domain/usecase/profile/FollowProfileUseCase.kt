/*
 * Runs the follow or unfollow call of FollowFunctionService as a cold Flow that emits one
 * FollowUserResponse. invoke picks the call from FollowParam.type. Each call goes through
 * retrieveValueWithFunctionListener, which hands the service a listener and suspends until a value
 * comes back.
 */
package com.lordavex.who.domain.usecase.profile

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.follow.FollowFunctionService
import com.lordavex.who.model.response.FollowUserResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FollowProfileUseCase @Inject constructor(
    private val followFunctionService: FollowFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<FollowParam, FollowUserResponse> {

    /**
     * The uid is passed to the service unchanged, even when null.
     */
    private suspend fun followUser(uid: String?) =
        retrieveValueWithFunctionListener<FollowUserResponse>(toastMessageHandler) { listener ->
            followFunctionService.follow(uid, listener)
        }

    private suspend fun unfollowUser(uid: String?) =
        retrieveValueWithFunctionListener<FollowUserResponse>(toastMessageHandler) { listener ->
            followFunctionService.unfollow(uid, listener)
        }

    override suspend fun invoke(param: FollowParam?): Flow<FollowUserResponse> {
        return flow {
            // This check runs when the flow is collected, not when invoke returns, so a null param
            // reaches the collector as NullParamsException.
            param ?: throw NullParamsException()

            when (param.type) {
                FollowType.FOLLOW_USER -> followUser(param.uid).also { emit(it) }
                FollowType.UNFOLLOW_USER -> unfollowUser(param.uid).also { emit(it) }
            }
        }
    }
}
