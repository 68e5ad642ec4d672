package com.lordavex.who.data.local.storage

import androidx.datastore.core.DataStore
import com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionInfo
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.domain.model.view.ViewPosition
import com.lordavex.who.di.ApplicationScope
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.converter.customserializers.ChatSettingsOptionList
import com.lordavex.who.domain.device.DeviceInfoProvider
import com.lordavex.who.model.response.SpecialOfferData
import com.lordavex.who.proto.FeatureFlagsProto
import com.lordavex.who.proto.TernaryBoolean
import com.lordavex.who.proto.SessionInfoProto
import com.lordavex.who.proto.SubscriptionProto
import com.lordavex.who.proto.UserInfoProto
import com.lordavex.who.ui.optionbottomsheet.chatsettings.ChatSettingsOptions
import com.lordavex.who.utilities.SharedPreferencesManager
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Job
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

    // false until the store has been read; the first session's full-screen call ends with the first search
    val isFullScreenCallShownState: StateFlow<Boolean> =
        IsFullScreenCallShownFlow(featureFlagsDataStore.data).stateIn(scope, SharingStarted.Eagerly, false)

    // flags kept for this process only: the stores have no field for them and nothing reads them back
    @Volatile private var hasStartedLiveStream = false
    @Volatile private var isNavigatedToAddVideo = false
    @Volatile private var isCoinPurchaseMade = false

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

    fun setFirebaseAnalyticsAppInstanceId(appInstanceId: String?) {
        updateUserInfo { it.setFirebaseAnalyticsAppInstanceId(appInstanceId.orEmpty()) }
    }

    fun setGoogleAdvertiserId(advertiserId: String) {
        updateUserInfo { it.setAdvertiserId(advertiserId) }
    }

    fun setFaceFilterProperty(isActive: Boolean) {
        updateUserInfo { it.setIsFaceFilterActive(isActive) }
    }

    // the face-filter choices as FaceUnityView.getBackupData() encodes them; "" when none were saved
    suspend fun getFaceUnityBackupData(): String = userInfo.first().faceUnityData

    fun setFaceUnityBackupData(backupData: String) {
        updateUserInfo { it.setFaceUnityData(backupData) }
    }

    suspend fun isFaceFilterTutorialShown(): Boolean = featureFlagsDataStore.data.first().isFaceFilterTutorialShown

    suspend fun isMessageTutorialShown(): Boolean = featureFlagsDataStore.data.first().isMessageTutorialShown

    fun setFaceFilterTutorialShown(isShown: Boolean) {
        updateFeatureFlags { it.setIsFaceFilterTutorialShown(isShown) }
    }

    fun setMessageTutorialShown(isShown: Boolean) {
        updateFeatureFlags { it.setIsMessageTutorialShown(isShown) }
    }

    fun setVipUpgradeDialogShown(isShown: Boolean) {
        updateUserInfo { it.setIsVipStateChanged(isShown) }
    }

    fun setSpecialOfferData(offer: SpecialOfferData) {
        val json = serializer.serialize(offer)
        updateUserInfo { it.setSpecialOfferData(json) }
    }

    // clears the stored special offer
    fun resetSpecialOfferData() {
        updateUserInfo { it.setSpecialOfferData("") }
    }

    suspend fun isBrandedLogoStyleUsed(): Boolean = featureFlagsDataStore.data.first().isBrandedLogoStyleUsed

    /** Live previews in cards stay on until the user turns them off (an unset flag counts as on). */
    suspend fun isLivestreamPreviewEnabled(): Boolean =
        featureFlagsDataStore.data.first().isLivestreamPreviewEnabled != TernaryBoolean.FALSE

    fun setLivestreamPreviewEnabled(isEnabled: Boolean) {
        updateFeatureFlags {
            it.setIsLivestreamPreviewEnabled(if (isEnabled) TernaryBoolean.TRUE else TernaryBoolean.FALSE)
        }
    }

    suspend fun isAbuseWarningShown(): Boolean = featureFlagsDataStore.data.first().isAbuseWarningShown

    fun setAbuseWarningShown(isShown: Boolean) {
        updateFeatureFlags { it.setIsAbuseWarningShown(isShown) }
    }

    fun setBrandedLogoStyleUsed(isUsed: Boolean) {
        updateFeatureFlags { it.setIsBrandedLogoStyleUsed(isUsed) }
    }

    // the per-session counter of the live stream swipe tutorial
    fun setStreamSwipeTutorialCount(count: Int) {
        updateSessionInfo { it.setStreamSwipeSessionCount(count) }
    }

    fun increaseRatingRequirementCount() {
        scope.launch {
            val count = sessionInfo.first().ratingRequirementCount
            updateSessionInfo { it.setRatingRequirementCount(count + 1) }
        }
    }

    fun setStorySwipeTutorialShownThisSession(isShown: Boolean) {
        updateSessionInfo { it.setIsStorySwipeTutorialShown(isShown) }
    }

    suspend fun getStorySwipeDisplayCount(): Int = sessionInfo.first().storySwipeDisplayCount

    fun setStorySwipeDisplayCount(count: Int) {
        updateSessionInfo { it.setStorySwipeDisplayCount(count) }
    }

    suspend fun getStorySwipeSessionCount(): Int = sessionInfo.first().storySwipeSessionCount

    suspend fun isVideoUploadPopUpUsed(): Boolean = sessionInfo.first().isVideoUploadPopUpUsed

    fun setVideoUploadPopUpUsed(isUsed: Boolean) {
        updateSessionInfo { it.setIsVideoUploadPopUpUsed(isUsed) }
    }

    // the video upload pop-up: how often it was shown today, and when it was last shown
    suspend fun getVideoUploadPopUpDailyDisplayCount(): Int = sessionInfo.first().videoUploadPopUpDailyDisplayCount

    fun setVideoUploadPopUpDailyDisplayCount(count: Int) {
        updateSessionInfo { it.setVideoUploadPopUpDailyDisplayCount(count) }
    }

    fun increaseVideoUploadPopUpDailyDisplayCount() {
        scope.launch {
            val count = sessionInfo.first().videoUploadPopUpDailyDisplayCount
            updateSessionInfo { it.setVideoUploadPopUpDailyDisplayCount(count + 1) }
        }
    }

    suspend fun getVideoUploadPopUpDisplayTime(): Long = sessionInfo.first().videoUploadPopUpDisplayTime

    fun setVideoUploadPopUpDisplayTime(displayTime: Long) {
        updateSessionInfo { it.setVideoUploadPopUpDisplayTime(displayTime) }
    }

    suspend fun getDraggableGiftButtonPosition(): ViewPosition? =
        decodeStoredValue(this, sessionInfo.first().draggableGiftButtonPosition, ViewPosition::class.java)

    fun setStorySwipeSessionCount(count: Int) {
        updateSessionInfo { it.setStorySwipeSessionCount(count) }
    }

    // the live stream swipe tutorial: how often it was shown, in how many sessions, and whether the
    // user has swiped once
    suspend fun getStreamSwipeDisplayCount(): Int = sessionInfo.first().streamSwipeDisplayCount

    fun setStreamSwipeDisplayCount(count: Int) {
        updateSessionInfo { it.setStreamSwipeDisplayCount(count) }
    }

    suspend fun getStreamSwipeSessionCount(): Int = sessionInfo.first().streamSwipeSessionCount

    fun setStreamSwipeSessionCount(count: Int) {
        updateSessionInfo { it.setStreamSwipeSessionCount(count) }
    }

    suspend fun isStreamSwipeUsed(): Boolean = sessionInfo.first().isStreamSwipeUsed

    fun setStreamSwipeUsed(isUsed: Boolean) {
        updateSessionInfo { it.setIsStreamSwipeUsed(isUsed) }
    }

    // a promotion never stored reads as the defaults (not shown, no views)
    suspend fun getGameCenterPromotionInfo(): GameCenterPromotionInfo =
        decodeStoredValue(this, sessionInfo.first().gameCenterPromotionInfo, GameCenterPromotionInfo::class.java)
            ?: GameCenterPromotionInfo()

    /** Returns the write: a reader that must see the value joins it first. */
    fun setGameCenterPromotionInfo(info: GameCenterPromotionInfo): Job {
        val json = serializer.serialize(info)
        return updateSessionInfo { it.setGameCenterPromotionInfo(json) }
    }

    // the streamer's live stream chat options stored for this session; null when none
    suspend fun getLivestreamChatOptions(): List<ChatSettingsOptions>? =
        decodeStoredValue(this, sessionInfo.first().livestreamChatOptions, ChatSettingsOptionList::class.java)

    // the streamer's live stream chat options for this session; null clears them
    fun setLivestreamChatOptions(options: List<ChatSettingsOptions>?) {
        val json = options?.let { serializer.serialize(it) } ?: ""
        updateSessionInfo { it.setLivestreamChatOptions(json) }
    }

    suspend fun isPerformanceWarningDialogShown(): Boolean =
        featureFlagsDataStore.data.first().isPerformanceWarningDialogShown

    // the remote video quality last chosen for watching streams (true = low)
    suspend fun isLowPerfDeviceLastVideoQualityLow(): Boolean =
        featureFlagsDataStore.data.first().isLowPerfDeviceLastVideoQualityLow

    fun setIncomingVideoQualityLow(isLow: Boolean) {
        updateFeatureFlags { it.setIsLowPerfDeviceLastVideoQualityLow(isLow) }
    }

    // the draggable gift button's position, read back by getDraggableGiftButtonPosition
    fun setDraggableGiftButtonPosition(position: ViewPosition) {
        val json = serializer.serialize(position)
        updateSessionInfo { it.setDraggableGiftButtonPosition(json) }
    }

    fun setFullScreenCallShown(isShown: Boolean) {
        updateFeatureFlags { it.setIsFullScreenCallShown(isShown) }
    }

    fun setHasStartedLiveStream(hasStarted: Boolean) {
        hasStartedLiveStream = hasStarted
    }

    fun setNavigatedToAddVideo(isNavigated: Boolean) {
        isNavigatedToAddVideo = isNavigated
    }

    fun setCoinPurchaseMade(isMade: Boolean) {
        isCoinPurchaseMade = isMade
    }

    // set after a VIP upgrade so the country picker opens once; read back and cleared by the discover list
    suspend fun isVipStateUpgraded(): Boolean = userInfo.first().isVipStateChanged

    fun setVipStateUpgraded(isUpgraded: Boolean) {
        updateUserInfo { it.setIsVipStateChanged(isUpgraded) }
    }

    suspend fun getFavoritesSelectedSortingType(): Int = userInfo.first().favoritesSelectedSortingType

    fun setFavoritesSelectedSortingType(type: Int) {
        updateUserInfo { it.setFavoritesSelectedSortingType(type) }
    }

    suspend fun isSortingMenuTooltipShown(): Boolean = featureFlagsDataStore.data.first().sortingMenuTooltipShown

    fun setSortingMenuTooltipShown(isShown: Boolean) {
        updateFeatureFlags { it.setSortingMenuTooltipShown(isShown) }
    }

    // the pinned conversations in pin order, kept as a JSON array; null when none were saved
    suspend fun getPinnedMessageIds(): List<String>? =
        decodeStoredValue(this, userInfo.first().pinnedMessageIds, Array<String>::class.java)?.toList()

    fun setPinnedMessageIds(ids: List<String>) {
        val json = serializer.serialize(ids)
        updateUserInfo { it.setPinnedMessageIds(json) }
    }

    suspend fun isRatingAsked(): Boolean = featureFlagsDataStore.data.first().isRatingAsked

    suspend fun getRatingRequirementCount(): Int = sessionInfo.first().ratingRequirementCount

    fun setRatingAsked(isAsked: Boolean) {
        updateFeatureFlags { it.setIsRatingAsked(isAsked) }
    }

    suspend fun isStreamerAgreementAccepted(): Boolean =
        featureFlagsDataStore.data.first().isStreamerAgreementDialogShown

    /** Returns the write: a reader that must see the value joins it first. */
    fun setStreamerAgreementAccepted(isAccepted: Boolean): Job =
        updateFeatureFlags { it.setIsStreamerAgreementDialogShown(isAccepted) }

    suspend fun isVipUnlimitedMessagesPopupShown(): Boolean =
        featureFlagsDataStore.data.first().isVipUnlimitedMessagesPopupShown

    fun setVipUnlimitedMessagesPopupShown(isShown: Boolean) {
        updateFeatureFlags { it.setIsVipUnlimitedMessagesPopupShown(isShown) }
    }

    suspend fun isAppRulesDialogShown(): Boolean = featureFlagsDataStore.data.first().isAppRulesDialogShown

    fun setAppRulesDialogShown(isShown: Boolean) {
        updateFeatureFlags { it.setIsAppRulesDialogShown(isShown) }
    }

    suspend fun isBlurConsentShown(): Boolean = featureFlagsDataStore.data.first().isBlurConsentShown

    fun setBlurConsentShown(isShown: Boolean) {
        updateFeatureFlags { it.setIsBlurConsentShown(isShown) }
    }

    // "do not show again" on the watch performance warning; read back by isPerformanceWarningDialogShown
    fun setDoNotShowPerformanceWarningAgain(doNotShow: Boolean) {
        updateFeatureFlags { it.setIsPerformanceWarningDialogShown(doNotShow) }
    }

    /** Set by the search's gender chip: the home screen opens the gender choice while it holds. */
    val shouldShowGenderPreference: Flow<Boolean>
        get() = featureFlagsDataStore.data.map { it.shouldShowGenderPreference }.distinctUntilChanged()

    fun setGenderSelectionClicked(isClicked: Boolean) {
        updateFeatureFlags { it.setShouldShowGenderPreference(isClicked) }
    }

    suspend fun isUserSelectedInterest(): Boolean = featureFlagsDataStore.data.first().isUserSelectedInterest

    suspend fun isVipPrivilegesVisitedUnlimitedMsg(): Boolean =
        featureFlagsDataStore.data.first().isVipPrivilegesVisitedUnlimitedMsg

    fun setVipPrivilegesVisitedUnlimitedMsg(isVisited: Boolean) {
        updateFeatureFlags { it.setIsVipPrivilegesVisitedUnlimitedMsg(isVisited) }
    }

    suspend fun isVipStatusVisitedUnlimitedMsg(): Boolean =
        featureFlagsDataStore.data.first().isVipStatusVisitedUnlimitedMsg

    fun setVipStatusVisitedUnlimitedMsg(isVisited: Boolean) {
        updateFeatureFlags { it.setIsVipStatusVisitedUnlimitedMsg(isVisited) }
    }

    suspend fun isSafetyStatusOnMatchShown(): Boolean = featureFlagsDataStore.data.first().isSafetyStatusOnMatchShown

    suspend fun isSafetyStatusPrivateShown(): Boolean = featureFlagsDataStore.data.first().isSafetyStatusPrivateShown

    // "don't ask again" of the safety dialog: the match flow and the private call flow keep
    // separate flags, read back by isSafetyStatusOnMatchShown and isSafetyStatusPrivateShown
    fun setSafetyDontAskFromMatch(dontAsk: Boolean) {
        updateFeatureFlags { it.setIsSafetyStatusOnMatchShown(dontAsk) }
    }

    fun setSafetyDontAsk(dontAsk: Boolean) {
        updateFeatureFlags { it.setIsSafetyStatusPrivateShown(dontAsk) }
    }

    suspend fun isVideoChatCameraTutorialShown(): Boolean =
        featureFlagsDataStore.data.first().isVideoChatCameraTutorialShown

    suspend fun isVideoChatMicTutorialShown(): Boolean = featureFlagsDataStore.data.first().isVideoChatMicTutorialShown

    fun setVideoChatCameraTutorialShown(isShown: Boolean) {
        updateFeatureFlags { it.setIsVideoChatCameraTutorialShown(isShown) }
    }

    fun setVideoChatMicTutorialShown(isShown: Boolean) {
        updateFeatureFlags { it.setIsVideoChatMicTutorialShown(isShown) }
    }

    // the first free private call started from a conversation was reported to Adjust (once per install)
    suspend fun isSentAdjustFirstFreeUserPrivateCallStartFromConversation(): Boolean =
        featureFlagsDataStore.data.first().sentAdjustFirstFreeUserPrivateCallStartFromConversation

    fun setSentAdjustFirstFreeUserPrivateCallStartFromConversation(isSent: Boolean) {
        updateFeatureFlags { it.setSentAdjustFirstFreeUserPrivateCallStartFromConversation(isSent) }
    }

    // whether the user left the last video chat with the own camera turned off
    suspend fun getUserLeftVideoChatWhileCameraOff(): Boolean = userInfo.first().userLeftVideoChatWhileCameraOff

    fun setLocalVideoDisabled(isDisabled: Boolean) {
        updateUserInfo { it.setUserLeftVideoChatWhileCameraOff(isDisabled) }
    }

    // the purchased subscription's product id, kept until the purchase has been reported; null clears it
    fun setSubscriptionId(subscriptionId: String?) {
        updateSubscription { it.setSubscriptionIdToBeSent(subscriptionId ?: "") }
    }

    // the purchased subscription's product id waiting to be reported; "" when none
    suspend fun getSubscriptionIdToBeSent(): String = subscriptionDataStore.data.first().subscriptionIdToBeSent

    // the purchased match allowance's product id, kept until the purchase has been reported; null clears it
    fun setPurchaseMatchId(purchaseMatchId: String?) {
        updateSubscription { it.setPurchaseMatchIdToBeSent(purchaseMatchId ?: "") }
    }

    // the purchased match allowance's product id waiting to be reported; "" when none
    suspend fun getPurchaseMatchIdToBeSent(): String = subscriptionDataStore.data.first().purchaseMatchIdToBeSent

    // the purchased message allowance's product id, kept until the purchase has been reported; null clears it
    fun setPurchaseMessageId(purchaseMessageId: String?) {
        updateSubscription { it.setPurchaseMessageIdToBeSent(purchaseMessageId ?: "") }
    }

    // the subscription purchase has been reported: its product id is no longer kept
    fun resetSubscriptionPurchase() {
        setSubscriptionId(null)
    }

    // clears the purchase ids waiting to be reported
    fun resetSubscriptionStore() {
        scope.launch { subscriptionDataStore.updateData { SubscriptionProto.getDefaultInstance() } }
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

    private fun updateSessionInfo(modifier: (SessionInfoProto.Builder) -> SessionInfoProto.Builder): Job =
        scope.launch {
            updateField(sessionInfoDataStore) { modifier(it as SessionInfoProto.Builder).build() }
        }

    private fun updateSubscription(modifier: (SubscriptionProto.Builder) -> SubscriptionProto.Builder) {
        scope.launch {
            updateField(subscriptionDataStore) { modifier(it as SubscriptionProto.Builder).build() }
        }
    }

    private fun updateFeatureFlags(modifier: (FeatureFlagsProto.Builder) -> FeatureFlagsProto.Builder): Job =
        scope.launch {
            updateField(featureFlagsDataStore) { modifier(it as FeatureFlagsProto.Builder).build() }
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
