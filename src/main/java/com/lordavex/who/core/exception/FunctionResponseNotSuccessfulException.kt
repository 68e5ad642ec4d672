/*
 * Exception for a response whose success flag is false; callers may override the default message.
 */
package com.lordavex.who.core.exception

class FunctionResponseNotSuccessfulException(
    override val message: String = "Request successfully returned but response data is not success. response.success == false",
) : Exception(message)
