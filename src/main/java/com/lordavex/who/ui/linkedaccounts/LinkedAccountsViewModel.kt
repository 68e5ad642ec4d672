/*
 * Holds the linked-accounts screen state, starting with no success and no connections, and loads
 * the user's own profile as soon as it is created. Google linking sends the ID token through the
 * connect use case and sets success or error from each result. Profile results replace
 * accountConnections, while setSuccessfulLogin sets hasSuccessLogin to true, and profile updates
 * keep that value.
 */
package com.lordavex.who.ui.linkedaccounts

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.usecase.auth.ConnectAuthParam
import com.lordavex.who.domain.usecase.auth.ConnectAuthType
import com.lordavex.who.domain.usecase.auth.ConnectAuthUseCase
import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class LinkedAccountsViewModel @Inject constructor(
    private val getOwnUserProfile: GetOwnUserProfileUseCase,
    private val connectAuth: ConnectAuthUseCase,
) : StateViewModel<LinkedAccountsState>() {
    override val initialState: LinkedAccountsState = LinkedAccountsState(false, null)

    init {
        retrieveUserProfile()
    }

    fun connectGoogleAccount(idToken: String) {
        viewModelScope.launch {
            // Each emitted result chooses between success and error; a failed result leaves
            // hasSuccessLogin unchanged.
            collect(connectAuth(ConnectAuthParam(ConnectAuthType.GOOGLE, idToken))) {
                if (it.success) {
                    setSuccessfulLogin()
                } else {
                    setError()
                }
            }
        }
    }

    fun retrieveUserProfile() {
        viewModelScope.launch {
            // Runs from init and again from the activity after a phone or email link; each
            // emission copies the state and overwrites only accountConnections.
            collect(getOwnUserProfile(null)) {
                updateViewState { viewState ->
                    viewState.copy(accountConnections = it.connectedAccounts)
                }
            }
        }
    }

    fun setSuccessfulLogin() {
        updateViewState { viewState ->
            viewState.copy(hasSuccessLogin = true)
        }
    }

}
