/*
 * Maps WelcomeMessageMediaEntity objects to and from rows of the welcomeMessageMedia SQLite table
 * through the Room runtime. The constructor builds three statement adapters: two inserts that
 * differ only in conflict policy, and a delete keyed on mediaId. Each adapter binds entity fields
 * to numbered placeholders. Reads prepare a SELECT, look up each column by name and walk the
 * result row by row. NULL columns become null fields, and enum text is turned back into MediaType
 * or WelcomeMessageMediaState by the private converters. The suspending methods, the Flow and the
 * blocking getMedia all run their work on connections from the one RoomDatabase given to the
 * constructor.
 */
package com.lordavex.who.data.local.database.welcomemessage.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.lordavex.who.data.local.database.welcomemessage.entity.WelcomeMessageMediaEntity;
import com.lordavex.who.domain.premiummedia.MediaType;
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMediaState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every method works through the database stored in __db, and the three adapters are built once in
 * the constructor and reused on each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WelcomeMessageMediaDao_Impl extends WelcomeMessageMediaDao {
  private final RoomDatabase __db;

  // The insert statement says OR REPLACE, so when a new row clashes with an existing one on a
  // unique constraint, SQLite removes the old row and writes this one; insert() uses this adapter.
  private final EntityInsertAdapter<WelcomeMessageMediaEntity> __insertAdapterOfWelcomeMessageMediaEntity;

  // Binds exactly as the adapter above, but OR ABORT makes a constraint clash fail the statement
  // and leave the table unchanged.
  private final EntityInsertAdapter<WelcomeMessageMediaEntity> __insertAdapterOfWelcomeMessageMediaEntity_1;

  // Binds only mediaId, so the entity's other fields play no part in choosing which row is
  // removed.
  private final EntityDeleteOrUpdateAdapter<WelcomeMessageMediaEntity> __deleteAdapterOfWelcomeMessageMediaEntity;

  // No SQL runs here; the adapters only describe statements and bindings until a method runs them
  // on a connection.
  public WelcomeMessageMediaDao_Impl(@NonNull final RoomDatabase db) {
    this.__db = db;
    this.__insertAdapterOfWelcomeMessageMediaEntity = new EntityInsertAdapter<WelcomeMessageMediaEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WelcomeMessageMediaEntity entity) {
        // Placeholders are 1-based and follow the column order in createQuery. Each nullable field
        // binds SQL NULL instead of being dereferenced, so a null getter never throws here.
        if (entity.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getMediaId());
        }
        if (entity.getMediaPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getMediaPath());
        }
        if (entity.getUploadProgress() == null) {
          statement.bindNull(3);
        } else {
          // The null check above guards the unboxing of the Double, and a value such as 0.5 is
          // stored as a REAL.
          statement.bindDouble(3, entity.getUploadProgress());
        }
        if (entity.getMediaType() == null) {
          statement.bindNull(4);
        } else {
          // Enums are stored as their constant names; for example, MediaType.VIDEO_FILE_TYPE binds
          // the text VIDEO_FILE_TYPE at position 4.
          statement.bindText(4, __MediaType_enumToString(entity.getMediaType()));
        }
        if (entity.getThumbnailServerPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getThumbnailServerPath());
        }
        if (entity.getMediaServerPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMediaServerPath());
        }
        if (entity.getMediaUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getMediaUrl());
        }
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getThumbnailUrl());
        }
        if (entity.getMediaState() == null) {
          statement.bindNull(9);
        } else {
          // The SELECT in saveMediaState matches on this exact text, so the stored state name and
          // the converter must stay in step.
          statement.bindText(9, __WelcomeMessageMediaState_enumToString(entity.getMediaState()));
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // There are nine placeholders, one per listed column; changing the column list means
        // renumbering every bind call above.
        return "INSERT OR REPLACE INTO `welcomeMessageMedia` (`mediaId`,`mediaPath`,`uploadProgress`,`mediaType`,`thumbnailServerPath`,`mediaServerPath`,`mediaUrl`,`thumbnailUrl`,`mediaState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertAdapterOfWelcomeMessageMediaEntity_1 = new EntityInsertAdapter<WelcomeMessageMediaEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WelcomeMessageMediaEntity entity) {
        // The values bound are the same as in the REPLACE adapter, so only the conflict clause in
        // createQuery separates the two.
        if (entity.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getMediaId());
        }
        if (entity.getMediaPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getMediaPath());
        }
        if (entity.getUploadProgress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getUploadProgress());
        }
        if (entity.getMediaType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, __MediaType_enumToString(entity.getMediaType()));
        }
        if (entity.getThumbnailServerPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getThumbnailServerPath());
        }
        if (entity.getMediaServerPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMediaServerPath());
        }
        if (entity.getMediaUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getMediaUrl());
        }
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getThumbnailUrl());
        }
        if (entity.getMediaState() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, __WelcomeMessageMediaState_enumToString(entity.getMediaState()));
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a clash on a unique constraint raises an error and the insert makes no
        // change.
        return "INSERT OR ABORT INTO `welcomeMessageMedia` (`mediaId`,`mediaPath`,`uploadProgress`,`mediaType`,`thumbnailServerPath`,`mediaServerPath`,`mediaUrl`,`thumbnailUrl`,`mediaState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfWelcomeMessageMediaEntity = new EntityDeleteOrUpdateAdapter<WelcomeMessageMediaEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WelcomeMessageMediaEntity entity) {
        // A null mediaId binds NULL, and because NULL = NULL is not true in SQL, the delete then
        // matches no row.
        if (entity.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getMediaId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `welcomeMessageMedia` WHERE `mediaId` = ?";
      }
    };
  }

  // Writes the constant's name. The default branch throws for any MediaType constant not listed
  // here, and the binding that asked for it fails with it.
  private String __MediaType_enumToString(@NonNull final MediaType _value) {
    switch (_value) {
      case IMAGE_FILE_TYPE: return "IMAGE_FILE_TYPE";
      case VIDEO_FILE_TYPE: return "VIDEO_FILE_TYPE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // This is the inverse of __MediaType_enumToString. Matching is exact and case-sensitive, so
  // stored text such as image_file_type throws IllegalArgumentException, which propagates out of
  // the read and no list is returned.
  private MediaType __MediaType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "IMAGE_FILE_TYPE": return MediaType.IMAGE_FILE_TYPE;
      case "VIDEO_FILE_TYPE": return MediaType.VIDEO_FILE_TYPE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Each of the four states is stored under its own name; any other constant throws.
  private String __WelcomeMessageMediaState_enumToString(
      @NonNull final WelcomeMessageMediaState _value) {
    switch (_value) {
      case UPLOADING: return "UPLOADING";
      case UPLOADED: return "UPLOADED";
      case UPDATED: return "UPDATED";
      case FAILED: return "FAILED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Every read path calls this. Text outside the four names makes the query throw rather than
  // yield a null state, while a NULL column is turned into null by the caller before this is
  // reached.
  private WelcomeMessageMediaState __WelcomeMessageMediaState_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "UPLOADING": return WelcomeMessageMediaState.UPLOADING;
      case "UPLOADED": return WelcomeMessageMediaState.UPLOADED;
      case "UPDATED": return WelcomeMessageMediaState.UPDATED;
      case "FAILED": return WelcomeMessageMediaState.FAILED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // The continuation receives the row id SQLite reports for the row just written.
  @Override
  public Object insert(final WelcomeMessageMediaEntity welcomeMessageMediaEntity,
      final Continuation<? super Long> $completion) {
    // The flags ask Room for a writable connection with the work wrapped in a transaction.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfWelcomeMessageMediaEntity.insertAndReturnId(_connection, welcomeMessageMediaEntity);
    }, $completion);
  }

  // Only reads. It returns every row whose mediaState text equals the given state's name; for
  // example, FAILED selects the rows stored with FAILED. An empty list comes back when none match.
  @Override
  public Object saveMediaState(final WelcomeMessageMediaState state,
      final Continuation<? super List<WelcomeMessageMediaEntity>> $completion) {
    // Uses a read-only connection without a transaction, since the work is a single SELECT.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM welcomeMessageMedia WHERE mediaState =?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // state goes straight into the converter's switch, which throws NullPointerException on a
        // null enum, so callers must pass a non-null state.
        _stmt.bindText(_argIndex, __WelcomeMessageMediaState_enumToString(state));
        // Column positions are looked up by name once per query rather than assumed from the
        // SELECT * order; a missing column throws before any row is read.
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
        final int _columnIndexOfUploadProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadProgress");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
        final int _columnIndexOfThumbnailServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailServerPath");
        final int _columnIndexOfMediaServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaServerPath");
        final int _columnIndexOfMediaUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaUrl");
        final int _columnIndexOfThumbnailUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailUrl");
        final int _columnIndexOfMediaState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaState");
        // A fresh list is built on every call and returned to the caller.
        final List<WelcomeMessageMediaEntity> _result = new ArrayList<WelcomeMessageMediaEntity>();
        // step() advances one row and returns false after the last one, so no matching rows yields
        // an empty list, not null.
        while (_stmt.step()) {
          final WelcomeMessageMediaEntity _item;
          final String _tmpMediaId;
          if (_stmt.isNull(_columnIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
          }
          final String _tmpMediaPath;
          if (_stmt.isNull(_columnIndexOfMediaPath)) {
            _tmpMediaPath = null;
          } else {
            _tmpMediaPath = _stmt.getText(_columnIndexOfMediaPath);
          }
          final Double _tmpUploadProgress;
          if (_stmt.isNull(_columnIndexOfUploadProgress)) {
            _tmpUploadProgress = null;
          } else {
            // getDouble returns a primitive that is boxed here. The isNull check above is what
            // keeps a NULL progress as null instead of reading it as 0.0.
            _tmpUploadProgress = _stmt.getDouble(_columnIndexOfUploadProgress);
          }
          final MediaType _tmpMediaType;
          if (_stmt.isNull(_columnIndexOfMediaType)) {
            _tmpMediaType = null;
          } else {
            _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
          }
          final String _tmpThumbnailServerPath;
          if (_stmt.isNull(_columnIndexOfThumbnailServerPath)) {
            _tmpThumbnailServerPath = null;
          } else {
            _tmpThumbnailServerPath = _stmt.getText(_columnIndexOfThumbnailServerPath);
          }
          final String _tmpMediaServerPath;
          if (_stmt.isNull(_columnIndexOfMediaServerPath)) {
            _tmpMediaServerPath = null;
          } else {
            _tmpMediaServerPath = _stmt.getText(_columnIndexOfMediaServerPath);
          }
          final String _tmpMediaUrl;
          if (_stmt.isNull(_columnIndexOfMediaUrl)) {
            _tmpMediaUrl = null;
          } else {
            _tmpMediaUrl = _stmt.getText(_columnIndexOfMediaUrl);
          }
          final String _tmpThumbnailUrl;
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null;
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl);
          }
          final WelcomeMessageMediaState _tmpMediaState;
          if (_stmt.isNull(_columnIndexOfMediaState)) {
            _tmpMediaState = null;
          } else {
            _tmpMediaState = __WelcomeMessageMediaState_stringToEnum(_stmt.getText(_columnIndexOfMediaState));
          }
          // Arguments follow the same field order the adapters use when binding, from mediaId
          // through mediaState.
          _item = new WelcomeMessageMediaEntity(_tmpMediaId,_tmpMediaPath,_tmpUploadProgress,_tmpMediaType,_tmpThumbnailServerPath,_tmpMediaServerPath,_tmpMediaUrl,_tmpThumbnailUrl,_tmpMediaState);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed on every path, including when a converter throws partway through
        // the loop.
        _stmt.close();
      }
    }, $completion);
  }

  // Emits the whole table as a list and re-runs the query whenever Room records a write to
  // welcomeMessageMedia. Collectors therefore get a new list after inserts, updates or deletes
  // made through this database.
  @Override
  public Flow<List<WelcomeMessageMediaEntity>> observeMedia() {
    final String _sql = "SELECT * FROM welcomeMessageMedia";
    // Room watches the tables in this array to decide when to re-run the query; false means the
    // query is not wrapped in a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"welcomeMessageMedia"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
        final int _columnIndexOfUploadProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadProgress");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
        final int _columnIndexOfThumbnailServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailServerPath");
        final int _columnIndexOfMediaServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaServerPath");
        final int _columnIndexOfMediaUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaUrl");
        final int _columnIndexOfThumbnailUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailUrl");
        final int _columnIndexOfMediaState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaState");
        final List<WelcomeMessageMediaEntity> _result = new ArrayList<WelcomeMessageMediaEntity>();
        // Rows are mapped the same way as in saveMediaState and getMedia, so a column change must
        // be applied in all three places.
        while (_stmt.step()) {
          final WelcomeMessageMediaEntity _item;
          final String _tmpMediaId;
          if (_stmt.isNull(_columnIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
          }
          final String _tmpMediaPath;
          if (_stmt.isNull(_columnIndexOfMediaPath)) {
            _tmpMediaPath = null;
          } else {
            _tmpMediaPath = _stmt.getText(_columnIndexOfMediaPath);
          }
          final Double _tmpUploadProgress;
          if (_stmt.isNull(_columnIndexOfUploadProgress)) {
            _tmpUploadProgress = null;
          } else {
            _tmpUploadProgress = _stmt.getDouble(_columnIndexOfUploadProgress);
          }
          final MediaType _tmpMediaType;
          if (_stmt.isNull(_columnIndexOfMediaType)) {
            _tmpMediaType = null;
          } else {
            _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
          }
          final String _tmpThumbnailServerPath;
          if (_stmt.isNull(_columnIndexOfThumbnailServerPath)) {
            _tmpThumbnailServerPath = null;
          } else {
            _tmpThumbnailServerPath = _stmt.getText(_columnIndexOfThumbnailServerPath);
          }
          final String _tmpMediaServerPath;
          if (_stmt.isNull(_columnIndexOfMediaServerPath)) {
            _tmpMediaServerPath = null;
          } else {
            _tmpMediaServerPath = _stmt.getText(_columnIndexOfMediaServerPath);
          }
          final String _tmpMediaUrl;
          if (_stmt.isNull(_columnIndexOfMediaUrl)) {
            _tmpMediaUrl = null;
          } else {
            _tmpMediaUrl = _stmt.getText(_columnIndexOfMediaUrl);
          }
          final String _tmpThumbnailUrl;
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null;
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl);
          }
          final WelcomeMessageMediaState _tmpMediaState;
          if (_stmt.isNull(_columnIndexOfMediaState)) {
            _tmpMediaState = null;
          } else {
            _tmpMediaState = __WelcomeMessageMediaState_stringToEnum(_stmt.getText(_columnIndexOfMediaState));
          }
          _item = new WelcomeMessageMediaEntity(_tmpMediaId,_tmpMediaPath,_tmpUploadProgress,_tmpMediaType,_tmpThumbnailServerPath,_tmpMediaServerPath,_tmpMediaUrl,_tmpThumbnailUrl,_tmpMediaState);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocks the calling thread until the query finishes, unlike the suspending methods. It gives
  // one snapshot of every row rather than a stream.
  @Override
  public List<WelcomeMessageMediaEntity> getMedia() {
    final String _sql = "SELECT * FROM welcomeMessageMedia";
    // Read-only connection with no transaction, run synchronously on the caller's thread.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
        final int _columnIndexOfUploadProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadProgress");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
        final int _columnIndexOfThumbnailServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailServerPath");
        final int _columnIndexOfMediaServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaServerPath");
        final int _columnIndexOfMediaUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaUrl");
        final int _columnIndexOfThumbnailUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailUrl");
        final int _columnIndexOfMediaState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaState");
        final List<WelcomeMessageMediaEntity> _result = new ArrayList<WelcomeMessageMediaEntity>();
        while (_stmt.step()) {
          final WelcomeMessageMediaEntity _item;
          final String _tmpMediaId;
          if (_stmt.isNull(_columnIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
          }
          final String _tmpMediaPath;
          if (_stmt.isNull(_columnIndexOfMediaPath)) {
            _tmpMediaPath = null;
          } else {
            _tmpMediaPath = _stmt.getText(_columnIndexOfMediaPath);
          }
          final Double _tmpUploadProgress;
          if (_stmt.isNull(_columnIndexOfUploadProgress)) {
            _tmpUploadProgress = null;
          } else {
            _tmpUploadProgress = _stmt.getDouble(_columnIndexOfUploadProgress);
          }
          final MediaType _tmpMediaType;
          if (_stmt.isNull(_columnIndexOfMediaType)) {
            _tmpMediaType = null;
          } else {
            _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
          }
          final String _tmpThumbnailServerPath;
          if (_stmt.isNull(_columnIndexOfThumbnailServerPath)) {
            _tmpThumbnailServerPath = null;
          } else {
            _tmpThumbnailServerPath = _stmt.getText(_columnIndexOfThumbnailServerPath);
          }
          final String _tmpMediaServerPath;
          if (_stmt.isNull(_columnIndexOfMediaServerPath)) {
            _tmpMediaServerPath = null;
          } else {
            _tmpMediaServerPath = _stmt.getText(_columnIndexOfMediaServerPath);
          }
          final String _tmpMediaUrl;
          if (_stmt.isNull(_columnIndexOfMediaUrl)) {
            _tmpMediaUrl = null;
          } else {
            _tmpMediaUrl = _stmt.getText(_columnIndexOfMediaUrl);
          }
          final String _tmpThumbnailUrl;
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null;
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl);
          }
          final WelcomeMessageMediaState _tmpMediaState;
          if (_stmt.isNull(_columnIndexOfMediaState)) {
            _tmpMediaState = null;
          } else {
            _tmpMediaState = __WelcomeMessageMediaState_stringToEnum(_stmt.getText(_columnIndexOfMediaState));
          }
          _item = new WelcomeMessageMediaEntity(_tmpMediaId,_tmpMediaPath,_tmpUploadProgress,_tmpMediaType,_tmpThumbnailServerPath,_tmpMediaServerPath,_tmpMediaUrl,_tmpThumbnailUrl,_tmpMediaState);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row in one statement; collectors of observeMedia then receive an empty list.
  @Override
  public Object deleteAllMedia(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM welcomeMessageMedia";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step() executes the DELETE. The statement yields no rows, so the boolean it
        // returns is not needed.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Changes only uploadProgress on the row matching mediaId, leaving mediaState and the other
  // columns as they were. An id with no matching row changes nothing and raises no error.
  @Override
  public Object updateUploadProgress(final String mediaId, final double progress,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE welcomeMessageMedia SET uploadProgress =? WHERE mediaId =?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholder order follows the SQL text: progress binds first at 1, and mediaId second at
        // 2.
        _stmt.bindDouble(_argIndex, progress);
        _argIndex = 2;
        // A null mediaId binds NULL, and mediaId = NULL matches no row, so the update then changes
        // nothing.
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

  // Returns an empty list because enums are converted by the private helpers above, not by
  // registered type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
