/*
 * Deletes the account by launching the injected use case in viewModelScope, so the coroutine is
 * cancelled if the view model is cleared.
 */
package com.lordavex.who.ui.accountsettings

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.domain.usecase.logout.DeleteAccountUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AccountSettingsViewModel @Inject constructor(
    private val deleteAccountUseCase: DeleteAccountUseCase
) : BaseViewModel() {

    // Delete account
    fun deleteAccount() {
        viewModelScope.launch {
            deleteAccountUseCase(null)
        }
    }
}
