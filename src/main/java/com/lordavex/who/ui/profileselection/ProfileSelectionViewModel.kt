/*
 * Runs a step-by-step flow that collects a name, gender and language for the stored user profile.
 * At construction it copies the session's profile into a mutable userData holder and picks the
 * first unfinished step as the initial page. UI callbacks write choices into that holder. The
 * continue handlers check those choices and may show a one-time warning dialog first, then send
 * the whole holder to the profile update use case. A successful response is saved to the session
 * and the page is recomputed from the stored profile, so each save moves the flow to the next
 * missing step.
 */
package com.lordavex.who.ui.profileselection

import androidx.lifecycle.viewModelScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.lordavex.who.BuildConfig
import com.lordavex.who.R
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.APIRegionSuggestion
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.usecase.main.GetWelcomeSettingsUseCase
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileParam
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileUseCase
import com.lordavex.who.utilities.AnalyticsManager
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * ## ProfileSelectionViewModel
 *
 * ViewModel that updates user profile information, such as user gender, language, and name.
 */

@HiltViewModel
class ProfileSelectionViewModel @Inject constructor(
    internal val appSessionManager: AppSessionManager,
    private val updateOwnUserProfile: UpdateOwnUserProfileUseCase,
    private val getWelcomeSettingsUseCase: GetWelcomeSettingsUseCase,
    internal val eventManager: AnalyticsEventManager
) : StateViewModel<ProfileSelectionViewState>() {

    private val initialViewState: ProfileSelectionViewState
    /**
     * These are one-shot flags: the first valid continue press only shows a warning dialog and
     * clears the flag, so a second press is needed to actually save.
     */
    private var shouldShowGenderWarningDialog = true
    private var shouldShowLanguageWarningDialog = true
    /**
     * Set only when gender 2 is being saved; a successful update reads it and resets it, so the
     * analytics events fire once per such save.
     */
    internal var shouldLogGenderEvent = false

    var isExistingUser = false

    private val languageRegionList: List<APIRegionSuggestion>
    internal val userData: ProfileSelectionUserData

    companion object {
        private const val MIN_USERNAME_CHAR_LIMIT = 1
    }

    init {
        // Region suggestions are read once from the cached welcome settings; if the settings are
        // absent, the list is empty.
        languageRegionList = appSessionManager.getWelcomeSettings()?.regionSuggestions ?: listOf()

        val userName: String = appSessionManager.getUserProfile()?.name ?: ""
        val userGender = getInitialGender()
        // These are the fallbacks when no profile is stored: interest 3 and language "_", which
        // onLanguageContinue and setPageType treat as not chosen.
        val userInterest = appSessionManager.getUserProfile()?.interest ?: 3
        val userLang = appSessionManager.getUserProfile()?.lang ?: "_"
        userData = ProfileSelectionUserData(userName, userGender, userLang, userInterest)

        // The page is derived from the stored profile, not from userData, so the streamer default
        // gender of 2 does not skip the GENDER page.
        val pageType: ProfileSelectionPageType = setPageType()
        initialViewState = ProfileSelectionViewState(pageType)
    }

    private fun getInitialGender(): Int {
        // Streamer builds preselect gender 2 in userData, whatever the stored profile holds.
        return if (BuildConfig.APP.isStreamerVersion()) {
            2
        } else {
            appSessionManager.getUserProfile()?.gender ?: 0
        }
    }

    internal fun setPageType(): ProfileSelectionPageType {
        val userProfile = appSessionManager.getUserProfile() ?: return ProfileSelectionPageType.NONE

        val userName = userProfile.name
        val userGender = userProfile.gender
        val userLanguage = userProfile.lang

        val pageType: ProfileSelectionPageType = when {
            // Checks run in order: name, then gender, then language. With a limit of 1, a
            // one-character name such as "A" still lands on NAME. The language step is skipped
            // when streaming is enabled.
            userName.isNullOrEmpty() || userName.length <= MIN_USERNAME_CHAR_LIMIT -> ProfileSelectionPageType.NAME
            userGender == 0 -> ProfileSelectionPageType.GENDER
            !appSessionManager.isStreamerEnabled() && (userLanguage.isNullOrEmpty() || userLanguage == "_") -> ProfileSelectionPageType.LANGUAGE
            else -> ProfileSelectionPageType.NONE
        }
        return pageType
    }

    private fun updateUserProfile() {
        viewModelScope.launch {
            val name = userData.username
            val gender = userData.gender
            val lang = userData.language
            val interest = userData.interest
            val param = UpdateOwnUserProfileParam(name, gender, lang, interest)

            // A warning message takes priority: it is shown, the username is cleared, and nothing
            // is stored. Otherwise the returned profile is overwritten with the local gender and
            // interest before it is saved.
            collect(updateOwnUserProfile(param)) { response ->
                response.warningMessage?.let {
                    emitViewEvent(ProfileSelectionViewEvent.ShowUsernameWarning(it))
                    userData.username = ""
                } ?: response.profile?.let { profile ->
                    profile.gender = userData.gender
                    profile.interest = userData.interest
                    appSessionManager.setUserProfile(profile)

                    if (shouldLogGenderEvent) {
                        shouldLogGenderEvent = false
                        eventManager.logAppEvent(AppEvent.SELECTION_GENDER_FEMALE)
                        Adjust.trackEvent(AdjustEvent(AnalyticsManager.adjustEventKey.eventToken))
                    }
                    // Recomputing from the freshly stored profile advances the page; for example,
                    // after the name is saved while gender is still 0, the page becomes GENDER.
                    updateViewState { it.copy(pageType = setPageType()) }
                }
            }
        }
    }

    fun getLanguageRegionList(): List<APIRegionSuggestion> = languageRegionList

    fun getWelcomeSettings() {
        viewModelScope.launch {
            // The completion event is emitted for every value the use case emits, without looking
            // at its content.
            collect(getWelcomeSettingsUseCase(null)) {
                emitViewEvent(ProfileSelectionViewEvent.CompleteProfileSelection)
            }
        }
    }

    /**
    Checks if the user has selected a gender.
       - If not, display an error message.
       - If the user has not been warned about selecting their gender,
        display a pop-up window and allow the user to continue.
       - Update the profile.
     **/
    fun onGenderContinue() {
        // Gender 0 means none chosen. A value other than 0, 1 or 2 passes the dialog step but is
        // never saved.
        if (userData.gender == 0) {
            val errorMessage = R.string.select_gender_to_continue
            emitViewEvent(ViewEvent.ShowError(null, errorResId = errorMessage))
        } else if (shouldShowGenderWarningDialog) {
            shouldShowGenderWarningDialog = false
            val messageText = R.string.gender_select_dialog
            emitViewEvent((ProfileSelectionViewEvent.ShowAlertDialog(messageStringRes = messageText)))
        } else if (userData.gender == 1 || userData.gender == 2) {
            shouldLogGenderEvent = userData.gender == 2
            updateUserProfile()
        }
    }

    /**
    When the continue button is clicked:
       - Check if the language has been set.
       - If not, display an error message.
       - If the user has not been warned about selecting a language,
        display a pop-up window and allow the user to continue.
       - Update user profile.
     **/
    fun onLanguageContinue() {
        // "_" is the fallback set in init when the profile has no language.
        if (userData.language == null || userData.language == "_") {
            val errorMessage = R.string.login_select_your_language
            emitViewEvent((ViewEvent.ShowError(null, errorResId = errorMessage)))
        } else {
            if (shouldShowLanguageWarningDialog) {
                shouldShowLanguageWarningDialog = false
                val messageText = R.string.login_pick_carefully
                emitViewEvent((ProfileSelectionViewEvent.ShowAlertDialog(messageStringRes = messageText)))
            } else {
                updateUserProfile()
            }
        }
    }

    /**
    When the continue button is clicked:
       - check if the user has set the name
       - If not, display an error message.
       - If so, update user profile
     **/
    fun onNameContinue() {
        val userName = userData.username?.trim()
        // The trimmed length must exceed 1, so " a " is rejected and a null name counts as empty.
        // The untrimmed value stays in userData and is what gets sent.
        if ((userName ?: "").length > 1) {
            updateUserProfile()
        } else {
            val errorMessage = R.string.name_cannot_be_empty
            emitViewEvent(ViewEvent.ShowError(null, errorResId = errorMessage))
        }
    }

    fun updateGender(gender: Int) {
        userData.gender = gender
    }

    fun updateLanguageRegion(regionId: String) {
        userData.language = regionId

        // The flag is set on the shared list's objects, so exactly the entries whose id matches
        // become selected. The whole list is then re-emitted for the UI.
        languageRegionList.forEach { apiRegionSuggestion ->
            apiRegionSuggestion.isSelected = apiRegionSuggestion.id == regionId
        }
        emitViewEvent(ProfileSelectionViewEvent.SetRegionList(languageRegionList))
    }

    fun updateName(name: String) {
        userData.username = name
    }

    override val initialState: ProfileSelectionViewState
        get() = initialViewState
}
