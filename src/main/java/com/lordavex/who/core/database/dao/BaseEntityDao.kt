package com.lordavex.who.core.database.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.lordavex.who.core.database.entity.BaseDatabaseEntity

/**
 * Insert shared by the DAOs of one entity type. A row with the same primary key is replaced.
 */
abstract class BaseEntityDao<T : BaseDatabaseEntity> {

    /**
     * Returns the SQLite row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(entity: T): Long
}
