/*
 * Sends error notices to the UI and to analytics. handleError posts the error type as an Event on
 * warnings, unless a toast was shown within that type's delay, and always logs a
 * connection-failure event with the type and any extra bundle. showToast draws the custom toast
 * layout and records the time that this check reads, so only toasts shown through it hold back
 * later posts.
 */
package com.lordavex.who.utilities

import javax.inject.Inject
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.functions.FirebaseFunctionsException
import com.lordavex.who.R
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.APIError
import com.lordavex.who.customviews.WhoTextView

class WarningErrorMessageManager @Inject constructor(private val eventManager: AnalyticsEventManager) {
    private var mutableWarnings = MutableLiveData<Event<ErrorToastType>>()
    val warnings: LiveData<Event<ErrorToastType>> = mutableWarnings

    /**
     * Stays 0 until the first showToast, so before any toast the check passes whenever the current
     * epoch time exceeds the delay.
     */
    private var lastToastTime = 0L

    val apiErrorCodes = listOf(
        APIError.ERROR_CODE_3,
        APIError.SELF_UPDATE_FAILED,
        APIError.ERROR_CODE_5,
        APIError.ERROR_CODE_6,
        APIError.ERROR_CODE_10
    )

    val functionsErrorCodes = listOf(
        FirebaseFunctionsException.Code.UNKNOWN,
        FirebaseFunctionsException.Code.INVALID_ARGUMENT,
        FirebaseFunctionsException.Code.DEADLINE_EXCEEDED,
        FirebaseFunctionsException.Code.NOT_FOUND,
        FirebaseFunctionsException.Code.OUT_OF_RANGE,
        FirebaseFunctionsException.Code.RESOURCE_EXHAUSTED,
        FirebaseFunctionsException.Code.UNIMPLEMENTED,
        FirebaseFunctionsException.Code.INTERNAL,
        FirebaseFunctionsException.Code.UNAVAILABLE,
        FirebaseFunctionsException.Code.DATA_LOSS,
        FirebaseFunctionsException.Code.UNAUTHENTICATED
    )

    private fun logConnectionFailure(type: ErrorToastType, bundle: Bundle?) {
        eventManager.logAppEventWithCallback(AppEvent.CONNECTION_FAILURE) {
            // The lambda's receiver is the Bundle that gets logged, so this is passed as logEvent.
            addErrorToBundle(type, bundle, this)
        }
    }

    private fun addErrorToBundle(type: ErrorToastType, bundle: Bundle?, logEvent: Bundle) {
        // The key is the enum name and the value is its code. Extra entries are copied afterwards,
        // so a bundle key equal to the name overwrites it.
        logEvent.putString(type.name, type.errorCode)
        bundle?.let {
            logEvent.putAll(bundle)
        }
    }

    private fun postWarning(type: ErrorToastType) {
        // postValue can be called from any thread; if several posts happen before delivery, only
        // the last one reaches observers.
        mutableWarnings.postValue(Event(type))
    }

    fun showToast(context: Context, warning: ErrorToastType) {

        val inflater: LayoutInflater = LayoutInflater.from(context)
        val toastLayout: View = inflater.inflate(R.layout.view_warning_error_toast, null)

        val warningErrorToastTextView: WhoTextView =
            toastLayout.findViewById<WhoTextView>(R.id.warning_error_toast_text_view)!!

        warningErrorToastTextView.text = warning.createToastMessage(context)

        val toast = Toast.makeText(
            context, "", Toast.LENGTH_LONG
        )
        toast.view = toastLayout
        lastToastTime = System.currentTimeMillis()
        toast.show()
    }

    fun handleError(errorType: ErrorToastType, bundle: Bundle? = null) {
        // Posting is held back but logging is not. With delay 3000 and a toast at 10000, an error
        // at 12000 is only logged, while one at 13500 is also posted.
        if (System.currentTimeMillis() > lastToastTime + errorType.delay) postWarning(errorType)
        logConnectionFailure(errorType, bundle);
    }
}
