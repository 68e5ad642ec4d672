/*
 * Sends follow, unfollow, follower-list and following-list requests to server functions and
 * delivers each typed reply to a FunctionListener. Each method puts its arguments in a request
 * object and serializes it into a payload. It then looks up an endpoint URL by function name
 * through appSessionManager, and falls back to the callable named by the matching Function
 * constant. A successful reply is serialized again and parsed into the response class before
 * onSuccess; a parse failure becomes onError(null), and a failed call goes to handleCallError. The
 * two list calls pass a cursor through, and follow and unfollow share one request type and one
 * response type.
 */
package com.lordavex.who.function.follow

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.request.FollowUserRequest
import com.lordavex.who.model.request.FollowerListRequest
import com.lordavex.who.model.request.FollowingListRequest
import com.lordavex.who.model.response.FollowUserResponse
import com.lordavex.who.model.response.FollowerResponse
import com.lordavex.who.model.response.FollowingsResponse
import timber.log.Timber

/**
 * Keeps no state besides functionService, so its methods can be called in any order and each call
 * stands alone; every result arrives later through the listener.
 */
class FollowFunctionService @Inject constructor(
    private val functionService: FunctionService,
) {
    fun follow(otherUid: String?, listener: FunctionListener<FollowUserResponse>) {
        // The server name differs from the method name: follow maps to addFavoriteUser. This
        // string keys the URL lookup and the logs, while Function.addFavoriteUser picks the
        // default callable, so the two must change together.
        val functionName = "addFavoriteUser"
        // otherUid may be null and is passed to FollowUserRequest unchecked; if serialization
        // returns null, the payload falls back to an empty JSON object.
        val payload = functionService.parseRequestPayload(
            functionService.jsonSerializer.serialize(FollowUserRequest(otherUid)) ?: "{}"
        )
        val customMainFunctionUrl = functionService.appSessionManager.buildEndpointUrl(functionName)
        // Example: when buildEndpointUrl("addFavoriteUser") returns a URL, the call goes there;
        // when it returns null, the callable named addFavoriteUser receives the same payload,
        // which is never wrapped for a main function.
        val callable = customMainFunctionUrl?.let {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(it)
        } ?: functionService.firebaseFunctions.getHttpsCallable(Function.addFavoriteUser)

        callable
            .call(payload)
            .continueWith { task ->
                if (task.isSuccessful) {
                    // Since allowNullResult is false, a null result skips the early onError and is
                    // serialized as NullResult; whether that parses into FollowUserResponse
                    // decides the outcome.
                    val allowNullResult = false
                    val data = task.result.data
                    if (allowNullResult && data == null) {
                        listener.onError(null)
                    } else {
                        // The untyped result is turned back into JSON so that the serializer can
                        // map it onto the typed response class.
                        val json = functionService.jsonSerializer.serialize(data ?: NullResult)
                        Timber.d("handleSuccessfulTask $functionName: $json")
                        val response = try {
                            // The !! makes a null parse throw inside the try. That path ends in
                            // onError(null), just like malformed JSON.
                            functionService.jsonSerializer.deserialize(
                                json,
                                FollowUserResponse::class.java,
                            )!!
                        } catch (e: Exception) {
                            Timber.e(e, "handleSuccessfulTask $functionName parse error")
                            listener.onError(null)
                            return@continueWith
                        }
                        listener.onSuccess(response)
                    }
                } else {
                    functionService.handleCallError(functionName, task, listener)
                }
            }
    }

    fun getFollowers(cursor: String?, listener: FunctionListener<FollowerResponse>) {
        // The cursor is the only input; it goes into FollowerListRequest unchecked, so a null
        // cursor is sent in whatever form the serializer gives it.
        val functionName = "getFavoritedByUsers"
        val payload = functionService.parseRequestPayload(
            functionService.jsonSerializer.serialize(FollowerListRequest(cursor)) ?: "{}"
        )
        val customMainFunctionUrl = functionService.appSessionManager.buildEndpointUrl(functionName)
        val callable = customMainFunctionUrl?.let {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(it)
        } ?: functionService.firebaseFunctions.getHttpsCallable(Function.getFavoritedByUsers)

        callable
            .call(payload)
            .continueWith { task ->
                if (task.isSuccessful) {
                    val allowNullResult = false
                    val data = task.result.data
                    if (allowNullResult && data == null) {
                        listener.onError(null)
                    } else {
                        val json = functionService.jsonSerializer.serialize(data ?: NullResult)
                        Timber.d("handleSuccessfulTask $functionName: $json")
                        val response = try {
                            // An unparseable page reaches the listener only as onError(null).
                            // The cause appears only in the log.
                            functionService.jsonSerializer.deserialize(
                                json,
                                FollowerResponse::class.java,
                            )!!
                        } catch (e: Exception) {
                            Timber.e(e, "handleSuccessfulTask $functionName parse error")
                            listener.onError(null)
                            return@continueWith
                        }
                        // onSuccess runs only after a non-null parse, so the listener never
                        // receives a null response from this path.
                        listener.onSuccess(response)
                    }
                } else {
                    functionService.handleCallError(functionName, task, listener)
                }
            }
    }

    /**
     * This follows the same flow as getFollowers, but the request also carries sortType; both
     * cursor and sortType may be null and are passed on unchanged.
     */
    fun getFollowings(cursor: String?, sortType: Int?, listener: FunctionListener<FollowingsResponse>) {
        val functionName = "getFavoriteUsers"
        val payload =
            functionService.parseRequestPayload(
                functionService.jsonSerializer.serialize(FollowingListRequest(cursor, sortType)) ?: "{}"
            )
        val customMainFunctionUrl = functionService.appSessionManager.buildEndpointUrl(functionName)
        val callable = customMainFunctionUrl?.let {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(it)
        } ?: functionService.firebaseFunctions.getHttpsCallable(Function.getFavoriteUsers)

        callable
            .call(payload)
            .continueWith { task ->
                if (task.isSuccessful) {
                    val allowNullResult = false
                    val data = task.result.data
                    if (allowNullResult && data == null) {
                        listener.onError(null)
                    } else {
                        val json = functionService.jsonSerializer.serialize(data ?: NullResult)
                        Timber.d("handleSuccessfulTask $functionName: $json")
                        val response = try {
                            functionService.jsonSerializer.deserialize(
                                json,
                                FollowingsResponse::class.java,
                            )!!
                        } catch (e: Exception) {
                            Timber.e(e, "handleSuccessfulTask $functionName parse error")
                            listener.onError(null)
                            return@continueWith
                        }
                        listener.onSuccess(response)
                    }
                } else {
                    // A failed call skips parsing entirely; the function name, the task and the
                    // listener are passed to handleCallError.
                    functionService.handleCallError(functionName, task, listener)
                }
            }
    }

    fun unfollow(otherUid: String?, listener: FunctionListener<FollowUserResponse>) {
        // Unfollow differs from follow only in the function name and the default callable; it uses
        // the same request type and response type.
        val functionName = "removeFavoriteUser"
        val payload = functionService.parseRequestPayload(
            functionService.jsonSerializer.serialize(FollowUserRequest(otherUid)) ?: "{}"
        )
        val customMainFunctionUrl = functionService.appSessionManager.buildEndpointUrl(functionName)
        val callable = customMainFunctionUrl?.let {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(it)
        } ?: functionService.firebaseFunctions.getHttpsCallable(Function.removeFavoriteUser)

        callable
            .call(payload)
            .continueWith { task ->
                if (task.isSuccessful) {
                    val allowNullResult = false
                    val data = task.result.data
                    if (allowNullResult && data == null) {
                        listener.onError(null)
                    } else {
                        val json = functionService.jsonSerializer.serialize(data ?: NullResult)
                        Timber.d("handleSuccessfulTask $functionName: $json")
                        val response = try {
                            // Any exception during parsing, including a null result from the !!,
                            // is reported as onError(null).
                            functionService.jsonSerializer.deserialize(
                                json,
                                FollowUserResponse::class.java,
                            )!!
                        } catch (e: Exception) {
                            Timber.e(e, "handleSuccessfulTask $functionName parse error")
                            listener.onError(null)
                            return@continueWith
                        }
                        listener.onSuccess(response)
                    }
                } else {
                    functionService.handleCallError(functionName, task, listener)
                }
            }
    }

    /**
     * Default callable names, one per method, each equal to that method's functionName string;
     * they are used only when buildEndpointUrl returns null.
     */
    companion object {
        object Function {
            const val addFavoriteUser = "addFavoriteUser"
            const val getFavoritedByUsers = "getFavoritedByUsers"
            const val getFavoriteUsers = "getFavoriteUsers"
            const val removeFavoriteUser = "removeFavoriteUser"
        }
    }
}
