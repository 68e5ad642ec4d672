/*
 * Maps MediaEntity objects to and from rows of the premiumMedia table in a Room-managed SQLite
 * database, implementing the abstract PremiumMediaDao. Every public method passes a lambda to
 * DBUtil.performSuspending, which runs it on a connection from the shared RoomDatabase. Writes run
 * in a transaction as non-read-only work, and reads run read-only without one. Inside each lambda
 * a statement is prepared, its ? placeholders are bound in order, the statement is stepped and
 * then closed in a finally block. Read methods rebuild each row into a MediaEntity by column name,
 * and the private converters at the end store MediaType and UploadStatus as the text names of
 * their constants and parse them back.
 */
package com.lordavex.who.data.local.database.premiummedia.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.lordavex.who.data.local.database.premiummedia.entity.MediaEntity;
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus;
import com.lordavex.who.domain.premiummedia.MediaType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each public method takes a Continuation and returns Object, the Java shape of a Kotlin suspend
 * function: the returned Object is either the result or a suspension marker, and the real result
 * arrives through the continuation. The class keeps no per-call state in fields; every query
 * prepares and closes its own statement inside the lambda.
 */
public final class PremiumMediaDao_Impl extends PremiumMediaDao {
  /**
   * Source of the connection each lambda receives from DBUtil.performSuspending; every method in
   * the class goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Adapter behind insert: it binds one MediaEntity into the INSERT OR REPLACE statement from its
   * createQuery and runs it on the connection it is given.
   */
  private final EntityInsertAdapter<MediaEntity> __insertOrReplaceAdapterOfMediaEntity;

  private final EntityInsertAdapter<MediaEntity> __insertAdapterOfMediaEntity;

  private final EntityDeleteOrUpdateAdapter<MediaEntity> __deleteAdapterOfMediaEntity;

  /**
   * Builds the adapters once; each stores only its SQL text and binding logic, and the statement
   * itself is prepared later on the connection passed to each call.
   */
  public PremiumMediaDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // bind writes one entity into the prepared statement, and createQuery supplies the SQL the
    // adapter prepares.
    this.__insertOrReplaceAdapterOfMediaEntity = new EntityInsertAdapter<MediaEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MediaEntity entity) {
        // Positions 1 to 9 follow the column list in createQuery, so a column added or moved there
        // must be moved here too. Each nullable String is written as SQL NULL rather than as text
        // when it is absent.
        if (entity.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getMediaId());
        }
        if (entity.getOriginalMediaPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getOriginalMediaPath());
        }
        if (entity.getMediaPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMediaPath());
        }
        if (entity.getAlbumId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAlbumId());
        }
        if (entity.getThumbnailPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getThumbnailPath());
        }
        if (entity.getMediaServerPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMediaServerPath());
        }
        if (entity.getThumbnailServerPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getThumbnailServerPath());
        }
        // mediaType has no null branch because the converter takes a non-null value and writes its
        // constant name; IMAGE_FILE_TYPE, for example, is stored as the text IMAGE_FILE_TYPE.
        statement.bindText(8, __MediaType_enumToString(entity.getMediaType()));
        // A null status is stored as SQL NULL, and the status-filtered queries below never match
        // such a row because NULL compared with = or != is not true.
        if (entity.getStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, __UploadStatus_enumToString(entity.getStatus()));
        }
      }

      @Override
      protected String createQuery() {
        // If this row clashes with a uniqueness constraint of the table, SQLite deletes the
        // existing row and inserts this one. A second insert with the same key therefore replaces
        // the first instead of failing.
        return "INSERT OR REPLACE INTO `premiumMedia` (`mediaId`,`originalMediaPath`,`mediaPath`,`albumId`,`thumbnailPath`,`mediaServerPath`,`thumbnailServerPath`,`mediaType`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertAdapterOfMediaEntity = new EntityInsertAdapter<MediaEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MediaEntity entity) {
        if (entity.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getMediaId());
        }
        if (entity.getOriginalMediaPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getOriginalMediaPath());
        }
        if (entity.getMediaPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMediaPath());
        }
        if (entity.getAlbumId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAlbumId());
        }
        if (entity.getThumbnailPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getThumbnailPath());
        }
        if (entity.getMediaServerPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMediaServerPath());
        }
        if (entity.getThumbnailServerPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getThumbnailServerPath());
        }
        statement.bindText(8, __MediaType_enumToString(entity.getMediaType()));
        if (entity.getStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, __UploadStatus_enumToString(entity.getStatus()));
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `premiumMedia` (`mediaId`,`originalMediaPath`,`mediaPath`,`albumId`,`thumbnailPath`,`mediaServerPath`,`thumbnailServerPath`,`mediaType`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfMediaEntity = new EntityDeleteOrUpdateAdapter<MediaEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MediaEntity entity) {
        if (entity.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getMediaId());
        }
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `premiumMedia` WHERE `mediaId` = ?";
      }
    };
  }

  /**
   * Runs the insert-or-replace adapter in a write transaction and delivers, through the
   * continuation, the rowid SQLite reports for the newly inserted row.
   */
  @Override
  public Object insert(final MediaEntity mediaEntity, final Continuation<? super Long> $completion) {
    // The flags false, true mean not read-only and inside a transaction, so the insert is
    // committed as a whole or rolled back.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // insertAndReturnId prepares the adapter's SQL on this connection, binds mediaEntity through
      // bind above and steps the statement once.
      return PremiumMediaDao_Impl.this.__insertOrReplaceAdapterOfMediaEntity.insertAndReturnId(_connection, mediaEntity);
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // With no WHERE clause the statement removes every row of premiumMedia in a single step. On an
    // empty table it succeeds and changes nothing, and Unit.INSTANCE stands for the empty result
    // of the suspend function.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM premiumMedia";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        // Closing in finally releases the prepared statement even when step throws.
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Reads every row and returns a list that is empty, not null, when the table has no rows. The
   * query has no ORDER BY, so callers must not rely on the order of the list.
   */
  @Override
  public Object getAll(final Continuation<? super List<MediaEntity>> $completion) {
    final String _sql = "SELECT * FROM premiumMedia";
    // true, false asks for read-only access without a transaction; a single SELECT already reads
    // one consistent state of the table.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name because SELECT * returns them in table order.
        // getColumnIndexOrThrow throws when a name is missing from the result, so renaming a
        // column without updating these strings fails on the first call.
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfOriginalMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "originalMediaPath");
        final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
        final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
        final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailPath");
        final int _columnIndexOfMediaServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaServerPath");
        final int _columnIndexOfThumbnailServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailServerPath");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        // Starts empty and is returned as is when the loop never runs.
        final List<MediaEntity> _result = new ArrayList<MediaEntity>();
        // step returns true while a row is available, so each pass builds one MediaEntity from the
        // current row.
        while (_stmt.step()) {
          final MediaEntity _item;
          final String _tmpMediaId;
          // Every nullable text column is checked with isNull first, so SQL NULL becomes a null
          // field instead of being read as text.
          if (_stmt.isNull(_columnIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
          }
          final String _tmpOriginalMediaPath;
          if (_stmt.isNull(_columnIndexOfOriginalMediaPath)) {
            _tmpOriginalMediaPath = null;
          } else {
            _tmpOriginalMediaPath = _stmt.getText(_columnIndexOfOriginalMediaPath);
          }
          final String _tmpMediaPath;
          if (_stmt.isNull(_columnIndexOfMediaPath)) {
            _tmpMediaPath = null;
          } else {
            _tmpMediaPath = _stmt.getText(_columnIndexOfMediaPath);
          }
          final String _tmpAlbumId;
          if (_stmt.isNull(_columnIndexOfAlbumId)) {
            _tmpAlbumId = null;
          } else {
            _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId);
          }
          final String _tmpThumbnailPath;
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null;
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
          }
          final String _tmpMediaServerPath;
          if (_stmt.isNull(_columnIndexOfMediaServerPath)) {
            _tmpMediaServerPath = null;
          } else {
            _tmpMediaServerPath = _stmt.getText(_columnIndexOfMediaServerPath);
          }
          final String _tmpThumbnailServerPath;
          if (_stmt.isNull(_columnIndexOfThumbnailServerPath)) {
            _tmpThumbnailServerPath = null;
          } else {
            _tmpThumbnailServerPath = _stmt.getText(_columnIndexOfThumbnailServerPath);
          }
          final MediaType _tmpMediaType;
          // mediaType is read without a null check and parsed by exact name. Text that matches no
          // constant, such as lowercase image_file_type, throws IllegalArgumentException and
          // aborts the whole read.
          _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
          final UploadStatus _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = __UploadStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          }
          // Arguments follow the entity constructor's parameter order, which is also the column
          // order the insert adapter binds.
          _item = new MediaEntity(_tmpMediaId,_tmpOriginalMediaPath,_tmpMediaPath,_tmpAlbumId,_tmpThumbnailPath,_tmpMediaServerPath,_tmpThumbnailServerPath,_tmpMediaType,_tmpStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Returns the rows of one album whose status is either of two values, for example QUEUED or
   * TRY_AGAIN; passing the same status twice gives the same rows as the one-status query. Both
   * statuses must be non-null, since the converter switches on them and a switch on a null enum
   * throws NullPointerException.
   */
  @Override
  public Object getByAlbumAndStatuses(final String albumId, final UploadStatus status,
      final UploadStatus status2, final Continuation<? super List<MediaEntity>> $completion) {
    // The parentheses keep the OR inside the status test. Without them AND would bind tighter, and
    // rows in the second status would match across every album.
    final String _sql = "SELECT * FROM premiumMedia WHERE albumId = ? AND (status = ? OR status = ?)";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null albumId is bound as SQL NULL, and albumId = NULL is never true in SQL, so the
        // result is then an empty list rather than the rows that have no album.
        if (albumId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, albumId);
        }
        _argIndex = 2;
        // Placeholders 2 and 3 receive the constant names, so the comparison is a plain text match
        // against what the insert adapter wrote.
        _stmt.bindText(_argIndex, __UploadStatus_enumToString(status));
        _argIndex = 3;
        _stmt.bindText(_argIndex, __UploadStatus_enumToString(status2));
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfOriginalMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "originalMediaPath");
        final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
        final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
        final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailPath");
        final int _columnIndexOfMediaServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaServerPath");
        final int _columnIndexOfThumbnailServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailServerPath");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final List<MediaEntity> _result = new ArrayList<MediaEntity>();
        while (_stmt.step()) {
          final MediaEntity _item;
          final String _tmpMediaId;
          if (_stmt.isNull(_columnIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
          }
          final String _tmpOriginalMediaPath;
          if (_stmt.isNull(_columnIndexOfOriginalMediaPath)) {
            _tmpOriginalMediaPath = null;
          } else {
            _tmpOriginalMediaPath = _stmt.getText(_columnIndexOfOriginalMediaPath);
          }
          final String _tmpMediaPath;
          if (_stmt.isNull(_columnIndexOfMediaPath)) {
            _tmpMediaPath = null;
          } else {
            _tmpMediaPath = _stmt.getText(_columnIndexOfMediaPath);
          }
          final String _tmpAlbumId;
          if (_stmt.isNull(_columnIndexOfAlbumId)) {
            _tmpAlbumId = null;
          } else {
            _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId);
          }
          final String _tmpThumbnailPath;
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null;
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
          }
          final String _tmpMediaServerPath;
          if (_stmt.isNull(_columnIndexOfMediaServerPath)) {
            _tmpMediaServerPath = null;
          } else {
            _tmpMediaServerPath = _stmt.getText(_columnIndexOfMediaServerPath);
          }
          final String _tmpThumbnailServerPath;
          if (_stmt.isNull(_columnIndexOfThumbnailServerPath)) {
            _tmpThumbnailServerPath = null;
          } else {
            _tmpThumbnailServerPath = _stmt.getText(_columnIndexOfThumbnailServerPath);
          }
          final MediaType _tmpMediaType;
          _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
          final UploadStatus _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = __UploadStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          }
          _item = new MediaEntity(_tmpMediaId,_tmpOriginalMediaPath,_tmpMediaPath,_tmpAlbumId,_tmpThumbnailPath,_tmpMediaServerPath,_tmpThumbnailServerPath,_tmpMediaType,_tmpStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Returns the rows of one album that are in one status. Rows whose status column is NULL never
   * match, because NULL = text is not true.
   */
  @Override
  public Object getByAlbumAndStatus(final String albumId, final UploadStatus status,
      final Continuation<? super List<MediaEntity>> $completion) {
    final String _sql = "SELECT * FROM premiumMedia WHERE albumId = ? AND status = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Same NULL rule as the other album queries: a null albumId yields an empty list.
        if (albumId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, albumId);
        }
        _argIndex = 2;
        // status must be non-null for the converter. The row mapping below is repeated in every
        // read method, so a change to the columns has to be made in each one.
        _stmt.bindText(_argIndex, __UploadStatus_enumToString(status));
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfOriginalMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "originalMediaPath");
        final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
        final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
        final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailPath");
        final int _columnIndexOfMediaServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaServerPath");
        final int _columnIndexOfThumbnailServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailServerPath");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final List<MediaEntity> _result = new ArrayList<MediaEntity>();
        while (_stmt.step()) {
          final MediaEntity _item;
          final String _tmpMediaId;
          if (_stmt.isNull(_columnIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
          }
          final String _tmpOriginalMediaPath;
          if (_stmt.isNull(_columnIndexOfOriginalMediaPath)) {
            _tmpOriginalMediaPath = null;
          } else {
            _tmpOriginalMediaPath = _stmt.getText(_columnIndexOfOriginalMediaPath);
          }
          final String _tmpMediaPath;
          if (_stmt.isNull(_columnIndexOfMediaPath)) {
            _tmpMediaPath = null;
          } else {
            _tmpMediaPath = _stmt.getText(_columnIndexOfMediaPath);
          }
          final String _tmpAlbumId;
          if (_stmt.isNull(_columnIndexOfAlbumId)) {
            _tmpAlbumId = null;
          } else {
            _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId);
          }
          final String _tmpThumbnailPath;
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null;
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
          }
          final String _tmpMediaServerPath;
          if (_stmt.isNull(_columnIndexOfMediaServerPath)) {
            _tmpMediaServerPath = null;
          } else {
            _tmpMediaServerPath = _stmt.getText(_columnIndexOfMediaServerPath);
          }
          final String _tmpThumbnailServerPath;
          if (_stmt.isNull(_columnIndexOfThumbnailServerPath)) {
            _tmpThumbnailServerPath = null;
          } else {
            _tmpThumbnailServerPath = _stmt.getText(_columnIndexOfThumbnailServerPath);
          }
          final MediaType _tmpMediaType;
          _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
          final UploadStatus _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = __UploadStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          }
          _item = new MediaEntity(_tmpMediaId,_tmpOriginalMediaPath,_tmpMediaPath,_tmpAlbumId,_tmpThumbnailPath,_tmpMediaServerPath,_tmpThumbnailServerPath,_tmpMediaType,_tmpStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Looks up the row that has both the given mediaId and the given albumId. It delivers null when
   * none matches, for example when the media exists but under another album.
   */
  @Override
  public Object getByMediaIdAndAlbumId(final String mediaId, final String albumId,
      final Continuation<? super MediaEntity> $completion) {
    final String _sql = "SELECT * FROM premiumMedia WHERE mediaId =? AND albumId =?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (mediaId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mediaId);
        }
        _argIndex = 2;
        if (albumId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, albumId);
        }
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfOriginalMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "originalMediaPath");
        final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
        final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
        final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailPath");
        final int _columnIndexOfMediaServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaServerPath");
        final int _columnIndexOfThumbnailServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailServerPath");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final MediaEntity _result;
        // Only one step is taken, so just the first matching row is read; if several rows matched,
        // the rest are ignored when the statement is closed.
        if (_stmt.step()) {
          final String _tmpMediaId;
          if (_stmt.isNull(_columnIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
          }
          final String _tmpOriginalMediaPath;
          if (_stmt.isNull(_columnIndexOfOriginalMediaPath)) {
            _tmpOriginalMediaPath = null;
          } else {
            _tmpOriginalMediaPath = _stmt.getText(_columnIndexOfOriginalMediaPath);
          }
          final String _tmpMediaPath;
          if (_stmt.isNull(_columnIndexOfMediaPath)) {
            _tmpMediaPath = null;
          } else {
            _tmpMediaPath = _stmt.getText(_columnIndexOfMediaPath);
          }
          final String _tmpAlbumId;
          if (_stmt.isNull(_columnIndexOfAlbumId)) {
            _tmpAlbumId = null;
          } else {
            _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId);
          }
          final String _tmpThumbnailPath;
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null;
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
          }
          final String _tmpMediaServerPath;
          if (_stmt.isNull(_columnIndexOfMediaServerPath)) {
            _tmpMediaServerPath = null;
          } else {
            _tmpMediaServerPath = _stmt.getText(_columnIndexOfMediaServerPath);
          }
          final String _tmpThumbnailServerPath;
          if (_stmt.isNull(_columnIndexOfThumbnailServerPath)) {
            _tmpThumbnailServerPath = null;
          } else {
            _tmpThumbnailServerPath = _stmt.getText(_columnIndexOfThumbnailServerPath);
          }
          final MediaType _tmpMediaType;
          _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
          final UploadStatus _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = __UploadStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          }
          _result = new MediaEntity(_tmpMediaId,_tmpOriginalMediaPath,_tmpMediaPath,_tmpAlbumId,_tmpThumbnailPath,_tmpMediaServerPath,_tmpThumbnailServerPath,_tmpMediaType,_tmpStatus);
        } else {
          // Reached when no row matched, including when either argument was null, since SQL
          // equality with NULL is never true.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Returns every row of one album regardless of status, including rows whose status is NULL,
   * which the status-filtered queries leave out.
   */
  @Override
  public Object getByAlbumId(final String albumId,
      final Continuation<? super List<MediaEntity>> $completion) {
    final String _sql = "SELECT * FROM premiumMedia WHERE albumId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (albumId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, albumId);
        }
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfOriginalMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "originalMediaPath");
        final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
        final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
        final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailPath");
        final int _columnIndexOfMediaServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaServerPath");
        final int _columnIndexOfThumbnailServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailServerPath");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final List<MediaEntity> _result = new ArrayList<MediaEntity>();
        while (_stmt.step()) {
          final MediaEntity _item;
          final String _tmpMediaId;
          if (_stmt.isNull(_columnIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
          }
          final String _tmpOriginalMediaPath;
          if (_stmt.isNull(_columnIndexOfOriginalMediaPath)) {
            _tmpOriginalMediaPath = null;
          } else {
            _tmpOriginalMediaPath = _stmt.getText(_columnIndexOfOriginalMediaPath);
          }
          final String _tmpMediaPath;
          if (_stmt.isNull(_columnIndexOfMediaPath)) {
            _tmpMediaPath = null;
          } else {
            _tmpMediaPath = _stmt.getText(_columnIndexOfMediaPath);
          }
          final String _tmpAlbumId;
          if (_stmt.isNull(_columnIndexOfAlbumId)) {
            _tmpAlbumId = null;
          } else {
            _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId);
          }
          final String _tmpThumbnailPath;
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null;
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
          }
          final String _tmpMediaServerPath;
          if (_stmt.isNull(_columnIndexOfMediaServerPath)) {
            _tmpMediaServerPath = null;
          } else {
            _tmpMediaServerPath = _stmt.getText(_columnIndexOfMediaServerPath);
          }
          final String _tmpThumbnailServerPath;
          if (_stmt.isNull(_columnIndexOfThumbnailServerPath)) {
            _tmpThumbnailServerPath = null;
          } else {
            _tmpThumbnailServerPath = _stmt.getText(_columnIndexOfThumbnailServerPath);
          }
          final MediaType _tmpMediaType;
          _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
          final UploadStatus _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = __UploadStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          }
          _item = new MediaEntity(_tmpMediaId,_tmpOriginalMediaPath,_tmpMediaPath,_tmpAlbumId,_tmpThumbnailPath,_tmpMediaServerPath,_tmpThumbnailServerPath,_tmpMediaType,_tmpStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Returns the rows of an album whose status differs from the given one. Rows with a NULL status
   * are left out as well, because NULL != 'FAILED' evaluates to NULL, not true. For example, an
   * album with rows in SUCCESS, FAILED and NULL, queried with FAILED, gives only the SUCCESS row.
   */
  @Override
  public Object getByAlbumIdExcludingStatus(final String albumId, final UploadStatus status,
      final Continuation<? super List<MediaEntity>> $completion) {
    final String _sql = "SELECT * FROM premiumMedia WHERE albumId = ? AND status != ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (albumId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, albumId);
        }
        _argIndex = 2;
        // status must be non-null, because the converter switches on it.
        _stmt.bindText(_argIndex, __UploadStatus_enumToString(status));
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfOriginalMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "originalMediaPath");
        final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
        final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
        final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailPath");
        final int _columnIndexOfMediaServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaServerPath");
        final int _columnIndexOfThumbnailServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailServerPath");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final List<MediaEntity> _result = new ArrayList<MediaEntity>();
        while (_stmt.step()) {
          final MediaEntity _item;
          final String _tmpMediaId;
          if (_stmt.isNull(_columnIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
          }
          final String _tmpOriginalMediaPath;
          if (_stmt.isNull(_columnIndexOfOriginalMediaPath)) {
            _tmpOriginalMediaPath = null;
          } else {
            _tmpOriginalMediaPath = _stmt.getText(_columnIndexOfOriginalMediaPath);
          }
          final String _tmpMediaPath;
          if (_stmt.isNull(_columnIndexOfMediaPath)) {
            _tmpMediaPath = null;
          } else {
            _tmpMediaPath = _stmt.getText(_columnIndexOfMediaPath);
          }
          final String _tmpAlbumId;
          if (_stmt.isNull(_columnIndexOfAlbumId)) {
            _tmpAlbumId = null;
          } else {
            _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId);
          }
          final String _tmpThumbnailPath;
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null;
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
          }
          final String _tmpMediaServerPath;
          if (_stmt.isNull(_columnIndexOfMediaServerPath)) {
            _tmpMediaServerPath = null;
          } else {
            _tmpMediaServerPath = _stmt.getText(_columnIndexOfMediaServerPath);
          }
          final String _tmpThumbnailServerPath;
          if (_stmt.isNull(_columnIndexOfThumbnailServerPath)) {
            _tmpThumbnailServerPath = null;
          } else {
            _tmpThumbnailServerPath = _stmt.getText(_columnIndexOfThumbnailServerPath);
          }
          final MediaType _tmpMediaType;
          _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
          final UploadStatus _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = __UploadStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          }
          _item = new MediaEntity(_tmpMediaId,_tmpOriginalMediaPath,_tmpMediaPath,_tmpAlbumId,_tmpThumbnailPath,_tmpMediaServerPath,_tmpThumbnailServerPath,_tmpMediaType,_tmpStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Applies the same filter as getByAlbumAndStatus. The trailing space in the SQL does not change
   * what SQLite matches, so both methods return the same rows for the same arguments.
   */
  @Override
  public Object getByAlbumIdAndStatusAlt(final String albumId, final UploadStatus status,
      final Continuation<? super List<MediaEntity>> $completion) {
    final String _sql = "SELECT * FROM premiumMedia WHERE albumId = ? AND status = ? ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (albumId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, albumId);
        }
        _argIndex = 2;
        _stmt.bindText(_argIndex, __UploadStatus_enumToString(status));
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfOriginalMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "originalMediaPath");
        final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
        final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
        final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailPath");
        final int _columnIndexOfMediaServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaServerPath");
        final int _columnIndexOfThumbnailServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailServerPath");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final List<MediaEntity> _result = new ArrayList<MediaEntity>();
        while (_stmt.step()) {
          final MediaEntity _item;
          final String _tmpMediaId;
          if (_stmt.isNull(_columnIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
          }
          final String _tmpOriginalMediaPath;
          if (_stmt.isNull(_columnIndexOfOriginalMediaPath)) {
            _tmpOriginalMediaPath = null;
          } else {
            _tmpOriginalMediaPath = _stmt.getText(_columnIndexOfOriginalMediaPath);
          }
          final String _tmpMediaPath;
          if (_stmt.isNull(_columnIndexOfMediaPath)) {
            _tmpMediaPath = null;
          } else {
            _tmpMediaPath = _stmt.getText(_columnIndexOfMediaPath);
          }
          final String _tmpAlbumId;
          if (_stmt.isNull(_columnIndexOfAlbumId)) {
            _tmpAlbumId = null;
          } else {
            _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId);
          }
          final String _tmpThumbnailPath;
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null;
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
          }
          final String _tmpMediaServerPath;
          if (_stmt.isNull(_columnIndexOfMediaServerPath)) {
            _tmpMediaServerPath = null;
          } else {
            _tmpMediaServerPath = _stmt.getText(_columnIndexOfMediaServerPath);
          }
          final String _tmpThumbnailServerPath;
          if (_stmt.isNull(_columnIndexOfThumbnailServerPath)) {
            _tmpThumbnailServerPath = null;
          } else {
            _tmpThumbnailServerPath = _stmt.getText(_columnIndexOfThumbnailServerPath);
          }
          final MediaType _tmpMediaType;
          _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
          final UploadStatus _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = __UploadStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          }
          _item = new MediaEntity(_tmpMediaId,_tmpOriginalMediaPath,_tmpMediaPath,_tmpAlbumId,_tmpThumbnailPath,_tmpMediaServerPath,_tmpThumbnailServerPath,_tmpMediaType,_tmpStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Sets mediaPath on the row with the given mediaId inside a write transaction. If no row has
   * that id, the UPDATE changes nothing and raises no error, so the Unit result does not tell the
   * caller whether a row existed.
   */
  @Override
  public Object updateMediaPath(final String mediaId, final String mediaPath,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Prepared on every call on the connection passed in, so no statement outlives the lambda.
      final String _sql = "UPDATE premiumMedia SET mediaPath =? WHERE mediaId =?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholder 1 belongs to SET and placeholder 2 to WHERE, matching their order in the
        // SQL. Swapping the binds would write the id into the path and look up the row by the
        // path.
        int _argIndex = 1;
        // A null mediaPath clears the column to SQL NULL, while a null mediaId matches no row and
        // leaves the update with nothing to change.
        if (mediaPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mediaPath);
        }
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
    }, $completion);
  }

  /**
   * Sets the upload status on the row with the given mediaId by writing the constant name, so
   * IN_PROGRESS becomes the text IN_PROGRESS. uploadStatus must be non-null, because this method
   * has no branch that binds NULL and the converter switches on the value.
   */
  @Override
  public Object updateStatus(final String mediaId, final UploadStatus uploadStatus,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE premiumMedia SET status =? WHERE mediaId =?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __UploadStatus_enumToString(uploadStatus));
        _argIndex = 2;
        // A null mediaId is bound as NULL, and mediaId = NULL matches nothing, so the update then
        // changes no row.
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

  /**
   * Stores a MediaType as the exact name of its constant, so the text in the table depends on
   * those names; renaming a constant would leave rows already written unreadable by
   * __MediaType_stringToEnum. A constant added to MediaType without a case here lands in default
   * and throws IllegalArgumentException when it is written.
   */
  private String __MediaType_enumToString(@NonNull final MediaType _value) {
    switch (_value) {
      case IMAGE_FILE_TYPE: return "IMAGE_FILE_TYPE";
      case VIDEO_FILE_TYPE: return "VIDEO_FILE_TYPE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the converter above. The match is exact and case-sensitive, so VIDEO_FILE_TYPE maps
   * back while video_file_type throws IllegalArgumentException.
   */
  private MediaType __MediaType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "IMAGE_FILE_TYPE": return MediaType.IMAGE_FILE_TYPE;
      case "VIDEO_FILE_TYPE": return MediaType.VIDEO_FILE_TYPE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Uses the same naming scheme for UploadStatus across its six constants. Queries and updates
   * rely on this text being exactly what the insert adapter stored, so a row written as TRY_AGAIN
   * is found later by a query bound with TRY_AGAIN.
   */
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

  /**
   * Parses stored status text back to a constant. Callers use it only after isNull returned false,
   * so a NULL status reaches the entity as null, while unrecognized text throws
   * IllegalArgumentException and fails the whole query.
   */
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

  /**
   * Returns an empty list because this class does all its enum conversion in its own private
   * methods, so no external type converter has to be supplied to the database.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
