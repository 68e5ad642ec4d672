/*
 * Declares StorageFileNames as a singleton object with no body.
 */
package com.lordavex.who.data.local.storage

object StorageFileNames
