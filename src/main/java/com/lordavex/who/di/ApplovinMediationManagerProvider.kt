/*
 * Entry point that lets MainModule pull the ApplovinMediationManager from the singleton component
 * when the active mediation is not AdMob.
 */
package com.lordavex.who.di

import com.lordavex.who.utilities.advertisement.ApplovinMediationManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ApplovinMediationManagerProvider {
    val applovinMediationManager: ApplovinMediationManager
}
