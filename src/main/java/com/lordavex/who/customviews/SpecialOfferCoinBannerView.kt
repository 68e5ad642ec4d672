/*
 * A fixed-height banner that presents one special offer, either a plain coin pack or a
 * VIP-with-coin bundle, and hides itself when the offer ends. Callers pass the offer data and
 * callbacks to initView, which calls showSpecialOffer. That method picks one of two view groups by
 * offer type, fills in the prices, and starts the countdown. When the countdown finishes it runs
 * the caller's onExpire and then hides the banner. endView ends the offer early by cancelling the
 * timer before hiding.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.lordavex.who.R
import com.lordavex.who.core.extension.dpToPx
import com.lordavex.who.core.extension.formatCurrency
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.databinding.ViewSpecialOfferCoinBannerBinding
import com.lordavex.who.model.response.SpecialOfferData
import com.lordavex.who.model.response.SpecialOfferType

class SpecialOfferCoinBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent and attached, so the layout's children exist from
     * construction on.
     */
    private val binding: ViewSpecialOfferCoinBannerBinding =
        ViewSpecialOfferCoinBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Gradient stops for the discount label; with null positions the eight colours are spread
     * evenly along the gradient.
     */
    private val percentageColors = intArrayOf(
        Color.parseColor("#c19033"), Color.parseColor("#ead578"),
        Color.parseColor("#dec164"), Color.parseColor("#c19033"),
        Color.parseColor("#f0e083"), Color.parseColor("#e8d376"),
        Color.parseColor("#c5983b"), Color.parseColor("#c19033")
    )

    init {
        // Full width, but the height is fixed at 116dp whatever the content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            116.dpToPx(context).toInt()
        )
        background = ContextCompat.getDrawable(
            context,
            R.drawable.background_purchase_coin_special_offer
        )
    }

    private fun hideSpecialOffer() {
        visibility = GONE
    }

    private fun setSpecialOfferDiscountTextColor(text: String) {
        binding.discountPercentageTextView.text = text
        val paint = binding.discountPercentageTextView.paint
        // The gradient runs vertically from y=0 to the text size in pixels, not across the width;
        // e.g. a 48px text size spans 0..48, and CLAMP repeats the edge colours outside that
        // range.
        val width = paint.textSize
        val textShader = LinearGradient(
            0f, 0f, 0f, width,
            percentageColors, null, Shader.TileMode.CLAMP
        )

        binding.discountPercentageTextView.paint.shader = textShader
    }

    private fun showSpecialOffer(
        specialOfferData: SpecialOfferData,
        expireAction: () -> Unit = { }
    ) {
        visibility = VISIBLE
        // Crazy offers read every product field null-safely and leave text unset when currency is
        // missing, while the other branch force-unwraps stripePrice and throws if it is null.
        if (SpecialOfferType.isVipWithCoinOffer(specialOfferData.offerType)) {
            binding.groupCrazyOffer.visibility = VISIBLE
            binding.groupSpecialOffer.visibility = GONE
            binding.countdownTimer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.lottie_slot_margin_end)
            }

            // Only this branch changes the background; the other branch keeps whichever background
            // is current.
            background = ContextCompat.getDrawable(context, R.drawable.crazy_sale_background)

            specialOfferData.stripePrice?.apply {
                currency?.also {
                    binding.actualPriceTextView.text = originalPrice?.formatCurrency(it, true)
                    binding.discountPriceTextView.text = price?.formatCurrency(it, true)
                }
            }

            // Silver and gold get their own badges; any other type that passes the VIP check falls
            // back to bronze.
            val vipBadge = when (specialOfferData.offerType) {
                SpecialOfferType.SPECIAL_GIFT_VIP_SILVER_WITH_COIN_OFFER ->
                    R.drawable.ic_silver_vip
                SpecialOfferType.SPECIAL_GIFT_VIP_GOLD_WITH_COIN_OFFER ->
                    R.drawable.ic_gold_vip
                else -> R.drawable.ic_bronze_vip
            }

            binding.vipStateBadgeImage.setImageResource(vipBadge)
        } else {
            binding.groupSpecialOffer.visibility = VISIBLE
            binding.groupCrazyOffer.visibility = GONE
            // Coin count comes from the amount as a formatted number.
            binding.coinTextView.text = specialOfferData.stripePrice!!.amount.formatNumber()
            setSpecialOfferDiscountTextColor(specialOfferData.stripePrice!!.discountText)
            binding.actualPriceTextView.text =
                specialOfferData.stripePrice!!.originalPrice.formatCurrency(
                    specialOfferData.stripePrice!!.currency,
                    true
                )
            // Shown as the preformatted displayPrice string, whereas the VIP branch formats price
            // with the currency itself.
            binding.discountPriceTextView.text =
                specialOfferData.stripePrice!!.displayPrice
        }

        // Remaining time is expiredAt minus now, e.g. 10 000 ms ahead gives a 10 000 ms timer; a
        // null expiredAt starts no timer, so the banner never hides by itself.
        specialOfferData.expiredAt?.also { time ->
            binding.countdownTimer.setTimer(time - System.currentTimeMillis()) {
                expireAction.invoke()
                hideSpecialOffer()
            }
        }
    }

    fun endView() {
        // Cancelling first stops the countdown from later firing the caller's expire callback.
        binding.countdownTimer.cancelTimer()
        hideSpecialOffer()
    }

    fun initView(
        specialOffer: SpecialOfferData,
        onClick: () -> Unit,
        onExpire: () -> Unit = { }
    ) {
        showSpecialOffer(specialOffer, onExpire)
        // Clicks anywhere on the banner go to the caller's handler; each initView call sets a new
        // listener.
        this.setSingleOnClickListener {
            onClick.invoke()
        }
    }
}
