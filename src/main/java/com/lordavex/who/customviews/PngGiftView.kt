package com.lordavex.who.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.databinding.ViewPngGiftBinding

/**
 * The still-image big gift: the gift's picture with a "gift sent" caption under it.
 * [com.lordavex.who.domain.animation.animations.PngGiftAnimation] fades it in and out.
 */
class PngGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPngGiftBinding =
        ViewPngGiftBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Shows the gift's picture; the caption names the gift when it has a name.
     */
    fun setPngGiftUI(gift: APIGift) {
        binding.imageViewGiftSent.loadPlainPicture(gift.image)
        binding.textViewGiftSent.text = gift.name?.takeIf { it.isNotEmpty() }
            ?: context.getString(R.string.gift_sent)
    }
}
