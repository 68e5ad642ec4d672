/*
 * Reads and writes the feature flags message as raw protobuf bytes in its DataStore file.
 */
package com.lordavex.who.data.local.storage.serializers

import androidx.datastore.core.Serializer
import com.lordavex.who.proto.FeatureFlagsProto
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject
import timber.log.Timber

class FeatureFlagsSerializer @Inject constructor() : Serializer<FeatureFlagsProto> {
    override val defaultValue: FeatureFlagsProto
        get() = FeatureFlagsProto.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): FeatureFlagsProto =
        try {
            // Protobuf parse errors are IOException subclasses, so a corrupt file is logged below
            // and read as the default instance instead of failing the read.
            FeatureFlagsProto.parseFrom(input)
        } catch (exception: IOException) {
            Timber.e(exception)
            defaultValue
        }

    override suspend fun writeTo(t: FeatureFlagsProto, output: OutputStream) {
        t.writeTo(output)
    }
}
