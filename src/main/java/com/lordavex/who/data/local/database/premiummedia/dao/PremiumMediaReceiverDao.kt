/*
 * Room DAO for premiumMediaReceiver rows that adds album-scoped reads and deletes to the inherited
 * BaseEntityDao operations; each query here is suspend and must be called from a coroutine.
 */
package com.lordavex.who.data.local.database.premiummedia.dao

import androidx.room.Dao
import androidx.room.Query
import com.lordavex.who.core.database.dao.BaseEntityDao
import com.lordavex.who.data.local.database.premiummedia.entity.ReceiverEntity

@Dao
abstract class PremiumMediaReceiverDao : BaseEntityDao<ReceiverEntity>() {

    @Query("DELETE FROM premiumMediaReceiver")
    abstract suspend fun deleteAll()

    /**
     * Returns an empty list when the album has no stored receivers.
     */
    @Query("SELECT * FROM premiumMediaReceiver WHERE albumId = :albumId")
    abstract suspend fun findByAlbumId(albumId: String): List<ReceiverEntity>

    @Query("DELETE FROM premiumMediaReceiver WHERE albumId = :albumId")
    abstract suspend fun deleteByAlbumId(albumId: String)
}
