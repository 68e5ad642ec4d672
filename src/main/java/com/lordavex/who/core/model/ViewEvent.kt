/*
 * Defines one-off screen events such as dismissing, finishing, passing on activity results, paging
 * items and showing errors. Several events are nested here but implement SharedViewEvent.
 */
package com.lordavex.who.core.model

import android.content.Intent
import androidx.annotation.StringRes

interface ViewEvent {

    data object Dismiss : ViewEvent

    data object FinishActivity : ViewEvent

    data class OnActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?) : ViewEvent

    data class PaginationItems<T>(var items: List<T>) : ViewEvent

    data object GoToBack : SharedViewEvent

    data object GoToBackLegacy : SharedViewEvent

    /**
     * The error may come as text, as a string resource, or as both.
     */
    data class ShowError(val message: String?, @StringRes val errorResId: Int? = null) : SharedViewEvent

    data class ShowErrorLegacy(
        var message: String? = null,
        var errorResId: Int? = null,
    ) : SharedViewEvent

}
