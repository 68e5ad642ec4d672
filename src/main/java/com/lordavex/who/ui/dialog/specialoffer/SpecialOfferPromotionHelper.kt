/*
 * Mirrors the special offer held in key-value storage into a state flow and maps its offer type to
 * a dialog. At construction, a collector on the application scope copies every value from storage
 * into heldOffer, and currentOffer reads from there. setPendingOffer writes to storage, so the
 * held offer changes only after the flow emits; awaitOffer lets callers suspend until that
 * happens. createDialogFragment and getDialogType group the offer types the same way, so a type
 * added to one must be added to the other.
 */
package com.lordavex.who.ui.dialog.specialoffer

import javax.inject.Inject
import com.lordavex.who.di.ApplicationScope
import androidx.fragment.app.DialogFragment

import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.model.response.SpecialOfferData
import com.lordavex.who.model.response.SpecialOfferType
import com.lordavex.who.ui.dialog.crazysale.CrazySaleOverlayFragment
import com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinDialogFragment
import com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftDialogFragment
import com.lordavex.who.ui.main.MainDialog

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Singleton
class SpecialOfferPromotionHelper @Inject constructor(
    @ApplicationScope private val scope: CoroutineScope,
    private val keyValueStorage: KeyValueStorage,
) {

    var dialogShown: Boolean = false
    var offerEnabled: Boolean = false
    var offerDismissed: Boolean = false
    /**
     * Set only by setPendingOffer and read only by dismissOfferIfMatching; clear() resets storage
     * but leaves this field as it is.
     */
    private var pendingOffer: SpecialOfferData? = null

    /**
     * Holds null until storage first emits, and again whenever storage emits null.
     */
    private val heldOffer = MutableStateFlow<SpecialOfferData?>(null)

    val currentOffer: SpecialOfferData?
        get() = heldOffer.value

    /** Returns once the offer with this id is the one held (storage has it). */
    suspend fun awaitOffer(offerId: Int?) {
        // A null id is also satisfied by an empty holder: awaitOffer(null) returns at once while
        // nothing is held, because it?.offerId is then null.
        heldOffer.first { it?.offerId == offerId }
    }

    init {
        // There is a single collector for the lifetime of the application scope, since the class
        // is a singleton.
        scope.launch {
            keyValueStorage.specialOfferDataFlow.collect {
                heldOffer.value = it
            }
        }
    }

    private fun clearStorage() {
        keyValueStorage.resetSpecialOfferData()
    }

    fun dismissOfferIfMatching(offerId: Int?): Boolean {

        // A null id never matches, even when the pending offer's id is itself null.
        if (offerId == null) return false

        val pendingId = pendingOffer?.offerId
        // Compares against the last offer passed to setPendingOffer, not the held one: with
        // pending id 7, a call with 7 resets storage and returns true, while a call with 8 returns
        // false and changes nothing.
        val matchesCurrent = pendingId == offerId

        if (matchesCurrent) {
            clear()
        }
        return matchesCurrent
    }

    fun clear() {
        clearStorage()
    }

    fun createDialogFragment(): DialogFragment? {
        // Returns a new fragment on each call; nothing held, or an unlisted type, gives null.
        val offer = currentOffer ?: return null
        return when (offer.offerType) {
            SpecialOfferType.SPECIAL_COIN_OFFER -> {
                SpecialOfferCoinDialogFragment()
            }

            SpecialOfferType.SPECIAL_GIFT_FREE_COIN,
            SpecialOfferType.SPECIAL_GIFT_VIP_BRONZE,
            SpecialOfferType.SPECIAL_GIFT_VIP_SILVER,
            SpecialOfferType.SPECIAL_GIFT_VIP_GOLD -> {
                SpecialOfferGiftDialogFragment()
            }

            SpecialOfferType.SPECIAL_GIFT_VIP_BRONZE_WITH_COIN_OFFER,
            SpecialOfferType.SPECIAL_GIFT_VIP_SILVER_WITH_COIN_OFFER,
            SpecialOfferType.SPECIAL_GIFT_VIP_GOLD_WITH_COIN_OFFER
                -> {
                CrazySaleOverlayFragment()
            }

            else -> null
        }
    }

    fun getDialogType(): MainDialog? {
        val offer = currentOffer ?: return null
        return when (offer.offerType) {
            SpecialOfferType.SPECIAL_COIN_OFFER -> {
                MainDialog.SPECIAL_OFFER_COIN
            }

            SpecialOfferType.SPECIAL_GIFT_FREE_COIN,
            SpecialOfferType.SPECIAL_GIFT_VIP_BRONZE,
            SpecialOfferType.SPECIAL_GIFT_VIP_SILVER,
            SpecialOfferType.SPECIAL_GIFT_VIP_GOLD -> {
                MainDialog.SPECIAL_OFFER_GIFT
            }

            SpecialOfferType.SPECIAL_GIFT_VIP_BRONZE_WITH_COIN_OFFER,
            SpecialOfferType.SPECIAL_GIFT_VIP_SILVER_WITH_COIN_OFFER,
            SpecialOfferType.SPECIAL_GIFT_VIP_GOLD_WITH_COIN_OFFER
                -> {
                MainDialog.CRAZY_SALE
            }

            else -> null
        }
    }

    fun hasCurrentOffer(): Boolean {
        return currentOffer != null
    }

    fun hasCoinOffer(): Boolean {
        // True for a plain coin offer, or for any type that SpecialOfferType.isVipWithCoinOffer
        // accepts.
        return currentOffer?.offerType == SpecialOfferType.SPECIAL_COIN_OFFER
                || isPromoOffer()
    }

    fun isCoinOffer(): Boolean {
        return currentOffer?.offerType == SpecialOfferType.SPECIAL_COIN_OFFER
    }

    fun isPromoOffer(): Boolean {
        return SpecialOfferType.isVipWithCoinOffer(currentOffer?.offerType)
    }

    fun setPendingOffer(offer: SpecialOfferData) {
        // The local copy is set before the storage write, so dismissOfferIfMatching can match
        // before the flow delivers the offer.
        pendingOffer = offer
        keyValueStorage.setSpecialOfferData(offer)
    }
}
