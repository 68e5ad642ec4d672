/*
 * Bundles one report's inputs; only type is required and every other field defaults to null.
 */
package com.lordavex.who.domain.usecase.report

import android.graphics.Bitmap
import com.lordavex.who.api.APIUserProfile

data class ReportParam(
    val type: ReportType,
    val isLiveStreamReport: Boolean? = null,
    val reportedUid: String? = null,
    val reportReason: Int? = null,
    val image: Bitmap? = null,
    val reported: APIUserProfile? = null,
    val imageId: String? = null,
    val reportLocation: ReportLocation? = null
)
