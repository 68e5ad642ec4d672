/*
 * Asks the server to consume an Android in-app purchase through a Firebase callable function and
 * reports the parsed response or an error to a FunctionListener. It follows the same serialize,
 * call, re-serialize and deserialize path as the other function services, using the members of the
 * injected FunctionService.
 */
package com.lordavex.who.function.purchase

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.request.purchase.PurchaseConsumeRequest
import com.lordavex.who.model.response.purchase.PurchaseConsumeResponse
import timber.log.Timber

class PurchaseFunctionService @Inject constructor(
    private val functionService: FunctionService
) {
    companion object {}

    fun consumeInAppPurchase(
        request: PurchaseConsumeRequest,
        listener: FunctionListener<PurchaseConsumeResponse>
    ) {
        functionService.apply {
            val payload = parseRequestPayload(jsonSerializer.serialize(request) ?: "{}")
            // A null URL makes the callable be looked up by the name
            // "consumeAndroidInappPurchase"; a non-null URL is used as given.
            val resourceUrl = appSessionManager.buildEndpointUrl("consumeAndroidInappPurchase")

            val resource = if (resourceUrl == null) {
                firebaseFunctions.getHttpsCallable("consumeAndroidInappPurchase")
            } else {
                firebaseFunctions.getHttpsCallableFromUrl(resourceUrl)
            }

            resource
                .call(payload)
                .continueWith { task ->
                    if (task.isSuccessful) {
                        val json = jsonSerializer.serialize(task.result.data ?: NullResult)
                        Timber.d("handleSuccessfulTask consumeAndroidInappPurchase: $json")
                        val response = try {
                            // A null result from the deserializer fails the !! check and is caught
                            // below, so it is reported as an error instead of reaching onSuccess.
                            jsonSerializer.deserialize(json, PurchaseConsumeResponse::class.java)!!
                        } catch (e: Exception) {
                            Timber.e(e, "handleSuccessfulTask consumeAndroidInappPurchase parse error")
                            listener.onError(null)
                            // Exits the completion lambda after the listener has received
                            // onError(null), skipping onSuccess.
                            return@continueWith
                        }
                        listener.onSuccess(response)
                    } else {
                        handleCallError("consumeAndroidInappPurchase", task, listener)
                    }
                }
        }
    }
}
