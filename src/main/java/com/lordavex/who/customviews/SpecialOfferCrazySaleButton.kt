package com.lordavex.who.customviews

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lordavex.who.R
import com.lordavex.who.databinding.ViewSpecialOfferCrazySaleButtonBinding
import com.lordavex.who.model.response.SpecialOfferData
import com.lordavex.who.model.response.SpecialOfferType
import com.lordavex.who.utilities.setSingleOnClickListener

/**
 * The floating crazy-sale button over a live stream: the badge of the offer's VIP tier, which
 * opens the offer, and a close mark that hides the button. At the offer's expiry the button
 * reports it and hides itself.
 */
class SpecialOfferCrazySaleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewSpecialOfferCrazySaleButtonBinding =
        ViewSpecialOfferCrazySaleButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private val expiryHandler = Handler(Looper.getMainLooper())
    private var expiryAction: Runnable? = null

    init {
        binding.ivClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        binding.ivClose.setOnClickListener { hide() }
        visibility = GONE
    }

    /**
     * Shows the button for [offer]; a later call replaces the offer and both callbacks. An offer
     * already past its expiry reports [onExpired] and stays hidden.
     */
    fun show(offer: SpecialOfferData, onClick: () -> Unit, onExpired: () -> Unit) {
        cancelExpiry()
        val remaining = offer.expiredAt?.let { it - System.currentTimeMillis() }
        if (remaining != null && remaining <= 0) {
            onExpired()
            hide()
            return
        }
        // Any crazy offer other than silver or gold shows the bronze badge.
        binding.ivCrazySale.setImageResource(
            when (offer.offerType) {
                SpecialOfferType.SPECIAL_GIFT_VIP_SILVER_WITH_COIN_OFFER -> R.drawable.ic_silver_vip
                SpecialOfferType.SPECIAL_GIFT_VIP_GOLD_WITH_COIN_OFFER -> R.drawable.ic_gold_vip
                else -> R.drawable.ic_bronze_vip
            }
        )
        binding.ivCrazySale.setSingleOnClickListener { onClick() }
        if (remaining != null) {
            expiryAction = Runnable {
                expiryAction = null
                onExpired()
                hide()
            }.also { expiryHandler.postDelayed(it, remaining) }
        }
        visibility = VISIBLE
    }

    fun hide() {
        cancelExpiry()
        visibility = GONE
    }

    private fun cancelExpiry() {
        expiryAction?.let { expiryHandler.removeCallbacks(it) }
        expiryAction = null
    }

    override fun onDetachedFromWindow() {
        cancelExpiry()
        super.onDetachedFromWindow()
    }
}
