/*
 * Binding helpers for TextViews on the upload progress screen. One shows a formatted upload
 * percent, or hides the view when the percent is null. The other picks a "being sent" string based
 * on which media counts are positive.
 */
@file:JvmName("PremiumMediaUploadProgressViewBindingAdapterKt")

package com.lordavex.who.ui.premiummedia.progressview

import android.widget.TextView
import com.lordavex.who.R
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show

fun TextView.bindUploadPercent(percent: Int?) {
    percent?.let {
        text = resources.getString(R.string.premium_media_upload_percent, it)
        show()
    } ?: hide()
}

fun TextView.bindSendingSummary(photoCount: Int, videoCount: Int) {
    // Cases are tried in order, so having both counts positive wins. When both counts are zero or
    // negative, the text is set to empty.
    val summaryText = when {
        photoCount > 0 && videoCount > 0 -> {
            resources.getString(
                R.string.premium_media_photos_videos_being_sent,
                photoCount,
                videoCount
            )
        }
        photoCount > 0 -> resources.getString(R.string.premium_media_photos_being_sent, photoCount)
        videoCount > 0 -> resources.getString(R.string.premium_media_videos_being_sent, videoCount)
        else -> ""
    }
    text = summaryText
}
