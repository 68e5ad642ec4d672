/*
 * Implements the welcome message repository by building a WelcomeMessageEntity from the given
 * fields and passing each operation straight to the injected DAO.
 */
package com.lordavex.who.data.local.repository.welcomemessage

import javax.inject.Inject
import com.lordavex.who.data.local.database.welcomemessage.dao.WelcomeMessageDao
import com.lordavex.who.data.local.database.welcomemessage.entity.WelcomeMessageEntity

class WelcomeMessageLocalRepositoryImpl @Inject constructor(
    private val dao: WelcomeMessageDao
) : WelcomeMessageLocalRepository {

    override suspend fun saveWelcomeMessage(
        albumId: String,
        welcomeMessageActiveState: Boolean?,
        selectedGiftCost: Int?,
        selectedGiftId: Int?,
        selectedGiftImageUrl: String?,
        welcomeMessageText: String?
    ) {
        // Arguments are positional, so their order must match the entity constructor; swapping the
        // two Int? values would still compile.
        val welcomeMessageEntity = WelcomeMessageEntity(
            albumId,
            welcomeMessageActiveState,
            selectedGiftCost,
            selectedGiftId,
            selectedGiftImageUrl,
            welcomeMessageText
        )
        dao.insert(welcomeMessageEntity)
    }

    override suspend fun getWelcomeMessage(): WelcomeMessageEntity? {
        // Null from the DAO is returned unchanged.
        return dao.loadWelcomeMessage()
    }

    override suspend fun deleteWelcomeMessage() {
        dao.clearWelcomeMessage()
    }
}
