/*
 * Stores premium media album records in a SQLite table through Room and reads them back. Each
 * public method is a suspending entry point that passes a lambda to DBUtil.performSuspending,
 * which runs the lambda on a database connection and resumes the caller's continuation with its
 * result. Each lambda calls a private overload that takes that connection, prepares one statement,
 * binds its arguments, steps it and closes it in a finally block. Entities are flattened into
 * eleven columns by the insert adapters and rebuilt column by column on reads. The two status
 * enums are stored as their constant names, and the two lists are stored as text made by the
 * converter fields.
 */
package com.lordavex.who.data.local.database.premiummediaalbum.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.lordavex.who.core.database.conventer.IntListTypeConverter;
import com.lordavex.who.core.database.conventer.StringListTypeConverter;
import com.lordavex.who.data.local.database.premiummediaalbum.entity.PremiumMediaAlbumEntity;
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus;
import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation", "this-escape"})
public final class PremiumMediaAlbumDao_Impl extends PremiumMediaAlbumDao {
  // Database handle passed to every performSuspending call; each connection the private overloads
  // use comes from it.
  private final RoomDatabase __db;

  // Insert adapter with a replace-on-conflict clause; it is the one insert uses.
  private final EntityInsertAdapter<PremiumMediaAlbumEntity> __insertAdapter;

  // Insert adapter with the same bindings as the replace adapter, but a conflict fails the
  // statement instead of overwriting the row.
  private final EntityInsertAdapter<PremiumMediaAlbumEntity> __insertAbortAdapter;

  // Delete adapter keyed only on albumId; the other fields of the entity it is given are ignored.
  private final EntityDeleteOrUpdateAdapter<PremiumMediaAlbumEntity> __deleteAdapter;

  // Shared by the bind methods and the read paths, so the text written for groupSelections is
  // parsed by the same converter instance.
  private final IntListTypeConverter __intListTypeConverter = new IntListTypeConverter();

  private final StringListTypeConverter __stringListTypeConverter = new StringListTypeConverter();

  // Field initializers run before this body, so both converters already exist when the adapters
  // that use them are built.
  public PremiumMediaAlbumDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertAdapter<PremiumMediaAlbumEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PremiumMediaAlbumEntity entity) {
        // Bind index n fills the nth placeholder and column in createQuery; reordering one side
        // without the other puts values into the wrong columns.
        if (entity.getAlbumId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAlbumId());
        }
        // isFree is stored as 1 or 0; the read paths treat any nonzero value as true.
        final int _tmp = entity.isFree() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getPremiumGiftId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getPremiumGiftId());
        }
        if (entity.getMessageText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMessageText());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCreatedAt());
        }
        // Both statuses are written by constant name through the switch helpers; a null status
        // makes the Java switch throw NullPointerException before anything is inserted.
        statement.bindText(6, __CompressStatus_enumToString(entity.getCompressStatus()));
        statement.bindText(7, __UploadStatus_enumToString(entity.getUploadStatus()));
        if (entity.getErrorCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getErrorCode());
        }
        if (entity.getErrorMessage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getErrorMessage());
        }
        // The list is turned into text first, and a null result is bound as SQL NULL instead of
        // text.
        final String _tmp_1 = __intListTypeConverter.toCsv(entity.getGroupSelections());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_1);
        }
        final String _tmp_2 = __stringListTypeConverter.toCsv(entity.getExcludedUserIds());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_2);
        }
      }

      @Override
      protected String createQuery() {
        // On a uniqueness or primary key conflict, SQLite deletes the conflicting row and inserts
        // this one, so insert overwrites an existing album instead of failing.
        return "INSERT OR REPLACE INTO `premiumMediaAlbum` (`albumId`,`isFree`,`premiumGiftId`,`messageText`,`createdAt`,`compressStatus`,`uploadStatus`,`errorCode`,`errorMessage`,`groupSelections`,`excludedUserIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertAbortAdapter = new EntityInsertAdapter<PremiumMediaAlbumEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PremiumMediaAlbumEntity entity) {
        // Same eleven bindings as the replace adapter; any change to columns or converters has to
        // be made in both bind methods.
        if (entity.getAlbumId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAlbumId());
        }
        final int _tmp = entity.isFree() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getPremiumGiftId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getPremiumGiftId());
        }
        if (entity.getMessageText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMessageText());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCreatedAt());
        }
        statement.bindText(6, __CompressStatus_enumToString(entity.getCompressStatus()));
        statement.bindText(7, __UploadStatus_enumToString(entity.getUploadStatus()));
        if (entity.getErrorCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getErrorCode());
        }
        if (entity.getErrorMessage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getErrorMessage());
        }
        final String _tmp_1 = __intListTypeConverter.toCsv(entity.getGroupSelections());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_1);
        }
        final String _tmp_2 = __stringListTypeConverter.toCsv(entity.getExcludedUserIds());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_2);
        }
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a conflict fail this statement with an error and leaves the existing row
        // unchanged.
        return "INSERT OR ABORT INTO `premiumMediaAlbum` (`albumId`,`isFree`,`premiumGiftId`,`messageText`,`createdAt`,`compressStatus`,`uploadStatus`,`errorCode`,`errorMessage`,`groupSelections`,`excludedUserIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapter = new EntityDeleteOrUpdateAdapter<PremiumMediaAlbumEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PremiumMediaAlbumEntity entity) {
        // Only albumId is bound, matching the single placeholder in the delete statement.
        if (entity.getAlbumId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAlbumId());
        }
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `premiumMediaAlbum` WHERE `albumId` = ?";
      }
    };
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> p0) {
    // The flags ask for a writable connection inside a transaction. As with every Kotlin
    // suspending call, the returned Object is either the result or the coroutine suspension
    // marker.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      PremiumMediaAlbumDao_Impl.__deleteAll(_connection);
      return Unit.INSTANCE;
    }, p0);
  }

  @Override
  public Object findByAlbumId(final String albumId,
      final Continuation<? super PremiumMediaAlbumEntity> p1) {
    // Reads pass the opposite flags: a read-only connection and no transaction wrapper.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return PremiumMediaAlbumDao_Impl.this.findByAlbumId(albumId, _connection);
    }, p1);
  }

  @Override
  public Object getCompressStatus(final String albumId,
      final Continuation<? super CompressStatus> p1) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // The lambda calls the private overload with the same name; Java picks it by its
      // SQLiteConnection parameter.
      return PremiumMediaAlbumDao_Impl.this.getCompressStatus(albumId, _connection);
    }, p1);
  }

  @Override
  public Object getLatest(final Continuation<? super PremiumMediaAlbumEntity> p0) {
    // An empty table gives null, which completes the continuation as a null entity.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return PremiumMediaAlbumDao_Impl.this.getLatest(_connection);
    }, p0);
  }

  @Override
  public Object getUploadStatus(final String albumId,
      final Continuation<? super UploadStatus> p1) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return PremiumMediaAlbumDao_Impl.this.getUploadStatus(albumId, _connection);
    }, p1);
  }

  @Override
  public Object updateCompressStatus(final String albumId, final CompressStatus status,
      final Continuation<? super Unit> p2) {
    // Status updates run in a writable transaction, like insert and deleteAll.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      PremiumMediaAlbumDao_Impl.this.updateCompressStatus(albumId, status, _connection);
      return Unit.INSTANCE;
    }, p2);
  }

  @Override
  public Object updateUploadStatus(final String albumId, final UploadStatus status,
      final Continuation<? super Unit> p2) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      PremiumMediaAlbumDao_Impl.this.updateUploadStatus(albumId, status, _connection);
      return Unit.INSTANCE;
    }, p2);
  }

  @Override
  public Object insert(final PremiumMediaAlbumEntity entity,
      final Continuation<? super Long> p1) {
    // The row id is boxed as a Long and handed to the continuation as insert's result.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return PremiumMediaAlbumDao_Impl.this.insertReplaceInternal(entity, _connection);
    }, p1);
  }

  private Long insertReplaceInternal(final PremiumMediaAlbumEntity entity,
      final SQLiteConnection _connection) {
    // Returns the rowid SQLite reports for the row this statement inserted.
    return __insertAdapter.insertAndReturnId(_connection, entity);
  }

  // Static because it uses no instance state. With no WHERE clause, a single step removes every
  // row.
  private static Unit __deleteAll(final SQLiteConnection _connection) {
    final String _sql = "DELETE FROM premiumMediaAlbum";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  private PremiumMediaAlbumEntity findByAlbumId(final String albumId,
      final SQLiteConnection _connection) {
    // In SQL, albumId = NULL is never true, so a null albumId matches nothing and the method
    // returns null.
    final String _sql = "SELECT * FROM premiumMediaAlbum WHERE albumId =?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (albumId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, albumId);
      }
      // Column positions are looked up by name before stepping, so SELECT * order does not matter;
      // a missing column makes getColumnIndexOrThrow throw.
      final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
      final int _columnIndexOfIsFree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFree");
      final int _columnIndexOfPremiumGiftId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "premiumGiftId");
      final int _columnIndexOfMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageText");
      final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
      final int _columnIndexOfCompressStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressStatus");
      final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
      final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorCode");
      final int _columnIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMessage");
      final int _columnIndexOfGroupSelections = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupSelections");
      final int _columnIndexOfExcludedUserIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excludedUserIds");
      final PremiumMediaAlbumEntity _result;
      // Only the first row is read. With no matching row the result stays null, and the finally
      // block still closes the statement.
      if (_stmt.step()) {
        final String _tmpAlbumId;
        if (_stmt.isNull(_columnIndexOfAlbumId)) {
          _tmpAlbumId = null;
        } else {
          _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId);
        }
        final boolean _tmpIsFree;
        final int _tmp;
        // Read as a long and narrowed; any nonzero value, for example 2, becomes true.
        _tmp = (int) (_stmt.getLong(_columnIndexOfIsFree));
        _tmpIsFree = _tmp != 0;
        final Integer _tmpPremiumGiftId;
        if (_stmt.isNull(_columnIndexOfPremiumGiftId)) {
          _tmpPremiumGiftId = null;
        } else {
          // The long is narrowed to int, which keeps the low 32 bits: 4294967297 would become 1.
          _tmpPremiumGiftId = (int) (_stmt.getLong(_columnIndexOfPremiumGiftId));
        }
        final String _tmpMessageText;
        if (_stmt.isNull(_columnIndexOfMessageText)) {
          _tmpMessageText = null;
        } else {
          _tmpMessageText = _stmt.getText(_columnIndexOfMessageText);
        }
        final Long _tmpCreatedAt;
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
        }
        final CompressStatus _tmpCompressStatus;
        final String _tmp_1;
        // The text is mapped by exact constant name. A value outside the four known names throws
        // IllegalArgumentException out of this method after the statement is closed.
        _tmp_1 = _stmt.getText(_columnIndexOfCompressStatus);
        _tmpCompressStatus = __CompressStatus_stringToEnum(_tmp_1);
        final UploadStatus _tmpUploadStatus;
        final String _tmp_2;
        _tmp_2 = _stmt.getText(_columnIndexOfUploadStatus);
        _tmpUploadStatus = __UploadStatus_stringToEnum(_tmp_2);
        final Integer _tmpErrorCode;
        if (_stmt.isNull(_columnIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = (int) (_stmt.getLong(_columnIndexOfErrorCode));
        }
        final String _tmpErrorMessage;
        if (_stmt.isNull(_columnIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage);
        }
        final List<Integer> _tmpGroupSelections;
        final String _tmp_3;
        if (_stmt.isNull(_columnIndexOfGroupSelections)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfGroupSelections);
        }
        // A NULL column is passed to the converter as null, and whatever it returns becomes the
        // entity's list.
        _tmpGroupSelections = __intListTypeConverter.parseIntList(_tmp_3);
        final List<String> _tmpExcludedUserIds;
        final String _tmp_4;
        if (_stmt.isNull(_columnIndexOfExcludedUserIds)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfExcludedUserIds);
        }
        _tmpExcludedUserIds = __stringListTypeConverter.splitCsv(_tmp_4);
        // Arguments follow the entity constructor's order, which is also the table's column order
        // used by the bind methods.
        _result = new PremiumMediaAlbumEntity(_tmpAlbumId,_tmpIsFree,_tmpPremiumGiftId,_tmpMessageText,_tmpCreatedAt,_tmpCompressStatus,_tmpUploadStatus,_tmpErrorCode,_tmpErrorMessage,_tmpGroupSelections,_tmpExcludedUserIds);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private CompressStatus getCompressStatus(final String albumId,
      final SQLiteConnection _connection) {
    // Only one column is selected, so the row is read at index 0 without a name lookup.
    final String _sql = "SELECT compressStatus FROM premiumMediaAlbum WHERE albumId =?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (albumId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, albumId);
      }
      final CompressStatus _result;
      if (_stmt.step()) {
        // Null comes back both when no row matches and when the column holds NULL, so callers
        // cannot tell these two cases apart.
        if (_stmt.isNull(0)) {
          _result = null;
        } else {
          final String _tmp;
          _tmp = _stmt.getText(0);
          _result = __CompressStatus_stringToEnum(_tmp);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private PremiumMediaAlbumEntity getLatest(final SQLiteConnection _connection) {
    // SQLite sorts NULL below every value, so under DESC rows with a null createdAt come last.
    // Such a row is returned only when every row's createdAt is null, and among equal timestamps
    // any tied row may be chosen.
    final String _sql = "SELECT * FROM premiumMediaAlbum ORDER BY createdAt DESC LIMIT 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
      final int _columnIndexOfIsFree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFree");
      final int _columnIndexOfPremiumGiftId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "premiumGiftId");
      final int _columnIndexOfMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageText");
      final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
      final int _columnIndexOfCompressStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressStatus");
      final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
      final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorCode");
      final int _columnIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMessage");
      final int _columnIndexOfGroupSelections = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupSelections");
      final int _columnIndexOfExcludedUserIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excludedUserIds");
      final PremiumMediaAlbumEntity _result;
      // Row mapping is the same as in findByAlbumId; a column change needs matching edits in both
      // places.
      if (_stmt.step()) {
        final String _tmpAlbumId;
        if (_stmt.isNull(_columnIndexOfAlbumId)) {
          _tmpAlbumId = null;
        } else {
          _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId);
        }
        final boolean _tmpIsFree;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfIsFree));
        _tmpIsFree = _tmp != 0;
        final Integer _tmpPremiumGiftId;
        if (_stmt.isNull(_columnIndexOfPremiumGiftId)) {
          _tmpPremiumGiftId = null;
        } else {
          _tmpPremiumGiftId = (int) (_stmt.getLong(_columnIndexOfPremiumGiftId));
        }
        final String _tmpMessageText;
        if (_stmt.isNull(_columnIndexOfMessageText)) {
          _tmpMessageText = null;
        } else {
          _tmpMessageText = _stmt.getText(_columnIndexOfMessageText);
        }
        final Long _tmpCreatedAt;
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
        }
        final CompressStatus _tmpCompressStatus;
        final String _tmp_1;
        _tmp_1 = _stmt.getText(_columnIndexOfCompressStatus);
        _tmpCompressStatus = __CompressStatus_stringToEnum(_tmp_1);
        final UploadStatus _tmpUploadStatus;
        final String _tmp_2;
        _tmp_2 = _stmt.getText(_columnIndexOfUploadStatus);
        _tmpUploadStatus = __UploadStatus_stringToEnum(_tmp_2);
        final Integer _tmpErrorCode;
        if (_stmt.isNull(_columnIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = (int) (_stmt.getLong(_columnIndexOfErrorCode));
        }
        final String _tmpErrorMessage;
        if (_stmt.isNull(_columnIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage);
        }
        final List<Integer> _tmpGroupSelections;
        final String _tmp_3;
        if (_stmt.isNull(_columnIndexOfGroupSelections)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfGroupSelections);
        }
        _tmpGroupSelections = __intListTypeConverter.parseIntList(_tmp_3);
        final List<String> _tmpExcludedUserIds;
        final String _tmp_4;
        if (_stmt.isNull(_columnIndexOfExcludedUserIds)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfExcludedUserIds);
        }
        _tmpExcludedUserIds = __stringListTypeConverter.splitCsv(_tmp_4);
        _result = new PremiumMediaAlbumEntity(_tmpAlbumId,_tmpIsFree,_tmpPremiumGiftId,_tmpMessageText,_tmpCreatedAt,_tmpCompressStatus,_tmpUploadStatus,_tmpErrorCode,_tmpErrorMessage,_tmpGroupSelections,_tmpExcludedUserIds);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private UploadStatus getUploadStatus(final String albumId,
      final SQLiteConnection _connection) {
    // Mirrors getCompressStatus, reading the upload column and mapping it with the six-name
    // helper.
    final String _sql = "SELECT uploadStatus FROM premiumMediaAlbum WHERE albumId =?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (albumId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, albumId);
      }
      final UploadStatus _result;
      if (_stmt.step()) {
        // Null here also covers both a missing row and a NULL column.
        if (_stmt.isNull(0)) {
          _result = null;
        } else {
          final String _tmp;
          _tmp = _stmt.getText(0);
          _result = __UploadStatus_stringToEnum(_tmp);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private Unit updateCompressStatus(final String albumId, final CompressStatus status,
      final SQLiteConnection _connection) {
    // The status goes into the first placeholder and albumId into the second. If no row has that
    // albumId, nothing changes and no error is raised.
    final String _sql = "UPDATE premiumMediaAlbum SET compressStatus = ? WHERE albumId = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindText(_argIndex, __CompressStatus_enumToString(status));
      _argIndex = 2;
      if (albumId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, albumId);
      }
      // One step runs the update. The affected-row count is not read, so callers learn nothing
      // about whether a row matched.
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  private Unit updateUploadStatus(final String albumId, final UploadStatus status,
      final SQLiteConnection _connection) {
    // Same shape as updateCompressStatus, but the value is mapped by the UploadStatus helper,
    // which accepts six names.
    final String _sql = "UPDATE premiumMediaAlbum SET uploadStatus = ? WHERE albumId = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindText(_argIndex, __UploadStatus_enumToString(status));
      _argIndex = 2;
      if (albumId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, albumId);
      }
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  // The stored text equals the constant's name, for example IN_PROGRESS becomes "IN_PROGRESS".
  // Renaming a constant changes what is written, and rows stored under the old name would then
  // throw when read.
  private String __CompressStatus_enumToString(@NonNull final CompressStatus _value) {
    switch (_value) {
      case QUEUED: return "QUEUED";
      case IN_PROGRESS: return "IN_PROGRESS";
      case FAILED: return "FAILED";
      case SUCCESS: return "SUCCESS";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The match is exact and case-sensitive, so "queued" or an empty string throws
  // IllegalArgumentException.
  private CompressStatus __CompressStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "QUEUED": return CompressStatus.QUEUED;
      case "IN_PROGRESS": return CompressStatus.IN_PROGRESS;
      case "FAILED": return CompressStatus.FAILED;
      case "SUCCESS": return CompressStatus.SUCCESS;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // UploadStatus has six constants against CompressStatus's four, so CANCELLED and TRY_AGAIN can
  // appear only in the upload column.
  private String __UploadStatus_enumToString(@NonNull final UploadStatus _value) {
    switch (_value) {
      case QUEUED: return "QUEUED";
      case IN_PROGRESS: return "IN_PROGRESS";
      case FAILED: return "FAILED";
      case SUCCESS: return "SUCCESS";
      case CANCELLED: return "CANCELLED";
      case TRY_AGAIN: return "TRY_AGAIN";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverse of the helper above; any stored name outside these six throws when a row is read.
  private UploadStatus __UploadStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "QUEUED": return UploadStatus.QUEUED;
      case "IN_PROGRESS": return UploadStatus.IN_PROGRESS;
      case "FAILED": return UploadStatus.FAILED;
      case "SUCCESS": return UploadStatus.SUCCESS;
      case "CANCELLED": return UploadStatus.CANCELLED;
      case "TRY_AGAIN": return UploadStatus.TRY_AGAIN;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
