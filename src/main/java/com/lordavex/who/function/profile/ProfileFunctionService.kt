/*
 * Calls two server-side Firebase callable functions, one that fetches another user's profile and
 * one that updates the caller's own profile, and reports each outcome through a FunctionListener.
 * Both methods take the same path: serialize the request to JSON, parse it into a payload, pick
 * the callable, call it, then serialize the result data back to JSON and deserialize it into the
 * typed response. The serializer, session manager, Firebase instance and error handler all come
 * from the injected FunctionService, whose members are brought into scope with apply.
 */
package com.lordavex.who.function.profile

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.request.profile.OtherProfileRequest
import com.lordavex.who.model.request.profile.UpdateOwnProfileRequest
import com.lordavex.who.model.response.profile.GetOtherProfileResponse
import com.lordavex.who.model.response.profile.UpdateOwnProfileResponse
import timber.log.Timber

class ProfileFunctionService @Inject constructor(
    private val functionService: FunctionService
) {
    companion object {}

    fun getOtherProfile(
        request: OtherProfileRequest,
        listener: FunctionListener<GetOtherProfileResponse>
    ) {
        functionService.apply {
            // If serializing the request yields null, the literal "{}" is parsed instead, so the
            // call still goes out with an empty object payload.
            val payload = parseRequestPayload(jsonSerializer.serialize(request) ?: "{}")
            val resourceUrl = appSessionManager.buildEndpointUrl("getOtherProfile")

            // A null URL from the session manager makes the callable be looked up by function
            // name; a non-null URL is used directly and the name is ignored.
            val resource = if (resourceUrl == null) {
                firebaseFunctions.getHttpsCallable("getOtherProfile")
            } else {
                firebaseFunctions.getHttpsCallableFromUrl(resourceUrl)
            }

            // continueWith is given no executor, so under the Tasks API the block below, and with
            // it the listener callbacks, runs on the main thread.
            resource
                .call(payload)
                .continueWith { task ->
                    if (task.isSuccessful) {
                        // The result data is serialized again so the same serializer can map it
                        // onto the response class; null data is swapped for NullResult before
                        // serializing.
                        val json = jsonSerializer.serialize(task.result.data ?: NullResult)
                        Timber.d("handleSuccessfulTask getOtherProfile: $json")
                        val response = try {
                            // The !! turns a null deserialization result into a
                            // NullPointerException, which the catch below handles like a malformed
                            // payload, so the listener gets onError(null) and never a null
                            // response.
                            jsonSerializer.deserialize(json, GetOtherProfileResponse::class.java)!!
                        } catch (e: Exception) {
                            Timber.e(e, "handleSuccessfulTask getOtherProfile parse error")
                            listener.onError(null)
                            // Leaves only the lambda, so onSuccess is skipped after a parse
                            // failure has been reported.
                            return@continueWith
                        }
                        listener.onSuccess(response)
                    } else {
                        // Failed tasks go to the shared handler together with the function name,
                        // so every callable handles errors the same way.
                        handleCallError("getOtherProfile", task, listener)
                    }
                }
        }
    }

    fun updateOwnProfile(
        request: UpdateOwnProfileRequest,
        listener: FunctionListener<UpdateOwnProfileResponse>
    ) {
        functionService.apply {
            val payload = parseRequestPayload(jsonSerializer.serialize(request) ?: "{}")
            // The server function is named "updateSelfUser", and that name is used for the URL,
            // for the lookup by name and in the log lines.
            val resourceUrl = appSessionManager.buildEndpointUrl("updateSelfUser")

            val resource = if (resourceUrl == null) {
                firebaseFunctions.getHttpsCallable("updateSelfUser")
            } else {
                firebaseFunctions.getHttpsCallableFromUrl(resourceUrl)
            }

            resource
                .call(payload)
                .continueWith { task ->
                    if (task.isSuccessful) {
                        val json = jsonSerializer.serialize(task.result.data ?: NullResult)
                        Timber.d("handleSuccessfulTask updateSelfUser: $json")
                        val response = try {
                            jsonSerializer.deserialize(json, UpdateOwnProfileResponse::class.java)!!
                        } catch (e: Exception) {
                            Timber.e(e, "handleSuccessfulTask updateSelfUser parse error")
                            listener.onError(null)
                            return@continueWith
                        }
                        listener.onSuccess(response)
                    } else {
                        handleCallError("updateSelfUser", task, listener)
                    }
                }
        }
    }
}
