/*
 * Declares a Hilt entry point on the singleton component with no accessor members.
 */
package com.lordavex.who.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface RepositoryProvider
