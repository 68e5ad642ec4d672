/*
 * Converts the age filter payload into its UI model, falling back to 18 and 100 when either bound
 * is missing or outside that range.
 */
package com.lordavex.who.model.response

import android.util.Range
import com.lordavex.who.ui.discover.agefilter.AgeFilterInitResponseUiModel

fun AgeFilterInitResponse.toUiModel(): AgeFilterInitResponseUiModel {
    val validAgeRange = Range(18, 100)
    // Copied into locals so the null checks below smart-cast both values to Int.
    val minAge = minAge
    val maxAge = maxAge
    // Bounds are inclusive, so 18 and 100 pass; min 16 with max 40 fails and yields 18 and 100.
    if (minAge == null || maxAge == null || !validAgeRange.contains(minAge) || !validAgeRange.contains(maxAge)) {
        return AgeFilterInitResponseUiModel(minAge = 18, maxAge = 100)
    }
    return AgeFilterInitResponseUiModel(
        minAge = minAge,
        maxAge = maxAge
    )
}
