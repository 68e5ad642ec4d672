/*
 * Qualifier selecting Dispatchers.Default among the injected CoroutineDispatcher bindings.
 */
package com.lordavex.who.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class DefaultDispatcher
