/*
 * Stores, reads and watches rows of the mediaProcess table through Room, turning each row into a
 * MediaProcessEntity of 23 columns and back. Inserts go through adapters that bind entity fields
 * to numbered placeholders, while deletes and updates prepare a single SQL statement; each write
 * runs as a suspending call inside a write transaction. One-shot reads run read-only and build
 * entities column by column, and the observe methods return Flows that re-run their SELECT
 * whenever the mediaProcess table changes. Enum columns are stored as their constant names through
 * private switch helpers, worker UUIDs as blobs, and the nullable shouldCompress flag as 1, 0 or
 * NULL. The class keeps no state beyond the database and three adapters built once in the
 * constructor, and each query method closes its statement in a finally block.
 */
package com.lordavex.who.data.local.database.mediaprocess.dao;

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

import com.lordavex.who.data.local.database.mediaprocess.entity.MediaProcessEntity;
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus;
import com.lordavex.who.domain.premiummedia.MediaType;
import com.lordavex.who.domain.usecase.upload.MediaProcessSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data-access implementation of MediaProcessDao for the mediaProcess table, with unchecked
 * and deprecation warnings suppressed for the whole class; every overridden method shares the
 * single RoomDatabase and the adapters created in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaProcessDao_Impl extends MediaProcessDao {
  // Database every method runs against; performSuspending and createFlow receive it so they can
  // pick a connection, open transactions and watch the mediaProcess table for the Flows.
  private final RoomDatabase __db;

  // Adapter behind insert(): its statement is INSERT OR REPLACE, so inserting an entity whose key
  // already exists replaces the stored row instead of failing.
  private final EntityInsertAdapter<MediaProcessEntity> __insertAdapterOfMediaProcessEntity;

  // Same 23 bindings as the replace adapter, but its statement is INSERT OR ABORT, so a key
  // conflict makes SQLite fail the statement with a constraint error instead of replacing the row.
  private final EntityInsertAdapter<MediaProcessEntity> __insertOrAbortAdapterOfMediaProcessEntity;

  // Deletes one entity by matching its mediaId alone; every other field of the entity passed in is
  // ignored.
  private final EntityDeleteOrUpdateAdapter<MediaProcessEntity> __deleteAdapterOfMediaProcessEntity;

  // Builds the three adapters once; each pairs a bind method that fills numbered parameters with a
  // createQuery string, and the numbers used in bind must line up with the column order in that
  // string.
  public MediaProcessDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMediaProcessEntity = new EntityInsertAdapter<MediaProcessEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MediaProcessEntity entity) {
        // Parameter 1 is mediaId, the first column in the INSERT list. Positions run from 1 to 23
        // in the same order as the column list in createQuery, so inserting or removing a field
        // means renumbering every later bind call and adjusting the VALUES placeholders together.
        if (entity.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getMediaId());
        }
        // Worker ids are UUIDs, which SQLite has no type for, so they are stored as blobs produced
        // by UUIDUtil; the readers turn them back with convertByteToUUID, so the two conversions
        // must stay paired for an id to round-trip.
        if (entity.getUploadWorkerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getUploadWorkerId()));
        }
        if (entity.getCompressWorkerId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getCompressWorkerId()));
        }
        if (entity.getMediaPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMediaPath());
        }
        if (entity.getThumbnailPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getThumbnailPath());
        }
        // The two progress values are bound without a null check because the entity holds them as
        // primitive doubles (the readers pass primitive values to its constructor), so these
        // columns always receive a number on insert.
        statement.bindDouble(6, entity.getUploadProgress());
        statement.bindDouble(7, entity.getCompressProgress());
        // Enums are stored as the text of their constant name via the private switch helpers, e.g.
        // UploadStatus.IN_PROGRESS becomes 'IN_PROGRESS'; a null status is written as SQL NULL
        // rather than passed to the helper, whose switch would throw on null.
        if (entity.getUploadStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, __UploadStatus_enumToString(entity.getUploadStatus()));
        }
        if (entity.getMediaType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, __MediaType_enumToString(entity.getMediaType()));
        }
        // shouldCompress is a nullable Boolean kept as an integer with three states: true becomes
        // 1, false becomes 0 and null stays NULL. The intermediate Integer keeps null apart from
        // false; the readers map 0 back to false and any other number to true.
        final Integer _tmp;
        if (entity.getShouldCompress() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getShouldCompress() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        if (entity.getCompressedVideoPath() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getCompressedVideoPath());
        }
        // bitrate, quality, maxFileSize, mediaMode, gender and createdAt are nullable numbers;
        // each is bound with bindLong after a null check, so a bitrate of 800000 is widened to a
        // long and NULL is written when the value is absent.
        if (entity.getBitrate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getBitrate());
        }
        if (entity.getQuality() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getQuality());
        }
        if (entity.getMaxFileSize() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getMaxFileSize());
        }
        if (entity.getThumbnailServerPath() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getThumbnailServerPath());
        }
        if (entity.getMediaServerPath() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getMediaServerPath());
        }
        // processSource is the one enum bound without a null check: the column is always written
        // as text, and a null source would make the switch in __MediaProcessSource_enumToString
        // throw a NullPointerException, failing the insert before it reaches SQLite.
        statement.bindText(17, __MediaProcessSource_enumToString(entity.getProcessSource()));
        if (entity.getSharedId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getSharedId());
        }
        if (entity.getReceiverUid() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getReceiverUid());
        }
        if (entity.getConversationId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getConversationId());
        }
        if (entity.getMediaMode() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getMediaMode());
        }
        if (entity.getGender() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getGender());
        }
        // createdAt fills the last, 23rd placeholder; with it the bind covers every placeholder in
        // the statement, since SQLite would write NULL for any placeholder left unbound.
        if (entity.getCreatedAt() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getCreatedAt());
        }
      }

      // The column list and the 23 question marks must agree in count and order with the bind
      // calls above; INSERT OR REPLACE deletes any existing row that conflicts on a unique or
      // primary key and writes the new row in its place.
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `mediaProcess` (`mediaId`,`uploadWorkerId`,`compressWorkerId`,`mediaPath`,`thumbnailPath`,`uploadProgress`,`compressProgress`,`uploadStatus`,`mediaType`,`shouldCompress`,`compressedVideoPath`,`bitrate`,`quality`,`maxFileSize`,`thumbnailServerPath`,`mediaServerPath`,`processSource`,`sharedId`,`receiverUid`,`conversationId`,`mediaMode`,`gender`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Repeats the replace adapter's bind logic field for field but pairs it with INSERT OR ABORT;
    // adding a column to the entity requires the same change in both bind methods and both column
    // lists, or the two insert paths would write rows of different shape.
    this.__insertOrAbortAdapterOfMediaProcessEntity = new EntityInsertAdapter<MediaProcessEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MediaProcessEntity entity) {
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
        if (entity.getCompressWorkerId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getCompressWorkerId()));
        }
        if (entity.getMediaPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMediaPath());
        }
        if (entity.getThumbnailPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getThumbnailPath());
        }
        statement.bindDouble(6, entity.getUploadProgress());
        statement.bindDouble(7, entity.getCompressProgress());
        if (entity.getUploadStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, __UploadStatus_enumToString(entity.getUploadStatus()));
        }
        if (entity.getMediaType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, __MediaType_enumToString(entity.getMediaType()));
        }
        final Integer _tmp;
        if (entity.getShouldCompress() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getShouldCompress() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        if (entity.getCompressedVideoPath() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getCompressedVideoPath());
        }
        if (entity.getBitrate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getBitrate());
        }
        if (entity.getQuality() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getQuality());
        }
        if (entity.getMaxFileSize() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getMaxFileSize());
        }
        if (entity.getThumbnailServerPath() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getThumbnailServerPath());
        }
        if (entity.getMediaServerPath() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getMediaServerPath());
        }
        statement.bindText(17, __MediaProcessSource_enumToString(entity.getProcessSource()));
        if (entity.getSharedId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getSharedId());
        }
        if (entity.getReceiverUid() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getReceiverUid());
        }
        if (entity.getConversationId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getConversationId());
        }
        if (entity.getMediaMode() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getMediaMode());
        }
        if (entity.getGender() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getGender());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getCreatedAt());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, an insert whose key already exists fails with a constraint error and the
        // existing row stays exactly as it was.
        return "INSERT OR ABORT INTO `mediaProcess` (`mediaId`,`uploadWorkerId`,`compressWorkerId`,`mediaPath`,`thumbnailPath`,`uploadProgress`,`compressProgress`,`uploadStatus`,`mediaType`,`shouldCompress`,`compressedVideoPath`,`bitrate`,`quality`,`maxFileSize`,`thumbnailServerPath`,`mediaServerPath`,`processSource`,`sharedId`,`receiverUid`,`conversationId`,`mediaMode`,`gender`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Delete adapter: only the key column is bound, so the entity needs a correct mediaId and
    // nothing else for its row to be found.
    this.__deleteAdapterOfMediaProcessEntity = new EntityDeleteOrUpdateAdapter<MediaProcessEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MediaProcessEntity entity) {
        // A null mediaId is bound as NULL, and since mediaId = NULL is never true in SQL, such a
        // delete removes no rows.
        if (entity.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getMediaId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Matches rows by mediaId only; if no row matches, the statement still succeeds and
        // changes nothing.
        return "DELETE FROM `mediaProcess` WHERE `mediaId` = ?";
      }
    };
  }

  // Maps each MediaProcessSource constant to the exact text stored in processSource. The strings
  // equal the constant names, so the table holds readable values such as 'PROFILE'; changing a
  // string here would change what new rows store while old rows keep the previous text, which the
  // reverse helper would then reject.
  private String __MediaProcessSource_enumToString(@NonNull final MediaProcessSource _value) {
    switch (_value) {
      case PROFILE: return "PROFILE";
      case MESSAGE: return "MESSAGE";
      case WELCOME_MESSAGE: return "WELCOME_MESSAGE";
      case BECOME_STREAMER_FRONT_ID_VERIFICATION: return "BECOME_STREAMER_FRONT_ID_VERIFICATION";
      case BECOME_STREAMER_REAR_ID_VERIFICATION: return "BECOME_STREAMER_REAR_ID_VERIFICATION";
      // Reached for any constant with no case above, so a constant added to MediaProcessSource
      // needs a case here and in __MediaProcessSource_stringToEnum, otherwise binding it throws
      // IllegalArgumentException and aborts the write.
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverse of the mapping above; a string switch compares with equals, so matching is
  // case-sensitive and a stored 'profile' would not map to PROFILE.
  private MediaProcessSource __MediaProcessSource_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "PROFILE": return MediaProcessSource.PROFILE;
      case "MESSAGE": return MediaProcessSource.MESSAGE;
      case "WELCOME_MESSAGE": return MediaProcessSource.WELCOME_MESSAGE;
      case "BECOME_STREAMER_FRONT_ID_VERIFICATION": return MediaProcessSource.BECOME_STREAMER_FRONT_ID_VERIFICATION;
      case "BECOME_STREAMER_REAR_ID_VERIFICATION": return MediaProcessSource.BECOME_STREAMER_REAR_ID_VERIFICATION;
      // Throws when a stored value is not one of the five known names; the readers call this
      // inside their row loop, so a single such row makes the whole query throw rather than being
      // skipped.
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // MediaType has two stored forms, 'IMAGE_FILE_TYPE' and 'VIDEO_FILE_TYPE'; this helper serves
  // both the mediaType column in the inserts and the filter argument of observeBySourceAndType, so
  // both sides of that comparison use the same text.
  private String __MediaType_enumToString(@NonNull final MediaType _value) {
    switch (_value) {
      case IMAGE_FILE_TYPE: return "IMAGE_FILE_TYPE";
      case VIDEO_FILE_TYPE: return "VIDEO_FILE_TYPE";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Converts mediaType text back to the enum. Readers call it only after an isNull check, so a
  // NULL column becomes a null MediaType, while an unknown non-null string throws and fails the
  // read.
  private MediaType __MediaType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "IMAGE_FILE_TYPE": return MediaType.IMAGE_FILE_TYPE;
      case "VIDEO_FILE_TYPE": return MediaType.VIDEO_FILE_TYPE;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Six upload states, each stored under its constant name; the insert adapters call this only for
  // a non-null status.
  private String __UploadStatus_enumToString(@NonNull final UploadStatus _value) {
    switch (_value) {
      case QUEUED: return "QUEUED";
      case IN_PROGRESS: return "IN_PROGRESS";
      case FAILED: return "FAILED";
      case SUCCESS: return "SUCCESS";
      case CANCELLED: return "CANCELLED";
      case TRY_AGAIN: return "TRY_AGAIN";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverses __UploadStatus_enumToString for the readers: a stored 'TRY_AGAIN' yields
  // UploadStatus.TRY_AGAIN, while a string such as 'RETRY' throws IllegalArgumentException and
  // fails the enclosing read.
  private UploadStatus __UploadStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "QUEUED": return UploadStatus.QUEUED;
      case "IN_PROGRESS": return UploadStatus.IN_PROGRESS;
      case "FAILED": return UploadStatus.FAILED;
      case "SUCCESS": return UploadStatus.SUCCESS;
      case "CANCELLED": return UploadStatus.CANCELLED;
      case "TRY_AGAIN": return UploadStatus.TRY_AGAIN;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Returns an empty list because each non-primitive column here is converted inline (enums by the
  // switch helpers, UUIDs by UUIDUtil, the Boolean as 1 or 0), so no separate type converter
  // classes must be supplied for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspending insert that hands back, through the continuation, the row id SQLite assigned to the
  // written row. Because the adapter uses INSERT OR REPLACE, inserting twice with the same key
  // leaves a single row holding the second entity's values.
  @Override
  public Object insert(@NonNull final MediaProcessEntity entity,
      @NonNull final Continuation<? super Long> $completion) {
    // The flags passed to performSuspending are read-only false and in-transaction true, so the
    // write runs on a writer connection inside a transaction that commits when the lambda returns
    // and rolls back if it throws.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // insertAndReturnId prepares the adapter's statement on this connection, calls bind with the
      // entity, steps it and returns the inserted row id as a Long.
      return __insertAdapterOfMediaProcessEntity.insertAndReturnId(_connection, entity);
    }, $completion);
  }

  // Removes every row of mediaProcess in one statement inside a write transaction; the completion
  // value is Unit, so callers learn nothing about how many rows went. Flows watching the table are
  // notified and re-run their queries.
  @Override
  public Object deleteAll(@NonNull final Continuation<? super Unit> $completion) {
    // No WHERE clause: the statement is unconditional, so there is nothing to bind before
    // stepping.
    final String _sql = "DELETE FROM mediaProcess";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // step() executes the DELETE; a statement that changes data yields no result rows, so its
        // boolean return is not used.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        // Closing in finally releases the prepared statement even when step throws, so a failed
        // delete does not leave it open on the connection.
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes the rows whose mediaId equals the argument, in a write transaction; finding no match
  // is not an error and the method completes with Unit either way.
  @Override
  public Object deleteByMediaId(@NonNull final String mediaId,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM mediaProcess WHERE mediaId =?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Although mediaId is declared non-null, a null that reaches here is bound as NULL, and
        // mediaId = NULL is never true, so nothing is deleted.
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

  // Loads every row of the table into a new list in one read; an empty table gives an empty list,
  // not null.
  @Override
  public Object getAll(@NonNull final Continuation<? super List<MediaProcessEntity>> $completion) {
    // There is no ORDER BY, so the list follows whatever order SQLite scans the table in; callers
    // needing a particular order must sort the result themselves.
    final String _sql = "SELECT * FROM mediaProcess ";
    // The flags are the reverse of the writes: read-only true and no transaction, so the query may
    // run on a reader connection.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indices are looked up by column name once, before the loop, because SELECT * fixes no
        // position in code; getColumnIndexOrThrow throws if a column is missing, for instance if
        // the table lacked createdAt.
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfUploadWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadWorkerId");
        final int _columnIndexOfCompressWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressWorkerId");
        final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
        final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailPath");
        final int _columnIndexOfUploadProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadProgress");
        final int _columnIndexOfCompressProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressProgress");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
        final int _columnIndexOfShouldCompress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shouldCompress");
        final int _columnIndexOfCompressedVideoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressedVideoPath");
        final int _columnIndexOfBitrate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bitrate");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfMaxFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxFileSize");
        final int _columnIndexOfThumbnailServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailServerPath");
        final int _columnIndexOfMediaServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaServerPath");
        final int _columnIndexOfProcessSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processSource");
        final int _columnIndexOfSharedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sharedId");
        final int _columnIndexOfReceiverUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiverUid");
        final int _columnIndexOfConversationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conversationId");
        final int _columnIndexOfMediaMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaMode");
        final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        // The list is filled in result order as step() advances, one new entity per row.
        final List<MediaProcessEntity> _result = new ArrayList<MediaProcessEntity>();
        // step() returns true while a row is available and false after the last one, ending the
        // loop; with zero rows the body never runs.
        while (_stmt.step()) {
          final MediaProcessEntity _item;
          final String _tmpMediaId;
          // Each nullable column is checked with isNull before reading, so SQL NULL becomes a Java
          // null instead of a default such as an empty string or 0.
          if (_stmt.isNull(_columnIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
          }
          final UUID _tmpUploadWorkerId;
          if (_stmt.isNull(_columnIndexOfUploadWorkerId)) {
            _tmpUploadWorkerId = null;
          } else {
            // The stored blob is turned back into a UUID; only a blob written by convertUUIDToByte
            // is sure to decode to the UUID that was stored.
            _tmpUploadWorkerId = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfUploadWorkerId));
          }
          final UUID _tmpCompressWorkerId;
          if (_stmt.isNull(_columnIndexOfCompressWorkerId)) {
            _tmpCompressWorkerId = null;
          } else {
            _tmpCompressWorkerId = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfCompressWorkerId));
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
          // The progress columns are read with no isNull check, matching the primitive double
          // fields that the insert adapters always bind.
          _tmpUploadProgress = (double) (_stmt.getDouble(_columnIndexOfUploadProgress));
          final double _tmpCompressProgress;
          _tmpCompressProgress = (double) (_stmt.getDouble(_columnIndexOfCompressProgress));
          final UploadStatus _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = __UploadStatus_stringToEnum(_stmt.getText(_columnIndexOfUploadStatus));
          }
          final MediaType _tmpMediaType;
          if (_stmt.isNull(_columnIndexOfMediaType)) {
            _tmpMediaType = null;
          } else {
            _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
          }
          // shouldCompress is read as a number and then collapsed: NULL gives null, 0 gives false
          // and any other value gives true, so a stored 1 and a stored 7 both read back as true.
          final Boolean _tmpShouldCompress;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfShouldCompress)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfShouldCompress));
          }
          _tmpShouldCompress = _tmp == null ? null : _tmp != 0;
          final String _tmpCompressedVideoPath;
          if (_stmt.isNull(_columnIndexOfCompressedVideoPath)) {
            _tmpCompressedVideoPath = null;
          } else {
            _tmpCompressedVideoPath = _stmt.getText(_columnIndexOfCompressedVideoPath);
          }
          final Integer _tmpBitrate;
          if (_stmt.isNull(_columnIndexOfBitrate)) {
            _tmpBitrate = null;
          } else {
            // Integer columns are read with getLong and narrowed by an int cast, which keeps only
            // the low 32 bits: a stored 4294967297 would come back as 1. The same narrowing
            // applies to quality, mediaMode and gender.
            _tmpBitrate = (int) (_stmt.getLong(_columnIndexOfBitrate));
          }
          final Integer _tmpQuality;
          if (_stmt.isNull(_columnIndexOfQuality)) {
            _tmpQuality = null;
          } else {
            _tmpQuality = (int) (_stmt.getLong(_columnIndexOfQuality));
          }
          final Long _tmpMaxFileSize;
          if (_stmt.isNull(_columnIndexOfMaxFileSize)) {
            _tmpMaxFileSize = null;
          } else {
            // maxFileSize and createdAt are read as full longs with no narrowing, unlike the
            // Integer columns.
            _tmpMaxFileSize = _stmt.getLong(_columnIndexOfMaxFileSize);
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
          final MediaProcessSource _tmpProcessSource;
          // processSource is read without an isNull check because the inserts always write it; the
          // text goes straight to __MediaProcessSource_stringToEnum, which throws for any value
          // outside the five known names.
          _tmpProcessSource = __MediaProcessSource_stringToEnum(_stmt.getText(_columnIndexOfProcessSource));
          final String _tmpSharedId;
          if (_stmt.isNull(_columnIndexOfSharedId)) {
            _tmpSharedId = null;
          } else {
            _tmpSharedId = _stmt.getText(_columnIndexOfSharedId);
          }
          final String _tmpReceiverUid;
          if (_stmt.isNull(_columnIndexOfReceiverUid)) {
            _tmpReceiverUid = null;
          } else {
            _tmpReceiverUid = _stmt.getText(_columnIndexOfReceiverUid);
          }
          final String _tmpConversationId;
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId);
          }
          final Integer _tmpMediaMode;
          if (_stmt.isNull(_columnIndexOfMediaMode)) {
            _tmpMediaMode = null;
          } else {
            _tmpMediaMode = (int) (_stmt.getLong(_columnIndexOfMediaMode));
          }
          final Integer _tmpGender;
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = (int) (_stmt.getLong(_columnIndexOfGender));
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          // The constructor takes the 23 values positionally in the same order as the table
          // columns; reordering MediaProcessEntity's constructor parameters must be mirrored in
          // every mapping block of this class.
          _item = new MediaProcessEntity(_tmpMediaId,_tmpUploadWorkerId,_tmpCompressWorkerId,_tmpMediaPath,_tmpThumbnailPath,_tmpUploadProgress,_tmpCompressProgress,_tmpUploadStatus,_tmpMediaType,_tmpShouldCompress,_tmpCompressedVideoPath,_tmpBitrate,_tmpQuality,_tmpMaxFileSize,_tmpThumbnailServerPath,_tmpMediaServerPath,_tmpProcessSource,_tmpSharedId,_tmpReceiverUid,_tmpConversationId,_tmpMediaMode,_tmpGender,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Reads only compressProgress for the given mediaId. The boxed Double result is null in two
  // cases the caller cannot tell apart: no row with that id, or a row whose compressProgress is
  // NULL.
  @Override
  public Object getCompressProgress(@NonNull final String mediaId,
      @NonNull final Continuation<? super Double> $completion) {
    final String _sql = "SELECT compressProgress FROM mediaProcess WHERE mediaId =?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (mediaId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mediaId);
        }
        final Double _result;
        // Only the first returned row is used; if several rows shared the id, the rest are
        // ignored.
        if (_stmt.step()) {
          final Double _tmp;
          // Index 0 is the single selected column, so no name lookup is needed here.
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getDouble(0);
          }
          _result = _tmp;
        } else {
          // No row matched: the method returns null rather than throwing.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns every row whose processSource equals the given source, as a list that is empty when
  // nothing matches.
  @Override
  public Object getBySource(@NonNull final MediaProcessSource source,
      @NonNull final Continuation<? super List<MediaProcessEntity>> $completion) {
    final String _sql = "SELECT * FROM mediaProcess WHERE processSource =?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The enum argument is converted with the same helper the inserts use, so the filter text
        // matches the stored text exactly, e.g. MESSAGE is compared as 'MESSAGE'. A null source
        // would throw in that helper before the query runs.
        _stmt.bindText(_argIndex, __MediaProcessSource_enumToString(source));
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfUploadWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadWorkerId");
        final int _columnIndexOfCompressWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressWorkerId");
        final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
        final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailPath");
        final int _columnIndexOfUploadProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadProgress");
        final int _columnIndexOfCompressProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressProgress");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
        final int _columnIndexOfShouldCompress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shouldCompress");
        final int _columnIndexOfCompressedVideoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressedVideoPath");
        final int _columnIndexOfBitrate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bitrate");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfMaxFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxFileSize");
        final int _columnIndexOfThumbnailServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailServerPath");
        final int _columnIndexOfMediaServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaServerPath");
        final int _columnIndexOfProcessSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processSource");
        final int _columnIndexOfSharedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sharedId");
        final int _columnIndexOfReceiverUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiverUid");
        final int _columnIndexOfConversationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conversationId");
        final int _columnIndexOfMediaMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaMode");
        final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        // The row mapping from here on is the same as in getAll; only the WHERE filter and its
        // binding differ.
        final List<MediaProcessEntity> _result = new ArrayList<MediaProcessEntity>();
        while (_stmt.step()) {
          final MediaProcessEntity _item;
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
          final UUID _tmpCompressWorkerId;
          if (_stmt.isNull(_columnIndexOfCompressWorkerId)) {
            _tmpCompressWorkerId = null;
          } else {
            _tmpCompressWorkerId = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfCompressWorkerId));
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
          _tmpUploadProgress = (double) (_stmt.getDouble(_columnIndexOfUploadProgress));
          final double _tmpCompressProgress;
          _tmpCompressProgress = (double) (_stmt.getDouble(_columnIndexOfCompressProgress));
          final UploadStatus _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = __UploadStatus_stringToEnum(_stmt.getText(_columnIndexOfUploadStatus));
          }
          final MediaType _tmpMediaType;
          if (_stmt.isNull(_columnIndexOfMediaType)) {
            _tmpMediaType = null;
          } else {
            _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
          }
          final Boolean _tmpShouldCompress;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfShouldCompress)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfShouldCompress));
          }
          _tmpShouldCompress = _tmp == null ? null : _tmp != 0;
          final String _tmpCompressedVideoPath;
          if (_stmt.isNull(_columnIndexOfCompressedVideoPath)) {
            _tmpCompressedVideoPath = null;
          } else {
            _tmpCompressedVideoPath = _stmt.getText(_columnIndexOfCompressedVideoPath);
          }
          final Integer _tmpBitrate;
          if (_stmt.isNull(_columnIndexOfBitrate)) {
            _tmpBitrate = null;
          } else {
            _tmpBitrate = (int) (_stmt.getLong(_columnIndexOfBitrate));
          }
          final Integer _tmpQuality;
          if (_stmt.isNull(_columnIndexOfQuality)) {
            _tmpQuality = null;
          } else {
            _tmpQuality = (int) (_stmt.getLong(_columnIndexOfQuality));
          }
          final Long _tmpMaxFileSize;
          if (_stmt.isNull(_columnIndexOfMaxFileSize)) {
            _tmpMaxFileSize = null;
          } else {
            _tmpMaxFileSize = _stmt.getLong(_columnIndexOfMaxFileSize);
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
          final MediaProcessSource _tmpProcessSource;
          _tmpProcessSource = __MediaProcessSource_stringToEnum(_stmt.getText(_columnIndexOfProcessSource));
          final String _tmpSharedId;
          if (_stmt.isNull(_columnIndexOfSharedId)) {
            _tmpSharedId = null;
          } else {
            _tmpSharedId = _stmt.getText(_columnIndexOfSharedId);
          }
          final String _tmpReceiverUid;
          if (_stmt.isNull(_columnIndexOfReceiverUid)) {
            _tmpReceiverUid = null;
          } else {
            _tmpReceiverUid = _stmt.getText(_columnIndexOfReceiverUid);
          }
          final String _tmpConversationId;
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId);
          }
          final Integer _tmpMediaMode;
          if (_stmt.isNull(_columnIndexOfMediaMode)) {
            _tmpMediaMode = null;
          } else {
            _tmpMediaMode = (int) (_stmt.getLong(_columnIndexOfMediaMode));
          }
          final Integer _tmpGender;
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = (int) (_stmt.getLong(_columnIndexOfGender));
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          _item = new MediaProcessEntity(_tmpMediaId,_tmpUploadWorkerId,_tmpCompressWorkerId,_tmpMediaPath,_tmpThumbnailPath,_tmpUploadProgress,_tmpCompressProgress,_tmpUploadStatus,_tmpMediaType,_tmpShouldCompress,_tmpCompressedVideoPath,_tmpBitrate,_tmpQuality,_tmpMaxFileSize,_tmpThumbnailServerPath,_tmpMediaServerPath,_tmpProcessSource,_tmpSharedId,_tmpReceiverUid,_tmpConversationId,_tmpMediaMode,_tmpGender,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // The second argument is compared against the conversationId column, not mediaId: the result is
  // the first row with the given source whose conversationId equals that string, or null when none
  // does.
  @Override
  public Object getBySourceAndMediaId(@NonNull final MediaProcessSource source,
      @NonNull final String mediaId,
      @NonNull final Continuation<? super MediaProcessEntity> $completion) {
    // LIMIT 1 caps the result at one row; with no ORDER BY, which row is returned among several
    // matches is not fixed by the query.
    final String _sql = "SELECT * FROM mediaProcess WHERE processSource =? AND conversationId =? LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __MediaProcessSource_enumToString(source));
        // Placeholders are numbered left to right in the SQL: 1 for processSource, 2 for
        // conversationId, which receives the mediaId argument.
        _argIndex = 2;
        if (mediaId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mediaId);
        }
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfUploadWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadWorkerId");
        final int _columnIndexOfCompressWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressWorkerId");
        final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
        final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailPath");
        final int _columnIndexOfUploadProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadProgress");
        final int _columnIndexOfCompressProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressProgress");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
        final int _columnIndexOfShouldCompress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shouldCompress");
        final int _columnIndexOfCompressedVideoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressedVideoPath");
        final int _columnIndexOfBitrate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bitrate");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfMaxFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxFileSize");
        final int _columnIndexOfThumbnailServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailServerPath");
        final int _columnIndexOfMediaServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaServerPath");
        final int _columnIndexOfProcessSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processSource");
        final int _columnIndexOfSharedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sharedId");
        final int _columnIndexOfReceiverUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiverUid");
        final int _columnIndexOfConversationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conversationId");
        final int _columnIndexOfMediaMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaMode");
        final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final MediaProcessEntity _result;
        // A single step() suffices because the query returns at most one row; true means a row is
        // present and is mapped below.
        if (_stmt.step()) {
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
          final UUID _tmpCompressWorkerId;
          if (_stmt.isNull(_columnIndexOfCompressWorkerId)) {
            _tmpCompressWorkerId = null;
          } else {
            _tmpCompressWorkerId = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfCompressWorkerId));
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
          _tmpUploadProgress = (double) (_stmt.getDouble(_columnIndexOfUploadProgress));
          final double _tmpCompressProgress;
          _tmpCompressProgress = (double) (_stmt.getDouble(_columnIndexOfCompressProgress));
          final UploadStatus _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = __UploadStatus_stringToEnum(_stmt.getText(_columnIndexOfUploadStatus));
          }
          final MediaType _tmpMediaType;
          if (_stmt.isNull(_columnIndexOfMediaType)) {
            _tmpMediaType = null;
          } else {
            _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
          }
          final Boolean _tmpShouldCompress;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfShouldCompress)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfShouldCompress));
          }
          _tmpShouldCompress = _tmp == null ? null : _tmp != 0;
          final String _tmpCompressedVideoPath;
          if (_stmt.isNull(_columnIndexOfCompressedVideoPath)) {
            _tmpCompressedVideoPath = null;
          } else {
            _tmpCompressedVideoPath = _stmt.getText(_columnIndexOfCompressedVideoPath);
          }
          final Integer _tmpBitrate;
          if (_stmt.isNull(_columnIndexOfBitrate)) {
            _tmpBitrate = null;
          } else {
            _tmpBitrate = (int) (_stmt.getLong(_columnIndexOfBitrate));
          }
          final Integer _tmpQuality;
          if (_stmt.isNull(_columnIndexOfQuality)) {
            _tmpQuality = null;
          } else {
            _tmpQuality = (int) (_stmt.getLong(_columnIndexOfQuality));
          }
          final Long _tmpMaxFileSize;
          if (_stmt.isNull(_columnIndexOfMaxFileSize)) {
            _tmpMaxFileSize = null;
          } else {
            _tmpMaxFileSize = _stmt.getLong(_columnIndexOfMaxFileSize);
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
          final MediaProcessSource _tmpProcessSource;
          _tmpProcessSource = __MediaProcessSource_stringToEnum(_stmt.getText(_columnIndexOfProcessSource));
          final String _tmpSharedId;
          if (_stmt.isNull(_columnIndexOfSharedId)) {
            _tmpSharedId = null;
          } else {
            _tmpSharedId = _stmt.getText(_columnIndexOfSharedId);
          }
          final String _tmpReceiverUid;
          if (_stmt.isNull(_columnIndexOfReceiverUid)) {
            _tmpReceiverUid = null;
          } else {
            _tmpReceiverUid = _stmt.getText(_columnIndexOfReceiverUid);
          }
          final String _tmpConversationId;
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId);
          }
          final Integer _tmpMediaMode;
          if (_stmt.isNull(_columnIndexOfMediaMode)) {
            _tmpMediaMode = null;
          } else {
            _tmpMediaMode = (int) (_stmt.getLong(_columnIndexOfMediaMode));
          }
          final Integer _tmpGender;
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = (int) (_stmt.getLong(_columnIndexOfGender));
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          _result = new MediaProcessEntity(_tmpMediaId,_tmpUploadWorkerId,_tmpCompressWorkerId,_tmpMediaPath,_tmpThumbnailPath,_tmpUploadProgress,_tmpCompressProgress,_tmpUploadStatus,_tmpMediaType,_tmpShouldCompress,_tmpCompressedVideoPath,_tmpBitrate,_tmpQuality,_tmpMaxFileSize,_tmpThumbnailServerPath,_tmpMediaServerPath,_tmpProcessSource,_tmpSharedId,_tmpReceiverUid,_tmpConversationId,_tmpMediaMode,_tmpGender,_tmpCreatedAt);
        } else {
          // No match resolves the continuation to null, so callers must handle an absent row.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns the compressedVideoPath stored for the given mediaId, or null either when the row is
  // missing or when the path column is NULL; both cases look the same to the caller.
  @Override
  public Object getCompressedVideoPath(@NonNull final String mediaId,
      @NonNull final Continuation<? super String> $completion) {
    // Only the compressedVideoPath column is read.
    final String _sql = "SELECT compressedVideoPath FROM mediaProcess WHERE mediaId =?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (mediaId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mediaId);
        }
        final String _result;
        // As in getCompressProgress, the first row is read from index 0 and any further rows
        // sharing the id are not examined.
        if (_stmt.step()) {
          final String _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(0);
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Loads the whole row for one mediaId, resolving to null when no row has that id; unlike
  // getBySourceAndMediaId, the filter here is on the mediaId column itself.
  @Override
  public Object getByMediaId(@NonNull final String mediaId,
      @NonNull final Continuation<? super MediaProcessEntity> $completion) {
    // At most the first matching row is mapped.
    final String _sql = "SELECT * FROM mediaProcess WHERE mediaId =?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (mediaId == null) {
          // Null id handling matches deleteByMediaId: it is bound as NULL, which matches no row,
          // so the result is null.
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mediaId);
        }
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfUploadWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadWorkerId");
        final int _columnIndexOfCompressWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressWorkerId");
        final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
        final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailPath");
        final int _columnIndexOfUploadProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadProgress");
        final int _columnIndexOfCompressProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressProgress");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
        final int _columnIndexOfShouldCompress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shouldCompress");
        final int _columnIndexOfCompressedVideoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressedVideoPath");
        final int _columnIndexOfBitrate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bitrate");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfMaxFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxFileSize");
        final int _columnIndexOfThumbnailServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailServerPath");
        final int _columnIndexOfMediaServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaServerPath");
        final int _columnIndexOfProcessSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processSource");
        final int _columnIndexOfSharedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sharedId");
        final int _columnIndexOfReceiverUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiverUid");
        final int _columnIndexOfConversationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conversationId");
        final int _columnIndexOfMediaMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaMode");
        final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final MediaProcessEntity _result;
        if (_stmt.step()) {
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
          final UUID _tmpCompressWorkerId;
          if (_stmt.isNull(_columnIndexOfCompressWorkerId)) {
            _tmpCompressWorkerId = null;
          } else {
            _tmpCompressWorkerId = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfCompressWorkerId));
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
          _tmpUploadProgress = (double) (_stmt.getDouble(_columnIndexOfUploadProgress));
          final double _tmpCompressProgress;
          _tmpCompressProgress = (double) (_stmt.getDouble(_columnIndexOfCompressProgress));
          final UploadStatus _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = __UploadStatus_stringToEnum(_stmt.getText(_columnIndexOfUploadStatus));
          }
          final MediaType _tmpMediaType;
          if (_stmt.isNull(_columnIndexOfMediaType)) {
            _tmpMediaType = null;
          } else {
            _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
          }
          final Boolean _tmpShouldCompress;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfShouldCompress)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfShouldCompress));
          }
          _tmpShouldCompress = _tmp == null ? null : _tmp != 0;
          final String _tmpCompressedVideoPath;
          if (_stmt.isNull(_columnIndexOfCompressedVideoPath)) {
            _tmpCompressedVideoPath = null;
          } else {
            _tmpCompressedVideoPath = _stmt.getText(_columnIndexOfCompressedVideoPath);
          }
          final Integer _tmpBitrate;
          if (_stmt.isNull(_columnIndexOfBitrate)) {
            _tmpBitrate = null;
          } else {
            _tmpBitrate = (int) (_stmt.getLong(_columnIndexOfBitrate));
          }
          final Integer _tmpQuality;
          if (_stmt.isNull(_columnIndexOfQuality)) {
            _tmpQuality = null;
          } else {
            _tmpQuality = (int) (_stmt.getLong(_columnIndexOfQuality));
          }
          final Long _tmpMaxFileSize;
          if (_stmt.isNull(_columnIndexOfMaxFileSize)) {
            _tmpMaxFileSize = null;
          } else {
            _tmpMaxFileSize = _stmt.getLong(_columnIndexOfMaxFileSize);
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
          final MediaProcessSource _tmpProcessSource;
          _tmpProcessSource = __MediaProcessSource_stringToEnum(_stmt.getText(_columnIndexOfProcessSource));
          final String _tmpSharedId;
          if (_stmt.isNull(_columnIndexOfSharedId)) {
            _tmpSharedId = null;
          } else {
            _tmpSharedId = _stmt.getText(_columnIndexOfSharedId);
          }
          final String _tmpReceiverUid;
          if (_stmt.isNull(_columnIndexOfReceiverUid)) {
            _tmpReceiverUid = null;
          } else {
            _tmpReceiverUid = _stmt.getText(_columnIndexOfReceiverUid);
          }
          final String _tmpConversationId;
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId);
          }
          final Integer _tmpMediaMode;
          if (_stmt.isNull(_columnIndexOfMediaMode)) {
            _tmpMediaMode = null;
          } else {
            _tmpMediaMode = (int) (_stmt.getLong(_columnIndexOfMediaMode));
          }
          final Integer _tmpGender;
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = (int) (_stmt.getLong(_columnIndexOfGender));
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          _result = new MediaProcessEntity(_tmpMediaId,_tmpUploadWorkerId,_tmpCompressWorkerId,_tmpMediaPath,_tmpThumbnailPath,_tmpUploadProgress,_tmpCompressProgress,_tmpUploadStatus,_tmpMediaType,_tmpShouldCompress,_tmpCompressedVideoPath,_tmpBitrate,_tmpQuality,_tmpMaxFileSize,_tmpThumbnailServerPath,_tmpMediaServerPath,_tmpProcessSource,_tmpSharedId,_tmpReceiverUid,_tmpConversationId,_tmpMediaMode,_tmpGender,_tmpCreatedAt);
        } else {
          // Reached when step() reports no row; the caller gets null rather than an exception.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns a Flow of all rows matching both the source and the media type; the query runs when
  // the Flow is collected and again each time the mediaProcess table changes, emitting a fresh
  // list each time.
  @Override
  @NonNull
  public Flow<List<MediaProcessEntity>> observeBySourceAndType(
      @NonNull final MediaProcessSource source, @NonNull final MediaType mediaType) {
    // Both filters are equality tests on text columns, so rows whose mediaType is NULL never
    // match, whatever mediaType is passed.
    final String _sql = "SELECT * FROM mediaProcess WHERE processSource =? AND mediaType =?";
    // The String array names the tables this Flow watches; any write to mediaProcess, even to rows
    // outside the filter, triggers a re-query. The false argument means the query block is not
    // wrapped in a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"mediaProcess"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __MediaProcessSource_enumToString(source));
        _argIndex = 2;
        // mediaType is converted with __MediaType_enumToString, e.g. VIDEO_FILE_TYPE binds as
        // 'VIDEO_FILE_TYPE'; neither argument is null-checked, so a null source or type throws
        // when the Flow runs its query.
        _stmt.bindText(_argIndex, __MediaType_enumToString(mediaType));
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfUploadWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadWorkerId");
        final int _columnIndexOfCompressWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressWorkerId");
        final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
        final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailPath");
        final int _columnIndexOfUploadProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadProgress");
        final int _columnIndexOfCompressProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressProgress");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
        final int _columnIndexOfShouldCompress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shouldCompress");
        final int _columnIndexOfCompressedVideoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressedVideoPath");
        final int _columnIndexOfBitrate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bitrate");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfMaxFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxFileSize");
        final int _columnIndexOfThumbnailServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailServerPath");
        final int _columnIndexOfMediaServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaServerPath");
        final int _columnIndexOfProcessSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processSource");
        final int _columnIndexOfSharedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sharedId");
        final int _columnIndexOfReceiverUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiverUid");
        final int _columnIndexOfConversationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conversationId");
        final int _columnIndexOfMediaMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaMode");
        final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final List<MediaProcessEntity> _result = new ArrayList<MediaProcessEntity>();
        // Each emission is a new list built from scratch; lists already emitted are not updated in
        // place.
        while (_stmt.step()) {
          final MediaProcessEntity _item;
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
          final UUID _tmpCompressWorkerId;
          if (_stmt.isNull(_columnIndexOfCompressWorkerId)) {
            _tmpCompressWorkerId = null;
          } else {
            _tmpCompressWorkerId = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfCompressWorkerId));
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
          _tmpUploadProgress = (double) (_stmt.getDouble(_columnIndexOfUploadProgress));
          final double _tmpCompressProgress;
          _tmpCompressProgress = (double) (_stmt.getDouble(_columnIndexOfCompressProgress));
          final UploadStatus _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = __UploadStatus_stringToEnum(_stmt.getText(_columnIndexOfUploadStatus));
          }
          final MediaType _tmpMediaType;
          if (_stmt.isNull(_columnIndexOfMediaType)) {
            _tmpMediaType = null;
          } else {
            _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
          }
          final Boolean _tmpShouldCompress;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfShouldCompress)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfShouldCompress));
          }
          _tmpShouldCompress = _tmp == null ? null : _tmp != 0;
          final String _tmpCompressedVideoPath;
          if (_stmt.isNull(_columnIndexOfCompressedVideoPath)) {
            _tmpCompressedVideoPath = null;
          } else {
            _tmpCompressedVideoPath = _stmt.getText(_columnIndexOfCompressedVideoPath);
          }
          final Integer _tmpBitrate;
          if (_stmt.isNull(_columnIndexOfBitrate)) {
            _tmpBitrate = null;
          } else {
            _tmpBitrate = (int) (_stmt.getLong(_columnIndexOfBitrate));
          }
          final Integer _tmpQuality;
          if (_stmt.isNull(_columnIndexOfQuality)) {
            _tmpQuality = null;
          } else {
            _tmpQuality = (int) (_stmt.getLong(_columnIndexOfQuality));
          }
          final Long _tmpMaxFileSize;
          if (_stmt.isNull(_columnIndexOfMaxFileSize)) {
            _tmpMaxFileSize = null;
          } else {
            _tmpMaxFileSize = _stmt.getLong(_columnIndexOfMaxFileSize);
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
          final MediaProcessSource _tmpProcessSource;
          _tmpProcessSource = __MediaProcessSource_stringToEnum(_stmt.getText(_columnIndexOfProcessSource));
          final String _tmpSharedId;
          if (_stmt.isNull(_columnIndexOfSharedId)) {
            _tmpSharedId = null;
          } else {
            _tmpSharedId = _stmt.getText(_columnIndexOfSharedId);
          }
          final String _tmpReceiverUid;
          if (_stmt.isNull(_columnIndexOfReceiverUid)) {
            _tmpReceiverUid = null;
          } else {
            _tmpReceiverUid = _stmt.getText(_columnIndexOfReceiverUid);
          }
          final String _tmpConversationId;
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId);
          }
          final Integer _tmpMediaMode;
          if (_stmt.isNull(_columnIndexOfMediaMode)) {
            _tmpMediaMode = null;
          } else {
            _tmpMediaMode = (int) (_stmt.getLong(_columnIndexOfMediaMode));
          }
          final Integer _tmpGender;
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = (int) (_stmt.getLong(_columnIndexOfGender));
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          _item = new MediaProcessEntity(_tmpMediaId,_tmpUploadWorkerId,_tmpCompressWorkerId,_tmpMediaPath,_tmpThumbnailPath,_tmpUploadProgress,_tmpCompressProgress,_tmpUploadStatus,_tmpMediaType,_tmpShouldCompress,_tmpCompressedVideoPath,_tmpBitrate,_tmpQuality,_tmpMaxFileSize,_tmpThumbnailServerPath,_tmpMediaServerPath,_tmpProcessSource,_tmpSharedId,_tmpReceiverUid,_tmpConversationId,_tmpMediaMode,_tmpGender,_tmpCreatedAt);
          _result.add(_item);
        }
        // The list goes back to FlowUtil, which emits it to the collector; when nothing matches,
        // an empty list is emitted.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observes all rows of one source regardless of media type or conversation; like the other
  // observe methods, it re-runs on any change to mediaProcess.
  @Override
  @NonNull
  public Flow<List<MediaProcessEntity>> observeBySource(
      @NonNull final MediaProcessSource source) {
    final String _sql = "SELECT * FROM mediaProcess WHERE processSource =?";
    // Same watched table and transaction flag as observeBySourceAndType; only the WHERE clause and
    // its single bound argument differ.
    return FlowUtil.createFlow(__db, false, new String[] {"mediaProcess"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __MediaProcessSource_enumToString(source));
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfUploadWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadWorkerId");
        final int _columnIndexOfCompressWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressWorkerId");
        final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
        final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailPath");
        final int _columnIndexOfUploadProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadProgress");
        final int _columnIndexOfCompressProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressProgress");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
        final int _columnIndexOfShouldCompress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shouldCompress");
        final int _columnIndexOfCompressedVideoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressedVideoPath");
        final int _columnIndexOfBitrate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bitrate");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfMaxFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxFileSize");
        final int _columnIndexOfThumbnailServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailServerPath");
        final int _columnIndexOfMediaServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaServerPath");
        final int _columnIndexOfProcessSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processSource");
        final int _columnIndexOfSharedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sharedId");
        final int _columnIndexOfReceiverUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiverUid");
        final int _columnIndexOfConversationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conversationId");
        final int _columnIndexOfMediaMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaMode");
        final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final List<MediaProcessEntity> _result = new ArrayList<MediaProcessEntity>();
        while (_stmt.step()) {
          final MediaProcessEntity _item;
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
          final UUID _tmpCompressWorkerId;
          if (_stmt.isNull(_columnIndexOfCompressWorkerId)) {
            _tmpCompressWorkerId = null;
          } else {
            _tmpCompressWorkerId = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfCompressWorkerId));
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
          _tmpUploadProgress = (double) (_stmt.getDouble(_columnIndexOfUploadProgress));
          final double _tmpCompressProgress;
          _tmpCompressProgress = (double) (_stmt.getDouble(_columnIndexOfCompressProgress));
          final UploadStatus _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = __UploadStatus_stringToEnum(_stmt.getText(_columnIndexOfUploadStatus));
          }
          final MediaType _tmpMediaType;
          if (_stmt.isNull(_columnIndexOfMediaType)) {
            _tmpMediaType = null;
          } else {
            _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
          }
          final Boolean _tmpShouldCompress;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfShouldCompress)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfShouldCompress));
          }
          _tmpShouldCompress = _tmp == null ? null : _tmp != 0;
          final String _tmpCompressedVideoPath;
          if (_stmt.isNull(_columnIndexOfCompressedVideoPath)) {
            _tmpCompressedVideoPath = null;
          } else {
            _tmpCompressedVideoPath = _stmt.getText(_columnIndexOfCompressedVideoPath);
          }
          final Integer _tmpBitrate;
          if (_stmt.isNull(_columnIndexOfBitrate)) {
            _tmpBitrate = null;
          } else {
            _tmpBitrate = (int) (_stmt.getLong(_columnIndexOfBitrate));
          }
          final Integer _tmpQuality;
          if (_stmt.isNull(_columnIndexOfQuality)) {
            _tmpQuality = null;
          } else {
            _tmpQuality = (int) (_stmt.getLong(_columnIndexOfQuality));
          }
          final Long _tmpMaxFileSize;
          if (_stmt.isNull(_columnIndexOfMaxFileSize)) {
            _tmpMaxFileSize = null;
          } else {
            _tmpMaxFileSize = _stmt.getLong(_columnIndexOfMaxFileSize);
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
          final MediaProcessSource _tmpProcessSource;
          _tmpProcessSource = __MediaProcessSource_stringToEnum(_stmt.getText(_columnIndexOfProcessSource));
          final String _tmpSharedId;
          if (_stmt.isNull(_columnIndexOfSharedId)) {
            _tmpSharedId = null;
          } else {
            _tmpSharedId = _stmt.getText(_columnIndexOfSharedId);
          }
          final String _tmpReceiverUid;
          if (_stmt.isNull(_columnIndexOfReceiverUid)) {
            _tmpReceiverUid = null;
          } else {
            _tmpReceiverUid = _stmt.getText(_columnIndexOfReceiverUid);
          }
          final String _tmpConversationId;
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId);
          }
          final Integer _tmpMediaMode;
          if (_stmt.isNull(_columnIndexOfMediaMode)) {
            _tmpMediaMode = null;
          } else {
            _tmpMediaMode = (int) (_stmt.getLong(_columnIndexOfMediaMode));
          }
          final Integer _tmpGender;
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = (int) (_stmt.getLong(_columnIndexOfGender));
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          _item = new MediaProcessEntity(_tmpMediaId,_tmpUploadWorkerId,_tmpCompressWorkerId,_tmpMediaPath,_tmpThumbnailPath,_tmpUploadProgress,_tmpCompressProgress,_tmpUploadStatus,_tmpMediaType,_tmpShouldCompress,_tmpCompressedVideoPath,_tmpBitrate,_tmpQuality,_tmpMaxFileSize,_tmpThumbnailServerPath,_tmpMediaServerPath,_tmpProcessSource,_tmpSharedId,_tmpReceiverUid,_tmpConversationId,_tmpMediaMode,_tmpGender,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observes the rows of one source within one conversation, emitting a new list whenever
  // mediaProcess changes. A row whose conversationId is NULL never appears here.
  @Override
  @NonNull
  public Flow<List<MediaProcessEntity>> observeBySourceAndConversationId(
      @NonNull final MediaProcessSource source, @NonNull final String conversationId) {
    final String _sql = "SELECT * FROM mediaProcess WHERE processSource =? AND conversationId =?";
    return FlowUtil.createFlow(__db, false, new String[] {"mediaProcess"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __MediaProcessSource_enumToString(source));
        _argIndex = 2;
        // A null conversationId is bound as NULL; conversationId = NULL is never true, so such a
        // Flow emits only empty lists.
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, conversationId);
        }
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfUploadWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadWorkerId");
        final int _columnIndexOfCompressWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressWorkerId");
        final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
        final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailPath");
        final int _columnIndexOfUploadProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadProgress");
        final int _columnIndexOfCompressProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressProgress");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
        final int _columnIndexOfShouldCompress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shouldCompress");
        final int _columnIndexOfCompressedVideoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressedVideoPath");
        final int _columnIndexOfBitrate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bitrate");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfMaxFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxFileSize");
        final int _columnIndexOfThumbnailServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailServerPath");
        final int _columnIndexOfMediaServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaServerPath");
        final int _columnIndexOfProcessSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processSource");
        final int _columnIndexOfSharedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sharedId");
        final int _columnIndexOfReceiverUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiverUid");
        final int _columnIndexOfConversationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conversationId");
        final int _columnIndexOfMediaMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaMode");
        final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final List<MediaProcessEntity> _result = new ArrayList<MediaProcessEntity>();
        while (_stmt.step()) {
          final MediaProcessEntity _item;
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
          final UUID _tmpCompressWorkerId;
          if (_stmt.isNull(_columnIndexOfCompressWorkerId)) {
            _tmpCompressWorkerId = null;
          } else {
            _tmpCompressWorkerId = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfCompressWorkerId));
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
          _tmpUploadProgress = (double) (_stmt.getDouble(_columnIndexOfUploadProgress));
          final double _tmpCompressProgress;
          _tmpCompressProgress = (double) (_stmt.getDouble(_columnIndexOfCompressProgress));
          final UploadStatus _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = __UploadStatus_stringToEnum(_stmt.getText(_columnIndexOfUploadStatus));
          }
          final MediaType _tmpMediaType;
          if (_stmt.isNull(_columnIndexOfMediaType)) {
            _tmpMediaType = null;
          } else {
            _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
          }
          final Boolean _tmpShouldCompress;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfShouldCompress)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfShouldCompress));
          }
          _tmpShouldCompress = _tmp == null ? null : _tmp != 0;
          final String _tmpCompressedVideoPath;
          if (_stmt.isNull(_columnIndexOfCompressedVideoPath)) {
            _tmpCompressedVideoPath = null;
          } else {
            _tmpCompressedVideoPath = _stmt.getText(_columnIndexOfCompressedVideoPath);
          }
          final Integer _tmpBitrate;
          if (_stmt.isNull(_columnIndexOfBitrate)) {
            _tmpBitrate = null;
          } else {
            _tmpBitrate = (int) (_stmt.getLong(_columnIndexOfBitrate));
          }
          final Integer _tmpQuality;
          if (_stmt.isNull(_columnIndexOfQuality)) {
            _tmpQuality = null;
          } else {
            _tmpQuality = (int) (_stmt.getLong(_columnIndexOfQuality));
          }
          final Long _tmpMaxFileSize;
          if (_stmt.isNull(_columnIndexOfMaxFileSize)) {
            _tmpMaxFileSize = null;
          } else {
            _tmpMaxFileSize = _stmt.getLong(_columnIndexOfMaxFileSize);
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
          final MediaProcessSource _tmpProcessSource;
          _tmpProcessSource = __MediaProcessSource_stringToEnum(_stmt.getText(_columnIndexOfProcessSource));
          final String _tmpSharedId;
          if (_stmt.isNull(_columnIndexOfSharedId)) {
            _tmpSharedId = null;
          } else {
            _tmpSharedId = _stmt.getText(_columnIndexOfSharedId);
          }
          final String _tmpReceiverUid;
          if (_stmt.isNull(_columnIndexOfReceiverUid)) {
            _tmpReceiverUid = null;
          } else {
            _tmpReceiverUid = _stmt.getText(_columnIndexOfReceiverUid);
          }
          final String _tmpConversationId;
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId);
          }
          final Integer _tmpMediaMode;
          if (_stmt.isNull(_columnIndexOfMediaMode)) {
            _tmpMediaMode = null;
          } else {
            _tmpMediaMode = (int) (_stmt.getLong(_columnIndexOfMediaMode));
          }
          final Integer _tmpGender;
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = (int) (_stmt.getLong(_columnIndexOfGender));
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          _item = new MediaProcessEntity(_tmpMediaId,_tmpUploadWorkerId,_tmpCompressWorkerId,_tmpMediaPath,_tmpThumbnailPath,_tmpUploadProgress,_tmpCompressProgress,_tmpUploadStatus,_tmpMediaType,_tmpShouldCompress,_tmpCompressedVideoPath,_tmpBitrate,_tmpQuality,_tmpMaxFileSize,_tmpThumbnailServerPath,_tmpMediaServerPath,_tmpProcessSource,_tmpSharedId,_tmpReceiverUid,_tmpConversationId,_tmpMediaMode,_tmpGender,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns a single row of the table, or null when the table is empty.
  @Override
  public Object getFirst(@NonNull final Continuation<? super MediaProcessEntity> $completion) {
    // Without ORDER BY, LIMIT 1 picks whichever row SQLite produces first, so this is not
    // necessarily the row with the lowest createdAt.
    final String _sql = "SELECT * FROM mediaProcess LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfUploadWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadWorkerId");
        final int _columnIndexOfCompressWorkerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressWorkerId");
        final int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
        final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailPath");
        final int _columnIndexOfUploadProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadProgress");
        final int _columnIndexOfCompressProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressProgress");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
        final int _columnIndexOfShouldCompress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shouldCompress");
        final int _columnIndexOfCompressedVideoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressedVideoPath");
        final int _columnIndexOfBitrate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bitrate");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfMaxFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxFileSize");
        final int _columnIndexOfThumbnailServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailServerPath");
        final int _columnIndexOfMediaServerPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaServerPath");
        final int _columnIndexOfProcessSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processSource");
        final int _columnIndexOfSharedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sharedId");
        final int _columnIndexOfReceiverUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiverUid");
        final int _columnIndexOfConversationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conversationId");
        final int _columnIndexOfMediaMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaMode");
        final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final MediaProcessEntity _result;
        if (_stmt.step()) {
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
          final UUID _tmpCompressWorkerId;
          if (_stmt.isNull(_columnIndexOfCompressWorkerId)) {
            _tmpCompressWorkerId = null;
          } else {
            _tmpCompressWorkerId = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfCompressWorkerId));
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
          _tmpUploadProgress = (double) (_stmt.getDouble(_columnIndexOfUploadProgress));
          final double _tmpCompressProgress;
          _tmpCompressProgress = (double) (_stmt.getDouble(_columnIndexOfCompressProgress));
          final UploadStatus _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = __UploadStatus_stringToEnum(_stmt.getText(_columnIndexOfUploadStatus));
          }
          final MediaType _tmpMediaType;
          if (_stmt.isNull(_columnIndexOfMediaType)) {
            _tmpMediaType = null;
          } else {
            _tmpMediaType = __MediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType));
          }
          final Boolean _tmpShouldCompress;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfShouldCompress)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfShouldCompress));
          }
          _tmpShouldCompress = _tmp == null ? null : _tmp != 0;
          final String _tmpCompressedVideoPath;
          if (_stmt.isNull(_columnIndexOfCompressedVideoPath)) {
            _tmpCompressedVideoPath = null;
          } else {
            _tmpCompressedVideoPath = _stmt.getText(_columnIndexOfCompressedVideoPath);
          }
          final Integer _tmpBitrate;
          if (_stmt.isNull(_columnIndexOfBitrate)) {
            _tmpBitrate = null;
          } else {
            _tmpBitrate = (int) (_stmt.getLong(_columnIndexOfBitrate));
          }
          final Integer _tmpQuality;
          if (_stmt.isNull(_columnIndexOfQuality)) {
            _tmpQuality = null;
          } else {
            _tmpQuality = (int) (_stmt.getLong(_columnIndexOfQuality));
          }
          final Long _tmpMaxFileSize;
          if (_stmt.isNull(_columnIndexOfMaxFileSize)) {
            _tmpMaxFileSize = null;
          } else {
            _tmpMaxFileSize = _stmt.getLong(_columnIndexOfMaxFileSize);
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
          final MediaProcessSource _tmpProcessSource;
          _tmpProcessSource = __MediaProcessSource_stringToEnum(_stmt.getText(_columnIndexOfProcessSource));
          final String _tmpSharedId;
          if (_stmt.isNull(_columnIndexOfSharedId)) {
            _tmpSharedId = null;
          } else {
            _tmpSharedId = _stmt.getText(_columnIndexOfSharedId);
          }
          final String _tmpReceiverUid;
          if (_stmt.isNull(_columnIndexOfReceiverUid)) {
            _tmpReceiverUid = null;
          } else {
            _tmpReceiverUid = _stmt.getText(_columnIndexOfReceiverUid);
          }
          final String _tmpConversationId;
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId);
          }
          final Integer _tmpMediaMode;
          if (_stmt.isNull(_columnIndexOfMediaMode)) {
            _tmpMediaMode = null;
          } else {
            _tmpMediaMode = (int) (_stmt.getLong(_columnIndexOfMediaMode));
          }
          final Integer _tmpGender;
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = (int) (_stmt.getLong(_columnIndexOfGender));
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          _result = new MediaProcessEntity(_tmpMediaId,_tmpUploadWorkerId,_tmpCompressWorkerId,_tmpMediaPath,_tmpThumbnailPath,_tmpUploadProgress,_tmpCompressProgress,_tmpUploadStatus,_tmpMediaType,_tmpShouldCompress,_tmpCompressedVideoPath,_tmpBitrate,_tmpQuality,_tmpMaxFileSize,_tmpThumbnailServerPath,_tmpMediaServerPath,_tmpProcessSource,_tmpSharedId,_tmpReceiverUid,_tmpConversationId,_tmpMediaMode,_tmpGender,_tmpCreatedAt);
        } else {
          // Empty table: the continuation receives null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Writes mode into the bitrate column of the row with the given mediaId; the mediaMode column is
  // not touched by this statement. A missing id updates nothing and still completes with Unit.
  @Override
  public Object updateMediaMode(@NonNull final String mediaId, final int mode,
      @NonNull final Continuation<? super Unit> $completion) {
    // Placeholder 1 is the new value and placeholder 2 the row key, the reverse of the parameter
    // order in the method signature, so the bindings below take mode first and mediaId second.
    final String _sql = "UPDATE mediaProcess SET bitrate =? WHERE mediaId =?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int mode is widened to a long for bindLong, so any int value, negative ones
        // included, is stored exactly.
        _stmt.bindLong(_argIndex, mode);
        _argIndex = 2;
        if (mediaId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mediaId);
        }
        // An UPDATE yields no rows; step() runs it, and the number of changed rows is not passed
        // back to the caller.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Writes value into the compressProgress column for the given mediaId; uploadProgress is not
  // changed by this statement.
  @Override
  public Object updateUploadProgress(@NonNull final String mediaId, final double value,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE mediaProcess SET compressProgress =? WHERE mediaId =?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The double is bound as given with no range check, so values such as 1.5 or -1 are stored
        // unchanged.
        _stmt.bindDouble(_argIndex, value);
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

  // Stores workerId in the compressWorkerId column of the row with the given mediaId;
  // uploadWorkerId is not changed by this statement.
  @Override
  public Object updateUploadWorkerId(@NonNull final String mediaId,
      @NonNull final UUID workerId,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE mediaProcess SET compressWorkerId =? WHERE mediaId =?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The UUID is converted with the same UUIDUtil call the inserts use, so the readers decode
        // it with convertByteToUUID back into an equal UUID.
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
    }, $completion);
  }

  // Sets compressedVideoPath for one mediaId, the column getCompressedVideoPath reads; passing the
  // same id to both returns the path written here, provided the row exists.
  @Override
  public Object updateCompressedVideoPath(@NonNull final String mediaId,
      @NonNull final String path, @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE mediaProcess SET compressedVideoPath =? WHERE mediaId =?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null path is bound as NULL, which clears the column, after which
        // getCompressedVideoPath returns null for that id.
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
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

  // Writes path into the mediaPath column for the given mediaId; thumbnailServerPath is not
  // modified by this statement.
  @Override
  public Object updateThumbnailServerPath(@NonNull final String mediaId,
      @NonNull final String path, @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE mediaProcess SET mediaPath =? WHERE mediaId =?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Null handling of both arguments follows updateCompressedVideoPath: a null path clears
        // mediaPath and a null id matches no row.
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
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

  // Writes the status argument, a double, into uploadProgress for the given mediaId;
  // compressProgress keeps its value, so getCompressProgress does not see this write.
  @Override
  public Object updateCompressProgress(@NonNull final String mediaId, final double status,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE mediaProcess SET uploadProgress =? WHERE mediaId =?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Bound with bindDouble like the insert adapters' progress parameters, so a value such as
        // 0.75 is stored as a real number.
        _stmt.bindDouble(_argIndex, status);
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

  // Stores workerId in the uploadWorkerId column for the given mediaId; the compressWorkerId
  // column is left untouched.
  @Override
  public Object updateCompressWorkerId(@NonNull final String mediaId,
      @NonNull final UUID workerId,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE mediaProcess SET uploadWorkerId =? WHERE mediaId =?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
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
        // As with the other updates, this runs inside a write transaction, so Flows watching
        // mediaProcess are notified once it commits and re-run their queries.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }
}
