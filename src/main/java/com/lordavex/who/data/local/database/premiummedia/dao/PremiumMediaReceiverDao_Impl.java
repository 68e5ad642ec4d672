/*
 * Implements the receiver data-access object for the premiumMediaReceiver table on top of Room's
 * connection API. Each public method hands a lambda to DBUtil.performSuspending, which runs it on
 * a SQLite connection and resumes the caller's coroutine with the lambda's return value. Whole
 * entities are written through adapters built once in the constructor, which bind the seven entity
 * properties to positional parameters in a fixed column order. Reads map each result row back into
 * a ReceiverEntity. The vipState column stores an APIVIPState as its constant name, converted by
 * two private switch helpers that must stay in step with each other.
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

import com.lordavex.who.data.local.database.premiummedia.entity.ReceiverEntity;
import com.lordavex.who.stream.model.APIVIPState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PremiumMediaReceiverDao_Impl extends PremiumMediaReceiverDao {
  // Database whose connections every method runs on; the adapters receive a connection per call
  // instead of holding one.
  private final RoomDatabase __db;

  // Used by insert. INSERT OR REPLACE deletes a row that conflicts on a unique constraint and
  // writes the new one, so inserting an existing receiver overwrites it instead of failing.
  private final EntityInsertAdapter<ReceiverEntity> __insertAdapterOfReceiverEntity;

  // Same bindings as the adapter above but with INSERT OR ABORT, so a constraint conflict makes
  // the statement throw and leaves the existing row untouched.
  private final EntityInsertAdapter<ReceiverEntity> __insertAdapterOfReceiverEntity_1;

  // Binds only uid, so a delete through this adapter matches rows by uid alone and ignores every
  // other entity field.
  private final EntityDeleteOrUpdateAdapter<ReceiverEntity> __deleteAdapterOfReceiverEntity;

  public PremiumMediaReceiverDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfReceiverEntity = new EntityInsertAdapter<ReceiverEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReceiverEntity entity) {
        // Parameter indices 1 to 7 follow the column list in createQuery; reordering one side
        // without the other would store values in the wrong columns.
        if (entity.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUid());
        }
        if (entity.getProfileImage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getProfileImage());
        }
        if (entity.getProfileImageThumbnail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getProfileImageThumbnail());
        }
        if (entity.getVipState() == null) {
          statement.bindNull(4);
        } else {
          // Stored as the constant's name, so SILVER becomes the text SILVER; a constant without a
          // case in the helper throws here and the insert fails.
          statement.bindText(4, __APIVIPState_enumToString(entity.getVipState()));
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getName());
        }
        if (entity.getAlbumId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAlbumId());
        }
        // SQLite has no boolean type, so the flag is stored as the integer 1 or 0.
        final int _tmp = entity.isMandatory() ? 1 : 0;
        statement.bindLong(7, _tmp);
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `premiumMediaReceiver` (`uid`,`profileImage`,`profileImageThumbnail`,`vipState`,`name`,`albumId`,`isMandatory`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.__insertAdapterOfReceiverEntity_1 = new EntityInsertAdapter<ReceiverEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReceiverEntity entity) {
        // Binding order matches the first adapter, and any change to one must be mirrored in the
        // other.
        if (entity.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUid());
        }
        if (entity.getProfileImage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getProfileImage());
        }
        if (entity.getProfileImageThumbnail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getProfileImageThumbnail());
        }
        if (entity.getVipState() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, __APIVIPState_enumToString(entity.getVipState()));
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getName());
        }
        if (entity.getAlbumId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAlbumId());
        }
        final int _tmp = entity.isMandatory() ? 1 : 0;
        statement.bindLong(7, _tmp);
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `premiumMediaReceiver` (`uid`,`profileImage`,`profileImageThumbnail`,`vipState`,`name`,`albumId`,`isMandatory`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfReceiverEntity = new EntityDeleteOrUpdateAdapter<ReceiverEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReceiverEntity entity) {
        if (entity.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUid());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `premiumMediaReceiver` WHERE `uid` = ?";
      }
    };
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // The flags request a writable connection inside a transaction; the statement has no WHERE
    // clause, so every row of the table is removed.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM premiumMediaReceiver";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE, and the finally block closes the statement even if the
        // step throws.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object findByAlbumId(final String albumId,
      final Continuation<? super List<ReceiverEntity>> $completion) {
    // Read-only and outside a transaction, since the lambda only selects.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM premiumMediaReceiver WHERE albumId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null albumId is bound as NULL, and because albumId = NULL is never true in SQL, the
        // result is then an empty list, not the rows that have no album.
        if (albumId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, albumId);
        }
        // Column positions are looked up by name once, before iterating, so the mapping does not
        // depend on the column order SELECT * yields; a missing column throws before any row is
        // read.
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfProfileImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileImage");
        final int _columnIndexOfProfileImageThumbnail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileImageThumbnail");
        final int _columnIndexOfVipState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vipState");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
        final int _columnIndexOfIsMandatory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMandatory");
        final List<ReceiverEntity> _result = new ArrayList<ReceiverEntity>();
        while (_stmt.step()) {
          final ReceiverEntity _item;
          final String _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _stmt.getText(_columnIndexOfUid);
          }
          final String _tmpProfileImage;
          if (_stmt.isNull(_columnIndexOfProfileImage)) {
            _tmpProfileImage = null;
          } else {
            _tmpProfileImage = _stmt.getText(_columnIndexOfProfileImage);
          }
          final String _tmpProfileImageThumbnail;
          if (_stmt.isNull(_columnIndexOfProfileImageThumbnail)) {
            _tmpProfileImageThumbnail = null;
          } else {
            _tmpProfileImageThumbnail = _stmt.getText(_columnIndexOfProfileImageThumbnail);
          }
          final APIVIPState _tmpVipState;
          if (_stmt.isNull(_columnIndexOfVipState)) {
            _tmpVipState = null;
          } else {
            // An unrecognised stored name throws IllegalArgumentException, which aborts the whole
            // query instead of skipping that row.
            _tmpVipState = __APIVIPState_stringToEnum(_stmt.getText(_columnIndexOfVipState));
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpAlbumId;
          if (_stmt.isNull(_columnIndexOfAlbumId)) {
            _tmpAlbumId = null;
          } else {
            _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId);
          }
          final boolean _tmpIsMandatory;
          final int _tmp;
          // Any nonzero integer counts as true, so 1 gives true and 0 gives false; a NULL in this
          // column reads as 0 and therefore as false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsMandatory));
          _tmpIsMandatory = _tmp != 0;
          _item = new ReceiverEntity(_tmpUid,_tmpProfileImage,_tmpProfileImageThumbnail,_tmpVipState,_tmpName,_tmpAlbumId,_tmpIsMandatory);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object insert(final ReceiverEntity entity, final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Returns the SQLite rowid of the written row; under REPLACE a conflicting row is removed
      // first, so the id belongs to the replacing row.
      return __insertAdapterOfReceiverEntity.insertAndReturnId(_connection, entity);
    }, $completion);
  }

  @Override
  public Object deleteByAlbumId(final String uid, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM premiumMediaReceiver WHERE uid = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (uid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uid);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Maps each constant to its own name; the default branch fires only for a constant that has no
  // case here.
  private String __APIVIPState_enumToString(@NonNull final APIVIPState _value) {
    switch (_value) {
      case NONE: return "NONE";
      case BRONZE: return "BRONZE";
      case SILVER: return "SILVER";
      case GOLD: return "GOLD";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the helper above. Matching is exact and case-sensitive, so stored text such as gold
  // in lower case throws.
  private APIVIPState __APIVIPState_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "NONE": return APIVIPState.NONE;
      case "BRONZE": return APIVIPState.BRONZE;
      case "SILVER": return APIVIPState.SILVER;
      case "GOLD": return APIVIPState.GOLD;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because this DAO needs no type converter classes; the enum column is converted by the
    // private helpers above.
    return Collections.emptyList();
  }
}
