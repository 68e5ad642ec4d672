/*
 * Holds JsiImplementation's simple class name as a private file-level tag.
 */
@file:JvmName("JsiImplementationKt")

package com.lordavex.who.hybrid

private val logTag = JsiImplementation::class.java.simpleName
