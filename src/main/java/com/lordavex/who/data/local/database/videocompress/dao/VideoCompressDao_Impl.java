/*
 * Stores video-compression records in the videoCompress table through Room, turning each
 * VideoCompressEntity into a row of ten columns and back. Every write (insert, the two deletes and
 * the four UPDATE methods) goes through DBUtil.performSuspending as a non-read-only call inside a
 * transaction. The one-shot reads run read-only without a transaction, and observeByAlbumId
 * instead returns a Flow that re-runs its query when the table changes. The data methods share the
 * single RoomDatabase and the adapters built in the constructor. Rows store the worker UUID as a
 * blob and the status enum as its constant name, with two private switch helpers converting the
 * status in both directions.
 */
package com.lordavex.who.data.local.database.videocompress.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus;
import com.lordavex.who.data.local.database.videocompress.entity.VideoCompressEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The class overrides the abstract DAO's Kotlin suspend functions, so from Java each takes a
 * Continuation as its last argument and returns Object, handing the actual result back through
 * that continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoCompressDao_Impl extends VideoCompressDao {
  // The database every query runs against; it is used both for suspending calls and for building
  // the observable Flow.
  private final RoomDatabase __db;

  // Whole-entity insert used by insert(); because it uses OR REPLACE, a new row that conflicts
  // with an existing one on a unique constraint removes the old row and takes its place instead of
  // failing.
  private final EntityInsertAdapter<VideoCompressEntity> __insertOrReplaceAdapterOfVideoCompressEntity;

  // Same column list and binding as the replace adapter, but with OR ABORT, so a conflicting row
  // makes the statement fail and leaves the existing row untouched.
  private final EntityInsertAdapter<VideoCompressEntity> __insertAbortAdapterOfVideoCompressEntity;

  // Deletes a single row matched only by the entity's compressId; the entity's other fields play
  // no part in the match.
  private final EntityDeleteOrUpdateAdapter<VideoCompressEntity> __deleteAdapterOfVideoCompressEntity;

  // All three adapters are created once here and reused for every call, so their SQL and binding
  // logic exist once per DAO instance rather than once per operation.
  public VideoCompressDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertOrReplaceAdapterOfVideoCompressEntity = new EntityInsertAdapter<VideoCompressEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The ten placeholders are filled by bind() in exactly this column order; adding, removing
        // or reordering a column here needs the same change to the bind indexes below and to both
        // read paths.
        return "INSERT OR REPLACE INTO `videoCompress` (`compressId`,`compressWorkerId`,`videoPath`,`compressProgress`,`albumId`,`mediaId`,`createdAt`,`compressStatus`,`errorCode`,`errorMessage`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes start at 1, matching the column list order. Nullable fields are
      // checked first so that SQL NULL is bound instead of calling a typed bind with null.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final VideoCompressEntity entity) {
        if (entity.getCompressId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCompressId());
        }
        if (entity.getCompressWorkerId() == null) {
          statement.bindNull(2);
        } else {
          // The worker id is stored as a 16-byte blob rather than text; reads reverse this with
          // convertByteToUUID, so both sides must keep using the same helper.
          statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getCompressWorkerId()));
        }
        if (entity.getVideoPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getVideoPath());
        }
        // Progress is a primitive double, so it is always bound and never stored as NULL by this
        // insert.
        statement.bindDouble(4, entity.getCompressProgress());
        if (entity.getAlbumId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAlbumId());
        }
        if (entity.getMediaId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMediaId());
        }
        // createdAt is a boxed Long, so a null value becomes SQL NULL; an unboxed long would throw
        // here on null.
        if (entity.getCreatedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCreatedAt());
        }
        // Status has no null branch. The enum helper switches on the value, so a null status
        // throws a NullPointerException before anything is written.
        statement.bindText(8, __CompressStatus_enumToString(entity.getCompressStatus()));
        if (entity.getErrorCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getErrorCode());
        }
        if (entity.getErrorMessage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getErrorMessage());
        }
      }
    };
    // The binding below mirrors the replace adapter index for index; only the conflict clause in
    // the SQL differs.
    this.__insertAbortAdapterOfVideoCompressEntity = new EntityInsertAdapter<VideoCompressEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint conflict makes the statement fail and throw instead of
        // replacing the stored row.
        return "INSERT OR ABORT INTO `videoCompress` (`compressId`,`compressWorkerId`,`videoPath`,`compressProgress`,`albumId`,`mediaId`,`createdAt`,`compressStatus`,`errorCode`,`errorMessage`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final VideoCompressEntity entity) {
        if (entity.getCompressId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCompressId());
        }
        if (entity.getCompressWorkerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getCompressWorkerId()));
        }
        if (entity.getVideoPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getVideoPath());
        }
        statement.bindDouble(4, entity.getCompressProgress());
        if (entity.getAlbumId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAlbumId());
        }
        if (entity.getMediaId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMediaId());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCreatedAt());
        }
        statement.bindText(8, __CompressStatus_enumToString(entity.getCompressStatus()));
        if (entity.getErrorCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getErrorCode());
        }
        if (entity.getErrorMessage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getErrorMessage());
        }
      }
    };
    // Supports deleting by entity. Only parameter 1 is bound, because the WHERE clause needs the
    // key column alone.
    this.__deleteAdapterOfVideoCompressEntity = new EntityDeleteOrUpdateAdapter<VideoCompressEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `videoCompress` WHERE `compressId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final VideoCompressEntity entity) {
        // A null compressId binds NULL, and `= NULL` is never true in SQL, so such an entity
        // deletes nothing.
        if (entity.getCompressId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCompressId());
        }
      }
    };
  }

  // Inserts or replaces one record and yields the row id reported for the inserted row.
  @Override
  public Object insert(final VideoCompressEntity item,
      final Continuation<? super Long> $completion) {
    // Rejects a null item up front, before any database work or transaction is started.
    if (item == null) throw new NullPointerException();
    // The flags mean not read-only and in a transaction, so the insert runs on a writer connection
    // and is rolled back if binding or stepping throws.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Delegates to the private helper so the lambda gets the connection that performSuspending
      // opened for this transaction.
      return __insertAndReturnId(_connection, item);
    }, $completion);
  }

  // Removes every row in the table in one statement; the table itself and its schema stay.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM videoCompress";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so a single step() runs it completely and its boolean result
        // is ignored.
        _stmt.step();
        // Unit.INSTANCE is what the Kotlin Unit-returning suspend function expects as its
        // completion value.
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Loads the whole table into a list; if the table is empty, the list is empty rather than null.
  @Override
  public Object getAll(final Continuation<? super List<VideoCompressEntity>> $completion) {
    final String _sql = "SELECT * FROM videoCompress";
    // Read-only and without a transaction, so the query may run on a reader connection
    // concurrently with other reads.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name rather than position, so the order of columns that SELECT *
        // returns does not matter. A missing column throws at once instead of mapping the wrong
        // data.
        final int _columnIndexOfCompressId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressId");
        final int _columnIndexOfCompressWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressWorkerId");
        final int _columnIndexOfVideoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoPath");
        final int _columnIndexOfCompressProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressProgress");
        final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCompressStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressStatus");
        final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorCode");
        final int _columnIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMessage");
        // Rows are added in the order SQLite returns them; the query has no ORDER BY, so callers
        // should not rely on any particular ordering.
        final List<VideoCompressEntity> _result = new ArrayList<VideoCompressEntity>();
        // step() returns true while a row is available and false once the result set is exhausted,
        // which ends the loop.
        while (_stmt.step()) {
          final VideoCompressEntity _item;
          final String _tmpCompressId;
          if (_stmt.isNull(_columnIndexOfCompressId)) {
            _tmpCompressId = null;
          } else {
            _tmpCompressId = _stmt.getText(_columnIndexOfCompressId);
          }
          final UUID _tmpCompressWorkerId;
          if (_stmt.isNull(_columnIndexOfCompressWorkerId)) {
            _tmpCompressWorkerId = null;
          } else {
            final byte[] _tmp;
            // Converts the stored 16-byte blob back into a UUID, the reverse of convertUUIDToByte
            // in the adapters.
            _tmp = _stmt.getBlob(_columnIndexOfCompressWorkerId);
            _tmpCompressWorkerId = UUIDUtil.convertByteToUUID(_tmp);
          }
          final String _tmpVideoPath;
          if (_stmt.isNull(_columnIndexOfVideoPath)) {
            _tmpVideoPath = null;
          } else {
            _tmpVideoPath = _stmt.getText(_columnIndexOfVideoPath);
          }
          final double _tmpCompressProgress;
          // Read without a NULL check, since the entity field is a primitive double; a NULL cell
          // would come back from SQLite as 0.0.
          _tmpCompressProgress = _stmt.getDouble(_columnIndexOfCompressProgress);
          final String _tmpAlbumId;
          if (_stmt.isNull(_columnIndexOfAlbumId)) {
            _tmpAlbumId = null;
          } else {
            _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId);
          }
          final String _tmpMediaId;
          if (_stmt.isNull(_columnIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          final CompressStatus _tmpCompressStatus;
          // Status is read without a NULL check and must hold one of the four constant names; any
          // other text makes the helper throw IllegalArgumentException and aborts the whole read.
          _tmpCompressStatus = __CompressStatus_stringToEnum(_stmt.getText(_columnIndexOfCompressStatus));
          final Integer _tmpErrorCode;
          if (_stmt.isNull(_columnIndexOfErrorCode)) {
            _tmpErrorCode = null;
          } else {
            // The column is read as a 64-bit long and narrowed to int, so a stored value outside
            // the int range keeps only its low 32 bits. For example, 4294967297 becomes 1.
            _tmpErrorCode = (int) (_stmt.getLong(_columnIndexOfErrorCode));
          }
          final String _tmpErrorMessage;
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null;
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage);
          }
          // The constructor arguments follow the same ten-column order used for inserts, so a
          // change to the entity's constructor must be made here and in the other three read
          // paths.
          _item = new VideoCompressEntity(_tmpCompressId,_tmpCompressWorkerId,_tmpVideoPath,_tmpCompressProgress,_tmpAlbumId,_tmpMediaId,_tmpCreatedAt,_tmpCompressStatus,_tmpErrorCode,_tmpErrorMessage);
          // Each iteration builds a fresh entity, so the list holds independent objects, one per
          // row.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns a Flow rather than a suspend result. Each collection runs the query, and it runs again
  // whenever Room reports a change to the videoCompress table.
  @Override
  public Flow<List<VideoCompressEntity>> observeByAlbumId(final String albumId) {
    // A null albumId binds NULL, and `albumId = NULL` is never true in SQL, so observing with null
    // emits only empty lists.
    final String _sql = "SELECT * FROM videoCompress WHERE albumId =?";
    // The false flag means no transaction around each query. The table-name array is what Room
    // watches for invalidation; a query that read another table would need that name added here to
    // react to its changes.
    return FlowUtil.createFlow(__db, false, new String[] {"videoCompress"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (albumId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, albumId);
        }
        // The row mapping below repeats getAll exactly, so each emitted list contains one fully
        // mapped entity per matching row.
        final int _columnIndexOfCompressId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressId");
        final int _columnIndexOfCompressWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressWorkerId");
        final int _columnIndexOfVideoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoPath");
        final int _columnIndexOfCompressProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressProgress");
        final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCompressStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressStatus");
        final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorCode");
        final int _columnIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMessage");
        final List<VideoCompressEntity> _result = new ArrayList<VideoCompressEntity>();
        while (_stmt.step()) {
          final VideoCompressEntity _item;
          final String _tmpCompressId;
          if (_stmt.isNull(_columnIndexOfCompressId)) {
            _tmpCompressId = null;
          } else {
            _tmpCompressId = _stmt.getText(_columnIndexOfCompressId);
          }
          final UUID _tmpCompressWorkerId;
          if (_stmt.isNull(_columnIndexOfCompressWorkerId)) {
            _tmpCompressWorkerId = null;
          } else {
            final byte[] _tmp;
            _tmp = _stmt.getBlob(_columnIndexOfCompressWorkerId);
            _tmpCompressWorkerId = UUIDUtil.convertByteToUUID(_tmp);
          }
          final String _tmpVideoPath;
          if (_stmt.isNull(_columnIndexOfVideoPath)) {
            _tmpVideoPath = null;
          } else {
            _tmpVideoPath = _stmt.getText(_columnIndexOfVideoPath);
          }
          final double _tmpCompressProgress;
          _tmpCompressProgress = _stmt.getDouble(_columnIndexOfCompressProgress);
          final String _tmpAlbumId;
          if (_stmt.isNull(_columnIndexOfAlbumId)) {
            _tmpAlbumId = null;
          } else {
            _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId);
          }
          final String _tmpMediaId;
          if (_stmt.isNull(_columnIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          final CompressStatus _tmpCompressStatus;
          _tmpCompressStatus = __CompressStatus_stringToEnum(_stmt.getText(_columnIndexOfCompressStatus));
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
          _item = new VideoCompressEntity(_tmpCompressId,_tmpCompressWorkerId,_tmpVideoPath,_tmpCompressProgress,_tmpAlbumId,_tmpMediaId,_tmpCreatedAt,_tmpCompressStatus,_tmpErrorCode,_tmpErrorMessage);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed after every run, including when mapping throws, because the Flow
        // prepares a new one for each re-query.
        _stmt.close();
      }
    });
  }

  // Filters on both album and status at once; both must match for a row to be returned.
  @Override
  public Object getByAlbumIdAndStatus(final String albumId, final CompressStatus status,
      final Continuation<? super List<VideoCompressEntity>> $completion) {
    // Status is compared as its stored constant name, so this matches only rows written through
    // the same enum-to-text helper.
    final String _sql = "SELECT * FROM videoCompress WHERE albumId = ? AND compressStatus = ?";
    // Read-only, like getAll; matching rows come back as a list, which is empty when nothing
    // matches.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (albumId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, albumId);
        }
        // Parameters are bound by position: 1 is albumId and 2 is the status, matching the two
        // placeholders in order.
        _argIndex = 2;
        // status has no null branch, so passing null throws a NullPointerException from the enum
        // switch before the query runs.
        _stmt.bindText(_argIndex, __CompressStatus_enumToString(status));
        final int _columnIndexOfCompressId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressId");
        final int _columnIndexOfCompressWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressWorkerId");
        final int _columnIndexOfVideoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoPath");
        final int _columnIndexOfCompressProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressProgress");
        final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCompressStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressStatus");
        final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorCode");
        final int _columnIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMessage");
        final List<VideoCompressEntity> _result = new ArrayList<VideoCompressEntity>();
        while (_stmt.step()) {
          final VideoCompressEntity _item;
          final String _tmpCompressId;
          if (_stmt.isNull(_columnIndexOfCompressId)) {
            _tmpCompressId = null;
          } else {
            _tmpCompressId = _stmt.getText(_columnIndexOfCompressId);
          }
          final UUID _tmpCompressWorkerId;
          if (_stmt.isNull(_columnIndexOfCompressWorkerId)) {
            _tmpCompressWorkerId = null;
          } else {
            final byte[] _tmp;
            _tmp = _stmt.getBlob(_columnIndexOfCompressWorkerId);
            _tmpCompressWorkerId = UUIDUtil.convertByteToUUID(_tmp);
          }
          final String _tmpVideoPath;
          if (_stmt.isNull(_columnIndexOfVideoPath)) {
            _tmpVideoPath = null;
          } else {
            _tmpVideoPath = _stmt.getText(_columnIndexOfVideoPath);
          }
          final double _tmpCompressProgress;
          _tmpCompressProgress = _stmt.getDouble(_columnIndexOfCompressProgress);
          final String _tmpAlbumId;
          if (_stmt.isNull(_columnIndexOfAlbumId)) {
            _tmpAlbumId = null;
          } else {
            _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId);
          }
          final String _tmpMediaId;
          if (_stmt.isNull(_columnIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          final CompressStatus _tmpCompressStatus;
          _tmpCompressStatus = __CompressStatus_stringToEnum(_stmt.getText(_columnIndexOfCompressStatus));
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
          _item = new VideoCompressEntity(_tmpCompressId,_tmpCompressWorkerId,_tmpVideoPath,_tmpCompressProgress,_tmpAlbumId,_tmpMediaId,_tmpCreatedAt,_tmpCompressStatus,_tmpErrorCode,_tmpErrorMessage);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Looks up one record by mediaId and yields it, or null when no row matches.
  @Override
  public Object getByMediaId(final String mediaId,
      final Continuation<? super VideoCompressEntity> $completion) {
    // Nothing limits the query to one row, but only the first row returned is read; any later rows
    // with the same mediaId are ignored.
    final String _sql = "SELECT * FROM videoCompress WHERE mediaId =?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (mediaId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mediaId);
        }
        final int _columnIndexOfCompressId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressId");
        final int _columnIndexOfCompressWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressWorkerId");
        final int _columnIndexOfVideoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoPath");
        final int _columnIndexOfCompressProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressProgress");
        final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCompressStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressStatus");
        final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorCode");
        final int _columnIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMessage");
        final VideoCompressEntity _result;
        // A single step() reads at most one row, unlike the while loop in the list queries.
        if (_stmt.step()) {
          final String _tmpCompressId;
          if (_stmt.isNull(_columnIndexOfCompressId)) {
            _tmpCompressId = null;
          } else {
            _tmpCompressId = _stmt.getText(_columnIndexOfCompressId);
          }
          final UUID _tmpCompressWorkerId;
          if (_stmt.isNull(_columnIndexOfCompressWorkerId)) {
            _tmpCompressWorkerId = null;
          } else {
            final byte[] _tmp;
            _tmp = _stmt.getBlob(_columnIndexOfCompressWorkerId);
            _tmpCompressWorkerId = UUIDUtil.convertByteToUUID(_tmp);
          }
          final String _tmpVideoPath;
          if (_stmt.isNull(_columnIndexOfVideoPath)) {
            _tmpVideoPath = null;
          } else {
            _tmpVideoPath = _stmt.getText(_columnIndexOfVideoPath);
          }
          final double _tmpCompressProgress;
          _tmpCompressProgress = _stmt.getDouble(_columnIndexOfCompressProgress);
          final String _tmpAlbumId;
          if (_stmt.isNull(_columnIndexOfAlbumId)) {
            _tmpAlbumId = null;
          } else {
            _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId);
          }
          final String _tmpMediaId;
          if (_stmt.isNull(_columnIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          final CompressStatus _tmpCompressStatus;
          _tmpCompressStatus = __CompressStatus_stringToEnum(_stmt.getText(_columnIndexOfCompressStatus));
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
          _result = new VideoCompressEntity(_tmpCompressId,_tmpCompressWorkerId,_tmpVideoPath,_tmpCompressProgress,_tmpAlbumId,_tmpMediaId,_tmpCreatedAt,_tmpCompressStatus,_tmpErrorCode,_tmpErrorMessage);
        } else {
          // No matching row gives null instead of an exception, so callers must handle a missing
          // record.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes every row whose mediaId matches; if none match, nothing changes and no error is
  // raised.
  @Override
  public Object deleteByMediaId(final String mediaId, final Continuation<? super Unit> $completion) {
    // Runs as a write transaction, like every other mutating method here.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM videoCompress WHERE mediaId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (mediaId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mediaId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Sets progress and status together on the row with the given compressId; the argument order is
  // compressId, progress, then status.
  @Override
  public Object updateProgressAndStatus(final String compressId, final double progress,
      final CompressStatus status, final Continuation<? super Unit> $completion) {
    // Both columns change in one UPDATE inside a transaction, so readers never see the new
    // progress with the old status or the reverse.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE videoCompress SET compressProgress =?, compressStatus =? WHERE compressId =?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholder 1 is progress, 2 is status and 3 is the compressId in the WHERE clause.
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, progress);
        _argIndex = 2;
        _stmt.bindText(_argIndex, __CompressStatus_enumToString(status));
        _argIndex = 3;
        // A null compressId binds NULL, which matches no row, so the update quietly changes
        // nothing.
        if (compressId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, compressId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Sets compressWorkerId to NULL on every row with the given mediaId, detaching those records
  // from their worker while keeping the rest of each row.
  @Override
  public Object clearWorkerIdByMediaId(final String mediaId,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The NULL is written into the SQL text itself, so only the mediaId needs binding.
      final String _sql = "UPDATE videoCompress SET compressWorkerId = NULL WHERE mediaId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (mediaId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mediaId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Stores a new worker UUID on the row with the given compressId, in the same 16-byte blob form
  // the inserts use.
  @Override
  public Object updateWorkerId(final String compressId, final UUID workerId,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE videoCompress SET compressWorkerId =? WHERE compressId =?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // workerId is converted without a null branch, so clearing a worker id is done with
        // clearWorkerIdByMediaId rather than by passing null here.
        _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(workerId));
        _argIndex = 2;
        if (compressId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, compressId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Like updateProgressAndStatus but matched by mediaId, so every row sharing that mediaId is
  // updated. The parameters are mediaId, status, then progress, which differs from the compressId
  // variant.
  @Override
  public Object updateProgressAndStatusByMediaId(final String mediaId,
      final CompressStatus status, final double progress,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE videoCompress SET compressProgress =?, compressStatus =? WHERE mediaId =?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Although status comes before progress in the method signature, the SQL expects progress
        // first, so it is bound at placeholder 1.
        _stmt.bindDouble(_argIndex, progress);
        _argIndex = 2;
        _stmt.bindText(_argIndex, __CompressStatus_enumToString(status));
        _argIndex = 3;
        if (mediaId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mediaId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Runs the replace adapter on the caller's connection, so the insert joins the transaction
  // opened by insert(); it returns the row id reported for the new row.
  private Long __insertAndReturnId(final SQLiteConnection _connection,
      final VideoCompressEntity entity) {
    return __insertOrReplaceAdapterOfVideoCompressEntity.insertAndReturnId(_connection, entity);
  }

  // Returns an empty list because no separate TypeConverter classes are needed: UUID and status
  // conversion are done inline in this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each status to its constant name as stored text; renaming a constant changes what is
  // written and stops older rows from reading back.
  private String __CompressStatus_enumToString(@NonNull final CompressStatus _value) {
    switch (_value) {
      case QUEUED: return "QUEUED";
      case IN_PROGRESS: return "IN_PROGRESS";
      case SUCCESS: return "SUCCESS";
      case FAILED: return "FAILED";
      // The default branch handles a CompressStatus constant added later without a case here. Such
      // a value throws instead of writing unknown text.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The inverse of the enum-to-text helper; the match is exact and case-sensitive, so "queued" or
  // stray whitespace is rejected.
  private CompressStatus __CompressStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "QUEUED": return CompressStatus.QUEUED;
      case "IN_PROGRESS": return CompressStatus.IN_PROGRESS;
      case "SUCCESS": return CompressStatus.SUCCESS;
      case "FAILED": return CompressStatus.FAILED;
      // Any stored text other than the four names throws IllegalArgumentException, which fails the
      // whole surrounding read rather than skipping the row.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
