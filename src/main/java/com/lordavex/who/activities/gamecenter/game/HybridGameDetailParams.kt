/*
 * Carries a hybrid game's name, URL and loading-detection type as a Parcelable so it fits in a
 * Bundle.
 */
package com.lordavex.who.activities.gamecenter.game

import android.os.Parcelable
import com.lordavex.who.activities.gamecenter.GameLoadingDetectionTypeEnum
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HybridGameDetailParams(
    val name: String,
    val url: String,
    val detectionType: GameLoadingDetectionTypeEnum
) : Parcelable
