/*
 * Data-binding adapters that fill leaderboard row views from an APILeaderboardItem: coin count,
 * country flag and name, profile picture, display name and ranking text, plus the look of the
 * time-interval selector. A null item leaves most views untouched; only the count, which shows 0,
 * and the country name, which is cleared, still change.
 */
package com.lordavex.who.ui.leaderboard

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.lordavex.who.R
import com.lordavex.who.core.extension.dpToRoundedPx
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.core.extension.show
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture
import com.lordavex.who.ui.leaderboard.model.APILeaderboardItem

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@BindingAdapter("leaderboardCount")
fun TextView.bindCount(item: APILeaderboardItem?) {
    // Groups digits with the device locale's symbols, e.g. 1234567 shows as 1,234,567 in an
    // English locale.
    val format = DecimalFormat("#,###,###", DecimalFormatSymbols(Locale.getDefault()))
    val coins = item?.coins ?: 0
    this.text = format.format(coins)
}

@BindingAdapter("leaderboardCountries")
fun ImageView.bindCountryFlag(item: APILeaderboardItem?) {
    // Null country data leaves the flag view's image and visibility as they were.
    item?.countryData?.let {
        if (!it.flag.isNullOrEmpty()) {
            this.loadPlainPicture(it.flag)
            this.show()
        } else {
            this.hide()
        }
    }
}

/**
 * Shares the leaderboardCountries attribute with the flag adapter; the receiver type decides which
 * one applies to a view.
 */
@BindingAdapter("leaderboardCountries")
fun TextView.bindCountryName(item: APILeaderboardItem?) {
    this.text = item?.countryData?.name ?: ""
    this.show()
}

@BindingAdapter("leaderboardRepresentative")
fun CircularProfilePicture.bindProfilePicture(item: APILeaderboardItem?) {
    if (item != null) {
        if (item.ppImageURL?.isNotEmpty() == true) {
            this.show()
            // The picture is requested at 120 dp converted to whole pixels.
            val size = 120.dpToRoundedPx()
            this.loadImageWithThumbnailAndSize(
                item.ppThumbnailURL,
                item.ppImageURL,
                withFallback = false,
                size = size
            )
        } else {
            this.hide()
        }
    }
}

@BindingAdapter("intervalSelection")
fun TextView.bindIntervalSelection(isSelected: Boolean) {
    // Selected state gets the filled background with white text; unselected gets the reverse
    // background with primary-colour text.
    if (isSelected) {
        background =
            ContextCompat.getDrawable(context, R.drawable.background_leaderboard_time_interval)
        setTextColor(ContextCompat.getColor(context, R.color.white))
    } else {
        background = ContextCompat.getDrawable(
            context,
            R.drawable.background_leaderboard_time_interval_reverse
        )
        setTextColor(ContextCompat.getColor(context, R.color.app_primary_color))
    }
}

@BindingAdapter("leaderboardDisplayName")
fun TextView.bindDisplayName(item: APILeaderboardItem?) {
    item?.let {
        this.text = it.userName ?: ""
    }
}

@BindingAdapter("leaderboardRanking")
fun TextView.bindRanking(item: APILeaderboardItem?) {
    item?.let {
        this.text = if (it.ranking != null) {
            // R.string.ranking is used as a format pattern with the rank as its argument; a null
            // rank shows none_ranking instead.
            String.format(
                context.getString(R.string.ranking),
                item.ranking
            )
        } else {
            context.getString(R.string.none_ranking)
        }
    }
}
