/*
 * Builds the profile overview screen state from the user's own profile, coin and allowance data,
 * and welcome settings, and turns button taps into navigation events. Loading a profile goes
 * through getOwnUserProfile, then handleUserProfile, then handleUserProfileUpdate. That last step
 * passes the state through the rating, get-coins, VIP and coin/allowance reducers in turn and then
 * stores the profile. Rating updates from the websocket are written back to AppSessionManager and
 * run through the same reducer chain. A few flags are read once from welcome settings during
 * construction and kept as plain properties outside the view state.
 */
package com.lordavex.who.ui.profile.overview

import androidx.lifecycle.viewModelScope
import com.lordavex.who.BuildConfig
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase
import com.lordavex.who.domain.usecase.profile.OwnUserProfile
import com.lordavex.who.domain.usecase.welcomemessage.WelcomeMessageTutorialUpdateParam
import com.lordavex.who.domain.usecase.welcomemessage.WelcomeMessageTutorialUpdateType
import com.lordavex.who.domain.usecase.welcomemessage.WelcomeMessageTutorialUpdateUseCase
import com.lordavex.who.model.websocket.RatingUpdateData
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.ui.welcomemessage.WelcomeMessageEvent
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileOverviewViewModel @Inject constructor(
    private val getOwnUserProfile: GetOwnUserProfileUseCase,
    private val appSessionManager: AppSessionManager,
    private val coinInfoManager: CoinLimitInfoManager,
    private val welcomeMessageTutorialUpdateUseCase: WelcomeMessageTutorialUpdateUseCase,
) : StateViewModel<ProfileOverviewViewState>() {

    /**
     * Everything starts hidden or null. One argument is passed by position, so it binds to the
     * sixth constructor parameter, and reordering the state's parameters would change which field
     * it sets.
     */
    override val initialState: ProfileOverviewViewState =
        ProfileOverviewViewState(
            userProfile = null,
            shouldShowProfileRatingCalculating = false,
            shouldShowVipCenterButton = false,
            shouldShowGetCoinButton = false,
            coinAmount = null,
            null,
            shouldShowProfileButtonRating = false,
            shouldShowCoinEarnings = false,
            shouldShowVipCenter = false,
            profileRating = null,
            messageAllowanceText = null,
            matchAllowanceText = null,
            ratingStarCount = null,
            isLoading = false,
            shouldShowSecurityWarning = false,
            shouldShowMessageAllowance = false,
            shouldShowMatchAllowance = false,
            shouldShowRating = false
        )

    /**
     * These four values are computed only in init, so welcome settings that change later are not
     * reflected until a new instance is created.
     */
    var earningButtonText: String? = null
        private set
    var isContainExtraMatchBonus: Boolean = false
        private set
    var shouldShowFavoritesTab: Boolean = false
        private set
    var shouldShowTopGifters: Boolean = false
        private set

    /**
     * Coin and allowance visibility is filled in here before any profile loads, so those sections
     * can show before the network result arrives.
     */
    init {
        updateCoinInfo()
        setShouldShowFavoritesTab()
        setEarningButtonText()
        setIsContainExtraMatchBonus()
        setShouldShowTopGifters()
    }

    /**
     * The match allowance is applied first, then the message allowance, then the coin amount. A
     * null coin info clears coinAmount rather than keeping the previous value.
     */
    private fun handleCoinInfo(state: ProfileOverviewViewState): ProfileOverviewViewState {
        val allowanceState = handleMessageAllowance(handleMatchAllowance(state))

        val coinInfo = coinInfoManager.getCoinInfo()

        return allowanceState.copy(coinAmount = coinInfo?.coins)
    }

    private fun handleGetCoins(
        state: ProfileOverviewViewState,
        profile: APIUserProfile
    ): ProfileOverviewViewState {
        return if (BuildConfig.APP.isStreamerVersion()) {
            state
        } else {
            // Any popularity other than 1 shows the button: 0 or 2 show it, 1 hides it. In the
            // streamer build the flag is left unchanged.
            val shouldShowGetCoinButton = profile.popularity != 1

            state.copy(shouldShowGetCoinButton = shouldShowGetCoinButton)
        }
    }

    private fun handleMatchAllowance(state: ProfileOverviewViewState): ProfileOverviewViewState {
        // With no match allowance the state is returned as is, so any earlier matchAllowanceText
        // survives.
        val matchAllowancePlaceHolder = coinInfoManager.getMatchAllowance() ?: return state

        val refreshTime = matchAllowancePlaceHolder.freeRefreshStatus?.refreshTime
        val allowanceRefreshTimeLimit = matchAllowancePlaceHolder.freeRefreshStatus
            ?.refreshAllowance
        val matchRemainingAllowance = matchAllowancePlaceHolder.remainingAllowance

        // Once the refresh time has passed, the refresh allowance is shown instead of the stale
        // remaining count. For example, with refreshTime 1000 and the current time 2000,
        // refreshAllowance is used. A null refreshTime always shows the remaining count.
        val value: String? = if (refreshTime != null && System.currentTimeMillis() > refreshTime) {
            allowanceRefreshTimeLimit?.toString()
        } else {
            matchRemainingAllowance?.toString()
        }

        return state.copy(matchAllowanceText = value)
    }

    private fun handleMessageAllowance(state: ProfileOverviewViewState): ProfileOverviewViewState {
        val value: String?

        val messageAllowancePlaceHolder = coinInfoManager.getMessageAllowance() ?: return state

        val refreshTime: Long? = messageAllowancePlaceHolder.freeRefreshStatus?.refreshTime
        val allowanceRefreshTimeLimit: Int? = messageAllowancePlaceHolder.freeRefreshStatus
            ?.refreshAllowance
        val messageRemainingAllowance: Int? = messageAllowancePlaceHolder.remainingAllowance

        // Uses the same refresh-time rule as handleMatchAllowance, but for the message allowance
        // and its text field.
        value = if (refreshTime != null && System.currentTimeMillis() > refreshTime) {
            allowanceRefreshTimeLimit?.toString()
        } else {
            messageRemainingAllowance?.toString()
        }

        return state.copy(messageAllowanceText = value)
    }

    private fun handleRatingStatus(
        state: ProfileOverviewViewState,
        profile: APIUserProfile
    ): ProfileOverviewViewState {
        val ratingStatus = profile.ratingStatus
        // There are three cases. With no rating and calls still left, a "calculating" placeholder
        // is shown. With a rating, its value is shown. Otherwise, for example with a null rating
        // and callsLeftToRating of 0, only the button is hidden and the other rating flags keep
        // their earlier values.
        return if (ratingStatus == null && profile.callsLeftToRating > 0) {
            state.copy(
                shouldShowRating = false,
                shouldShowProfileButtonRating = true,
                shouldShowProfileRatingCalculating = true
            )
        } else if (ratingStatus != null) {
            // Truncates to one decimal place. For example, 4.78 becomes "4.7", not "4.8", and 0.56
            // becomes "0.5".
            val ratingFormat = DecimalFormat("0.0").apply { roundingMode = RoundingMode.DOWN }
            val rating = ratingFormat.format(ratingStatus.rating)
            // The star count gets the raw rating, not the truncated text, so 4.78 gives 4.78 stars
            // but the label "4.7".
            val starCount = ratingStatus.rating
            state.copy(
                shouldShowProfileRatingCalculating = false,
                shouldShowProfileButtonRating = true,
                profileRating = rating,
                ratingStarCount = starCount,
                shouldShowRating = true
            )
        } else {
            state.copy(shouldShowProfileButtonRating = false)
        }
    }

    internal fun handleUserProfile(profile: OwnUserProfile) {
        // Returns without touching state, so isLoading keeps whatever value getOwnUserProfile set.
        if (profile.user == null) return

        // The welcome message is visible only when it is active in settings and the profile is
        // verified. The tutorial additionally requires that visibility.
        val isWelcomeMessageVisible = appSessionManager.getWelcomeSettings()
            ?.welcomeMessageSettings
            ?.isWelcomeMessageActive == true && appSessionManager.isProfileVerified()
        val shouldShowTutorial = isWelcomeMessageVisible && appSessionManager.getWelcomeSettings()
            ?.welcomeMessageSettings?.shouldShowTutorial == true

        // The reducer chain runs first, and the copy then overrides the VIP button, welcome,
        // loading and security fields on top of its result.
        updateViewState {
            handleUserProfileUpdate(it, profile.user).copy(
                shouldShowVipCenterButton = appSessionManager.isProfileVerified().not(),
                shouldShowWelcomeMessage = isWelcomeMessageVisible,
                isLoading = false,
                shouldShowSecurityWarning = profile.hasLoginCredentials.not(),
                isWelcomeMessageTutorialActive = shouldShowTutorial
            )
        }

        // This event is emitted after the state already has isWelcomeMessageTutorialActive set to
        // true, the flag that goToWelcomeMessage checks.
        if (shouldShowTutorial) {
            emitViewEvent(WelcomeMessageEvent.StartTutorial())
        }
    }

    private fun handleUserProfileUpdate(
        state: ProfileOverviewViewState,
        profile: APIUserProfile
    ): ProfileOverviewViewState {
        // Each reducer receives the previous reducer's output. Because handleCoinInfo runs last,
        // its coin amount wins.
        return handleRatingStatus(state, profile)
            .let { handleGetCoins(it, profile) }
            .let { handleVipState(it, profile) }
            .let { handleCoinInfo(it) }
            .copy(
                userProfile = profile,
            )
    }

    private fun handleVipState(
        state: ProfileOverviewViewState,
        profile: APIUserProfile
    ): ProfileOverviewViewState {
        // For popular profiles shouldShowVipCenter keeps its previous value. Otherwise the VIP
        // center is shown unless the state is GOLD.
        return if (profile.isPopular) {
            state
        } else {
            state.copy(shouldShowVipCenter = profile.vipState !== APIVIPState.GOLD)
        }
    }

    private fun handleWelcomeMessageTutorialSeen() {
        viewModelScope.launch {
            val param = WelcomeMessageTutorialUpdateParam(
                type = WelcomeMessageTutorialUpdateType.USER_SEEN_TUTORIAL
            )
            // Both the error and success paths emit GoToWelcomeMessage, so the user navigates
            // whether or not marking the tutorial as seen succeeds. The tutorial flag is not
            // cleared here.
            collect(
                welcomeMessageTutorialUpdateUseCase(param),
                onError = {
                    emitViewEvent(ProfileOverviewEvent.GoToWelcomeMessage)
                }
            ) {
                emitViewEvent(ProfileOverviewEvent.GoToWelcomeMessage)
            }
        }
    }

    private fun setEarningButtonText() {
        val uiString = appSessionManager.getWelcomeSettings()?.uiStrings
        // earningButtonText is set only when the key exists, so it stays null when settings or the
        // key are absent.
        if (uiString?.containsKey("earning_button_text") == true) {
            earningButtonText = uiString["earning_button_text"] as String?
        }
    }

    private fun setIsContainExtraMatchBonus() {
        // The current day comes from the device's default time zone. On the 15th, the bonus
        // applies only if 15 is in extraMatchBonusEarningDays. Missing settings or a missing list
        // leave the value false.
        val dayOfTheMonth: Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

        isContainExtraMatchBonus =
            appSessionManager.getWelcomeSettings()?.extraMatchBonusEarningDays?.contains(dayOfTheMonth)
                ?: isContainExtraMatchBonus
    }

    private fun setShouldShowFavoritesTab() {
        // The cafe variant leaves the tab hidden. Otherwise a missing key shows the tab, a value
        // of 1 hides it, and any other value shows it.
        if (BuildConfig.APP.isCafeVariant()) return

        shouldShowFavoritesTab =
            appSessionManager.getWelcomeSettings()?.ui?.get("shouldAddFavoritesTab")
                ?.let { (it as Int? != 1) }
                ?: true
    }

    private fun setShouldShowTopGifters() {
        val welcomeSettings = appSessionManager.getWelcomeSettings() ?: return

        // This method can only turn the flag on; a false setting leaves the default false.
        if (welcomeSettings.isShowTopGiftersInProfile) {
            shouldShowTopGifters = true
        }
    }

    fun getOwnUserProfile() {
        // Loading is set before the launch. The error path clears it in catch, and the success
        // path clears it through handleUserProfile.
        updateLoading(true)
        viewModelScope.launch {
            collect(
                getOwnUserProfile
                    .invoke(null)
                    .catch {
                        updateLoading(false)
                    }
            ) {
                handleUserProfile(it)
            }
        }
    }

    fun goToBlockedUsers() {
        emitViewEvent(ProfileOverviewEvent.GoToBlockedUsers)
    }

    fun goToCoinGains() {
        emitViewEvent(ProfileOverviewEvent.GoToCoinGains)
    }

    fun goToCoinPurchase() {
        emitViewEvent(ProfileOverviewEvent.GoToCoinPurchase)
    }

    fun goToLinkedAccounts() {
        emitViewEvent(ProfileOverviewEvent.GoToLinkedAccounts)
    }

    fun goToMyMatch() {
        emitViewEvent(ProfileOverviewEvent.GoToMyMatch)
    }

    fun goToMyMessage() {
        emitViewEvent(ProfileOverviewEvent.GoToMyMessage)
    }

    fun goToProfileActivity() {
        emitViewEvent(ProfileOverviewEvent.GoToProfileActivity)
    }

    fun goToProfileRating() {
        emitViewEvent(ProfileOverviewEvent.GoToProfileRating)
    }

    fun goToProfileTopGifters() {
        emitViewEvent(ProfileOverviewEvent.GoToProfileTopGifters)
    }

    fun goToSettings() {
        emitViewEvent(ProfileOverviewEvent.GoToSettings)
    }

    fun goToVipCenter() {
        emitViewEvent(ProfileOverviewEvent.GoToVipCenter)
    }

    fun goToWelcomeMessage() {
        // While the tutorial is active, the tutorial is first marked as seen, and navigation
        // happens from that call's result.
        if (state.value.isWelcomeMessageTutorialActive) {
            handleWelcomeMessageTutorialSeen()
        } else {
            emitViewEvent(ProfileOverviewEvent.GoToWelcomeMessage)
        }
    }

    fun openAgencyInfoDialog() {
        emitViewEvent(ProfileOverviewEvent.OpenAgencyInfoDialog)
    }

    fun openResellerDialog() {
        emitViewEvent(ProfileOverviewEvent.OpenResellerDialog)
    }

    fun openResellerWebView() {
        emitViewEvent(ProfileOverviewEvent.OpenResellerWebView)
    }

    fun resetProfileImage() {
        // ppImageUrl is cleared on the existing profile object, and that same instance is then put
        // back into the state.
        val profile = state.value.userProfile
        profile?.ppImageUrl = null
        updateViewState { it.copy(userProfile = profile) }
    }

    fun updateCoinInfo() {
        // These flags depend only on whether allowance objects exist. The allowance texts are
        // filled in later by handleCoinInfo when a profile arrives.
        updateViewState {
            val isMessageAllowanceThereAvailable =
                coinInfoManager.getMessageAllowance() != null
            val isMatchAllowanceThereAvailable = coinInfoManager.getMatchAllowance() != null
            val shouldShowCoinEarnings = coinInfoManager.getIsMultiTurnedOn()

            val coinInfo = coinInfoManager.getCoinInfo()

            it.copy(
                coinAmount = coinInfo?.coins, shouldShowCoinEarnings = shouldShowCoinEarnings,
                shouldShowMessageAllowance = isMessageAllowanceThereAvailable,
                shouldShowMatchAllowance = isMatchAllowanceThereAvailable
            )
        }
    }

    fun updateIsWelcomeMessageTutorialActive(isActive: Boolean) {
        updateViewState { it.copy(isWelcomeMessageTutorialActive = isActive) }
    }

    internal fun updateLoading(isLoading: Boolean) {
        updateViewState { it.copy(isLoading = isLoading) }
    }

    fun updateRatingStatus(event: Event<EventType>) {
        // Any event that is not a RatingUpdated carrying RatingUpdateData is ignored.
        val data = ((event.peekContent() as? WebSocketEvent.RatingUpdated)
            ?.data as? RatingUpdateData)
            ?: return

        // The profile comes from the session manager, not the view state. It is saved back before
        // the UI update, so later session reads see the new rating.
        val profile = appSessionManager.getUserProfile() ?: return

        profile.ratingStatus = data.ratingStatus
        appSessionManager.setUserProfile(profile)

        updateUserProfile(profile)
    }

    fun updateShouldShowSecurityWarning(shouldShow: Boolean) {
        updateViewState { it.copy(shouldShowSecurityWarning = shouldShow) }
    }

    fun updateUserProfile(profile: APIUserProfile?) {
        // A null profile is ignored. This reruns only the reducer chain, so the welcome, security
        // and loading fields set in handleUserProfile keep their previous values.
        if (profile == null) return

        updateViewState { handleUserProfileUpdate(it, profile) }
    }
}
