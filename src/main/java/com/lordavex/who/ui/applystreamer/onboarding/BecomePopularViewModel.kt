/*
 * Asks the become-popular use case for a result with a null argument and reacts to it. A
 * successful response navigates to ID verification, an unsuccessful one is logged and sets the
 * error state, and a flow error restarts the application.
 */
package com.lordavex.who.ui.applystreamer.onboarding

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.domain.applystreamer.BecomePopularUseCase
import com.lordavex.who.model.FunctionError
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class BecomePopularViewModel @Inject constructor(private val becomePopularUseCase: BecomePopularUseCase) :
    BaseViewModel() {

    /**
     * The error value is not read, so every flow failure leads to the same restart event.
     */
    private fun onBecomePopularError(_error: FunctionError?) {
        emitViewEvent(ApplyStreamerViewEvent.RestartApplication)
    }

    fun becomePopular() {

        viewModelScope.launch {
            collect(
                flow = becomePopularUseCase(null),
                onError = ::onBecomePopularError
            ) { becomePopularResponse ->
                if (becomePopularResponse.success) {
                    // The suspend variant is used because this runs inside the collect callback
                    // within viewModelScope.
                    emitViewEventSuspend(ApplyStreamerViewEvent.NavigateToIdVerification)
                } else {
                    Timber.i("Become popular is not successful: $becomePopularResponse")
                    setError()
                }
            }
        }
    }
}
