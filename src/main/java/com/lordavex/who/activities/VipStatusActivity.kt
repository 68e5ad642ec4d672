/*
 * Shows the signed-in user's VIP standing: it loads the user's own profile and fills in the name,
 * photo, badge, wing animation and a coin progress bar with bronze, silver and gold markers. For
 * active VIPs it then loads the coin purchase history into two lists. Control runs from onCreate
 * through initBinding and initUI to getOwnProfile. A successful load calls updateUIVipCondition,
 * which reaches setLastBoughtCoin and the calculateVIP helpers, and only an active VIP state
 * triggers getPurchaseHistory. Those helpers read the shared userProfile field with !!, so they
 * may only run after a load has set it, and a closed purchase dialog loops back through
 * onActivityResult to reload everything.
 */
package com.lordavex.who.activities

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.safedk.android.utils.Logger
import com.lordavex.who.R
import com.lordavex.who.activities.vipprivileges.LastWeekCoinPurchaseHistoryAdapter
import com.lordavex.who.activities.vipprivileges.OldCoinPurchaseHistoryAdapter
import com.lordavex.who.api.API
import com.lordavex.who.api.APIAccountConnections
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIMatchAllowance
import com.lordavex.who.api.APIMessageAllowance
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.api.coinPurchase.APICoinPurchaseHistoryResponse
import com.lordavex.who.databinding.ActivityVipStatusBinding
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.DiagnosticManager
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.loadImageWithPlaceholder
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setLottieAnimation
import com.lordavex.who.utilities.setTopMargin
import com.lordavex.who.utilities.applyBadge
import com.lordavex.who.utilities.setVisible
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import javax.inject.Inject

/**
 * The activity passes itself as the dialog callback in navigateToPurchaseActivity, so a closed
 * purchase dialog reports to onHybridDialogClosed here.
 */
@AndroidEntryPoint
class VipStatusActivity : Hilt_VipStatusActivity(), HybridPurchaseDialog.OnHybridDialogDismissed,
    HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    @Inject
    lateinit var repository: API

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var diagnosticManager: DiagnosticManager

    private lateinit var binding: ActivityVipStatusBinding
    /**
     * These adapters are created once and reused across reloads: updateUIVipCondition attaches
     * them to the lists and getPurchaseHistory later fills them, so both methods must keep using
     * these same instances.
     */
    private val lastWeekCoinPurchaseHistoryAdapter = LastWeekCoinPurchaseHistoryAdapter()
    private val oldCoinPurchaseHistoryAdapter = OldCoinPurchaseHistoryAdapter()
    /**
     * Replaced on every profile load. setLastBoughtCoin and calculateVIPProgress read this field
     * rather than a parameter, so it must be assigned before updateUIVipCondition runs.
     */
    var userProfile: APIUserProfile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before initUI, because every listener there is attached to
        // one of its views.
        initBinding()
        initUI()
        getOwnProfile()
    }

    private fun initBinding() {
        binding = ActivityVipStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun initUI() {
        binding.buttonPurchaseCoin.setOnClickListener {
            navigateToPurchaseActivity()
        }

        binding.vipPrivilegesVipButton.setOnClickListener {
            navigateToPrivilegesActivity()
        }

        binding.imageButtonBack.setOnClickListener {
            onBackPressed()
        }

        binding.buttonVipInfo.setOnClickListener {
            showMoreInfo()
        }
        // When no welcome settings are stored, the country selection row keeps its layout
        // visibility. It is hidden only when settings exist and country selection is enabled.
        appSessionManager.getWelcomeSettings()?.let {
            if (it.isCountrySectionsDisabled()) {
                binding.vipPrivilegesLayout.countrySelectionLinearLayout.setGone()
            }
        }
    }

    private fun getOwnProfile() {
        // Both callbacks dismiss this dialog, so it closes on success and on error alike.
        Utilities.showProgressDialog(this)
        repository.getSelfProfile(object : API.UserProfileListener {
            override fun onProfileLoaded(
                user: APIUserProfile?,
                matchAllowance: APIMatchAllowance?,
                messageAllowance: APIMessageAllowance?,
                coinInfo: APICoinInfo?,
                showCoinEarnings: Boolean,
                showTabLeaderboard: Boolean,
                showLeaderboardAsButton: Boolean,
                hasLoginCredentials: Boolean,
                connectedAccounts: APIAccountConnections
            ) {
                // Once the activity is destroyed, no view work is done for this response.
                if (isDestroyed) return

                Utilities.dismissProgressDialog()
                Utilities.saveUserProfile(this@VipStatusActivity, user)
                userProfile = user
                userProfile?.let { updateUIVipCondition(it) }
                // Only an active VIP fetches history. For inactive users updateUIVipCondition has
                // already hidden the scroll view that would show it.
                if (userProfile?.vipStateDetails?.showPurchaseHistory == true) {
                    getPurchaseHistory()
                }
            }

            override fun onError(er: APIError) {
                try {
                    diagnosticManager.logDiagnostic(19, null)
                } catch (e: Exception) {
                }
                Utilities.dismissProgressDialog()
                if (er.message != null && !isDestroyed) {
                    Utilities.showToast(this@VipStatusActivity, er.message, Toast.LENGTH_LONG)
                }
                // A failed profile load closes the screen, because the rest of the page depends on
                // the profile.
                finish()
            }
        })
    }

    private fun updateUIVipCondition(profile: APIUserProfile) {
        if (profile.vipStateDetails.showPurchaseHistory) {
            binding.vipScrollView.setVisible()
            binding.vipRecyclerView.adapter = lastWeekCoinPurchaseHistoryAdapter
            binding.vipOlderPurchasesRecyclerView.adapter = oldCoinPurchaseHistoryAdapter
        } else {
            binding.vipScrollView.setGone()
        }
        // This text follows vipState.isVip(), while the scroll view and both privilege views
        // follow vipStateDetails.showPurchaseHistory. The two flags are read separately and can
        // disagree.
        binding.vipNotActiveTv.visibility = if (profile.vipState.isVip) View.INVISIBLE else View.VISIBLE

        binding.vipUserNameTv.text = profile.getName()
        binding.circularProfilePicture.loadImageWithThumbnailAndSize(
            profile.ppImageUrl, profile.ppThumbnailUrl, true, 120
        )
        binding.userVipBadge.applyBadge(profile.vipState)
        setLastBoughtCoin()
        checkVipShowWings(profile.vipState)
        binding.vipPrivilegesVipButton.visibility =
            if (profile.vipStateDetails.showPurchaseHistory) View.VISIBLE else View.GONE

        binding.vipPrivilegesLayout.root.visibility =
            if (!profile.vipStateDetails.showPurchaseHistory) View.VISIBLE else View.GONE
        // calculatedDays fills the placeholder of the formatted calculation text, so the label
        // states the same day window that currentCoins covers.
        binding.vipAgreementTv.text =
            getString(R.string.who_vip_status_calculation_detail, profile.vipStateDetails.calculatedDays)
    }

    private fun setLastBoughtCoin() {
        binding.textViewLastDaysCoin.text = NumberFormat.getIntegerInstance().format(
            userProfile!!.vipStateDetails.currentCoins
        ) ?: "0"

        binding.textViewLastDaysBoughtCoin.text = String.format(
            getString(R.string.who_vip_bougth_coin_last_days),
            userProfile!!.vipStateDetails.calculatedDays,
        )

        // The levels list must contain a GOLD entry, or the !! throws here. The same holds for
        // BRONZE and SILVER below. Example: a gold threshold of 10,000 gives goldVipMaxCoin =
        // 12,000.
        val goldVipCoin =
            userProfile!!.vipStateDetails.items.firstOrNull { it.state == APIVIPState.GOLD }!!
        // the progress bar spans the gold threshold plus 20%
        val goldVipMaxCoin = (goldVipCoin.amount * 1.2).toInt()

        // All three markers are divided by the same goldVipMaxCoin that calculateVIPProgress uses,
        // so each guideline sits where the bar reaches that tier.
        userProfile!!.vipStateDetails.items.firstOrNull { it.state == APIVIPState.BRONZE }!!
            .let { bronze ->
                calculateVIPBronze(bronze.amount, goldVipMaxCoin)
            }
        userProfile!!.vipStateDetails.items.firstOrNull { it.state == APIVIPState.SILVER }!!
            .let { silver ->
                calculateVIPSilver(silver.amount, goldVipMaxCoin)
            }
        goldVipCoin.let {
            calculateVIPGold(it.amount, goldVipMaxCoin)
        }
        calculateVIPProgress(goldVipMaxCoin)
    }

    private fun calculateVIPProgress(goldVipMaxCoin: Int) {
        // The float division keeps fractions that integer division would drop. With goldVipMaxCoin
        // 12,000, currentCoins of 6,000 gives 50, and 15,000 gives 125, which the clamp below cuts
        // to 100. If goldVipMaxCoin were 0, a positive count gives Infinity, which toInt turns
        // into Int.MAX_VALUE and the clamp turns into 100.
        val percentage =
            ((userProfile!!.vipStateDetails.currentCoins / goldVipMaxCoin.toFloat()) * 100).toInt()
        val progress =
            ObjectAnimator.ofInt(
                binding.levelProgressBar, "progress", if (percentage <= 100) percentage else 100
            )
        // The bar animates from its current progress to the target over 1000 ms. Each reload
        // therefore starts from the previous value.
        progress.duration = 1000
        progress.interpolator = AccelerateDecelerateInterpolator()
        progress.start()
    }

    private fun calculateVIPSilver(coinThreshold: Int, goldVipMaxCoin: Int) {
        val silverLayoutParams =
            binding.guidelineSilverVip.layoutParams as ConstraintLayout.LayoutParams
        // guidePercent places the guideline as a fraction of its ConstraintLayout parent. A silver
        // threshold of 6,000 against a max of 12,000 gives 0.5, the middle of the bar. The params
        // are assigned back on the next line so that the view applies the change.
        silverLayoutParams.guidePercent = coinThreshold / goldVipMaxCoin.toFloat()
        binding.guidelineSilverVip.layoutParams = silverLayoutParams
        binding.textViewSilverVipValue.text =
            NumberFormat.getIntegerInstance().format(coinThreshold)
    }

    private fun calculateVIPBronze(coinThreshold: Int, goldVipMaxCoin: Int) {
        val layoutParams = binding.guidelineBronzeVip.layoutParams as ConstraintLayout.LayoutParams
        // Same placement as silver. A bronze threshold of 2,000 against a max of 12,000 gives
        // about 0.167.
        layoutParams.guidePercent = coinThreshold / goldVipMaxCoin.toFloat()
        binding.guidelineBronzeVip.layoutParams = layoutParams
        binding.textViewBronzeVipValue.text =
            NumberFormat.getIntegerInstance().format(coinThreshold)
    }

    private fun calculateVIPGold(coinThreshold: Int, goldVipMaxCoin: Int) {
        val goldLayoutParams =
            binding.guidelineGoldVip.layoutParams as ConstraintLayout.LayoutParams
        // Gold always lands at 1 / 1.2 ≈ 0.833, because goldVipMaxCoin is derived from this same
        // threshold.
        goldLayoutParams.guidePercent = coinThreshold / goldVipMaxCoin.toFloat()
        binding.guidelineGoldVip.layoutParams = goldLayoutParams
        binding.textViewGoldVipValue.text =
            NumberFormat.getIntegerInstance().format(coinThreshold)
    }

    private fun showMoreInfo() {
        val intent = Intent(this, GenericWebViewActivity::class.java)
        val vipInfoUrl =
            APIWelcomeSettings.defaultUrls["vip_info_url"]
        val settings = appSessionManager.getWelcomeSettings()
        // The server value in urls wins whenever the key exists, even if it maps to null.
        // The built-in default is used only when the settings, the map or the key is missing.
        val url =
            if (settings != null &&
                settings.urls != null &&
                settings.urls!!
                    .containsKey("vip_info_url")
            ) {
                settings.urls!!["vip_info_url"] as String?
            } else {
                vipInfoUrl
            }
        intent.putExtra("url", url)
        startActivitySafely(this, intent)
    }

    /**
     * Each VIP tier loads its own Lottie frame from a matching image folder and plays it. Any
     * other state hides the wing and resets the top margins of the name views to 4 and 0.
     */
    private fun checkVipShowWings(vipState: APIVIPState) {
        when (vipState) {
            APIVIPState.BRONZE -> {
                binding.vipWingLottie.setLottieAnimation(
                    "bronze_images/",
                    R.raw.lottie_bronze_user_frame
                )
                binding.vipWingLottie.setVisible()
                binding.vipWingLottie.playAnimation()
            }

            APIVIPState.SILVER -> {
                binding.vipWingLottie.setLottieAnimation(
                    "silver_images/",
                    R.raw.lottie_silver_user_frame
                )
                binding.vipWingLottie.setVisible()
                binding.vipWingLottie.playAnimation()
            }

            APIVIPState.GOLD -> {
                binding.vipWingLottie.setLottieAnimation(
                    "gold_images/",
                    R.raw.lottie_gold_user_frame
                )
                binding.vipWingLottie.setVisible()
                binding.vipWingLottie.playAnimation()
            }

            else -> {
                binding.vipWingLottie.setGone()
                binding.vipUserNameTv.setTopMargin(4)
                binding.userNameLayout.setTopMargin(0)
                binding.linearLayoutVipUser.setTopMargin(0)
            }
        }
    }

    // navigation
    private fun navigateToPurchaseActivity() {
        val bundle = Bundle()
        // The bundle and COIN_PURCHASE_REQUEST_CODE travel with the dialog. The request code comes
        // back in onHybridDialogClosed.
        bundle.putInt("pageFrom", 27)
        supportFragmentManager.navigateToPurchaseActivity(
            this,
            COIN_PURCHASE_REQUEST_CODE,
            bundle,
            this
        )
    }

    private fun navigateToPrivilegesActivity() {
        startActivitySafely(this, Intent(this, VipPrivilegesActivity::class.java))
    }

    private fun getPurchaseHistory() {
        Utilities.showProgressDialog(this)
        repository.getCoinPurchaseHistory(object : API.GetCoinPurchaseHistoryListener {
            override fun onCoinPurchaseHistoryLoaded(response: APICoinPurchaseHistoryResponse?) {
                // As in getOwnProfile, no view work is done for this response once the activity is
                // destroyed.
                if (isDestroyed) return

                Utilities.dismissProgressDialog()

                // The history section is shown even when the response is null. In that case both
                // lists keep whatever data they held before.
                binding.layoutPurchaseHistory.setVisible()
                response?.let {
                    lastWeekCoinPurchaseHistoryAdapter.setData(response.lastWeekCoinPurchases)
                    oldCoinPurchaseHistoryAdapter.setData(response.oldCoinPurchases)
                }
            }

            override fun onError(er: APIError) {
                try {
                    diagnosticManager.logDiagnostic(19, null)
                } catch (e: Exception) {
                }
                Utilities.dismissProgressDialog()
                if (er.message != null && !isDestroyed) {
                    Utilities.showToast(this@VipStatusActivity, er.message, Toast.LENGTH_LONG)
                }
                // A failed history load also closes the whole screen, even though the profile part
                // is already drawn.
                finish()
            }
        })
    }

    // activity result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK reloads. The reload repeats the full chain, including a fresh history
        // fetch for active VIPs.
        if (resultCode == Activity.RESULT_OK) {
            getOwnProfile()
        }
    }

    companion object {
        private const val COIN_PURCHASE_REQUEST_CODE = 5316

        /**
         * A null intent is silently ignored, so callers may pass an intent without checking it
         * first.
         */
        fun startActivitySafely(ctx: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            ctx.startActivity(intent)
        }
    }

    override fun onHybridDialogClosed(requestCode: Int, resultCode: Int) {
        // The dialog result is forwarded as a data-less activity result. Dialog purchases and
        // activity results therefore share the single reload rule in onActivityResult.
        onActivityResult(requestCode, resultCode, null)
    }
}
