/*
 * Drives the login screen: each sign-in path calls a domain use case, stores the outcome in
 * LoginViewState, then emits a NavigateToVerifyBirthday event carrying isExistingUser read back
 * from the state. Google sign-in chains into completeLogin, which runs user initialisation, so
 * existing-user status must be stored before that call.
 */
package com.lordavex.who.ui.login

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.call.privatecall.PrivateCallManager
import com.lordavex.who.domain.usecase.auth.SignInAuthParam
import com.lordavex.who.domain.usecase.auth.SignInAuthType
import com.lordavex.who.domain.usecase.auth.SignInAuthUseCase
import com.lordavex.who.domain.usecase.login.LoginUseCase
import com.lordavex.who.domain.usecase.main.UserInitUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val userInitUseCase: UserInitUseCase,
    private val signInAuth: SignInAuthUseCase,
    private val privateCallManager: PrivateCallManager,
) : StateViewModel<LoginViewState>() {

    override val initialState = LoginViewState(false, false)

    fun completeLogin() {
        viewModelScope.launch {
            collect(userInitUseCase(null)) {
                updateViewState { copy(hasSuccessLogin = true) }
                // Reads isExistingUser from the state, not from the result, so setIsUserExisted or
                // Google sign-in must have stored it first; otherwise the initial false is sent.
                emitViewEvent(LoginViewEvent.NavigateToVerifyBirthday(state.value.isExistingUser))
            }
        }
    }

    fun loginWithCustomAuth() {
        viewModelScope.launch {
            // The state is updated before the event, so the event's isExistingUser reflects this
            // result.
            collect(loginUseCase(null)) { result ->
                updateViewState { copy(hasSuccessLogin = result.isLoginGranted, isExistingUser = result.isExistingUser) }
                emitViewEvent(LoginViewEvent.NavigateToVerifyBirthday(state.value.isExistingUser))
            }
        }
    }

    fun observePrivateCalls() {
        privateCallManager.observePrivateCalls()
    }

    fun setIsUserExisted(state: Boolean) {
        updateViewState { copy(isExistingUser = state) }
    }

    fun signInWithGoogle(credential: String) {
        viewModelScope.launch {
            val param = SignInAuthParam(SignInAuthType.GOOGLE, credential)
            collect(signInAuth(param)) { response ->
                updateViewState { copy(hasSuccessLogin = true, isExistingUser = response.existed) }
                // Launches a separate coroutine, where hasSuccessLogin is set true again and
                // navigation is emitted.
                completeLogin()
            }
        }
    }
}
