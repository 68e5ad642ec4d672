/*
 * Hilt entry point that lets code outside injection fetch the singleton-component
 * AdMobMediationManager, as MainModule does through EntryPointAccessors.
 */
package com.lordavex.who.di

import com.lordavex.who.utilities.advertisement.AdMobMediationManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AdMobMediationManagerProvider {
    val adMobMediationManager: AdMobMediationManager
}
