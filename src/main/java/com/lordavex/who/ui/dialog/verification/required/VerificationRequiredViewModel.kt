/*
 * View model that holds the verification dialog taken from the session's user profile and turns it
 * into view state and navigation events. setVerificationData must be called first, because the
 * other methods read the dialog it stores. setDialogUi maps the dialog type to an image and copies
 * its texts, or dismisses the dialog when there is none. verifyOwnUser either refetches the user's
 * own profile for ID verification, or emits a profile navigation event and dismisses. The refetch
 * stores allowance and coin data in CoinLimitInfoManager, saves the user to the session, and emits
 * coin-info and messaging events.
 */
package com.lordavex.who.ui.dialog.verification.required

import androidx.lifecycle.viewModelScope

import com.lordavex.who.R
import com.lordavex.who.api.APIVerificationDialog
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase
import com.lordavex.who.model.FunctionError
import com.lordavex.who.ui.profile.overview.ProfileOption
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class VerificationRequiredViewModel @Inject internal constructor(
    private val getOwnUserProfile: GetOwnUserProfileUseCase,
    internal val coinLimitInfoManager: CoinLimitInfoManager,
    internal val appSessionManager: AppSessionManager,
) : StateViewModel<VerificationRequiredState>() {

    /**
     * Stays null until setVerificationData runs, and also when the session profile or its dialog
     * is missing.
     */
    private var verificationDialog: APIVerificationDialog? = null

    /**
     * The dialog starts with the photo image and no texts until setDialogUi fills them in.
     */
    override val initialState: VerificationRequiredState =
        VerificationRequiredState(R.drawable.ic_verification_photo, null, null, null)

    /**
     * Any error message is shown first, but the dialog is dismissed on every error, even when the
     * error or its message is null.
     */
    private fun onGetOwnUserProfileError(error: FunctionError?) {
        error?.message?.let { error ->
            this.setError(error)
        }

        this.dismissDialog()
    }

    fun getOwnUserProfile() {
        viewModelScope.launch {
            val getOwnUserProfileFlow = getOwnUserProfile.invoke(null)

            // Each profile the flow emits is written into the coin manager before any events are
            // sent.
            collect(
                getOwnUserProfileFlow,
                true,
                onError = ::onGetOwnUserProfileError,
                collector = {
                    coinLimitInfoManager.setMatchAllowance(it.matchAllowance)
                    coinLimitInfoManager.setMessageAllowance(it.messageAllowance)
                    coinLimitInfoManager.setCoinInfo(it.coinInfo, 112)
                    coinLimitInfoManager.setMultiTurnedOn(it.showCoinEarnings)
                    coinLimitInfoManager.setPreloadChecked(it.showTabLeaderboard)
                    coinLimitInfoManager.setCoinInfoLoaded(it.showLeaderboardAsButton)
                    it.coinInfo?.let { coinInfo ->
                        emitViewEvent(VerificationRequiredEvent.UpdateInfoFromAPICoinInfo(coinInfo))
                    }
                    appSessionManager.setUserProfile(it.user)
                    it.user?.let { _ ->
                        emitViewEvent(VerificationRequiredEvent.NavigateToMessageActivity(it.user))
                    }
                }
            )
        }
    }

    fun setDialogUi() {
        // Unknown types keep this photo image but still receive the dialog's texts.
        var drawable = R.drawable.ic_verification_photo

        verificationDialog?.let { dialog ->
            when (dialog.type) {
                "upload_photo" ->
                    drawable = R.drawable.ic_verification_photo
                "upload_video" ->
                    drawable = R.drawable.ic_verification_video
                "id_verification_required" ->
                    drawable = R.drawable.ic_verification_required
            }

            updateViewState {
                copy(
                    drawable = drawable,
                    title = dialog.title,
                    description = dialog.description,
                    button = dialog.button
                )
            }
        } ?: dismissDialog()
    }

    fun setVerificationData() {
        verificationDialog = appSessionManager.getUserProfile()?.verificationDialog
    }

    fun verifyOwnUser() {
        // For ID verification the dialog is not dismissed here; it closes only if the profile
        // fetch fails.
        if (verificationDialog?.type == "id_verification_required") {
            getOwnUserProfile()
        } else {
            // For example, "upload_photo" gives ADD_PHOTO, while "upload_video", any other type,
            // or no dialog at all gives ADD_VIDEO.
            val profileOption =
                if (verificationDialog?.type == "upload_photo")
                    ProfileOption.ADD_PHOTO
                else
                    ProfileOption.ADD_VIDEO

            emitViewEvent(VerificationRequiredEvent.NavigateToProfileActivity(profileOption))
            // Dismissal follows the event, so the fragment handles navigation while it is still
            // attached.
            dismissDialog()
        }
    }

}
