/*
 * Qualifier marking the CoroutineScope that CoroutinesScopesModule builds on the IO dispatcher.
 */
package com.lordavex.who.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationIoScope
