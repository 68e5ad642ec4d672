/*
 * Sends private-call actions (start, reject, exit) to the injected FunctionService. Each method
 * pairs its request object with a fixed function name and ResultResponse as the expected type. The
 * methods return nothing, so the outcome reaches the caller only through the listener it passes
 * in.
 */
package com.lordavex.who.services.privatecall

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.request.ExitPrivateCallRequest
import com.lordavex.who.model.request.RejectPrivateCallRequest
import com.lordavex.who.model.request.StartPrivateCallRequest
import com.lordavex.who.model.response.ResultResponse

class PrivateCallFunctionService @Inject constructor(
  private val functionService: FunctionService,

  ) {

  /**
   * Each string is passed unchanged as functionName, so editing one changes which function the
   * matching method calls. The three values are distinct, so no two methods share a target.
   */
  private val startPrivateCallName: String = "startPrivateCall"
  private val rejectPrivateCallName: String = "rejectPrivateCall"
  private val exitPrivateCallName: String = "exitPrivateCall"

  fun startPrivateCall(
    request: StartPrivateCallRequest,
    listener: FunctionListener<ResultResponse>
  ) {
    functionService.call(
      functionName = startPrivateCallName,
      parameters = request,
      responseClass = ResultResponse::class.java,
      listener = listener
    )
  }

  /**
   * This forwards the same way as startPrivateCall, with only the name and request type changed.
   */
  fun rejectPrivateCall(
    request: RejectPrivateCallRequest,
    listener: FunctionListener<ResultResponse>
  ) {
    functionService.call(
      functionName = rejectPrivateCallName,
      parameters = request,
      responseClass = ResultResponse::class.java,
      listener = listener
    )
  }

  fun exitPrivateCall(
    request: ExitPrivateCallRequest,
    listener: FunctionListener<ResultResponse>
  ) {
    functionService.call(
      functionName = exitPrivateCallName,
      parameters = request,
      responseClass = ResultResponse::class.java,
      listener = listener
    )
  }
}
