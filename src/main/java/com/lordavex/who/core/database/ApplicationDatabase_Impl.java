/*
 * Defines the Room database for local media records: eight tables, the three tied to an album by
 * cascading foreign keys, and one DAO per feature. Room calls createOpenDelegate when it opens the
 * file. The delegate then builds a fresh schema, drops it, or checks an existing one against the
 * expected column, key and index layout, and turns on foreign keys for each connection. The
 * invalidation tracker, clearAllTables, the auto-migration list and the converter map all depend
 * on the same set of table names. The DAO getters each create their DAO once, under a lock shared
 * by all eight, and pass this database into its constructor.
 */
package com.lordavex.who.core.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.lordavex.who.data.local.database.mediaprocess.dao.MediaProcessDao;
import com.lordavex.who.data.local.database.mediaprocess.dao.MediaProcessDao_Impl;
import com.lordavex.who.data.local.database.mediaupload.dao.MediaUploadDao;
import com.lordavex.who.data.local.database.mediaupload.dao.MediaUploadDao_Impl;
import com.lordavex.who.data.local.database.premiummedia.dao.PremiumMediaDao;
import com.lordavex.who.data.local.database.premiummedia.dao.PremiumMediaDao_Impl;
import com.lordavex.who.data.local.database.premiummedia.dao.PremiumMediaReceiverDao;
import com.lordavex.who.data.local.database.premiummedia.dao.PremiumMediaReceiverDao_Impl;
import com.lordavex.who.data.local.database.premiummediaalbum.dao.PremiumMediaAlbumDao;
import com.lordavex.who.data.local.database.premiummediaalbum.dao.PremiumMediaAlbumDao_Impl;
import com.lordavex.who.data.local.database.videocompress.dao.VideoCompressDao;
import com.lordavex.who.data.local.database.videocompress.dao.VideoCompressDao_Impl;
import com.lordavex.who.data.local.database.welcomemessage.dao.WelcomeMessageDao;
import com.lordavex.who.data.local.database.welcomemessage.dao.WelcomeMessageDao_Impl;
import com.lordavex.who.data.local.database.welcomemessage.dao.WelcomeMessageMediaDao;
import com.lordavex.who.data.local.database.welcomemessage.dao.WelcomeMessageMediaDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of ApplicationDatabase that Room instantiates. The eight volatile fields cache
 * DAOs and are filled only by their matching getters below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplicationDatabase_Impl extends ApplicationDatabase {
  // Cached DAO returned by getVideoCompressDao. It is null until the first call, and volatile so
  // the reference set under the lock is seen by threads that read it without the lock.
  private volatile VideoCompressDao _videoCompressDao;

  // Cached DAO returned by getPremiumMediaAlbumDao; it stays null until that getter first runs.
  private volatile PremiumMediaAlbumDao _premiumMediaAlbumDao;

  // Cached DAO returned by getMediaUploadDao, filled once under the shared lock.
  private volatile MediaUploadDao _mediaUploadDao;

  // Cached DAO returned by getPremiumMediaDao, filled once under the shared lock.
  private volatile PremiumMediaDao _premiumMediaDao;

  // Cached DAO returned by getPremiumMediaReceiverDao, filled once under the shared lock.
  private volatile PremiumMediaReceiverDao _premiumMediaReceiverDao;

  // Cached DAO returned by getMediaProcessDao, filled once under the shared lock.
  private volatile MediaProcessDao _mediaProcessDao;

  // Cached DAO returned by getWelcomeMessageDao, filled once under the shared lock.
  private volatile WelcomeMessageDao _welcomeMessageDao;

  // Cached DAO returned by getWelcomeMessageMediaDao, filled once under the shared lock.
  private volatile WelcomeMessageMediaDao _welcomeMessageMediaDao;

  // Builds the object Room drives while opening the database. It creates tables on a fresh file,
  // drops them for destructive rebuilds, runs hooks around migrations, and validates the schema
  // after migrating.
  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // The first argument is schema version 4, the end point of the 3 to 4 auto-migration listed in
    // getAutoMigrations. The first hash string must equal the one written into room_master_table
    // by createAllTables, so the two literals have to change together.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(4, "01111df121064c8590d93bb936d1d806", "41a91f93b49be8a004bc239926430f98") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // This is the parent table. videoCompress, premiumMedia and premiumMediaReceiver point
        // their albumId at its primary key. The two DEFAULT NULL columns have a matching "NULL"
        // default in onValidateSchema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `premiumMediaAlbum` (`albumId` TEXT NOT NULL, `isFree` INTEGER NOT NULL, `premiumGiftId` INTEGER, `messageText` TEXT, `createdAt` INTEGER, `compressStatus` TEXT NOT NULL, `uploadStatus` TEXT NOT NULL, `errorCode` INTEGER, `errorMessage` TEXT, `groupSelections` TEXT DEFAULT NULL, `excludedUserIds` TEXT DEFAULT NULL, PRIMARY KEY(`albumId`))");
        // With ON DELETE CASCADE, deleting an album row removes its compression rows. With ON
        // UPDATE CASCADE, changing an album's albumId rewrites the albumId in these rows. Both
        // take effect only when foreign keys are enabled, which onOpen does.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `videoCompress` (`compressId` TEXT NOT NULL, `compressWorkerId` BLOB, `videoPath` TEXT NOT NULL, `compressProgress` REAL NOT NULL, `albumId` TEXT NOT NULL, `mediaId` TEXT NOT NULL, `createdAt` INTEGER, `compressStatus` TEXT NOT NULL, `errorCode` INTEGER, `errorMessage` TEXT, PRIMARY KEY(`compressId`), FOREIGN KEY(`albumId`) REFERENCES `premiumMediaAlbum`(`albumId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // albumId is NOT NULL here, but this table declares no foreign key, so deleting an album
        // leaves its upload rows in place.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `premiumMediaUpload` (`mediaId` TEXT NOT NULL, `uploadWorkerId` BLOB, `mediaPath` TEXT NOT NULL, `thumbnailPath` TEXT, `uploadProgress` REAL NOT NULL, `albumId` TEXT NOT NULL, `createdAt` INTEGER, `uploadStatus` TEXT, `errorMessage` TEXT, `mediaType` TEXT, PRIMARY KEY(`mediaId`))");
        // Cascades from premiumMediaAlbum like videoCompress. mediaType is NOT NULL here but
        // nullable in premiumMediaUpload.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `premiumMedia` (`mediaId` TEXT NOT NULL, `originalMediaPath` TEXT NOT NULL, `mediaPath` TEXT NOT NULL, `albumId` TEXT NOT NULL, `thumbnailPath` TEXT, `mediaServerPath` TEXT, `thumbnailServerPath` TEXT, `mediaType` TEXT NOT NULL, `status` TEXT, PRIMARY KEY(`mediaId`), FOREIGN KEY(`albumId`) REFERENCES `premiumMediaAlbum`(`albumId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // uid alone is the primary key, so a given uid can occupy only one row across all albums,
        // whichever albumId that row carries. isMandatory falls back to 0 when an insert omits it.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `premiumMediaReceiver` (`uid` TEXT NOT NULL, `profileImage` TEXT NOT NULL, `profileImageThumbnail` TEXT NOT NULL, `vipState` TEXT, `name` TEXT NOT NULL, `albumId` TEXT NOT NULL, `isMandatory` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uid`), FOREIGN KEY(`albumId`) REFERENCES `premiumMediaAlbum`(`albumId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Standalone table with no foreign keys. Apart from mediaId, only mediaPath,
        // uploadProgress, compressProgress and processSource are NOT NULL; every other column may
        // be empty.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `mediaProcess` (`mediaId` TEXT NOT NULL, `uploadWorkerId` BLOB, `compressWorkerId` BLOB, `mediaPath` TEXT NOT NULL, `thumbnailPath` TEXT, `uploadProgress` REAL NOT NULL, `compressProgress` REAL NOT NULL, `uploadStatus` TEXT, `mediaType` TEXT, `shouldCompress` INTEGER, `compressedVideoPath` TEXT, `bitrate` INTEGER, `quality` INTEGER, `maxFileSize` INTEGER, `thumbnailServerPath` TEXT, `mediaServerPath` TEXT, `processSource` TEXT NOT NULL, `sharedId` TEXT, `receiverUid` TEXT, `conversationId` TEXT, `mediaMode` INTEGER, `gender` INTEGER, `createdAt` INTEGER, PRIMARY KEY(`mediaId`))");
        // Keyed by albumId, like premiumMediaAlbum, but with no foreign key, so its rows are not
        // removed when an album is deleted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `welcomeMessage` (`albumId` TEXT NOT NULL, `welcomeMessageActiveState` INTEGER, `selectedGiftCost` INTEGER, `selectedGiftId` INTEGER, `selectedGiftImageUrl` TEXT, `welcomeMessageText` TEXT, PRIMARY KEY(`albumId`))");
        // Only mediaId is required, and the table has no album column at all.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `welcomeMessageMedia` (`mediaId` TEXT NOT NULL, `mediaPath` TEXT, `uploadProgress` REAL, `mediaType` TEXT, `thumbnailServerPath` TEXT, `mediaServerPath` TEXT, `mediaUrl` TEXT, `thumbnailUrl` TEXT, `mediaState` TEXT, PRIMARY KEY(`mediaId`))");
        // Bookkeeping table holding the schema identity hash that Room compares on later opens.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id keeps a single row, overwriting any earlier hash
        // instead of adding a second one.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '01111df121064c8590d93bb936d1d806')");
      }

      // Drops the eight entity tables but not room_master_table. The parent album table goes
      // first; with foreign keys on, SQLite's implicit delete on DROP TABLE cascades into child
      // rows before those tables are dropped in turn.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `premiumMediaAlbum`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `videoCompress`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `premiumMediaUpload`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `premiumMedia`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `premiumMediaReceiver`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `mediaProcess`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `welcomeMessage`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `welcomeMessageMedia`");
      }

      // No seed rows are inserted after the tables are first created.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Runs on every open of a connection, after creation or migration.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // SQLite leaves foreign keys off for each new connection, so this must run here. Without
        // it, the cascades declared on videoCompress, premiumMedia and premiumMediaReceiver would
        // silently do nothing.
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker's bookkeeping on this connection, so that writes to the
        // tables listed in createInvalidationTracker can be observed.
        internalInitInvalidationTracker(connection);
      }

      // Clears any FTS content sync triggers before migrations run. This schema declares no FTS
      // tables, so the shadow-table map in createInvalidationTracker is empty.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Nothing needs to run after migrations finish.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Checks each table in the same order as createAllTables. It builds the expected TableInfo,
      // reads the live one, and returns on the first table that differs, so later tables go
      // unchecked. Success is returned only after all eight match.
      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Each Column takes the name, SQL type, the not-null flag, the position in the primary key
        // (0 means not part of it), the default value text, and where the definition came from.
        // For example, albumId with true and 1 is NOT NULL and is the first and only key column,
        // matching PRIMARY KEY(`albumId`).
        final Map<String, TableInfo.Column> _columnsPremiumMediaAlbum = new HashMap<String, TableInfo.Column>(11);
        _columnsPremiumMediaAlbum.put("albumId", new TableInfo.Column("albumId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaAlbum.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaAlbum.put("premiumGiftId", new TableInfo.Column("premiumGiftId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaAlbum.put("messageText", new TableInfo.Column("messageText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaAlbum.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaAlbum.put("compressStatus", new TableInfo.Column("compressStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaAlbum.put("uploadStatus", new TableInfo.Column("uploadStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaAlbum.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaAlbum.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default text "NULL" mirrors DEFAULT NULL in the CREATE statement for groupSelections
        // and excludedUserIds. The other nullable columns pass null because they declare no
        // default.
        _columnsPremiumMediaAlbum.put("groupSelections", new TableInfo.Column("groupSelections", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaAlbum.put("excludedUserIds", new TableInfo.Column("excludedUserIds", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the album table declares no foreign keys and no indices.
        final Set<TableInfo.ForeignKey> _foreignKeysPremiumMediaAlbum = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPremiumMediaAlbum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPremiumMediaAlbum = new TableInfo("premiumMediaAlbum", _columnsPremiumMediaAlbum, _foreignKeysPremiumMediaAlbum, _indicesPremiumMediaAlbum);
        // Reads the table's columns, foreign keys and indices from the open connection. If the
        // table is missing, the result has no columns and the comparison below fails.
        final TableInfo _existingPremiumMediaAlbum = TableInfo.read(connection, "premiumMediaAlbum");
        // On mismatch, the message names the table and its entity class and prints both layouts so
        // the difference can be spotted.
        if (!_infoPremiumMediaAlbum.equals(_existingPremiumMediaAlbum)) {
          return new RoomOpenDelegate.ValidationResult(false, "premiumMediaAlbum(com.lordavex.who.data.local.database.premiummediaalbum.entity.PremiumMediaAlbumEntity).\n"
                  + " Expected:\n" + _infoPremiumMediaAlbum + "\n"
                  + " Found:\n" + _existingPremiumMediaAlbum);
        }
        final Map<String, TableInfo.Column> _columnsVideoCompress = new HashMap<String, TableInfo.Column>(10);
        _columnsVideoCompress.put("compressId", new TableInfo.Column("compressId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompress.put("compressWorkerId", new TableInfo.Column("compressWorkerId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompress.put("videoPath", new TableInfo.Column("videoPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompress.put("compressProgress", new TableInfo.Column("compressProgress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompress.put("albumId", new TableInfo.Column("albumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompress.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompress.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompress.put("compressStatus", new TableInfo.Column("compressStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompress.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompress.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysVideoCompress = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns, and the referenced columns. They must agree with the FOREIGN KEY clause
        // in the videoCompress CREATE statement.
        _foreignKeysVideoCompress.add(new TableInfo.ForeignKey("premiumMediaAlbum", "CASCADE", "CASCADE", Arrays.asList("albumId"), Arrays.asList("albumId")));
        final Set<TableInfo.Index> _indicesVideoCompress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoCompress = new TableInfo("videoCompress", _columnsVideoCompress, _foreignKeysVideoCompress, _indicesVideoCompress);
        // The live schema for videoCompress, compared as a whole against the expected layout,
        // including its foreign key.
        final TableInfo _existingVideoCompress = TableInfo.read(connection, "videoCompress");
        if (!_infoVideoCompress.equals(_existingVideoCompress)) {
          return new RoomOpenDelegate.ValidationResult(false, "videoCompress(com.lordavex.who.data.local.database.videocompress.entity.VideoCompressEntity).\n"
                  + " Expected:\n" + _infoVideoCompress + "\n"
                  + " Found:\n" + _existingVideoCompress);
        }
        // The empty foreign-key set below matches the missing FOREIGN KEY clause for this table,
        // even though it has an albumId column.
        final Map<String, TableInfo.Column> _columnsPremiumMediaUpload = new HashMap<String, TableInfo.Column>(10);
        _columnsPremiumMediaUpload.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaUpload.put("uploadWorkerId", new TableInfo.Column("uploadWorkerId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaUpload.put("mediaPath", new TableInfo.Column("mediaPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaUpload.put("thumbnailPath", new TableInfo.Column("thumbnailPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaUpload.put("uploadProgress", new TableInfo.Column("uploadProgress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaUpload.put("albumId", new TableInfo.Column("albumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaUpload.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaUpload.put("uploadStatus", new TableInfo.Column("uploadStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaUpload.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaUpload.put("mediaType", new TableInfo.Column("mediaType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPremiumMediaUpload = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPremiumMediaUpload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPremiumMediaUpload = new TableInfo("premiumMediaUpload", _columnsPremiumMediaUpload, _foreignKeysPremiumMediaUpload, _indicesPremiumMediaUpload);
        final TableInfo _existingPremiumMediaUpload = TableInfo.read(connection, "premiumMediaUpload");
        if (!_infoPremiumMediaUpload.equals(_existingPremiumMediaUpload)) {
          // The entity class named here differs from the table name. This message is where the
          // table is linked to PremiumMediaUploadEntity.
          return new RoomOpenDelegate.ValidationResult(false, "premiumMediaUpload(com.lordavex.who.data.local.database.mediaupload.entity.PremiumMediaUploadEntity).\n"
                  + " Expected:\n" + _infoPremiumMediaUpload + "\n"
                  + " Found:\n" + _existingPremiumMediaUpload);
        }
        // Nine columns. Its foreign key below is identical to the one for videoCompress.
        final Map<String, TableInfo.Column> _columnsPremiumMedia = new HashMap<String, TableInfo.Column>(9);
        _columnsPremiumMedia.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMedia.put("originalMediaPath", new TableInfo.Column("originalMediaPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMedia.put("mediaPath", new TableInfo.Column("mediaPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMedia.put("albumId", new TableInfo.Column("albumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMedia.put("thumbnailPath", new TableInfo.Column("thumbnailPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMedia.put("mediaServerPath", new TableInfo.Column("mediaServerPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMedia.put("thumbnailServerPath", new TableInfo.Column("thumbnailServerPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMedia.put("mediaType", new TableInfo.Column("mediaType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMedia.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPremiumMedia = new HashSet<TableInfo.ForeignKey>(1);
        // Same cascade rule to premiumMediaAlbum as the CREATE statement for premiumMedia.
        _foreignKeysPremiumMedia.add(new TableInfo.ForeignKey("premiumMediaAlbum", "CASCADE", "CASCADE", Arrays.asList("albumId"), Arrays.asList("albumId")));
        final Set<TableInfo.Index> _indicesPremiumMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPremiumMedia = new TableInfo("premiumMedia", _columnsPremiumMedia, _foreignKeysPremiumMedia, _indicesPremiumMedia);
        final TableInfo _existingPremiumMedia = TableInfo.read(connection, "premiumMedia");
        if (!_infoPremiumMedia.equals(_existingPremiumMedia)) {
          // premiumMedia is backed by MediaEntity, as this message names.
          return new RoomOpenDelegate.ValidationResult(false, "premiumMedia(com.lordavex.who.data.local.database.premiummedia.entity.MediaEntity).\n"
                  + " Expected:\n" + _infoPremiumMedia + "\n"
                  + " Found:\n" + _existingPremiumMedia);
        }
        // Seven columns. uid is the sole primary key column, which is why it has position 1 and
        // albumId has 0.
        final Map<String, TableInfo.Column> _columnsPremiumMediaReceiver = new HashMap<String, TableInfo.Column>(7);
        _columnsPremiumMediaReceiver.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaReceiver.put("profileImage", new TableInfo.Column("profileImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaReceiver.put("profileImageThumbnail", new TableInfo.Column("profileImageThumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaReceiver.put("vipState", new TableInfo.Column("vipState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaReceiver.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumMediaReceiver.put("albumId", new TableInfo.Column("albumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "0" must match DEFAULT 0 in the CREATE statement. isMandatory is also
        // not-null, so a stored row always holds a value.
        _columnsPremiumMediaReceiver.put("isMandatory", new TableInfo.Column("isMandatory", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPremiumMediaReceiver = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade link to premiumMediaAlbum, the third and last child table.
        _foreignKeysPremiumMediaReceiver.add(new TableInfo.ForeignKey("premiumMediaAlbum", "CASCADE", "CASCADE", Arrays.asList("albumId"), Arrays.asList("albumId")));
        final Set<TableInfo.Index> _indicesPremiumMediaReceiver = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPremiumMediaReceiver = new TableInfo("premiumMediaReceiver", _columnsPremiumMediaReceiver, _foreignKeysPremiumMediaReceiver, _indicesPremiumMediaReceiver);
        final TableInfo _existingPremiumMediaReceiver = TableInfo.read(connection, "premiumMediaReceiver");
        if (!_infoPremiumMediaReceiver.equals(_existingPremiumMediaReceiver)) {
          // premiumMediaReceiver is backed by ReceiverEntity, as this message names.
          return new RoomOpenDelegate.ValidationResult(false, "premiumMediaReceiver(com.lordavex.who.data.local.database.premiummedia.entity.ReceiverEntity).\n"
                  + " Expected:\n" + _infoPremiumMediaReceiver + "\n"
                  + " Found:\n" + _existingPremiumMediaReceiver);
        }
        // The widest table, with 23 columns; the map's capacity hint matches that count.
        final Map<String, TableInfo.Column> _columnsMediaProcess = new HashMap<String, TableInfo.Column>(23);
        _columnsMediaProcess.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("uploadWorkerId", new TableInfo.Column("uploadWorkerId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("compressWorkerId", new TableInfo.Column("compressWorkerId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("mediaPath", new TableInfo.Column("mediaPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("thumbnailPath", new TableInfo.Column("thumbnailPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("uploadProgress", new TableInfo.Column("uploadProgress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("compressProgress", new TableInfo.Column("compressProgress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("uploadStatus", new TableInfo.Column("uploadStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("mediaType", new TableInfo.Column("mediaType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("shouldCompress", new TableInfo.Column("shouldCompress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("compressedVideoPath", new TableInfo.Column("compressedVideoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("bitrate", new TableInfo.Column("bitrate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("quality", new TableInfo.Column("quality", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("maxFileSize", new TableInfo.Column("maxFileSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("thumbnailServerPath", new TableInfo.Column("thumbnailServerPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("mediaServerPath", new TableInfo.Column("mediaServerPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // processSource is the one NOT NULL column outside the media path and progress fields, so
        // every row must state its source.
        _columnsMediaProcess.put("processSource", new TableInfo.Column("processSource", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("sharedId", new TableInfo.Column("sharedId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("receiverUid", new TableInfo.Column("receiverUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("conversationId", new TableInfo.Column("conversationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("mediaMode", new TableInfo.Column("mediaMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaProcess.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty, like the CREATE statement, so mediaProcess rows are not tied to any album.
        final Set<TableInfo.ForeignKey> _foreignKeysMediaProcess = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMediaProcess = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaProcess = new TableInfo("mediaProcess", _columnsMediaProcess, _foreignKeysMediaProcess, _indicesMediaProcess);
        final TableInfo _existingMediaProcess = TableInfo.read(connection, "mediaProcess");
        if (!_infoMediaProcess.equals(_existingMediaProcess)) {
          return new RoomOpenDelegate.ValidationResult(false, "mediaProcess(com.lordavex.who.data.local.database.mediaprocess.entity.MediaProcessEntity).\n"
                  + " Expected:\n" + _infoMediaProcess + "\n"
                  + " Found:\n" + _existingMediaProcess);
        }
        // welcomeMessage is checked with no foreign keys even though it is keyed by albumId.
        final Map<String, TableInfo.Column> _columnsWelcomeMessage = new HashMap<String, TableInfo.Column>(6);
        _columnsWelcomeMessage.put("albumId", new TableInfo.Column("albumId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelcomeMessage.put("welcomeMessageActiveState", new TableInfo.Column("welcomeMessageActiveState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelcomeMessage.put("selectedGiftCost", new TableInfo.Column("selectedGiftCost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelcomeMessage.put("selectedGiftId", new TableInfo.Column("selectedGiftId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelcomeMessage.put("selectedGiftImageUrl", new TableInfo.Column("selectedGiftImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelcomeMessage.put("welcomeMessageText", new TableInfo.Column("welcomeMessageText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysWelcomeMessage = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesWelcomeMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWelcomeMessage = new TableInfo("welcomeMessage", _columnsWelcomeMessage, _foreignKeysWelcomeMessage, _indicesWelcomeMessage);
        final TableInfo _existingWelcomeMessage = TableInfo.read(connection, "welcomeMessage");
        if (!_infoWelcomeMessage.equals(_existingWelcomeMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "welcomeMessage(com.lordavex.who.data.local.database.welcomemessage.entity.WelcomeMessageEntity).\n"
                  + " Expected:\n" + _infoWelcomeMessage + "\n"
                  + " Found:\n" + _existingWelcomeMessage);
        }
        // Every column except the mediaId key is nullable, matching the CREATE statement's lack of
        // NOT NULL.
        final Map<String, TableInfo.Column> _columnsWelcomeMessageMedia = new HashMap<String, TableInfo.Column>(9);
        _columnsWelcomeMessageMedia.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelcomeMessageMedia.put("mediaPath", new TableInfo.Column("mediaPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelcomeMessageMedia.put("uploadProgress", new TableInfo.Column("uploadProgress", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelcomeMessageMedia.put("mediaType", new TableInfo.Column("mediaType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelcomeMessageMedia.put("thumbnailServerPath", new TableInfo.Column("thumbnailServerPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelcomeMessageMedia.put("mediaServerPath", new TableInfo.Column("mediaServerPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelcomeMessageMedia.put("mediaUrl", new TableInfo.Column("mediaUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelcomeMessageMedia.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelcomeMessageMedia.put("mediaState", new TableInfo.Column("mediaState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysWelcomeMessageMedia = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesWelcomeMessageMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWelcomeMessageMedia = new TableInfo("welcomeMessageMedia", _columnsWelcomeMessageMedia, _foreignKeysWelcomeMessageMedia, _indicesWelcomeMessageMedia);
        final TableInfo _existingWelcomeMessageMedia = TableInfo.read(connection, "welcomeMessageMedia");
        if (!_infoWelcomeMessageMedia.equals(_existingWelcomeMessageMedia)) {
          return new RoomOpenDelegate.ValidationResult(false, "welcomeMessageMedia(com.lordavex.who.data.local.database.welcomemessage.entity.WelcomeMessageMediaEntity).\n"
                  + " Expected:\n" + _infoWelcomeMessageMedia + "\n"
                  + " Found:\n" + _existingWelcomeMessageMedia);
        }
        // Reached only when all eight tables matched, so Room can finish opening the database.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  // Lists the eight tables whose writes are tracked. Both maps are empty because the schema has no
  // FTS shadow tables and no views.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names must match the CREATE statements exactly; a table left off this list would
    // not notify observers when it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "premiumMediaAlbum","videoCompress","premiumMediaUpload","premiumMedia","premiumMediaReceiver","mediaProcess","welcomeMessage","welcomeMessageMedia");
  }

  // Deletes all rows from the eight tables but keeps the tables themselves.
  @Override
  public void clearAllTables() {
    // The true flag tells Room the schema has foreign keys, so it relaxes their checks during the
    // clear. That lets the parent album table appear first in the list without failing on child
    // rows.
    super.performClear(true, "premiumMediaAlbum","videoCompress","premiumMediaUpload","premiumMedia","premiumMediaReceiver","mediaProcess","welcomeMessage","welcomeMessageMedia");
  }

  // Returns the three single-step auto-migrations, 1 to 2, 2 to 3 and 3 to 4. A file at version 1,
  // 2 or 3 can reach version 4 by chaining them.
  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // A new list is built on each call, so callers may change it without affecting later calls.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new ApplicationDatabase_AutoMigration_1_2_Impl());
    _autoMigrations.add(new ApplicationDatabase_AutoMigration_2_3_Impl());
    _autoMigrations.add(new ApplicationDatabase_AutoMigration_3_4_Impl());
    return _autoMigrations;
  }

  // Empty because none of the three auto-migrations needs a spec, so the specs map passed to
  // getAutoMigrations is not read.
  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  // Maps each DAO interface to the converter classes its implementation declares it needs, so Room
  // can check that those converters are available for that DAO.
  @NonNull
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Eight entries, one per DAO getter below.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VideoCompressDao.class, VideoCompressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PremiumMediaAlbumDao.class, PremiumMediaAlbumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MediaUploadDao.class, MediaUploadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PremiumMediaDao.class, PremiumMediaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PremiumMediaReceiverDao.class, PremiumMediaReceiverDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MediaProcessDao.class, MediaProcessDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WelcomeMessageDao.class, WelcomeMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WelcomeMessageMediaDao.class, WelcomeMessageMediaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Uses double-checked locking. The unlocked read returns quickly once the DAO exists. The locked
  // re-check ensures that two threads racing on the first call build only one instance.
  @NonNull
  @Override
  public PremiumMediaAlbumDao getPremiumMediaAlbumDao() {
    if (_premiumMediaAlbumDao != null) {
      return _premiumMediaAlbumDao;
    } else {
      // The lock is this database object, shared by all eight getters, so a first-time creation in
      // one getter briefly blocks first calls of the others.
      synchronized(this) {
        if(_premiumMediaAlbumDao == null) {
          // The DAO receives this database and uses it for its queries for as long as it is
          // cached.
          _premiumMediaAlbumDao = new PremiumMediaAlbumDao_Impl(this);
        }
        return _premiumMediaAlbumDao;
      }
    }
  }

  // Same create-once pattern, filling _videoCompressDao.
  @NonNull
  @Override
  public VideoCompressDao getVideoCompressDao() {
    if (_videoCompressDao != null) {
      return _videoCompressDao;
    } else {
      synchronized(this) {
        // The re-check is needed because another thread may have created the DAO while this one
        // waited for the lock.
        if(_videoCompressDao == null) {
          _videoCompressDao = new VideoCompressDao_Impl(this);
        }
        return _videoCompressDao;
      }
    }
  }

  // Same create-once pattern, filling _mediaUploadDao.
  @NonNull
  @Override
  public MediaUploadDao getMediaUploadDao() {
    if (_mediaUploadDao != null) {
      return _mediaUploadDao;
    } else {
      synchronized(this) {
        if(_mediaUploadDao == null) {
          _mediaUploadDao = new MediaUploadDao_Impl(this);
        }
        return _mediaUploadDao;
      }
    }
  }

  // Same create-once pattern, filling _premiumMediaDao.
  @NonNull
  @Override
  public PremiumMediaDao getPremiumMediaDao() {
    if (_premiumMediaDao != null) {
      return _premiumMediaDao;
    } else {
      synchronized(this) {
        if(_premiumMediaDao == null) {
          _premiumMediaDao = new PremiumMediaDao_Impl(this);
        }
        return _premiumMediaDao;
      }
    }
  }

  // Same create-once pattern, filling _premiumMediaReceiverDao.
  @NonNull
  @Override
  public PremiumMediaReceiverDao getPremiumMediaReceiverDao() {
    if (_premiumMediaReceiverDao != null) {
      return _premiumMediaReceiverDao;
    } else {
      synchronized(this) {
        if(_premiumMediaReceiverDao == null) {
          _premiumMediaReceiverDao = new PremiumMediaReceiverDao_Impl(this);
        }
        return _premiumMediaReceiverDao;
      }
    }
  }

  // Same create-once pattern, filling _mediaProcessDao.
  @NonNull
  @Override
  public MediaProcessDao getMediaProcessDao() {
    if (_mediaProcessDao != null) {
      return _mediaProcessDao;
    } else {
      synchronized(this) {
        if(_mediaProcessDao == null) {
          _mediaProcessDao = new MediaProcessDao_Impl(this);
        }
        return _mediaProcessDao;
      }
    }
  }

  // Same create-once pattern, filling _welcomeMessageDao.
  @NonNull
  @Override
  public WelcomeMessageDao getWelcomeMessageDao() {
    if (_welcomeMessageDao != null) {
      return _welcomeMessageDao;
    } else {
      synchronized(this) {
        if(_welcomeMessageDao == null) {
          _welcomeMessageDao = new WelcomeMessageDao_Impl(this);
        }
        return _welcomeMessageDao;
      }
    }
  }

  // Same create-once pattern, filling _welcomeMessageMediaDao, the last of the eight cached DAOs.
  @NonNull
  @Override
  public WelcomeMessageMediaDao getWelcomeMessageMediaDao() {
    if (_welcomeMessageMediaDao != null) {
      return _welcomeMessageMediaDao;
    } else {
      synchronized(this) {
        if(_welcomeMessageMediaDao == null) {
          _welcomeMessageMediaDao = new WelcomeMessageMediaDao_Impl(this);
        }
        // Returning from inside the lock hands back the instance this thread just created or the
        // one another thread stored first.
        return _welcomeMessageMediaDao;
      }
    }
  }
}
