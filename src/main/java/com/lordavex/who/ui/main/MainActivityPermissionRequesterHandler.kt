package com.lordavex.who.ui.main

import com.lordavex.who.permission.PermissionQueryResult

/**
 * Wraps MainActivity.onPermissionResult as a one-argument function for the permission requester.
 */
internal class MainActivityPermissionRequesterHandler(private val receiver: MainActivity) :
    Function1<PermissionQueryResult, Unit> {
    /**
     * The receiver is always the MainActivity passed to the constructor.
     */
    override fun invoke(permissionQueryResult: PermissionQueryResult) =
        receiver.onPermissionResult(permissionQueryResult)
}
