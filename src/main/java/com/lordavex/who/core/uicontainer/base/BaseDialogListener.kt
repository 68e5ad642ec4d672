/*
 * Callback that BaseDialogFragment invokes from onDetach, once per assigned listener.
 */
package com.lordavex.who.core.uicontainer.base

interface BaseDialogListener {

    fun onDialogClosed()
}
