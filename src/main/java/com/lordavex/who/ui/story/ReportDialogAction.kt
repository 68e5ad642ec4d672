/*
 * Report dialog choices; value is each label's string resource id.
 */
package com.lordavex.who.ui.story

import com.lordavex.who.R

enum class ReportDialogAction(val value: Int) {
    REPORT_AND_BLOCK(R.string.report_and_block),
    CANCEL(R.string.cancel)
}
