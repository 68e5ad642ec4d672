/*
 * Carries the single accept-or-decline choice sent by the agreement acceptance use case.
 */
package com.lordavex.who.domain.usecase.popularuser

data class PopularUserAgreementAcceptanceParam(
    val isAccepted: Boolean
)
