/*
 * Fetches a page of followings as a single-value flow. The param's cursor and sort value go to the
 * follow service through the listener bridge, which is given the toast handler, and the one
 * response is emitted to the collector.
 */
package com.lordavex.who.domain.usecase.favorite

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.follow.FollowFunctionService
import com.lordavex.who.model.response.FollowingsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetFollowingsUseCase @Inject constructor(
  private val followFunctionService: FollowFunctionService,
  private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<FetchFollowingParam, FollowingsResponse> {

  override suspend fun invoke(param: FetchFollowingParam?): Flow<FollowingsResponse> {
    return flow {
      // This check runs when the flow is collected, not when invoke is called, so the exception
      // reaches the collector.
      if (param == null) {
        throw NullParamsException()
      }

      val response: FollowingsResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
        followFunctionService.getFollowings(param.next, param.sortBy, listener)
      }

      emit(response)
    }
  }
}
