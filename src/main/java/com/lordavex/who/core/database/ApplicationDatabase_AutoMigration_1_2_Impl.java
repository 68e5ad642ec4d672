/*
 * Room migration from schema version 1 to 2 that adds two nullable text columns to
 * premiumMediaAlbum and an isMandatory flag to premiumMediaReceiver.
 */
package com.lordavex.who.core.database;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class ApplicationDatabase_AutoMigration_1_2_Impl extends Migration {
  public ApplicationDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(SQLiteConnection sql) {
    SQLite.execSQL(sql, "ALTER TABLE `premiumMediaAlbum` ADD COLUMN `groupSelections` TEXT DEFAULT NULL");
    SQLite.execSQL(sql, "ALTER TABLE `premiumMediaAlbum` ADD COLUMN `excludedUserIds` TEXT DEFAULT NULL");
    // SQLite requires a default when adding a NOT NULL column, so every existing receiver row gets
    // 0.
    SQLite.execSQL(sql, "ALTER TABLE `premiumMediaReceiver` ADD COLUMN `isMandatory` INTEGER NOT NULL DEFAULT 0");
  }
}
