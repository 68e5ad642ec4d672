package com.lordavex.who.function

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import androidx.core.os.bundleOf
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.HttpsCallableReference
import com.google.firebase.functions.HttpsCallableResult
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIMainFunction
import com.lordavex.who.core.extension.logException
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.converter.customserializers.StringToAnyMap
import com.lordavex.who.model.CoinFunctionError
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.GenericFunctionError
import com.lordavex.who.model.MatchAllowanceFunctionError
import com.lordavex.who.model.RestrictionFunctionError
import com.lordavex.who.model.SubscriptionFunctionError
import com.lordavex.who.model.SubscriptionPaymentFunctionError
import com.lordavex.who.model.TimeoutFunctionError
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.ErrorToastType
import com.lordavex.who.utilities.NetworkUtilities
import com.lordavex.who.utilities.WarningErrorMessageManager
import com.lordavex.who.websocket.WebSocketManager
import timber.log.Timber

/**
 * Service for managing communication with Firebase Cloud Functions, handling network calls,
 * parsing data, and error management.
 */
class FunctionService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val clientParametersProvider: ClientParametersProvider,
    private val webSocketManager: WebSocketManager,
    private val warningErrorMessageManager: WarningErrorMessageManager,
    val appSessionManager: AppSessionManager,
    val firebaseFunctions: FirebaseFunctions,
    val jsonSerializer: JsonSerializer
) {
    /**
     * Handles and logs errors that occur during Cloud Function calls and the error response.
     *
     * @param functionName Name of the function that was called.
     * @param task The task describing the operation result.
     * @param listener Callback triggered upon the operation's result.
     */
    fun handleCallError(
        functionName: String,
        task: Task<*>,
        listener: FunctionListener<*>,
    ) {
        // A failed task may carry no exception; the null case falls through to the non-Functions
        // branch below with a null message.
        val exception = task.exception
        exception?.let { it.logException("function_name" to functionName) }
        // Only Functions exceptions carry a code and server details; anything else is treated as a
        // transport or unknown failure.
        if (exception is FirebaseFunctionsException) {
            warningErrorMessageManager.handleError(
                ErrorToastType.FIREBASE_CLOUD_FUNCTION_ERROR,
                bundleOf(
                    "function_name" to functionName,
                    "exception_code" to exception.code,
                    "exception_message" to exception.message,
                    "exception_details" to exception.details
                )
            )
            // Without details there is nothing to parse, so the listener gets an error with no
            // body.
            if (exception.details == null) {
                listener.onError(null)
            } else {
                // Details are re-serialized to JSON so they can be read into the typed error
                // classes; parsing returns null on failure or an empty error.
                val error = parseFunctionError(jsonSerializer.serialize(exception.details!!), exception.code)
                // Both branches disconnect the socket; any other code leaves the connection alone.
                // The listener is notified in every case.
                when (error?.apiErrorCode) {
                    APIError.ERROR_CODE_10004 -> {
                        webSocketManager.disconnect()
                    }

                    APIError.BANNED -> {
                        webSocketManager.disconnect()
                    }
                }
                listener.onError(error)
            }
        } else {
            // Network state is checked only after the fact to choose the toast type; the listener
            // still receives a null error either way.
            val errorType = if (!NetworkUtilities.isNetworkAvailable(context))
                ErrorToastType.NETWORK_ERROR
            else ErrorToastType.UNKNOWN_ERROR

            warningErrorMessageManager.handleError(
                errorType,
                bundleOf(
                    "function_name" to functionName,
                    "exception_message" to exception?.message
                )
            )
            // Non-Functions failures never yield a parsed error.
            listener.onError(null)
        }
    }

    /**
     * Parses error data from JSON into a FunctionError object.
     *
     * @param dataJson JSON string containing error data.
     * @param code FirebaseFunctionsException code.
     * @return The parsed FunctionError object, if available.
     */
    private fun parseFunctionError(dataJson: String, code: FirebaseFunctionsException.Code?): FunctionError? {
        // Any serializer exception makes the whole parse return null rather than propagate into
        // the task callback.
        try {
            // The generic shape is read first to learn apiErrorCode, which then selects a more
            // specific class.
            var errorClass: FunctionError? = jsonSerializer.deserialize(
                dataJson,
                GenericFunctionError::class.java,
            )

            // A null code skips refinement and keeps the generic error.
            code?.let {
                when (it) {
                    // Refinement happens only for PERMISSION_DENIED; other codes keep the generic
                    // error even when apiErrorCode matches a case below.
                    FirebaseFunctionsException.Code.PERMISSION_DENIED -> {
                        when (errorClass?.apiErrorCode) {
                            APIError.SUBSCRIPTION_PAYMENT_ERROR -> {
                                // Each refinement replaces the generic error only if the specific
                                // parse yields non-null, so a failed typed parse keeps the generic
                                // one.
                                jsonSerializer.deserialize(dataJson, SubscriptionPaymentFunctionError::class.java)?.
                                let { errorClass = it }
                            }

                            APIError.SUBSCRIPTION_ERROR -> {
                                jsonSerializer.deserialize(dataJson, SubscriptionFunctionError::class.java)?.
                                let { errorClass = it }
                            }

                            APIError.ERROR_CODE_12 -> {
                                jsonSerializer.deserialize(dataJson, RestrictionFunctionError::class.java)?.
                                let { errorClass = it }
                            }

                            // Both codes share the coin error shape.
                            APIError.COIN_ERROR,
                            APIError.ERROR_CODE_51_B -> {
                                jsonSerializer.deserialize(dataJson, CoinFunctionError::class.java)?.
                                let { errorClass = it }
                            }

                            // These codes are parsed again as the generic type, which gives the
                            // same shape as the first pass.
                            APIError.ERROR_CODE_14,
                            APIError.ERROR_CODE_13,
                            APIError.ERROR_CODE_36,
                            APIError.ERROR_CODE_48,
                            APIError.ERROR_CODE_10001,
                            APIError.ERROR_CODE_51_A,
                            APIError.ERROR_CODE_10004 -> {
                                jsonSerializer.deserialize(dataJson, GenericFunctionError::class.java)?.
                                let { errorClass = it }
                            }

                            APIError.ERROR_CODE_10 -> {
                                jsonSerializer.deserialize(dataJson, TimeoutFunctionError::class.java)?.
                                let { errorClass = it }
                            }

                            APIError.ERROR_CODE_30 -> {
                                jsonSerializer.deserialize(dataJson, MatchAllowanceFunctionError::class.java)?.
                                let { errorClass = it }
                            }

                            else -> {}
                        }
                    }

                    else -> {}
                }
            }

            // No internal info in error and message
            if (errorClass?.apiErrorCode == 0 && errorClass?.message == null)
                // An error with code 0 and no message carries nothing useful, so callers see it
                // the same as a missing error.
                return null
            return errorClass
        } catch (e: Exception) {
            Timber.w("obtainErrorFromDataJson: ${e.message} ${e.stackTraceToString()}")
            return null
        }
    }

    /**
     * Parses a request payload by adding client session data and custom JSON data.
     *
     * @param dataJson JSON string containing custom data to include in the payload.
     * @return A map containing the combined request parameters.
     */
    fun parseRequestPayload(
        dataJson: String
    ): Map<String, Any?> {
        // Identifiers are added before initData is read so they are part of the returned map.
        clientParametersProvider.addIdentifiers()

        // Malformed-free but null results, such as a JSON null, become an empty map.
        val dataMap = jsonSerializer.deserialize(
            dataJson,
            StringToAnyMap::class.java
        ) ?: mapOf()

        // Map addition lets keys from dataJson override same-named keys in initData.
        return clientParametersProvider.initData + dataMap
    }

    /**
     * Calls the named function with the request (sent as an empty object when null) plus the client
     * parameters, at the endpoint the session points it to, and reports the result parsed into
     * returnClass, or the error, to the listener.
     */
    fun <T : Any> call(
        functionName: String,
        parameters: Any?,
        responseClass: Class<T>,
        listener: FunctionListener<T>,
        failOnNullData: Boolean = false,
        isMainFunction: Boolean = false,
    ) {
        // The request comes either as an object or already serialized to JSON.
        val json = when (parameters) {
            null -> "{}"
            is String -> parameters
            else -> jsonSerializer.serialize(parameters)
        }
        val payload = parseRequestPayload(json)
        val url = appSessionManager.buildEndpointUrl(functionName)
        // Without an endpoint of its own, a main function goes through the "mainFunctions"
        // dispatcher, which reads the name from the payload.
        val callable = when {
            url != null -> firebaseFunctions.getHttpsCallableFromUrl(url)
            isMainFunction -> firebaseFunctions.getHttpsCallable("mainFunctions")
            else -> firebaseFunctions.getHttpsCallable(functionName)
        }
        val data = if (url == null && isMainFunction) APIMainFunction.createFunctionCall(functionName, payload) else payload
        callable.call(data)
            .continueWith(FunctionServiceCallContinuation(this, functionName, listener, failOnNullData, responseClass))
    }

    /**
     * The same call, with the result class taken from the listener's type.
     */
    inline fun <reified T : Any> call(
        functionName: String,
        parameters: Any?,
        listener: FunctionListener<T>,
        failOnNullData: Boolean = false,
        isMainFunction: Boolean = false,
    ) {
        call(functionName, parameters, T::class.java, listener, failOnNullData, isMainFunction)
    }

    /**
     * Reports the result of a successful call, parsed into responseClass, to the listener; a result
     * that does not parse is reported as an error without details.
     */
    fun <T : Any> handleSuccessfulTask(
        functionName: String,
        task: Task<HttpsCallableResult>,
        responseClass: Class<T>,
        listener: FunctionListener<T>,
    ) {
        FunctionServiceCallContinuation(this, functionName, listener, false, responseClass).handleTask(task)
    }

    /**
     * The callable at the endpoint the session points the function to, or the one of this name.
     */
    fun FirebaseFunctions.getFunctionOrDefault(
        appSessionManager: AppSessionManager,
        functionName: String,
    ): HttpsCallableReference {
        val url = appSessionManager.buildEndpointUrl(functionName)
        return if (url == null) getHttpsCallable(functionName) else getHttpsCallableFromUrl(url)
    }

    companion object
}
