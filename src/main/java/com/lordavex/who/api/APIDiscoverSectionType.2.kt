package com.lordavex.who.api

import androidx.annotation.DrawableRes
import com.lordavex.who.R

@DrawableRes
@Suppress("RemoveElseBranchInExpression")
fun APIDiscoverSectionType.getSectionIconRes() = when (this) {
    // -1 stands for no icon and is not a drawable, so callers must check for it before loading.
    APIDiscoverSectionType.GENERIC -> -1
    APIDiscoverSectionType.FEATURED -> R.drawable.ic_popular_user
    APIDiscoverSectionType.COUNTRY -> R.drawable.ic_country_selected
    APIDiscoverSectionType.NEW -> R.drawable.ic_section_new
}
