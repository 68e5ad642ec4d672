/*
 * Calls the server callable "phoneConnectRewardPopupShown" with an empty JSON object and reports
 * the outcome to a FunctionListener<ResultResponse>. The injected FunctionService supplies the
 * payload parser, the endpoint lookup, the Firebase Functions client, the JSON serializer and the
 * error handler. The method returns at once. The listener is reached later from the continuation
 * attached to the call's Task.
 */
package com.lordavex.who.function.phoneconnecttutorial

import javax.inject.Inject
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.response.ResultResponse
import timber.log.Timber

class PhoneConnectTutorialFunctionService @Inject constructor(private val functionService: FunctionService) {

  private val functionName = "phoneConnectRewardPopupShown"

  fun phoneConnectPopupShown(listener: FunctionListener<ResultResponse>) {
    val callableName = functionName
    val FL = listener
    // when true, a null response is reported as an error instead of being parsed
    val LogUtils = false
    val constants = this.functionService
    val payload = constants.parseRequestPayload("""{}""")
    // A non-null URL from the session manager sends the call to that address; null falls back to
    // the callable looked up by name on the Firebase Functions client.
    val functionUrl = constants.appSessionManager.buildEndpointUrl(callableName)
    val functionParams = if (functionUrl == null) {
      constants.firebaseFunctions.getHttpsCallable(callableName)
    } else {
      constants.firebaseFunctions.getHttpsCallableFromUrl(functionUrl)
    }
    functionParams.call(payload)
        .continueWith(object : Continuation<HttpsCallableResult, Unit> {
          override fun then(task: Task<HttpsCallableResult>) {
            if (task.isSuccessful) {
              val data = task.result.data
              // With the flag false this test always passes, so a null data value is replaced by
              // NullResult instead of ending in onError.
              if (!LogUtils || data != null) {
                val nullResult = data ?: NullResult
                // Round-tripping through JSON turns the untyped value Firebase returns into a
                // ResultResponse; a null from deserialize trips the !! inside the try, so it also
                // ends in onError(null), and the return skips onSuccess.
                val direct = constants.jsonSerializer.serialize(nullResult)
                Timber.d("handleSuccessfulTask $callableName: $direct")
                val result = try {
                  constants.jsonSerializer.deserialize(direct, ResultResponse::class.java)!!
                } catch (e: Exception) {
                  Timber.e(e, "handleSuccessfulTask $callableName parse error")
                  FL!!.onError(null)
                  return
                }
                FL!!.onSuccess(result)
              } else {
                FL!!.onError(null)
              }
            } else {
              constants.handleCallError(callableName, task, FL!!)
            }
          }
        })
  }

}
