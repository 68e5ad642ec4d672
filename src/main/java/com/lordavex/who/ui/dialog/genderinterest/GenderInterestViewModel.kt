/*
 * Backs a dialog where the user picks a gender interest, keeps the pick in view state, and saves
 * it to the user profile. setDialogUi is meant to run first: it sets the starting selection,
 * records it in originalInterest, and copies coin balance and match cost from CoinLimitInfoManager
 * into state. updateUserProfile sends the current selection and dismisses the dialog on success.
 * On failure the selection goes back to originalInterest, and the error's code picks which
 * GenderInterestEvent, if any, is emitted.
 */
package com.lordavex.who.ui.dialog.genderinterest

import androidx.lifecycle.viewModelScope
import com.lordavex.who.api.APICoinError
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APISubscriptionError
import com.lordavex.who.api.APISubscriptionPaymentError
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileParam
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileUseCase
import com.lordavex.who.model.FunctionError
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.DiagnosticManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class GenderInterestViewModel @Inject constructor(
    private val updateOwnUserProfile: UpdateOwnUserProfileUseCase,
    private val coinInfoManager: CoinLimitInfoManager,
    private val diagnosticManager: DiagnosticManager,
    private val appSessionManager: AppSessionManager,
    private val jsonSerializer: JsonSerializer
) : StateViewModel<GenderInterestState>() {
    /**
     * selectedInterest 0 matches no option until setDialogUi or a click sets one; coin and cost
     * rows start hidden.
     */
    override val initialState: GenderInterestState =
        GenderInterestState(
            selectedInterest = 0,
            coinCount = null,
            coinsVisibility = false,
            matchCost = null,
            matchCostVisibility = false
        )

    // 1 = male, 2 = female, 3 = both
    private var originalInterest = 3

    fun bothOptionClicked() {
        setGenderInterest(3)
    }

    fun femaleClicked() {
        setGenderInterest(2)
    }

    fun maleClicked() {
        setGenderInterest(1)
    }

    fun navigateToPurchase() {
        emitViewEvent(GenderInterestEvent.NavigateToPurchase)
    }

    /**
     * With isRestrictionSource true, female (2) becomes both the selection and the revert
     * baseline. Otherwise the profile's interest is used; with no profile, the selection stays 0
     * and the baseline stays 3.
     */
    fun setDialogUi(isRestrictionSource: Boolean) {
        val profile = appSessionManager.getUserProfile()
        if (isRestrictionSource) {
            originalInterest = 2
            setGenderInterest(2)
        } else {
            if (profile != null) {
                setGenderInterest(profile.interest)
                originalInterest = profile.interest
            }
        }

        // Coins and match cost are applied separately, so a null in either leaves only that row
        // hidden. For example, coins 1200 with a null matchCost shows only the coin count.
        coinInfoManager.getCoinInfo()?.let { coinData ->
            coinData.coins?.let { coins ->
                updateViewState { viewState ->
                    viewState.copy(
                        coinCount = coins.formatNumber(),
                        coinsVisibility = true,
                    )
                }
            }
            // The match cost is written as a plain integer with the default locale, while coins go
            // through formatNumber.
            coinData.matchCost?.let { matchCost ->
                updateViewState { viewState ->
                    viewState.copy(
                        matchCost = String.format(Locale.getDefault(), "%d", matchCost),
                        matchCostVisibility = true,
                    )
                }
            }
        }
    }

    fun setGenderInterest(value: Int) {
        updateViewState { viewState ->
            viewState.copy(
                selectedInterest = value
            )
        }
    }

    fun updateUserProfile() {
        viewModelScope.launch {
            // The selection is read when the coroutine runs, not when the method is called.
            val selectedInterest = state.value.selectedInterest
            val param = UpdateOwnUserProfileParam(
                interest = selectedInterest
            )
            val flow = updateOwnUserProfile(param)
            collect(
                flow,
                true,
                onError = { functionError ->
                    handleUpdateUserProfileError(functionError)
                },
                collector = {
                    dismissDialog()
                }
            )
        }
    }

    /**
     * The diagnostic call is wrapped so that any exception it throws cannot stop the revert and
     * error handling below.
     */
    private fun handleUpdateUserProfileError(functionError: FunctionError?) {
        try {
            diagnosticManager.logDiagnostic(25, null)
        } catch (_: Exception) {
        }
        // revert selection
        setGenderInterest(originalInterest)
        // A null error only reverts the selection; no message is set and no event is emitted.
        functionError ?: return
        functionError.message?.let {
            if (it.isNotEmpty()) {
                setError(it)
            }
        }
        // Codes not listed here only revert the selection and set the message.
        when (functionError.apiErrorCode) {
            APIError.SUBSCRIPTION_ERROR -> {
                // If the cast fails, the event is still emitted, with a null error.
                val subscriptionError = functionError as? APISubscriptionError
                emitViewEvent(GenderInterestEvent.NavigateToSubscription(subscriptionError))
            }

            APIError.SUBSCRIPTION_PAYMENT_ERROR -> {
                val error = functionError as? APISubscriptionPaymentError
                // The payment status is serialized to a JSON string for the event; without a
                // status, nothing is emitted.
                error?.status?.let {
                    emitViewEvent(
                        GenderInterestEvent.NavigateToSubscriptionPayment(
                            jsonSerializer.serialize(
                                it
                            )
                        )
                    )
                }
            }

            APIError.COIN_ERROR -> {
                val coinError = functionError as? APICoinError
                // A missing coin error or coin info gives 0 coins and a null cost, so the event
                // becomes CheckForCoinDepletedDialog(null, 0).
                val currentCoins = coinError?.coinInfo?.coins ?: 0L
                val matchCost = coinError?.coinInfo?.matchCost
                // The coin info from the error, possibly null, is handed to the manager, so the
                // next setDialogUi reads what the server reported.
                coinInfoManager.setCoinInfo(coinError?.coinInfo, 96)
                emitViewEvent(
                    GenderInterestEvent.CheckForCoinDepletedDialog(matchCost, currentCoins)
                )
            }
        }
    }
}
