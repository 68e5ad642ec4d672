/*
 * Shows the VIP privileges screen: on creation it inflates the layout, wires the click handlers,
 * then fetches the user's own profile from the server. When the profile arrives it is saved, kept
 * in userProfile and used to show or hide the VIP-only rows and set the online-status toggle.
 * Tapping the toggle sends the opposite of its shown state to the server, and the icon flips only
 * when the server reports success. Both requests show a progress dialog, and any error dismisses
 * it, may show a toast and closes the screen.
 */
package com.lordavex.who.activities

import android.os.Bundle
import android.widget.Toast
import com.lordavex.who.api.API
import com.lordavex.who.api.APIAccountConnections
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIMatchAllowance
import com.lordavex.who.api.APIMessageAllowance
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.databinding.ActivityVipPrivilegesBinding
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.DiagnosticManager
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.isToggleOn
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setToggleIcon
import com.lordavex.who.utilities.setVisible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VipPrivilegesActivity : Hilt_VipPrivilegesActivity() {

    // Binding
    private lateinit var binding: ActivityVipPrivilegesBinding

    // User profile
    var userProfile: APIUserProfile? = null

    // Inject
    @Inject
    lateinit var appSessionManager: AppSessionManager
    @Inject
    lateinit var repository: API
    @Inject
    lateinit var diagnosticManager: DiagnosticManager

    /**
     * Must run before initUI and getOwnProfile, since both use the lateinit binding and would
     * throw if it were not yet set.
     */
    private fun initBinding() {
        // Initialize binding
        binding = ActivityVipPrivilegesBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun initUI() {
        // The click itself does not change the icon; it is set only after a successful server
        // reply, so the request asks for the inverse of what is shown: a switch showing on sends
        // false.
        binding.onlineStatusLastSeenSwitch.setOnClickListener {
            val toHide = !binding.onlineStatusLastSeenSwitch.isToggleOn()
            setOnlineStatusHiddenVipPrivilege(toHide)
        }

        // Go back when the back button is tapped
        binding.imageButtonBack.setOnClickListener {
            onBackPressed()
        }

        // Welcome settings
        appSessionManager.getWelcomeSettings()?.let { welcomeSettings ->
            // Check for country selection
            if (welcomeSettings.isCountrySectionsDisabled() == true) {
                // The country row is only ever hidden here, never shown again; with no welcome
                // settings the layout keeps its default.
                binding.vipPrivilegesLayout.countrySelectionLinearLayout.setGone()
            }
        }
    }

    private fun getOwnProfile() {
        Utilities.showProgressDialog(this)
        repository.getSelfProfile(object : API.UserProfileListener
        {
            override fun onProfileLoaded(user: APIUserProfile?, matchAllowance: APIMatchAllowance?,
                                   messageAllowance: APIMessageAllowance?, coinInfo: APICoinInfo?,
                                   showCoinEarnings: Boolean, showTabLeaderboard: Boolean,
                                   showLeaderboardAsButton: Boolean, hasLoginCredentials: Boolean,
                                   connectedAccounts: APIAccountConnections) {
                // Check if activity is still alive before updating the UI
                if(this@VipPrivilegesActivity.isDestroyed) { return }

                // The profile is saved even when null, but the rows are updated only for a
                // non-null user, so a null profile leaves them as laid out.
                Utilities.dismissProgressDialog()

                // Update the current user profile
                Utilities.saveUserProfile(this@VipPrivilegesActivity, user)

                // Set the user profile
                userProfile = user

                // Update the UI
                user?.let { updatePrivilegesStates(it) }
            }

            // Only the toast checks whether the activity is destroyed; dismissal and finish always
            // run. The recording call is wrapped so an exception from it cannot skip them.
            override fun onError(er: APIError) {
                try {
                    diagnosticManager.logDiagnostic(19, null)
                } catch (e: Exception) { }

                // Dismiss the progress dialog
                Utilities.dismissProgressDialog()

                // Show error message if any
                val message: String? = er.message
                if(message != null && !this@VipPrivilegesActivity.isDestroyed) {
                    Utilities.showToast(this@VipPrivilegesActivity, message, Toast.LENGTH_LONG)
                }

                // Finish this activity
                finish()
            }
        })
    }

    /**
     * Called from the toggle listener with the requested state, which the success callback reuses
     * to set the icon.
     */
    fun setOnlineStatusHiddenVipPrivilege(hidden: Boolean) {
        // Show the progress dialog
        Utilities.showProgressDialog(this)
        // Update the hidden state on the server
        repository.setVipOnlineStatusHidden(hidden, object : API.SetVipUserHiddenStateListener
        {
            override fun onVipHiddenStateSet(success: Boolean?) {
                // Check if activity is still alive before updating the UI
                if(this@VipPrivilegesActivity.isDestroyed) { return }

                // Dismiss the progress dialog
                Utilities.dismissProgressDialog()

                // A null or false result leaves the toggle unchanged with no message, though the
                // dialog is still dismissed.
                if (success == true) {
                    binding.onlineStatusLastSeenSwitch.setToggleIcon(hidden)
                }
            }

            // A failed toggle update closes the whole screen, the same as a failed profile fetch.
            override fun onError(er: APIError) {
                try {
                    diagnosticManager.logDiagnostic(19, null)
                } catch (e: Exception) { }

                // Dismiss the progress dialog
                Utilities.dismissProgressDialog()

                // Show error message if any
                val message: String? = er.message
                if(message != null && !this@VipPrivilegesActivity.isDestroyed) {
                    Utilities.showToast(this@VipPrivilegesActivity, message, Toast.LENGTH_LONG)
                }

                // Finish this activity
                finish()
            }
        })
    }

    /**
     * Only a VIP profile sets the toggle icon; for other users the incognito container and
     * separator are hidden and the toggle is left as it was.
     */
    fun updatePrivilegesStates(userProfile: APIUserProfile) {
        if (userProfile.vipState.isVip) {
            binding.watchStreamsIncognitoContainer.setVisible()
            binding.separatorV.setVisible()
            // Set the hidden status
            binding.onlineStatusLastSeenSwitch.setToggleIcon(userProfile.vipStateDetails.privileges.vipOnlineStatusHidden)
        }
        else {
            binding.watchStreamsIncognitoContainer.setGone()
            binding.separatorV.setGone()
        }
    }

    /**
     * The profile is fetched last, so its callback always finds the binding and listeners already
     * in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize the binding
        initBinding()

        // Initialize UI
        initUI()

        // Get my latest profile information
        getOwnProfile()
    }
}
