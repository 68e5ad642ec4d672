/*
 * Feeds the in-review screen its result in two ways. From construction, it collects the push
 * notification manager's flow and stores each BecomeStreamer event, wrapped in a one-shot Event,
 * in a StateFlow the fragment reads. refreshPage instead fetches the welcome settings and turns
 * the application state into view events. Calling get() on the Lazy manager in init means the
 * manager is resolved as soon as the view model is built.
 */
package com.lordavex.who.ui.applystreamer.applyresult.inreview

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.domain.notification.PushNotificationEvent
import com.lordavex.who.domain.notification.PushNotificationEventManager
import com.lordavex.who.domain.usecase.main.GetWelcomeSettingsUseCase
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewEvent
import com.lordavex.who.ui.applystreamer.StreamerApplicationStates
import com.lordavex.who.utilities.Event
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ApplyStreamerInReviewViewModel @Inject constructor(
    private val getWelcomeSettingsUseCase: GetWelcomeSettingsUseCase,
    private val pushNotificationEventManager: Lazy<PushNotificationEventManager>
) : BaseViewModel() {

    /**
     * Starts as null, which the fragment ignores. Only the latest value is kept, so a newer
     * notification replaces one that has not been handled.
     */
    private val _becomeStreamerEventFlow = MutableStateFlow<Event<PushNotificationEvent.BecomeStreamer>?>(null)
    val becomeStreamerEvent = _becomeStreamerEventFlow.asStateFlow()

    init {
        observeBecomeStreamerNotification()
    }

    private fun observeBecomeStreamerNotification() {
        viewModelScope.launch {
            // Runs for as long as viewModelScope lives; any event type other than BecomeStreamer
            // is dropped.
            pushNotificationEventManager.get().eventFlow.collect { event ->
                if (event is PushNotificationEvent.BecomeStreamer) {
                    _becomeStreamerEventFlow.emit(Event(event))
                }
            }
        }
    }

    fun refreshPage() {
        viewModelScope.launch {
            collect(getWelcomeSettingsUseCase(null)) {
                // Missing settings or a null state fall through to the else branch.
                when (it.apiSettings.selfBecomePopularSettings?.state) {
                    StreamerApplicationStates.Approved -> {
                        emitViewEventSuspend(ApplyStreamerViewEvent.ApplyStreamerSuccessful)
                    }

                    StreamerApplicationStates.Disapproved -> {
                        emitViewEventSuspend(ApplyStreamerViewEvent.ApplyStreamerUnsuccessful)
                    }

                    else -> {
                        // Still pending: restart once the feature is no longer enabled
                        if (it.apiSettings.selfBecomePopularSettings?.isFeatureEnabled != true) {
                            // Null settings also count as not enabled, so they trigger a restart
                            // too.
                            emitViewEventSuspend(ApplyStreamerViewEvent.RestartApplication)
                        }
                    }
                }
            }
        }
    }
}
