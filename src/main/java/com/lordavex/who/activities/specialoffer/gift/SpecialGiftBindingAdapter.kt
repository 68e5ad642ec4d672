/*
 * Data-binding adapters that turn one nullable SpecialGift into view state: button colours, screen
 * background, icon, texts, badges and which layout group is shown. Each adapter either reads the
 * gift's shared resources or checks whether it is a SpecialGiftVip or a SpecialGiftCoin. Most
 * leave the view as the layout set it when the gift is null or of the other kind. Only the
 * description text and the two Group visibilities always write a value.
 */
package com.lordavex.who.activities.specialoffer.gift

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.lordavex.who.customviews.SpecialGiftVipProfileImageView

@BindingAdapter("buttonColorsByGift")
fun Button.setButtonColors(specialGift: SpecialGift?) {
    // When the gift or its resources are null, the button keeps the tint and text colour from the
    // layout.
    specialGift?.resources?.let {
        backgroundTintList = ContextCompat.getColorStateList(context, it.buttonColorRes)
        setTextColor(ContextCompat.getColor(context, it.buttonTextColorRes))
    }
}

@BindingAdapter("profileDataByGift")
fun SpecialGiftVipProfileImageView.setVipProfile(specialGift: SpecialGift?) {
    if (specialGift is SpecialGiftVip) {
        setProfile(specialGift.vipRingRes, specialGift.profilePictureUrl)
    }
}

@BindingAdapter("backgroundByGift")
fun View.setBackgroundFromGift(specialGift: SpecialGift?) {
    specialGift?.resources?.screenBackgroundRes?.let {
        background = ContextCompat.getDrawable(context, it)
    }
}

@BindingAdapter("bindVipName")
fun TextView.setVipUserName(specialGift: SpecialGift?) {
    if (specialGift is SpecialGiftVip) {
        text = specialGift.userName
    }
}

@BindingAdapter("bindCoinValue")
fun TextView.setCoinValue(specialGift: SpecialGift?) {
    if (specialGift is SpecialGiftCoin) {
        text = specialGift.coinValue
    }
}

@BindingAdapter("coinDescriptionRes")
fun TextView.setGiftDescription(specialGift: SpecialGift?) {
    // This when is an expression with no else branch, so the compiler accepts these three branches
    // as covering every SpecialGift? value. A null gift clears the text to an empty string.
    text = when (specialGift) {
        is SpecialGiftVip -> context.getString(specialGift.durationTextRes, specialGift.dayCount)
        is SpecialGiftCoin -> context.getString(specialGift.descriptionTextRes, specialGift.coinValue)
        null -> ""
    }
}

@BindingAdapter("giftImageSrcCompat")
fun ImageView.setGiftIcon(specialGift: SpecialGift?) {
    specialGift?.resources?.specialGiftIconRes?.let { setImageResource(it) }
}

@BindingAdapter("vipGroupVisible")
fun Group.setVipGroupVisibility(specialGift: SpecialGift?) {
    // GONE rather than INVISIBLE means the hidden group takes no layout space. A null gift hides
    // both this group and the coin group.
    visibility = if (specialGift is SpecialGiftVip) View.VISIBLE else View.GONE
}

@BindingAdapter("coinGroupVisible")
fun Group.setCoinGroupVisibility(specialGift: SpecialGift?) {
    visibility = if (specialGift is SpecialGiftCoin) View.VISIBLE else View.GONE
}

@BindingAdapter("vipBadgeRes")
fun ImageView.setVipBadge(specialGift: SpecialGift?) {
    if (specialGift is SpecialGiftVip) {
        setImageResource(specialGift.vipBadgeRes)
    }
}

@BindingAdapter("vipBadgeBackground")
fun TextView.setVipBackground(specialGift: SpecialGift?) {
    if (specialGift is SpecialGiftVip) {
        // The freeBadgeRes drawable becomes this TextView's background, not an image.
        background = ContextCompat.getDrawable(context, specialGift.freeBadgeRes)
    }
}
