/*
 * Turns a SuggestedUser into the display model for a suggested stream card. It picks a preview
 * image and formats the age suffix and viewer count. It sets the visibility flags from whether
 * those strings are empty, and it wraps the optional live stream in a list.
 */
@file:JvmName("SuggestedStreamUiModelKt")

package com.lordavex.who.model.ui.stream

import com.lordavex.who.stream.model.APILivestreamBriefData
import com.lordavex.who.stream.model.SuggestedUser
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale

fun SuggestedUser.toSuggestedStreamUiModel(): SuggestedStreamUiModel {
    // A video story shows its thumbnail. If there are no stories or the chosen URL is null, a
    // non-empty profile picture is used instead.
    val imageUrl = stories?.firstOrNull()?.run {
        if (isVideo) thumbnailUrl else url
    } ?: userPrivate?.ppImageUrl.takeIf { !it.isNullOrEmpty() }

    val profilePictureVisibility = !imageUrl.isNullOrEmpty()
    val userName = userPublic?.redactedName

    // An age of 25 gives ", 25", while 0 or a missing age gives null, which hides the age.
    val age = userPrivate?.age.takeIf { it != 0 }?.let { ", $it" }

    val ageVisibility = !age.isNullOrEmpty()
    val verificationVisibility = userPrivate?.isVerified

    // Digits are grouped by three with the default locale's separator, so 1234567 becomes
    // "1,234,567" in an English locale. With no live data the count is an empty string.
    val viewCount = liveStreamData?.viewerCount?.let {
        DecimalFormat("#,###,###", DecimalFormatSymbols(Locale.getDefault()))
            .format(it.toLong())
    } ?: ""

    val liveStreamDataList = ArrayList<APILivestreamBriefData>()
    liveStreamData?.let {
        liveStreamDataList.add(it)
    }

    // The root is always visible here. The thumbnail argument repeats the story choice but has no
    // profile picture fallback.
    return SuggestedStreamUiModel(
        true,
        profilePictureVisibility,
        ageVisibility,
        userName,
        age,
        verificationVisibility,
        viewCount,
        imageUrl,
        stories?.firstOrNull()?.let { story ->
            if (story.isVideo) {
                story.thumbnailUrl
            } else {
                story.url
            }
        },
        liveStreamDataList,
        liveStreamData
    )
}
