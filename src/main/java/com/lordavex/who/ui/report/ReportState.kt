/*
 * Report sheet state; buttonAlpha stays 0.5 until a reason is chosen.
 */
package com.lordavex.who.ui.report

import android.graphics.Bitmap
import com.lordavex.who.core.model.ViewState

data class ReportState(
    val selectedReason: Int? = null,
    val screenshot: Bitmap? = null,
    val buttonAlpha: Float? = 0.5f
) : ViewState
