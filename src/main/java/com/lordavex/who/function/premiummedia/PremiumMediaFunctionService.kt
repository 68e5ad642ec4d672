/*
 * Wraps five server callables for premium content and gifters, and each one follows the same
 * steps. It serializes the request to JSON, or uses "{}" when there is no request or the
 * serializer returns null. FunctionService parses that into a payload, the target callable is
 * picked, and the call is made. In the Task continuation, the returned data is turned back into a
 * typed response through a JSON round trip. Apart from the injected FunctionService the class
 * holds no state. Results reach the FunctionListener asynchronously: parse failures and null
 * deserialization give onError(null), and failed calls go to handleCallError.
 */
package com.lordavex.who.function.premiummedia

import javax.inject.Inject
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.lordavex.who.api.APIMainFunction
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.request.ClaimPremiumMediaRequest
import com.lordavex.who.model.request.CreateNewPremiumContentRequest
import com.lordavex.who.model.request.GetUserTopGiftersFromSearchRequest
import com.lordavex.who.model.request.GetUserTopGiftersRequest
import com.lordavex.who.model.response.ClaimPremiumMediaResponse
import com.lordavex.who.model.response.GetUserTopGiftersResponse
import com.lordavex.who.model.response.GetPremiumContentSettingsResponse
import com.lordavex.who.model.response.premiummedia.CreateNewPremiumContentResponse
import timber.log.Timber

class PremiumMediaFunctionService @Inject constructor(private val functionService: FunctionService) {

  companion object {
    object Function {
    }
  }

  /**
   * Sends the serialized ClaimPremiumMediaRequest to "claimPremiumContent" and later delivers a
   * ClaimPremiumMediaResponse. The method itself returns before the call completes.
   */
  fun claimPremiumContent(request: ClaimPremiumMediaRequest, FL: FunctionListener<ClaimPremiumMediaResponse>) {
    val functionName = "claimPremiumContent"
    val LogUtils = false
    val constants = this.functionService
    // A null from serialize becomes "{}", so the call still goes out, carrying an empty object
    // instead of the request's fields.
    val properties = constants.jsonSerializer.serialize(request) ?: "{}"
    val payload = constants.parseRequestPayload(properties)
    // A URL from the session manager overrides the named callable; when it is null, the callable
    // is looked up by its function name.
    val functionUrl = constants.appSessionManager.buildEndpointUrl(functionName)
    val functionParams = if (functionUrl == null) {
      constants.firebaseFunctions.getHttpsCallable(functionName)
    } else {
      constants.firebaseFunctions.getHttpsCallableFromUrl(functionUrl)
    }
    functionParams.call(payload)
        .continueWith(object : Continuation<HttpsCallableResult, Unit> {
          override fun then(task: Task<HttpsCallableResult>) {
            if (task.isSuccessful) {
              val data = task.result.data
              // LogUtils is false, so this branch is always taken; for example, null data is
              // serialized as NullResult and handed to deserialize.
              if (!LogUtils || data != null) {
                val nullResult = data ?: NullResult
                val direct = constants.jsonSerializer.serialize(nullResult)
                Timber.d("handleSuccessfulTask $functionName: $direct")
                // If deserialize throws or returns null, the !! raises inside the try, so both
                // cases end in onError(null), and the return keeps onSuccess from also firing.
                val result = try {
                  constants.jsonSerializer.deserialize(direct,
                      ClaimPremiumMediaResponse::class.java)!!
                } catch (e: Exception) {
                  Timber.e(e, "handleSuccessfulTask $functionName parse error")
                  FL!!.onError(null)
                  return
                }
                FL!!.onSuccess(result)
              } else {
                FL!!.onError(null)
              }
            } else {
              // Failed tasks are handed to handleCallError together with the callable name and the
              // listener, which then decides what the caller receives.
              constants.handleCallError(functionName, task,FL)
            }
          }
        })
  }

  /**
   * Sends a CreateNewPremiumContentRequest to "createNewPremiumContent" and delivers a
   * CreateNewPremiumContentResponse through the same serialize, call and round-trip steps as
   * claimPremiumContent.
   */
  fun createNewPremiumContent(request: CreateNewPremiumContentRequest, FL: FunctionListener<CreateNewPremiumContentResponse>) {
    val functionName = "createNewPremiumContent"
    val LogUtils = false
    val constants = this.functionService
    val properties = constants.jsonSerializer.serialize(request) ?: "{}"
    val payload = constants.parseRequestPayload(properties)
    val functionUrl = constants.appSessionManager.buildEndpointUrl(functionName)
    val functionParams = if (functionUrl == null) {
      constants.firebaseFunctions.getHttpsCallable(functionName)
    } else {
      constants.firebaseFunctions.getHttpsCallableFromUrl(functionUrl)
    }
    functionParams.call(payload)
        .continueWith(object : Continuation<HttpsCallableResult, Unit> {
          override fun then(task: Task<HttpsCallableResult>) {
            if (task.isSuccessful) {
              val data = task.result.data
              if (!LogUtils || data != null) {
                val nullResult = data ?: NullResult
                val direct = constants.jsonSerializer.serialize(nullResult)
                Timber.d("handleSuccessfulTask $functionName: $direct")
                // The round trip maps the untyped result into CreateNewPremiumContentResponse; a
                // mismatch between the server's fields and that class surfaces here as
                // onError(null).
                val result = try {
                  constants.jsonSerializer.deserialize(direct,
                      CreateNewPremiumContentResponse::class.java)!!
                } catch (e: Exception) {
                  Timber.e(e, "handleSuccessfulTask $functionName parse error")
                  FL!!.onError(null)
                  return
                }
                FL!!.onSuccess(result)
              } else {
                FL!!.onError(null)
              }
            } else {
              constants.handleCallError(functionName, task, FL)
            }
          }
        })
  }

  /**
   * Takes no request and always sends an empty object; it is the only method here whose routing
   * can change the callable and the shape of the data sent.
   */
  fun getPremiumContentSettings(FL: FunctionListener<GetPremiumContentSettingsResponse>) {
    val LogUtils = false
    val functionName = "getPremiumContentSettings"
    val constants = this.functionService
    // Despite its name, functionParams holds the parsed payload here; the callable object is
    // mainFunction below.
    val functionParams = constants.parseRequestPayload("""{}""")

    val functionUrl = constants.appSessionManager.buildEndpointUrl(functionName)
    // without a dedicated URL the call is routed through the shared "mainFunctions" callable
    val callData = if (functionUrl == null) {
      APIMainFunction.createFunctionCall(functionName, functionParams)
    } else {
      functionParams
    }

    // This test must match the one for callData. With no URL, the wrapped call data goes to
    // "mainFunctions"; with a URL, the bare payload goes to that URL. If the two tests disagree, a
    // target gets data in a shape it was not sent.
    val mainFunction = if (functionUrl == null) {
      constants.firebaseFunctions.getHttpsCallable("mainFunctions")
    } else {
      constants.firebaseFunctions.getHttpsCallableFromUrl(functionUrl)
    }

    mainFunction.call(callData)
        .continueWith(object : Continuation<HttpsCallableResult, Unit> {
          override fun then(task: Task<HttpsCallableResult>) {
            if (task.isSuccessful) {
              val data = task.result.data
              if (!LogUtils || data != null) {
                val nullResult = data ?: NullResult
                val direct = constants.jsonSerializer.serialize(nullResult)
                // The log and the error handler use "getPremiumContentSettings" rather than
                // "mainFunctions", so both name the logical function even when the shared callable
                // carried the call.
                Timber.d("handleSuccessfulTask $functionName: $direct")
                val result = try {
                  constants.jsonSerializer.deserialize(direct,
                      GetPremiumContentSettingsResponse::class.java)!!
                } catch (e: Exception) {
                  Timber.e(e, "handleSuccessfulTask $functionName parse error")
                  FL!!.onError(null)
                  return
                }
                FL!!.onSuccess(result)
              } else {
                FL!!.onError(null)
              }
            } else {
              constants.handleCallError(functionName, task,FL)
            }
          }
        })
  }

  /**
   * Sends a GetUserTopGiftersRequest to "getRecentlyOnlineGifters" and delivers a
   * GetUserTopGiftersResponse.
   */
  fun getRecentlyOnlineGifters(request: GetUserTopGiftersRequest, FL: FunctionListener<GetUserTopGiftersResponse>) {
    val LogUtils = false
    val functionName = "getRecentlyOnlineGifters"
    // The local service and the functionService field are the same instance; the continuation
    // reads the field, so either can be used there.
    val service = this.functionService

    val payload = service.jsonSerializer.serialize(request)
    val params = service.parseRequestPayload(payload ?: """{}""")
    val functionUrl = service.appSessionManager.buildEndpointUrl(functionName)
    val functionParams = if (functionUrl == null) {
      service.firebaseFunctions.getHttpsCallable(functionName)
    } else {
      service.firebaseFunctions.getHttpsCallableFromUrl(functionUrl)
    }
    functionParams.call(params)
        .continueWith(object : Continuation<HttpsCallableResult, Unit> {
          override fun then(task: Task<HttpsCallableResult>) {
            if (task.isSuccessful) {
              val data = task.result.data
              if (!LogUtils || data != null) {
                val nullResult = data ?: NullResult
                // Null data is serialized as NullResult before being read back as
                // GetUserTopGiftersResponse.
                val direct = functionService.jsonSerializer.serialize(nullResult)
                Timber.d("handleSuccessfulTask $functionName: $direct")
                val result = try {
                  functionService.jsonSerializer.deserialize(direct,
                      GetUserTopGiftersResponse::class.java)!!
                } catch (e: Exception) {
                  Timber.e(e, "handleSuccessfulTask $functionName parse error")
                  FL!!.onError(null)
                  return
                }
                FL!!.onSuccess(result)
              } else {
                FL!!.onError(null)
              }
            } else {
              // Call failures go to handleCallError under the callable name
              // "getRecentlyOnlineGifters".
              functionService.handleCallError(functionName, task, FL)
            }
          }
        })
  }

  /**
   * The server-side callable is "searchGiftersByNameId", not the method name. The endpoint lookup,
   * the logs and handleCallError all receive that callable name, and results share
   * GetUserTopGiftersResponse with getRecentlyOnlineGifters.
   */
  fun searchUserTopGiftersByName(request: GetUserTopGiftersFromSearchRequest, FL: FunctionListener<GetUserTopGiftersResponse>) {
    val LogUtils = false
    val functionName = "searchGiftersByNameId"

    // This reads functionService directly, with no local alias, so setup and continuation use the
    // same reference.
    val properties = functionService.jsonSerializer.serialize(request) ?: "{}"
    val payload = functionService.parseRequestPayload(properties)
    val functionUrl = functionService.appSessionManager.buildEndpointUrl(functionName)
    val functionParams = if (functionUrl == null) {
      functionService.firebaseFunctions .getHttpsCallable(functionName)
    } else {
      functionService.firebaseFunctions .getHttpsCallableFromUrl(functionUrl)
    }
    functionParams.call(payload)
        .continueWith(object : Continuation<HttpsCallableResult, Unit> {
          override fun then(task: Task<HttpsCallableResult>) {
            if (task.isSuccessful) {
              val data = task.result.data
              if (!LogUtils || data != null) {
                val nullResult = data ?: NullResult
                val direct = functionService.jsonSerializer.serialize(nullResult)
                Timber.d("handleSuccessfulTask $functionName: $direct")
                // A response that fails to map onto GetUserTopGiftersResponse, or maps to null, is
                // logged under "searchGiftersByNameId" and reported as onError(null).
                val result = try {
                  functionService.jsonSerializer.deserialize(direct,
                      GetUserTopGiftersResponse::class.java)!!
                } catch (e: Exception) {
                  Timber.e(e, "handleSuccessfulTask $functionName parse error")
                  FL!!.onError(null)
                  return
                }
                FL!!.onSuccess(result)
              } else {
                FL!!.onError(null)
              }
            } else {
              functionService.handleCallError(functionName, task, FL)
            }
          }
        })
  }
}
