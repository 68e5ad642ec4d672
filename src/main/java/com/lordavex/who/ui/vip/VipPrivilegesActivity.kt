/*
 * Shows the VIP privileges screen. On creation it builds the layout through data binding, wires
 * the click handlers and the layout's visibility rules, and then asks the server for the signed-in
 * user's profile. That profile decides which VIP-only controls appear and sets the starting state
 * of the online-status switch. Tapping the switch sends the opposite of its shown state to the
 * server, and the switch moves only after a successful reply. Both server calls show the shared
 * progress dialog first. On error they log a diagnostic, toast the message and close the screen.
 */
package com.lordavex.who.ui.vip

import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.lordavex.who.R
import com.lordavex.who.api.API
import com.lordavex.who.api.APIAccountConnections
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIMatchAllowance
import com.lordavex.who.api.APIMessageAllowance
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.isVipSwitchOn
import com.lordavex.who.core.extension.setVipSwitchState
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.core.extension.show
import com.lordavex.who.customviews.GenericProgressDialog
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.ActivityVipPrivilegesBinding
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.DiagnosticManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class VipPrivilegesActivity : Hilt_VipPrivilegesActivity() {


    @Inject
    lateinit var diagnosticManager: DiagnosticManager

    @Inject
    lateinit var repository: API

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    private lateinit var binding: ActivityVipPrivilegesBinding

    /**
     * the signed-in user's own profile
     */
    var userProfile: APIUserProfile? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initUI runs, because initUI reads its views; the lateinit
        // property would throw if it were read before this point.
        initBinding()
        initUI()

        // The click handlers are wired before the profile request starts, so the profile callback
        // finds a fully set-up screen.
        getOwnProfile()
    }


    // ============= ************* Data Binding ************** ============= //

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_vip_privileges)
    }


    // ============= ************* UI ************** ============= //


    private fun initUI() {
        binding.onlineStatusLastSeenSwitch.setOnClickListener {
            // The switch is not flipped here. Its shown state is inverted and sent, so a switch
            // showing on asks for hide = false, and the view only changes after the server
            // confirms.
            this@VipPrivilegesActivity.setOnlineStatusHiddenVipPrivilege(!binding.onlineStatusLastSeenSwitch.isVipSwitchOn())
        }

        binding.imageButtonBack.setOnClickListener {
            onBackPressed()
        }

        // If there are no welcome settings, or the flag is null, the country section stays
        // visible, because only an explicit true hides it.
        appSessionManager.getWelcomeSettings()?.let {
            if (it.isCountrySectionsDisabled() == true) {
                binding.vipPrivilegesLayout.countrySelectionLinearLayout.hide()
            }
        }

        setUnlimitedMessagesNewVisibility()
    }

    private fun setUnlimitedMessagesNewVisibility() {
        lifecycleScope.launch {
            // The flag is read before it is written, so the "new" badge shows on the first visit
            // only; every later visit finds true and hides it.
            val visited = keyValueStorage.isVipPrivilegesVisitedUnlimitedMsg()
            binding.vipPrivilegesLayout.layoutVipNewUnlimitedMsg.layoutNewFeature.setVisible(!visited)
            keyValueStorage.setVipPrivilegesVisitedUnlimitedMsg(true)
        }
    }

    // ============= ************* Server Communication ************** ============= //

    /**
     * set the user's hidden state for VIP users
     */
    fun setOnlineStatusHiddenVipPrivilege(hide: Boolean) {
        // The dialog shown here is dismissed in both callbacks, though a success reply that
        // arrives after the activity is destroyed skips the dismiss.
        GenericProgressDialog.show(this)

        repository.setVipOnlineStatusHidden(hide, object : API.SetVipUserHiddenStateListener {
            override fun onError(apiError: APIError) {
                try {
                    // Any exception from diagnostic logging is swallowed, so the dismiss and
                    // finish below still run.
                    diagnosticManager.logDiagnostic(19, null)
                } catch (ignored: Exception) {
                }

                GenericProgressDialog.dismiss()

                // A null message means no toast, but the screen still closes. The isDestroyed
                // check keeps a toast from being shown for an activity that is already gone.
                if (apiError.message != null && !isDestroyed) {
                    this@VipPrivilegesActivity.showToast(apiError.message, null, Toast.LENGTH_LONG)
                }

                // finish the current activity
                finish()
            }

            override fun onVipHiddenStateSet(success: Boolean?) {
                // A reply that arrives after destruction is ignored. A null or false result leaves
                // the switch unchanged and shows no error.
                if (!isDestroyed) {
                    GenericProgressDialog.dismiss()
                    if (success == true) {
                        // The switch is set to the value that was sent, so it now matches the
                        // server state.
                        binding.onlineStatusLastSeenSwitch.setVipSwitchState(hide)
                    }
                }
            }
        })
    }

    private fun getOwnProfile() {

        GenericProgressDialog.show(this)

        repository.getSelfProfile(object : API.UserProfileListener {
            override fun onError(apiError: APIError) {
                try {
                    diagnosticManager.logDiagnostic(19, null)
                } catch (ignored: Exception) {
                }

                GenericProgressDialog.dismiss()

                if (apiError.message != null && !isDestroyed) {
                    // This follows the same error path as the hidden-state call, but the toast
                    // uses showToast's default arguments instead of a long duration.
                    this@VipPrivilegesActivity.showToast(apiError.message)
                }

                // finish the current activity
                finish()
            }

            override fun onProfileLoaded(
                    userProfile: APIUserProfile?,
                    matchAllowance: APIMatchAllowance?,
                    messageAllowance: APIMessageAllowance?,
                    coinInfo: APICoinInfo?,
                    showCoinEarnings: Boolean,
                    showTabLeaderboard: Boolean,
                    showLeaderboardAsButton: Boolean,
                    hasLoginCredential: Boolean,
                    connections: APIAccountConnections
            ) {
                if (!isDestroyed) {
                    GenericProgressDialog.dismiss()
                    // The returned profile, which may be null, is stored in the session manager
                    // and in the field. A null profile leaves the privilege views as they were,
                    // and the other returned values are not used here.
                    appSessionManager.setUserProfile(userProfile)
                    this@VipPrivilegesActivity.userProfile = userProfile
                    userProfile?.let { updatePrivilegesStates(it) }
                }
            }
        })
    }

    /**
     * update the show/hide UI state of the privileges
     */
    fun updatePrivilegesStates(userProfile: APIUserProfile) {
        // For non-VIP users the incognito container and its separator are hidden, and the
        // online-status switch is left untouched.
        if (userProfile.vipState.isVip) {
            binding.watchStreamsIncognitoContainer.show()
            binding.separatorV.show()

            // The switch starts from the hidden-status privilege stored in the profile.
            binding.onlineStatusLastSeenSwitch.setVipSwitchState(userProfile.vipStateDetails.privileges.vipOnlineStatusHidden)
        } else {
            binding.watchStreamsIncognitoContainer.hide()
            binding.separatorV.hide()
        }
    }
}
