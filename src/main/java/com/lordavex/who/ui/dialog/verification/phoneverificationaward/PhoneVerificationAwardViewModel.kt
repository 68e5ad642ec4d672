/*
 * Exposes the session's phone-connect reward as display text, asks the dialog to open
 * verification, and records the tutorial as seen. State is filled once, at construction.
 */
package com.lordavex.who.ui.dialog.verification.phoneverificationaward

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.usecase.auth.PhoneConnectTutorialUseCase
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PhoneVerificationAwardViewModel @Inject constructor(
    private val appSessionManager: AppSessionManager,
    private val phoneConnectTutorialUseCase: PhoneConnectTutorialUseCase
) : StateViewModel<PhoneVerificationAwardViewState>() {

    override val initialState: PhoneVerificationAwardViewState = PhoneVerificationAwardViewState()

    init {
        updateViewState {
            // If the session has no reward, awardAmount stays null; later session changes do not
            // update it.
            it.withAwardAmount(appSessionManager.phoneConnectReward?.formattedCoinAmount)
        }
    }

    fun emitNavigateToVerificationActivityEvent() {
        emitViewEvent(PhoneVerificationAwardEvent.NavigateToVerificationActivity)
    }

    fun setTutorialSeen() {
        // Runs in viewModelScope, so the call is cancelled if the view model is cleared before it
        // finishes. It passes null as the parameter.
        viewModelScope.launch {
            phoneConnectTutorialUseCase(null)
        }
    }

}
