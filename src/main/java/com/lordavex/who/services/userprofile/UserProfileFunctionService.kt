/*
 * Sends user-profile actions (removing a block, reporting a user, reporting a livestream) to the
 * injected FunctionService. Each method pairs its request with a fixed function name and an
 * expected response class. The methods return nothing, so the result reaches the caller only
 * through the supplied listener.
 */
package com.lordavex.who.services.userprofile

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.request.RemoveUserBlockRequest
import com.lordavex.who.model.request.ReportStreamRequest
import com.lordavex.who.model.request.ReportUserRequest
import com.lordavex.who.model.response.RemoveUserBlockResponse
import com.lordavex.who.model.response.ResultResponse

class UserProfileFunctionService @Inject constructor(
  private val functionService: FunctionService
) {

  /**
   * These strings are sent unchanged as functionName. The value for reportLivestream is
   * "livestreamReport", which is ordered differently from the method name.
   */
  private val removeUserBlockFunctionName: String = "removeUserBlock"
  private val reportUserFunctionName: String = "reportUser"
  private val livestreamReportFunctionName: String = "livestreamReport"

  /**
   * Unlike the two report methods, this one expects RemoveUserBlockResponse, so its listener must
   * be typed to that class rather than ResultResponse.
   */
  fun removeUserBlock(
    request: RemoveUserBlockRequest,
    listener: FunctionListener<RemoveUserBlockResponse>
  ) {
    functionService.call(
      functionName = removeUserBlockFunctionName,
      parameters = request,
      responseClass = RemoveUserBlockResponse::class.java,
      listener = listener
    )
  }

  fun reportLivestream(
    request: ReportStreamRequest,
    listener: FunctionListener<ResultResponse>
  ) {
    functionService.call(
      functionName = livestreamReportFunctionName,
      parameters = request,
      responseClass = ResultResponse::class.java,
      listener = listener
    )
  }

  /**
   * This call shares ResultResponse with reportLivestream, and only the function name and request
   * type tell the two apart.
   */
  fun reportUser(
    request: ReportUserRequest,
    listener: FunctionListener<ResultResponse>
  ) {
    functionService.call(
      functionName = reportUserFunctionName,
      parameters = request,
      responseClass = ResultResponse::class.java,
      listener = listener
    )
  }
}
