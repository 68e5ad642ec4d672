/*
 * Entry point giving code outside Hilt injection access to the singleton-component
 * DiagnosticManager.
 */
package com.lordavex.who.di

import com.lordavex.who.utilities.DiagnosticManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface DiagnosticManagerProvider {
    val diagnosticManager: DiagnosticManager
}
