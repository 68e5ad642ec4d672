/*
 * Turns each UserInfoProto into a nullable SpecialOfferData for the downstream collector by
 * passing its specialOfferData field and the storage to KeyValueStorage.decodeStoredValue.
 */
package com.lordavex.who.data.local.storage

import com.lordavex.who.model.response.SpecialOfferData
import com.lordavex.who.proto.UserInfoProto
import kotlinx.coroutines.flow.FlowCollector

class SpecialOfferDataCollector(
    private val collector: FlowCollector<SpecialOfferData?>,
    private val storage: KeyValueStorage
) : FlowCollector<UserInfoProto> {
    override suspend fun emit(value: UserInfoProto) {
        // Whatever decodeStoredValue returns, including null, is emitted unchanged, one value per
        // proto.
        collector.emit(
            KeyValueStorage.decodeStoredValue(storage, value.specialOfferData, SpecialOfferData::class.java)
        )
    }
}
