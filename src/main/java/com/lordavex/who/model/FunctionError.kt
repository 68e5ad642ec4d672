/*
 * Gives every error payload type a nullable code and message. Being sealed, all implementations
 * must sit in this package and module, so a when over them can be exhaustive.
 */
package com.lordavex.who.model

sealed interface FunctionError {
    val apiErrorCode: Int?
    val message: String?
}
