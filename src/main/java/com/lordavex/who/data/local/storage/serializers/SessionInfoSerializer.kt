/*
 * Stores the session info message in its DataStore file as plain protobuf bytes, and falls back to
 * defaults when a read fails.
 */
package com.lordavex.who.data.local.storage.serializers

import androidx.datastore.core.Serializer
import com.lordavex.who.proto.SessionInfoProto
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject
import timber.log.Timber

class SessionInfoSerializer @Inject constructor() : Serializer<SessionInfoProto> {
    override val defaultValue: SessionInfoProto
        get() = SessionInfoProto.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): SessionInfoProto =
        try {
            SessionInfoProto.parseFrom(input)
        } catch (exception: IOException) {
            Timber.e(exception)
            defaultValue
        }

    override suspend fun writeTo(t: SessionInfoProto, output: OutputStream) {
        // Writes the bare message with no length prefix, which matches parseFrom reading the
        // stream to its end.
        t.writeTo(output)
    }
}
