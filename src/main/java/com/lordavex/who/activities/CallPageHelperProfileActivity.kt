/*
 * Hosts a navigation host and forwards refresh and navigation actions to its first child fragment
 * when that fragment is a ProfileOverviewFragment, all through onProfileOverviewAction. On each
 * resume it refreshes match and message info when checkPlayServices passes. It then decides in a
 * coroutine whether to show the verification dialog, using the user profile's verificationDialog
 * settings and counters in KeyValueStorage. For "upload_video" dialogs with both limits set,
 * showing the dialog raises a daily count and stores the display time, and
 * shouldShowVerificationDialog reads both on the next resume. A result for request code 5625 leads
 * to coin gains only once overlay permission is granted.
 */
package com.lordavex.who.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.lordavex.who.R
import com.lordavex.who.core.extension.checkPlayServices
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.ActivityCallPageHelperProfileBinding
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog
import com.lordavex.who.ui.dialog.verification.required.VerificationRequiredDialogFragment
import com.lordavex.who.ui.profile.overview.CallPageHelperProfileActionType
import com.lordavex.who.ui.profile.overview.ProfileOption
import com.lordavex.who.ui.profile.overview.ProfileOverviewFragment
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CallPageHelperProfileActivity : Hilt_CallPageHelperProfileActivity(),
    HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {
    private lateinit var binding: ActivityCallPageHelperProfileBinding

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns before any action is routed when the activity is already destroyed, so fragments
        // that are being torn down are not touched.
        if (isDestroyed) return
        when (requestCode) {
            5625 -> {
                // Below Android Q this check always passes, so coin gains opens on any result for
                // this request code.
                if (checkIfPermissionToDrawOtherAppsGranted()) {
                    onProfileOverviewAction(
                            null,
                            CallPageHelperProfileActionType.NAVIGATE_TO_COIN_GAINS
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The translucent flag is cleared and system bar backgrounds enabled so that the
        // statusBarColor set next takes effect. The light status bar flag then gives dark icons on
        // the white bar. Assigning systemUiVisibility replaces any visibility flags set earlier.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        super.onCreate(savedInstanceState)
        initViews()
    }

    fun onProfileOverviewAction(item: ProfileOption?, action: CallPageHelperProfileActionType) {
        // If the host is missing or its first child is not a ProfileOverviewFragment, the cast
        // yields null and every action below is silently dropped.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        val fragment = navHostFragment
            ?.childFragmentManager
            ?.fragments
            ?.firstOrNull()

        val profileOverviewFragment = fragment as? ProfileOverviewFragment

        when (action) {
            CallPageHelperProfileActionType.REFRESH_MATCH_AND_MESSAGE -> {
                profileOverviewFragment?.refreshUserMatchAndMessageInfo()
            }

            CallPageHelperProfileActionType.NAVIGATE_TO_PROFILE -> {
                // A profile navigation needs an item, so a null item skips it.
                if (item != null) {
                    profileOverviewFragment?.goToProfileActivity(item)
                }
            }

            CallPageHelperProfileActionType.NAVIGATE_TO_COIN_GAINS -> {
                profileOverviewFragment?.goToCoinGains()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs only when checkPlayServices returns true, while the dialog check below
        // runs either way.
        if (checkPlayServices()) {
            onProfileOverviewAction(null, CallPageHelperProfileActionType.REFRESH_MATCH_AND_MESSAGE)
        }

        // The check suspends, so it runs in lifecycleScope, which cancels it if the activity is
        // destroyed first.
        lifecycleScope.launch {
            if (shouldShowVerificationDialog()) {
                showVerificationDialog()
            }
        }
    }

    private suspend fun shouldShowVerificationDialog(): Boolean {
        // Both values are whole days since the epoch, truncated by TimeUnit, so the day changes at
        // UTC midnight, not at local midnight.
        val today = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()).toInt()
        val videoUploadPopUpDisplayTime = TimeUnit.MILLISECONDS.toDays(keyValueStorage.getVideoUploadPopUpDisplayTime()).toInt()

        // The daily display count starts over once the last display was on another day
        if (today != videoUploadPopUpDisplayTime) {
            // The reset runs before the profile is read, so it happens even when no dialog is
            // configured.
            keyValueStorage.setVideoUploadPopUpDailyDisplayCount(0)
        }

        val verificationDialog = appSessionManager.getUserProfile()?.verificationDialog ?: return false

        // An "id_verification_required" dialog ignores the counters and shows only when both title
        // and description are non-empty.
        return if (verificationDialog.type == "id_verification_required") {
            !verificationDialog.title.isNullOrEmpty() && !verificationDialog.description.isNullOrEmpty()
        } else {
            val maxDailyCount = verificationDialog.maxDailyCount
            val intervalHours = verificationDialog.intervalHours

            if (verificationDialog.type == "upload_video" && maxDailyCount != null && intervalHours != null) {
                if (keyValueStorage.getVideoUploadPopUpDailyDisplayCount() >= maxDailyCount) {
                    return false
                } else {
                    val currentDisplayTime = System.currentTimeMillis()
                    val latestVideoUploadPopUpDisplayTime = keyValueStorage.getVideoUploadPopUpDisplayTime()

                    // Example: with maxDailyCount 3 and intervalHours 4, a count of 2 and a last
                    // display 5 hours ago gives 5h >= 4h, which is true. A count of 3 returns
                    // false before the time is checked.
                    return currentDisplayTime - latestVideoUploadPopUpDisplayTime >= TimeUnit.HOURS.toMillis(intervalHours.toLong())
                }
            }

            // Reached for any other type, and for "upload_video" missing either limit, so those
            // always show.
            true
        }
    }

    private fun showVerificationDialog() {
        val userProfile = appSessionManager.getUserProfile()
        val verificationDialog = userProfile?.verificationDialog ?: return
        userProfile.let {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // Any earlier copy under the same tag is removed in its own transaction before the new
            // one is added, so repeated resumes do not stack dialogs. commitAllowingStateLoss lets
            // both commits run even after state is saved, at the cost of losing them on restore.
            val existingFragment = supportFragmentManager.findFragmentByTag("verificationRequiredDialogFragment")
            if (existingFragment != null) {
                supportFragmentManager.beginTransaction().remove(existingFragment).commitAllowingStateLoss()
            }
            val purchaseMatchDialogFragment = VerificationRequiredDialogFragment()
            purchaseMatchDialogFragment.isCancelable = true
            fragmentTransaction.add(purchaseMatchDialogFragment, "verificationRequiredDialogFragment")
            fragmentTransaction.commitAllowingStateLoss()

            // The counters are updated under the same condition that shouldShowVerificationDialog
            // uses to read them.
            if (verificationDialog.type == "upload_video" && verificationDialog.maxDailyCount != null &&
                verificationDialog.intervalHours != null
            ) {
                keyValueStorage.increaseVideoUploadPopUpDailyDisplayCount()
                keyValueStorage.setVideoUploadPopUpDisplayTime(System.currentTimeMillis())
            }
        }
    }

    private fun initViews() {
        // initBinding must run first because initListeners reads the lateinit binding.
        initBinding()
        initListeners()
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_call_page_helper_profile)
    }

    private fun initListeners() {
        binding.run {
            buttonBack.setOnClickListener { onBackPressed() }
        }
    }

    fun checkIfPermissionToDrawOtherAppsGranted(): Boolean {
        // Before Q this returns true without asking the system. From Q onward it reports
        // Settings.canDrawOverlays.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            true
        } else {
            Settings.canDrawOverlays(this)
        }
    }
}
