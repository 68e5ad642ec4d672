/*
 * Sends the user's profile edits through the profile service and keeps the returned profile in the
 * session. invoke returns a cold flow. When that flow is collected, it rejects a null param and
 * calls updateProfileRequest, which merges the edits over the session's current profile and passes
 * a listener to the service call. It then stamps the returned profile with the session user's uid,
 * saves it and emits the response.
 */
package com.lordavex.who.domain.usecase.profile

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.profile.ProfileFunctionService
import com.lordavex.who.model.request.profile.UpdateOwnProfileRequest
import com.lordavex.who.model.request.profile.UserProfileData
import com.lordavex.who.model.response.profile.UpdateOwnProfileResponse
import com.lordavex.who.utilities.AppSessionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateOwnUserProfileUseCase @Inject constructor(
    private val profileFunctionService: ProfileFunctionService,
    private val appSessionManager: AppSessionManager,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<UpdateOwnUserProfileParam, UpdateOwnProfileResponse> {

    /**
     * The value this method returns is whatever retrieveValueWithFunctionListener produces from
     * the listener it hands to the service call.
     */
    private suspend fun updateProfileRequest(param: UpdateOwnUserProfileParam) =
        retrieveValueWithFunctionListener<UpdateOwnProfileResponse>(toastMessageHandler) { listener ->
            val profile = appSessionManager.getUserProfile()
            // Each edited field wins over the stored one, so a param holding only bio "Hi" sends
            // the stored name, gender and the rest plus bio "Hi". With no profile in the session,
            // data is null.
            val data = profile?.let { profile ->
                UserProfileData(
                    param.name ?: profile.name,
                    param.gender ?: profile.gender,
                    param.language ?: profile.lang,
                    param.interest ?: profile.interest,
                    param.birthday ?: profile.birthday,
                    param.bio ?: profile.bio,
                    param.hometown ?: profile.hometown,
                    param.workTitle ?: profile.workTitle,
                    param.workCompany ?: profile.workCompany,
                    param.education ?: profile.education
                )
            }
            //Img can be null
            val request =
                UpdateOwnProfileRequest(data, param.imageId, param.imageIds, param.videoIds)
            profileFunctionService.updateOwnProfile(request, listener)
        }

    override suspend fun invoke(param: UpdateOwnUserProfileParam?): Flow<UpdateOwnProfileResponse> =
        flow {
            // Because the flow is cold, this check and the request run only on collection, and the
            // exception reaches the collector.
            if (param == null) throw NullParamsException()
            val response = updateProfileRequest(param)
            // The uid is set from the current session user before saving. If the response has no
            // profile, nothing is set and setUserProfile receives null.
            response.profile?.uid = appSessionManager.getCurrentUser()?.uid
            appSessionManager.setUserProfile(response.profile)
            emit(response)
        }

}
