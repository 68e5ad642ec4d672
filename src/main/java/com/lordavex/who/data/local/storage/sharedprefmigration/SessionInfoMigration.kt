/*
 * Builds the DataStore migration that copies fourteen legacy preference values into the session
 * info message: strings, ints, longs and booleans. It runs only while at least one listed key
 * remains in the shared file. Once the new message is saved, those keys are deleted from the file,
 * so later starts skip it.
 */
package com.lordavex.who.data.local.storage.sharedprefmigration

import android.content.Context
import androidx.datastore.migrations.SharedPreferencesMigration
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.WHO_APP_PREF
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.currentLiveStreamId
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.currentWatchingStreamId
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.gameCenterPromotionInfo
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.isStorySwipeTutorialShown
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.isStreamSwipeUsed
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.isVideoUploadPopUpUsed
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.notificationPermissionBannerClosingTime
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.ratingRequirementCount
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.storySwipeDisplayCount
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.storySwipeSessionCount
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.streamSwipeDisplayCount
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.streamSwipeSessionCount
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.videoUploadPopUpDailyDisplayCount
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.videoUploadPopUpDisplayTime
import com.lordavex.who.proto.SessionInfoProto
import timber.log.Timber

/**
 * Opens the same WHO_APP_PREF file as the other three migrations. Each key in the set below is
 * read by exactly one setter, and the view rejects reads of any key outside that set.
 */
fun getSessionInfoMigration(context: Context): SharedPreferencesMigration<SessionInfoProto> {
    // Each getter's type has to match how the old code stored the key. For example, getLong on a
    // value saved as an int throws ClassCastException and aborts the migration; cleanup then never
    // runs, so the keys stay for the next attempt. An absent key keeps the current field: a stored
    // ratingRequirementCount of 3 replaces the field, while no entry leaves whatever the message
    // already held. getString gets the current non-null field as its fallback, so an absent string
    // key keeps the message's current text.
    return SharedPreferencesMigration(
        context = context,
        sharedPreferencesName = WHO_APP_PREF,
        keysToMigrate = setOf(
            currentLiveStreamId,
            currentWatchingStreamId,
            streamSwipeSessionCount,
            streamSwipeDisplayCount,
            isStreamSwipeUsed,
            videoUploadPopUpDailyDisplayCount,
            videoUploadPopUpDisplayTime,
            isVideoUploadPopUpUsed,
            storySwipeSessionCount,
            storySwipeDisplayCount,
            isStorySwipeTutorialShown,
            gameCenterPromotionInfo,
            notificationPermissionBannerClosingTime,
            ratingRequirementCount,
        ),
        migrate = { sharedPrefs, sessionInfoCurrent ->
            Timber.tag("KeyValueStorage").i("Running SessionInfo migration")
            sessionInfoCurrent.toBuilder()
                .setCurrentLiveStreamId(
                    sharedPrefs.getString(currentLiveStreamId, sessionInfoCurrent.currentLiveStreamId)
                )
                .setCurrentWatchingStreamId(
                    sharedPrefs.getString(currentWatchingStreamId, sessionInfoCurrent.currentWatchingStreamId)
                )
                .setStreamSwipeSessionCount(
                    sharedPrefs.getInt(streamSwipeSessionCount, sessionInfoCurrent.streamSwipeSessionCount)
                )
                .setStreamSwipeDisplayCount(
                    sharedPrefs.getInt(streamSwipeDisplayCount, sessionInfoCurrent.streamSwipeDisplayCount)
                )
                .setIsStreamSwipeUsed(
                    sharedPrefs.getBoolean(isStreamSwipeUsed, sessionInfoCurrent.isStreamSwipeUsed)
                )
                .setVideoUploadPopUpDailyDisplayCount(
                    sharedPrefs.getInt(videoUploadPopUpDailyDisplayCount, sessionInfoCurrent.videoUploadPopUpDailyDisplayCount)
                )
                .setVideoUploadPopUpDisplayTime(
                    sharedPrefs.getLong(videoUploadPopUpDisplayTime, sessionInfoCurrent.videoUploadPopUpDisplayTime)
                )
                .setIsVideoUploadPopUpUsed(
                    sharedPrefs.getBoolean(isVideoUploadPopUpUsed, sessionInfoCurrent.isVideoUploadPopUpUsed)
                )
                .setStorySwipeSessionCount(
                    sharedPrefs.getInt(storySwipeSessionCount, sessionInfoCurrent.storySwipeSessionCount)
                )
                .setStorySwipeDisplayCount(
                    sharedPrefs.getInt(storySwipeDisplayCount, sessionInfoCurrent.storySwipeDisplayCount)
                )
                .setIsStorySwipeTutorialShown(
                    sharedPrefs.getBoolean(isStorySwipeTutorialShown, sessionInfoCurrent.isStorySwipeTutorialShown)
                )
                .setGameCenterPromotionInfo(
                    sharedPrefs.getString(gameCenterPromotionInfo, sessionInfoCurrent.gameCenterPromotionInfo)
                )
                .setNotificationPermissionBannerClosingTime(
                    sharedPrefs.getLong(notificationPermissionBannerClosingTime, sessionInfoCurrent.notificationPermissionBannerClosingTime)
                )
                .setRatingRequirementCount(
                    sharedPrefs.getInt(ratingRequirementCount, sessionInfoCurrent.ratingRequirementCount)
                )
                .build()
        }
    )
}
