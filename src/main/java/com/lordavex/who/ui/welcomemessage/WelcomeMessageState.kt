/*
 * Holds the screen state for the welcome message editor as one immutable data class that
 * implements ViewState; new states can be built from an old one with the generated copy function.
 */
package com.lordavex.who.ui.welcomemessage

import android.text.Spannable
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.model.ViewState
import com.lordavex.who.ui.welcomemessage.tutorial.WelcomeMessageTutorialSteps

/**
 * The defaults give the starting state: a 130-character limit, more-info hidden, the switch
 * disabled, no gift or media chosen, and no tutorial step. Every field is nullable except
 * isMoreInfoVisible.
 */
data class WelcomeMessageState(
    val totalCharLimit: Int? = 130,
    val isMoreInfoVisible: Boolean = false,
    val moreInfoButtonRes: Int? = R.drawable.ic_more_info,
    val isSwitchEnabled: Boolean? = false,
    val selectedGift: APIGift? = null,
    val giftButtonRes: Int? = R.string.select_button,
    val selectedGiftText: Spannable? = null,
    val totalMediaText: String? = null,
    val welcomeMessageMediaServerPath: String? = null,
    val currentTutorialStep: WelcomeMessageTutorialSteps? = null
) : ViewState
