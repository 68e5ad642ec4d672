/*
 * Loads the signed-in user's own profile through the API callback, stores its parts in
 * AppSessionManager and CoinLimitInfoManager, then emits it. getOwnUserProfile turns
 * API.UserProfileListener into a suspend call that yields an OwnUserProfile bundle or throws
 * ApiFunctionErrorException. invoke runs on collection, writes the pieces to the two managers in a
 * fixed order and emits once at the end. The parameter is never read, so callers pass null.
 */
package com.lordavex.who.domain.usecase.profile

import javax.inject.Inject
import com.lordavex.who.api.API
import com.lordavex.who.api.APIAccountConnections
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIMatchAllowance
import com.lordavex.who.api.APIMessageAllowance
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.core.exception.ApiFunctionErrorException
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GetOwnUserProfileUseCase @Inject constructor(
    private val repository: API,
    private val appSessionManager: AppSessionManager,
    private val coinLimitInfoManager: CoinLimitInfoManager,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<Void, OwnUserProfile> {

    /**
     * Exactly one listener callback must fire, and only once. A second resume of the same
     * continuation throws IllegalStateException, and if no callback fires the caller stays
     * suspended.
     */
    private suspend fun getOwnUserProfile() = suspendCoroutine<OwnUserProfile> {
        repository.getSelfProfile(
            object : API.UserProfileListener {

                override fun onError(error: APIError?) {
                    // A toast is posted only when the error has a message. The coroutine fails
                    // either way, with the error, possibly null, wrapped in the exception.
                    error?.message?.let { msg ->
                        toastMessageHandler.postMessage(msg)
                    }
                    it.resumeWithException(ApiFunctionErrorException(error))
                }

                override fun onProfileLoaded(
                    user: APIUserProfile?,
                    matchAllowance: APIMatchAllowance?,
                    messageAllowance: APIMessageAllowance?,
                    coinInfo: APICoinInfo?,
                    showCoinEarnings: Boolean,
                    showTabLeaderboard: Boolean,
                    showLeaderboardAsButton: Boolean,
                    hasLoginCredential: Boolean,
                    accountConnections: APIAccountConnections?
                ) {
                    // Every callback value, nullable ones included, goes unchanged into
                    // OwnUserProfile; the parameter hasLoginCredential fills the field
                    // hasLoginCredentials.
                    it.resume(
                        OwnUserProfile(
                            user = user,
                            matchAllowance = matchAllowance,
                            messageAllowance = messageAllowance,
                            coinInfo = coinInfo,
                            showCoinEarnings = showCoinEarnings,
                            showTabLeaderboard = showTabLeaderboard,
                            showLeaderboardAsButton = showLeaderboardAsButton,
                            hasLoginCredentials = hasLoginCredential,
                            connectedAccounts = accountConnections
                        )
                    )
                }
            }
        )
    }

    override suspend fun invoke(param: Void?): Flow<OwnUserProfile> {
        return flow {
            // If loading fails, the exception leaves the flow here and none of the manager writes
            // below run.
            val ownUserProfile = getOwnUserProfile()
            // Nullable parts are passed to the managers as they are, even when null.
            appSessionManager.setUserProfile(ownUserProfile.user)
            coinLimitInfoManager.setMatchAllowance(ownUserProfile.matchAllowance)
            coinLimitInfoManager.setMessageAllowance(ownUserProfile.messageAllowance)
            coinLimitInfoManager.setCoinInfo(ownUserProfile.coinInfo, 113)
            coinLimitInfoManager.setMultiTurnedOn(ownUserProfile.showCoinEarnings)
            coinLimitInfoManager.setPreloadChecked(ownUserProfile.showTabLeaderboard)
            coinLimitInfoManager.setCoinInfoLoaded(ownUserProfile.showLeaderboardAsButton)

            // applyCoinInfo is skipped when coinInfo is null, unlike setCoinInfo above, which
            // receives it either way.
            ownUserProfile.coinInfo?.let { appSessionManager.applyCoinInfo(it) }
            // The profile is logged through its toString, then emitted as the flow's single value.
            ownUserProfile.also {
                Timber.d("GetOwnUserProfileUseCase: $it")
                emit(it)
            }
        }
    }
}
