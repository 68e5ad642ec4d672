package com.lordavex.who.di

import com.lordavex.who.analytics.AnalyticsEventManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Entry point for reading the analytics event manager outside constructor injection.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AnalyticsEventManagerProvider {
    val analyticsEventManager: AnalyticsEventManager
}
