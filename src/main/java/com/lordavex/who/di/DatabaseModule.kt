/*
 * Opens the app's single Room database and exposes each of its DAOs as a separate injectable
 * singleton, so repositories depend on a DAO rather than on the whole database. The database
 * provider runs once, and every DAO provider receives that same instance and reads one property
 * from it.
 */
package com.lordavex.who.di

import android.content.Context
import androidx.room.Room
import com.lordavex.who.core.database.ApplicationDatabase
import com.lordavex.who.data.local.database.mediaprocess.dao.MediaProcessDao
import com.lordavex.who.data.local.database.mediaupload.dao.MediaUploadDao
import com.lordavex.who.data.local.database.premiummedia.dao.PremiumMediaDao
import com.lordavex.who.data.local.database.premiummedia.dao.PremiumMediaReceiverDao
import com.lordavex.who.data.local.database.premiummediaalbum.dao.PremiumMediaAlbumDao
import com.lordavex.who.data.local.database.videocompress.dao.VideoCompressDao
import com.lordavex.who.data.local.database.welcomemessage.dao.WelcomeMessageDao
import com.lordavex.who.data.local.database.welcomemessage.dao.WelcomeMessageMediaDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * With fallbackToDestructiveMigration(true), Room drops and recreates every table whenever the
     * stored schema version has no migration path, including tables Room does not know about. Any
     * schema upgrade without a migration therefore deletes all local rows behind the DAOs below.
     */
    @Provides
    @Singleton
    fun provideApplicationDatabase(@ApplicationContext context: Context): ApplicationDatabase =
        Room.databaseBuilder(
            context.applicationContext,
            ApplicationDatabase::class.java,
            "ApplicationDatabase.db"
        )
            .fallbackToDestructiveMigration(true)
            .build()

    /**
     * Each DAO provider depends on ApplicationDatabase, so injecting any DAO first builds the
     * database through the provider above.
     */
    @Provides
    @Singleton
    fun providePremiumMediaDao(database: ApplicationDatabase): PremiumMediaDao =
        database.premiumMediaDao

    @Provides
    @Singleton
    fun provideMediaProcessDao(database: ApplicationDatabase): MediaProcessDao =
        database.mediaProcessDao

    @Provides
    @Singleton
    fun provideMediaUploadDao(database: ApplicationDatabase): MediaUploadDao =
        database.mediaUploadDao

    @Provides
    @Singleton
    fun providePremiumMediaAlbumDao(database: ApplicationDatabase): PremiumMediaAlbumDao =
        database.premiumMediaAlbumDao

    @Provides
    @Singleton
    fun providePremiumMediaReceiverDao(database: ApplicationDatabase): PremiumMediaReceiverDao =
        database.premiumMediaReceiverDao

    @Provides
    @Singleton
    fun provideVideoCompressDao(database: ApplicationDatabase): VideoCompressDao =
        database.videoCompressDao

    @Provides
    @Singleton
    fun provideWelcomeMessageDao(database: ApplicationDatabase): WelcomeMessageDao =
        database.welcomeMessageDao

    @Provides
    @Singleton
    fun provideWelcomeMessageMediaDao(database: ApplicationDatabase): WelcomeMessageMediaDao =
        database.welcomeMessageMediaDao
}
