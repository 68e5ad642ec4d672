/*
 * Room DAO that reads and deletes rows of the welcomeMessage table, built on the generic
 * BaseEntityDao.
 */
package com.lordavex.who.data.local.database.welcomemessage.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.lordavex.who.core.database.dao.BaseEntityDao
import com.lordavex.who.data.local.database.welcomemessage.entity.WelcomeMessageEntity

@Dao
abstract class WelcomeMessageDao : BaseEntityDao<WelcomeMessageEntity>() {
    /**
     * Выборка приветственного сообщения.
     */
    @Transaction
    @Query("""
        SELECT *
        FROM welcomeMessage
    """)
    /**
     * The query has no LIMIT. Room returns the first row when several exist and null when the
     * table is empty.
     */
    abstract suspend fun loadWelcomeMessage(): WelcomeMessageEntity?

    /**
     * Удаление приветственного сообщения.
     */
    @Transaction
    @Query("DELETE FROM welcomeMessage")
    abstract suspend fun clearWelcomeMessage(): Unit
}
