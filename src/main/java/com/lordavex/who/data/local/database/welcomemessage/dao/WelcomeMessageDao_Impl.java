/*
 * Stores and reads the single welcome-message record in the `welcomeMessage` table for a Room
 * database, as coroutine-style suspending calls. The constructor builds SQL adapters that map a
 * `WelcomeMessageEntity` to statement parameters. `insert` writes through the replace adapter and
 * returns the new row id. `clearWelcomeMessage` deletes every row, and `loadWelcomeMessage` reads
 * one row back into an entity, or null when the table is empty. Each method runs its work through
 * `DBUtil.performSuspending` on the shared `__db`, which supplies the connection and resumes the
 * caller's continuation with the result.
 */
package com.lordavex.who.data.local.database.welcomemessage.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.lordavex.who.data.local.database.welcomemessage.entity.WelcomeMessageEntity;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WelcomeMessageDao_Impl extends WelcomeMessageDao {
  // Database handle that every DAO method passes to `DBUtil.performSuspending` to get a
  // connection.
  private final RoomDatabase __db;

  // Adapter whose statement replaces a conflicting row instead of failing; `insert` uses it.
  private final EntityInsertAdapter<WelcomeMessageEntity> __insertAdapterOfWelcomeMessageEntity;

  // Binds exactly like the replace adapter, but its statement aborts with a constraint error when
  // a row conflicts.
  private final EntityInsertAdapter<WelcomeMessageEntity> __insertOrAbortAdapterOfWelcomeMessageEntity;

  // Binds only `albumId`, so a delete matches rows by that one column.
  private final EntityDeleteOrUpdateAdapter<WelcomeMessageEntity> __deleteAdapterOfWelcomeMessageEntity;

  public WelcomeMessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWelcomeMessageEntity = new EntityInsertAdapter<WelcomeMessageEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WelcomeMessageEntity entity) {
        // Parameter positions 1 to 6 must follow the column order in `createQuery`; each null
        // field is bound as SQL NULL rather than skipped.
        if (entity.getAlbumId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAlbumId());
        }
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1, false
        // becomes 0, and null stays NULL.
        final Integer _tmp = entity.getWelcomeMessageActiveState() == null ? null : (entity.getWelcomeMessageActiveState() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        if (entity.getSelectedGiftCost() == null) {
          statement.bindNull(3);
        } else {
          // The Integer value is widened to long for `bindLong` and is stored unchanged.
          statement.bindLong(3, entity.getSelectedGiftCost());
        }
        if (entity.getSelectedGiftId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getSelectedGiftId());
        }
        if (entity.getSelectedGiftImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSelectedGiftImageUrl());
        }
        if (entity.getWelcomeMessageText() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getWelcomeMessageText());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The six placeholders line up one-to-one with the bind calls above. If any position or
        // column is reordered, values land in the wrong columns.
        return "INSERT OR REPLACE INTO `welcomeMessage` (`albumId`,`welcomeMessageActiveState`,`selectedGiftCost`,`selectedGiftId`,`selectedGiftImageUrl`,`welcomeMessageText`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__insertOrAbortAdapterOfWelcomeMessageEntity = new EntityInsertAdapter<WelcomeMessageEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WelcomeMessageEntity entity) {
        if (entity.getAlbumId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAlbumId());
        }
        final Integer _tmp = entity.getWelcomeMessageActiveState() == null ? null : (entity.getWelcomeMessageActiveState() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        if (entity.getSelectedGiftCost() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getSelectedGiftCost());
        }
        if (entity.getSelectedGiftId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getSelectedGiftId());
        }
        if (entity.getSelectedGiftImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSelectedGiftImageUrl());
        }
        if (entity.getWelcomeMessageText() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getWelcomeMessageText());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Same column list as the replace statement; only the conflict clause differs.
        return "INSERT OR ABORT INTO `welcomeMessage` (`albumId`,`welcomeMessageActiveState`,`selectedGiftCost`,`selectedGiftId`,`selectedGiftImageUrl`,`welcomeMessageText`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfWelcomeMessageEntity = new EntityDeleteOrUpdateAdapter<WelcomeMessageEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WelcomeMessageEntity entity) {
        // `albumId` is the only value bound, filling the single `?` in the WHERE clause.
        if (entity.getAlbumId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAlbumId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `welcomeMessage` WHERE `albumId` = ?";
      }
    };
  }

  @Override
  public Object insert(final WelcomeMessageEntity welcomeMessage,
      final Continuation<? super Long> $completion) {
    // The flags ask for a writable connection inside a transaction. `insertAndReturnId` returns
    // the SQLite row id of the written row.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfWelcomeMessageEntity.insertAndReturnId(_connection, welcomeMessage);
    }, $completion);
  }

  @Override
  public Object clearWelcomeMessage(final Continuation<? super Unit> $completion) {
    // With no WHERE clause, this removes every row in the table.
    final String _sql = "DELETE FROM welcomeMessage";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One `step` runs the DELETE to completion, because the statement returns no rows.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        // The statement is closed in `finally`, so it is released even if `step` throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object loadWelcomeMessage(final Continuation<? super WelcomeMessageEntity> $completion) {
    // `LIMIT 1` returns at most one row. There is no ORDER BY, so if several rows exist, which one
    // comes back is not fixed by this query.
    final String _sql = "SELECT * FROM welcomeMessage LIMIT 1";
    // Read-only connection with no transaction, since the lambda only runs a SELECT.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are looked up by name once, before stepping. Any missing column throws
        // instead of reading the wrong position.
        final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
        final int _columnIndexOfWelcomeMessageActiveState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "welcomeMessageActiveState");
        final int _columnIndexOfSelectedGiftCost = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedGiftCost");
        final int _columnIndexOfSelectedGiftId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedGiftId");
        final int _columnIndexOfSelectedGiftImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedGiftImageUrl");
        final int _columnIndexOfWelcomeMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "welcomeMessageText");
        final WelcomeMessageEntity _result;
        // `step` returns false when the table is empty; the method then yields null instead of an
        // entity.
        if (_stmt.step()) {
          final String _tmpAlbumId;
          if (_stmt.isNull(_columnIndexOfAlbumId)) {
            _tmpAlbumId = null;
          } else {
            _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId);
          }
          final Boolean _tmpWelcomeMessageActiveState;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfWelcomeMessageActiveState)) {
            _tmp = null;
          } else {
            // The stored long is narrowed to int before being mapped back to a Boolean.
            _tmp = (int) (_stmt.getLong(_columnIndexOfWelcomeMessageActiveState));
          }
          // Any nonzero value reads as true. For example, a stored 1 or 2 gives true, 0 gives
          // false, and NULL gives null.
          _tmpWelcomeMessageActiveState = _tmp == null ? null : _tmp != 0;
          final Integer _tmpSelectedGiftCost;
          if (_stmt.isNull(_columnIndexOfSelectedGiftCost)) {
            _tmpSelectedGiftCost = null;
          } else {
            // The cast to int keeps only the low 32 bits, so a stored value outside the int range
            // would come back altered.
            _tmpSelectedGiftCost = (int) (_stmt.getLong(_columnIndexOfSelectedGiftCost));
          }
          final Integer _tmpSelectedGiftId;
          if (_stmt.isNull(_columnIndexOfSelectedGiftId)) {
            _tmpSelectedGiftId = null;
          } else {
            _tmpSelectedGiftId = (int) (_stmt.getLong(_columnIndexOfSelectedGiftId));
          }
          final String _tmpSelectedGiftImageUrl;
          if (_stmt.isNull(_columnIndexOfSelectedGiftImageUrl)) {
            _tmpSelectedGiftImageUrl = null;
          } else {
            _tmpSelectedGiftImageUrl = _stmt.getText(_columnIndexOfSelectedGiftImageUrl);
          }
          final String _tmpWelcomeMessageText;
          if (_stmt.isNull(_columnIndexOfWelcomeMessageText)) {
            _tmpWelcomeMessageText = null;
          } else {
            _tmpWelcomeMessageText = _stmt.getText(_columnIndexOfWelcomeMessageText);
          }
          // Constructor arguments follow the same column order that the insert adapters bind.
          _result = new WelcomeMessageEntity(_tmpAlbumId,_tmpWelcomeMessageActiveState,_tmpSelectedGiftCost,_tmpSelectedGiftId,_tmpSelectedGiftImageUrl,_tmpWelcomeMessageText);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are required, because every field maps directly to a text or integer
    // column.
    return Collections.emptyList();
  }
}
