/*
 * Shows a list of games and routes each tap through a balance check, a game-URL request on the
 * view model, and then a slot-machine or hybrid game screen opened for a result. Popular users are
 * checked against their earnings and others against their coins. A low balance opens either a
 * hybrid purchase view or a coin purchase sheet, and popular users skip this step. A private flag
 * is set while a game-URL request is running and blocks taps until the reply event is handled.
 * Earnings fetched for popular users are written into both stored coin-info copies before the
 * earnings text is redrawn. A two-step tutorial built from welcome-settings text runs on creation
 * and is cleared on destroy.
 */
package com.lordavex.who.activities.gamecenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.activities.SlotMachineActivity
import com.lordavex.who.activities.gamecenter.adapter.GameCenterAdapter
import com.lordavex.who.activities.gamecenter.game.HybridGameActivity
import com.lordavex.who.activities.gamecenter.game.HybridGameDetailParams
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.customviews.tutorialui.OnTutorialClosedListener
import com.lordavex.who.customviews.tutorialui.OnTutorialStepChangeListener
import com.lordavex.who.customviews.tutorialui.SpeechBalloonRotation
import com.lordavex.who.customviews.tutorialui.TutorialManager
import com.lordavex.who.customviews.tutorialui.TutorialStep
import com.lordavex.who.databinding.ActivityGameCenterBinding
import com.lordavex.who.fragments.PurchaseCoinFragment
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.model.GameItem
import com.lordavex.who.ui.dialog.gamecenter.tutorial.GameCenterTutorialType
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.navigation.isCoinLimitReached
import com.lordavex.who.utilities.navigation.navigateToHybridView
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The view model and binding come from the generated Hilt base class. The activity also takes the
 * handler role for the hybrid preload purchase dialog.
 */
@AndroidEntryPoint
class GameCenterActivity : Hilt_GameCenterActivity<GameCenterViewModel, ActivityGameCenterBinding>(),
    HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    override val layoutResId: Int = R.layout.activity_game_center
    @Inject
    lateinit var appSessionManager: AppSessionManager


    /**
     * onClickItem sets the flag only when it starts a game URL request. The coin machine never sets
     * it, so its taps are never blocked.
     */
    private val gameCenterAdapter = GameCenterAdapter {
        onClickItem(it)
    }

    @Inject
    lateinit var coinInfoManager: CoinLimitInfoManager

    @Inject
    lateinit var tutorialManager: Lazy<TutorialManager>
    /**
     * Set only in onClickItem for games other than the coin machine. It is cleared when a game-URL
     * event is handled and at the start of navigateToCoinPurchase, so a later tap can go through.
     */
    private var isOngoingRequest: Boolean = false

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, GameCenterActivity::class.java)

        /**
         * Both game launches use this value as their request code, and onActivityResult compares
         * the returned result code against it.
         */
        const val REQUEST_CODE_PURCHASE_COIN = 20335
        private const val COIN_THRESHOLD = 0
        private const val TUTORIAL_CORNER_RADIUS = 10f
        private const val TUTORIAL_CORNER_RADIUS_EARNING = 20f
    }

    /**
     * Upper bound for the shown earnings; for example, earnings of 1,500,000,000 are displayed as
     * 999,999,999.
     */
    private val earningMaxLimit = 999999999
    /**
     * The adapter is attached and the observers registered before the earnings fetch, so its
     * result reaches the earnings observer. The tutorial starts last, after the RecyclerView and
     * earnings view it targets are bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWindowFlags()
        initRecyclerView()
        observeData()
        viewModel.setGameCenterShown()
        getEarningsIfNecessary()
        showTutorialIfNecessary()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A missing profile counts as not popular, so the purchase flow is still allowed.
        val shouldLaunchPurchase = appSessionManager.getUserProfile()?.isPopular != true
        // Any other result, or a popular user, leads to an earnings refresh. That refresh does
        // nothing for non-popular users.
        if (resultCode == REQUEST_CODE_PURCHASE_COIN && shouldLaunchPurchase) {
            navigateToCoinPurchase()
        } else {
            getEarningsIfNecessary()
        }
    }

    /**
     * Only popular users have earnings, so the fetch is skipped when the profile is missing or not
     * popular.
     */
    private fun getEarningsIfNecessary() {
        val shouldGetEarnings = appSessionManager.getUserProfile()?.isPopular == true
        if (shouldGetEarnings) {
            viewModel.fetchEarnings()
        }
    }

    /**
     * Returns null unless both the header and body text for the second tutorial key exist in the
     * game config. The step highlights the game list.
     */
    private fun getSecondTutorialStep(): TutorialStep? {
        val message =
            appSessionManager.getWelcomeSettings()?.gameConfig?.gameCenterTutorial?.get(GameCenterTutorialType.SECOND_TUTORIAL.type)
        val header = message?.tutorialHeader
        val body = message?.tutorialBody
        return if (header != null && body != null) {
            TutorialStep.Builder()
                .setTargetView(binding.rvGame)
                .setTitle(header)
                .setIconResId(R.drawable.game_center_tutorial_img2)
                .setDescription(body)
                .setNextButtonEnabled(true)
                .setNextButtonText(R.string.continue_lower)
                .setStepOption(GameCenterTutorialType.FIRST_TUTORIAL)
                .setCornerRadius(TUTORIAL_CORNER_RADIUS)
                .build()
        } else null
    }

    /**
     * Points at the earnings text with an up-end speech balloon and a larger corner radius. It is
     * null under the same missing-text rule as the second step.
     */
    private fun getThirdTutorialStep(): TutorialStep? {
        val message =
            appSessionManager.getWelcomeSettings()?.gameConfig?.gameCenterTutorial?.get(GameCenterTutorialType.THIRD_TUTORIAL.type)
        val header = message?.tutorialHeader
        val body = message?.tutorialBody
        return if (header != null && body != null) {
            (TutorialStep.Builder()
                .setTitle(header)
                .setIconResId(R.drawable.game_center_tutorial_img3)
                .setDescription(body)
                .setSpeechBalloonRotation(SpeechBalloonRotation.UP_END)
                .setNextButtonEnabled(true)
                .setTargetView(binding.earningsTextView)
                .setNextButtonText(R.string.i_understood)
                .setStepOption(GameCenterTutorialType.SECOND_TUTORIAL)
                .setCornerRadius(TUTORIAL_CORNER_RADIUS_EARNING)
                .build())
        } else null
    }

    private fun goToSlotActivity() {
        startActivityForResult(
            Intent(this, SlotMachineActivity::class.java),
            REQUEST_CODE_PURCHASE_COIN
        )
    }

    private fun initRecyclerView() {
        binding.rvGame.adapter = gameCenterAdapter
    }

    /**
     * The flag is cleared first, so even the early return for popular users leaves taps unblocked.
     */
    private fun navigateToCoinPurchase() {
        isOngoingRequest = false
        if (appSessionManager.getUserProfile()?.isPopular == true) return
        // At the coin limit the hybrid purchase view is shown; otherwise the coin purchase sheet
        // opens in insufficient-coin mode.
        val shouldNavigateToHybrid = isCoinLimitReached()
        if (shouldNavigateToHybrid) {
            supportFragmentManager.navigateToHybridView(this,
                object : HybridPurchaseDialog.OnHybridDialogDismissed {
                    override fun onHybridDialogClosed(requestCode: Int, resultCode: Int) {
                        val coinInfo = coinInfoManager.coinInfo
                        val hasCorrectResponse = resultCode == Activity.RESULT_OK && coinInfo != null
                        if (hasCorrectResponse) {
                            val coinAmount = coinInfo?.coins
                        }
                    }
                }, null, 28)
        } else {
            val purchaseCoinFragment = PurchaseCoinFragment.newInstance(28)
            purchaseCoinFragment.setOnCloseListener { isPurchaseSuccessful ->
                val coinInfo = coinInfoManager.coinInfo
                if (isPurchaseSuccessful && coinInfo != null) {
                    val coinAmount = coinInfo.coins
                }
            }
            val bundle = Bundle()
            bundle.putString("pageMode", "insufficient")
            purchaseCoinFragment.arguments = bundle
            purchaseCoinFragment.show(supportFragmentManager, PurchaseCoinFragment::class.java.name)
        }
    }

    /**
     * The coin machine is matched by name against the view model's value and opens the slot
     * screen. Every other game opens in the hybrid game screen. Both screens report back through
     * onActivityResult.
     */
    private fun navigateToGame(gameDetail: HybridGameDetailParams) {
        if (gameDetail.name == viewModel.coinMachineGame) {
            goToSlotActivity()
        } else {
            startActivityForResult(
                HybridGameActivity.createIntent(this, gameDetail),
                REQUEST_CODE_PURCHASE_COIN
            )
        }
    }

    private fun observeData() {
        viewModel.data.observe(this@GameCenterActivity) {
            gameCenterAdapter.setData(it)
        }
        // The content is read through contentIfNotHandled; when it yields null, nothing runs and
        // the flag stays as it is.
        viewModel.gameUrlEvent.observe(this@GameCenterActivity) { event ->
            event.contentIfNotHandled?.let {
                isOngoingRequest = false
                when (it) {
                    is GameUrlEvent.GameUrlReceived -> navigateToGame(it.gameDetail)
                    is GameUrlEvent.InsufficientCoin -> {
                        Toast.makeText(this, getString(it.messageRes), Toast.LENGTH_SHORT).show()
                        // The returned coin info is stored in both the manager and the welcome
                        // settings before the purchase flow opens.
                        if (it.coinInfoError != null) {
                            coinInfoManager.setCoinInfo(it.coinInfoError, 162)
                            APIWelcomeSettings.applyCoinInfoToSettings(it.coinInfoError, this)
                        }
                        navigateToCoinPurchase()
                    }
                    is GameUrlEvent.ApiError -> {
                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // A false value leaves the settings untouched.
        viewModel.tutorialFinished.observe(this) {  isFinished ->
            if (isFinished){
                val settings = appSessionManager.getWelcomeSettings()
                settings?.resetGameConfig()
            }
        }

        // When the manager holds no coin info, only the settings copy is updated, and
        // setEarningView then hides the earnings text.
        viewModel.earnings.observe(this) {
            coinInfoManager.coinInfo?.apply {
                earnings = it
            }
            appSessionManager.getWelcomeSettings()?.coinInfo?.earnings = it
            setEarningView()
        }
    }

    /**
     * When click a game to play
     */
    private fun onClickItem(item: GameItem) {
        // Taps are ignored while a game-URL request is running.
        if (isOngoingRequest) return
        // A null coin info counts as a zero balance. Any positive value passes, for example coins
        // = 1; coins = 0 shows the insufficient-coin toast and opens the purchase flow instead.
        val canPlayCoinMachine = if (appSessionManager.getUserProfile()?.isPopular == true) {
            coinInfoManager.coinInfo?.earnings ?: 0L > 0
        } else coinInfoManager.coinInfo?.coins ?: 0L > 0
        if (canPlayCoinMachine) {
            // The coin machine never blocks later taps, because the flag is not set for it.
            if (item.name != viewModel.coinMachineGame) {
                isOngoingRequest = true
            }
            viewModel.getGameUrl(item)
        } else {
            Toast.makeText(
                this@GameCenterActivity,
                getString(R.string.apierror_insufficient_coin_error),
                Toast.LENGTH_SHORT
            ).show()
            navigateToCoinPurchase()
        }
    }

    private fun setEarningView() {
        val isPopularAndShouldShowEarnings = appSessionManager.getUserProfile()?.isPopular == true
        val earnings = coinInfoManager.coinInfo?.earnings
        if (isPopularAndShouldShowEarnings && earnings != null) {
            binding.earningsTextView.visibility = View.VISIBLE
            // The %,d format adds locale grouping separators to the capped value.
            binding.earningsTextView.text = String.format(
                "%,d",
                if (earnings > earningMaxLimit) earningMaxLimit else earnings
            )
        } else binding.earningsTextView.visibility = View.GONE
    }

    private fun setWindowFlags() {
        // This flag must be set for the status bar color set on the next line to be drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
    }

    private fun showTutorialIfNecessary() {
        // Any non-null tutorial map starts the tutorial, even if both steps come out null and the
        // step list is empty.
        val isTutorialNeeded =
            appSessionManager.getWelcomeSettings()?.gameConfig?.gameCenterTutorial != null
        if (isTutorialNeeded) {
            // Either step may be null when its header or body is missing from the config; a missing
            // step is left out.
            val steps = listOfNotNull(getSecondTutorialStep(), getThirdTutorialStep())
            // The Lazy manager is created on its first get().
            tutorialManager.get().startTutorial(steps, object : OnTutorialStepChangeListener {
                override fun onNextStep(currentStep: TutorialStep) {
                    tutorialManager.get().moveToNext()
                }

                // The tutorial has no back navigation; only moving forward or closing has an
                // effect.
                override fun onPreviousStep(currentStep: TutorialStep) = Unit
            }, object : OnTutorialClosedListener {
                // Closing at any step marks the tutorial finished, which triggers the config reset
                // in the tutorialFinished observer.
                override fun onClosed(currentStep: TutorialStep) {
                    viewModel.setTutorialFinished()
                }

            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The tutorial is cleared on every destroy, which also creates the manager if it was never
        // used.
        tutorialManager.get().clearTutorial()
    }
}
