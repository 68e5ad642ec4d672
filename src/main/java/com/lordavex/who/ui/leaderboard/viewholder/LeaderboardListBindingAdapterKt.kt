/*
 * Data binding adapters for a leaderboard row. The themeCountryData attribute drives both the flag
 * image and the country name text, and the ranking attribute drives the rank label.
 */
@file:JvmName("LeaderboardListBindingAdapterKt")

package com.lordavex.who.ui.leaderboard.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.lordavex.who.R
import com.lordavex.who.api.APICountryData
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.core.extension.show

@BindingAdapter(value = ["themeCountryData"], requireAll = false)
fun bindCountryFlag(view: ImageView, countryData: APICountryData?) {
    // With no flag the view's image is cleared and the view is hidden, so a recycled row shows no
    // earlier flag.
    countryData?.flag?.let {
        view.loadPlainPicture(it)
        view.show()
    } ?: run {
        view.setImageDrawable(null)
        view.visibility = View.GONE
    }
}

@BindingAdapter(value = ["themeCountryData"], requireAll = false)
fun bindCountryName(view: TextView, countryData: APICountryData?) {
    // A missing country or name sets empty text, so a recycled row shows no earlier name.
    view.text = countryData?.name ?: ""
}

@BindingAdapter(value = ["ranking"], requireAll = false)
fun bindRanking(view: TextView, ranking: Int?) {
    // A rank is formatted into the R.string.ranking pattern, and a null rank shows
    // R.string.none_ranking instead.
    view.text = ranking?.let { String.format(view.context.getString(R.string.ranking), it) } ?: view.context.getString(R.string.none_ranking)
    // The label is made visible in both cases, so it also shows when there is no rank.
    view.show()
}
