/*
 * Serializes the subscription message for its DataStore file; a file that fails to parse yields
 * the default instance.
 */
package com.lordavex.who.data.local.storage.serializers

import androidx.datastore.core.Serializer
import com.lordavex.who.proto.SubscriptionProto
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject
import timber.log.Timber

class SubscriptionSerializer @Inject constructor() : Serializer<SubscriptionProto> {
    override val defaultValue: SubscriptionProto
        get() = SubscriptionProto.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): SubscriptionProto =
        try {
            SubscriptionProto.parseFrom(input)
        } catch (exception: IOException) {
            Timber.e(exception)
            // Every field is at its default here, and the next update rewrites the whole file from
            // the value it is given.
            defaultValue
        }


    override suspend fun writeTo(t: SubscriptionProto, output: OutputStream) {
        t.writeTo(output)
    }
}
