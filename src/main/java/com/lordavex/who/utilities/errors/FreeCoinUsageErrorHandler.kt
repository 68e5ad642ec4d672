/*
 * Handles coin-related errors by showing the given message as a toast and sending the user toward
 * a purchase screen through navigateToPurchaseActivity, with a pageFrom value in the arguments
 * bundle.
 */
package com.lordavex.who.utilities.errors

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.lordavex.who.activities.PrivateCallActivity
import com.lordavex.who.activities.VideoChatActivity
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerActivity
import com.lordavex.who.ui.message.MessageActivity
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity

object FreeCoinUsageErrorHandler {

    fun showFreeCoinDialog(
        activity: FragmentActivity,
        listener: HybridPurchaseDialog.OnHybridDialogDismissed,
        pageId: Int,
        message: String?,
    ) {
        // Here pageFrom is always 14, unlike handleCoinLimitError, which derives it from the
        // activity type.
        val bundle = bundleOf(
            "pageFrom" to 14
        )

        activity.showToast(message)

        activity.supportFragmentManager.navigateToPurchaseActivity(
            activity,
            pageId,
            bundle,
            listener
        )
    }

    fun handleCoinLimitError(
        activity: FragmentActivity,
        amount: Long,
        coinInfoManager: CoinLimitInfoManager,
        message: String?,
        callback: ((Int?) -> Unit)?,
    ) {
        val bundle = Bundle()
        // For example, a call from MessageActivity gives 10, which goes into the bundle; any
        // activity not listed leaves the bundle empty.
        val pageFrom = when(activity){
            is WatchStreamPagerActivity ->{
                26
            }
            is MessageActivity->{
                10
            }
            is VideoChatActivity->{
                11
            }
            is PrivateCallActivity ->{
                12
            }
            else -> null
        }
        pageFrom?.let {
            bundle.putInt("pageFrom", it)
        }

        // Coins are added before the toast and any navigation, whether or not a callback is given.
        coinInfoManager.addCoins(amount)

        activity.showToast(message)

       // Because invoke returns Unit, only the callback runs when one exists, and it receives
       // pageFrom, which may be null. Navigation with no page id and no listener happens only when
       // callback is null.
       callback?.invoke(pageFrom) ?: run {
           activity.supportFragmentManager.navigateToPurchaseActivity(
               activity,
               null,
               bundle,
               null
           )
       }


    }
}
