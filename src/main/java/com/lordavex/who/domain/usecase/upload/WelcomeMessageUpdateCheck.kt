/*
 * Throws an UnsuccessfulResponseException with the endpoint name and the response's errorCode when
 * success is false. A successful response returns normally.
 */
package com.lordavex.who.domain.usecase.upload

import com.lordavex.who.core.exception.UnsuccessfulResponseException
import com.lordavex.who.model.response.welcomemessage.UpdateWelcomeMessageResponse

private fun checkWelcomeMessageUpdated(response: UpdateWelcomeMessageResponse) {
    if (!response.success) {
        throw UnsuccessfulResponseException(
            endpoint = "updateWelcomeMessageData",
            code = response.errorCode,
        )
    }
}
