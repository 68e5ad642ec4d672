/*
 * Shows the signed-in user's own profile overview and routes each user action to another screen.
 * The view model emits view events, which onViewEvent maps to navigation graph destinations or to
 * activities launched for a result. It also emits view state, which drives the reseller and agency
 * badges. onViewCreated loads the profile and starts collecting web socket events that refresh
 * VIP, coin and rating data, while onResume and the purchase dialog's close callback refresh coin
 * info. A lazily created tutorial manager runs a one-step welcome message spotlight and clears it
 * when the view is destroyed or the settings stop asking for it.
 */
package com.lordavex.who.ui.profile.overview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.lordavex.who.BuildConfig
import com.lordavex.who.R
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.customviews.tutorialui.SpeechBalloonRotation
import com.lordavex.who.customviews.tutorialui.TutorialManager
import com.lordavex.who.customviews.tutorialui.TutorialStep
import com.lordavex.who.databinding.FragmentProfileOverviewBinding
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.model.UserBadgeUiModel
import com.lordavex.who.ui.linkedaccounts.LinkedAccountsActivity
import com.lordavex.who.ui.profile.ProfileActivity
import com.lordavex.who.ui.welcomemessage.WelcomeMessageEvent
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import com.lordavex.who.websocket.WebSocketManager
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProfileOverviewFragment :
    Hilt_ProfileOverviewFragment<ProfileOverviewViewModel, ProfileOverviewViewState, FragmentProfileOverviewBinding>(),
    HybridPurchaseDialog.OnHybridDialogDismissed {

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var coinInfoManager: CoinLimitInfoManager

    /**
     * Lazy defers creating the TutorialManager until the first get(), which onDestroyView always
     * makes and onResume makes only when the tutorial is switched off.
     */
    @Inject
    lateinit var tutorialManager: Lazy<TutorialManager>

    @Inject
    lateinit var webSocketManager: WebSocketManager

    override val layoutResId: Int
        get() = R.layout.fragment_profile_overview

    /**
     * Returning true opts this screen into the base class's loading-state handling.
     */
    override val shouldHandleLoadingState: Boolean
        get() = true

    /**
     * Both launchers are registered as fields, during construction, because
     * registerForActivityResult must run before the fragment is created.
     */
    private val linkedAccountsResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 10099) {
            // Only result code 10099 from LinkedAccountsActivity hides the security warning; a
            // cancel or any other code leaves it as it was.
            viewModel.updateShouldShowSecurityWarning(false)
        }
    }
    private val profileActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Reloads the profile only when ProfileActivity returns RESULT_OK, so edits made there
            // show here.
            loadUserInfo()
        }
    }

    private fun collectWebSocketEvent() {
        // Skips collecting only when all four conditions hold: an attached activity that is
        // destroyed, a created view, and a fragment that is not detached. With no activity
        // attached, collection still starts.
        if (activity != null && requireActivity().isDestroyed && view != null && !isDetached) return

        // Collection is scoped by collectInFragment to the CREATED lifecycle state.
        collectInFragment(webSocketManager.sharedEvents, Lifecycle.State.CREATED) { event ->
            when (val eventType = event.peekContent()) {
                is WebSocketEvent.GeneralVipStateUpdate -> {
                    // A VIP state change pushes the session's cached profile into the view model,
                    // then refreshes coin info. Event types other than VIP and rating updates are
                    // ignored.
                    viewModel.updateUserProfile(appSessionManager.getUserProfile())
                    viewModel.updateCoinInfo()
                }
                is WebSocketEvent.RatingUpdated ->  viewModel.updateRatingStatus(event)
                else -> return@collectInFragment
            }
        }
    }

    companion object {
        /**
         * Corner radius of the spotlight drawn around the welcome message settings button.
         */
        private const val TUTORIAL_CORNER_RADIUS = 60f
    }

    //region UI Methods

    private fun goToBlockedUsers() {
        findNavController().navigate(ProfileOverviewFragmentDirections.toBlockedUsers())
    }

    private fun goToCoinPurchase() {
        activity?.let {
            val bundle = Bundle().apply{
                // Tags the purchase flow with a pageFrom of 6, the same source value passed to the
                // VIP, match and message destinations.
                putInt("pageFrom", 6)
            }
            val supportFragmentManager = it.supportFragmentManager
            // Passing this fragment as the dismissal listener makes onHybridDialogClosed refresh
            // coin info when the purchase dialog closes.
            supportFragmentManager.navigateToPurchaseActivity(it, null, bundle, this)
        }
    }

    fun goToCoinGains() {
        findNavController().navigate(ProfileOverviewFragmentDirections.toCoinGains())
    }

    private fun goToLinkedAccounts() {
        context?.let {
            val intent = Intent(it, LinkedAccountsActivity::class.java)
            linkedAccountsResultLauncher.launch(intent)
        }
    }

    fun goToProfileActivity(option: ProfileOption) {
        context?.let {
            val intent = Intent(it, ProfileActivity::class.java)
            // If the session has no cached profile, the uid extra is stored as null.
            intent.putExtra("uuid",appSessionManager.getUserProfile()?.uid)
            // An option with a key adds a boolean flag named by that key; an option without one
            // adds no flag.
            option.key?.let { key -> intent.putExtra(key,  true) }

            profileActivityResultLauncher.launch(intent)
        }
    }


    private fun goToProfileRating() {
        findNavController().navigate(ProfileOverviewFragmentDirections.toProfileRating())
    }

    private fun goToProfileTopGifters() {
        findNavController().navigate(ProfileOverviewFragmentDirections.toTopGifters())
    }

    private fun goToSettings() {
        findNavController().navigate(ProfileOverviewFragmentDirections.toPreferences())
    }

    private fun goToVipCenter() {
        findNavController().navigate(ProfileOverviewFragmentDirections.toVipStatus(6))
    }

    /**
     * Called when the view is created and after ProfileActivity returns RESULT_OK; the profile
     * image is reset before the fresh load is requested.
     */
    private fun loadUserInfo() {
        viewModel.resetProfileImage()
        viewModel.getOwnUserProfile()
    }

    private fun myMatchPressed() {
        // The match and message purchase screens both receive the source value 6 and a second
        // argument of 1.
        findNavController().navigate(ProfileOverviewFragmentDirections.toPurchaseMatch(
            6, 1
        ))
    }


    private fun myMessagePressed() {
        findNavController().navigate(ProfileOverviewFragmentDirections.toPurchaseMessage(
            6,1
        ))

    }

    private fun openAgencyInfoDialog() {
        findNavController().navigate(
            ProfileOverviewFragmentDirections.toAgencyInfoDialog()
        )
    }

    private fun openResellerInfoDialog() {
        findNavController().navigate(
            ProfileOverviewFragmentDirections.toResellerInfoDialog()
        )
    }

    private fun openResellerWebView() {
        // Navigates only when the welcome settings hold a URL under "reseller_profile"; otherwise
        // the event does nothing.
        appSessionManager.getWelcomeSettings()?.urls?.get("reseller_profile")?.let { url ->
            findNavController().navigate(
                ProfileOverviewFragmentDirections.toWebView(
                    url = url,
                    isToolBarEditable = true
                )
            )
        }
    }

    private fun openWelcomeMessage() {
        findNavController().navigate(ProfileOverviewFragmentDirections.toWelcomeMessage())
    }

    private fun startWelcomeMessageTutorial() {
        // Once the view is destroyed the binding is null, so no tutorial starts.
        val binding = binding ?: return
        val tutorialSteps = mutableListOf<TutorialStep?>()
        tutorialSteps.add(
            TutorialStep.Builder()
                .setTargetView(binding.buttonWelcomeMessageSettings)
                .setTitleRes(R.string.welcome_message)
                .setDescriptionRes(R.string.prepare_special_welcome_message)
                .setStepOption(ProfileOverviewTutorialSteps.INITIAL_STEP)
                .setSpeechBalloonRotation(SpeechBalloonRotation.UP)
                .setCornerRadius(TUTORIAL_CORNER_RADIUS)
                .setShouldPreventOutsideTouch(false)
                .setShouldSetOnBalloonOutsideTouchListener(true)
                .setShouldFinishSpotlightOnBalloonDismiss(false)
                .build()
        )
        // The list holds exactly one non-null step, so filterNotNull passes it through unchanged.
        tutorialManager.get().startTutorial(tutorialSteps.filterNotNull(), null, null)
    }

    //endregion UI Methods

    //region Lifecycle Methods
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the tutorial and marking it inactive keeps the view model from treating it as
        // still shown when the view is recreated.
        tutorialManager.get().clearTutorial()
        viewModel.updateIsWelcomeMessageTutorialActive(false)
    }

    override fun onHybridDialogClosed(
        requestCode: Int,
        resultCode: Int
    ) {
        // Refreshes for every request and result code, whether or not a purchase happened.
        refreshUserMatchAndMessageInfo()
    }

    override fun onResume() {
        super.onResume()
        refreshUserMatchAndMessageInfo()
        // The != true test treats missing settings, a missing welcome message section and false
        // alike, so each of these clears the tutorial.
        val shouldNotShowTutorial =
            appSessionManager.getWelcomeSettings()?.welcomeMessageSettings?.shouldShowTutorial != true
        if(shouldNotShowTutorial) {
            tutorialManager.get().clearTutorial()
            viewModel.updateIsWelcomeMessageTutorialActive(false)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        loadUserInfo()
        // Collection starts here, after the profile load is requested, so the socket events arrive
        // while this view exists.
        collectWebSocketEvent()
    }
    //endregion Lifecycle Methods

    //region Event and State Handlers
    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        // The base class handles the event first; event types not listed here get no further
        // handling.
        when (event) {
            is ProfileOverviewEvent.GoToProfileActivity ->
                goToProfileActivity(ProfileOption.NONE)
            is ProfileOverviewEvent.GoToSettings ->
                goToSettings()
            is ProfileOverviewEvent.GoToVipCenter ->
                goToVipCenter()
            is ProfileOverviewEvent.GoToMyMatch ->
                myMatchPressed()
            is ProfileOverviewEvent.GoToMyMessage ->
                myMessagePressed()
            is ProfileOverviewEvent.GoToCoinGains ->
                goToCoinGains()
            is ProfileOverviewEvent.GoToLinkedAccounts ->
                goToLinkedAccounts()
            is ProfileOverviewEvent.GoToBlockedUsers ->
                goToBlockedUsers()
            is ProfileOverviewEvent.GoToProfileRating ->
                goToProfileRating()
            is ProfileOverviewEvent.GoToProfileTopGifters ->
                goToProfileTopGifters()
            is ProfileOverviewEvent.GoToCoinPurchase ->
                goToCoinPurchase()
            is ProfileOverviewEvent.OpenResellerDialog ->
                openResellerInfoDialog()
            is ProfileOverviewEvent.OpenResellerWebView ->
                openResellerWebView()
            is ProfileOverviewEvent.OpenAgencyInfoDialog ->
                openAgencyInfoDialog()
            is ProfileOverviewEvent.GoToWelcomeMessage -> openWelcomeMessage()
            is WelcomeMessageEvent.StartTutorial -> startWelcomeMessageTutorial()
        }
    }

    fun refreshUserMatchAndMessageInfo() {
        // Streamer builds skip the coin info refresh entirely, both on resume and after the
        // purchase dialog closes.
        if(!BuildConfig.APP.isStreamerVersion()) viewModel.updateCoinInfo()
    }

    override fun onViewState(state: ProfileOverviewViewState) {
        super.onViewState(state)
        // Until a profile is loaded, the badges keep their previous state.
        val userProfile = state.userProfile ?: return
        binding?.resellerBadge?.setItem(
            UserBadgeUiModel(
                isBadgeVisible =  userProfile.isReseller == true,
                badgeText = R.string.reseller_badge
            )
        )
        // The agency badge sets only visibility, with no badge text.
        binding?.agencyBadge?.setItem(
            UserBadgeUiModel(
                isBadgeVisible =  userProfile.isAgency == true
            )
        )
    }
    //endregion Event and State Handlers
}
