/*
 * Lists the discover section kinds, read from the JSON strings "0" to "3", and maps each one to a
 * drawable icon.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName
import androidx.annotation.DrawableRes
import com.lordavex.who.R

enum class APIDiscoverSectionType {
    @SerializedName("0")
    GENERIC,
    @SerializedName("1")
    FEATURED,
    @SerializedName("2")
    COUNTRY,
    @SerializedName("3")
    NEW;

    companion object {
        const val NO_ICON = -1
    }
}

@DrawableRes
@Suppress("RemoveElseBranchInExpression")
fun APIDiscoverSectionType.getSectionIconRes() = when (this) {
    APIDiscoverSectionType.GENERIC -> -1
    APIDiscoverSectionType.FEATURED -> R.drawable.ic_popular_user
    APIDiscoverSectionType.COUNTRY -> R.drawable.ic_country_selected
    APIDiscoverSectionType.NEW -> R.drawable.ic_section_new
}
