/*
 * Runs welcome settings, then custom auth, then user init as one chained flow that reports a
 * granted login and whether the user already existed.
 */
package com.lordavex.who.domain.usecase.login

import javax.inject.Inject
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.domain.model.login.LoginDomainModel
import com.lordavex.who.domain.usecase.auth.CustomAuthUseCase
import com.lordavex.who.domain.usecase.main.GetWelcomeSettingsUseCase
import com.lordavex.who.domain.usecase.main.UserInitUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class LoginUseCase @Inject constructor(
    private val customAuth: CustomAuthUseCase,
    private val getWelcomeSettings: GetWelcomeSettingsUseCase,
    private val userInit: UserInitUseCase
) : FlowUseCase<Void?, LoginDomainModel> {

    override suspend fun invoke(params: Void?): Flow<LoginDomainModel> {
        return getWelcomeSettings(null)
            .flatMapLatest {
                customAuth(null).map {
                    // Login is always marked granted here; the later userInit step re-emits this
                    // same result once per userInit emission and emits nothing if userInit emits
                    // nothing.
                    LoginDomainModel(
                        isLoginGranted = true,
                        isExistingUser = it.existed
                    )
                }
            }.flatMapLatest { result: LoginDomainModel ->
                userInit(null).map { result }
            }
    }
}
