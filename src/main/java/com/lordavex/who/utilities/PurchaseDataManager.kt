package com.lordavex.who.utilities

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lordavex.who.api.APIPurchaseProducts
import com.lordavex.who.billing.IabHelper
import com.lordavex.who.billing.Inventory
import com.lordavex.who.core.extension.getIapPublicKey
import com.lordavex.who.domain.converter.JsonSerializer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Loads the store inventory of the coin products ahead of time, so the purchase screens can show
 * prices and pick up unfinished purchases without waiting. [status] is [STATUS_LOADING] while a
 * load runs and [STATUS_IDLE] otherwise; each load ends with the local broadcast
 * "purchase-data-done", whose "inventory" extra holds the inventory as JSON (missing when the
 * load failed).
 */
@Singleton
class PurchaseDataManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val coinLimitInfoManager: CoinLimitInfoManager,
    private val jsonSerializer: JsonSerializer,
) {
    /**
     * The inventory of the last successful load, or null.
     */
    var inventory: Inventory? = null
        private set

    var status: Int = STATUS_IDLE
        private set

    /**
     * Queries the store for the coin products of the current coin info. A load already running,
     * or no coin products to ask about, starts nothing.
     */
    fun loadPurchaseData() {
        if (status == STATUS_LOADING) return
        val inAppSkus = ArrayList<String>()
        val subscriptionSkus = ArrayList<String>()
        collectSkus(inAppSkus, subscriptionSkus)
        if (inAppSkus.isEmpty() && subscriptionSkus.isEmpty()) {
            Timber.d("loadPurchaseData: no products to query")
            return
        }
        status = STATUS_LOADING
        val helper = IabHelper(context, XORCrypt.decrypt(getIapPublicKey()))
        try {
            helper.startSetup { setupResult ->
                if (setupResult.isFailure) {
                    Timber.w("loadPurchaseData setup failed: %s", setupResult)
                    finish(helper, null)
                    return@startSetup
                }
                try {
                    helper.queryInventoryAsync(
                        true,
                        inAppSkus,
                        subscriptionSkus.ifEmpty { null },
                    ) { queryResult, queried ->
                        if (queryResult.isFailure) Timber.w("loadPurchaseData query failed: %s", queryResult)
                        finish(helper, if (queryResult.isSuccess) queried else null)
                    }
                } catch (e: Exception) {
                    Timber.e(e, "loadPurchaseData query")
                    finish(helper, null)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "loadPurchaseData setup")
            finish(helper, null)
        }
    }

    private fun collectSkus(inAppSkus: MutableList<String>, subscriptionSkus: MutableList<String>) {
        val coinInfo = coinLimitInfoManager.coinInfo ?: return
        coinInfo.coinOffer?.products?.forEach { item ->
            val product = item as? APIPurchaseProducts ?: return@forEach
            val sku = product.sku ?: return@forEach
            val target = if (product.isSubscription) subscriptionSkus else inAppSkus
            if (sku !in target) target.add(sku)
        }
        coinInfo.multiPaymentCoinOffer?.products?.forEach { product ->
            if (product.sku !in inAppSkus) inAppSkus.add(product.sku)
        }
    }

    private fun finish(helper: IabHelper, loaded: Inventory?) {
        if (loaded != null) inventory = loaded
        status = STATUS_IDLE
        try {
            helper.dispose()
        } catch (e: Exception) {
            Timber.w(e, "loadPurchaseData dispose")
        }
        val intent = Intent(BROADCAST_PURCHASE_DATA_DONE)
        loaded?.let { intent.putExtra(EXTRA_INVENTORY, jsonSerializer.serialize(it)) }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_LOADING = 1
        const val BROADCAST_PURCHASE_DATA_DONE = "purchase-data-done"
        const val EXTRA_INVENTORY = "inventory"
    }
}
