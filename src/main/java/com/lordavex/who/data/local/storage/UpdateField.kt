package com.lordavex.who.data.local.storage

import androidx.datastore.core.DataStore
import com.google.protobuf.GeneratedMessageLite

/**
 * Вспомогательная функция для универсального обновления данных в DataStore.
 * Работает с любыми [GeneratedMessageLite] DataStore'ами.
 */
internal suspend inline fun updateField(
    dataStore: DataStore<out GeneratedMessageLite<*, *>>,
    crossinline modifier: (GeneratedMessageLite.Builder<*, *>) -> GeneratedMessageLite<*, *>
) {
    (dataStore as DataStore<GeneratedMessageLite<*, *>>).updateData { proto ->
        @Suppress("UNCHECKED_CAST")
        modifier(proto.toBuilder())
    }
}
