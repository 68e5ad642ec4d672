package com.lordavex.who.data.local.database.welcomemessage.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.lordavex.who.core.database.dao.BaseEntityDao
import com.lordavex.who.data.local.database.welcomemessage.entity.WelcomeMessageMediaEntity
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMediaState
import kotlinx.coroutines.flow.Flow

@Dao
abstract class WelcomeMessageMediaDao : BaseEntityDao<WelcomeMessageMediaEntity>() {
    /**
     * Выборка медиаконтента приветственных сообщений.
     */
    @Transaction
    @Query("""
        SELECT * FROM welcomeMessageMedia
        ORDER BY createdAt ASC
    """)
    /**
     * Oldest media first. This is not suspend, so it blocks and must not run on the main thread.
     */
    abstract fun getMedia(): List<WelcomeMessageMediaState>

    /**
     * Удалить все медиа.
     */
    @Transaction
    @Query("DELETE FROM welcomeMessageMedia")
    abstract suspend fun deleteAllMedia(): Unit

    /**
     * Прогресс загрузки медиаконтента.
     */
    @Transaction
    @Query("""
        UPDATE welcomeMessageMedia
        SET uploadProgress = :uploadProgress
        WHERE mediaId = :mediaId
    """)
    /**
     * Changes no row when mediaId is unknown; the progress scale is whatever callers write.
     */
    abstract suspend fun updateUploadProgress(
        mediaId: String,
        uploadProgress: Double
    ): Unit

    /**
     * Обновление состояния медиаконтента.
     *
     * @param state состояние медиаконтента приветственных сообщений.
     */
    @Update(entity = WelcomeMessageMediaEntity::class)
    abstract suspend fun saveMediaState(state: WelcomeMessageMediaState): Unit

    /**
     * Observe медиаконтента приветственных сообщений.
     */
    @Transaction
    @Query("SELECT * FROM welcomeMessageMedia")
    abstract fun observeMedia(): Flow<List<WelcomeMessageMediaState>>
}
