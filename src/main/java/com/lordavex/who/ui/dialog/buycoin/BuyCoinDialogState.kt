package com.lordavex.who.ui.dialog.buycoin

import com.lordavex.who.core.model.ViewState

/**
 * Resource ids and cost for the prompt; null until a mode sets them.
 */
data class BuyCoinDialogState(
    val drawable: Int?,
    val title: Int?,
    val description: Int?,
    val matchCost: Int?
) : ViewState
