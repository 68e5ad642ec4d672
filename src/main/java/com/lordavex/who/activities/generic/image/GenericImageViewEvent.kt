/*
 * The sealed class only groups ToggleScreen, which itself implements ViewEvent.
 */
package com.lordavex.who.activities.generic.image

import com.lordavex.who.core.model.ViewEvent

sealed class GenericImageViewEvent {
    data class ToggleScreen(val isFullScreen: Boolean) : ViewEvent
}
