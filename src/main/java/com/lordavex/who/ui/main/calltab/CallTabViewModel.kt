/*
 * Holds the call tab's screen state and turns user actions into one-off view events. Settings and
 * the user profile come from the session manager. The rating status arrives either from the stored
 * profile or from a websocket update, which is written back into the session. Each rating path
 * posts the profile to `userProfile` and rebuilds the rating-warning fields. Premium media banner
 * and dialog handling is passed to extension functions, with this class supplying the callbacks.
 */
package com.lordavex.who.ui.main.calltab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lordavex.who.BuildConfig
import com.lordavex.who.R
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.api.APIRatingStatus
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.domain.premiummedia.extensions.handleMultiplierEvent
import com.lordavex.who.domain.premiummedia.extensions.updateBoostBannerState
import com.lordavex.who.domain.usecase.coin.AcceptCoinUseCaseParam
import com.lordavex.who.domain.usecase.coin.AcceptFreeCoinUseCase
import com.lordavex.who.model.websocket.RatingUpdateData
import com.lordavex.who.ui.premiummedia.PremiumMediaBoostBannerUiState
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.RoundingMode
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class CallTabViewModel @Inject constructor(
    private val acceptFreeCoinUseCase: AcceptFreeCoinUseCase,
    private val appSessionManager: AppSessionManager,
    internal val coinLimitInfoManager: CoinLimitInfoManager,
    private val keyValueStorage: KeyValueStorage
) : StateViewModel<CallTabViewState>() {

    /**
     * Every visibility flag starts false except the reward and Lottie container, which starts
     * true; rating text and warning fields stay null until a rating is loaded.
     */
    override val initialState = CallTabViewState(
        ratingWarningVisibility = false,
        ratingWarningTitle = null,
        ratingWarningDesc = null,
        stringRating = null,
        shouldShowProfileButton = false,
        shouldStartBackgroundRippleAnimation = false,
        dailyAwardVisibility = false,
        rewardAndLottieContainerVisibility = true,
        gameCenterVisibility = false,
        popularEarningButtonVisibility = false,
        premiumMediaBoostBannerUiState = PremiumMediaBoostBannerUiState(false, null, null)
    )

    /**
     * Uses `postValue`, so callers need not be on the main thread; if several posts happen before
     * dispatch, observers see only the last one.
     */
    private val _userProfile = MutableLiveData<APIUserProfile>()
    val userProfile: LiveData<APIUserProfile> = _userProfile

    init {
        updateUserInfo()
        // If settings or ordering are missing this is false, so the profile button is shown; a
        // "profile" entry in the tab ordering hides it.
        val isProfileInBottom =
            appSessionManager.getWelcomeSettings()?.tabBarOrdering?.contains("profile") ?: false
        updateViewState {
            copy(
                shouldShowProfileButton = !isProfileInBottom,
                // if it is a Cafe variant, don't show the ripple, otherwise show the ripple
                shouldStartBackgroundRippleAnimation = !BuildConfig.APP.isCafeVariant()
            )
        }
    }

    /**
     * A null status gives null, which clears `stringRating` in the state.
     */
    private fun getStringRating(ratingStatus: APIRatingStatus?): String? {
        ratingStatus ?: return null
        // Round-down truncates toward zero, so a rating of 4.79 shows "4.7" rather than "4.8"; the
        // decimal separator follows the default locale.
        val rating = ratingStatus.rating
        // Create a DecimalFormat with the format pattern "0.0" (an unrated 0 shows "0.0")
        val df = DecimalFormat("0.0")

        // Set the rounding mode to ROUND_DOWN
        df.roundingMode = RoundingMode.DOWN

        // Format the number
        return df.format(rating)
    }

    fun acceptFreeCoinOffer() {
        viewModelScope.launch {
            // `metaId` is null when there is no initial offer, and it is still passed to the use
            // case unchanged.
            val metaId = appSessionManager.getWelcomeSettings()?.initialFreeCoinOffer?.metaId
            collect(
                acceptFreeCoinUseCase.invoke(AcceptCoinUseCaseParam(metaId)),
                onError = {
                    setError(it?.message)
                }
            ) {
                // Only a successful result reaches here, storing the returned coin info; failures
                // go to `setError` with the error message.
                coinLimitInfoManager.setCoinInfo(it.coinInfo, 93)
            }
        }
    }

    fun coinGainsClickedEvent() {
        emitViewEvent(CallTabViewEvent.CoinGainsClicked)
    }

    fun emitDailyAwardClickedEvent() {
        emitViewEvent(CallTabViewEvent.DailyAwardClickedEvent)
    }

    fun emitNavigateToGameCenterEvent() {
        emitViewEvent(CallTabViewEvent.NavigateToGameCenter)
    }

    /**
     * With no stored profile this returns early, leaving both the LiveData and the state
     * untouched.
     */
    fun getRatingStatusData() {
        val apiUserProfile = appSessionManager.getUserProfile() ?: return
        _userProfile.postValue(apiUserProfile)

        updateViewState {
            copy(
                ratingWarningVisibility = (apiUserProfile.ratingStatus?.ratingWarning != null),
                ratingWarningTitle = apiUserProfile.ratingStatus?.ratingWarning?.title,
                ratingWarningDesc = apiUserProfile.ratingStatus?.ratingWarning?.description,
                stringRating = getStringRating(apiUserProfile.ratingStatus)
            )
        }
    }

    fun handlePremiumMediaMultiplierEvent() {
        // Does nothing when the settings hold no multiplier event; otherwise the extension picks
        // which of the three callbacks runs.
        appSessionManager.getWelcomeSettings()?.premiumMediaMultiplierEvent?.let {
            handleMultiplierEvent(
                event = it,
                updateEventBanner = {
                    setPremiumMediaBoostBannerUi()
                },
                onExpiredEvent = {
                    setError(
                        errorResId = R.string.activity_no_longer_available
                    )
                },
                onValidEvent = {
                    emitViewEvent(CallTabViewEvent.ShowPremiumMediaEventDialog)
                }
            )
        }
    }

    fun handleRatingUpdateEvent(data: RatingUpdateData) {
        // Without a stored profile the update is dropped entirely, including the view state
        // refresh.
        val apiUserProfile = appSessionManager.getUserProfile() ?: return
        // Mutates the stored profile object and saves it back, so later `getRatingStatusData`
        // calls see this rating status.
        apiUserProfile.ratingStatus = data.ratingStatus
        appSessionManager.setUserProfile(apiUserProfile)
        _userProfile.postValue(apiUserProfile)

        updateViewState {
            // Reads `data.ratingStatus` without a null check, unlike the stored-profile path.
            copy(
                ratingWarningVisibility = data.ratingStatus.ratingWarning != null,
                ratingWarningTitle = data.ratingStatus.ratingWarning?.title,
                ratingWarningDesc = data.ratingStatus.ratingWarning?.description,
                stringRating = getStringRating(data.ratingStatus)
            )
        }
    }

    fun navigateToCallPageHelperProfileActivity() {
        emitViewEvent(CallTabViewEvent.NavigateToCallPageHelperProfileActivity)
    }

    fun navigateToProfileRatingActivity() {
        emitViewEvent(CallTabViewEvent.NavigateToProfileRatingActivity)
    }

    fun onChangeMainProfileButtonVisibility(visibility: Boolean) {
        val isProfileInBottom =
            appSessionManager.getWelcomeSettings()?.tabBarOrdering?.contains("profile") ?: false
        updateViewState {
            // Both conditions must hold; for example, visibility true with "profile" in the tab
            // ordering still gives false.
            copy(shouldShowProfileButton = (visibility && !isProfileInBottom))
        }
    }

    fun searchUserOrStartLiveStream() {
        // A missing flag counts as false and goes straight to the user search event.
        val isShowCallOrLiveStreamDialog =
            appSessionManager.getWelcomeSettings()?.isShouldShowCallOrLiveStreamDialog ?: false
        if (isShowCallOrLiveStreamDialog) {
            emitViewEvent(CallTabViewEvent.ShowCallOrLiveStreamDialogFragment)
        } else {
            searchUsers()
        }
    }

    fun searchUsers() {
        emitViewEvent(CallTabViewEvent.SearchUsers)
    }

    fun setDailyAwardLottieVisibility(newVisibility: Boolean) {
        // Streamer builds always get false, whatever the caller passes.
        val isDailyAwardVisible = newVisibility && !BuildConfig.APP.isStreamerVersion()
        updateViewState {
            copy(
                dailyAwardVisibility = isDailyAwardVisible
            )
        }
    }

    fun setGameCenterVisibility() {
        // Can be null when settings or game config are missing, and that null is stored as is in
        // the nullable state field.
        val isGameCenterVisible = appSessionManager.getWelcomeSettings()?.gameConfig?.gameCenter
        updateViewState {
            copy(
                gameCenterVisibility = isGameCenterVisible
            )
        }
    }

    fun setPopularEarningButtonVisibility(newVisibility: Boolean) {
        updateViewState {
            copy(
                popularEarningButtonVisibility = newVisibility
            )
        }
    }

    fun setPremiumMediaBoostBannerUi() {
        // Until this stored flag is true, the method returns and the banner state keeps its
        // previous value.
        if (!keyValueStorage.isFullScreenCallShownState.value) {
            Timber.v("Do not show multiplier event banner on first install")
            return
        }
        appSessionManager.getWelcomeSettings()?.premiumMediaMultiplierEvent?.let {
            // The extension builds the banner UI state and hands it back through `updateUiState`,
            // which copies it into the view state.
            it.updateBoostBannerState(
                updateUiState = { uiState ->
                    updateViewState {
                        copy(
                            premiumMediaBoostBannerUiState = uiState
                        )
                    }
                }
            )
        }
    }

    fun setRewardAndLottieContainerVisibility(newVisibility: Boolean) {
        updateViewState {
            copy(
                rewardAndLottieContainerVisibility = newVisibility
            )
        }
    }

    fun updateUserInfo() {
        // When no profile is stored, nothing is posted and observers keep their last value.
        appSessionManager.getUserProfile()?.let {
            _userProfile.postValue(it)
        }
    }
}
