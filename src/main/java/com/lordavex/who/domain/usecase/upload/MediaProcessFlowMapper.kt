/*
 * Converts each stored media process entity into a domain model, keeping list order; an empty list
 * maps to an empty list.
 */
package com.lordavex.who.domain.usecase.upload

import com.lordavex.who.data.local.database.mediaprocess.entity.MediaProcessEntity
import com.lordavex.who.data.local.database.mediaprocess.entity.toMediaProcessModel
import com.lordavex.who.domain.mediapicker.MediaProcessModel

internal fun mapMediaProcessFlow(entities: List<MediaProcessEntity>): List<MediaProcessModel> =
    entities.map { it.toMediaProcessModel() }
