/*
 * ViewModel for a five-day daily login reward dialog. It loads the user's reward data, checks it,
 * stores it in state, and builds five day models that show which days are claimed and which day is
 * current. It also drives a countdown from the welcome settings kept by the session. The claim
 * button either starts a claim request or dismisses the dialog. A claim reply is turned into the
 * same response type and run through the same check and UI path, then its coin info is applied.
 * The validity flags are set by handleDailyAwardResponseData and read by
 * handleResponseDataValidity, so that order of calls has to be kept.
 */
package com.lordavex.who.ui.dialog.dailyaward

import androidx.lifecycle.viewModelScope
import com.lordavex.who.R
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.usecase.dailyaward.ClaimDailyLoginRewardsUseCase
import com.lordavex.who.domain.usecase.dailyaward.GetDailyLoginRewardsParam
import com.lordavex.who.domain.usecase.dailyaward.GetDailyLoginRewardsUseCase
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.response.ClaimDailyAwardResponse
import com.lordavex.who.model.response.GetDailyLoginAwardsResponse
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class DailyAwardViewModel @Inject constructor(
  private val getDailyLoginAwardsUseCase: GetDailyLoginRewardsUseCase,
  private val claimDailyLoginRewardsUseCase: ClaimDailyLoginRewardsUseCase,
  private val appSessionManager: AppSessionManager,
  private val coinInfoManager: CoinLimitInfoManager
) : StateViewModel<DailyAwardState>() {

  /**
   * Claim starts disabled until a valid response and an expired countdown enable it;
   * phoneConnectReward is read from the session once, when the ViewModel is built.
   */
  override val initialState = DailyAwardState(
    grandPrizeCurrentAwardVisibility = false,
    isClaimEnabled = false,
    claimExitButtonText = R.string.daily_login_award_claim,
    phoneConnectReward = appSessionManager.phoneConnectReward
  )

  /**
   * Used both as the required number of rewards and as the top valid level; in initDialogUi level
   * 5 is handled like level 0, as a reset.
   */
  private val maxDailyRewardLevel = 5

  /**
   * Changed only when a response passes the checks in handleDailyAwardResponseData.
   */
  private var _currentLevel: Int = 0

  /**
   * Both flags are always set together, to the same value, by handleDailyAwardResponseData.
   */
  private var isDailyAwardRemainingTimeValid: Boolean = false
  private var isDailyAwardResponseDataValid: Boolean = false

  /**
   * Any non-null value emits ShowClaimDialog, even false; the only caller passes true.
   */
  private fun handleDailyAwardClaimStatusChange(isClaim: Boolean?) {
    isClaim?.let {
      emitViewEvent(DailyAwardEvent.ShowClaimDialog)
    }
  }

  /**
   * Callers pass only responses already checked to have five rewards and a level in 0..5, so every
   * day model gets filled in here.
   */
  private fun initDialogUi(dailyLoginAwardsResponse: GetDailyLoginAwardsResponse) {
    var firstDayModel = DailyAwardUiModel(null, null, null, null, false, null)
    var secondDayModel = DailyAwardUiModel(null, null, null, null, false, null)
    var thirdDayModel = DailyAwardUiModel(null, null, null, null, false, null)
    var fourthDayModel = DailyAwardUiModel(null, null, null, null, false, null)
    var fifthDayModel = DailyAwardUiModel(null, null, null, null, false, null)

    // The coin text is the reward with a plus sign in front; for example, a reward of 50 on
    // rewards[2] gives the third day "+50".
    for (i in 0 until dailyLoginAwardsResponse.rewards.size) {
      when (i) {
        0 -> firstDayModel =
          DailyAwardUiModel(
            dailyLoginAwardsResponse.rewards[0].day,
            String.format(
              "+" + dailyLoginAwardsResponse.rewards[0].reward
            ),
            R.color.daily_login_time, R.color.daily_login_time, false,
            R.drawable.daily_award_current_day_background
          )
        1 -> secondDayModel = DailyAwardUiModel(
          dailyLoginAwardsResponse.rewards[1].day,
          String.format("+" + dailyLoginAwardsResponse.rewards[1].reward),
          R.color.daily_login_time, R.color.daily_login_time, false, null
        )
        2 -> thirdDayModel = DailyAwardUiModel(
          dailyLoginAwardsResponse.rewards[2].day,
          String.format("+" + dailyLoginAwardsResponse.rewards[2].reward),
          R.color.daily_login_time, R.color.daily_login_time, false, null
        )
        3 -> fourthDayModel = DailyAwardUiModel(
          dailyLoginAwardsResponse.rewards[3].day,
          String.format("+" + dailyLoginAwardsResponse.rewards[3].reward),
          R.color.daily_login_time, R.color.daily_login_time, false, null
        )
        4 -> fifthDayModel = DailyAwardUiModel(
          dailyLoginAwardsResponse.rewards[4].day,
          String.format("+" + dailyLoginAwardsResponse.rewards[4].reward),
          R.color.daily_login_time, R.color.daily_login_time, false, null
        )
      }
    }

    // Each day before the current level is marked claimed and loses its coin text, and the current
    // day gets the highlight colours; for example, level 2 marks days one and two as claimed and
    // highlights day three.
    when (dailyLoginAwardsResponse.currentLevel) {
      0 -> {
        // restartRewardsUI changes the models already in state, not the local ones built above;
        // the final updateViewState below then replaces the state models with these locals.
        restartRewardsUI()
      }
      1 -> {
        secondDayModel.containerBackground = R.drawable.daily_award_current_day_background
        thirdDayModel.containerBackground = R.drawable.background_button_white
        fourthDayModel.containerBackground = R.drawable.background_button_white


        firstDayModel.isClaimed = true
        secondDayModel.isClaimed = false
        thirdDayModel.isClaimed = false
        fourthDayModel.isClaimed = false

        updateViewState {
          copy(grandPrizeCurrentAwardVisibility = false)
        }

        firstDayModel.dayCoinAmount = null
        secondDayModel.dayTextColor = R.color.daily_login_current_day_text_color
        secondDayModel.dayCoinAmountTextColor = R.color.daily_login_current_day_text_color
      }
      2 -> {
        thirdDayModel.containerBackground = R.drawable.daily_award_current_day_background

        firstDayModel.isClaimed = true
        firstDayModel.dayCoinAmount = null

        secondDayModel.isClaimed = true
        secondDayModel.dayCoinAmount = null

        thirdDayModel.isClaimed = false
        fourthDayModel.isClaimed = false

        thirdDayModel.dayTextColor = R.color.daily_login_current_day_text_color
        thirdDayModel.dayCoinAmountTextColor = R.color.daily_login_current_day_text_color
      }
      3 -> {
        fourthDayModel.containerBackground = R.drawable.daily_award_current_day_background

        firstDayModel.isClaimed = true
        firstDayModel.dayCoinAmount = null

        secondDayModel.isClaimed = true
        secondDayModel.dayCoinAmount = null

        thirdDayModel.isClaimed = true
        thirdDayModel.dayCoinAmount = null

        fourthDayModel.isClaimed = false
        fourthDayModel.dayTextColor = R.color.daily_login_current_day_text_color
        fourthDayModel.dayCoinAmountTextColor = R.color.daily_login_current_day_text_color
      }
      // At level 4 the first four days are claimed, so the grand prize marker is shown and the
      // fifth day's text is highlighted; the fifth background stays null.
      4 -> {
        updateViewState {
          copy(grandPrizeCurrentAwardVisibility = true)
        }

        firstDayModel.isClaimed = true
        firstDayModel.dayCoinAmount = null

        secondDayModel.isClaimed = true
        secondDayModel.dayCoinAmount = null

        thirdDayModel.isClaimed = true
        thirdDayModel.dayCoinAmount = null

        fourthDayModel.isClaimed = true
        fourthDayModel.dayCoinAmount = null


        fifthDayModel.dayTextColor = R.color.daily_login_current_day_text_color
        fifthDayModel.dayCoinAmountTextColor = R.color.daily_login_current_day_text_color

      }
      maxDailyRewardLevel -> {
        restartRewardsUI()
      }
      else -> {
        updateViewState {
          copy(
            isClaimEnabled = false,
            claimExitButtonText = R.string.daily_login_award_close
          )
        }
        return
      }
    }

    // The stored value has the current wall-clock millis taken from it. A stored time 10,000 ms
    // ahead of now gives StartTimer(10000). If there are no settings, or the value is null, the
    // timer state is left as it is.
    appSessionManager.getWelcomeSettings()?.nextDailyLoginRewardCountdown?.let {
      initTimer(it - System.currentTimeMillis())
    }

    updateViewState {
      copy(
        firstDayModel = firstDayModel,
        secondDayModel = secondDayModel,
        thirdDayModel = thirdDayModel,
        fourthDayModel = fourthDayModel,
        fifthDayModel = fifthDayModel
      )
    }
  }

  /**
   * The branch depends on the stored countdown being positive and on loading not being true, not
   * on mills. A stored value of 0 or less unlocks the claim and stops the timer.
   */
  private fun initTimer(mills: Long) {
    if ((appSessionManager.getWelcomeSettings()?.nextDailyLoginRewardCountdown ?: 0L) > 0
      && state.value.apiCallLoading != true
    ) {
      updateViewState {
        copy(
          isClaimEnabled = false,
          claimExitButtonText = R.string.daily_login_award_close,
          timerTextColor = R.color.daily_login_time,
          grandPriceTitleColor = R.color.daily_login_time_blurred,
          returnTomorrowText = R.string.daily_login_award_return
        )
      }
      emitViewEvent(DailyAwardEvent.StartTimer(mills))
    } else {
      emitViewEvent(DailyAwardEvent.StopTimer)
      updateViewState {
        copy(
          isClaimEnabled = true,
          claimExitButtonText = R.string.daily_login_award_claim,
          returnTomorrowText = R.string.get_it_now_upper,
          timerText = null
        )
      }
    }
  }

  /**
   * The same coin info goes both to the session and to the coin limit manager.
   */
  private fun handleCoinInfo(coinInfo: APICoinInfo) {
    appSessionManager.applyCoinInfo(coinInfo)
    coinInfoManager.setCoinInfo(coinInfo, 125)
  }

  /**
   * Only true raises the error; null and false do nothing.
   */
  private fun showRequestFailedToastMessage(isFailed: Boolean?) {
    isFailed?.let {
      if (it) {
        setError(
          errorResId = R.string.error_warning
        )
      }
    }
  }

  private fun closeDialogWithToastMessage() {
    setError(
      errorResId = R.string.error_warning
    )
    dismissDialog()
  }

  /**
   * Null and false do nothing; true sets the error and then dismisses the dialog.
   */
  fun determineCloseWithApiError(isError: Boolean?) {
    isError?.let {
      if (it) {
        closeDialogWithToastMessage()
      }
    }
  }

  /**
   * Without a user profile nothing happens, and the loading flag is never set.
   */
  fun getDailyLoginInitData() {
    appSessionManager.getUserProfile()?.let {
      updateViewState {
        // Loading is set before the request starts, so the claim button cannot start a claim while
        // data is being fetched.
        copy(apiCallLoading = true)
      }
      handleApiCallLoadingChange(true)
      viewModelScope.launch {
        collect(
          getDailyLoginAwardsUseCase(GetDailyLoginRewardsParam(it.uid)),
          onError = ::handleGetDailyLoginRewardsError
        ) {
          Timber.d("getDailyLoginAwards:: Success")
          updateViewState {
            copy(apiCallLoading = false)
          }
          handleApiCallLoadingChange(false)
          // Invalid data on this first load closes the dialog with an error, because
          // showToastMessage is true.
          handleDailyAwardResponseData(it, true)
          handleResponseDataValidity(false)
        }
      }

    }
  }

  /**
   * A failed load ends loading first and then closes the dialog with an error.
   */
  private fun handleGetDailyLoginRewardsError(functionError: FunctionError?) {
    Timber.d(functionError?.message)
    updateViewState {
      copy(apiCallLoading = false)
    }
    handleApiCallLoadingChange(false)
    determineCloseWithApiError(true)
  }

  /**
   * When not loading and claim is not enabled, the text is close; in every other case, including
   * not loading with claim enabled, it is the loading text. initTimer or handleFinishedTimer sets
   * the final text afterwards.
   */
  private fun handleApiCallLoadingChange(isLoading: Boolean) {
    val claimExitButtonText =
      if (!isLoading && state.value.isClaimEnabled != true) {
        R.string.daily_login_award_close
      } else {
        R.string.hybrid_title_loading
      }
    updateViewState {
      copy(
        claimExitButtonText = claimExitButtonText
      )
    }
  }

  fun getCurrentLevel(): Int {
    return _currentLevel
  }

  /**
   * Sets the same unlocked state as initTimer's else branch, but does not emit StopTimer.
   */
  fun handleFinishedTimer() {
    updateViewState {
      copy(
        isClaimEnabled = true,
        claimExitButtonText = R.string.daily_login_award_claim,
        returnTomorrowText = R.string.get_it_now_upper,
        timerText = null
      )
    }
  }

  /**
   * A response passes when it has exactly five rewards, a level from 0 to 5 and a remaining time
   * of zero or more. The remaining time is then written into the welcome settings, which initTimer
   * and initDialogUi read.
   */
  private fun handleDailyAwardResponseData(
    dailyLoginAwardsResponse: GetDailyLoginAwardsResponse,
    showToastMessage: Boolean
  ) {
    if (dailyLoginAwardsResponse.rewards.size == maxDailyRewardLevel &&
      dailyLoginAwardsResponse.currentLevel in 0..maxDailyRewardLevel &&
      dailyLoginAwardsResponse.dailyAwardRemainingTime >= 0
    ) {
      appSessionManager.getWelcomeSettings()?.let {
        it.nextDailyLoginRewardCountdown = dailyLoginAwardsResponse.dailyAwardRemainingTime
      }
      _currentLevel = dailyLoginAwardsResponse.currentLevel
      determineCloseWithApiError(false)
      isDailyAwardResponseDataValid = true
      isDailyAwardRemainingTimeValid = true

      updateViewState {
        copy(dailyLoginAwardsResponse = dailyLoginAwardsResponse)
      }
      emitViewEvent(DailyAwardEvent.HandleDailyLoginAwardsResponse)

      // Both callers clear loading before they call this method, so the dialog UI is built here.
      if (state.value.apiCallLoading != true) {
        initDialogUi(dailyLoginAwardsResponse)
      }

    } else {
      // On a claim this is false; checkClaimResponseData has already applied the same checks, and
      // the claim path reports its own errors.
      if (showToastMessage) {
        determineCloseWithApiError(true)
      }
      isDailyAwardResponseDataValid = false
      isDailyAwardRemainingTimeValid = false
    }
  }

  /**
   * Only a loading flag that is explicitly false allows dismissal; a null flag leaves the dialog
   * open.
   */
  fun handleClaimExitButtonAction() {
    if (state.value.isClaimEnabled == true &&
      state.value.dailyLoginAwardsResponse != null &&
      state.value.apiCallLoading != true
    ) {
      claimDailyLoginAward()
    } else if (
      state.value.isClaimEnabled != true &&
      state.value.apiCallLoading == false
    ) {
      dismissDialog()
    }
  }

  fun emitNavigatePhoneVerification() {
    emitViewEvent(DailyAwardEvent.NavigatePhoneVerification)
  }

  /**
   * For example, 3,723,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3723 − 3720 = 3 seconds, so
   * "01:02:03". A null value clears the timer text.
   */
  fun setTimerText(mills: Long?) {
    val hms = mills?.let {
      String.format(
        Locale.getDefault(),
        "%02d:%02d:%02d",
        TimeUnit.MILLISECONDS.toHours(
          it
        ),
        TimeUnit.MILLISECONDS.toMinutes(
          it
        ) - TimeUnit.HOURS.toMinutes(
          TimeUnit.MILLISECONDS.toHours(
            it
          )
        ),
        TimeUnit.MILLISECONDS.toSeconds(
          it
        ) - TimeUnit.MINUTES.toSeconds(
          TimeUnit.MILLISECONDS.toMinutes(
            it
          )
        )
      )
    }

    updateViewState {
      copy(timerText = hms)
    }
  }

  /**
   * Ends loading so the button text updates, then shows the error without closing the dialog.
   */
  private fun handleClaimDailyLoginRewardsError(functionError: FunctionError) {
    Timber.d("claimDailyLoginAward:: Failed")

    updateViewState {
      copy(apiCallLoading = false)
    }
    handleApiCallLoadingChange(false)

    showRequestFailedToastMessage(true)
  }

  /**
   * Applies the same checks as handleDailyAwardResponseData and also requires a non-null coin
   * count.
   */
  private fun checkClaimResponseData(claimDailyAwardResponse: ClaimDailyAwardResponse): Boolean {
    return claimDailyAwardResponse.currentLevel in 0..maxDailyRewardLevel &&
      claimDailyAwardResponse.rewards.size == maxDailyRewardLevel &&
      claimDailyAwardResponse.apiCoinInfo.coins != null &&
      claimDailyAwardResponse.dailyAwardRemainingTime >= 0
  }

  /**
   * Must run after handleDailyAwardResponseData, because that call sets the flags read here.
   */
  private fun handleResponseDataValidity(isClaimRequest: Boolean) {
    if (isDailyAwardResponseDataValid && isDailyAwardRemainingTimeValid) {
      if (isClaimRequest) {
        Timber.d("claimDailyLoginAward:: Success")
        handleDailyAwardClaimStatusChange(true)
      } else {
        Timber.d("getDailyLoginRewardsData:: Success")
      }
    } else {
      Timber.d("claimDailyLoginAward:: Failed")
      // Shows an error whichever request this was; the log text names the claim in both cases.
      showRequestFailedToastMessage(true)
    }
  }

  /**
   * The claim use case is called with a null parameter.
   */
  private fun claimDailyLoginAward() {
    updateViewState {
      copy(apiCallLoading = true)
    }
    handleApiCallLoadingChange(true)

    viewModelScope.launch {
      collect(
        claimDailyLoginRewardsUseCase(null),
        onError = { error -> error?.let { handleClaimDailyLoginRewardsError(it) } }
      ) {
        updateViewState {
          copy(apiCallLoading = false)
        }
        handleApiCallLoadingChange(false)
        // The claim reply is rebuilt as a GetDailyLoginAwardsResponse so that it goes through the
        // same state update and day-model building. Coin info is applied after that, and a valid
        // result then emits ShowClaimDialog.
        if (checkClaimResponseData(it)) {
          val getDailyRewardsResponse =
            GetDailyLoginAwardsResponse(
              it.currentLevel, it.rewards,
              it.dailyAwardRemainingTime
            )
          handleDailyAwardResponseData(getDailyRewardsResponse, false)
          handleCoinInfo(it.apiCoinInfo)
          handleResponseDataValidity(true)
        } else {
          Timber.d("claimDailyLoginAward:: Failed")
          showRequestFailedToastMessage(true)
        }
      }
    }
  }

  /**
   * Changes the day models held in state in place, then writes them back. All days are marked
   * unclaimed and the first day is highlighted as current. The fifth day's background and the
   * other days' text colours are not changed.
   */
  private fun restartRewardsUI() {
    updateViewState {
      copy(grandPrizeCurrentAwardVisibility = false)
    }

    val firstDayModel = state.value.firstDayModel
    val secondDayModel = state.value.secondDayModel
    val thirdDayModel = state.value.thirdDayModel
    val fourthDayModel = state.value.fourthDayModel
    val fifthDayModel = state.value.fifthDayModel

    firstDayModel?.isClaimed = false
    secondDayModel?.isClaimed = false
    thirdDayModel?.isClaimed = false
    fourthDayModel?.isClaimed = false
    fifthDayModel?.isClaimed = false

    firstDayModel?.dayTextColor = R.color.daily_login_current_day_text_color
    firstDayModel?.dayCoinAmountTextColor = R.color.daily_login_current_day_text_color

    firstDayModel?.containerBackground = R.drawable.daily_award_current_day_background
    secondDayModel?.containerBackground = R.drawable.background_button_white
    thirdDayModel?.containerBackground = R.drawable.background_button_white
    fourthDayModel?.containerBackground = R.drawable.background_button_white

    updateViewState {
      copy(
        firstDayModel = firstDayModel,
        secondDayModel = secondDayModel,
        thirdDayModel = thirdDayModel,
        fourthDayModel = fourthDayModel,
        fifthDayModel = fifthDayModel
      )
    }
  }
}
