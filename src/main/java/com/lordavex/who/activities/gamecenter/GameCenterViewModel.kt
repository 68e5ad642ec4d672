/*
 * Holds the game center screen's state (the game list, the coin earnings and game URL results),
 * each exposed as read-only LiveData over a private mutable holder. Each request method launches
 * in viewModelScope, sets its own in-flight flag, calls a service with a FunctionListener, and in
 * both callbacks publishes the outcome, clears the flag and recomputes the loading state. The
 * games list is requested on construction, while earnings are requested only when fetchEarnings is
 * called. getGameUrl turns a server reply or error into a GameUrlEvent for the screen to act on.
 */
package com.lordavex.who.activities.gamecenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lordavex.who.R
import com.lordavex.who.activities.gamecenter.game.HybridGameDetailParams
import com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionHelper
import com.lordavex.who.api.APIError
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.coininfo.CoinFunctionService
import com.lordavex.who.function.gamecenter.GameCenterFunctionService
import com.lordavex.who.model.CoinFunctionError
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.GameItem
import com.lordavex.who.model.response.GamesResponse
import com.lordavex.who.model.response.GetEarningsResponse
import com.lordavex.who.model.response.GetGameUrlResponse
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.utilities.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

private val TAG = GameCenterViewModel::class.java.simpleName

@HiltViewModel
class GameCenterViewModel @Inject constructor(
    private val gameCenterPromotionHelper: GameCenterPromotionHelper,
    private val coinFunctionService: CoinFunctionService,
    private val gameCenterFunctionService: GameCenterFunctionService
) : BaseViewModel() {

    /**
     * There is one flag per request type, so loading stays on until every pending request has
     * finished. For example, if games and earnings are both loading and earnings returns first,
     * shouldShowLoading() is still true because isGettingGames is still set.
     */
    private var isGettingGames = false
    private var isGettingEarnings = false
    private var isGettingGameUrl = false

    private fun shouldShowLoading() = isGettingGames || isGettingEarnings || isGettingGameUrl

    /**
     * Each successful fetch replaces the whole list, and an error leaves the previous list in
     * place.
     */
    private val _data: MutableLiveData<ArrayList<GameItem>> = MutableLiveData()
    val data: LiveData<ArrayList<GameItem>>
        get() = _data

    private val _earnings: MutableLiveData<Long> = MutableLiveData()
    val earnings: LiveData<Long>
        get() = _earnings

    private val _gameUrlEvent: MutableLiveData<Event<GameUrlEvent>> = MutableLiveData()
    internal val gameUrlEvent: LiveData<Event<GameUrlEvent>>
        get() = _gameUrlEvent

    /**
     * Every path (the local coin machine case, success and error) clears isGettingGameUrl and
     * recomputes loading after publishing its event.
     */
    fun getGameUrl(item: GameItem) {
        viewModelScope.launch {
            isGettingGameUrl = true
            updateLoadingState(shouldShowLoading())
            // The coin machine game is opened without requesting a URL from the server
            if (item.name == coinMachineGame) {
                // No URL is requested here, so the params carry an empty URL and NO_ACTION as the
                // detection type.
                _gameUrlEvent.value = Event(
                    GameUrlEvent.GameUrlReceived(
                        HybridGameDetailParams(
                            item.name ?: "",
                            "",
                            GameLoadingDetectionTypeEnum.NO_ACTION
                        )
                    )
                )
                isGettingGameUrl = false
                updateLoadingState(shouldShowLoading())
            } else {
                gameCenterFunctionService.getGameUrl(item.id, object :
                    FunctionListener<GetGameUrlResponse> {
                    override fun onError(e: FunctionError?) {
                        // A coin error becomes InsufficientCoin only when the error is a
                        // CoinFunctionError carrying coin info. Any other case falls back to
                        // ApiError with the message, or with an empty string: a coin error of
                        // another type, any other code, or a null error.
                        val event: GameUrlEvent = when (e?.apiErrorCode) {
                            APIError.COIN_ERROR -> {
                                if (e is CoinFunctionError) {
                                    GameUrlEvent.InsufficientCoin(
                                        e.coinInfo,
                                        R.string.apierror_insufficient_coin_error
                                    )
                                } else {
                                    GameUrlEvent.ApiError(e?.message ?: "")
                                }
                            }
                            else -> {
                                GameUrlEvent.ApiError(e?.message ?: "")
                            }
                        }
                        _gameUrlEvent.value = Event(event)
                        isGettingGameUrl = false
                        updateLoadingState(shouldShowLoading())
                    }

                    override fun onSuccess(response: GetGameUrlResponse) {
                        // Missing fields get defaults, so a null URL becomes an empty string and a
                        // null detection type becomes UNKNOWN.
                        _gameUrlEvent.value = Event(
                            GameUrlEvent.GameUrlReceived(
                                HybridGameDetailParams(
                                    item.name ?: "",
                                    response.gameUrl ?: "",
                                    response.detectionType
                                        ?: GameLoadingDetectionTypeEnum.UNKNOWN
                                )
                            )
                        )
                        isGettingGameUrl = false
                        updateLoadingState(shouldShowLoading())
                    }
                })
            }
        }
    }

    private val _tutorialFinished: MutableLiveData<Boolean> = MutableLiveData()
    val tutorialFinished: LiveData<Boolean>
        get() = _tutorialFinished

    /**
     * getGameUrl compares this with GameItem.name to choose the local path, so it must equal a
     * game's name exactly.
     */
    val coinMachineGame = "Coin Machine"

    /**
     * This runs after the property initializers above it, so the games list is requested as soon
     * as the view model is created.
     */
    init {
        fetchData()
    }

    fun setGameCenterShown() {
        viewModelScope.launch {
            gameCenterPromotionHelper.endPromotion()
        }
    }

    fun setTutorialFinished() {
        // This is set before the server call and never reverted, because the call's result is only
        // logged; the screen treats the tutorial as finished even if saving fails.
        _tutorialFinished.value = true
        viewModelScope.launch {
            gameCenterFunctionService.setGameCenterTutorialFinished(object :
                FunctionListener<ResultResponse> {
                override fun onSuccess(response: ResultResponse) {
                    Timber.d("setGameCenterTutorialFinished::Success")
                }

                override fun onError(e: FunctionError?) {
                    Timber.d("setGameCenterTutorialFinished::Failure")
                }
            })
        }
    }

    fun fetchData() {
        viewModelScope.launch {
            isGettingGames = true
            updateLoadingState(shouldShowLoading())
            gameCenterFunctionService.getGames(object :
                FunctionListener<GamesResponse> {
                override fun onError(e: FunctionError?) {
                    // The message passed on may be null, and the games flag is cleared on this
                    // path too.
                    setError(e?.message)
                    isGettingGames = false
                    updateLoadingState(shouldShowLoading())
                }

                override fun onSuccess(response: GamesResponse) {
                    // A null gameItems is published as an empty list, copied into a new ArrayList.
                    _data.postValue(ArrayList(response.gameItems ?: emptyList()))
                    isGettingGames = false
                    updateLoadingState(shouldShowLoading())
                }
            })
        }
    }

    fun fetchEarnings() {
        viewModelScope.launch {
            isGettingEarnings = true
            updateLoadingState(shouldShowLoading())
            coinFunctionService.fetchEarnings(object :
                FunctionListener<GetEarningsResponse> {
                // Failures are only logged, so earnings keeps its previous value.
                override fun onError(e: FunctionError?) {
                    Timber.d("getApiCoinInfo:Failure with error code ${e?.apiErrorCode} and error message ${e?.message}")
                    isGettingEarnings = false
                    updateLoadingState(shouldShowLoading())
                }

                override fun onSuccess(response: GetEarningsResponse) {
                    _earnings.postValue(response.earnings)
                    Timber.d("getApiCoinInfo:.Success")
                    isGettingEarnings = false
                    updateLoadingState(shouldShowLoading())
                }
            })
        }
    }
}
