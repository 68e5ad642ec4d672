/*
 * Backs the streamer-application screen. On creation it subscribes to the signed-in user's
 * conversation status with the "support" receiver and copies its conversation id and unseen count
 * into the view state. The start page comes from the application state stored in the welcome
 * settings. Chat and logout clicks from the page title become one-shot view events. The two ID
 * bitmaps are plain mutable fields kept outside the view state.
 */
package com.lordavex.who.ui.applystreamer

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.lordavex.who.R
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.usecase.message.ConversationStatusParam
import com.lordavex.who.domain.usecase.message.ConversationStatusUseCase
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ApplyStreamerViewModel @Inject constructor(
    private val appSessionManager: AppSessionManager,
    private val conversationStatusUseCase: ConversationStatusUseCase
) : StateViewModel<ApplyStreamerViewState>(), ApplyStreamerPageTitleListener {
    override val initialState = ApplyStreamerViewState()

    var frontIdBitmap: Bitmap? = null
    var rearIdBitmap: Bitmap? = null

    init {
        observeConversationDocument()
    }

    private fun observeConversationDocument() {
        // With no signed-in user no collection starts, so conversationId and unseenCount stay
        // null.
        appSessionManager.getCurrentUser()?.uid?.let { userId ->
            viewModelScope.launch {
                // Collection runs in viewModelScope, so it stops when the ViewModel is cleared,
                // and each emission replaces both fields.
                conversationStatusUseCase(
                    ConversationStatusParam(
                        uid = userId,
                        receiverId = "support"
                    )
                ).collect { statusResp ->
                    updateViewState {
                        // A null response sets both fields back to null rather than keeping
                        // earlier values.
                        copy(conversationId = statusResp?.conversationId, unseenCount = statusResp?.unseenCount)
                    }
                }
            }
        }
    }

    /**
     * Returns a navigation destination id. For example, a stored state of WaitingForApprove yields
     * the in-review fragment.
     */
    fun getInitialPage(): Int {
        val state = appSessionManager.getWelcomeSettings()?.selfBecomePopularSettings?.state
        return when (state) {
            StreamerApplicationStates.BecomeStreamer -> R.id.becomeStreamerFragment
            StreamerApplicationStates.WaitingForId -> R.id.streamerIdVerificationFragment
            StreamerApplicationStates.WaitingForApprove -> R.id.applyStreamerInReviewFragment
            StreamerApplicationStates.Approved -> R.id.applyStreamerSuccessfulFragment
            StreamerApplicationStates.Disapproved -> R.id.applyStreamerUnsuccessfulFragment
            else -> {
                // Missing settings or a null state log an error and fall back to the first step.
                Timber.e("Error: ApplyStreamerActivity invalid initial page ")
                R.id.becomeStreamerFragment
            }
        }
    }

    fun navigateToSupport() {
        emitViewEvent(ApplyStreamerViewEvent.NavigateToSupport)
    }

    override fun onChatClick() {
        navigateToSupport()
    }

    override fun onLogoutClick() {
        emitViewEvent(ApplyStreamerViewEvent.Logout)
    }
}
