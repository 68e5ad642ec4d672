/*
 * Builds the DataStore migration that moves twenty-two boolean flags out of the legacy shared
 * preferences file into the feature flags message. The library calls it before the store's first
 * read. It first checks whether any listed key still exists in the file. If one does, it passes a
 * view of the preferences and the stored message to the migrate lambda, saves the returned
 * message, and then removes the listed keys from the file. Each value read in the lambda
 * overwrites one boolean field, so a key missing from the file leaves that field as it was.
 */
package com.lordavex.who.data.local.storage.sharedprefmigration

import android.content.Context
import androidx.datastore.migrations.SharedPreferencesMigration
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.WHO_APP_PREF
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.blurConsent
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.faceFilterTutorialIsShown
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.isLowPerfDeviceLastVideoQualityLow
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.isPerformanceWarningDialogShown
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.isVipPrivilegesVisitedUnlimitedMsg
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.isVipStatusVisitedUnlimitedMsg
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.is_vip_unlimited_messages_popup_shown
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.messageTutorialStatus
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.ratingAskedBoolean
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.sentAdjustFirstFreeUserPrivateCallStartFromConversation
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.settingsAbuseWarningBoolean
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.shouldShowSafetyStatusPrivate
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.shouldUseBrandedLogoStyle
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.showAppRulesDialog
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.showFullScreenCallBoolean
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.showGenderPreferenceBoolean
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.showStreamerAgreementDialog
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.slotMachineHowToPlayIsShownOnce
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.sortingMenuTooltipShown
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.userSelectedInterestBoolean
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.videoChatCameraTutorialIsShown
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.videoChatMicTutorialIsShown
import com.lordavex.who.proto.FeatureFlagsProto
import timber.log.Timber

/**
 * The library uses the Context to open the preferences file by name, and to delete that file once
 * cleanup leaves it empty. The session info, subscription and user info migrations use the same
 * file name, and each one removes only its own keys. The file is therefore deleted only after
 * every key in it is gone.
 */
fun getFeatureFlagsMigration(context: Context): SharedPreferencesMigration<FeatureFlagsProto> {
    // The view passed to migrate throws IllegalStateException for any key that is not in
    // keysToMigrate, so a new field needs its key added to this set as well as a setter; each of
    // the 22 keys is read by exactly one setter. getBoolean falls back to the field's current
    // value: if isRatingAsked is false and ratingAskedBoolean holds true, the result is true, and
    // if the key is absent the field stays false. A key saved as another type makes getBoolean
    // throw ClassCastException, which fails the migration, and the read that triggered it reports
    // the error.
    return SharedPreferencesMigration(
        context = context,
        sharedPreferencesName = WHO_APP_PREF,
        keysToMigrate = setOf(
            settingsAbuseWarningBoolean,
            ratingAskedBoolean,
            showFullScreenCallBoolean,
            userSelectedInterestBoolean,
            showGenderPreferenceBoolean,
            showStreamerAgreementDialog,
            showAppRulesDialog,
            shouldUseBrandedLogoStyle,
            shouldShowSafetyStatusPrivate,
            sentAdjustFirstFreeUserPrivateCallStartFromConversation,
            sortingMenuTooltipShown,
            messageTutorialStatus,
            slotMachineHowToPlayIsShownOnce,
            videoChatCameraTutorialIsShown,
            videoChatMicTutorialIsShown,
            blurConsent,
            isPerformanceWarningDialogShown,
            isLowPerfDeviceLastVideoQualityLow,
            faceFilterTutorialIsShown,
            is_vip_unlimited_messages_popup_shown,
            isVipStatusVisitedUnlimitedMsg,
            isVipPrivilegesVisitedUnlimitedMsg,
        ),
        migrate = { sharedPrefs, featureFlagsCurrent ->
            Timber.tag("KeyValueStorage").i("Running FeatureFlag migration")
            featureFlagsCurrent.toBuilder()
                .setIsAbuseWarningShown(
                    sharedPrefs.getBoolean(
                        settingsAbuseWarningBoolean,
                        featureFlagsCurrent.isAbuseWarningShown
                    )
                )
                .setIsRatingAsked(
                    sharedPrefs.getBoolean(
                        ratingAskedBoolean,
                        featureFlagsCurrent.isRatingAsked
                    )
                )
                .setIsFullScreenCallShown(
                    sharedPrefs.getBoolean(
                        showFullScreenCallBoolean,
                        featureFlagsCurrent.isFullScreenCallShown
                    )
                )
                .setIsUserSelectedInterest(
                    sharedPrefs.getBoolean(
                        userSelectedInterestBoolean,
                        featureFlagsCurrent.isUserSelectedInterest
                    )
                )
                .setShouldShowGenderPreference(
                    sharedPrefs.getBoolean(
                        showGenderPreferenceBoolean,
                        featureFlagsCurrent.shouldShowGenderPreference
                    )
                )
                .setIsStreamerAgreementDialogShown(
                    sharedPrefs.getBoolean(
                        showStreamerAgreementDialog,
                        featureFlagsCurrent.isStreamerAgreementDialogShown
                    )
                )
                .setIsAppRulesDialogShown(
                    sharedPrefs.getBoolean(
                        showAppRulesDialog,
                        featureFlagsCurrent.isAppRulesDialogShown
                    )
                )
                .setIsBrandedLogoStyleUsed(
                    sharedPrefs.getBoolean(
                        shouldUseBrandedLogoStyle,
                        featureFlagsCurrent.isBrandedLogoStyleUsed
                    )
                )
                .setIsSafetyStatusPrivateShown(
                    sharedPrefs.getBoolean(
                        shouldShowSafetyStatusPrivate,
                        featureFlagsCurrent.isSafetyStatusPrivateShown
                    )
                )
                .setSentAdjustFirstFreeUserPrivateCallStartFromConversation(
                    sharedPrefs.getBoolean(
                        sentAdjustFirstFreeUserPrivateCallStartFromConversation,
                        featureFlagsCurrent.sentAdjustFirstFreeUserPrivateCallStartFromConversation
                    )
                )
                .setSortingMenuTooltipShown(
                    sharedPrefs.getBoolean(
                        sortingMenuTooltipShown,
                        featureFlagsCurrent.sortingMenuTooltipShown
                    )
                )
                .setIsMessageTutorialShown(
                    sharedPrefs.getBoolean(
                        messageTutorialStatus,
                        featureFlagsCurrent.isMessageTutorialShown
                    )
                )
                .setIsSlotMachineHowToPlayShown(
                    sharedPrefs.getBoolean(
                        slotMachineHowToPlayIsShownOnce,
                        featureFlagsCurrent.isSlotMachineHowToPlayShown
                    )
                )
                .setIsVideoChatCameraTutorialShown(
                    sharedPrefs.getBoolean(
                        videoChatCameraTutorialIsShown,
                        featureFlagsCurrent.isVideoChatCameraTutorialShown
                    )
                )
                .setIsVideoChatMicTutorialShown(
                    sharedPrefs.getBoolean(
                        videoChatMicTutorialIsShown,
                        featureFlagsCurrent.isVideoChatMicTutorialShown
                    )
                )
                .setIsBlurConsentShown(
                    sharedPrefs.getBoolean(
                        blurConsent,
                        featureFlagsCurrent.isBlurConsentShown
                    )
                )
                .setIsPerformanceWarningDialogShown(
                    sharedPrefs.getBoolean(
                        isPerformanceWarningDialogShown,
                        featureFlagsCurrent.isPerformanceWarningDialogShown
                    )
                )
                .setIsLowPerfDeviceLastVideoQualityLow(
                    sharedPrefs.getBoolean(
                        isLowPerfDeviceLastVideoQualityLow,
                        featureFlagsCurrent.isLowPerfDeviceLastVideoQualityLow
                    )
                )
                .setIsFaceFilterTutorialShown(
                    sharedPrefs.getBoolean(
                        faceFilterTutorialIsShown,
                        featureFlagsCurrent.isFaceFilterTutorialShown
                    )
                )
                .setIsVipUnlimitedMessagesPopupShown(
                    sharedPrefs.getBoolean(
                        is_vip_unlimited_messages_popup_shown,
                        featureFlagsCurrent.isVipUnlimitedMessagesPopupShown
                    )
                )
                .setIsVipStatusVisitedUnlimitedMsg(
                    sharedPrefs.getBoolean(
                        isVipStatusVisitedUnlimitedMsg,
                        featureFlagsCurrent.isVipStatusVisitedUnlimitedMsg
                    )
                )
                .setIsVipPrivilegesVisitedUnlimitedMsg(
                    sharedPrefs.getBoolean(
                        isVipPrivilegesVisitedUnlimitedMsg,
                        featureFlagsCurrent.isVipPrivilegesVisitedUnlimitedMsg
                    )
                )
                .build()
        }
    )
}
