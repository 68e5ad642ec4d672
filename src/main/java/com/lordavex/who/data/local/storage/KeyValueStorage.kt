package com.lordavex.who.data.local.storage

import androidx.datastore.core.DataStore
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.di.ApplicationScope
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.device.DeviceInfoProvider
import com.lordavex.who.model.response.SpecialOfferData
import com.lordavex.who.proto.FeatureFlagsProto
import com.lordavex.who.proto.SessionInfoProto
import com.lordavex.who.proto.SubscriptionProto
import com.lordavex.who.proto.UserInfoProto
import com.lordavex.who.utilities.SharedPreferencesManager
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Local key-value storage on top of the four proto DataStores. Writes are launched on the
 * application scope and return at once; reads are suspending or come from state flows that follow
 * the stores. Objects (welcome settings, the own profile, the special offer, CPU info) are kept as
 * JSON strings.
 */
@Singleton
class KeyValueStorage @Inject constructor(
    @ApplicationScope private val scope: CoroutineScope,
    private val featureFlagsDataStore: DataStore<FeatureFlagsProto>,
    private val sessionInfoDataStore: DataStore<SessionInfoProto>,
    private val subscriptionDataStore: DataStore<SubscriptionProto>,
    private val userInfoDataStore: DataStore<UserInfoProto>,
    private val serializer: JsonSerializer,
    private val sharedPreferencesManager: Lazy<SharedPreferencesManager>,
) {

    private val userInfo: Flow<UserInfoProto> get() = userInfoDataStore.data

    private val sessionInfo: Flow<SessionInfoProto> get() = sessionInfoDataStore.data

    // -1 until the store has been read
    val faceUnityDeviceLevelState: StateFlow<Int> =
        FaceUnityDeviceLevelFlow(userInfo).stateIn(scope, SharingStarted.Eagerly, -1)

    var faceUnityDeviceLevel: Int
        get() = faceUnityDeviceLevelState.value
        set(value) = updateUserInfo { it.setFaceUnityDeviceLevel(value) }

    val isFaceFilterActiveState: StateFlow<Boolean> =
        IsFaceFilterActiveFlow(userInfo).stateIn(scope, SharingStarted.Eagerly, false)

    val notificationPermissionBannerClosingTimeState: StateFlow<Long> =
        NotificationPermissionBannerClosingTimeFlow(sessionInfo).stateIn(scope, SharingStarted.Eagerly, 0L)

    // null until the store has been read; an id that was never saved reads as ""
    val firebaseAnalyticsAppInstanceIdState: StateFlow<String?> =
        FirebaseAnalyticsAppInstanceIdFlow(userInfo).stateIn(scope, SharingStarted.Eagerly, null)

    val googleAdvertiserIdState: StateFlow<String?> =
        GoogleAdvertiserIdFlow(userInfo).stateIn(scope, SharingStarted.Eagerly, null)

    val specialOfferDataFlow: Flow<SpecialOfferData?> = SpecialOfferDataFlow(userInfo, this)

    /**
     * Reads a value on the storage scope and hands it to the retriever on the main thread; lets Java
     * callers use the suspending getters, e.g. readField(storage::isBrandedLogoStyleUsed, ...).
     */
    fun <T> readField(getter: suspend () -> T, retriever: KeyValueJavaRetriever<T>) {
        @Suppress("UNCHECKED_CAST")
        val anyRetriever = retriever as KeyValueJavaRetriever<Any?>
        scope.launch { anyRetriever.saveOnMain(getter) }
    }

    suspend fun getWelcomeSettings(): APIWelcomeSettings? =
        decodeStoredValue(this, sessionInfo.first().apiWelcomeSettings, APIWelcomeSettings::class.java)

    fun setWelcomeSettings(value: APIWelcomeSettings) {
        val json = serializer.serialize(value)
        updateSessionInfo { it.setApiWelcomeSettings(json) }
    }

    suspend fun getUserProfile(): APIUserProfile? =
        decodeStoredValue(this, userInfo.first().userProfile, APIUserProfile::class.java)

    fun setUserProfile(value: APIUserProfile) {
        val json = serializer.serialize(value)
        updateUserInfo { it.setUserProfile(json) }
    }

    suspend fun getCurrencyCode(): String = userInfo.first().currencyCode

    suspend fun getCpuInfo(): DeviceInfoProvider.CpuInfo? =
        decodeStoredValue(this, userInfo.first().cpuInfo, DeviceInfoProvider.CpuInfo::class.java)

    fun setCpuInfo(cpuInfo: DeviceInfoProvider.CpuInfo) {
        val json = serializer.serialize(cpuInfo)
        updateUserInfo { it.setCpuInfo(json) }
    }

    fun setFirebaseAnalyticsAppInstanceId(appInstanceId: String) {
        updateUserInfo { it.setFirebaseAnalyticsAppInstanceId(appInstanceId) }
    }

    fun setGoogleAdvertiserId(advertiserId: String) {
        updateUserInfo { it.setAdvertiserId(advertiserId) }
    }

    fun setFaceFilterProperty(isActive: Boolean) {
        updateUserInfo { it.setIsFaceFilterActive(isActive) }
    }

    fun setVipUpgradeDialogShown(isShown: Boolean) {
        updateUserInfo { it.setIsVipStateChanged(isShown) }
    }

    fun setSpecialOfferData(offer: SpecialOfferData) {
        val json = serializer.serialize(offer)
        updateUserInfo { it.setSpecialOfferData(json) }
    }

    // clears the stored special offer
    fun resetUserInfoString() {
        updateUserInfo { it.setSpecialOfferData("") }
    }

    suspend fun isBrandedLogoStyleUsed(): Boolean = featureFlagsDataStore.data.first().isBrandedLogoStyleUsed

    fun setBrandedLogoStyleUsed(isUsed: Boolean) {
        updateFeatureFlags { it.setIsBrandedLogoStyleUsed(isUsed) }
    }

    // the per-session counter of the live stream swipe tutorial
    fun setStreamSwipeTutorialCount(count: Int) {
        updateSessionInfo { it.setStreamSwipeSessionCount(count) }
    }

    fun setStorySwipeTutorialShownThisSession(isShown: Boolean) {
        updateSessionInfo { it.setIsStorySwipeTutorialShown(isShown) }
    }

    suspend fun getStorySwipeDisplayCount(): Int = sessionInfo.first().storySwipeDisplayCount

    fun setStorySwipeDisplayCount(count: Int) {
        updateSessionInfo { it.setStorySwipeDisplayCount(count) }
    }

    suspend fun getStorySwipeSessionCount(): Int = sessionInfo.first().storySwipeSessionCount

    fun setStorySwipeSessionCount(count: Int) {
        updateSessionInfo { it.setStorySwipeSessionCount(count) }
    }

    /**
     * Resets every store to its defaults and empties the legacy preferences. With
     * hasSeenTutorialBefore the feature flags (tutorials and dialogs already shown) are kept.
     */
    fun clearStorage(hasSeenTutorialBefore: Boolean) {
        scope.launch {
            userInfoDataStore.updateData { UserInfoProto.getDefaultInstance() }
            sessionInfoDataStore.updateData { SessionInfoProto.getDefaultInstance() }
            subscriptionDataStore.updateData { SubscriptionProto.getDefaultInstance() }
            if (!hasSeenTutorialBefore) {
                featureFlagsDataStore.updateData { FeatureFlagsProto.getDefaultInstance() }
            }
        }
        sharedPreferencesManager.get().clear()
    }

    private fun updateUserInfo(modifier: (UserInfoProto.Builder) -> UserInfoProto.Builder) {
        scope.launch {
            updateField(userInfoDataStore) { modifier(it as UserInfoProto.Builder).build() }
        }
    }

    private fun updateSessionInfo(modifier: (SessionInfoProto.Builder) -> SessionInfoProto.Builder) {
        scope.launch {
            updateField(sessionInfoDataStore) { modifier(it as SessionInfoProto.Builder).build() }
        }
    }

    private fun updateFeatureFlags(modifier: (FeatureFlagsProto.Builder) -> FeatureFlagsProto.Builder) {
        scope.launch {
            updateField(featureFlagsDataStore) { modifier(it as FeatureFlagsProto.Builder).build() }
        }
    }

    companion object {
        /**
         * Decodes a stored JSON string; an empty string (never stored or cleared) and an unreadable
         * one both give null.
         */
        @JvmStatic
        fun <T : Any> decodeStoredValue(storage: KeyValueStorage, json: String?, clazz: Class<T>): T? {
            if (json.isNullOrEmpty()) return null
            return try {
                storage.serializer.deserialize(json, clazz)
            } catch (e: Exception) {
                Timber.w(e, "decodeStoredValue: ${clazz.simpleName}")
                null
            }
        }
    }
}
