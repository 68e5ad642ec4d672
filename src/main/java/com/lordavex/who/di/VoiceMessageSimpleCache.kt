/*
 * Runtime-retained qualifier annotation that tells apart injected bindings of the same type.
 */
package com.lordavex.who.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class VoiceMessageSimpleCache
