/*
 * Holds the app's in-memory session: the signed-in Firebase user, the current user profile, the
 * welcome settings, and a set of mutable flags that other code reads and writes. Profile and
 * settings are written through to KeyValueStorage whenever they are set. An init coroutine on the
 * application scope reloads them from storage, but only into fields that nothing has set first.
 * Feature checks mostly read the welcome settings and fall back to false or a default when they
 * are null. Settings edits such as applyCoinInfo change the current settings object and then save
 * it again.
 */
package com.lordavex.who.utilities

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import com.lordavex.who.di.ApplicationScope
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.garreza.lib_face_unity.datafactory.FaceUnityFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APIPhoneConnectReward
import com.lordavex.who.api.APIRestrictionError
import com.lordavex.who.api.APITimeoutError
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.api.APIWebSocket
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.core.exception.NullApiUserProfileException
import com.lordavex.who.core.exception.NullApiWelcomeSettingsException
import com.lordavex.who.core.extension.areNotificationsAllowed
import com.lordavex.who.core.extension.isPast
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.model.websocket.WelcomeSettingsUpdateData
import java.net.MalformedURLException
import java.net.URL
import java.util.Date
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class AppSessionManager @Inject constructor(@ApplicationContext private val context: Context,
                        private val firebaseAuth: FirebaseAuth,
                        private val analytics: FirebaseAnalytics,
                        private val crashlytics: FirebaseCrashlytics,
                        private val storage: KeyValueStorage,
                        @ApplicationScope private val scope: CoroutineScope) {

    private var apiUserProfile: APIUserProfile? = null

    val items = arrayListOf<Any>()

    private var apiWelcomeSettings: APIWelcomeSettings? = null

    /**
     * -1 means the face-filter device level has not been read yet; isFaceFilterActive fills it at
     * most once per instance.
     */
    private var deviceLevel = -1

    /**
     * The restore runs asynchronously, so a profile or settings set before it finishes is kept and
     * the stored copy is dropped; reads made before it finishes see null.
     */
    init {
        // restore the stored values unless they were already set
        scope.launch {
            storage.getWelcomeSettings()?.let {
                if (apiWelcomeSettings == null) apiWelcomeSettings = it
            }
            storage.getUserProfile()?.let {
                if (apiUserProfile == null) apiUserProfile = it
            }
        }
    }

    /**
     * Logs a NullApiUserProfileException whenever no profile is held, so reads before the restore
     * or a first set leave an error log; callers still get null.
     */
    private fun getAPIUserProfile(): APIUserProfile? {
        if (apiUserProfile == null) {
            Timber.e(NullApiUserProfileException(), "getAPIUserProfile")
        }
        return apiUserProfile
    }

    /**
     * A null value is only logged, which leaves the previous profile in place; a non-null one is
     * persisted before it becomes the in-memory copy.
     */
    private fun setAPIUserProfile(value: APIUserProfile?) {
        if (value == null) {
            Timber.e(NullApiUserProfileException(), "setAPIUserProfile")
        } else {
            storage.setUserProfile(value)
            apiUserProfile = value
        }
    }

    private fun getAPIWelcomeSettings(): APIWelcomeSettings? {
        if (apiWelcomeSettings == null) {
            Timber.e(NullApiWelcomeSettingsException(), "getAPIWelcomeSettings")
        }
        return apiWelcomeSettings
    }

    /**
     * Besides persisting, each non-null settings value pushes its offerData into APIABManager, so
     * every save, including the partial updates further down, refreshes the subscription offer.
     */
    private fun setAPIWelcomeSettings(value: APIWelcomeSettings?) {
        if (value == null) {
            Timber.e(NullApiWelcomeSettingsException(), "setAPIWelcomeSettings")
        } else {
            storage.setWelcomeSettings(value)
            apiWelcomeSettings = value

            APIABManager.setSubscriptionOffer(value.offerData)
        }
    }

    var levelReady = false
        get() = field
        set(value) {
            field = value
        }

    /**
     * Index into the per-match action list used by getActionValue; only incrementActionIndex
     * advances it, and nothing here resets it.
     */
    var actionIndex = 0

    // returns the action for the current match index, or 0 when none applies
    fun getActionValue(): Int {

        // Looks up the entry at actionIndex with 0 as the fallback argument; the initial-free-coin
        // flag then forces 0, so with that flag true the result is 0 whatever the list holds.
        var action = getWelcomeSettings()?.actionAfterPublicCallSettings
            ?.nthMatchActions
            ?.get(actionIndex, 0)
        if (getWelcomeSettings()?.isInitialFreeCoinDepletedCoinOfferRequired == true) action = 0
        return action ?: 0
    }

    var phoneConnectActive = false

    var timeoutError: APITimeoutError? = null

    var isRestricted = false

    var restrictionError: APIRestrictionError? = null

    var isConnected = false

    var isPremium = false

    var pendingId: Int? = null

    var isFavoriteListChanged = false

    var isFaceTrackingEnabled = false

    var isFullProfileLoaded = false

    var isFullscreenActive = false

    var sessionLabel: String? = null

    fun getWebSocket(): APIWebSocket? = apiWelcomeSettings?.webSocket

    var timestamp = 0L

    var phoneConnectReward: APIPhoneConnectReward? = null

    fun getAndroidId(): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    var isMlKitInitialized = false

    fun hasWelcomeSettings(): Boolean = apiWelcomeSettings != null

    fun updateWelcomeSettings(newWelcomeSettings: APIWelcomeSettings?) {
        setAPIWelcomeSettings(newWelcomeSettings)
    }

    fun signOut() {
        firebaseAuth.signOut()
    }

    // true when the name, the gender or (without streamer mode) the education is missing
    fun hasCompleteProfile(): Boolean {
        // A null profile counts as missing name and gender, and gender 0 counts as missing. The
        // education check applies only when the settings explicitly say streamer mode is false,
        // and a value of "_" counts as empty.
        val missingName = getUserProfile()?.name.isNullOrEmpty()
        val missingGender = (getUserProfile()?.gender ?: 0) == 0
        val missingInstitution = if (getWelcomeSettings()?.isStreamerEnabled == false) {
            getUserProfile()?.education.let { edu ->
                edu.isNullOrEmpty() || edu == "_"
            }
        } else {
            false
        }

        return missingName || missingGender || missingInstitution
    }

    fun incrementActionIndex() {
        actionIndex++
    }

    /**
     * Falls back to the class-level default when settings are null or carry an empty
     * promotedSubId; the !! throws if that default is null.
     */
    fun getLocale() = getWelcomeSettings()?.promotedSubId.let {
        if (it.isNullOrEmpty()) {
            APIWelcomeSettings.defaultPromotedSubId!!
        } else {
            it
        }
    }

    fun getUserProfile(): APIUserProfile? = getAPIUserProfile()

    /**
     * Needs both a non-null state and the feature flag set to true.
     */
    fun isSelfBecomePopular(): Boolean {
        return getWelcomeSettings()?.selfBecomePopularSettings?.state != null &&
                getWelcomeSettings()?.selfBecomePopularSettings?.isFeatureEnabled == true
    }

    fun setUserProfile(newUserProfile: APIUserProfile?) {
        setAPIUserProfile(newUserProfile)
    }

    fun getWelcomeSettings(): APIWelcomeSettings? {
        return getAPIWelcomeSettings()
    }

    fun isStreamerEnabled(): Boolean {
        return getWelcomeSettings()?.isStreamerEnabled ?: false
    }

    fun isPremiumStreamRatingEnabled(): Boolean {
        return getWelcomeSettings()?.isPremiumStreamRatingEnabled ?: false
    }

    fun isSignedIn() = getCurrentUser() != null

    /**
     * A missing or empty list in the settings falls back to allPromotedSubIds.
     */
    fun getGiftList(): List<String> {
        val subIdList = getWelcomeSettings()?.allSubIds
        return if (subIdList.isNullOrEmpty()) {
            APIWelcomeSettings.allPromotedSubIds
        } else {
            subIdList
        }
    }

    fun isPremiumContentEnabled(): Boolean {
        return getWelcomeSettings()
            ?.premiumContentSettings
            ?.isPremiumContentActive ?: false
    }

    fun updateAnalyticsUserId() {
        getCurrentUser()?.let {
            analytics.setUserId(it.uid)
            crashlytics.setUserId(it.uid)
        }
    }

    fun getCurrentUser(): FirebaseUser? = firebaseAuth.currentUser

    fun isOnlyVoiceChat(): Boolean {
        return getWelcomeSettings()?.isOnlyVoiceChat ?: false
    }

    /**
     * Drops the initial coin offer, the ad settings and the post-call actions from the held
     * settings and saves the result; without settings nothing happens.
     */
    fun clearSettingsOverrides() {
        getWelcomeSettings()?.let {
            it.initialCoinOffer = null
            it.setAdSettings(null)
            it.actionAfterPublicCallSettings = null
            updateWelcomeSettings(it)
        }
    }

    /**
     * The level comes from storage unless it is -1 there. In that case FaceUnityFactory detects
     * it, the level is stored, and the face filter property is set on for levels above 1. The
     * returned answer always comes from the stored isFaceFilterActiveState, not from the level.
     */
    fun isFaceFilterActive(): Boolean {
        if (!isFaceFilterSupported()) return false
        if (deviceLevel == -1) {
            val storedLevel = storage.faceUnityDeviceLevelState.value
            if (storedLevel == -1) {
                deviceLevel = FaceUnityFactory.detectDeviceLevel(context)
                storage.faceUnityDeviceLevel = deviceLevel
                storage.setFaceFilterProperty(deviceLevel > 1)
            } else {
                deviceLevel = storedLevel
            }
        }
        val result = storage.isFaceFilterActiveState.value
        Timber.d("Device Level: $deviceLevel")
        Timber.d("isFaceFilterActive: $result")
        return result
    }

    /**
     * Requires a popular profile, API 26 or newer, and the faceFilter availability from the
     * settings; missing settings give false.
     */
    fun isFaceFilterSupported(): Boolean {
        return isProfileVerified() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                getWelcomeSettings()?.faceFilter?.isAvailable ?: false
    }

    /**
     * The ui map value must be an Int equal to 1; any other type, a missing key or missing
     * settings gives false, and the two checks below follow the same rule.
     */
    fun isDraggableGiftLottieEnabled(): Boolean {
        return getWelcomeSettings()?.getUi()
            ?.get("showDraggableGiftLottieWhenUIHidden")
            ?.takeIf { it is Int }
            ?.let { it == 1 }
            ?: false
    }

    fun isGenderButtonVisible(): Boolean {
        return getWelcomeSettings()?.getUi()
            ?.get("show_gender_button_on_search")
            ?.takeIf { it is Int }
            ?.let { it == 1 }
            ?: false
    }

    fun isFsEnabled(): Boolean {
        return getWelcomeSettings()?.getUi()
            ?.get("isFSEnabled")
            ?.takeIf { it is Int }
            ?.let { it == 1 }
            ?: false
    }

    fun isProfileVerified(): Boolean = getUserProfile()?.isPopular ?: false

    companion object {
        /**
         * Lives in the companion object, so it is shared across instances and is never written to
         * storage.
         */
        private var cachedSessionId: String? = null

        fun getCachedSessionId(): String? = cachedSessionId
        fun setCachedSessionId(newCachedSessionId: String?) {
            cachedSessionId = newCachedSessionId
        }

        /** The warning the last welcome-settings response carried; null when it had none. */
        var warningMessage: String? = null
    }

    /**
     * True only when notifications are not allowed and the stored banner closing time has passed.
     */
    fun isAdsEligible(): Boolean {
        return !context.areNotificationsAllowed() &&
                storage.notificationPermissionBannerClosingTimeState.value.isPast()
    }

    /**
     * Missing settings or rewarded-ad settings give false, and a null canWatchAdAfter allows
     * watching now. Otherwise the value is taken as epoch milliseconds, so a time one minute ahead
     * returns false until it passes.
     */
    fun canWatchRewardedAd(): Boolean {
        val settings = getWelcomeSettings() ?: return false
        val rewardedAdSettings = settings.adSettings?.rewardedAdSettings ?: return false
        val canWatchAdAfterDate = rewardedAdSettings.canWatchAdAfter
        return canWatchAdAfterDate == null || !Date(canWatchAdAfterDate.toLong()).after(Date())
    }

    /**
     * Trailing slashes are trimmed before the function name is appended, so a base ending in "/"
     * plus "x" gives base + "/x". Only a base that trims to empty picks a host from the project id
     * of the app named "primary_app". A malformed result returns null.
     */
    fun buildEndpointUrl(functionName: String): URL? {
        val baseUrl = apiWelcomeSettings
            ?.cloudFunctionsUrl ?: "https://mobile-f.backend.example/"

        val trimmed = baseUrl.trimEnd('/')
        val baseUrlWithFallback = trimmed.ifEmpty {
            when (val projectId = FirebaseApp.getInstance("primary_app").options.projectId) {
                "your-staging-project-id" -> "https://gke-mobile.staging.example"
                "your-production-project-id" -> "https://mobile-f.backend.example"
                else -> "https://mobile-%s.staging.example".format(projectId)
            }
        }

        val finalUrl = "$baseUrlWithFallback/$functionName"
        Timber.d("Function Endpoint: $finalUrl")
        return try {
            URL(finalUrl)
        } catch (e: MalformedURLException) {
            null
        }
    }

    /**
     * Only the fields present in coinInfo overwrite the settings, and nothing happens when no
     * settings are held.
     */
    fun applyCoinInfo(coinInfo: APICoinInfo) {
        getWelcomeSettings()?.let { settings ->
            coinInfo.gameConfig?.let { settings.setGameConfig(it) }
            coinInfo.giftOptions?.let { settings.setGiftOptions(it) }
            coinInfo.goddessPrivateCallDialogCheckRequired?.let {
                settings.setGoddessPrivateCallDialogCheckRequired(it)
            }
            coinInfo.actionAfterPublicCallSettings?.let {
                settings.setActionAfterPublicCallSettings(it)
            }
            updateWelcomeSettings(settings)
        }
    }

    /**
     * Nothing changes unless publicCallHeartbeatOnWs is present; with null settings, the save call
     * only logs the null error.
     */
    fun applyWelcomeUpdate(data: WelcomeSettingsUpdateData) {
        data.publicCallHeartbeatOnWs?.let {
            val settings = getWelcomeSettings()
            settings?.setPublicCallHeartbeatOnWs(it)
            setAPIWelcomeSettings(settings)
        }
    }

    /**
     * Clears the socket info on the held settings and saves them again, so getWebSocket then
     * reflects whatever clearWebSocket leaves.
     */
    fun refreshWelcomeSettings() {
        getWelcomeSettings()?.clearWebSocket()
        setAPIWelcomeSettings(getWelcomeSettings())
    }
}
