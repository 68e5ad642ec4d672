/*
 * A Hilt entry point on the singleton component that lets code outside constructor injection fetch
 * the SharedPreferencesManager.
 */
package com.lordavex.who.di

import com.lordavex.who.utilities.SharedPreferencesManager

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface SharedPreferencesManagerProvider {
    fun getSharedPreferencesManager(): SharedPreferencesManager
}
