/*
 * Supplies app-wide singletons: the ad mediation manager chosen from session settings, the Agora
 * message manager, AppInitializer, system services, Gson with its JsonSerializer wrapper,
 * Resources, and a Media3 disk cache backed by a standalone database provider. Every provider is
 * @Singleton, so each result is built on first request and then reused. This matters most for the
 * ad manager, whose choice is fixed at that moment.
 */
package com.lordavex.who.di

import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.startup.AppInitializer
import com.google.gson.Gson
import com.lordavex.who.agora.AgoraMessageManager
import com.lordavex.who.api.APIActiveMediation
import com.lordavex.who.domain.converter.GsonSerializer
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.WarningErrorMessageManager
import com.lordavex.who.utilities.advertisement.AdMediationManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MainModule {
    @Provides
    @Singleton
    fun provideAdMediationManager(
        @ApplicationContext context: Context,
        appSessionManager: AppSessionManager
    ): AdMediationManager =
        if (appSessionManager.getWelcomeSettings()?.activeMediation == APIActiveMediation.ADMOB) {
            // Going through entry points lets this provider ask Hilt for only the chosen manager,
            // instead of taking both managers as parameters.
            EntryPointAccessors.fromApplication(
                context,
                AdMobMediationManagerProvider::class.java
            ).adMobMediationManager
        } else {
            EntryPointAccessors.fromApplication(
                context,
                ApplovinMediationManagerProvider::class.java
            ).applovinMediationManager
        }

    @Provides
    @Singleton
    fun provideAgoraMessageManager(
        @ApplicationContext context: Context,
        appSessionManager: AppSessionManager,
        warningErrorMessageManager: WarningErrorMessageManager
    ): AgoraMessageManager =
        AgoraMessageManager(
            context = context,
            warningErrorMessageManager = warningErrorMessageManager,
            appSessionManager = appSessionManager
        )

    /**
     * getInstance returns the process-wide AppInitializer, which FirebaseModule uses to obtain
     * FirebaseApp.
     */
    @Provides
    @Singleton
    fun provideAppInitializer(@ApplicationContext context: Context): AppInitializer =
        AppInitializer.getInstance(context)

    @Provides
    @Singleton
    fun provideConnectivityManager(@ApplicationContext context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    /**
     * Every JsonSerializer user shares the single Gson instance provided above.
     */
    @Provides
    @Singleton
    fun provideJsonSerializer(gson: Gson): JsonSerializer = GsonSerializer(gson)

    @Provides
    @Singleton
    fun provideResources(@ApplicationContext context: Context): Resources = context.resources

    @Provides
    @Singleton
    fun provideNotificationManager(@ApplicationContext context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * StandaloneDatabaseProvider holds the database that SimpleCache uses for its index.
     */
    @OptIn(UnstableApi::class)
    @Provides
    @Singleton
    fun provideStandaloneDatabaseProvider(@ApplicationContext context: Context): StandaloneDatabaseProvider =
        StandaloneDatabaseProvider(context)

    @OptIn(UnstableApi::class)
    @Provides
    @Singleton
    fun provideSimpleCache(
        @ApplicationContext context: Context,
        standaloneDatabaseProvider: StandaloneDatabaseProvider
    ): SimpleCache {
        // Least recently used entries are evicted once the total size exceeds 90L * 1024 * 1024 =
        // 94,371,840 bytes.
        val cacheEvictor = LeastRecentlyUsedCacheEvictor(90L * 1024 * 1024) // 90 MB
        // SimpleCache locks its folder, so only one instance may use media/voice at a time, and a
        // second instance on the same folder throws. @Singleton keeps it to one.
        val cacheFolder = File(context.cacheDir, "media/voice")
        return SimpleCache(cacheFolder, cacheEvictor, standaloneDatabaseProvider)
    }
}
