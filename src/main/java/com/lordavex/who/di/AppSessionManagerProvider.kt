/*
 * Entry point for reading the singleton-component AppSessionManager from code that Hilt does not
 * inject.
 */
package com.lordavex.who.di

import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppSessionManagerProvider {
    val appSessionManager: AppSessionManager
}
