/*
 * Shows the signed-in user's VIP tier: the user's own profile is loaded, then the name, picture,
 * badge, a tier-specific wing animation and a coin progress bar with bronze, silver and gold
 * markers are filled from it. onCreate binds the layout, wires the buttons and requests the
 * profile. When the profile arrives it is stored in the session manager and in userProfile, the UI
 * is rebuilt, and coin purchase history is fetched into two adapters only if showPurchaseHistory
 * is set. Any load error logs a diagnostic, shows a toast and finishes the activity. Returning
 * from the purchase flow with RESULT_OK reloads the profile, so the whole screen refreshes.
 */
package com.lordavex.who.ui.vip

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.lordavex.who.R
import com.lordavex.who.activities.generic.webview.GenericWebViewActivity
import com.lordavex.who.api.API
import com.lordavex.who.api.APIAccountConnections
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIMatchAllowance
import com.lordavex.who.api.APIMessageAllowance
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.api.coinPurchase.APICoinPurchaseHistoryResponse
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.setLottieAnimation
import com.lordavex.who.utilities.setInvisible
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.core.extension.show
import com.lordavex.who.customviews.GenericProgressDialog
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.ActivityVipStatusBinding
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.ui.vip.vip_privileges_adapters.LastWeekCoinPurchaseHistoryAdapter
import com.lordavex.who.ui.vip.vip_privileges_adapters.OldCoinPurchaseHistoryAdapter
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.DiagnosticManager
import com.lordavex.who.utilities.applyBadge
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implements both hybrid purchase dialog callbacks so purchase dialogs opened from this screen can
 * report back to it. Injected fields are usable once super.onCreate has run.
 */
@AndroidEntryPoint
class VipStatusActivity : Hilt_VipStatusActivity(), HybridPurchaseDialog.OnHybridDialogDismissed,
    HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {
    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var repository: API

    @Inject
    lateinit var diagnosticManager: DiagnosticManager

    /**
     * Assigned in initBinding; touching it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityVipStatusBinding

    /**
     * Both adapters are created once and reused across profile reloads. They are attached to their
     * recycler views only when purchase history is shown.
     */
    private val oldCoinPurchaseHistoryAdapter = OldCoinPurchaseHistoryAdapter()
    private val lastWeekCoinPurchaseHistoryAdapter = LastWeekCoinPurchaseHistoryAdapter()

    /**
     * Stays null until the first profile load. setLastBoughtCoin and calculateVIPProgress
     * dereference it with !!, so they may only run after onProfileLoaded has assigned it.
     */
    var userProfile: APIUserProfile? = null
    /**
     * Order matters: the binding must exist before initUI attaches listeners, and the profile
     * request comes last because its callback writes to those views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        initUI()
        getOwnProfile()
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vip_status)
    }

    private fun initUI() {
        binding.buttonPurchaseCoin.setOnClickListener {
            navigateToPurchaseActivity()
        }

        binding.vipPrivilegesVipButton.setOnClickListener { navigateToPrivilegesActivity() }

        binding.imageButtonBack.setOnClickListener { this@VipStatusActivity.onBackPressed() }

        binding.buttonVipInfo.setOnClickListener { showMoreInfo() }

        // The country selection is hidden only when the settings explicitly report it disabled;
        // null settings leave it visible.
        if (appSessionManager.getWelcomeSettings()?.isCountrySectionsDisabled() == true) {
            binding.vipPrivilegesLayout.countrySelectionLinearLayout.hide()
        }

        setUnlimitedMessagesNewVisibility()
    }

    private fun navigateToPrivilegesActivity() {
        startActivity(Intent(this@VipStatusActivity, VipPrivilegesActivity::class.java))
    }

    /**
     * Passes this activity as both context and dialog handler. Results come back through
     * onActivityResult or onHybridDialogClosed, and both reload the profile on RESULT_OK.
     */
    private fun navigateToPurchaseActivity() {
        val bundle = Bundle().apply {
            putInt("pageFrom", 27)
        }
        supportFragmentManager.navigateToPurchaseActivity(
            this@VipStatusActivity,
            COIN_PURCHASE_REQUEST_CODE,
            bundle,
            this@VipStatusActivity
        )
    }

    /**
     * Requires BRONZE, SILVER and GOLD entries in vipStateDetails.items; if one is missing, find
     * returns null and !! throws.
     */
    private fun setLastBoughtCoin() {
        binding.textViewLastDaysCoin.text =
            NumberFormat.getIntegerInstance().format(userProfile!!.vipStateDetails.currentCoins)
                ?: "0"
        binding.textViewLastDaysBoughtCoin.text =
            String.format(
                getString(R.string.who_vip_bougth_coin_last_days),
                userProfile!!.vipStateDetails.calculatedDays
            )

        val goldState = userProfile!!.vipStateDetails.items.find {
            it.state == APIVIPState.GOLD
        }!!
        // The bars span 120% of the gold threshold
        val totalAmount = (goldState.amount * 1.2).toInt()

        val bronzeState = userProfile!!.vipStateDetails.items.find {
            it.state == APIVIPState.BRONZE
        }!!
        // Each marker sits at amount / totalAmount. For example, bronze 1000 with gold 5000 gives
        // a total of 6000 and a guidePercent of about 0.167.
        calculateVIPBronze(bronzeState.amount, totalAmount)

        val silverState = userProfile!!.vipStateDetails.items.find {
            it.state == APIVIPState.SILVER
        }!!
        calculateVIPSilver(silverState.amount, totalAmount)

        val vipGoldState = userProfile!!.vipStateDetails.items.find {
            it.state == APIVIPState.GOLD
        }!!
        calculateVIPGold(vipGoldState.amount, totalAmount)
        calculateVIPProgress(totalAmount)
    }

    /**
     * guidePercent is a 0..1 fraction of the parent ConstraintLayout. Reassigning layoutParams
     * makes the view re-lay out with the new value. If total is 0, the float division yields
     * Infinity or NaN instead of throwing.
     */
    private fun calculateVIPBronze(result: Int, total: Int) {
        val params = binding.guidelineBronzeVip.layoutParams as ConstraintLayout.LayoutParams
        params.guidePercent = result.toFloat() / total.toFloat()
        binding.guidelineBronzeVip.layoutParams = params
        binding.textViewBronzeVipValue.text =
            NumberFormat.getIntegerInstance().format(result)
    }

    /**
     * Same placement rule as bronze, applied to the silver marker and label.
     */
    private fun calculateVIPSilver(result: Int, total: Int) {
        val params = binding.guidelineSilverVip.layoutParams as ConstraintLayout.LayoutParams
        params.guidePercent = result.toFloat() / total.toFloat()
        binding.guidelineSilverVip.layoutParams = params
        binding.textViewSilverVipValue.text =
            NumberFormat.getIntegerInstance().format(result)
    }

    /**
     * Because total is 1.2 × gold, the gold marker always lands near 0.833 when gold is positive.
     * For example, 5000 / 6000 ≈ 0.833.
     */
    private fun calculateVIPGold(result: Int, total: Int) {
        val params = binding.guidelineGoldVip.layoutParams as ConstraintLayout.LayoutParams
        params.guidePercent = result.toFloat() / total.toFloat()
        binding.guidelineGoldVip.layoutParams = params
        binding.textViewGoldVipValue.text =
            NumberFormat.getIntegerInstance().format(result)
    }

    /**
     * The percentage is truncated by toInt and capped at 100. For example, 3000 of 6000 gives 50,
     * and 7200 of 6000 gives 120, which is capped to 100. The animator calls setProgress on the
     * bar, moving it from its current value to the target over one second.
     */
    private fun calculateVIPProgress(total: Int) {
        val result =
            (((userProfile!!.vipStateDetails.currentCoins).toFloat() / total)
                    * 100).toInt()
        ObjectAnimator.ofInt(
            binding.levelProgressBar,
            "progress",
            if (result > 100) 100 else result
        ).apply {
            duration = 1000
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }


    /**
     * Called only from the profile callback, when showPurchaseHistory is true. Its error path
     * finishes the activity just as a profile error does.
     */
    private fun getPurchaseHistory() {
        GenericProgressDialog.show(this)
        repository.getCoinPurchaseHistory(object :
            API.GetCoinPurchaseHistoryListener {
            override fun onError(er: APIError) {
                // The logging call is wrapped so that an exception there cannot prevent the dialog
                // dismissal and finish that follow.
                try {
                    diagnosticManager.logDiagnostic(19, null)
                } catch (ignore: Exception) {
                }
                GenericProgressDialog.dismiss()
                // The toast is shown only while the activity is alive; finish runs either way.
                if (er.message != null && !isDestroyed)
                    this@VipStatusActivity.showToast(er.message, null, Toast.LENGTH_LONG)
                finish()
            }

            override fun onCoinPurchaseHistoryLoaded(data: APICoinPurchaseHistoryResponse?) {
                // The callback can arrive after the activity is destroyed. Returning here keeps
                // the code away from the views.
                if (isDestroyed) return
                GenericProgressDialog.dismiss()
                binding.layoutPurchaseHistory.show()
                // With null data the section is still shown and the adapters keep whatever they
                // held before.
                data?.let {
                    lastWeekCoinPurchaseHistoryAdapter.setData(data.lastWeekCoinPurchases)
                    oldCoinPurchaseHistoryAdapter.setData(data.oldCoinPurchases)
                }
            }
        })
    }

    /**
     * Runs from onCreate and again after every successful purchase result, so each run rebuilds
     * the screen from fresh data.
     */
    private fun getOwnProfile() {
        GenericProgressDialog.show(this)
        repository.getSelfProfile(object :
            API.UserProfileListener {
            override fun onError(er: APIError) {
                try {
                    diagnosticManager.logDiagnostic(19, null)
                } catch (ignore: Exception) {
                }
                GenericProgressDialog.dismiss()
                if (er.message != null && !isDestroyed)
                    this@VipStatusActivity.showToast(er.message, null, Toast.LENGTH_LONG)
                finish()
            }

            override fun onProfileLoaded(
                profile: APIUserProfile?,
                matchAllowance: APIMatchAllowance?,
                msgAllowance: APIMessageAllowance?,
                coinInfo: APICoinInfo?,
                showCoinEarnings: Boolean,
                showTabLeaderboard: Boolean,
                showLeaderboardAsButton: Boolean,
                hasLoginCredential: Boolean,
                connectedAccounts: APIAccountConnections
            ) {
                if (isDestroyed) return
                GenericProgressDialog.dismiss()
                // The profile is stored as received, including null.
                appSessionManager.setUserProfile(profile)
                userProfile = profile
                // A null profile leaves the current UI unchanged and starts no history request.
                profile?.let { updateUIVipCondition(it) }
                // History is requested after updateUIVipCondition, which has already attached the
                // adapters, so loaded data has somewhere to go.
                profile?.vipStateDetails?.let {
                    if (it.showPurchaseHistory)
                        getPurchaseHistory()
                }
            }

        })
    }

    /**
     * Expects userProfile to already hold this same profile, because setLastBoughtCoin reads the
     * field rather than the parameter.
     */
    private fun updateUIVipCondition(profile: APIUserProfile) {
        if (profile.vipStateDetails.showPurchaseHistory) {
            binding.vipScrollView.show()
            binding.vipRecyclerView.adapter = lastWeekCoinPurchaseHistoryAdapter
            binding.vipOlderPurchasesRecyclerView.adapter = oldCoinPurchaseHistoryAdapter
        } else
            binding.vipScrollView.hide()

        // INVISIBLE keeps the label's space in the layout, so VIP and non-VIP screens share the
        // same geometry.
        binding.vipNotActiveTv.visibility = if (profile.vipState.isVip) View.INVISIBLE else View.VISIBLE
        binding.vipUserNameTv.text = profile.name
        binding.circularProfilePicture.loadImageWithThumbnailAndSize(
            profile.ppImageUrl,
            profile.ppThumbnailUrl,
            true,
            120
        )
        binding.userVipBadge.applyBadge(profile.vipState)

        setLastBoughtCoin()
        checkVipShowWings(profile.vipState)

        // The privileges button and the inline benefits section are mutually exclusive. History on
        // shows the button and hides the benefits; history off does the reverse.
        binding.vipPrivilegesVipButton.visibility =
            if (profile.vipStateDetails.showPurchaseHistory) View.VISIBLE else View.GONE
        setVipPrivilegesBenefits(profile.vipStateDetails.showPurchaseHistory)
        binding.vipAgreementTv.text = getString(
            R.string.who_vip_status_calculation_detail,
            profile.vipStateDetails.calculatedDays
        )
    }


    /**
     * Each of the three tiers loads its asset folder and raw Lottie file, then falls through to
     * show and play the animation. Any other state hides the wings, makes the name invisible,
     * shows the alternate user layouts and returns early, so nothing plays.
     */
    private fun checkVipShowWings(vipStateId: APIVIPState) {
        when (vipStateId) {
            APIVIPState.BRONZE -> binding.vipWingLottie.setLottieAnimation(
                "bronze_images/",
                R.raw.lottie_bronze_user_frame
            )
            APIVIPState.SILVER -> binding.vipWingLottie.setLottieAnimation(
                "silver_images/",
                R.raw.lottie_silver_user_frame
            )
            APIVIPState.GOLD -> binding.vipWingLottie.setLottieAnimation(
                "gold_images/",
                R.raw.lottie_gold_user_frame
            )
            else -> {
                binding.vipWingLottie.hide()
                binding.vipUserNameTv.setInvisible()
                binding.userNameLayout.show()
                binding.linearLayoutVipUser.show()
                return
            }
        }
        binding.vipWingLottie.show()
        binding.vipWingLottie.playAnimation()
    }

    /**
     * The welcome settings URL wins whenever its key is present. defaultUrls is used only when the
     * settings are null or lack the key.
     */
    private fun showMoreInfo() {
        val intent = Intent(this, GenericWebViewActivity::class.java)
        val defaultUrl = APIWelcomeSettings.defaultUrls["vip_info_url"]
        val url =
            if (appSessionManager.getWelcomeSettings()?.urls?.containsKey("vip_info_url") == true)
                appSessionManager.getWelcomeSettings()?.urls?.get("vip_info_url")
            else
                defaultUrl
        intent.putExtra("url", url)
        startActivity(intent)
    }

    /**
     * Forwards the dialog result with null data, so dialog and activity results share the same
     * reload logic.
     */
    override fun onHybridDialogClosed(requestCode: Int, resultCode: Int) {
        onActivityResult(requestCode, resultCode, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code with RESULT_OK triggers a reload.
        if (resultCode == RESULT_OK)
            getOwnProfile()
    }

    /**
     * Visibility is the inverse of the flag: when purchase history is shown, the crown, dividers,
     * label and benefits layout are all GONE.
     */
    private fun setVipPrivilegesBenefits(isShowCoinPurchaseHistory: Boolean) {
        val visibility = if (isShowCoinPurchaseHistory) View.GONE else View.VISIBLE
        binding.crownIconImageView.visibility = visibility
        binding.viewVipPrivilegesLeftDivider.visibility = visibility
        binding.vipPrivilegesButtonTextView.visibility = visibility
        binding.viewVipPrivilegesRightDivider.visibility = visibility
        binding.vipPrivilegesLayout.root.visibility = visibility
    }

    /**
     * Runs in a lifecycle-bound coroutine. The flag is read before it is written, so the first
     * visit still shows the "new" badges and every later visit hides them.
     */
    private fun setUnlimitedMessagesNewVisibility() {
        lifecycleScope.launch {
            val isVisited = keyValueStorage.isVipStatusVisitedUnlimitedMsg()
            val isNewVisible = !isVisited

            binding.layoutNewFeature.setVisible(isNewVisible)
            binding.vipPrivilegesLayout.layoutVipNewUnlimitedMsg.layoutNewFeature.setVisible(
                isNewVisible
            )
            keyValueStorage.setVipStatusVisitedUnlimitedMsg(true)
        }
    }

    companion object {
        /**
         * Handed to the purchase navigation; onActivityResult does not compare against it.
         */
        private const val COIN_PURCHASE_REQUEST_CODE = 5316
    }
}
