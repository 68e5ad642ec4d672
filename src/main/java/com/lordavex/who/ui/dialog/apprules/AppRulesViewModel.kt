package com.lordavex.who.ui.dialog.apprules

import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.data.local.storage.KeyValueStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AppRulesViewModel @Inject constructor(private val keyValueStorage: KeyValueStorage) :
    BaseViewModel() {

    /**
     * Acceptance is stored as the app rules dialog having been shown, then the dialog closes.
     */
    fun onUserAcceptRules() {
        keyValueStorage.setAppRulesDialogShown(true)

        dismissDialog()
    }

}
