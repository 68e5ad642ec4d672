package com.lordavex.who.core.database.entity

/**
 * Marks the classes stored as Room entities of [com.lordavex.who.core.database.ApplicationDatabase].
 */
interface BaseDatabaseEntity
