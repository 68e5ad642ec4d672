/*
 * Drives the search screen. View state is kept as a copied data object, updated through
 * updateViewState, and a separate flow carries the Lottie visibility flag. Match asks and match
 * observation run in viewModelScope and turn their results into view events. enterMatch and
 * leaveAskForMatch run in the injected application scope, so they are not tied to this view
 * model's lifetime, and they only log their results. setGenderInterestText reads coinText from the
 * current state, so its margin depends on whether updateCoinInfo has already run.
 */
package com.lordavex.who.ui.search

import androidx.lifecycle.viewModelScope
import com.lordavex.who.BuildConfig
import com.lordavex.who.R
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.utilities.toPx
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.di.ApplicationScope
import com.lordavex.who.domain.call.askmatch.AskMatchManager
import com.lordavex.who.domain.usecase.videocall.EnterMatchUseCase
import com.lordavex.who.domain.usecase.videocall.LeaveAskForMatchUseCase
import com.lordavex.who.model.request.match.EnterMatchRequest
import com.lordavex.who.model.request.match.LeaveAskForMatchRequest
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Random
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val askMatchManager: AskMatchManager,
    internal val enterMatchUseCase: EnterMatchUseCase,
    internal val leaveAskForMatchUseCase: LeaveAskForMatchUseCase,
    private val appSessionManager: AppSessionManager,
    private val coinInfoManager: CoinLimitInfoManager,
    private val keyValueStorage: KeyValueStorage,
    @ApplicationScope private val externalScope: CoroutineScope
) : StateViewModel<SearchViewState>() {

    override val initialState = SearchViewState()

    /**
     * Holds the running match collection. observeMatches cancels it before starting a new one, and
     * stopObservingMatches cancels it. It is null until observeMatches is first called.
     */
    private var observeMatchesJob: Job? = null

    /**
     * Kept outside the view state. It starts false, is set by setLottieAnimationVisibility and is
     * cleared again by hideViewsOnAdLoad.
     */
    private val _lottieVisibility = MutableStateFlow(false)
    val lottieVisibility: StateFlow<Boolean> = _lottieVisibility.asStateFlow()

    init {
        updateViewState {
            // The variant flag comes from build config, so it is set once at construction and
            // never changes afterwards.
            it.copy(isWhoVariant = BuildConfig.APP.isWhoVariant())
        }
    }

    fun askForMatch(matchId: String) {
        viewModelScope.launch {
            collect(
                askMatchManager.askForMatch(matchId),
                false,
                onError = {
                    emitViewEvent(SearchViewEvent.AskForMatchError(it))
                }
            ) {
                Timber.d("askForMatch success: ${it.success}")
                // A failed collect sends AskForMatchError with the error. A response with success
                // false also sends AskForMatchError, but with null, so the screen treats both
                // cases as errors.
                emitViewEventSuspend(if (it.success) SearchViewEvent.AskForMatchSuccess(it) else SearchViewEvent.AskForMatchError(null))
            }
        }
    }

    fun emitGenderSelectionClickedEvent() = emitViewEvent(
        SearchViewEvent.GenderSelectionClickedEvent
    )

    fun emitLeaveMatchFromButtonEvent() = emitViewEvent(
        SearchViewEvent.LeaveMatchFromButtonEvent
    )

    fun enterMatch(
        otherUserId: String?,
        askForMatchStartTimeMills: Double,
        askForMatchId: String?,
        videoCallId: String?
    ) {
        externalScope.launch {
            // Gives the elapsed time in seconds. For example, a start of 1_000_000.0 ms and a
            // current time of 1_004_500 ms give 4.5f.
            val duration =
                ((System.currentTimeMillis() - askForMatchStartTimeMills) / 1_000).toFloat()

            // The response is only logged. No view event is sent, because this scope can outlive
            // the screen.
            collect(
                enterMatchUseCase(
                    EnterMatchRequest(
                        otherUserId = otherUserId,
                        elapsedTime = duration,
                        askMatchId = askForMatchId,
                        roomId = videoCallId
                    )
                ),
                false
            ) { resultResponse ->
                Timber.d("enterMatch response is Success: ${resultResponse.success}")
            }
        }
    }

    /**
     * Clears the animation flag and removes the image and search text, so none of them show while
     * an ad loads.
     */
    fun hideViewsOnAdLoad() {
        viewModelScope.launch {
            _lottieVisibility.emit(false)
            updateViewState {
                it.copy(
                    searchImageParams = null,
                    searchText = null
                )
            }
        }
    }

    fun leaveAskForMatch(
        askForMatchStartTimeMills: Double,
        askForMatchId: String?,
        reason: Int
    ) {
        // Works like enterMatch, with the same elapsed-seconds calculation, and passes the reason
        // through unchanged.
        externalScope.launch {
            val duration =
                ((System.currentTimeMillis() - askForMatchStartTimeMills) / 1_000).toFloat()

            collect(
                leaveAskForMatchUseCase(
                    LeaveAskForMatchRequest(
                        elapsedTime = duration,
                        askMatchId = askForMatchId,
                        leaveReason = reason
                    )
                ),
                false
            ) { resultResponse ->
                Timber.d("enterMatch response is Success: ${resultResponse.success}")
            }
        }
    }

    fun loadSearchImage() {
        // The cafe variant gets no search image, and any image params already in the state are
        // left as they are.
        if (BuildConfig.APP.isCafeVariant()) {
            return
        }

        val imageSize = SEARCH_IMAGE_SIZE.toPx()
        // nextInt(21) returns 0 to 20, so any of the 21 drawables can be picked. A new Random is
        // created on each call.
        val icon = icons[Random().nextInt(icons.size)]
        val imageParams = SearchImageParams(
            resource = icon,
            imageSize = imageSize
        )

        updateViewState { it.copy(searchImageParams = imageParams) }
    }

    fun observeMatches() {
        // Cancelling first stops repeated calls from stacking collectors that would send duplicate
        // MatchEvents.
        observeMatchesJob?.cancel()
        observeMatchesJob = viewModelScope.launch {
            collect(askMatchManager.observeMatches(), false) {
                // Null matches are logged and dropped, so no event reaches the screen for them.
                if (it == null) {
                    Timber.w("AskMatchManager::observeMatches match is null.")
                } else {
                    emitViewEventSuspend(SearchViewEvent.MatchEvent(event = it))
                }
            }
        }
    }

    fun setGenderInterestText() {
        viewModelScope.launch {
            // Without a profile, any earlier interest label is cleared.
            val userProfile = appSessionManager.getUserProfile() ?: run {
                updateViewState { it.copy(genderInterest = null) }
                return@launch
            }

            // Interest codes: 0 none, 1 male, 2 female, 3 both
            val isInterestGenderLayoutVisible = appSessionManager.isGenderButtonVisible()
            if (!isInterestGenderLayoutVisible || userProfile.interest == 0) {
                updateViewState { it.copy(genderInterest = null) }
                return@launch
            }

            // Code 3 shows "both" only when storage says the user chose an interest. Otherwise,
            // and for any unknown code, the generic gender label is shown.
            val genderStringId = when (userProfile.interest) {
                1 -> R.string.male
                2 -> R.string.female
                3 -> {
                    if (keyValueStorage.isUserSelectedInterest()) {
                        R.string.both
                    } else {
                        R.string.gender
                    }
                }
                else -> R.string.gender
            }

            // Reads the state as it is now. If coin text is already shown, the label gets the 16
            // end margin; if not, the margin is null.
            val genderInterestMargin = if (state.value.coinText != null) SEARCH_GENDER_INTEREST_MARGIN_END else null
            updateViewState { it.copy(
                genderInterest = genderStringId,
                genderInterestMargin = genderInterestMargin
            ) }
        }
    }

    fun setLottieAnimationVisibility() {
        viewModelScope.launch {
            // The animation is visible only on the cafe variant; every other variant emits false.
            _lottieVisibility.emit(BuildConfig.APP.isCafeVariant())
        }
    }

    /**
     * Returns Unit whether or not a job exists. The cancelled job stays referenced, so the cancel
     * in observeMatches is still harmless later.
     */
    fun stopObservingMatches(): Unit = observeMatchesJob?.cancel() ?: Unit

    fun updateCoinInfo() {
        // Missing coin info or a null coin count leaves coinText null.
        val coins = coinInfoManager.getCoinInfo()?.coins
        updateViewState {
            it.copy(coinText = coins?.formatNumber())
        }
    }

    fun updateSearchText() {
        val loadingInfo = appSessionManager.getWelcomeSettings()?.loadingInfoMessages
        // Null settings or messages, or an empty message list, give a null text.
        val searchText = loadingInfo?.takeIf { it.isNotEmpty() }?.run {
            // Picks one message at random. For example, three messages give an index from 0 to 2.
            this[Random().nextInt(size)]
        }

        updateViewState {
            it.copy(searchText = searchText)
        }
    }

    /**
     * Initialized in declaration order, after the init block, which does not read it. Only
     * loadSearchImage uses it.
     */
    private val icons = intArrayOf(
        R.drawable.imageset_drink_1,
        R.drawable.imageset_drink_2,
        R.drawable.imageset_drink_3,
        R.drawable.imageset_drink_4,
        R.drawable.imageset_drink_5,
        R.drawable.imageset_drink_6,
        R.drawable.imageset_drink_7,
        R.drawable.imageset_drink_8,
        R.drawable.imageset_drink_9,
        R.drawable.imageset_drink_10,
        R.drawable.imageset_drink_11,
        R.drawable.imageset_drink_12,
        R.drawable.imageset_drink_13,
        R.drawable.imageset_drink_14,
        R.drawable.imageset_drink_15,
        R.drawable.imageset_drink_16,
        R.drawable.imageset_drink_17,
        R.drawable.imageset_drink_18,
        R.drawable.imageset_drink_19,
        R.drawable.imageset_drink_20,
        R.drawable.imageset_drink_21
    )

    companion object {
        // The image size is given before toPx conversion. The margin value is stored in the state
        // without conversion.
        private const val SEARCH_IMAGE_SIZE = 140
        private const val SEARCH_GENDER_INTEREST_MARGIN_END = 16
    }
}
