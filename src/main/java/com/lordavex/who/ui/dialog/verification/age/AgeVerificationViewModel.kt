/*
 * Backs the age dialog: accepting is its only action, and that closes the dialog through the base
 * class dismissDialog.
 */
package com.lordavex.who.ui.dialog.verification.age

import com.lordavex.who.core.uicontainer.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AgeVerificationViewModel @Inject constructor() : BaseViewModel() {

    fun onUserAccept() {
        dismissDialog()
    }
}
