/*
 * Data binding adapters for the favorite user card, each tied to attribute names on its
 * annotation. Most set a view's text and hide the view when the value is null, zero or otherwise
 * not worth showing; the VIP badge adapter hands its state to applyBadge.
 */
package com.lordavex.who.ui.main.favorites.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.lordavex.who.R
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.stream.model.APILivestreamBriefData
import com.lordavex.who.stream.model.APIStreamType
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.utilities.applyBadge

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@BindingAdapter("userAge")
fun TextView.setUserAge(age: Int) {
    // An age of 0 hides the view; any other value fills the format string.
    if (age != 0) {
        text = String.format(context.getString(R.string.user_age_with_comma), age)
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

@BindingAdapter("coinReceivedText", "isInFavoriteProfile")
fun TextView.setCoinsReceivedText(coinsReceived: Int?, isInFavoriteProfile: Boolean) {
    // Shown only on a favorite profile card with a positive count, so null, zero or negative
    // counts hide it. The grouping separator follows the default locale, e.g. 12345 becomes 12,345
    // under an English locale.
    if (isInFavoriteProfile && coinsReceived != null && coinsReceived > 0) {
        val coinsReceivedText = DecimalFormat("###,###", DecimalFormatSymbols(Locale.getDefault())).format(coinsReceived)
        visibility = View.VISIBLE
        text = context.getString(R.string.streamer_coins_recieved_from_favorited_user_profile_card, coinsReceivedText)
    } else {
        visibility = View.GONE
    }
}

@BindingAdapter("livestreamBriefData")
fun TextView.setLivestreamCount(livestreamBriefData: APILivestreamBriefData?) {
    // Any non-null brief data shows its formatted viewer count; null hides the view.
    if (livestreamBriefData != null) {
        text = livestreamBriefData.viewerCount.formatNumber()
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

@BindingAdapter("privateCallStreamDot")
fun FrameLayout.setPrivateStreamVisibility(livestreamBriefData: APILivestreamBriefData?) {
    // Only the private stream type shows the dot; other types or null data hide it.
    visibility =
            if (livestreamBriefData != null && livestreamBriefData.type == APIStreamType.PRIVATE_STREAM) {
                View.VISIBLE
            } else View.GONE
}

@BindingAdapter("optionalText")
fun TextView.setOptionalText(optionalText: String?) {
    // A null value leaves the current text as it is instead of clearing it.
    optionalText?.let {
        text = optionalText
    }
}

@BindingAdapter("vipBadge")
fun ImageView.setVipBadge(state: APIVIPState?) {
    applyBadge(state)
}
