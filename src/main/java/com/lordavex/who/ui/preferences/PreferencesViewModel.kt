/*
 * Backs a preferences screen: it turns user actions into one-shot view events and keeps a
 * PreferencesViewState holding the gender interest and the shared user id. Profile data is read
 * from AppSessionManager, and a gender-interest save writes the returned profile back there. A
 * failed gender-interest save stores the attempted value in unsetGenderInterest, which
 * setFailedGenderInterest later consumes. Purchase restore runs updateSubscription, then
 * handleUpdateSubscriptionResponse, then getOwnProfileForRestorePurchase and finally
 * getWelcomeSettings, which hides the progress indicator and shows the restore dialog. Logout
 * cancels media work before calling the logout use case.
 */
package com.lordavex.who.ui.preferences

import androidx.lifecycle.viewModelScope
import com.lordavex.who.BuildConfig
import com.lordavex.who.billing.Inventory
import com.lordavex.who.billing.Purchase
import com.lordavex.who.billing.SkuDetails
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.domain.usecase.logout.LogoutUseCase
import com.lordavex.who.domain.usecase.main.GetWelcomeSettingsUseCase
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaCancelUseCase
import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileParam
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileUseCase
import com.lordavex.who.domain.usecase.subscription.UpdateSubscriptionParam
import com.lordavex.who.domain.usecase.subscription.UpdateSubscriptionUseCase
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessUseCase
import com.lordavex.who.domain.user.GenderInterest
import com.lordavex.who.domain.webview.GenericWebViewType
import com.lordavex.who.model.CoinFunctionError
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.SubscriptionFunctionError
import com.lordavex.who.model.SubscriptionPaymentFunctionError
import com.lordavex.who.model.response.subscription.UpdateSubscriptionResponse
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.DiagnosticManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class PreferencesViewModel @Inject constructor(
    private val getOwnUserProfileUseCase: GetOwnUserProfileUseCase,
    private val updateOwnUserProfileUseCase: UpdateOwnUserProfileUseCase,
    private val updateSubscriptionUseCase: UpdateSubscriptionUseCase,
    private val getWelcomeSettingsUseCase: GetWelcomeSettingsUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val appSessionManager: AppSessionManager,
    private val diagnosticManager: DiagnosticManager,
    private val coinInfoManager: CoinLimitInfoManager,
    private val keyValueStorage: KeyValueStorage,
    private val mediaUploadProcessUseCase: MediaUploadProcessUseCase,
    private val premiumMediaCancelUseCase: PremiumMediaCancelUseCase,
) : StateViewModel<PreferencesViewState>() {

    /**
     * Holds the interest whose save failed. Only the onError branch of updateGenderInterest sets
     * it, and setFailedGenderInterest reads it and then clears it.
     */
    internal var unsetGenderInterest: GenderInterest? = null
    /**
     * Read by updateSubscription after each successful update. Nothing in this class assigns it.
     */
    var purchaseList: List<Purchase>? = null

    /**
     * The flag is the negation of the build's streamer check, so it is true in every build that is
     * not the streamer version.
     */
    override val initialState: PreferencesViewState = PreferencesViewState(isNotStreamerVersion = !BuildConfig.APP.isStreamerVersion())

    /**
     * Runs in its own launched coroutine, so a caller such as logout goes on without waiting for
     * the cancel and delete steps.
     */
    private fun cancelAllMediaProcess() {
        viewModelScope.launch {
            mediaUploadProcessUseCase.apply {
                cancelAllMediaProcessWork()
                deleteAllProcessFromDB()
                Timber.d("All media process canceled and removed")
            }
        }
    }

    private fun cancelPremiumMediaAlbum() {
        premiumMediaCancelUseCase.cancelAll()
        Timber.d("Premium media album canceled and removed")
    }

    /**
     * Emits nothing when there is no session profile or the profile has no shared id.
     */
    fun copyUserId() {
        appSessionManager.getUserProfile()?.sharedId?.let { emitViewEvent(PreferencesViewEvent.CopyUserIdEvent(it)) }
    }

    fun emitGoToBackEvent() {
        emitViewEvent(ViewEvent.GoToBack)
    }

    fun emitNavigateToAccountSettings() {
        emitViewEvent(PreferencesViewEvent.NavigateToAccountSettings)
    }

    fun emitNavigateToBlockedUsersEvent() {
        emitViewEvent(PreferencesViewEvent.NavigateToBlockedUsers)
    }

    fun emitNavigateToGenericWebView(type: GenericWebViewType) {
        emitViewEvent(PreferencesViewEvent.NavigateToGenericWebView(type))
    }

    fun emitNavigateToHelpAndSupport() {
        emitViewEvent(PreferencesViewEvent.NavigateHelpAndSupport)
    }

    fun emitRestorePurchaseEvent() {
        emitViewEvent(PreferencesViewEvent.RestorePurchaseEvent)
    }

    /**
     * Last leg of the restore chain. On error it hides the progress indicator and shows the
     * restore dialog at once; on success it continues to getWelcomeSettings.
     */
    internal fun getOwnProfileForRestorePurchase() {
        viewModelScope.launch {
            getOwnUserProfileUseCase.invoke(null).collect(
                onError = {
                    emitViewEvent(PreferencesViewEvent.UpdateRestoreProgressState(false))
                    emitViewEvent(PreferencesViewEvent.ShowRestoreAlertDialog)
                },
                collector = { getWelcomeSettings() },
            )
        }
    }

    /**
     * The result's user is checked only for null. setUserProfile then reads the profile from
     * AppSessionManager, not from this result.
     */
    fun getOwnUserProfile() {
        viewModelScope.launch {
            getOwnUserProfileUseCase.invoke(null).collect(
                onError = {
                    handleGetOwnUserError(it)
                },
                collector = {
                    if (it.user == null) {
                        // A result with no user closes the screen instead of showing empty data.
                        emitViewEvent(ViewEvent.FinishActivity)
                    } else {
                        setUserProfile()
                    }
                },
            )
        }
    }

    /**
     * Both branches emit the same two events, so the restore dialog appears whether or not the
     * welcome settings load.
     */
    internal fun getWelcomeSettings() {
        viewModelScope.launch {
            getWelcomeSettingsUseCase(null).collect(
                onError = {
                    emitViewEvent(PreferencesViewEvent.UpdateRestoreProgressState(false))
                    emitViewEvent(PreferencesViewEvent.ShowRestoreAlertDialog)
                },
                collector = {
                    emitViewEvent(PreferencesViewEvent.UpdateRestoreProgressState(false))
                    emitViewEvent(PreferencesViewEvent.ShowRestoreAlertDialog)
                },
            )
        }
    }

    internal fun handleGetOwnUserError(e: FunctionError?) {
        try {
            // Diagnostic failures are swallowed so that setError and FinishActivity still run.
            diagnosticManager.logDiagnostic(19, null)
        } catch (_: Exception) {
        }
        setError(e?.message)
        emitViewEvent(ViewEvent.FinishActivity)
    }

    internal fun handleUpdateGenderInterest(e: FunctionError?) {
        try {
            val messageString: String? = e?.message
            // The map exists only for a non-empty message. A message "timeout" gives {"desc":
            // "timeout"}, while a null or empty message logs with a null map.
            val map = if (messageString?.isNotEmpty() == true) {
                HashMap<String, String?>().also {
                    it["desc"] = messageString
                }
            } else {
                null
            }
            diagnosticManager.logDiagnostic(20, map)
        } catch (_: Exception) {
            // silently ignore
        }
        // Only these three error subclasses reach the view. Any other error, including null, is
        // logged and nothing more.
        when (e) {
            is SubscriptionFunctionError -> emitViewEvent(PreferencesViewEvent.OnSubscriptionFunctionError(e))
            is SubscriptionPaymentFunctionError -> emitViewEvent(PreferencesViewEvent.OnSubscriptionPaymentFunctionError(e))
            is CoinFunctionError -> emitViewEvent(PreferencesViewEvent.OnCoinFunctionError(e))
            else -> Unit
        }
    }

    internal fun handleUpdateSubscriptionError(e: FunctionError?) {
        // Unlike the gender-interest handler, the map is always built here, so "desc" may map to
        // null.
        val messageString: String? = e?.message
        try {
            diagnosticManager.logDiagnostic(
                24,
                HashMap<String, String?>().also { map ->
                    map["desc"] = messageString
                },
            )
        } catch (_: Exception) {
        }
        // The progress indicator is hidden on every error, but the custom dialog appears only when
        // the message is non-null and non-empty.
        emitViewEvent(PreferencesViewEvent.UpdateRestoreProgressState(false))
        messageString?.let {
            if (it.isNotEmpty()) {
                Timber.d("updateSubscription:error: $e")
                emitViewEvent(PreferencesViewEvent.ShowCustomAlertDialog(it))
            }
        }
    }

    internal fun handleUpdateSubscriptionResponse(
        subscriptionResponse: UpdateSubscriptionResponse,
        details: SkuDetails?,
        purchase: Purchase?,
    ) {
        // The stored subscription purchase is reset before the response is examined, so it is
        // cleared even when the response lacks allowance data.
        keyValueStorage.resetSubscriptionPurchase()
        // All three fields must be present. If coinInfo is set but matchAllowance is null, both
        // allowances become null, coin info keeps its old value and no UpdateInfoFromAPICoinInfo
        // event is sent.
        if (subscriptionResponse.coinInfo != null &&
            subscriptionResponse.matchAllowance != null &&
            subscriptionResponse.messageAllowance != null
        ) {
            coinInfoManager.setCoinInfo(subscriptionResponse.coinInfo, 66)
            coinInfoManager.matchAllowance = subscriptionResponse.matchAllowance
            coinInfoManager.messageAllowance = subscriptionResponse.messageAllowance
            subscriptionResponse.coinInfo?.let {
                emitViewEvent(PreferencesViewEvent.UpdateInfoFromAPICoinInfo(it))
            }
            Timber.d("updateSubscription:success sub: $subscriptionResponse")
        } else {
            coinInfoManager.matchAllowance = null
            coinInfoManager.messageAllowance = null
        }
    }

    fun logout() {
        viewModelScope.launch {
            // Premium album cancel runs synchronously first. cancelAllMediaProcess only launches
            // its own coroutine, so logoutUseCase can start before media cleanup ends.
            cancelPremiumMediaAlbum()
            cancelAllMediaProcess()
            logoutUseCase(null)
        }
    }

    fun setFailedGenderInterest() {
        // A call without a recorded failure is logged as an error and leaves the state untouched.
        if (unsetGenderInterest == null) {
            Timber.e(Exception("setFailedGenderInterest is called before setting unsetGenderInterest!"))
            return
        }
        updateViewState {
            it.copy(genderInterest = unsetGenderInterest)
        }
        // Clearing makes a second call hit the guard above instead of reapplying the same value.
        unsetGenderInterest = null
    }

    fun setUserProfile() {
        // The profile is read twice from the session manager. A missing profile gives a null
        // sharedId and hides the id layout.
        val interest = GenderInterest.fromValue(appSessionManager.getUserProfile()?.interest)
        val sharedId = appSessionManager.getUserProfile()?.sharedId
        updateViewState {
            it.copy(
                genderInterest = interest,
                userSharedID = sharedId,
                idLayoutVisibility = sharedId != null,
            )
        }
    }

    fun updateGenderInterest(genderInterest: GenderInterest) {
        Timber.d("Gender interest changed!: ${genderInterest.name}")

        // The comparison uses the session profile, not the view state, so choosing the interest
        // already stored sends no request.
        val prevGenderInterest = GenderInterest.fromValue(appSessionManager.getUserProfile()?.interest)
        if (genderInterest == prevGenderInterest) {
            return
        }

        viewModelScope.launch {

            // The use case is collected with separate error and success callbacks. The error path
            // records the attempted value before the shared handler runs, and the success path
            // updates both the session profile and the view state.
            val param = UpdateOwnUserProfileParam(interest = genderInterest.value)
            updateOwnUserProfileUseCase(param).collect(
                onError = {
                    unsetGenderInterest = genderInterest
                    handleUpdateGenderInterest(it)
                },
                collector = {
                    appSessionManager.setUserProfile(it.profile)
                    updateViewState { vs ->
                        vs.copy(genderInterest = genderInterest)
                    }
                },
            )
        }
    }

    fun updateSubscription(purchase: Purchase, currentInventory: Inventory?) {
        viewModelScope.launch {
            try {
                // Logging failures are ignored so that the update request is still sent.
                diagnosticManager.logDiagnostic(23, null)
            } catch (_: Exception) {
            }
            Timber.d("Current sub: ${purchase.sku} IsAutoRenewEnabled: ${purchase.isAutoRenewing}")

            // With no inventory the details are null. They are passed to
            // handleUpdateSubscriptionResponse.
            val skuDetails = currentInventory?.getSkuDetails(purchase.sku)

            val param =
                UpdateSubscriptionParam(
                    token = purchase.token,
                    subId = purchase.sku,
                    devPayload = purchase.developerPayload,
                    rawJson = purchase.originalJson,
                    pageEnum = 7,
                    innerPageEnum = 9,
                    metaId = null,
                    firebaseAnalyticsId = null,
                )

            // Errors stop the chain in handleUpdateSubscriptionError. On success, a non-empty
            // purchaseList leads to another updateSubscription call with its first element and the
            // same inventory; an empty or null list moves on to the profile refresh that ends the
            // restore flow.
            updateSubscriptionUseCase(param).collect(onError = {
                handleUpdateSubscriptionError(it)
            }, collector = {
                handleUpdateSubscriptionResponse(it, skuDetails, purchase)
                if (purchaseList.isNullOrEmpty().not()) {
                    // Process the first purchase in the list
                    purchaseList?.first()?.let { purchase1 ->
                        updateSubscription(purchase1, currentInventory)
                    }
                } else {
                    // If there are no more purchases, update the UI
                    getOwnProfileForRestorePurchase()
                }
            })
        }
    }
}
