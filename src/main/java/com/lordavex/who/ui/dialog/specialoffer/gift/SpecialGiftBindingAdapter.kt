/*
 * Data-binding adapters that map a nullable SpecialGift onto dialog views. Adapters for data every
 * gift has read its resources. Coin- or VIP-only adapters check the interface type and leave the
 * view as it was for any other gift. The two group-visibility adapters and giftText always set a
 * value, so a null gift hides both groups and clears that text.
 */
package com.lordavex.who.ui.dialog.specialoffer.gift

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.lordavex.who.customviews.SpecialGiftVipProfileImageView

@BindingAdapter("backgroundRes")
fun View.bindBackground(gift: SpecialGift?) {
    // A null gift leaves the existing background in place.
    gift?.resources?.backgroundRes?.let { background = ContextCompat.getDrawable(context, it) }
}

@BindingAdapter("giftText")
fun TextView.bindGiftText(gift: SpecialGift?) {
    // VIP is checked before coin. A gift matching neither, or null, gets empty text.
    text = when (gift) {
        is SpecialGiftVip -> {
            context.getString(gift.dayCountTextRes, gift.displayDayCount)
        }

        is SpecialGiftCoin -> {
            context.getString(gift.descriptionTextRes, gift.coinValue)
        }

        else -> ""
    }
}

@BindingAdapter("coinValue")
fun TextView.bindCoinValue(gift: SpecialGift?) {
    if (gift is SpecialGiftCoin) {
        text = gift.coinValue
    }
}

@BindingAdapter("setCoinGroupVisibility")
fun Group.setCoinGroupVisibility(gift: SpecialGift?) {
    // Uses GONE rather than INVISIBLE, so a hidden group takes no layout space.
    visibility = if (gift is SpecialGiftCoin) View.VISIBLE else View.GONE
}

@BindingAdapter("setVipGroupVisibility")
fun Group.setVipGroupVisibility(gift: SpecialGift?) {
    visibility = if (gift is SpecialGiftVip) View.VISIBLE else View.GONE
}

@BindingAdapter("giftIconRes")
fun ImageView.bindGiftIcon(gift: SpecialGift?) {
    gift?.resources?.giftIconRes?.let { setImageResource(it) }
}

@BindingAdapter("vipProfileImage")
fun SpecialGiftVipProfileImageView.bindVipProfileImage(gift: SpecialGift?) {
    if (gift is SpecialGiftVip) {
        setProfileImage(gift.vipRingRes, gift.profilePictureUrl)
    }
}

@BindingAdapter("vipBadgeRes")
fun ImageView.bindVipBadgeImage(gift: SpecialGift?) {
    if (gift is SpecialGiftVip) {
        setImageResource(gift.vipBadgeRes)
    }
}

@BindingAdapter("vipUserName")
fun TextView.bindUserName(gift: SpecialGift?) {
    if (gift is SpecialGiftVip) {
        text = gift.userName
    }
}

@BindingAdapter("buttonBackgroundRes")
fun Button.bindButtonColors(gift: SpecialGift?) {
    gift?.let {
        // The color is applied as a tint over the button's existing background. The drawable
        // itself is not replaced.
        backgroundTintList =
            ContextCompat.getColorStateList(context, it.resources.buttonBackgroundRes)
        setTextColor(ContextCompat.getColor(context, it.resources.buttonTextColorRes))
    }
}

@BindingAdapter("vipBadgeBackground")
fun TextView.bindVipBadgeBackground(gift: SpecialGift?) {
    if (gift is SpecialGiftVip) {
        background = ContextCompat.getDrawable(context, gift.freeBadgeRes)
    }
}
