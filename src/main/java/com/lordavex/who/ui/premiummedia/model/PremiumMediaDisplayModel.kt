/*
 * Carries a list of premium media items together with the album owner's name as one Parcelable
 * value.
 */
package com.lordavex.who.ui.premiummedia.model

import android.os.Parcelable
import com.lordavex.who.api.APIPremiumMedia
import kotlinx.parcelize.Parcelize

@Parcelize
data class PremiumMediaDisplayModel(
    val mediaList: ArrayList<APIPremiumMedia>,
    val albumOwnerName : String
) : Parcelable
