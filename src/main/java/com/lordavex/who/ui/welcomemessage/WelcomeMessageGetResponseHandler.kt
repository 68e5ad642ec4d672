/*
 * Applies a fetched welcome-message response to the view model. The gift, the settings and the
 * switch go into view state, and the text and a switch/gift event are emitted. The shared
 * mediaList is then passed through three view model calls before being emitted, stored, saved and
 * used to decide whether the tutorial is needed.
 */
package com.lordavex.who.ui.welcomemessage

import androidx.annotation.StringRes
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.model.response.welcomemessage.GetWelcomeMessageResponse
import com.lordavex.who.ui.welcomemessage.adapter.WelcomeMediaItemViewState
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageSettings

internal class WelcomeMessageGetResponseHandler(
    private val response: GetWelcomeMessageResponse,
    private val viewModel: WelcomeMessageViewModel,
    private val mediaList: MutableList<WelcomeMediaItemViewState>,
    private val settings: WelcomeMessageSettings?
) {
    suspend fun handleResponse() {
        val welcomeMessageData = response.welcomeMessageData
        // The response's gift wins. Only when it is null does the view model supply a free gift,
        // and then isFreeGiftSelected is passed as null if there is no data.
        val updatedGift = welcomeMessageData?.gift ?: viewModel.getFreeGiftIfSelected(
            welcomeMessageData?.isFreeGiftSelected
        )
        // Any gift, from either source, shows the change label, while no gift shows the select
        // label.
        val buttonText = when {
            updatedGift != null -> R.string.change_button
            else -> R.string.select_button
        }
        viewModel.updateViewState { state ->
            buildUpdatedState(
                response = response,
                settings = settings,
                updatedGift = updatedGift,
                buttonText = buttonText,
                state = state
            )
        }
        // Emitted only when present, so a null message leaves the earlier text in place.
        welcomeMessageData?.contentMessage?.let {
            viewModel.welcomeMessageText.emit(it)
        }

        viewModel._welcomeMessageEvent.emit(
            WelcomeMessageEvent.UpdateWelcomeMessage(
                isSwitchOn = welcomeMessageData?.isActive,
                gift = updatedGift
            )
        )

        // These three calls get the same mutable list before it is emitted below, so the emitted,
        // stored and saved list comes after all of them in this order.
        viewModel.appendAddNewMediaItemIfNeeded(mediaList)

        viewModel.addFailedAndUploadedMediaItems(
            mediaList = mediaList,
            isResetToDefault = false
        )

        welcomeMessageData?.mediaList?.let { existedMediaList ->
            viewModel.addExistedMediaItems(existedMediaList, mediaList)
        }

        viewModel._mediaList.emit(mediaList)
        viewModel.updateWelcomeMessageMediaList(mediaList)
        viewModel.saveWelcomeMessageAttributes()

        // isActive falls back to false here, matching the value put in view state.
        viewModel.checkIsTutorialRequired(
            mediaList = mediaList,
            selectedGift = updatedGift,
            isSwitchOn = welcomeMessageData?.isActive ?: false,
            welcomeMessage = welcomeMessageData?.contentMessage
        )
    }

    /**
     * Missing welcomeMessageData turns the switch off, and a null settings sets totalCharLimit to
     * null.
     */
    private fun buildUpdatedState(
        response: GetWelcomeMessageResponse,
        settings: WelcomeMessageSettings?,
        @StringRes buttonText: Int,
        updatedGift: APIGift?,
        state: WelcomeMessageState
    ): WelcomeMessageState {
        val welcomeMessageData = response.welcomeMessageData
        return state.copy(
            totalCharLimit = settings?.contentMessageCharLimit,
            isSwitchEnabled = welcomeMessageData?.isActive ?: false,
            selectedGift = updatedGift,
            giftButtonRes = buttonText
        )
    }
}
