/*
 * Settings screen that turns view-model events into navigation, dialogs and purchase flows, and
 * restores past purchases through IabHelper. onCreate styles the status bar, sets up the
 * blocked-users row and two opt-in switches, loads or reuses the user profile through the view
 * model, and may show a one-time warning. The view model emits PreferencesViewEvent values that
 * onViewEvent routes to private handlers. A restore runs restorePurchase, then startIAP, then
 * initIAB, which sets up the helper, queries inventory for a set of SKUs and hands the first
 * purchase found to the view model. isRestoreInProgress is shared by this flow and the view
 * model's progress event, and blocks a second restore while one runs.
 */
package com.lordavex.who.ui.preferences

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.switchmaterial.SwitchMaterial
import com.lordavex.who.BuildConfig
import com.lordavex.who.R
import com.lordavex.who.activities.FeedbackActivity
import com.lordavex.who.activities.SubscriptionActivity
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.billing.IabHelper
import com.lordavex.who.core.extension.centerAligned
import com.lordavex.who.core.extension.getIapPublicKey
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.ActivityPreferencesBinding
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.device.DeviceInfoProvider
import com.lordavex.who.domain.webview.GenericWebViewType
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.model.CoinFunctionError
import com.lordavex.who.model.SubscriptionFunctionError
import com.lordavex.who.model.SubscriptionPaymentFunctionError
import com.lordavex.who.ui.accountsettings.AccountSettingsFragment
import com.lordavex.who.ui.blockedusers.BlockedUsersActivity
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.AnalyticsManager
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.DiagnosticManager
import com.lordavex.who.utilities.XORCrypt
import com.lordavex.who.utilities.navigation.showFragment
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import com.lordavex.who.utilities.navigation.openGenericWebView
import com.lordavex.who.utilities.navigation.showDialogFragment
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import java.util.LinkedList
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt injects the fields below before onCreate runs. Implementing the hybrid dialog callback lets
 * a closing purchase dialog feed the same result handling as a real activity result.
 */
@AndroidEntryPoint
class PreferencesActivity : Hilt_PreferencesActivity<PreferencesViewModel, PreferencesViewState, ActivityPreferencesBinding>(),
    HybridPurchaseDialog.OnHybridDialogDismissed, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    /**
     * Request codes for the subscription screen and the coin purchase flow; onActivityResult
     * checks only the result code, so both lead to the same handling.
     */
    companion object {
        private const val COIN_PURCHASE_REQUEST_CODE = 5316
        private const val SUBSCRIPTION_REQUEST_CODE = 201
    }

    override val layoutResId = R.layout.activity_preferences

    @Inject lateinit var deviceInfoProvider: Lazy<DeviceInfoProvider>
    @Inject lateinit var coinInfoManager: CoinLimitInfoManager
    @Inject lateinit var apiAbManager: APIABManager
    @Inject lateinit var keyValueStorage: KeyValueStorage
    @Inject lateinit var appSessionManager: AppSessionManager
    @Inject lateinit var diagnosticManager: DiagnosticManager
    @Inject lateinit var jsonSerializer: JsonSerializer
    @Inject lateinit var analyticsManager: AnalyticsManager

    /**
     * Billing helper created anew by each initIAB call and disposed in onDestroy; its async
     * callbacks check it for null to detect that the activity has torn it down.
     */
    private var mHelper: IabHelper? = null
    /**
     * Set by restorePurchase and cleared on each failure path in initIAB, on an empty purchase
     * history, or through the view model's UpdateRestoreProgressState event.
     */
    private var isRestoreInProgress = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the translucent flag and drawing system bar backgrounds are both needed for
        // statusBarColor to take effect; the light-status-bar flag then switches the icons to dark
        // so they show on white.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        hideBlockedUserButtonIfNecessary()
        initFaceFilterSwitch()
        initLivestreamPreviewSwitch()

        // Without a cached profile the view model fetches one; otherwise it reuses the session's
        // profile.
        if (appSessionManager.getUserProfile() == null) {
            viewModel.getOwnUserProfile()
        } else {
            viewModel.setUserProfile()
        }

        showWarningDialogIfNeeded()
    }

    override fun onDestroy() {
        // dispose can throw; the exception is only printed so that super.onDestroy still runs.
        // Nulling the field makes any pending helper callback return early.
        if (mHelper != null) {
            if (mHelper != null) {
                try {
                    mHelper?.dispose()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            mHelper = null
        }
        super.onDestroy()
    }

    /**
     * Events this screen does not know fall through to the empty else branch after the base class
     * has seen them.
     */
    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)

        when (event) {
            is PreferencesViewEvent.OnSubscriptionFunctionError -> handleSubscriptionFunctionError(event.event)

            is PreferencesViewEvent.OnSubscriptionPaymentFunctionError -> handleSubscriptionPaymentFunctionError(event.event)

            is PreferencesViewEvent.OnCoinFunctionError -> handleCoinFunctionError(event.event)

            is PreferencesViewEvent.UpdateInfoFromAPICoinInfo -> updateInfoFromApiCoinInfo(event.event)

            is PreferencesViewEvent.UpdateRestoreProgressState -> isRestoreInProgress = event.event

            is PreferencesViewEvent.ShowCustomAlertDialog -> showAlertDialog(event.event)

            is PreferencesViewEvent.CopyUserIdEvent -> copyUserID(event.event)

            is PreferencesViewEvent.NavigateToGenericWebView -> openGenericWebView(event.event)

            // Payload-free events are objects, matched by equality rather than by type.
            PreferencesViewEvent.ShowRestoreAlertDialog -> showAlertDialog(getString(R.string.restore_dialog_end))

            PreferencesViewEvent.NavigateHelpAndSupport -> goToHelpAndSupport()

            PreferencesViewEvent.RestorePurchaseEvent -> restorePurchase()

            PreferencesViewEvent.NavigateToAccountSettings -> navigateToAccountSettings()

            PreferencesViewEvent.NavigateToBlockedUsers -> goToBlockedUsers()

            else -> {}
        }
    }

    /**
     * The hybrid dialog passes no Intent, so null data is forwarded and the request goes through
     * the same result path.
     */
    override fun onHybridDialogClosed(requestCode: Int, responseCode: Int) {
        onActivityResult(requestCode, responseCode, null)
    }

    /**
     * Any RESULT_OK, from any request code, makes the view model call setFailedGenderInterest.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            viewModel.setFailedGenderInterest()
        }
    }

    /**
     * Offers the user ID to other apps through a system share chooser as a plain-text SEND intent.
     */
    private fun copyUserID(userId: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, userId)
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_via))
        startActivity(shareIntent)
    }

    private fun goToBlockedUsers() {
        val intent = Intent(this@PreferencesActivity, BlockedUsersActivity::class.java)
        startActivity(intent)
    }

    private fun goToHelpAndSupport() {
        val intent = Intent(this@PreferencesActivity, FeedbackActivity::class.java)
        startActivity(intent)
    }

    /**
     * The coin info is stored and applied to settings even when null; only a non-null value goes
     * on to the possible purchase screen.
     */
    private fun handleCoinFunctionError(event: CoinFunctionError) {
        val coinInfo = event.coinInfo
        coinInfoManager.setCoinInfo(coinInfo, 62)
        APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, this)
        coinInfo?.let { openCoinPurchase(it) }
    }

    /**
     * Builds the subscription screen from the offer data, tags its source with the extra value 2,
     * and waits for its result under SUBSCRIPTION_REQUEST_CODE.
     */
    private fun handleSubscriptionFunctionError(event: SubscriptionFunctionError) {
        startActivityForResult(
            apiAbManager.createSubscriptionIntent(this, event.offerData).apply {
                putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 2)
            },
            SUBSCRIPTION_REQUEST_CODE)
    }

    /**
     * Does nothing when the status is null; otherwise the status goes to the error screen as a
     * JSON string under "payment_status".
     */
    private fun handleSubscriptionPaymentFunctionError(event: SubscriptionPaymentFunctionError) {
        event.status?.let {
            startActivity(Intent(this@PreferencesActivity, SubscriptionPaymentErrorActivity::class.java).apply {
                putExtra("payment_status", jsonSerializer.serialize(it))
            })
        }
    }

    /**
     * The row is hidden only outside the cafe variant and only when the welcome settings UI map
     * has exactly 1 under that key; with no settings or no key the row stays visible.
     */
    private fun hideBlockedUserButtonIfNecessary() {
        if (!BuildConfig.APP.isCafeVariant() && this.appSessionManager.getWelcomeSettings()?.ui?.get("shouldAddFavoritesTab") == 1) {
            binding.constraintlayoutBlockedusers.visibility = View.GONE
        }
    }

    /**
     * Shows a row with a switch whose turning on needs confirmation in a dialog, while turning off
     * takes effect at once. The initial checked state is set before the listener is attached, so
     * that assignment does not invoke afterStateChanged.
     */
    private fun initSwitchableFeature(
        constraintLayout: ViewGroup,
        featureEnabled: Boolean,
        switchToChange: SwitchMaterial,
        @StringRes titleResId: Int,
        @StringRes messageResId: Int,
        switchState: Boolean,
        afterStateChanged: (Boolean) -> Unit,
    ) {
        if (!featureEnabled) {
            constraintLayout.hide()
        } else {
            constraintLayout.show()
            switchToChange.isChecked = switchState

            // Last state that was confirmed and passed to afterStateChanged
            var isFeatureOn = switchState
            switchToChange.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // The dialog reports the user's choice; only a confirmation passes true on and
                    // records the feature as on.
                    val caller: (Boolean) -> Unit = { isOk ->
                        if (isOk) {
                            afterStateChanged(true)
                            isFeatureOn = true
                        } else {
                            // Unchecking here fires the listener again on its off branch; since
                            // isFeatureOn is still false, afterStateChanged is not called, so a
                            // declined dialog changes nothing stored.
                            switchToChange.isChecked = false
                        }
                    }
                    supportFragmentManager.showDialogFragment(
                        SwitchableFeatureInfoDialogFragment.newInstance(titleResId, messageResId, caller),
                        "SwitchableFeatureInfoDialogFragment",
                        false)
                } else {
                    // afterStateChanged(false) runs only after a confirmed on state. Example: the
                    // switch starts off, the user checks it and declines, and no callback runs;
                    // the user checks, confirms, then unchecks, and the callback gets true then
                    // false.
                    if (isFeatureOn) {
                        afterStateChanged(false)
                    }
                    isFeatureOn = false
                }
            }
        }
    }

    /**
     * The face-filter row appears only when the session reports support, and its switch starts
     * from the stored active state.
     */
    private fun initFaceFilterSwitch() {
        val isFaceFilterSupported = appSessionManager.isFaceFilterSupported()
        val switchState = keyValueStorage.isFaceFilterActiveState.value

        // Only the stored property changes on toggle; no toast is shown for this feature.
        initSwitchableFeature(constraintLayout = binding.constraintlayoutFaceFilter,
            featureEnabled = isFaceFilterSupported,
            switchToChange = binding.switchFaceFilter,
            titleResId = R.string.face_unity_turn_on,
            messageResId = R.string.face_unity_turning,
            switchState = switchState,
            afterStateChanged = { isChecked ->
                keyValueStorage.setFaceFilterProperty(isChecked)
            })
    }

    /**
     * Runs inside lifecycleScope, so the row is set up after onCreate returns. Verified profiles
     * never see the row; otherwise a null welcome setting or preview setting counts as disabled.
     */
    private fun initLivestreamPreviewSwitch() = lifecycleScope.launch {
        val switchState = keyValueStorage.isLivestreamPreviewEnabled()
        val isEnabled = if (appSessionManager.isProfileVerified()) {
            false
        } else {
            appSessionManager.getWelcomeSettings()?.previewSettings?.isPreviewEnabled == true
        }

        initSwitchableFeature(constraintLayout = binding.constraintLayoutStreamPreview,
            featureEnabled = isEnabled,
            switchToChange = binding.switchStreamPreview,
            titleResId = R.string.show_livestream_previews,
            messageResId = R.string.show_livestream_previews_description,
            switchState = switchState,
            afterStateChanged = {
                keyValueStorage.setLivestreamPreviewEnabled(it)
                showToggleChangedToast(R.string.livestream_previews_opened, R.string.livestream_previews_closed, it, true)
            })

    }

    /**
     * Picks the open or closed message by state; the centered path loads the string first because
     * centerAligned works on the text, not on the resource ID.
     */
    private fun showToggleChangedToast(@StringRes titleResOpen: Int,
                                       @StringRes titleResClosed: Int,
                                       state: Boolean,
                                       isCentered: Boolean) {
        val titleResource = if (state) titleResOpen else titleResClosed

        if (isCentered) {
            val message = getString(titleResource)
            Toast.makeText(this, message.centerAligned(), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, titleResource, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Acts only when the subscription variant is 2. Missing coins count as 0, and purchase opens
     * only when a match cost is known and exceeds the balance: 30 coins against a cost of 50 opens
     * it, null coins against a cost of 10 opens it, and a null cost never does.
     */
    private fun openCoinPurchase(coinInfo: APICoinInfo) {
        if (apiAbManager.getSubscriptionVariant(this) == 2) {
            coinInfoManager.setCoinInfo(coinInfo, 65)

            APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, this)

            val coins = coinInfo.coins?.toLong() ?: 0L
            val matchCost = coinInfo.matchCost

            if (matchCost != null && coins < matchCost) {
                val bundle = Bundle().apply {
                    putInt("pageFrom", 2)
                }

                // The result comes back under COIN_PURCHASE_REQUEST_CODE, either through
                // onActivityResult or through onHybridDialogClosed.
                supportFragmentManager.navigateToPurchaseActivity(this, COIN_PURCHASE_REQUEST_CODE, bundle, this@PreferencesActivity)
            }
        }
    }

    private fun updateInfoFromApiCoinInfo(coinInfo: APICoinInfo) {
        APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, this)
    }

    /**
     * The fragment is shown inside fragment_container under its tag; the let block adds no null
     * handling.
     */
    private fun navigateToAccountSettings() {
        val accountSettingsFragment = AccountSettingsFragment.newInstance()

        accountSettingsFragment.let {
            supportFragmentManager.showFragment(it, "AccountSettingsFragment", viewId = R.id.fragment_container)
        }
    }

    /**
     * Delegates to the navigation extension, passing the welcome-settings URLs, which may be null.
     */
    private fun openGenericWebView(type: GenericWebViewType) {
        this.openGenericWebView(type, appSessionManager.getWelcomeSettings()?.urls)
    }

    /**
     * Taps while a restore is running are ignored. A failing diagnostic log is swallowed so that
     * it cannot stop the restore.
     */
    private fun restorePurchase() {
        if (!isRestoreInProgress) {
            try {
                diagnosticManager.logDiagnostic(22, null)
            } catch (e: Exception) {
            }
            isRestoreInProgress = true
            startIAP()
        }
    }

    /**
     * Reads the pending subscription ID and the profile's last subscription ID before setup, shows
     * loading, then builds the helper with the key from getIapPublicKey after XORCrypt.decrypt.
     */
    private suspend fun initIAB() {
        val sendSubscriptionId = keyValueStorage.getSubscriptionIdToBeSent()
        val lastSubId = appSessionManager.getUserProfile()?.lastSubId

        viewModel.showLoading()

        Timber.d("Creating IAB helper.")
        mHelper = IabHelper(this@PreferencesActivity, XORCrypt.decrypt(getIapPublicKey())).apply {
            enableDebugLogging(false)
        }

        Timber.d("Starting setup.")
        mHelper?.startSetup { iabResult ->
            Timber.d("Setup finished.")

            // A failed setup hides loading, clears the restore guard and shows the helper's
            // message. Logging errors are ignored, and all UI work is skipped once the activity is
            // destroyed.
            if (!iabResult.isSuccess()) {
                if (!isDestroyed) {
                    viewModel.hideLoading()
                    isRestoreInProgress = false
                    viewModel.setError("%s: %s".format(getString(R.string.cannot_purchase), iabResult.getMessage()))
                    try {
                        analyticsManager.logCrashlyticsMessage("(Settings)Subscription S Error: " + iabResult.getResponse() + " " + iabResult.getMessage())
                        val diagnosticMap = HashMap<String, Any?>()
                        diagnosticMap["desc"] = iabResult.getMessage()
                        diagnosticManager.logDiagnostic(1, diagnosticMap)
                    } catch (ignored: Exception) {
                    }
                }
                return@startSetup // if setup fails, we cannot proceed.
            }

            // onDestroy may have nulled the helper while setup was pending.
            if (mHelper == null) {
                return@startSetup
            }

            Timber.d("Setup successful. Querying inventory.")

            if (!isDestroyed) {
                // The != false test also treats a null helper as disposed.
                if (mHelper?.isDisposed() != false) return@startSetup
                try {
                    // A set removes duplicate SKUs drawn from the last subscription, the pending
                    // subscription, the gift list, the default promoted ID and every configured
                    // product ID, so the inventory covers all of them.
                    val queryList: MutableSet<String> = HashSet()

                    if (!lastSubId.isNullOrEmpty()) {
                        queryList.add(lastSubId)
                    }

                    if (!sendSubscriptionId.isNullOrEmpty()) {
                        queryList.add(sendSubscriptionId)
                    }

                    appSessionManager.getGiftList()?.let {
                        queryList.addAll(it)
                    }

                    queryList.add(APIWelcomeSettings.defaultPromotedSubId)

                    // add all product ids to be able to query
                    appSessionManager.getWelcomeSettings()?.allSubPurchaseProductIds?.takeIf { it.isNotEmpty() }?.let {
                        queryList.addAll(it)
                    }

                    val moreSkus = ArrayList(queryList)
                    // The callback runs after the async query ends, by which time the activity may
                    // be gone, hence the null and isDestroyed checks.
                    mHelper?.queryInventoryAsync(true, null, moreSkus) { queryResult, queryInventory ->
                        Timber.d("Query inventory finished.")

                        // Have we been disposed of in the meantime? If so, quit.
                        if (mHelper == null)
                            return@queryInventoryAsync

                        // A failed query ends the restore in the same way as a failed setup, but
                        // shows a fixed message.
                        if (queryResult.isFailure()) {
                            if (!isDestroyed) {
                                viewModel.hideLoading()
                                isRestoreInProgress = false
                                viewModel.setError(null, R.string.cannot_purchase)
                                try {
                                    analyticsManager.logCrashlyticsMessage("(Settings)Subscription Q Error: " + queryResult.getResponse() + " " + queryResult.getMessage())
                                    val diagnosticMap = HashMap<String, Any?>()
                                    diagnosticMap["desc"] = queryResult.getMessage()
                                    diagnosticManager.logDiagnostic(1, diagnosticMap)
                                } catch (ignored: Exception) {
                                }
                            }
                            return@queryInventoryAsync
                        }

                        Timber.d("Query inventory was successful.")
                        if (!isDestroyed) {
                            if (mHelper?.isDisposed() != false) return@queryInventoryAsync
                            // With purchases, the whole history goes to the view model as a
                            // LinkedList and only the first one is passed to updateSubscription
                            // with the inventory. This branch neither hides loading nor clears the
                            // guard.
                            val purchaseHistory = queryInventory.getAllPurchases()
                            if (purchaseHistory != null && purchaseHistory.size > 0) {
                                viewModel.purchaseList = LinkedList(purchaseHistory)
                                viewModel.purchaseList?.firstOrNull()?.let { viewModel.updateSubscription(it, queryInventory) }
                            } else {
                                // With no purchases the restore ends here and the user is told
                                // there is nothing to restore.
                                viewModel.hideLoading()
                                isRestoreInProgress = false
                                showAlertDialog(getString(R.string.restore_dialog_no_restore))
                            }
                        }
                    }

                } catch (e: Exception) {
                    // Catches exceptions thrown synchronously while the SKU list is built or the
                    // async query starts.
                    if (!isDestroyed) {
                        viewModel.hideLoading()
                        isRestoreInProgress = false
                        viewModel.setError(null, R.string.error_warning)
                    }
                }

            }
        }
    }

    /**
     * The coroutine belongs to lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    private fun startIAP() {
        try {
            lifecycleScope.launch {
                initIAB()
            }
        } catch (ignored: NullPointerException) {
            if (!isDestroyed) {
                viewModel.setError(null, R.string.error_warning)
            }
        }
    }

    /**
     * The dialog cannot be cancelled, and only its positive button records it as shown, so it
     * returns on each visit until the user acknowledges it.
     */
    private fun showWarningDialogIfNeeded() = lifecycleScope.launch {
        if (!keyValueStorage.isAbuseWarningShown()) {
            AlertDialog.Builder(this@PreferencesActivity)
                .setMessage(R.string.settings_offensive_dialog)
                .setCancelable(false)
                .setPositiveButton(R.string.i_understood) { _, _ ->
                    keyValueStorage.setAbuseWarningShown(true)
                }.create()
                .show()
        }
    }

    /**
     * A single neutral button with no listener only dismisses the dialog.
     */
    private fun showAlertDialog(message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)

        builder.setNeutralButton(resources.getString(R.string.confirm), null)

        Timber.d("Showing alert dialog: $message")
        builder.create().show()
    }
}
