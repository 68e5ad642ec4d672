/*
 * Room migration from version 2 to 3 that creates the mediaProcess table, with one row per mediaId
 * holding upload and compression paths, progress and settings for a media file.
 */
package com.lordavex.who.core.database;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class ApplicationDatabase_AutoMigration_2_3_Impl extends Migration {
  public ApplicationDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(SQLiteConnection sql) {
    // IF NOT EXISTS makes a repeated run harmless. Only mediaId, mediaPath, both progress values
    // and processSource are NOT NULL, so every insert must supply them.
    SQLite.execSQL(sql, "CREATE TABLE IF NOT EXISTS `mediaProcess` (`mediaId` TEXT NOT NULL, `uploadWorkerId` BLOB, `compressWorkerId` BLOB, `mediaPath` TEXT NOT NULL, `thumbnailPath` TEXT, `uploadProgress` REAL NOT NULL, `compressProgress` REAL NOT NULL, `uploadStatus` TEXT, `mediaType` TEXT, `shouldCompress` INTEGER, `compressedVideoPath` TEXT, `bitrate` INTEGER, `quality` INTEGER, `maxFileSize` INTEGER, `thumbnailServerPath` TEXT, `mediaServerPath` TEXT, `processSource` TEXT NOT NULL, `sharedId` TEXT, `receiverUid` TEXT, `conversationId` TEXT, `mediaMode` INTEGER, `gender` INTEGER, `createdAt` INTEGER, PRIMARY KEY(`mediaId`))");
  }
}
