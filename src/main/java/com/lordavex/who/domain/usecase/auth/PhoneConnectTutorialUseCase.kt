/*
 * Tells the phone-connect tutorial function service that the popup was shown, then sets
 * shouldShowPopup to false on the session's phoneConnectReward.
 */
package com.lordavex.who.domain.usecase.auth

import javax.inject.Inject
import com.lordavex.who.core.exception.FunctionServiceErrorException
import com.lordavex.who.core.usecase.UseCase
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.phoneconnecttutorial.PhoneConnectTutorialFunctionService
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.utilities.AppSessionManager
import timber.log.Timber

class PhoneConnectTutorialUseCase @Inject constructor(
    private val phoneConnectTutorialFunctionService: PhoneConnectTutorialFunctionService,
    private val appSessionManager: AppSessionManager,
) : UseCase<Void, Unit> {

    /**
     * Both listener methods only log the outcome. The flag below is cleared in either case, and
     * the caller gets no result.
     */
    override suspend fun invoke(param: Void?) {
        phoneConnectTutorialFunctionService.phoneConnectPopupShown(object : FunctionListener<ResultResponse> {
            override fun onError(error: FunctionError) {
                Timber.e(FunctionServiceErrorException(error))
            }

            override fun onSuccess(response: ResultResponse) {
                Timber.d("phoneConnectPopupShown success")
            }
        })
        // If the session holds no phoneConnectReward, this step does nothing.
        appSessionManager.phoneConnectReward?.let {
            it.shouldShowPopup = false
        }
    }
}
