/*
 * Qualifier selecting Dispatchers.Main.immediate among the injected dispatcher bindings.
 */
package com.lordavex.who.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class MainImmediateDispatcher
