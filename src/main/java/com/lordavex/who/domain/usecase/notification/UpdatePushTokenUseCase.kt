package com.lordavex.who.domain.usecase.notification

import javax.inject.Inject
import com.lordavex.who.di.ApplicationScope
import com.google.firebase.messaging.FirebaseMessaging
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.api.API
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.usecase.UseCase
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.NullResult
import com.lordavex.who.function.notification.NotificationFunctionService
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.request.notification.UpdatePushTokenRequest
import com.lordavex.who.utilities.AppSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class UpdatePushTokenUseCase @Inject constructor(
    private val notificationFunctionService: NotificationFunctionService,
    private val appSessionManager: AppSessionManager,
    private val eventManager: AnalyticsEventManager,
    @ApplicationScope private val externalScope: CoroutineScope,
    private val repository: API
) : UseCase<String, Any> {

    override suspend fun invoke(params: String?) {
        val pushToken = params ?: throw NullParamsException()

        // Signed-out sessions skip the upload, so the token must be sent again after sign-in.
        if (!appSessionManager.isSignedIn()) {
            Timber.d("not logged in")
            return
        }

        Timber.d("push token: %s", pushToken)

        val request =
            UpdatePushTokenRequest(pushToken)

        // Fire-and-forget: invoke returns before the service replies; failures are only logged
        // and recorded, never rethrown.
        notificationFunctionService.updatePushToken(request,
            object : FunctionListener<NullResult> {
                override fun onError(error: FunctionError?) {

                    eventManager.recordError("pushtok")
                    Timber.w("updatePushToken:fail: " + error?.message)
                }

                override fun onSuccess(response: NullResult) {
                    Timber.d("updatePushToken:success")
                }
            })
    }

    /**
     * Fetches the current FCM token and forwards it to invoke; does nothing when the repository
     * reports no logged-in user.
     */
    fun sendPushToken() {
        if (!repository.isUserLoggedIn()) return

        externalScope.launch(Dispatchers.IO) {
            // The listener fires later on the Task's callback thread, so invoke is launched back
            // into externalScope; null or empty tokens are dropped.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { pushToken: String? ->
                if (!pushToken.isNullOrEmpty()) {
                    externalScope.launch {
                        invoke(pushToken)
                    }
                }
            }
        }
    }
}
