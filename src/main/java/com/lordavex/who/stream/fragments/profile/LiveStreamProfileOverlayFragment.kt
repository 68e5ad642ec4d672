/*
 * Shows a profile card for one user over a livestream and lets the viewer follow, message, open
 * the full profile, report or block that user. Arguments are read in onViewCreated into the id and
 * role fields that drive every visibility rule. Each onResume asks the view model for the user,
 * and the result reaches initUI. initUI fills the card and only then starts observing follow and
 * block status. User actions go back through the view model, or through statusChangedListener when
 * the host must react.
 */
package com.lordavex.who.stream.fragments.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.safedk.android.utils.Logger
import com.lordavex.who.R
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIOtherProfile
import com.lordavex.who.core.extension.dataBindings
import com.lordavex.who.core.extension.hide
import com.lordavex.who.utilities.SingleClickListener
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.core.extension.show
import com.lordavex.who.core.extension.loadCircleCroppedDrawable
import com.lordavex.who.core.extension.loadPictureWithFallbackAndSize
import com.lordavex.who.databinding.FragmentLivestreamProfileOverlayBinding
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.fragments.ResellerInfoDialogFragment
import com.lordavex.who.model.UserBadgeUiModel
import com.lordavex.who.stream.StreamSessionManager
import com.lordavex.who.stream.model.APIFollowPageEnum
import com.lordavex.who.stream.model.APIReportOverlayPageEnum
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.ui.dialog.agency.AgencyInfoDialogFragment
import com.lordavex.who.ui.message.MessageActivity
import com.lordavex.who.ui.profile.ProfileActivity
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.EventObserver
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.applyBadge
import com.lordavex.who.utilities.navigation.showDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class LiveStreamProfileOverlayFragment : Hilt_LiveStreamProfileOverlayFragment() {

    /**
     * Layout this fragment inflates; the binding below binds to it.
     */
    override var getLayoutId = R.layout.fragment_livestream_profile_overlay

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var jsonSerializer: JsonSerializer

    @Inject
    lateinit var streamSessionManager: StreamSessionManager

    /**
     * True only when is_streamer is set and the shown profile is the streamer's own (userId equals
     * streamerId); it hides follow, message, administration and live actions.
     */
    private var isCurrentStreamer = false

    /**
     * Taken from the is_streamer argument; it picks the page enum sent with follow and block
     * requests and controls the administration and report entries.
     */
    private var isStreamer: Boolean = false

    /**
     * Id of the user whose card is shown; used for loading, follow, block and message requests.
     */
    private var userId: String = ""

    private var streamerId: String = ""

    private var liveStreamId: String = ""

    /**
     * Set by initUI only for users who are not deleted; changeVisibilityByBlockedStatus reads its
     * livestream id.
     */
    private var profileOverlayModel: APIOtherProfile? = null

    /**
     * True when the shown profile is not the signed-in user, so follow and message controls can be
     * offered.
     */
    private var isDifferentUser = false

    /**
     * Page tag passed with follow toggles; set in onViewCreated from isStreamer.
     */
    private var currentPage: APIFollowPageEnum = APIFollowPageEnum.LIVESTREAM_OVERLAY_STREAMER

    private val binding by dataBindings { FragmentLivestreamProfileOverlayBinding.bind(it) }

    /**
     * Host callback for follow changes on the streamer's card and for report clicks; every call is
     * skipped while it is null.
     */
    var statusChangedListener: ProfileOverlayStatus? = null

    /**
     * Follower count copied from the loaded profile in initUI.
     */
    private var currentFollowerCount: Int = 0

    private val viewModel: LiveStreamProfileOverlayViewModel by viewModels()

    companion object {
        fun newInstance(): LiveStreamProfileOverlayFragment {
            return LiveStreamProfileOverlayFragment().apply {
                arguments = Bundle().apply {
                    getString("user_id")
                    getString("streamer_user_id")
                    getString("livestream_id")
                    getBoolean("is_streamer", false)
                }
            }
        }

        // Logs a debug line, then launches the intent from the given fragment; a null intent
        // launches nothing.
        @JvmStatic
        fun startActivityFromFragment(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            fragment.startActivity(intent)
        }
    }

    /**
     * Wires every tap target once the view exists; message and picture taps ignore repeats within
     * 2000 ms.
     */
    private fun clickListeners() = binding?.run {
        profileOverlayAdministrationContainer.setOnClickListener { openAdministrationDialog() }
        // On the streamer's card, report goes to the host listener; on any other card it opens the
        // same report-and-block dialog as administration.
        profileOverlayReportContainer.setOnClickListener {
            if (streamerId == userId) {
                reportUserClicked()
            } else {
                openAdministrationDialog()
            }
        }

        layoutFollow.setOnClickListener { toggleFollow() }

        layoutMessage.setOnClickListener(SingleClickListener(2000) { navigateToMessageActivity() })

        profileOverlayPicture.setOnClickListener(SingleClickListener(2000) { navigateToUserProfile() })
        resellerBadge.resellerTextview.setSingleOnClickListener { openResellerInfoDialog() }
        agencyBadge.agencyTextview.setSingleOnClickListener { openAgencyInfoDialog() }
    }

    /**
     * Hands the report to the host and then closes this overlay, allowing state loss so it can
     * close even after state was saved.
     */
    private fun reportUserClicked() {
        statusChangedListener?.reportUserClicked()
        dismissAllowingStateLoss()
    }

    /**
     * Runs on every resume: it asks for the user again and observes the loaded profile, API errors
     * and one-shot events.
     */
    private fun observeViewModel() = viewModel.run {
        getUser(userId)
        user.observe(viewLifecycleOwner, ::initUI)

        apiError.observe(viewLifecycleOwner, ::handleError)

        event.observe(viewLifecycleOwner, EventObserver(::eventHandler))
    }

    private fun observeFollowStatus() = viewModel.followStatus.observe(
        viewLifecycleOwner,
        ::changeVisibilityByFollowStatus
    )

    private fun observeBlockStatus() = viewModel.blockStatus.observe(
        viewLifecycleOwner,
        ::changeVisibilityByBlockedStatus
    )

    /**
     * Deleted accounts get the deleted overlay and return early, so the model is not stored and
     * follow and block status are never observed for them.
     */
    internal fun initUI(profileOverlayModel: APIOtherProfile) {
        binding?.run {
            if (profileOverlayModel.isDeleted) {
                showUserDeletedOverlay()
                return
            }

            this@LiveStreamProfileOverlayFragment.profileOverlayModel = profileOverlayModel

            profileOverlayUserName.text = profileOverlayModel.name
            // The location row is shown only when a country name exists; otherwise it keeps its
            // layout default.
            if (!profileOverlayModel.country?.name.isNullOrEmpty()) {
                profileOverlayUserLocationContainer.show()
                profileOverlayLocation.text = profileOverlayModel.country?.name
            }
            vipStateBadgeImage.applyBadge(profileOverlayModel.vipState)
            profileOverlayUserBio.text = profileOverlayModel.bio
            // Loads the thumbnail as a 120x120 cropped image and uses the full image URL if the
            // thumbnail fails.
            profileOverlayPicture.loadPictureWithFallbackAndSize(
                url = this@LiveStreamProfileOverlayFragment.profileOverlayModel?.ppThumbnailUrl,
                fallbackUrl = this@LiveStreamProfileOverlayFragment.profileOverlayModel?.ppImageUrl,
                crop = true,
                width = 120,
                height = 120
            )

            resellerBadge.setItem(UserBadgeUiModel(profileOverlayModel.isReseller == true, R.string.reseller_badge_official))

            agencyBadge.setItem(UserBadgeUiModel(profileOverlayModel.isAgency == true, null))

            // Status observers start only after the model is stored, because the block handler
            // reads its livestream id.
            observeFollowStatus()
            observeBlockStatus()

            // Live shortcut appears only when this is not the streamer's own card and the profile
            // has a non-empty livestream id.
            profileOverlayLiveContainer.setVisible(!isCurrentStreamer && profileOverlayModel.livestream?.id?.isNotEmpty() == true)
            profileOverlayAdministrationContainer.setVisible(isStreamer)
            // Report is offered only to non-streamers viewing someone other than themselves; for
            // example, a viewer opening their own card sees no report entry.
            profileOverlayReportContainer.setVisible(!isStreamer && appSessionManager.getUserProfile()?.uid != userId)

            // Runs after the setVisible calls above so the streamer's own card ends with these
            // actions hidden whatever those calls chose.
            if (isCurrentStreamer) hideStreamerOwnProfileActions()

            currentFollowerCount = profileOverlayModel.favoriteCount
            showProfileOverlayAnimation(profileOverlayModel.vipState)
            lytAccountDeleted.visibility = View.GONE
        }
    }

    private fun hideStreamerOwnProfileActions() = binding?.run {
        layoutFollow.hide()
        layoutMessage.hide()
        profileOverlayAdministrationContainer.hide()
        profileOverlayLiveContainer.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getString with a default yields an empty id when the key is absent.
        userId = arguments?.getString("user_id", "").toString()
        streamerId = arguments?.getString("streamer_user_id", "").toString()
        liveStreamId = arguments?.getString("livestream_id", "").toString()
        // The non-null assertion throws if the fragment has no arguments bundle.
        isStreamer = arguments?.getBoolean("is_streamer", false)!!
        // Example: is_streamer true with user_id "a" and streamer_user_id "a" gives true; the same
        // ids with is_streamer false give false.
        isCurrentStreamer = if (isStreamer) userId == streamerId else false
        isDifferentUser = userId != appSessionManager.getUserProfile()?.uid
        currentPage = if (isStreamer) APIFollowPageEnum.LIVESTREAM_OVERLAY_STREAMER else APIFollowPageEnum.LIVESTREAM_OVERLAY_OTHER

        clickListeners()
    }

    private fun navigateToMessageActivity() {
        // Does nothing until the profile has loaded.
        val user = viewModel.user.value ?: return

        val intent = Intent(requireContext(), MessageActivity::class.java)
        intent.putExtra("uuid", user.uid)
        intent.putExtra("user_name", user.getRedactedName())
        intent.putExtra("picture_url", user.ppImageUrl)
        intent.putExtra("profile_picture_thumbnail_url", user.ppThumbnailUrl)

        // When opened by the streamer, private calls from the message screen are disabled.
        if (isStreamer) {
            intent.putExtra("privateCallAllowed", false)
        }

        // Marks the session as in-stream before leaving so the stream is kept while the other
        // activity is shown.
        streamSessionManager.setInStream(true)
        startActivityFromFragment(this, intent)
    }

    private fun navigateToUserProfile() {
        // Blocked users, like a profile that is not loaded yet, cannot be opened; the profile is
        // passed on serialized so the screen can show it at once.
        val user = viewModel.user.value ?: return

        if (viewModel.user.value?.blockStatus?.isBlocked == true) return

        val intent = Intent(requireContext(), ProfileActivity::class.java)
        intent.putExtra("uuid", user.uid)
        intent.putExtra("otherUser", jsonSerializer.serialize(user))

        if (isStreamer) {
            intent.putExtra("privateCallAllowed", false)
        }

        streamSessionManager.setInStream(true)
        startActivityFromFragment(this, intent)
    }

    private fun toggleFollow() {
        // Use the LiveData to determine the current follow state
        viewModel.followStatus.value?.let { isCurrentlyFollowing ->
            // Update the follow button to the new state right away
            changeVisibilityByFollowStatus(!isCurrentlyFollowing)

            // Send the request
            viewModel.toggleFollow(userId, currentPage)
        }
    }

    /**
     * Called by the follow observer and by toggleFollow; only the streamer's card reports the
     * change to the host listener.
     */
    internal fun changeVisibilityByFollowStatus(status: Boolean) {
        if (this.userId == this.streamerId) statusChangedListener?.favoriteStatusChanged(status)

        binding?.run {
            layoutActionButtons.show()

            // No follow or message controls are shown for the streamer's own card or the signed-in
            // user's card; otherwise icon, text and background are taken from the follow state.
            if (isCurrentStreamer || !isDifferentUser) {
                layoutFollow.hide()
                layoutMessage.hide()
            } else {
                val followResource = LiveStreamFollowResources.forFollowState(status)
                layoutFollow.setBackgroundResource(followResource.backgroundRes)
                ivFollow.setImageResource(followResource.iconRes)
                tvFollow.setText(followResource.textRes)
            }
        }
    }

    /**
     * Bronze, silver and gold each load their own frame animation and asset folder; any other
     * tier, or null, hides the view and returns before playback.
     */
    private fun showProfileOverlayAnimation(vipState: APIVIPState?) {
        binding?.run {
            when (vipState) {
                APIVIPState.BRONZE -> {
                    profileOverlayAnimation.imageAssetsFolder = "bronze_images/"
                    profileOverlayAnimation.setAnimation(R.raw.lottie_bronze_user_frame)
                }

                APIVIPState.SILVER -> {
                    profileOverlayAnimation.imageAssetsFolder = "silver_images/"
                    profileOverlayAnimation.setAnimation(R.raw.lottie_silver_user_frame)
                }

                APIVIPState.GOLD -> {
                    profileOverlayAnimation.imageAssetsFolder = "gold_images/"
                    profileOverlayAnimation.setAnimation(R.raw.lottie_gold_user_frame)
                }

                else -> {
                    profileOverlayAnimation.hide()
                    return
                }
            }

            profileOverlayAnimation.show()
            profileOverlayAnimation.playAnimation()
        }
    }

    private fun handleError(error: APIError) {
        Timber.w("handleError::errorCode: ${error.errorCode}, message: ${error.message}")
        // The generic error text is used when the server message is empty or the code equals
        // ERROR_CODE_5; any other error shows the server message.
        if (error.message.isNullOrEmpty() || error.errorCode == APIError.ERROR_CODE_5) {
            Toast.makeText(requireContext(), R.string.error_occurred, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(requireContext(), error.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        observeViewModel()
    }

    private fun openResellerInfoDialog() {
        ResellerInfoDialogFragment.showDialog(childFragmentManager)
    }

    private fun openAgencyInfoDialog() {
        // Shown through the parent fragment manager under its class name as the tag; the reseller
        // dialog above uses this fragment's child manager instead.
        parentFragmentManager.showDialogFragment(
            AgencyInfoDialogFragment(),
            AgencyInfoDialogFragment::class.java.simpleName,
            false
        )
    }

    private fun openAdministrationDialog() {
        openReportBlockDialog()
    }

    /**
     * Confirming blocks the shown user and closes the overlay; cancel only closes the dialog.
     */
    private fun openReportBlockDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setMessage(R.string.report_and_block)
            setPositiveButton(R.string.Okay) { _, _ ->
                blockUser(userId)
                dismiss()
            }
            setNegativeButton(R.string.cancel) { _, _ ->
            }
        }.create().show()
    }

    internal fun changeVisibilityByBlockedStatus(blocked: Boolean) {
        binding?.run {
            // The streamer's own view keeps the layout from hideStreamerOwnProfileActions and ignores
            // block updates.
            if (isCurrentStreamer) return

            // Administration stays only for a streamer viewing a user who is not blocked.
            profileOverlayAdministrationContainer.setVisible(isStreamer && !blocked)
            // The live shortcut needs an unblocked user and a livestream id known to be non-empty;
            // a null model or id hides it.
            profileOverlayLiveContainer.setVisible(!blocked && (profileOverlayModel?.livestream?.id?.isEmpty() == false))

            // Blocking hides follow and message; unblocking does not show them again here.
            if (blocked) {
                layoutFollow.hide()
                layoutMessage.hide()
            }
        }
    }

    private fun blockUser(userId: String) {
        // The page sent with the block tells whether the streamer or a viewer issued it.
        if (isStreamer) {
            viewModel.blockUser(userId, APIReportOverlayPageEnum.LIVESTREAM_OVERLAY_STREAMER)
        } else {
            viewModel.blockUser(userId, APIReportOverlayPageEnum.LIVESTREAM_OVERLAY_OTHER)
        }
    }

    /**
     * Runs only while a context is attached: it swaps in the deleted-profile picture and hides
     * every child of the info container plus the live, administration and report entries.
     */
    private fun showUserDeletedOverlay() = binding?.run {
        context?.let {
            lytAccountDeleted.visibility = View.VISIBLE

            val image = AppCompatResources.getDrawable(it, R.drawable.img_deleted_profile)
            profileOverlayPicture.loadCircleCroppedDrawable(image)

            for (i in 0 until profileOverlayInfoContainer.childCount) {
                val child = profileOverlayInfoContainer.getChildAt(i)
                child.hide()
            }

            profileOverlayLiveContainer.hide()
            profileOverlayAdministrationContainer.hide()
            profileOverlayReportContainer.hide()
        }
    }

    internal fun eventHandler(type: EventType) {
    }

    /**
     * Callbacks the host implements: favoriteStatusChanged gets the new follow state of the
     * streamer, and reportUserClicked fires just before the overlay closes.
     */
    interface ProfileOverlayStatus {
        fun favoriteStatusChanged(status: Boolean)
        fun reportUserClicked()
    }
}
