package com.lordavex.who.domain.usecase.main

import com.lordavex.who.api.APIWelcomeSettings

/**
 * The welcome settings as GetWelcomeSettingsUseCase emits them.
 */
data class WelcomeSettings(
    val apiSettings: APIWelcomeSettings,
)
