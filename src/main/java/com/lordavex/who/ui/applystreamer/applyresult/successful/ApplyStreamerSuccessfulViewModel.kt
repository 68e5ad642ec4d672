/*
 * Finishes the streamer application after it succeeds. When the user asks, it chains three use
 * cases and turns the outcome into one of two view events. Success sends FinishApplyStreamer
 * through the suspending emitter, and any failure sends RestartApplication.
 */
package com.lordavex.who.ui.applystreamer.applyresult.successful

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.domain.applystreamer.FinishPopularFlowUseCase
import com.lordavex.who.domain.usecase.main.GetWelcomeSettingsUseCase
import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase
import com.lordavex.who.model.FunctionError
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@HiltViewModel
class ApplyStreamerSuccessfulViewModel @Inject constructor(
    private val finishPopularFlowUseCase: FinishPopularFlowUseCase,
    private val getWelcomeSettingsUseCase: GetWelcomeSettingsUseCase,
    private val getOwnUserProfile: GetOwnUserProfileUseCase
) : BaseViewModel() {

    /**
     * Called from the UI. The coroutine lives in viewModelScope, so the whole chain is cancelled
     * when the ViewModel is cleared.
     */
    fun onStartEarning() {
        viewModelScope.launch {
            // The three calls run in order, each starting only after the previous flow emits;
            // flatMapLatest cancels a pending inner flow if the upstream emits again. A failure at
            // any step lands in emitRestartApplication.
            collect(
                finishPopularFlowUseCase(null)
                    .flatMapLatest { getWelcomeSettingsUseCase(null) }
                    .flatMapLatest { getOwnUserProfile(null) },
                onError = this@ApplyStreamerSuccessfulViewModel::emitRestartApplication,
                collector = {
                    emitViewEventSuspend(ApplyStreamerViewEvent.FinishApplyStreamer)
                }
            )
        }
    }

    /**
     * Every failure, including a null error, produces the same RestartApplication event.
     */
    private fun emitRestartApplication(functionError: FunctionError?) =
        emitViewEvent(ApplyStreamerViewEvent.RestartApplication)
}
