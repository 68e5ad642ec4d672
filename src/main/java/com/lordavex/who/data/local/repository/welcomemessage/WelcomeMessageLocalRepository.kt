/*
 * Contract for saving, reading back and deleting a locally stored welcome message entity.
 */
package com.lordavex.who.data.local.repository.welcomemessage

import com.lordavex.who.data.local.database.welcomemessage.entity.WelcomeMessageEntity

interface WelcomeMessageLocalRepository {

    suspend fun saveWelcomeMessage(
        albumId: String,
        welcomeMessageActiveState: Boolean?,
        selectedGiftCost: Int?,
        selectedGiftId: Int?,
        selectedGiftImageUrl: String?,
        welcomeMessageText: String?
    )

    /**
     * Takes no album id, so callers get whichever single record the store returns, or null.
     */
    suspend fun getWelcomeMessage(): WelcomeMessageEntity?

    suspend fun deleteWelcomeMessage()

}
