/*
 * Carries the caller's welcome message edits to UpdateWelcomeMessageUseCase, and every field may
 * be null.
 */
package com.lordavex.who.domain.usecase.welcomemessage

import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMedia

data class UpdateWelcomeMessageParam(
    val mediaList: List<WelcomeMessageMedia?>?,
    val giftId: Int?,
    val contentMessage: String?,
    val isActive: Boolean?
)
