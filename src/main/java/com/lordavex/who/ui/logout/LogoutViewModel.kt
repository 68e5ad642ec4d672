package com.lordavex.who.ui.logout

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.domain.usecase.logout.LogoutUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LogoutViewModel @Inject constructor(
    private val logoutUseCase: LogoutUseCase
) : BaseViewModel() {

    /**
     * Logs the user out of the app.
     * This method runs the logout use case in the view model scope.
     */
    fun logout() {
        // The use case runs in viewModelScope, so it is cancelled if this view model is cleared
        // before it finishes.
        viewModelScope.launch {
            logoutUseCase(null)
        }
    }
}
