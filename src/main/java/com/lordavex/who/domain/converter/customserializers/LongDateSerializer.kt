/*
 * A kotlinx serializer that writes a Date as a single long primitive, its milliseconds since the
 * epoch, and builds a new Date from that number when reading.
 */
package com.lordavex.who.domain.converter.customserializers

import java.util.Date

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LongDateSerializer : KSerializer<Date> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "Date",
        kind = PrimitiveKind.LONG
    )

    /**
     * For example, a decoded 1500 becomes a Date 1.5 seconds past the epoch, and serializing that
     * Date writes 1500 back.
     */
    override fun deserialize(decoder: Decoder): Date = Date(decoder.decodeLong())
    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeLong(value.time)
    }
}
