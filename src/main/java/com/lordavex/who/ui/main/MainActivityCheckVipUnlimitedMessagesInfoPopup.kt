package com.lordavex.who.ui.main

import com.lordavex.who.api.APIWelcomeSettings

/**
 * Displays the VIP unlimited messages info dialog if conditions are met.
 *
 *
 * Behavior:
 * - Checks whether the user is currently a VIP member.
 * - Verifies if the popup has not already been shown before.
 * - Displays the [MainDialog.VIP_UNLIMITED_MESSAGES_INFO] dialog if the above conditions are true.
 *
 * @param welcomeSettings The API welcome settings containing VIP status information.
 */
suspend fun MainActivity.checkVipUnlimitedMessagesInfoPopup(welcomeSettings: APIWelcomeSettings) {
    // A missing vipState counts as not VIP.
    val isVip = welcomeSettings.vipState?.isVip == true
    val isPopUpShown = keyValueStorage.get().isVipUnlimitedMessagesPopupShown()
    // The popup appears only for VIP users who have not seen it yet; nothing here marks it as
    // shown.
    if (isVip && !isPopUpShown) {
        show(MainDialog.VIP_UNLIMITED_MESSAGES_INFO)
    }
}
