/*
 * Maps stored media process entities to domain models one by one, with list order unchanged.
 */
package com.lordavex.who.domain.usecase.upload

import com.lordavex.who.data.local.database.mediaprocess.entity.MediaProcessEntity
import com.lordavex.who.data.local.database.mediaprocess.entity.toMediaProcessModel

internal fun mapMediaProcessFlowWithSource(entities: List<MediaProcessEntity>) = entities.map { it.toMediaProcessModel() }
