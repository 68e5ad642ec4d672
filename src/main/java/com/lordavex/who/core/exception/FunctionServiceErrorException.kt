/*
 * Exception exposing the nullable FunctionError publicly so catchers can read it; no message.
 */
package com.lordavex.who.core.exception

import com.lordavex.who.model.FunctionError

class FunctionServiceErrorException(
    val functionError: FunctionError?,
) : Exception()
