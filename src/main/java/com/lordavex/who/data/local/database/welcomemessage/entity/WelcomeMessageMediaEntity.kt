/*
 * Stores one media item of a welcome message as a Room row keyed by mediaId, with its local path,
 * upload progress, server paths, URLs and state. Every column except the key is nullable.
 */
package com.lordavex.who.data.local.database.welcomemessage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.who.core.database.entity.BaseDatabaseEntity
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMediaState

@Entity(tableName = "welcomeMessageMedia")
data class WelcomeMessageMediaEntity(
    @PrimaryKey
    val mediaId: String,
    val mediaPath: String?,
    val uploadProgress: Double?,
    val mediaType: MediaType?,
    val thumbnailServerPath: String?,
    val mediaServerPath: String?,
    val mediaUrl: String?,
    val thumbnailUrl: String?,
    val mediaState: WelcomeMessageMediaState?
) : BaseDatabaseEntity
