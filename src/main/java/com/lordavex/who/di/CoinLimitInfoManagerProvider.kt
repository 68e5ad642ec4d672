/*
 * Entry point for fetching the singleton-component CoinLimitInfoManager from code that Hilt does
 * not inject.
 */
package com.lordavex.who.di

import com.lordavex.who.utilities.CoinLimitInfoManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface CoinLimitInfoManagerProvider {
    val coinLimitInfoManager: CoinLimitInfoManager
}
