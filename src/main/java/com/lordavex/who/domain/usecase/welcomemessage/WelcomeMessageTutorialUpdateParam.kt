/*
 * Wraps the tutorial update type that a use case call receives.
 */
package com.lordavex.who.domain.usecase.welcomemessage

data class WelcomeMessageTutorialUpdateParam(val type: WelcomeMessageTutorialUpdateType)
