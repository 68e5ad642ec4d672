/*
 * Callback that accepts a value of type T, which may be null.
 */
package com.lordavex.who.data.local.storage

interface KeyValueJavaRetriever<in T> {

    fun onValueReceived(value: T?)
}
