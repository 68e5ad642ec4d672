/*
 * Handles the streamer agreement API result for MainActivity. Both outcomes hide loading, and an
 * error toasts its message. On success it records acceptance and searches users if the
 * draw-over-apps permission is granted; otherwise it requests that permission.
 */
package com.lordavex.who.ui.main

import androidx.lifecycle.lifecycleScope
import com.lordavex.who.api.API
import com.lordavex.who.api.APIError
import com.lordavex.who.core.extension.showToast
import kotlinx.coroutines.launch

class StreamerAgreementListener(private val activity: MainActivity) : API.NoArgumentOnSuccessListener {
    override fun onError(apiError: APIError?) {
        // The callback may arrive after the activity is gone, so UI work is skipped then.
        if (activity.isDestroyed) return
        activity.viewModel.hideLoading()
        val errorMessage = apiError?.message
        if (!errorMessage.isNullOrEmpty()) activity.showToast(errorMessage)
    }

    override fun onSuccess() {
        if (activity.isDestroyed) return
        activity.viewModel.hideLoading()
        if (activity.checkIfPermissionToDrawOtherAppsGranted()) {
            activity.lifecycleScope.launch {
                // join makes searchUsers start only after the flag is stored.
                activity.keyValueStorage.get().setStreamerAgreementAccepted(true).join()
                activity.searchUsers()
            }
        } else {
            activity.askPermissionToDrawOtherAppsGranted(true)
        }
    }
}
