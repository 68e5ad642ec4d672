/*
 * Submits a rating for a user through RatingFunctionService and handles the reply before emitting
 * it. invoke copies the param into a RatePopularUserPaidCallRequest and waits for the result from
 * requestRatePopularUser. It may then show a toast and passes any coinInfo to CoinLimitInfoManager
 * before the single emit.
 */
package com.lordavex.who.domain.usecase.rating

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import com.lordavex.who.R
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.rating.RatingFunctionService
import com.lordavex.who.model.request.RatePopularUserPaidCallRequest
import com.lordavex.who.model.response.RatePopularUserPaidCallResponse
import com.lordavex.who.utilities.CoinLimitInfoManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Rating value that, together with a report reason, triggers the report-received toast.
 */
private const val RATE_BAD = 1

class RatePopularUserUseCase @Inject constructor(
    private val ratingFunctionService: RatingFunctionService,
    private val coinLimitInfoManager: CoinLimitInfoManager,
    private val toastMessageHandler: ToastMessageHandler,
    @ApplicationContext private val context: Context
) : FlowUseCase<RatePopularUserParam, RatePopularUserPaidCallResponse> {

    /**
     * A null param is accepted: every request field becomes null, and the toast is skipped because
     * a null rating never equals RATE_BAD.
     */
    override suspend fun invoke(param: RatePopularUserParam?): Flow<RatePopularUserPaidCallResponse> = flow {
        val response = requestRatePopularUser(
            RatePopularUserPaidCallRequest(
                rating = param?.rating,
                sessionId = param?.sessionId,
                roomId = param?.roomId,
                livestreamId = param?.livestreamId,
                guid = param?.guid,
                giftId = param?.giftId,
                devPayload = param?.devPayload,
                reportReason = param?.reportReason
            )
        )
        // Show received report message
        if (response.success && param?.rating == RATE_BAD && param.reportReason != null) {
            // Shown only after a successful call with rating 1 and a non-null reportReason; rating
            // 1 without a reason shows nothing.
            context.showToast(messageResourceId = R.string.received_report)
        }
        // set coinInfo in the coinLimitInfoManager
        response.coinInfo?.let {
            // Runs before emit, so the manager is already updated when a collector receives the
            // response; a null coinInfo leaves the manager untouched.
            coinLimitInfoManager.setCoinInfo(it, 888)
        }
        emit(response)
    }

    /**
     * The service call is made inside retrieveValueWithFunctionListener, which supplies the
     * listener and receives toastMessageHandler.
     */
    private suspend fun requestRatePopularUser(
        request: RatePopularUserPaidCallRequest
    ): RatePopularUserPaidCallResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            ratingFunctionService.ratePopularPaidCall(
                request = request,
                listener = listener
            )
        }
}
