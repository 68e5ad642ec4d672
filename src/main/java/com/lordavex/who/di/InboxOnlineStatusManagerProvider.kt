/*
 * Entry point for fetching the singleton-component OnlineStatusManager from code that Hilt does
 * not inject.
 */
package com.lordavex.who.di

import com.lordavex.who.domain.onlinestatus.OnlineStatusManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface InboxOnlineStatusManagerProvider {
    val onlineStatusManager: OnlineStatusManager
}
