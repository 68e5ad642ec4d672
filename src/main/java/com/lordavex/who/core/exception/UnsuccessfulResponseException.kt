/*
 * Exception for a failed response; every field defaults to null and then prints as "null" in the
 * message, and only code is public.
 */
package com.lordavex.who.core.exception

class UnsuccessfulResponseException(
    private val endpoint: String? = null,
    val code: Int? = null,
    private val responseMessage: String? = null,
) : Exception("Unsuccessful response from endpoint $endpoint with code $code and message $responseMessage")
