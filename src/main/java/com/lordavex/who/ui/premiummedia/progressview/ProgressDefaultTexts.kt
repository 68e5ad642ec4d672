/*
 * Holds two optional string resource IDs for the progress view's default texts.
 */
package com.lordavex.who.ui.premiummedia.progressview

import androidx.annotation.StringRes

data class ProgressDefaultTexts(
    @StringRes val uploadedMediaDefaultText: Int?,
    @StringRes val selectAllFailedDefaultText: Int?
)
