/*
 * Emits the caller's own profile once the welcome-settings flow and the user-entry flow have each
 * emitted at least once. After that, a new value from either flow cancels the profile collection
 * in progress and starts a fresh one.
 */
package com.lordavex.who.domain.usecase.main

import javax.inject.Inject
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase
import com.lordavex.who.domain.usecase.profile.OwnUserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class UserInitUseCase @Inject constructor(
	private val welcomeSettingsUseCase: GetWelcomeSettingsUseCase,
	private val userEntryUseCase: GetUserEntryUseCase,
	private val ownUserProfileUseCase: GetOwnUserProfileUseCase
) : FlowUseCase<Nothing, OwnUserProfile> {
	/**
	 * The parameter type is Nothing?, so only null can be passed and it is never read.
	 */
	override suspend operator fun invoke(params: Nothing?): Flow<OwnUserProfile> {
		return welcomeSettingsUseCase(null)
			.combine(userEntryUseCase(null)) { _, _ -> }
			.transformLatest {
				// transformLatest cancels this collection whenever a new combined signal arrives,
				// so only the latest profile stream feeds downstream.
				emitAll(ownUserProfileUseCase(null))
			}
	}
}
