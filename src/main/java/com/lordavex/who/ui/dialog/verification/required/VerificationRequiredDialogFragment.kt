/*
 * Dialog fragment that shows a verification prompt built by its view model and carries out the
 * navigation events that view model emits. Before the view is inflated it asks the view model to
 * load the verification data from the session. After the view exists it asks the view model to
 * fill in the dialog's image and texts. Events route to the host's profile handling, to
 * MessageActivity for ID verification, or to applying coin info to welcome settings. Injected
 * session, coin and storage managers are used only for the add-video flag here.
 */
package com.lordavex.who.ui.dialog.verification.required

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lordavex.who.R
import com.lordavex.who.activities.CallPageHelperProfileActivity
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.FragmentVerificationRequiredBinding
import com.lordavex.who.ui.message.MessageActivity
import com.lordavex.who.ui.profile.overview.CallPageHelperProfileActionType
import com.lordavex.who.ui.profile.overview.ProfileOption
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class VerificationRequiredDialogFragment :
    Hilt_VerificationRequiredDialogFragment<
            VerificationRequiredViewModel,
            VerificationRequiredState,
            FragmentVerificationRequiredBinding>() {

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var coinInfoManager: CoinLimitInfoManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    override val layoutResId: Int = R.layout.fragment_verification_required

    /**
     * A transparent window background leaves only the inflated layout's own drawing visible
     * instead of the default dialog window background.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isCancelable = true
        // This must run before setDialogUi in onViewCreated, because setDialogUi reads the dialog
        // loaded here and dismisses when it is still null.
        viewModel.setVerificationData()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setDialogUi()
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {

            is VerificationRequiredEvent.NavigateToMessageActivity -> navigateToMessageActivity(event.userProfile)

            is VerificationRequiredEvent.NavigateToProfileActivity -> goToProfileActivity(event.option)

            is VerificationRequiredEvent.UpdateInfoFromAPICoinInfo -> updateInfoFromAPICoinInfo(event.coinInfo)

        }
    }


    private fun goToProfileActivity(
        option: ProfileOption
    ) {
        // A detached fragment ignores the event.
        context ?: return

        // When the host is not CallPageHelperProfileActivity, the whole event is dropped,
        // including the add-video flag below.
        val callPageActivity = activity as? CallPageHelperProfileActivity
        callPageActivity?.let {
            it.onProfileOverviewAction(
                option,
                CallPageHelperProfileActionType.NAVIGATE_TO_PROFILE
            )
            // The flag is stored only for ADD_VIDEO, and only after the host has been told to
            // navigate.
            if (option == ProfileOption.ADD_VIDEO) {
                keyValueStorage.setNavigatedToAddVideo(true)
            }
        }
    }

    private fun navigateToMessageActivity(profile: APIUserProfile?) {
        // Nothing happens when the profile is null, has no verification dialog, or that dialog has
        // no type.
        profile ?: return


        profile.verificationDialog?.let { verificationDialog ->
            val verificationType = verificationDialog.type ?: return
            // Only the ID-verification type opens a conversation; any other type is ignored here.
            if (verificationType == "id_verification_required") {
                startActivity(Intent(activity, MessageActivity::class.java).apply {
                    // The extras come from the verification dialog, not from the profile's own
                    // fields.
                    putExtra("uuid", verificationDialog.uuid)
                    putExtra("user_name", verificationDialog.userName)
                    putExtra("picture_url", verificationDialog.pictureUrl)
                })
            }
        }
    }

    private fun updateInfoFromAPICoinInfo(info: APICoinInfo?) {
        // Passes the coin info, which may be null, together with the host activity, which is null
        // when detached.
        APIWelcomeSettings.applyCoinInfoToSettings(info, activity)
    }

}
