/*
 * One-off view events for the welcome message tutorial flow, each implementing ViewEvent. Step
 * events carry the state gathered so far (media added, gift selected, message enabled and text)
 * along with isForward and isBackward flags for the direction of navigation.
 */
package com.lordavex.who.ui.welcomemessage

import com.lordavex.who.api.APIGift
import com.lordavex.who.core.model.ViewEvent

sealed class WelcomeMessageEvent {

    /**
     * All flags default to false, so StartTutorial() describes a state where nothing has been set
     * up yet.
     */
    data class StartTutorial(
        val isMediaAdded: Boolean = false,
        val isGiftSelected: Boolean = false,
        val isWelcomeMessageExist: Boolean = false,
        val isWelcomeMessageActive: Boolean = false
    ) : ViewEvent

    data class HandleNextButtonState(
        val isEnabled: Boolean
    ) : ViewEvent

    /**
     * errorCode may be null when no code is available.
     */
    data class ShowToastWithErrorCode(val errorCode: Int?) : ViewEvent

    data object ShowTutorialFinishedFragment : ViewEvent

    data class OnGiftSelectionFinished(val gift: APIGift) : ViewEvent

    data class UpdateWelcomeMessage(
        val welcomeMessageActiveState: Boolean?,
        val selectedGift: APIGift?
    ) : ViewEvent

    /**
     * Progress arrives as a Double for an upload identified by a nullable id.
     */
    data class UpdateUploadProgress(val id: String?, val progress: Double) : ViewEvent

    data class OnSelectedGiftChanged(val index: Int) : ViewEvent

    data object OpenWelcomeMessageGiftSelection : ViewEvent

    data class StartMediaSelectStep(
        val isMediaAdded: Boolean,
        val isForward: Boolean,
        val isBackward: Boolean
    ) : ViewEvent

    data class StartGiftSelectStep(
        val isMediaAdded: Boolean,
        val isGiftSelected: Boolean,
        val isForward: Boolean,
        val isBackward: Boolean
    ) : ViewEvent

    data class StartAddingMessageToWelcomeMessage(
        val isMediaAdded: Boolean,
        val isGiftSelected: Boolean,
        val isWelcomeMessageEnabled: Boolean,
        val textWelcomeMessage: String,
        val isForward: Boolean,
        val isBackward: Boolean
    ) : ViewEvent

    /**
     * This is the only step event that also carries isPremiumUser.
     */
    data class StartActivateSwitchStep(
        val isMediaAdded: Boolean,
        val isGiftSelected: Boolean,
        val isWelcomeMessageEnabled: Boolean,
        val textWelcomeMessage: String,
        val isPremiumUser: Boolean,
        val isForward: Boolean,
        val isBackward: Boolean
    ) : ViewEvent
}
