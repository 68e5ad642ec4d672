/*
 * Each state pairs a label resource with an icon rotation: 0 degrees showing more, 180 showing
 * less.
 */
package com.lordavex.who.ui.premiummedia.progressview

import androidx.annotation.StringRes
import com.lordavex.who.R

enum class ShowMoreInfoState(
    @StringRes val showMoreInfoText: Int? = null,
    val showMoreIconRotation: Float? = 0f
) {
    SHOWING_MORE(R.string.premium_media_reduce, 0f),
    SHOWING_LESS(R.string.premium_media_see_more, 180f)
}
