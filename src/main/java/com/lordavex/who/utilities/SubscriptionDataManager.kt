package com.lordavex.who.utilities

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lordavex.who.billing.IabHelper
import com.lordavex.who.billing.Inventory
import com.lordavex.who.core.extension.getIapPublicKey
import com.lordavex.who.domain.converter.JsonSerializer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Keeps the subscription inventory that the subscription screens queried last, so the next
 * screen can show the plans at once. After a subscription is bought, [refresh] reads what the
 * user owns again; [status] is [STATUS_LOADING] while it runs, and it ends with the local
 * broadcast "subscription-data-done" carrying the new inventory as JSON in "inventory" (missing
 * when the query failed).
 */
@Singleton
class SubscriptionDataManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val jsonSerializer: JsonSerializer,
) {
    var inventory: Inventory? = null

    var status: Int = STATUS_IDLE
        private set

    /**
     * Queries the owned subscriptions and the listings of the subscriptions known so far.
     */
    fun refresh() {
        if (status == STATUS_LOADING) return
        status = STATUS_LOADING
        val knownSkus = inventory?.skuMap?.values
            ?.filter { it.type == "subs" }
            ?.map { it.sku }
            .orEmpty()
        val helper = IabHelper(context, XORCrypt.decrypt(getIapPublicKey()))
        try {
            helper.startSetup { setupResult ->
                if (setupResult.isFailure) {
                    Timber.w("refresh setup failed: %s", setupResult)
                    finish(helper, null)
                    return@startSetup
                }
                try {
                    helper.queryInventoryAsync(true, null, knownSkus.ifEmpty { null }) { queryResult, queried ->
                        finish(helper, if (queryResult.isSuccess) queried else null)
                    }
                } catch (e: Exception) {
                    Timber.e(e, "refresh query")
                    finish(helper, null)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "refresh setup")
            finish(helper, null)
        }
    }

    private fun finish(helper: IabHelper, loaded: Inventory?) {
        if (loaded != null) inventory = loaded
        status = STATUS_IDLE
        try {
            helper.dispose()
        } catch (e: Exception) {
            Timber.w(e, "refresh dispose")
        }
        val intent = Intent(BROADCAST_SUBSCRIPTION_DATA_DONE)
        loaded?.let { intent.putExtra(EXTRA_INVENTORY, jsonSerializer.serialize(it)) }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_LOADING = 1
        const val BROADCAST_SUBSCRIPTION_DATA_DONE = "subscription-data-done"
        const val EXTRA_INVENTORY = "inventory"
    }
}
