/*
 * Reads and writes the user info message for its DataStore file, logging read failures and
 * returning the default instance.
 */
package com.lordavex.who.data.local.storage.serializers

import androidx.datastore.core.Serializer
import com.lordavex.who.proto.UserInfoProto
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject
import timber.log.Timber

class UserInfoSerializer @Inject constructor() : Serializer<UserInfoProto> {
    override val defaultValue: UserInfoProto
        get() = UserInfoProto.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UserInfoProto =
        try {
            // This calls parseFromStream, and only an IOException from it is caught; any other
            // exception reaches the caller.
            UserInfoProto.parseFromStream(input)
        } catch (exception: IOException) {
            Timber.e(exception)
            defaultValue
        }

    override suspend fun writeTo(t: UserInfoProto, output: OutputStream) {
        t.writeTo(output)
    }
}
