/*
 * Hosts a web game in a HybridWebView and shows a loading overlay until a signal hides it. The
 * signal is a hideLoading call from the page's JavaScript bridge, a GameInitEvent from the web
 * socket, or a timeout taken from the welcome settings. The launch params come from the intent
 * extra that createIntent writes. Navigation is intercepted, so the configured exit URL opens a
 * leave confirmation and the purchase-coin URL returns a result to the caller. The bridge also
 * lets the page ask for an auth token or device info, push coin info and report how long loading
 * took, while back presses always go through the confirmation dialog.
 */
package com.lordavex.who.activities.gamecenter.game

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.lordavex.who.R
import com.lordavex.who.activities.gamecenter.GameCenterActivity
import com.lordavex.who.activities.gamecenter.GameLoadingDetectionTypeEnum
import com.lordavex.who.activities.gamecenter.game.confirmation.GameConfirmationDialogFragment
import com.lordavex.who.activities.gamecenter.game.confirmation.GameConfirmationDialogFragmentFactory
import com.lordavex.who.activities.gamecenter.game.confirmation.HybridGameConfirmationDialogParams
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.API
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIGameCenter
import com.lordavex.who.api.APIHybridCacheSetting
import com.lordavex.who.api.APIJSI
import com.lordavex.who.api.APIJSIListener
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.core.extension.collectInActivity
import com.lordavex.who.core.extension.activityViewModels
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ActivityHybridGameBinding
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.hybrid.HybridWebView
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.GameEvent
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import com.lordavex.who.utilities.navigation.showDialogFragment
import com.lordavex.who.websocket.WebSocketManager
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements both purchase-dialog callbacks, so purchase dialogs opened from the bridge report
 * back to this activity.
 */
@AndroidEntryPoint
class HybridGameActivity : Hilt_HybridGameActivity<HybridGameViewModel, ActivityHybridGameBinding>(), HybridPurchaseDialog.OnHybridDialogDismissed,
    HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    @Inject
    lateinit var eventManager: AnalyticsEventManager

    @Inject
    lateinit var coinInfoManager: CoinLimitInfoManager

    @Inject
    lateinit var repository: API

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var webSocketManager: WebSocketManager

    @Inject
    lateinit var jsonSerializer: JsonSerializer

    /**
     * The view model is created lazily by the assisted factory with gameDetailParams, so the
     * params must be assigned before anything first reads viewModel.
     */
    override val viewModel: HybridGameViewModel by activityViewModels(viewModelClass) { extras ->
        extras.withCreationCallback<HybridGameViewModel.Factory> { factory -> factory.create(gameDetailParams) }
    }

    override val layoutResId: Int = R.layout.activity_hybrid_game

    /**
     * Null when the activity is started without the extra; then no page is loaded and no timeout
     * is started.
     */
    private var gameDetailParams: HybridGameDetailParams? = null
    /**
     * Built on the first exit request, reused for later ones, and dismissed in onDestroy.
     */
    private var confirmationDialogFragment: GameConfirmationDialogFragment? = null
    /**
     * For example, if it is set at 1_000_000 and loadSuccess runs at 1_002_500, the logged ms
     * value is 2500.
     */
    private var firstLoadMillis: Long = 0
    /**
     * When null, no URL matches the exit or purchase URLs and startMaxWaitTime schedules nothing.
     */
    private var gameCenterConfig: APIGameCenter? = null

    companion object {
        private const val PARAMS_GAME_CENTER_DETAIL = "gameCenterDetailParams"
        /**
         * Writes the params under the same key that onCreate reads back with getParcelable.
         */
        fun createIntent(context: Context, params: HybridGameDetailParams): Intent {
            val intent = Intent(context, HybridGameActivity::class.java)
            intent.putExtra(PARAMS_GAME_CENTER_DETAIL, params)
            return intent
        }
    }

    /**
     * The positive action calls the base class goToBack directly, because this class's override
     * would only show the dialog again. The negative action is empty.
     */
    private val confirmationDialogFragmentFactory =
        GameConfirmationDialogFragmentFactory(
            params = HybridGameConfirmationDialogParams(
                titleRes = R.string.game_center_exit_pop_up,
                descriptionRes = R.string.game_center_progress_lost,
                positiveTextRes = R.string.game_center_leave_game,
                negativeTextRes = R.string.cancel,
                onPositiveButtonClick = {
                    super.goToBack()
                },
                onNegativeButtonClick = {
                }
            )
        )

    /**
     * Returns true for every URL, so the WebView never navigates by itself. URLs that match
     * nothing are loaded explicitly, and a null URL is swallowed with no action.
     */
    private val onOverrideUrlLoading: (webView: WebView?, url: String?) -> Boolean = { webView, url ->
        if (url != null) {
            if (url == gameCenterConfig?.gameExitUrl) {
                showConfirmationDialog()
            } else if (url == gameCenterConfig?.gamePurchaseCoinUrl) {
                // Passes the constant as the result code, so a caller that started this screen for
                // a result can react to the coin-purchase request.
                setResult(GameCenterActivity.REQUEST_CODE_PURCHASE_COIN)
                finish()
            } else {
                webView?.loadUrl(url)
            }
        }
        true
    }

    /**
     * Collects while the activity is at least CREATED and hides the loader on each GameInitEvent.
     * Other event types are ignored.
     */
    private fun observeWebSocketInitEvent() {
        collectInActivity(webSocketManager.sharedEvents, Lifecycle.State.CREATED) { event ->
            when (event.peekContent()) {
                is GameEvent.GameInitEvent -> event.peekContent().let {
                        hideLoadingAnimation()
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the params are set before the base class can touch the
        // view model.
        gameDetailParams = intent.extras?.getParcelable(PARAMS_GAME_CENTER_DETAIL)
        super.onCreate(savedInstanceState)

        // Null if the welcome settings or any link in the chain is missing.
        gameCenterConfig = appSessionManager.getWelcomeSettings()?.implementationConfiguration?.evoplayLoadingScreenSettings

        // The init-event collector is registered here for every detection type, before the page
        // starts loading.
        setWindowFlags()
        observeWebSocketInitEvent()
        // The loader goes up before loading starts, so a fast hide signal cannot be overwritten
        // afterwards.
        showLoadingAnimation()
        // The start time for the load_success duration, in epoch milliseconds.
        firstLoadMillis = System.currentTimeMillis()

        // The URL override and listeners are attached before load(), so the first navigation is
        // already intercepted. Nothing loads if the params or the url are null.
        gameDetailParams?.let { params ->
            params.url?.let { url ->
                val hybridWebView = binding.hybridWebView
                hybridWebView.setOverrideUrlLoading(onOverrideUrlLoading)
                hybridWebView.initHybridWebView(url, hybridListener, APIHybridCacheSetting.NORMAL, apiJSI)
                hybridWebView.load(url)
            }
        }

        // HYBRID_BASED adds no timeout and waits for a page or socket signal. Every other type
        // also arms the max-wait timeout. A null detectionType arms nothing.
        gameDetailParams?.let { params ->
            params.detectionType?.let {
                when (it) {
                    GameLoadingDetectionTypeEnum.HYBRID_BASED -> {}
                    GameLoadingDetectionTypeEnum.NO_ACTION -> startMaxWaitTime()
                    GameLoadingDetectionTypeEnum.PIXEL_BASED -> {
                        observeWebSocketInitEvent()
                        startMaxWaitTime()
                    }
                    GameLoadingDetectionTypeEnum.INIT_EVENT -> {
                        observeWebSocketInitEvent()
                        startMaxWaitTime()
                    }
                    GameLoadingDetectionTypeEnum.UNKNOWN -> startMaxWaitTime()
                }
            }
        }
    }



    /**
     * JavaScript alerts, confirms and permission requests get no response here. Only showError
     * does anything, turning a string resource into a long toast.
     */
    private val hybridListener = object : HybridWebView.HybridListener {
        override fun showAlert(message: String, result: JsResult) {}
        override fun showConfirmDialog(message: String?, result: JsResult?) {}
        override fun hybridErrorLog(message: String): String? = null
        override fun permissionRequest(request: PermissionRequest) {}
        override fun showError(messageRes: Int) {
            Toast.makeText(this@HybridGameActivity, getString(messageRes), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * UI-touching callbacks check isDestroyed and use runOnUiThread, because bridge calls may
     * arrive on another thread after the activity is gone.
     */
    private val apiJSI = APIJSI(object : APIJSIListener {
        override fun showToast(text: String?) {
            if (!isDestroyed) {
                text?.let {
                    runOnUiThread { Toast.makeText(this@HybridGameActivity, it, Toast.LENGTH_LONG).show() }
                }
            }
        }
        override fun showLoading() {
            if (!isDestroyed)
                runOnUiThread { showLoadingAnimation() }
        }
        override fun hideLoading() {
            if (!isDestroyed)
                runOnUiThread { hideLoadingAnimation() }
        }
        override fun hideToolbar() {
            if (!isDestroyed)
                runOnUiThread { binding.toolbar.isVisible = false }
        }
        override fun redirectInAppProduct() {
            if (!isDestroyed)
                runOnUiThread {
                    val params = Bundle().apply {
                        putInt("pageFrom", 29)
                    }
                    // Passes this activity as the handler, so preload-purchase callbacks come back
                    // here.
                    supportFragmentManager.navigateToPurchaseActivity(this@HybridGameActivity, null, params, this@HybridGameActivity)
                }
        }
        // On success the token is handed to the page's tokenAuth function. An error with a null or
        // empty message shows nothing.
        override fun requestAuthToken() {
            repository.hybridAuth(object : API.HybridAuthListener {
                override fun onError(error: APIError?) {
                    error?.message?.let { errorMsg ->
                        if (errorMsg.isNotEmpty())
                            Toast.makeText(this@HybridGameActivity, errorMsg, Toast.LENGTH_LONG).show()
                    }
                }
                override fun onSuccess(token: String?) {
                    Timber.d("requestAuthToken token:$token")
                    binding.hybridWebView.evaluateJavascript("tokenAuth", arrayOf(token)) { value ->
                        Timber.d("evaluateJavascript:tokenAuth return:$value")
                    }
                }
            })
        }

        override fun getDeviceInfo() {
            // Calls the page's setDeviceInfo with a fixed version string, the platform name and
            // the client parameters.
            binding.hybridWebView.evaluateJavascript("setDeviceInfo", arrayOf("1.0.100", "android", repository.createClientParameters())) { value ->
                Timber.d("did setDeviceInfo")
            }
        }

        // Only the coin_info key is handled. Malformed JSON is logged and dropped, so the page
        // cannot crash the screen through this call.
        override fun updateNativeCache(key: String?, value: String?) {
            if (key == "coin_info" && value != null) {
                Timber.d("updateNativeCache coin_info:$value")
                try {
                    val coinInfo = jsonSerializer.deserialize(value, APICoinInfo::class.java)
                    setCoinInfo(coinInfo)
                } catch (e: Exception) {
                    Timber.d("updateNativeCache:coin_info parse error $e")
                }
            }
        }

        // Elapsed time is measured from firstLoadMillis and narrowed to Int. Failures while
        // logging are caught so the page callback never throws.
        override fun loadSuccess(version: String?) {
            if (!isDestroyed) {
                try {
                    eventManager.logAppEventWithBlock(AppEvent.HYBRID_PAGE) {
                        putString("name", "load_success")
                        putInt("ms", (System.currentTimeMillis() - firstLoadMillis).toInt())
                        putString("TAG", tag)
                        version?.let {
                            putString("version", it)
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e, "loadSuccess::Event Fail")
                }
            }
        }

        // The remaining bridge callbacks are accepted but ignored on this screen.
        override fun updateWindowSize(flags: String?) {}
        override fun triggerPurchase(json: String?) {}
        override fun openLinkInApp(event: String?, tag: String?) {}
        override fun downloadLink(link: String?) {}
        override fun navigateToMessageActivity(userId: String?, userName: String?, userPhoto: String?) {}
        override fun openNativeProfileOverlay(userId: String?) {}
        override fun share(event: String?, value: String?) {}
        override fun updateButton(buttonId: String?, buttonText: String?) {}
        override fun navigateToProfileActivity(userId: String?) {}
        override fun openLinkInBrowser(link: String?) {}
        override fun copy(event: String?, subject: String?) {}
        override fun setToolBarColor(toolBarHexColor: String?) {}
        override fun close(fallbackUrl: String?) {}
        override fun paste() {}
        override fun openLinkedAccounts() {}
        override fun updatePageTitle(pageTitle: String?) {}
        override fun updateTextColor(toolBarHexColor: String?) {}
        override fun updateTopBar(title: String?, iconLeftAction: String?, iconLeft: String?, iconRight: String?) {}
        override fun openNativeConversation(userId: String?, userName: String?, userPhoto: String?, matchId: String?) {}
    })

    /**
     * Closing the hybrid purchase dialog finishes the activity whatever the request and result
     * codes are.
     */
    override fun onHybridDialogClosed(requestCode: Int, resultCode: Int) {
        finish()
    }

    /**
     * Back navigation only ever shows the confirmation. Leaving happens through the dialog's
     * positive button.
     */
    override fun goToBack() {
        showConfirmationDialog()
    }

    /**
     * The deprecated back callback is routed to the same confirmation path.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        goToBack()
    }

    /**
     * A null coin info is ignored. Otherwise it is stored in the manager and then applied to the
     * welcome settings.
     */
    private fun setCoinInfo(coinInfo: APICoinInfo?) {
        coinInfo?.let {
            coinInfoManager.setCoinInfo(it, 94)
            APIWelcomeSettings.applyCoinInfoToSettings(it, this)
        }
    }

    /**
     * The WebView is torn down before super.onDestroy. The dialog is dismissed allowing state loss
     * because instance state may already be saved at this point.
     */
    override fun onDestroy() {
        binding.hybridWebView.onDestroy()
        confirmationDialogFragment?.dismissAllowingStateLoss()
        super.onDestroy()
    }

    private fun setWindowFlags() {
        with(window) {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@HybridGameActivity, R.color.white)
        }
    }

    private fun showConfirmationDialog() {
        // Instantiated through the factory, which supplies the dialog params, and created only
        // once.
        if (confirmationDialogFragment == null) confirmationDialogFragment = confirmationDialogFragmentFactory.instantiate(classLoader, GameConfirmationDialogFragment::class.java.name) as GameConfirmationDialogFragment
        // The isVisible check keeps a second copy from being shown while one is already on screen.
        if (confirmationDialogFragment?.isVisible == false)
            confirmationDialogFragment?.let { supportFragmentManager.showDialogFragment(it, "GameConfirmationDialogFragment", true) }
    }
    /**
     * Internal, so other code in the module can hide the loader as well.
     */
    internal fun hideLoadingAnimation() {
        binding.loadingGroup.isVisible = false
    }

    private fun showLoadingAnimation() {
        binding.loadingGroup.isVisible = true
    }
    /**
     * maxWaitTime is in seconds, so a value of 8 delays 8000 ms before the loader is hidden. A
     * null value arms no timeout. lifecycleScope cancels the pending hide if the activity is
     * destroyed first.
     */
    private fun startMaxWaitTime() {
        val timeInSecond = gameCenterConfig?.maxWaitTime
        timeInSecond?.let {
            lifecycleScope.launch {
                delay(it * 1000L)
                hideLoadingAnimation()
            }
        }
    }
}
