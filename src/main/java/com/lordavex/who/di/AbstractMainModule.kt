package com.lordavex.who.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Empty Hilt module installed in the singleton component; it holds no bindings of its own.
 */
@InstallIn(SingletonComponent::class)
@Module
abstract class AbstractMainModule
