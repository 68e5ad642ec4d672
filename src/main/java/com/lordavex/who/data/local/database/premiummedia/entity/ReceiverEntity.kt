/*
 * Room entity for premiumMediaReceiver, with one row per receiver tied to an album, holding their
 * profile image URLs, name, optional VIP state and a mandatory flag.
 */
package com.lordavex.who.data.local.database.premiummedia.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.lordavex.who.core.database.entity.BaseDatabaseEntity
import com.lordavex.who.data.local.database.premiummediaalbum.entity.PremiumMediaAlbumEntity
import com.lordavex.who.stream.model.APIVIPState

/**
 * Cascading on albumId removes an album's receivers along with the album and follows any change to
 * its albumId.
 */
@Entity(
    tableName = "premiumMediaReceiver",
    foreignKeys = [
        ForeignKey(
            entity = PremiumMediaAlbumEntity::class,
            parentColumns = ["albumId"],
            childColumns = ["albumId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        ),
    ],
)
/**
 * Because uid alone is the primary key, one user can be stored against only one album at a time.
 */
data class ReceiverEntity(
    @PrimaryKey val uid: String,
    val profileImage: String,
    val profileImageThumbnail: String,
    val vipState: APIVIPState?,
    val name: String,
    val albumId: String,
    val isMandatory: Boolean,
) : BaseDatabaseEntity
