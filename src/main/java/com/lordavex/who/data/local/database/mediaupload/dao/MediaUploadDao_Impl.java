/*
 * Implements MediaUploadDao against the premiumMediaUpload table through Room's connection-based
 * API. Each public method wraps a private worker in DBUtil.performSuspending, or in
 * FlowUtil.createFlow for getByAlbumId, and passes it the connection Room supplies. Reads run
 * read-only and outside a transaction. Writes run writable inside a transaction. The workers
 * prepare one SQL statement, bind the arguments, step it and close it in a finally block.
 * UploadStatus and MediaType values are stored as their constant names, and worker UUIDs are
 * stored as blobs, both converted inline by the private helpers.
 */
package com.lordavex.who.data.local.database.mediaupload.dao;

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

import com.lordavex.who.data.local.database.mediaupload.entity.PremiumMediaUploadEntity;
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus;
import com.lordavex.who.domain.premiummedia.MediaType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaUploadDao_Impl extends MediaUploadDao {
  // Shared by every DAO method; Room takes connections from this database for each call.
  private final RoomDatabase __db;

  // Used by insertEntity. INSERT OR REPLACE means a uniqueness conflict deletes the existing row
  // and inserts this one instead of failing.
  private final EntityInsertAdapter<PremiumMediaUploadEntity> __insertAdapterOfPremiumMediaUploadEntity;

  private final EntityInsertAdapter<PremiumMediaUploadEntity> __insertAdapterOfPremiumMediaUploadEntity_1;

  private final EntityDeleteOrUpdateAdapter<PremiumMediaUploadEntity> __deleteAdapterOfPremiumMediaUploadEntity;

  public MediaUploadDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPremiumMediaUploadEntity = new EntityInsertAdapter<PremiumMediaUploadEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PremiumMediaUploadEntity entity) {
        // Placeholders 1 to 10 follow the column order in createQuery. Each nullable field binds
        // SQL NULL when null, so reordering columns requires changing both places together.
        if (entity.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getMediaId());
        }
        if (entity.getUploadWorkerId() == null) {
          statement.bindNull(2);
        } else {
          // The worker UUID is stored as a byte blob. Readers convert it back with
          // UUIDUtil.convertByteToUUID.
          statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getUploadWorkerId()));
        }
        if (entity.getMediaPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMediaPath());
        }
        if (entity.getThumbnailPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getThumbnailPath());
        }
        // uploadProgress is a primitive double, so it is always bound and never NULL.
        statement.bindDouble(5, entity.getUploadProgress());
        if (entity.getAlbumId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAlbumId());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(7);
        } else {
          // createdAt is a boxed Long, so a missing timestamp is stored as NULL rather than 0.
          statement.bindLong(7, entity.getCreatedAt());
        }
        if (entity.getUploadStatus() == null) {
          statement.bindNull(8);
        } else {
          // Stored as the enum's name via __UploadStatus_enumToString. For example, IN_PROGRESS
          // becomes the text "IN_PROGRESS".
          statement.bindText(8, __UploadStatus_enumToString(entity.getUploadStatus()));
        }
        if (entity.getErrorMessage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getErrorMessage());
        }
        if (entity.getMediaType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, __MediaType_enumToString(entity.getMediaType()));
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `premiumMediaUpload` (`mediaId`,`uploadWorkerId`,`mediaPath`,`thumbnailPath`,`uploadProgress`,`albumId`,`createdAt`,`uploadStatus`,`errorMessage`,`mediaType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertAdapterOfPremiumMediaUploadEntity_1 = new EntityInsertAdapter<PremiumMediaUploadEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PremiumMediaUploadEntity entity) {
        if (entity.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getMediaId());
        }
        if (entity.getUploadWorkerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getUploadWorkerId()));
        }
        if (entity.getMediaPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMediaPath());
        }
        if (entity.getThumbnailPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getThumbnailPath());
        }
        statement.bindDouble(5, entity.getUploadProgress());
        if (entity.getAlbumId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAlbumId());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCreatedAt());
        }
        if (entity.getUploadStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, __UploadStatus_enumToString(entity.getUploadStatus()));
        }
        if (entity.getErrorMessage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getErrorMessage());
        }
        if (entity.getMediaType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, __MediaType_enumToString(entity.getMediaType()));
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `premiumMediaUpload` (`mediaId`,`uploadWorkerId`,`mediaPath`,`thumbnailPath`,`uploadProgress`,`albumId`,`createdAt`,`uploadStatus`,`errorMessage`,`mediaType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfPremiumMediaUploadEntity = new EntityDeleteOrUpdateAdapter<PremiumMediaUploadEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PremiumMediaUploadEntity entity) {
        if (entity.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getMediaId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `premiumMediaUpload` WHERE `mediaId` = ?";
      }
    };
  }

  // Runs as a writable transaction (read-only false, transaction true) and completes with Unit
  // once the delete has run.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      MediaUploadDao_Impl.this.deleteAll(_connection);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Flow<List<PremiumMediaUploadEntity>> getByAlbumId(final String albumId) {
    // Returns a cold Flow instead of suspending. Room re-runs the query and emits a fresh list
    // whenever the premiumMediaUpload table is invalidated by a write, so collectors see upload
    // progress changes.
    return FlowUtil.createFlow(__db, false, new String[] {"premiumMediaUpload"}, (_connection) -> {
      return MediaUploadDao_Impl.this.getByAlbumId(albumId, _connection);
    });
  }

  @Override
  public Object getAll(final Continuation<? super List<PremiumMediaUploadEntity>> $completion) {
    // Read-only with no transaction. The whole table is materialized into a list before the
    // coroutine resumes.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return MediaUploadDao_Impl.this.getAll(_connection);
    }, $completion);
  }

  @Override
  public Object deleteById(final String mediaId, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      MediaUploadDao_Impl.this.deleteById(mediaId, _connection);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateProgressAndStatus(final String mediaId, final double progress,
      final UploadStatus status, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The worker takes progress and status before mediaId to match the SQL placeholder order,
      // which differs from this method's parameter order.
      MediaUploadDao_Impl.this.updateProgressAndStatus(progress, status, mediaId, _connection);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getProgress(final String mediaId, final Continuation<? super Double> $completion) {
    // Resolves to null both when no row has this mediaId and when the stored progress is NULL.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return MediaUploadDao_Impl.this.getProgress(mediaId, _connection);
    }, $completion);
  }

  @Override
  public Object updateWorkerId(final String mediaId, final UUID workerId,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // workerId is passed first to match placeholder 1 in the UPDATE.
      MediaUploadDao_Impl.this.updateWorkerId(workerId, mediaId, _connection);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object clearWorkerId(final String mediaId, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      MediaUploadDao_Impl.this.clearWorkerId(mediaId, _connection);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertEntity(final PremiumMediaUploadEntity entity,
      final Continuation<? super Long> $completion) {
    // Fails before any database work, so a null entity throws in the caller's frame instead of
    // inside the transaction.
    if (entity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return MediaUploadDao_Impl.this.insertEntity(entity, _connection);
    }, $completion);
  }

  // Empty because the enums and UUIDs are converted by this class's own helpers rather than by
  // registered type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes the constant's name. Adding an UploadStatus constant needs a case here and in
  // __UploadStatus_stringToEnum, or writing it throws IllegalArgumentException.
  private String __UploadStatus_enumToString(@NonNull final UploadStatus _value) {
    switch (_value) {
      case QUEUED: return "QUEUED";
      case FAILED: return "FAILED";
      case IN_PROGRESS: return "IN_PROGRESS";
      case SUCCESS: return "SUCCESS";
      case CANCELLED: return "CANCELLED";
      case TRY_AGAIN: return "TRY_AGAIN";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Adding a MediaType constant needs a case here and in __MediaType_stringToEnum, or binding it
  // throws.
  private String __MediaType_enumToString(@NonNull final MediaType _value) {
    switch (_value) {
      case IMAGE_FILE_TYPE: return "IMAGE_FILE_TYPE";
      case VIDEO_FILE_TYPE: return "VIDEO_FILE_TYPE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Removes every row in one statement. A DELETE needs a single step() to run, and the finally
  // block closes the statement even if step throws.
  private static Unit deleteAll(@NonNull final SQLiteConnection _connection) {
    final String _stmt = "DELETE FROM premiumMediaUpload";
    final SQLiteStatement _stmtResource = _connection.prepare(_stmt);
    try {
      _stmtResource.step();
      return Unit.INSTANCE;
    } finally {
      _stmtResource.close();
    }
  }

  private List<PremiumMediaUploadEntity> getByAlbumId(final String albumId,
      final SQLiteConnection _connection) {
    // With a null albumId the bound NULL makes "albumId = NULL" false for every row, so the list
    // is empty. It is not a match on rows whose albumId is NULL.
    final String _sql = "SELECT * FROM premiumMediaUpload WHERE albumId =?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (albumId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, albumId);
      }
      // Column positions are resolved by name once before the loop, and a missing column throws
      // immediately. This keeps the mapping correct regardless of how SELECT * orders the columns.
      final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
      final int _columnIndexOfUploadWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadWorkerId");
      final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
      final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailPath");
      final int _columnIndexOfUploadProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadProgress");
      final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
      final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
      final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
      final int _columnIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMessage");
      final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
      final List<PremiumMediaUploadEntity> _result = new ArrayList<PremiumMediaUploadEntity>();
      // step() advances one row per iteration and returns false after the last, so a query with no
      // matches yields an empty list, not null.
      while (_stmt.step()) {
        final PremiumMediaUploadEntity _item;
        final String _tmpMediaId;
        if (_stmt.isNull(_columnIndexOfMediaId)) {
          _tmpMediaId = null;
        } else {
          _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
        }
        final UUID _tmpUploadWorkerId;
        if (_stmt.isNull(_columnIndexOfUploadWorkerId)) {
          _tmpUploadWorkerId = null;
        } else {
          _tmpUploadWorkerId = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfUploadWorkerId));
        }
        final String _tmpMediaPath;
        if (_stmt.isNull(_columnIndexOfMediaPath)) {
          _tmpMediaPath = null;
        } else {
          _tmpMediaPath = _stmt.getText(_columnIndexOfMediaPath);
        }
        final String _tmpThumbnailPath;
        if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
          _tmpThumbnailPath = null;
        } else {
          _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
        }
        final double _tmpUploadProgress;
        // Read without a null check because the entity field is a primitive double.
        _tmpUploadProgress = _stmt.getDouble(_columnIndexOfUploadProgress);
        final String _tmpAlbumId;
        if (_stmt.isNull(_columnIndexOfAlbumId)) {
          _tmpAlbumId = null;
        } else {
          _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId);
        }
        final Long _tmpCreatedAt;
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
        }
        final UploadStatus _tmpUploadStatus;
        if (_stmt.isNull(_columnIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          // A stored status string with no matching constant, such as one written before a
          // constant was renamed, throws IllegalArgumentException and aborts the whole read.
          _tmpUploadStatus = __UploadStatus_stringToEnum(_stmt.getText(_columnIndexOfUploadStatus));
        }
        final String _tmpErrorMessage;
        if (_stmt.isNull(_columnIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage);
        }
        final MediaType _tmpMediaType;
        if (_stmt.isNull(_columnIndexOfMediaType)) {
          _tmpMediaType = null;
        } else {
          _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
        }
        // Constructor arguments follow the same column order as the insert binding.
        _item = new PremiumMediaUploadEntity(_tmpMediaId,_tmpUploadWorkerId,_tmpMediaPath,_tmpThumbnailPath,_tmpUploadProgress,_tmpAlbumId,_tmpCreatedAt,_tmpUploadStatus,_tmpErrorMessage,_tmpMediaType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private List<PremiumMediaUploadEntity> getAll(final SQLiteConnection _connection) {
    // Same row mapping as getByAlbumId with no WHERE clause. One row with an unrecognized enum
    // string makes the entire call throw.
    final String _sql = "SELECT * FROM premiumMediaUpload";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
      final int _columnIndexOfUploadWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadWorkerId");
      final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
      final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailPath");
      final int _columnIndexOfUploadProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadProgress");
      final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
      final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
      final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
      final int _columnIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMessage");
      final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
      final List<PremiumMediaUploadEntity> _result = new ArrayList<PremiumMediaUploadEntity>();
      while (_stmt.step()) {
        final PremiumMediaUploadEntity _item;
        final String _tmpMediaId;
        if (_stmt.isNull(_columnIndexOfMediaId)) {
          _tmpMediaId = null;
        } else {
          _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
        }
        final UUID _tmpUploadWorkerId;
        if (_stmt.isNull(_columnIndexOfUploadWorkerId)) {
          _tmpUploadWorkerId = null;
        } else {
          _tmpUploadWorkerId = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfUploadWorkerId));
        }
        final String _tmpMediaPath;
        if (_stmt.isNull(_columnIndexOfMediaPath)) {
          _tmpMediaPath = null;
        } else {
          _tmpMediaPath = _stmt.getText(_columnIndexOfMediaPath);
        }
        final String _tmpThumbnailPath;
        if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
          _tmpThumbnailPath = null;
        } else {
          _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
        }
        final double _tmpUploadProgress;
        _tmpUploadProgress = _stmt.getDouble(_columnIndexOfUploadProgress);
        final String _tmpAlbumId;
        if (_stmt.isNull(_columnIndexOfAlbumId)) {
          _tmpAlbumId = null;
        } else {
          _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId);
        }
        final Long _tmpCreatedAt;
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
        }
        final UploadStatus _tmpUploadStatus;
        if (_stmt.isNull(_columnIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = __UploadStatus_stringToEnum(_stmt.getText(_columnIndexOfUploadStatus));
        }
        final String _tmpErrorMessage;
        if (_stmt.isNull(_columnIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage);
        }
        final MediaType _tmpMediaType;
        if (_stmt.isNull(_columnIndexOfMediaType)) {
          _tmpMediaType = null;
        } else {
          _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
        }
        _item = new PremiumMediaUploadEntity(_tmpMediaId,_tmpUploadWorkerId,_tmpMediaPath,_tmpThumbnailPath,_tmpUploadProgress,_tmpAlbumId,_tmpCreatedAt,_tmpUploadStatus,_tmpErrorMessage,_tmpMediaType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static Unit deleteById(final String mediaId, final SQLiteConnection _connection) {
    // A null mediaId binds NULL, and "mediaId = NULL" matches nothing, so the call deletes no rows
    // and raises no error.
    final String _sql = "DELETE FROM premiumMediaUpload WHERE mediaId = ?";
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
  }

  private Unit updateProgressAndStatus(final double progress, final UploadStatus status,
      final String mediaId, final SQLiteConnection _connection) {
    // status must be non-null. __UploadStatus_enumToString switches on it, and a switch on null
    // throws NullPointerException before the UPDATE runs.
    final String _sql = "UPDATE premiumMediaUpload SET uploadProgress =?, uploadStatus =? WHERE mediaId =?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Binds progress to placeholder 1, status to 2 and mediaId to 3, matching the order of the ?
      // marks in the SQL.
      _stmt.bindDouble(_argIndex, progress);
      _argIndex = 2;
      _stmt.bindText(_argIndex, __UploadStatus_enumToString(status));
      _argIndex = 3;
      if (mediaId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, mediaId);
      }
      // If no row has this mediaId, the UPDATE changes nothing and still returns normally.
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  // Only the first result row is read. For example, an existing row with progress 0.5 gives 0.5,
  // while an unknown mediaId gives null because step() returns false at once.
  private static Double getProgress(final String mediaId, final SQLiteConnection _connection) {
    final String _sql = "SELECT uploadProgress FROM premiumMediaUpload WHERE mediaId =?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (mediaId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, mediaId);
      }
      final Double _result;
      if (_stmt.step()) {
        // Index 0 is the only selected column, uploadProgress.
        if (_stmt.isNull(0)) {
          _result = null;
        } else {
          _result = (double) (_stmt.getDouble(0));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static Unit updateWorkerId(final UUID workerId, final String mediaId,
      final SQLiteConnection _connection) {
    // Overwrites the stored worker UUID for one row. Rows with other mediaIds are untouched.
    final String _sql = "UPDATE premiumMediaUpload SET uploadWorkerId =? WHERE mediaId =?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(workerId));
      _argIndex = 2;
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
  }

  private static Unit clearWorkerId(final String mediaId, final SQLiteConnection _connection) {
    // Sets the column to a literal NULL in the SQL, so only mediaId is bound.
    final String _sql = "UPDATE premiumMediaUpload SET uploadWorkerId = NULL WHERE mediaId = ?";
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
  }

  // Delegates to the INSERT OR REPLACE adapter and returns the row id it reports for the inserted
  // row.
  private Long insertEntity(final PremiumMediaUploadEntity entity,
      final SQLiteConnection _connection) {
    final Long _result =  __insertAdapterOfPremiumMediaUploadEntity.insertAndReturnId(_connection, entity);
    return _result;
  }

  // Matching is exact and case-sensitive. For example, "queued" falls to the default branch and
  // throws.
  private UploadStatus __UploadStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "QUEUED": return UploadStatus.QUEUED;
      case "FAILED": return UploadStatus.FAILED;
      case "IN_PROGRESS": return UploadStatus.IN_PROGRESS;
      case "SUCCESS": return UploadStatus.SUCCESS;
      case "CANCELLED": return UploadStatus.CANCELLED;
      case "TRY_AGAIN": return UploadStatus.TRY_AGAIN;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // The reverse of __MediaType_enumToString. Any text other than the two constant names throws.
  private MediaType __MediaType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "IMAGE_FILE_TYPE": return MediaType.IMAGE_FILE_TYPE;
      case "VIDEO_FILE_TYPE": return MediaType.VIDEO_FILE_TYPE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
