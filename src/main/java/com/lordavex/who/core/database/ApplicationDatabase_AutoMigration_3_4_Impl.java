/*
 * Room migration from version 3 to 4 that creates the welcomeMessage table keyed by albumId and
 * the welcomeMessageMedia table keyed by mediaId.
 */
package com.lordavex.who.core.database;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class ApplicationDatabase_AutoMigration_3_4_Impl extends Migration {
  public ApplicationDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(SQLiteConnection sql) {
    SQLite.execSQL(sql, "CREATE TABLE IF NOT EXISTS `welcomeMessage` (`albumId` TEXT NOT NULL, `welcomeMessageActiveState` INTEGER, `selectedGiftCost` INTEGER, `selectedGiftId` INTEGER, `selectedGiftImageUrl` TEXT, `welcomeMessageText` TEXT, PRIMARY KEY(`albumId`))");
    // The media table has no albumId column or foreign key, so nothing in the schema ties media
    // rows to a welcome message.
    SQLite.execSQL(sql, "CREATE TABLE IF NOT EXISTS `welcomeMessageMedia` (`mediaId` TEXT NOT NULL, `mediaPath` TEXT, `uploadProgress` REAL, `mediaType` TEXT, `thumbnailServerPath` TEXT, `mediaServerPath` TEXT, `mediaUrl` TEXT, `thumbnailUrl` TEXT, `mediaState` TEXT, PRIMARY KEY(`mediaId`))");
  }
}
