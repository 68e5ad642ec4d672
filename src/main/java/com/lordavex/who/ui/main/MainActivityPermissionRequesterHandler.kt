package com.lordavex.who.ui.main

import com.lordavex.who.permission.PermissionQueryResult
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Wraps MainActivity.onPermissionResult as a one-argument function, with its name and signature
 * given so it behaves like a bound function reference.
 */
internal class MainActivityPermissionRequesterHandler(receiver: MainActivity) :
    FunctionReferenceImpl(1, receiver, MainActivity::class.java, "onPermissionResult", "onPermissionResult(Lcom/lordavex/who/permission/PermissionQueryResult;)V", 0),
    Function1<PermissionQueryResult, Unit> {
    /**
     * The receiver is always the MainActivity passed to the constructor.
     */
    override fun invoke(permissionQueryResult: PermissionQueryResult) =
        (receiver as MainActivity).onPermissionResult(permissionQueryResult)
}
