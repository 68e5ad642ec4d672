/*
 * Reports a finished query's action tag with one status per requested permission.
 */
package com.lordavex.who.permission

data class PermissionQueryResult(
    val action: PermissionAction?,
    val permissions: List<PermissionQueryResultItem>?,
)
