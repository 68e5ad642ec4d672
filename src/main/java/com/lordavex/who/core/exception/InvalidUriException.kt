/*
 * Exception that passes the caller's message straight through to Exception.
 */
package com.lordavex.who.core.exception

class InvalidUriException(
    message: String,
) : Exception(message)
