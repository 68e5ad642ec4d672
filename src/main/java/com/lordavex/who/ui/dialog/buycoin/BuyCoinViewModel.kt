/*
 * Turns the dialog arguments into either prompt content or a direct purchase request. setArguments
 * stores pageFrom and errorMode. setDialogUi then picks an icon, title and cost text for modes 0
 * to 2, adding the cost only when coinLimitInfoManager has a match cost. For any other mode it
 * emits NavigateToPurchase with pageFrom mapped to a numeric code.
 */
package com.lordavex.who.ui.dialog.buycoin

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lordavex.who.R
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.utilities.CoinLimitInfoManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BuyCoinViewModel @Inject constructor(private val coinLimitInfoManager: CoinLimitInfoManager) : StateViewModel<BuyCoinDialogState>() {

    private var pageFrom: String? = null
    /**
     * Stays MODE_UNKNOWN until setArguments runs; any mode other than 0, 1 or 2 skips the dialog
     * and goes straight to purchase.
     */
    private var errorMode: Int = MODE_UNKNOWN

    override val initialState = BuyCoinDialogState(
        drawable = null,
        title = null,
        description = null,
        matchCost = null
    )

    fun setArguments(bundle: Bundle?) {
        pageFrom = bundle?.getString("pageFrom")
        // getInt with a default covers a missing key, and the elvis covers a null bundle.
        errorMode = bundle?.getInt("errorMode", MODE_UNKNOWN) ?: MODE_UNKNOWN
    }

    fun setDialogUi() {
        when (errorMode) {
            0 -> updateUiStateForError(
                R.string.gender_selection_coin_cost,
                R.drawable.ic_buy_coin_call,
                R.string.buy_coin_title
            )

            1 -> updateUiStateForError(
                R.string.gender_selection_coin_cost,
                R.drawable.ic_buy_coin_call,
                R.string.buy_coin_timeout_title
            )

            2 -> updateUiStateForError(
                R.string.send_message_coin_cost,
                R.drawable.ic_buy_coin_message,
                R.string.buy_coin_message_title
            )

            else -> navigateToPurchase()
        }
    }

    private fun updateUiStateForError(@StringRes costRes: Int, @DrawableRes drawableRes: Int, @StringRes titleRes: Int) {
        var description: Int? = null
        var matchCoin: Int? = null
        // Description and cost are set together, so cost text never appears without a number.
        if (coinLimitInfoManager.coinInfo?.matchCost != null) {
            description = costRes
            matchCoin = coinLimitInfoManager.coinInfo?.matchCost
        }

        updateViewState {
            // Drawable and title are always replaced, while description and cost return to null
            // when no match cost is known.
            copy(drawable = drawableRes, title = titleRes, description = description, matchCost = matchCoin)
        }
    }

    fun navigateToPurchase() {
        val bundle = Bundle().apply {
            // For example, pageFrom "message" puts 5, while an unknown or null value puts 0;
            // "search" and "ask_for_match" share 4.
            putInt("pageFrom", when (pageFrom) {
                "search" -> 4
                "message" -> 5
                "ask_for_match" -> 4
                "message_gift" -> 10
                "gender_selection" -> 3
                else -> 0
            })
        }
        emitViewEvent(BuyCoinDialogEvent.NavigateToPurchase(bundle))
    }

    companion object {
        private const val MODE_UNKNOWN = -1
    }

}
