/*
 * Flow of decoded special offer data. Collecting it collects the UserInfoProto source and routes
 * each proto through SpecialOfferDataCollector, which decodes it with the given storage.
 */
package com.lordavex.who.data.local.storage

import com.lordavex.who.model.response.SpecialOfferData
import com.lordavex.who.proto.UserInfoProto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialOfferDataFlow(
    private val source: Flow<UserInfoProto>,
    private val storage: KeyValueStorage
) : Flow<SpecialOfferData?> {
    override suspend fun collect(collector: FlowCollector<SpecialOfferData?>) {
        // No value is cached, so each collect call starts a fresh collection of source.
        source.collect(SpecialOfferDataCollector(collector, storage))
    }
}
