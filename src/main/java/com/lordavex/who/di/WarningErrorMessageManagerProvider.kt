/*
 * Hilt entry point installed in the singleton component; it declares no accessor methods.
 */
package com.lordavex.who.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@EntryPoint
interface WarningErrorMessageManagerProvider
