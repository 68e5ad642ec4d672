/*
 * Sends the app's sign-in, account-linking, verification-code and password-renewal requests to
 * Firebase callable functions and reports each reply to a FunctionListener as a typed response.
 * Each call goes the same way: the request is serialized to JSON by functionService.jsonSerializer
 * and turned into a payload by parseRequestPayload. It is then sent to the URL from
 * appSessionManager.buildEndpointUrl, or to the callable of that name when the lookup gives null.
 * The reply data is serialized and deserialized into the method's response class, and failed calls
 * go to functionService.handleCallError. The sign-in methods go through login, which reports
 * success only after FirebaseAuth has signed in with the token in the reply.
 */
package com.lordavex.who.function.login

import javax.inject.Inject
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.HttpsCallableResult
import com.lordavex.who.domain.device.DeviceInfoProvider
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.request.EmailAuthConnectRequest
import com.lordavex.who.model.request.EmailAuthPasswordRenewRequest
import com.lordavex.who.model.request.EmailAuthSendPasswordRenewalCodeRequest
import com.lordavex.who.model.request.EmailAuthSendVerificationCodeRequest
import com.lordavex.who.model.request.EmailAuthSigninRequest
import com.lordavex.who.model.request.EmailAuthVerifyPasswordRenewalRequest
import com.lordavex.who.model.request.EmailAuthVerifyRequest
import com.lordavex.who.model.request.GoogleAuthRequest
import com.lordavex.who.model.request.PhoneAuthCodeRequest
import com.lordavex.who.model.request.PhoneAuthRequest
import com.lordavex.who.model.request.PhoneAuthSendVerificationCodeRequest
import com.lordavex.who.model.request.login.CustomAuthRequest
import com.lordavex.who.model.response.AuthResponse
import com.lordavex.who.model.response.EmailAuthSendPasswordRenewalCodeResponse
import com.lordavex.who.model.response.EmailAuthSendVerificationCodeResponse
import com.lordavex.who.model.response.PhoneAuthResponse
import com.lordavex.who.model.response.PhoneAuthVerificationCodeResponse
import com.lordavex.who.model.response.ResultResponse
import timber.log.Timber

/**
 * Keeps no mutable state of its own. firebaseAuth is used only by login for the token sign-in.
 * functionService supplies the serializer, payload parser, endpoint lookup, callable factory and
 * shared error handling that every method relies on.
 */
class LoginFunctionService @Inject constructor(
    private val firebaseAuth: FirebaseAuth,
    private val functionService: FunctionService
) {

    /**
     * Both nested objects are empty; each backend function name used below is a string literal
     * inside its own method, so renaming a function means editing that literal where it appears.
     */
    companion object {

        object Function

        object ErrorCode

    }

    /**
     * Read once when the service is built, so every request assembled inside this class (Google,
     * phone and custom-token) carries the same device value for the life of the instance.
     */
    private val deviceId = DeviceInfoProvider.getDeviceName()


    // Calls an auth function and signs in to Firebase with the custom token it returns
    private fun login(funName: String, requestModel: Any?, listener: FunctionListener<AuthResponse>) {
        // Wraps the caller's listener so a decoded AuthResponse is not handed on directly: it
        // first drives the Firebase sign-in, and only that sign-in's outcome reaches the caller.
        val authListener = object : FunctionListener<AuthResponse> {

            override fun onSuccess(respModel: AuthResponse) {
                // A reply without a token cannot sign anyone in, so it is reported as
                // onError(null), the same signal the caller gets for a parse failure or a failed
                // sign-in.
                if (respModel.token == null) {
                    listener.onError(null)
                } else {
                    // addOnCompleteListener with no executor runs its callback on the main thread.
                    // Because this onSuccess is invoked inside the try further down, an exception
                    // thrown while starting the sign-in is caught there and reported as
                    // onError(null).
                    firebaseAuth.signInWithCustomToken(respModel.token !!)
                    .addOnCompleteListener { task -> onAuthComplete(listener, respModel, task) }
                }
            }

            // On success the caller gets the same respModel the function returned. On failure the
            // task's exception is dropped and only onError(null) is sent, so the caller cannot
            // tell a rejected token from a missing one.
            private fun onAuthComplete(listener: FunctionListener<AuthResponse>, respModel: AuthResponse, task: Task<AuthResult>) {
                if (task.isSuccessful) {
                    listener.onSuccess(respModel)
                } else {
                    listener.onError(null)
                }
            }

            // Errors from the call itself pass to the caller's listener unchanged, and
            // FirebaseAuth is never touched on this path.
            override fun onError(errorMessage: FunctionError?) {
                listener.onError(errorMessage)
            }

        }

        // A null request model and a serializer that returns null both fall back to an empty JSON
        // object. For example, a null requestModel gives reqJson "{}", so parseRequestPayload
        // always receives a string.
        val reqJson = if (requestModel == null) "{}" else functionService.jsonSerializer.serialize(requestModel) ?: "{}"
        val request = functionService.parseRequestPayload(reqJson)
        // A non-null URL sends the call to that exact address through getHttpsCallableFromUrl;
        // null falls back to getHttpsCallable, which looks the callable up by funName.
        val customUrl = functionService.appSessionManager.buildEndpointUrl(funName)
        val firebaseFunction = if (customUrl == null) functionService.firebaseFunctions.getHttpsCallable(funName) else functionService.firebaseFunctions.getHttpsCallableFromUrl(customUrl)
        // continueWith with no executor runs the continuation on the main thread, so every
        // listener callback below, success or error, arrives there.
        firebaseFunction.call(request)
                .continueWith(object : Continuation<HttpsCallableResult, Unit> {
                    override fun then(task: Task<HttpsCallableResult>) {
                        if (task.isSuccessful) {
                            val resp = task.result.data
                            // isStrict is a local false, so the branch below is never taken and a
                            // null data field is not rejected here; it is parsed as NullResult
                            // instead.
                            val isStrict = false
                            if (isStrict && resp == null) {
                                authListener.onError(null)
                            } else {
                                // Replacing null with NullResult gives the serializer an object to
                                // write. Whether that yields a usable AuthResponse depends on the
                                // serializer, and any failure lands in the catch below.
                                val respToParse = resp ?: NullResult
                                // The callable hands back loosely typed data (maps, lists and
                                // primitives), so it is written out as JSON and read back to get a
                                // typed model.
                                val respJson = functionService.jsonSerializer.serialize(respToParse)
                                // The auth response carries the sign-in token, so its body is not logged
                                Timber.d("handleSuccessfulTask $funName")
                                // This try also covers authListener.onSuccess, so an exception
                                // raised during the sign-in step is logged as a parse error and
                                // sent as onError(null). In the other methods, onSuccess sits
                                // outside the try.
                                try {
                                    val respModel = functionService.jsonSerializer.deserialize(respJson, AuthResponse::class.java)
                                    // The !! turns a null deserialization result into a
                                    // NullPointerException, which the catch handles like any other
                                    // parse failure.
                                    authListener.onSuccess(respModel!!)
                                } catch (ex: Exception) {
                                    Timber.e(ex, "handleSuccessfulTask $funName parse error")
                                    authListener.onError(null)
                                }
                            }
                        } else {
                            // Any failed call task goes to the shared handler with authListener,
                            // whose onError forwards to the caller's listener without a sign-in
                            // attempt.
                            functionService.handleCallError(funName, task, authListener)
                        }
                    }
                })
    }


    /**
     * Sends a caller-built EmailAuthConnectRequest to emailAuthConnect and decodes the reply as a
     * PhoneAuthResponse. Unlike login, this method never calls FirebaseAuth, so whatever the reply
     * holds, no sign-in happens here.
     */
    fun connectEmailAuth(request: EmailAuthConnectRequest, listener: FunctionListener<PhoneAuthResponse>) {
        val funName = "emailAuthConnect"
        val reqJson = functionService.jsonSerializer.serialize(request)
        // A null serialization result falls back to "{}", so the call still goes out with an empty
        // object rather than stopping before the network call.
        val payload = functionService.parseRequestPayload(reqJson ?: "{}")
        val customUrl = functionService.appSessionManager.buildEndpointUrl(funName)
        val firebaseFunction = if (customUrl == null) functionService.firebaseFunctions.getHttpsCallable(funName) else functionService.firebaseFunctions.getHttpsCallableFromUrl(customUrl)
        firebaseFunction.call(payload)
                .continueWith(object : Continuation<HttpsCallableResult, Unit> {
                    override fun then(task: Task<HttpsCallableResult>) {
                        if (task.isSuccessful) {
                            // result is read only after isSuccessful is checked, since a failed
                            // task holds an exception instead of a result and reading it would
                            // throw.
                            val resp = task.result.data
                            val isStrict = false
                            if (isStrict && resp == null) {
                                listener.onError(null)
                            } else {
                                val respToParse = resp ?: NullResult
                                val respJson = functionService.jsonSerializer.serialize(respToParse)
                                // Unlike login, the whole response JSON is logged at debug level,
                                // so any field added to this reply shows up in the logs too.
                                Timber.d("handleSuccessfulTask $funName: $respJson")
                                // A thrown exception and a null model (through !!) both end in
                                // onError(null). The return leaves then() so onSuccess is not
                                // called as well.
                                val respModel = try {
                                    functionService.jsonSerializer.deserialize(respJson, PhoneAuthResponse::class.java)!!
                                } catch (ex: Exception) {
                                    Timber.e(ex, "handleSuccessfulTask $funName parse error")
                                    listener.onError(null)
                                    return
                                }
                                // Called outside the try, so an exception thrown by the listener
                                // itself leaves then() and fails the task that continueWith
                                // returns. Nothing here observes that task, so no onError follows.
                                listener.onSuccess(respModel)
                            }
                        } else {
                            // handleCallError receives the caller's typed listener directly, so
                            // whatever error it builds reaches the caller without wrapping.
                            functionService.handleCallError(funName, task, listener)
                        }
                    }
                })
    }


    /**
     * Builds its request here from idToken and deviceId, using the same request type as
     * authenticateWithGoogle. It calls googleAuthConnect instead of googleAuth and returns a
     * PhoneAuthResponse without any sign-in.
     */
    fun connectGoogleAccount(idToken: String, listener: FunctionListener<PhoneAuthResponse>) {
        val funName = "googleAuthConnect"
        // The device value is the one read once at construction, not a fresh lookup per call.
        val requestModel = GoogleAuthRequest(idToken, deviceId)
        val reqJson = functionService.jsonSerializer.serialize(requestModel)
        val request = functionService.parseRequestPayload(reqJson ?: "{}")
        val customUrl = functionService.appSessionManager.buildEndpointUrl(funName)
        val firebaseFunction = if (customUrl == null) functionService.firebaseFunctions.getHttpsCallable(funName) else functionService.firebaseFunctions.getHttpsCallableFromUrl(customUrl)
        firebaseFunction.call(request)
                .continueWith(object : Continuation<HttpsCallableResult, Unit> {
                    override fun then(task: Task<HttpsCallableResult>) {
                        if (task.isSuccessful) {
                            val resp = task.result.data
                            val isStrict = false
                            if (isStrict && resp == null) {
                                listener.onError(null)
                            } else {
                                val respToParse = resp ?: NullResult
                                val respJson = functionService.jsonSerializer.serialize(respToParse)
                                Timber.d("handleSuccessfulTask $funName: $respJson")
                                val respModel = try {
                                    // A PhoneAuthResponse is also the reply type of
                                    // connectEmailAuth and both phone connect methods, so all four
                                    // connect flows share one response shape.
                                    functionService.jsonSerializer.deserialize(respJson, PhoneAuthResponse::class.java)!!
                                } catch (ex: Exception) {
                                    Timber.e(ex, "handleSuccessfulTask $funName parse error")
                                    listener.onError(null)
                                    return
                                }
                                listener.onSuccess(respModel)
                            }
                        } else {
                            functionService.handleCallError(funName, task, listener)
                        }
                    }
                })
    }


    /**
     * Shares the phoneAuthConnect function with connectPhoneNumber. The two differ only in
     * payload: a caller-built PhoneAuthCodeRequest here, and a PhoneAuthRequest built from an id
     * token and deviceId there.
     */
    fun connectPhoneCode(request: PhoneAuthCodeRequest, listener: FunctionListener<PhoneAuthResponse>) {
        val funName = "phoneAuthConnect"
        val reqJson = functionService.jsonSerializer.serialize(request)
        val payload = functionService.parseRequestPayload(reqJson ?: "{}")
        val customUrl = functionService.appSessionManager.buildEndpointUrl(funName)
        val firebaseFunction = if (customUrl == null) functionService.firebaseFunctions.getHttpsCallable(funName) else functionService.firebaseFunctions.getHttpsCallableFromUrl(customUrl)
        firebaseFunction.call(payload)
                .continueWith(object : Continuation<HttpsCallableResult, Unit> {
                    override fun then(task: Task<HttpsCallableResult>) {
                        if (task.isSuccessful) {
                            val resp = task.result.data
                            val isStrict = false
                            if (isStrict && resp == null) {
                                listener.onError(null)
                            } else {
                                val respToParse = resp ?: NullResult
                                val respJson = functionService.jsonSerializer.serialize(respToParse)
                                Timber.d("handleSuccessfulTask $funName: $respJson")
                                val respModel = try {
                                    // As in the other connect methods, the reply is only decoded
                                    // and passed on; no token in it is used to sign in.
                                    functionService.jsonSerializer.deserialize(respJson, PhoneAuthResponse::class.java)!!
                                } catch (ex: Exception) {
                                    Timber.e(ex, "handleSuccessfulTask $funName parse error")
                                    listener.onError(null)
                                    return
                                }
                                listener.onSuccess(respModel)
                            }
                        } else {
                            functionService.handleCallError(funName, task, listener)
                        }
                    }
                })
    }


    /**
     * Same function and reply type as connectPhoneCode, but the request is assembled here, so
     * deviceId is always the construction-time value.
     */
    fun connectPhoneNumber(idToken: String, listener: FunctionListener<PhoneAuthResponse>) {
        val funName = "phoneAuthConnect"
        val requestModel = PhoneAuthRequest(idToken, deviceId)
        val reqJson = functionService.jsonSerializer.serialize(requestModel)
        val request = functionService.parseRequestPayload(reqJson ?: "{}")
        val customUrl = functionService.appSessionManager.buildEndpointUrl(funName)
        val firebaseFunction = if (customUrl == null) functionService.firebaseFunctions.getHttpsCallable(funName) else functionService.firebaseFunctions.getHttpsCallableFromUrl(customUrl)
        firebaseFunction.call(request)
                .continueWith(object : Continuation<HttpsCallableResult, Unit> {
                    override fun then(task: Task<HttpsCallableResult>) {
                        if (task.isSuccessful) {
                            val resp = task.result.data
                            val isStrict = false
                            if (isStrict && resp == null) {
                                listener.onError(null)
                            } else {
                                val respToParse = resp ?: NullResult
                                val respJson = functionService.jsonSerializer.serialize(respToParse)
                                Timber.d("handleSuccessfulTask $funName: $respJson")
                                val respModel = try {
                                    functionService.jsonSerializer.deserialize(respJson, PhoneAuthResponse::class.java)!!
                                } catch (ex: Exception) {
                                    Timber.e(ex, "handleSuccessfulTask $funName parse error")
                                    listener.onError(null)
                                    return
                                }
                                listener.onSuccess(respModel)
                            }
                        } else {
                            functionService.handleCallError(funName, task, listener)
                        }
                    }
                })
    }


    /**
     * Sends the given id with this device's name to customAuthAndroid through login, so onSuccess
     * means signInWithCustomToken has already completed with the returned token.
     */
    fun authenticateWithCustomToken(id: String, listener: FunctionListener<AuthResponse>) {
        login("customAuthAndroid", CustomAuthRequest(id, deviceId), listener)
    }


    /**
     * Same payload as connectGoogleAccount but sent to googleAuth, and the reply's token is used
     * for a Firebase sign-in before the caller hears of success.
     */
    fun authenticateWithGoogle(idToken: String, listener: FunctionListener<AuthResponse>) {
        login("googleAuth", GoogleAuthRequest(idToken, deviceId), listener)
    }


    /**
     * authenticateWithPhone and authenticateWithPhoneCode both call phoneAuth; this one builds a
     * PhoneAuthRequest from an id token and deviceId.
     */
    fun authenticateWithPhone(idToken: String, listener: FunctionListener<AuthResponse>) {
        login("phoneAuth", PhoneAuthRequest(idToken, deviceId), listener)
    }


    /**
     * Passes the caller's PhoneAuthCodeRequest as it is to the same phoneAuth function, so its
     * device field, if any, is whatever the caller set.
     */
    fun authenticateWithPhoneCode(request: PhoneAuthCodeRequest, listener: FunctionListener<AuthResponse>) {
        login("phoneAuth", request, listener)
    }


    /**
     * Sends an EmailAuthPasswordRenewRequest to emailAuthPasswordRenew and decodes a
     * ResultResponse. No sign-in follows, even when the renewal succeeds.
     */
    fun renewPassword(request: EmailAuthPasswordRenewRequest, listener: FunctionListener<ResultResponse>) {
        val funName = "emailAuthPasswordRenew"
        val reqJson = functionService.jsonSerializer.serialize(request)
        val payload = functionService.parseRequestPayload(reqJson ?: "{}")
        val customUrl = functionService.appSessionManager.buildEndpointUrl(funName)
        val firebaseFunction = if (customUrl == null) functionService.firebaseFunctions.getHttpsCallable(funName) else functionService.firebaseFunctions.getHttpsCallableFromUrl(customUrl)
        firebaseFunction.call(payload)
                .continueWith(object : Continuation<HttpsCallableResult, Unit> {
                    override fun then(task: Task<HttpsCallableResult>) {
                        if (task.isSuccessful) {
                            val resp = task.result.data
                            val isStrict = false
                            if (isStrict && resp == null) {
                                listener.onError(null)
                            } else {
                                val respToParse = resp ?: NullResult
                                val respJson = functionService.jsonSerializer.serialize(respToParse)
                                Timber.d("handleSuccessfulTask $funName: $respJson")
                                val respModel = try {
                                    // ResultResponse is the reply type shared with verifyEmailAuth
                                    // and verifyPasswordRenewal, so changing that class affects
                                    // all three.
                                    functionService.jsonSerializer.deserialize(respJson, ResultResponse::class.java)!!
                                } catch (ex: Exception) {
                                    Timber.e(ex, "handleSuccessfulTask $funName parse error")
                                    listener.onError(null)
                                    return
                                }
                                listener.onSuccess(respModel)
                            }
                        } else {
                            functionService.handleCallError(funName, task, listener)
                        }
                    }
                })
    }


    /**
     * Sends an EmailAuthSendPasswordRenewalCodeRequest to emailAuthSendPasswordRenewalCode and
     * hands the decoded EmailAuthSendPasswordRenewalCodeResponse to the listener. It has its own
     * response class, unlike the other email steps.
     */
    fun sendPasswordRenewalCode(request: EmailAuthSendPasswordRenewalCodeRequest, listener: FunctionListener<EmailAuthSendPasswordRenewalCodeResponse>) {
        val funName = "emailAuthSendPasswordRenewalCode"
        val reqJson = functionService.jsonSerializer.serialize(request)
        val payload = functionService.parseRequestPayload(reqJson ?: "{}")
        val customUrl = functionService.appSessionManager.buildEndpointUrl(funName)
        val firebaseFunction = if (customUrl == null) functionService.firebaseFunctions.getHttpsCallable(funName) else functionService.firebaseFunctions.getHttpsCallableFromUrl(customUrl)
        firebaseFunction.call(payload)
                .continueWith(object : Continuation<HttpsCallableResult, Unit> {
                    override fun then(task: Task<HttpsCallableResult>) {
                        if (task.isSuccessful) {
                            val resp = task.result.data
                            val isStrict = false
                            if (isStrict && resp == null) {
                                listener.onError(null)
                            } else {
                                val respToParse = resp ?: NullResult
                                val respJson = functionService.jsonSerializer.serialize(respToParse)
                                Timber.d("handleSuccessfulTask $funName: $respJson")
                                val respModel = try {
                                    // A reply that fails to map onto
                                    // EmailAuthSendPasswordRenewalCodeResponse is logged and
                                    // reported as onError(null), never as a partial model.
                                    functionService.jsonSerializer.deserialize(respJson, EmailAuthSendPasswordRenewalCodeResponse::class.java)!!
                                } catch (ex: Exception) {
                                    Timber.e(ex, "handleSuccessfulTask $funName parse error")
                                    listener.onError(null)
                                    return
                                }
                                listener.onSuccess(respModel)
                            }
                        } else {
                            functionService.handleCallError(funName, task, listener)
                        }
                    }
                })
    }


    /**
     * Sends an EmailAuthSendVerificationCodeRequest to emailAuthSendVerificationCode and decodes
     * an EmailAuthSendVerificationCodeResponse; nothing is stored in this service between this
     * call and verifyEmailAuth.
     */
    fun sendVerificationCodeForEmailAuth(request: EmailAuthSendVerificationCodeRequest, listener: FunctionListener<EmailAuthSendVerificationCodeResponse>) {
        val funName = "emailAuthSendVerificationCode"
        val reqJson = functionService.jsonSerializer.serialize(request)
        val payload = functionService.parseRequestPayload(reqJson ?: "{}")
        val customUrl = functionService.appSessionManager.buildEndpointUrl(funName)
        val firebaseFunction = if (customUrl == null) functionService.firebaseFunctions.getHttpsCallable(funName) else functionService.firebaseFunctions.getHttpsCallableFromUrl(customUrl)
        firebaseFunction.call(payload)
                .continueWith(object : Continuation<HttpsCallableResult, Unit> {
                    override fun then(task: Task<HttpsCallableResult>) {
                        if (task.isSuccessful) {
                            val resp = task.result.data
                            val isStrict = false
                            if (isStrict && resp == null) {
                                listener.onError(null)
                            } else {
                                val respToParse = resp ?: NullResult
                                val respJson = functionService.jsonSerializer.serialize(respToParse)
                                Timber.d("handleSuccessfulTask $funName: $respJson")
                                val respModel = try {
                                    functionService.jsonSerializer.deserialize(respJson, EmailAuthSendVerificationCodeResponse::class.java)!!
                                } catch (ex: Exception) {
                                    Timber.e(ex, "handleSuccessfulTask $funName parse error")
                                    listener.onError(null)
                                    return
                                }
                                listener.onSuccess(respModel)
                            }
                        } else {
                            functionService.handleCallError(funName, task, listener)
                        }
                    }
                })
    }


    /**
     * Sends a PhoneAuthSendVerificationCodeRequest to phoneAuthSendVerificationCode and decodes a
     * PhoneAuthVerificationCodeResponse, without involving FirebaseAuth or deviceId.
     */
    fun sendVerificationCodeForPhoneAuth(request: PhoneAuthSendVerificationCodeRequest, listener: FunctionListener<PhoneAuthVerificationCodeResponse>) {
        val funName = "phoneAuthSendVerificationCode"
        val reqJson = functionService.jsonSerializer.serialize(request)
        val payload = functionService.parseRequestPayload(reqJson ?: "{}")
        val customUrl = functionService.appSessionManager.buildEndpointUrl(funName)
        val firebaseFunction = if (customUrl == null) functionService.firebaseFunctions.getHttpsCallable(funName) else functionService.firebaseFunctions.getHttpsCallableFromUrl(customUrl)
        firebaseFunction.call(payload)
                .continueWith(object : Continuation<HttpsCallableResult, Unit> {
                    override fun then(task: Task<HttpsCallableResult>) {
                        if (task.isSuccessful) {
                            val resp = task.result.data
                            val isStrict = false
                            if (isStrict && resp == null) {
                                listener.onError(null)
                            } else {
                                val respToParse = resp ?: NullResult
                                val respJson = functionService.jsonSerializer.serialize(respToParse)
                                // The full decoded reply is logged here as well, since only login
                                // omits the body from its debug line.
                                Timber.d("handleSuccessfulTask $funName: $respJson")
                                val respModel = try {
                                    functionService.jsonSerializer.deserialize(respJson, PhoneAuthVerificationCodeResponse::class.java)!!
                                } catch (ex: Exception) {
                                    Timber.e(ex, "handleSuccessfulTask $funName parse error")
                                    listener.onError(null)
                                    return
                                }
                                listener.onSuccess(respModel)
                            }
                        } else {
                            functionService.handleCallError(funName, task, listener)
                        }
                    }
                })
    }


    /**
     * The only email method that signs in: it sends the caller's EmailAuthSigninRequest to
     * emailAuthSignin through login, so success waits on the custom-token sign-in.
     */
    fun signInWithEmail(request: EmailAuthSigninRequest, listener: FunctionListener<AuthResponse>) {
        login("emailAuthSignin", request, listener)
    }


    /**
     * Sends an EmailAuthVerifyRequest to emailAuthVerify and decodes a ResultResponse. Verifying
     * does not sign the user in; that needs a separate signInWithEmail call.
     */
    fun verifyEmailAuth(request: EmailAuthVerifyRequest, listener: FunctionListener<ResultResponse>) {
        val funName = "emailAuthVerify"
        val reqJson = functionService.jsonSerializer.serialize(request)
        val payload = functionService.parseRequestPayload(reqJson ?: "{}")
        val customUrl = functionService.appSessionManager.buildEndpointUrl(funName)
        val firebaseFunction = if (customUrl == null) functionService.firebaseFunctions.getHttpsCallable(funName) else functionService.firebaseFunctions.getHttpsCallableFromUrl(customUrl)
        firebaseFunction.call(payload)
                .continueWith(object : Continuation<HttpsCallableResult, Unit> {
                    override fun then(task: Task<HttpsCallableResult>) {
                        if (task.isSuccessful) {
                            val resp = task.result.data
                            val isStrict = false
                            if (isStrict && resp == null) {
                                listener.onError(null)
                            } else {
                                val respToParse = resp ?: NullResult
                                val respJson = functionService.jsonSerializer.serialize(respToParse)
                                Timber.d("handleSuccessfulTask $funName: $respJson")
                                val respModel = try {
                                    functionService.jsonSerializer.deserialize(respJson, ResultResponse::class.java)!!
                                } catch (ex: Exception) {
                                    Timber.e(ex, "handleSuccessfulTask $funName parse error")
                                    listener.onError(null)
                                    return
                                }
                                listener.onSuccess(respModel)
                            }
                        } else {
                            functionService.handleCallError(funName, task, listener)
                        }
                    }
                })
    }


    /**
     * Sends an EmailAuthVerifyPasswordRenewalRequest to emailAuthVerifyPasswordRenewal and decodes
     * a ResultResponse, with the same error paths as every non-login method.
     */
    fun verifyPasswordRenewal(request: EmailAuthVerifyPasswordRenewalRequest, listener: FunctionListener<ResultResponse>) {
        val funName = "emailAuthVerifyPasswordRenewal"
        val reqJson = functionService.jsonSerializer.serialize(request)
        val payload = functionService.parseRequestPayload(reqJson ?: "{}")
        val customUrl = functionService.appSessionManager.buildEndpointUrl(funName)
        val firebaseFunction = if (customUrl == null) functionService.firebaseFunctions.getHttpsCallable(funName) else functionService.firebaseFunctions.getHttpsCallableFromUrl(customUrl)
        firebaseFunction.call(payload)
                .continueWith(object : Continuation<HttpsCallableResult, Unit> {
                    override fun then(task: Task<HttpsCallableResult>) {
                        if (task.isSuccessful) {
                            val resp = task.result.data
                            val isStrict = false
                            if (isStrict && resp == null) {
                                listener.onError(null)
                            } else {
                                val respToParse = resp ?: NullResult
                                val respJson = functionService.jsonSerializer.serialize(respToParse)
                                Timber.d("handleSuccessfulTask $funName: $respJson")
                                val respModel = try {
                                    functionService.jsonSerializer.deserialize(respJson, ResultResponse::class.java)!!
                                } catch (ex: Exception) {
                                    Timber.e(ex, "handleSuccessfulTask $funName parse error")
                                    listener.onError(null)
                                    return
                                }
                                listener.onSuccess(respModel)
                            }
                        } else {
                            // Like every method here, a failed call is left to the shared handler,
                            // so its error reporting is defined in one place for all endpoints.
                            functionService.handleCallError(funName, task, listener)
                        }
                    }
                })
    }

}
