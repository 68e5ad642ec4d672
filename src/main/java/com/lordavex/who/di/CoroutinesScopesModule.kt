/*
 * Builds coroutine scopes from the injected dispatchers. Each scope is backed by a SupervisorJob,
 * so one failing child does not cancel its siblings. Neither provider is scoped, so every
 * injection point gets its own scope and job.
 */
package com.lordavex.who.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object CoroutinesScopesModule {
    @ApplicationIoScope
    @Provides
    fun provideIoScope(@IoDispatcher ioDispatcher: CoroutineDispatcher) =
        CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * Each DataStore in DataStoreModule calls this unscoped provider and receives a separate
     * scope.
     */
    @Suppress("UNUSED")
    @ApplicationScope
    @Provides
    fun provideDefaultScope(@DefaultDispatcher defaultDispatcher: CoroutineDispatcher) =
        CoroutineScope(SupervisorJob() + defaultDispatcher)
}
