/*
 * Creates the four proto-backed DataStores for feature flags, session info, subscription and user
 * info. All four follow one pattern: an injected serializer, a corruption handler that resets to
 * the proto's default instance, one migration built from the context, the @ApplicationScope
 * coroutine scope and a named file. Each provider is @Singleton because DataStore allows only one
 * active instance per file in a process; a second store on the same file fails when it is used.
 */
package com.lordavex.who.di

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import com.lordavex.who.data.local.storage.serializers.FeatureFlagsSerializer
import com.lordavex.who.data.local.storage.serializers.SessionInfoSerializer
import com.lordavex.who.data.local.storage.serializers.SubscriptionSerializer
import com.lordavex.who.data.local.storage.serializers.UserInfoSerializer
import com.lordavex.who.data.local.storage.sharedprefmigration.getFeatureFlagsMigration
import com.lordavex.who.data.local.storage.sharedprefmigration.getSessionInfoMigration
import com.lordavex.who.data.local.storage.sharedprefmigration.getSubscriptionMigration
import com.lordavex.who.data.local.storage.sharedprefmigration.getUserInfoMigration
import com.lordavex.who.proto.FeatureFlagsProto
import com.lordavex.who.proto.SessionInfoProto
import com.lordavex.who.proto.SubscriptionProto
import com.lordavex.who.proto.UserInfoProto
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
class DataStoreModule {
    /**
     * dataStoreFile resolves the name inside the datastore folder of the app's files directory.
     * Renaming it points the store at a new, empty file and leaves the old data behind.
     */
    private fun featureFlagsFile(context: Context): File =
        context.dataStoreFile("feature_flags.pb")

    /**
     * The returned value is written over the unreadable file. A corrupt read therefore yields
     * default values and discards the earlier contents; the exception itself is never inspected.
     */
    private fun featureFlagsCorruptionHandler(it: CorruptionException): FeatureFlagsProto =
        FeatureFlagsProto.getDefaultInstance()

    /**
     * DataStore runs the migration before serving the first read. After that, reads and writes run
     * in the injected scope, so cancelling that scope stops the store.
     */
    @Provides
    @Singleton
    fun provideFeatureFlagsDataStore(
        @ApplicationContext context: Context,
        @ApplicationScope scope: CoroutineScope,
        featureFlagsSerializer: FeatureFlagsSerializer
    ): DataStore<FeatureFlagsProto> =
        DataStoreFactory.create(
            serializer = featureFlagsSerializer,
            corruptionHandler = ReplaceFileCorruptionHandler {
                // This runs only when the serializer throws CorruptionException while reading.
                // Other IO errors propagate to the collector instead of resetting the file.
                featureFlagsCorruptionHandler(it)
            },
            migrations = listOf(getFeatureFlagsMigration(context)),
            scope = scope,
            produceFile = { featureFlagsFile(context) }
        )

    private fun sessionInfoFile(context: Context): File =
        context.dataStoreFile("session_info.pb")

    private fun sessionInfoCorruptionHandler(it: CorruptionException): SessionInfoProto =
        SessionInfoProto.getDefaultInstance()

    /**
     * Session info follows the feature flags pattern. Its file name must differ from the other
     * three, because each file can back only one DataStore.
     */
    @Provides
    @Singleton
    fun provideSessionInfoDataStore(
        @ApplicationContext context: Context,
        @ApplicationScope scope: CoroutineScope,
        sessionInfoSerializer: SessionInfoSerializer
    ): DataStore<SessionInfoProto> =
        DataStoreFactory.create(
            serializer = sessionInfoSerializer,
            corruptionHandler = ReplaceFileCorruptionHandler {
                sessionInfoCorruptionHandler(it)
            },
            migrations = listOf(getSessionInfoMigration(context)),
            scope = scope,
            produceFile = { sessionInfoFile(context) }
        )

    private fun subscriptionFile(context: Context): File =
        context.dataStoreFile("subscription.pb")

    private fun subscriptionCorruptionHandler(it: CorruptionException): SubscriptionProto =
        SubscriptionProto.getDefaultInstance()

    /**
     * The subscription store resets to SubscriptionProto defaults on corruption, so a damaged file
     * reads as an empty subscription record rather than failing.
     */
    @Provides
    @Singleton
    fun provideSubscriptionDataStore(
        @ApplicationContext context: Context,
        @ApplicationScope scope: CoroutineScope,
        subscriptionSerializer: SubscriptionSerializer
    ): DataStore<SubscriptionProto> =
        DataStoreFactory.create(
            serializer = subscriptionSerializer,
            corruptionHandler = ReplaceFileCorruptionHandler {
                subscriptionCorruptionHandler(it)
            },
            migrations = listOf(getSubscriptionMigration(context)),
            scope = scope,
            produceFile = { subscriptionFile(context) }
        )

    private fun userInfoFile(context: Context): File =
        context.dataStoreFile("user_info.pb")

    private fun userInfoCorruptionHandler(it: CorruptionException): UserInfoProto =
        UserInfoProto.getDefaultInstance()

    /**
     * The user info store uses the same pattern with its own serializer, migration and file.
     */
    @Provides
    @Singleton
    fun provideUserInfoDataStore(
        @ApplicationContext context: Context,
        @ApplicationScope scope: CoroutineScope,
        userInfoSerializer: UserInfoSerializer
    ): DataStore<UserInfoProto> =
        DataStoreFactory.create(
            serializer = userInfoSerializer,
            corruptionHandler = ReplaceFileCorruptionHandler {
                userInfoCorruptionHandler(it)
            },
            migrations = listOf(getUserInfoMigration(context)),
            scope = scope,
            produceFile = { userInfoFile(context) }
        )
}
