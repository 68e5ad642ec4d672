/*
 * Immutable dialog UI state: null visibility flags mean not yet set, and coinAmount holds already
 * formatted text.
 */
package com.lordavex.who.ui.dialog.welcomecoins

import androidx.annotation.DrawableRes
import com.lordavex.who.core.model.ViewState

data class WelcomeCoinsState(
    val firstFrameVideoVisibility: Boolean?,
    val buttonContinueVisibility: Boolean?,
    val mediaPlayerViewVisibility: Boolean?,
    @DrawableRes val firstFrameVideoResource: Int?,
    val coinAmount: String?,
) : ViewState
