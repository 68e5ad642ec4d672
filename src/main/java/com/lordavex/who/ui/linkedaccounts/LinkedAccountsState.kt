/*
 * Screen state: whether a link succeeded, plus the profile's account connections, which stay null
 * until loaded.
 */
package com.lordavex.who.ui.linkedaccounts

import com.lordavex.who.api.APIAccountConnections
import com.lordavex.who.core.model.ViewState

data class LinkedAccountsState(
    val hasSuccessLogin: Boolean,
    val accountConnections: APIAccountConnections?,
) : ViewState
