/*
 * Exception holding a nullable APIError privately; it carries no message text.
 */
package com.lordavex.who.core.exception

import com.lordavex.who.api.APIError

class ApiFunctionErrorException(
    private val apiError: APIError?,
) : Exception()
