/*
 * Loads and claims a daily login award through a function service, checks each response, and
 * publishes the results as LiveData for a screen. Both public calls first set the loading flag and
 * start a ten-second timer that posts a close-with-error event if it fires. Each call then invokes
 * the service with a listener whose callbacks stop the timer and clear the loading flag. A valid
 * response is stored and marks two validity flags, and a second step reads those flags to choose
 * between a success event and a failure toast. A claim response is rebuilt into the load response
 * type so both paths share that handling.
 */
package com.lordavex.who.fragments.dailyaward

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.dailyaward.DailyAwardFunctionService
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.response.ClaimDailyAwardResponse
import com.lordavex.who.model.response.GetDailyLoginAwardsResponse
import com.lordavex.who.model.response.Rewards
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.Utilities
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DailyAwardViewModel @Inject constructor(
    private val dailyAwardFunctionService: DailyAwardFunctionService,
    private val appSessionManager: AppSessionManager,
    private val coinInfoManager: CoinLimitInfoManager
) :
    ViewModel() {
    /**
     * handleDailyAwardResponseData always sets both validity flags together, and
     * handleResponseDataValidity always reads them together.
     */
    private var isDailyAwardRemainingTimeValid = false
    private var isDailyAwardResponseDataValid = false
    /**
     * Records that a timer is scheduled, so a second call within the timeout cancels the pending
     * task and restarts the countdown rather than running two.
     */
    private var isApiCallDurationTimerWorking = false

    private val _dailyLoginAwardsResponse = MutableLiveData<GetDailyLoginAwardsResponse>()
    val dailyLoginAwardsResponse: LiveData<GetDailyLoginAwardsResponse> get() = _dailyLoginAwardsResponse

    private val _shouldCloseWithApiError = MutableLiveData<Event<Boolean>>()
    val shouldCloseWithApiError: LiveData<Event<Boolean>> get() = _shouldCloseWithApiError

    private val _showRequestFailedToastMessage = MutableLiveData<Event<Boolean>>()
    val showRequestFailedToastMessage: LiveData<Event<Boolean>> get() = _showRequestFailedToastMessage

    private val _dailyAwardClaimStatus = MutableLiveData<Event<Boolean>>()
    val dailyAwardClaimStatus: LiveData<Event<Boolean>> get() = _dailyAwardClaimStatus

    private val _apiCallLoading = MutableLiveData<Boolean>()
    val apiCallLoading: LiveData<Boolean> get() = _apiCallLoading

    /**
     * Updated only when a response passes validation, so it keeps its last valid value, starting
     * at 0.
     */
    private var _currentLevel = 0
    val currentLevel: Int get() = _currentLevel

    /**
     * Serves both as the exact number of rewards required and as the upper bound of the level
     * range, so a valid level is 0 through 5 with exactly five rewards.
     */
    private val maxDailyRewardLevel = 5
    private val apiCallTimeoutDurationMillis = 10000L
    private var apiCallDurationTimer = Timer()
    private var currentRewards = arrayListOf<Rewards>()

    private val TAG = DailyAwardViewModel::class.java.simpleName

    /**
     * For example, level 5 with five rewards, non-null coins and remainingTime 0 passes, while
     * level 6 or four rewards fails.
     */
    private fun checkClaimResponseData(data: ClaimDailyAwardResponse) =
        data.currentLevel in 0..maxDailyRewardLevel && data.rewards.size == maxDailyRewardLevel && data.apiCoinInfo
            .coins != null && data.dailyAwardRemainingTime >= 0L

    private fun handleCoinInfo(apiCoinInfo: APICoinInfo) {
        appSessionManager.applyCoinInfo(apiCoinInfo)
        coinInfoManager.setCoinInfo(apiCoinInfo, 125)
    }

    private fun handleDailyAwardResponseData(
        response: GetDailyLoginAwardsResponse,
        shouldExitWhenError: Boolean
    ) {
        val rewardSize = response.rewards.size

        // Applies the same bounds as checkClaimResponseData, except for the coin check.
        if (rewardSize == maxDailyRewardLevel && response.currentLevel in 0..maxDailyRewardLevel && response.dailyAwardRemainingTime >= 0L) {
            appSessionManager.getWelcomeSettings()?.setNextDailyLoginRewardCountdown(response.dailyAwardRemainingTime)
            currentRewards = ArrayList(response.rewards)
            _currentLevel = response.currentLevel
            // On success a false close event is posted, so observers of this stream receive a
            // value that does not close the screen.
            _shouldCloseWithApiError.postValue(Event(false))
            isDailyAwardResponseDataValid = true
            isDailyAwardRemainingTimeValid = true
            _dailyLoginAwardsResponse.postValue(response)
        } else {
            // The claim path passes false, so invalid claim data never closes the screen from
            // here, while the load path passes true.
            if (shouldExitWhenError) {
                _shouldCloseWithApiError.postValue(Event(true))
            }
            isDailyAwardResponseDataValid = false
            isDailyAwardRemainingTimeValid = false
        }
    }

    private fun handleResponseDataValidity(isClaimResponse: Boolean) {
        if (isDailyAwardResponseDataValid && isDailyAwardRemainingTimeValid) {
            if (isClaimResponse) {
                Utilities.logDebugMessage(TAG, "claimDailyLoginAward:: Success")
                _dailyAwardClaimStatus.postValue(Event(true))
            } else {
                Utilities.logDebugMessage(TAG, "getDailyLoginRewardsData:: Success")
            }
        } else {
            // This branch runs for both the load and the claim path and posts the failure toast
            // either way.
            Utilities.logDebugMessage(TAG, "claimDailyLoginAward:: Failed")
            _showRequestFailedToastMessage.postValue(Event(true))
        }
    }

    // Closes the screen with an API error if the call does not finish within the timeout
    private fun initApiCallDurationTimer() {
        if (isApiCallDurationTimerWorking) {
            apiCallDurationTimer.cancel()
            apiCallDurationTimer.purge()
        }

        // A new Timer is created because a cancelled java.util.Timer cannot schedule further
        // tasks.
        apiCallDurationTimer = Timer()
        apiCallDurationTimer.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own background thread, which is why postValue is
                // used rather than setValue.
                _shouldCloseWithApiError.postValue(Event(true))
            }
        }, apiCallTimeoutDurationMillis)
        isApiCallDurationTimerWorking = true
    }

    private fun stopApiCallDurationTimer() {
        try {
            // Cancelling drops the pending timeout task, so a response that arrives in time never
            // triggers the close event.
            apiCallDurationTimer.cancel()
            isApiCallDurationTimerWorking = false
        } catch (ex: IllegalStateException) {
            Utilities.logDebugMessage(TAG, "stopApiCallDurationTimer error!")
        }
    }

    override fun onCleared() {
        stopApiCallDurationTimer()
        super.onCleared()
    }

    fun claimDailyLoginAward() {
        _apiCallLoading.postValue(true)
        initApiCallDurationTimer()

        // The listener callbacks run whenever the service invokes them, and all LiveData updates
        // in them use postValue.
        viewModelScope.launch {
            (dailyAwardFunctionService.apply {
                claimDailyLoginRewards(object : FunctionListener<ClaimDailyAwardResponse> {
                    override fun onError(error: FunctionError?) {
                        stopApiCallDurationTimer()
                        Utilities.logDebugMessage(TAG, "claimDailyLoginAward:: Failed")
                        _apiCallLoading.postValue(false)
                        _showRequestFailedToastMessage.postValue(Event(true))
                    }

                    override fun onSuccess(response: ClaimDailyAwardResponse) {
                        stopApiCallDurationTimer()
                        _apiCallLoading.postValue(false)

                        // When the check fails, only a toast is posted, and the stored level,
                        // rewards, coin info and remaining time stay unchanged.
                        if (checkClaimResponseData(response)) {
                            val dataResponse = GetDailyLoginAwardsResponse(
                                response.currentLevel,
                                response.rewards,
                                response.dailyAwardRemainingTime
                            )
                            // Because checkClaimResponseData has already enforced the same bounds,
                            // this call always takes its valid branch, so the flags are true when
                            // handleResponseDataValidity reads them.
                            handleDailyAwardResponseData(
                                dataResponse,
                                shouldExitWhenError = false
                            )
                            // Coin info is applied only after a claim response passes the check,
                            // including its non-null coins.
                            handleCoinInfo(response.apiCoinInfo)
                            handleResponseDataValidity(isClaimResponse = true)
                        } else {
                            Utilities.logDebugMessage(TAG, "claimDailyLoginAward:: Failed")
                            _showRequestFailedToastMessage.postValue(Event(true))
                        }
                    }
                })
            })
        }
    }

    fun getDailyLoginInitData() {
        // Without a user profile nothing happens at all: no loading flag, no timer and no request.
        appSessionManager.getUserProfile()?.let { userProfile ->
            _apiCallLoading.postValue(true)
            initApiCallDurationTimer()

            viewModelScope.launch {
                (dailyAwardFunctionService.apply {
                    val uid = userProfile.uid
                    getDailyLoginRewardsData(uid, object : FunctionListener<GetDailyLoginAwardsResponse> {
                        override fun onError(error: FunctionError?) {
                            stopApiCallDurationTimer()
                            Utilities.logDebugMessage(TAG, error?.message)
                            _apiCallLoading.postValue(false)
                            // A failed load closes the screen, whereas a failed claim in
                            // claimDailyLoginAward only shows a toast.
                            _shouldCloseWithApiError.postValue(Event(true))
                        }

                        override fun onSuccess(response: GetDailyLoginAwardsResponse) {
                            stopApiCallDurationTimer()
                            Utilities.logDebugMessage(TAG, "getDailyLoginAwards:: Success")
                            _apiCallLoading.postValue(false)
                            // An invalid load response closes the screen through
                            // shouldExitWhenError and then also triggers the failure toast in
                            // handleResponseDataValidity.
                            handleDailyAwardResponseData(response, shouldExitWhenError = true)
                            handleResponseDataValidity(isClaimResponse = false)
                        }
                    })
                })
            }
        }
    }
}
