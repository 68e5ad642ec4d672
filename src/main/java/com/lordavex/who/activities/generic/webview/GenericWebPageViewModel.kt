package com.lordavex.who.activities.generic.webview

import android.content.Intent
import android.webkit.WebStorage
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GenericWebPageViewModel @Inject constructor(
    val appSessionManager: AppSessionManager
): StateViewModel<GenericWebPageViewState>() {
    override val initialState: GenericWebPageViewState = GenericWebPageViewState()

    /**
     * Handle WebView resources.
     */
    fun handleWebViewData(appName: String, intent: Intent) {
        val bundle = intent.extras
        // Falls back to appName only when the "title" key is missing, not when its value is null.
        val title = bundle?.getString("title", appName)
        val subtitle = bundle?.getString("subtitle")

        // If Web view should delete all data and cache before generating a new session,
        // check this here.
        appSessionManager.getWelcomeSettings()?.apply {
            // Clears all WebStorage data for the app, not just this page, and only when welcome
            // settings exist and request it.
            if (this.isWebViewDeleteAllDataBeforeLoad) {
                WebStorage.getInstance().deleteAllData()
            }
        }

        // Title and subtitle are set after the optional storage wipe, so the view state reflects
        // the new session.
        updateViewState {
            it.copy(
                title = title,
                subTitle = subtitle
            )
        }
    }

    /**
     * Update the progress visibility state. This function is used to know when load operation
     * is finished.
     */
    fun updateProgress(progressVisible: Boolean) {
        updateViewState {
            // Called with false from onPageFinished; the initial state starts with the progress
            // bar shown.
            it.copy(progressBarVisibility = progressVisible)
        }
    }
}
