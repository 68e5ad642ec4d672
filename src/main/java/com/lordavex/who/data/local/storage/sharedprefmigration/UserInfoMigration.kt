/*
 * Builds the DataStore migration that copies fourteen legacy preference entries into the user info
 * message, mostly strings with a few ints and booleans. It shares the legacy file with the other
 * three migrations and runs only while one of its keys remains there. It deletes those keys after
 * the merged message is saved. Each value overwrites one field, and a missing key keeps that
 * field's current value.
 */
package com.lordavex.who.data.local.storage.sharedprefmigration

import android.content.Context
import androidx.datastore.migrations.SharedPreferencesMigration
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.PinnedMessages
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.SpecialOfferData
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.WHO_APP_PREF
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.advertiserId
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.apiUserProfile
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.cpu_info
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.currencyCode
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.face_unity_data
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.face_unity_device_level
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.firebaseAnalyticsApp
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.is_face_filter_active
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.persist_hybrid_purchase_dialog
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.sortingMenuSelectedSortingType
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.user_left_video_chat_while_camera_off
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.vip_state_changed
import com.lordavex.who.proto.UserInfoProto
import timber.log.Timber

/**
 * No step compares the stored message with the file, so any listed key still in the file takes
 * precedence. For example, a leftover currencyCode entry replaces whatever code the user info
 * store already held.
 */
fun getUserInfoMigration(context: Context): SharedPreferencesMigration<UserInfoProto> {
    // Key and field names do not line up one to one: apiUserProfile fills userProfile and
    // sortingMenuSelectedSortingType fills favoritesSelectedSortingType. The order of the setters
    // does not follow the set, and it does not matter, because each setter writes a different
    // field. The two ints are read with getInt, so they must have been saved as ints; otherwise
    // ClassCastException aborts the migration and the keys stay for the next try.
    return SharedPreferencesMigration(
        context = context,
        sharedPreferencesName = WHO_APP_PREF,
        keysToMigrate = setOf(
            apiUserProfile,
            currencyCode,
            cpu_info,
            advertiserId,
            firebaseAnalyticsApp,
            PinnedMessages,
            sortingMenuSelectedSortingType,
            vip_state_changed,
            persist_hybrid_purchase_dialog,
            user_left_video_chat_while_camera_off,
            SpecialOfferData,
            is_face_filter_active,
            face_unity_data,
            face_unity_device_level,
        ),
        migrate = { sharedPrefs, userInfoCurrent ->
            Timber.tag("KeyValueStorage").i("Running UserInfo migration")
            userInfoCurrent.toBuilder()
                .setCurrencyCode(
                    sharedPrefs.getString(currencyCode, userInfoCurrent.currencyCode)
                )
                .setCpuInfo(
                    sharedPrefs.getString(cpu_info, userInfoCurrent.cpuInfo)
                )
                .setUserProfile(
                    sharedPrefs.getString(apiUserProfile, userInfoCurrent.userProfile)
                )
                .setAdvertiserId(
                    sharedPrefs.getString(advertiserId, userInfoCurrent.advertiserId)
                )
                .setFirebaseAnalyticsAppInstanceId(
                    sharedPrefs.getString(firebaseAnalyticsApp, userInfoCurrent.firebaseAnalyticsAppInstanceId)
                )
                .setPinnedMessageIds(
                    sharedPrefs.getString(PinnedMessages, userInfoCurrent.pinnedMessageIds)
                )
                .setFavoritesSelectedSortingType(
                    sharedPrefs.getInt(sortingMenuSelectedSortingType, userInfoCurrent.favoritesSelectedSortingType)
                )
                .setIsVipStateChanged(
                    sharedPrefs.getBoolean(vip_state_changed, userInfoCurrent.isVipStateChanged)
                )
                .setPersistHybridPurchaseDialog(
                    sharedPrefs.getBoolean(persist_hybrid_purchase_dialog, userInfoCurrent.isPersistHybridPurchaseDialog)
                )
                .setUserLeftVideoChatWhileCameraOff(
                    sharedPrefs.getBoolean(user_left_video_chat_while_camera_off, userInfoCurrent.userLeftVideoChatWhileCameraOff)
                )
                .setSpecialOfferData(
                    sharedPrefs.getString(SpecialOfferData, userInfoCurrent.specialOfferData)
                )
                .setIsFaceFilterActive(
                    sharedPrefs.getBoolean(is_face_filter_active, userInfoCurrent.isFaceFilterActive)
                )
                .setFaceUnityData(
                    sharedPrefs.getString(face_unity_data, userInfoCurrent.faceUnityData)
                )
                .setFaceUnityDeviceLevel(
                    sharedPrefs.getInt(face_unity_device_level, userInfoCurrent.faceUnityDeviceLevel)
                )
                .build()
        }
    )
}
