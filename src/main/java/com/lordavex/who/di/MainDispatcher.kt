/*
 * Qualifier selecting Dispatchers.Main, which posts work to the Android main thread.
 */
package com.lordavex.who.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class MainDispatcher
