package com.lordavex.who.data.local.database.welcomemessage.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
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
    @Query("SELECT * FROM welcomeMessageMedia")
    /**
     * This is not suspend, so it blocks and must not run on the main thread.
     */
    abstract fun getMedia(): List<WelcomeMessageMediaEntity>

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
     * Медиаконтент приветственных сообщений в данном состоянии.
     *
     * @param state состояние медиаконтента приветственных сообщений.
     */
    @Query("SELECT * FROM welcomeMessageMedia WHERE mediaState = :state")
    abstract suspend fun saveMediaState(state: WelcomeMessageMediaState): List<WelcomeMessageMediaEntity>

    /**
     * Observe медиаконтента приветственных сообщений.
     */
    @Transaction
    @Query("SELECT * FROM welcomeMessageMedia")
    abstract fun observeMedia(): Flow<List<WelcomeMessageMediaEntity>>
}
