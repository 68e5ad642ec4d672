/*
 * Fills one incoming-gift row of a live stream from a GiftStreamEventData. Each constructor
 * inflates the same binding into the view and sets wrap-content layout params. setGiftAttributes
 * is the single entry point: it sets every child from the event and then requests a redraw.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.lordavex.who.R
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.loadPictureWithFallbackAndSize
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ItemLivestreamIncomingGiftsBinding
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.stream.model.GiftStreamEventData

class CustomStreamGiftView : ConstraintLayout {
    private val binding: ItemLivestreamIncomingGiftsBinding

    constructor(context: Context) : super(context) {
        val inflater = LayoutInflater.from(context)
        binding = ItemLivestreamIncomingGiftsBinding.inflate(inflater, this, true)
        // These params hold only until a parent adds the view with params of its own.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        binding = ItemLivestreamIncomingGiftsBinding.inflate(inflater, this, true)
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        binding = ItemLivestreamIncomingGiftsBinding.inflate(inflater, this, true)
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setGiftAttributes(gift: GiftStreamEventData) = with(binding) {
        // A gift priced 500 or more shows the extra animation view and bounces the gift image; at
        // 499 the view is hidden and no animation starts.
        if (gift.gift.cost >= 500) {
            giftAnimation.show()
            imgGift.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.bounce_animation,
                ),
            )
        } else {
            giftAnimation.hide()
        }
        // Every branch sets the visibility of both sentTv and vipBadgeIv, so a later call with
        // another state leaves nothing from the earlier call visible; NONE shows the sent label
        // instead of a badge and uses the plain gradient background.
        when (gift.vipState) {
            APIVIPState.SILVER -> {
                sentTv.hide()
                vipBadgeIv.show()
                vipBadgeIv.setImageResource(R.drawable.ic_silver_vip)
                backgroundIv.setImageResource(R.drawable.background_silver_vip_gift)
            }
            APIVIPState.GOLD -> {
                sentTv.hide()
                vipBadgeIv.show()
                vipBadgeIv.setImageResource(R.drawable.ic_gold_vip)
                backgroundIv.setImageResource(R.drawable.background_gold_vip_gift)
            }
            APIVIPState.BRONZE -> {
                sentTv.hide()
                vipBadgeIv.show()
                vipBadgeIv.setImageResource(R.drawable.ic_bronze_vip)
                backgroundIv.setImageResource(R.drawable.background_bronze_vip_gift)
            }
            APIVIPState.NONE -> {
                sentTv.show()
                vipBadgeIv.hide()
                backgroundIv.setImageResource(R.drawable.background_black_gradient_radius)
            }
        }
        tvGiftSenderName.text = gift.name
        // The price and gift image come from the nested gift, while the sender name and pictures
        // come from the event itself.
        tvGiftCoin.text = gift.gift.cost.formatNumber()
        imgGift.loadPlainPicture(gift.gift.image)
        // Passes the thumbnail URL before the full picture URL and requests a circular image at
        // 120 by 120.
        imgGiftSender.loadPictureWithFallbackAndSize(
            gift.ppThumbnailURL,
            gift.pictureUrl,
            crop = true,
            width = 120,
            height = 120,
        )
        invalidate()
    }
}
