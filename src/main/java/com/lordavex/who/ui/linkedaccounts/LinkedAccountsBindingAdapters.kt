/*
 * Data binding adapter that applies a connection state's account and connected flag to a
 * LinkedAccountView; a null state leaves the view as it is.
 */
package com.lordavex.who.ui.linkedaccounts

import androidx.databinding.BindingAdapter
import com.lordavex.who.api.APIAccountConnectionState
import com.lordavex.who.customviews.LinkedAccountView

@BindingAdapter("accountConnectionState")
fun LinkedAccountView.bindAccountState(connectionState: APIAccountConnectionState?) {
    connectionState?.apply {
        this@bindAccountState.setAccountState(account, connected)
    }
}
