/*
 * Shows a discounted coin offer from the welcome settings and lets the user buy it through a
 * bottom-sheet purchase dialog. The view model is built with those settings and publishes the
 * offer once. The observer then fills the price, discount and countdown views and binds the
 * purchase button to that offer. A successful purchase clears the offer on the settings object and
 * closes the screen, as do the countdown's end callback and the close text.
 */
package com.lordavex.who.activities.specialoffer.coin

import android.os.Bundle
import com.lordavex.who.R
import com.lordavex.who.api.APIPurchaseProducts
import com.lordavex.who.api.APISpecialOffer
import com.lordavex.who.common.BaseViewModelActivity
import com.lordavex.who.databinding.ActivitySpecialOfferCoinBinding
import com.lordavex.who.fragments.CoinGainsBottomSheetDialog
import com.lordavex.who.hybrid.HybridPurchaseInfo
import com.lordavex.who.stream.base.BaseViewModelFactory
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.formatCurrency
import com.lordavex.who.utilities.formatNumber
import com.lordavex.who.utilities.setSingleOnClickListener
import androidx.lifecycle.ViewModelProvider

class SpecialOfferCoinActivity : BaseViewModelActivity<SpecialOfferCoinViewModel, ActivitySpecialOfferCoinBinding>() {

    override val layoutResId: Int
        get() = R.layout.activity_special_offer_coin

    /**
     * Reads the welcome settings when the view model is created; a null result leaves it without
     * an offer, so the observer below never runs.
     */
    override val viewModelFactory: ViewModelProvider.Factory
        get() = BaseViewModelFactory {
            SpecialOfferCoinViewModel(Utilities.getWelcomeSettings(this))
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fires each time the offer is set, refilling the views and binding the purchase button to
        // that offer again.
        viewModel.specialOfferData.observe(this) {
            setSpecialOfferUi(it)
            addClickListener(it)
        }

        binding.closeTextView.setOnClickListener {
            finish()
        }
    }

    private fun setSpecialOfferUi(specialOffer: APISpecialOffer) {
        // With no expiry time no countdown is set up. The remaining time is expiredAt minus now in
        // milliseconds, e.g. an expiry 90000 ms ahead gives 90000, and the callback closes the
        // screen.
        specialOffer.expiredAt?.let { expiredAt ->
            binding.countdownTimer.setTimer(expiredAt - System.currentTimeMillis()) {
                finish()
            }
        }

        binding.discountPercentageTextView.text = String.format(
            getString(R.string.special_offer_coin_discount),
            specialOffer.purchaseProductStripe.discountPercentage
        )
        binding.coinValueTextView.text = specialOffer.purchaseProductStripe.amount.formatNumber()
        binding.actualPriceTextView.text = specialOffer.purchaseProductStripe.originalPrice
            .formatCurrency(specialOffer.purchaseProductStripe.currency, false)
        binding.discountPriceTextView.text = specialOffer.purchaseProductStripe.price
            .formatCurrency(specialOffer.purchaseProductStripe.currency, false)
    }

    private fun addClickListener(specialOffer: APIPurchaseProducts) {
        binding.purchaseButton.setSingleOnClickListener {
            initPurchase(specialOffer)
        }
    }

    /**
     * Builds purchase info from the offer's Stripe product and passes it with the purchase URL and
     * the use_only_stripe flag to the dialog. The screen closes only when the dialog reports
     * success.
     */
    private fun initPurchase(specialOffer: APIPurchaseProducts) {
        val purchaseInfo = HybridPurchaseInfo(
            productId = specialOffer.productId,
            price = specialOffer.purchaseProductStripe.price * 100 * 100.0,
            priceCurrencyCode = specialOffer.purchaseProductStripe.currency,
            credits = specialOffer.amount.toInt(),
            localizedPrice = specialOffer.purchaseProductStripe.originalPrice
                .formatCurrency(specialOffer.purchaseProductStripe.currency, true),
        )
        val welcomeSettings = Utilities.getWelcomeSettings(this)
        val purchaseDialog = CoinGainsBottomSheetDialog.newInstance(
            Bundle().apply {
                putString("url", welcomeSettings?.purchaseUrl)
                putBoolean("use_only_stripe", true)
                putSerializable("hpi", purchaseInfo)
            }
        )
        purchaseDialog.setOnDialogFragmentClosed(object : CoinGainsBottomSheetDialog.OnDialogFragmentClosed {
            override fun onFinished(isSuccess: Boolean?) {
                // A null or false result keeps the screen open, so the user can retry or close it.
                if (isSuccess == true) {
                    welcomeSettings?.specialOffer = null
                    finish()
                }
            }

            override fun onProductSelected(productId: String?) {}
        })
        purchaseDialog.show(supportFragmentManager, "coinGainsBottomSheetDialog")
    }
}
