/*
 * Room database that ties together the eight entity tables and exposes one DAO per feature area as
 * abstract properties that Room implements. The schema is at version 4 and is exported. The three
 * auto-migrations chain 1 to 2, 2 to 3 and 3 to 4, so a database at any earlier version is
 * upgraded step by step. Columns holding lists of Int or String values are stored through the two
 * registered type converters.
 */
package com.lordavex.who.core.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lordavex.who.core.database.conventer.IntListTypeConverter
import com.lordavex.who.core.database.conventer.StringListTypeConverter
import com.lordavex.who.data.local.database.mediaprocess.dao.MediaProcessDao
import com.lordavex.who.data.local.database.mediaprocess.entity.MediaProcessEntity
import com.lordavex.who.data.local.database.mediaupload.dao.MediaUploadDao
import com.lordavex.who.data.local.database.mediaupload.entity.PremiumMediaUploadEntity
import com.lordavex.who.data.local.database.premiummedia.dao.PremiumMediaDao
import com.lordavex.who.data.local.database.premiummedia.dao.PremiumMediaReceiverDao
import com.lordavex.who.data.local.database.premiummedia.entity.MediaEntity
import com.lordavex.who.data.local.database.premiummedia.entity.ReceiverEntity
import com.lordavex.who.data.local.database.premiummediaalbum.dao.PremiumMediaAlbumDao
import com.lordavex.who.data.local.database.premiummediaalbum.entity.PremiumMediaAlbumEntity
import com.lordavex.who.data.local.database.videocompress.dao.VideoCompressDao
import com.lordavex.who.data.local.database.videocompress.entity.VideoCompressEntity
import com.lordavex.who.data.local.database.welcomemessage.dao.WelcomeMessageDao
import com.lordavex.who.data.local.database.welcomemessage.dao.WelcomeMessageMediaDao
import com.lordavex.who.data.local.database.welcomemessage.entity.WelcomeMessageEntity
import com.lordavex.who.data.local.database.welcomemessage.entity.WelcomeMessageMediaEntity

/**
 * Adding an entity or changing a column requires raising version and adding an AutoMigration from
 * 4 to the new version, or Room will refuse to open existing databases. Auto-migrations rely on
 * exportSchema = true, because Room compares the exported schema of each version.
 */
@Database(
    entities = [
        PremiumMediaAlbumEntity::class,
        VideoCompressEntity::class,
        PremiumMediaUploadEntity::class,
        MediaEntity::class,
        ReceiverEntity::class,
        MediaProcessEntity::class,
        WelcomeMessageEntity::class,
        WelcomeMessageMediaEntity::class
    ],
    version = 4,
    exportSchema = true,
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4)
    ]
)
/**
 * These converters apply to every entity and DAO of this database.
 */
@TypeConverters(IntListTypeConverter::class, StringListTypeConverter::class)
abstract class ApplicationDatabase : RoomDatabase() {

    abstract val premiumMediaAlbumDao: PremiumMediaAlbumDao

    abstract val videoCompressDao: VideoCompressDao

    abstract val mediaUploadDao: MediaUploadDao

    abstract val premiumMediaDao: PremiumMediaDao

    abstract val premiumMediaReceiverDao: PremiumMediaReceiverDao

    abstract val mediaProcessDao: MediaProcessDao

    abstract val welcomeMessageDao: WelcomeMessageDao

    abstract val welcomeMessageMediaDao: WelcomeMessageMediaDao
}
