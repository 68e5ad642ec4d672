/*
 * Qualifier selecting Dispatchers.IO; CoroutinesScopesModule builds the IO scope from it.
 */
package com.lordavex.who.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class IoDispatcher
