/*
 * Stores one welcome message per album as a Room row keyed by albumId, holding its active flag,
 * chosen gift cost, id, image URL and text.
 */
package com.lordavex.who.data.local.database.welcomemessage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.who.core.database.entity.BaseDatabaseEntity

@Entity(tableName = "welcomeMessage")
data class WelcomeMessageEntity(
    @PrimaryKey
    val albumId: String,
    val welcomeMessageActiveState: Boolean?,
    val selectedGiftCost: Int?,
    val selectedGiftId: Int?,
    val selectedGiftImageUrl: String?,
    val welcomeMessageText: String?
) : BaseDatabaseEntity
