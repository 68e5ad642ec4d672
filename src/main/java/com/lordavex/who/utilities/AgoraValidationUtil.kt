/*
 * Checks that a text message carries a valid RSA signature for a given PEM public key.
 * verifyMessage drives the check. generatePublicKey strips the PEM markers and newlines,
 * Base64-decodes the rest and builds an X.509 RSA key. verifySignature then checks a Base64
 * SHA256withRSA signature over the message's UTF-8 bytes, after newlines and tabs are removed from
 * the message. The helpers log and rethrow any error, and verifyMessage catches it, so callers get
 * false rather than an exception.
 */
package com.lordavex.who.utilities

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import timber.log.Timber

/**
 * Utility for verifying signed messages with an RSA public key
 * */
object AgoraValidationUtil {

    /**
     * Remove line breaks and tabs
     * */
    private fun String.stripLineBreaksAndTabs(): String {
        // Each pattern matches a single newline or tab character, so carriage returns and spaces
        // stay in the text.
        var modified = replace("""\n""".toRegex(), "")
        modified = modified.replace("""\t""".toRegex(), "")
        return modified
    }

    /**
     * Remove PEM markers
     * */
    private fun String.stripPemMarkers(): String {
        val stripped = replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
        // Only newlines are removed here, so tabs or carriage returns in the key text still reach
        // the Base64 decoder.
        return stripped.replace("""\n""".toRegex(), "")
    }

    /**
     * Get the PEM public key and generate the public key
     * */
    private fun generatePublicKey(key: String): PublicKey {
        Timber.d("generatePublicKey")
        return try {
            val keyBytes: ByteArray = Base64.decode(key.stripPemMarkers(), Base64.DEFAULT)
            val X509publicKey = X509EncodedKeySpec(keyBytes)
            val kf = KeyFactory.getInstance("RSA")
            kf.generatePublic(X509publicKey)
        } catch (exception: Exception) {
            Timber.e(
                exception,
                "generatePublicKey::error occurred"
            )
            // Wraps the original exception as the cause, so verifyMessage's log keeps the real
            // error.
            throw Exception(exception)
        }
    }

    /**
     * Verify the message with a public key
     * */
    private fun verifySignature(message: String, base64Sig: String, key: PublicKey): Boolean {
        Timber.d("verify")
        return try {
            val data: ByteArray = Base64.decode(base64Sig, Base64.DEFAULT)
            val rs = Signature.getInstance("SHA256withRSA")
            rs.initVerify(key)
            // The signature holds only if it was made over these exact bytes, which means the
            // stripped text encoded as UTF-8.
            rs.update(message.toByteArray(Charsets.UTF_8))
            // This returns false on a mismatch, but a malformed signature or an unusable key
            // throws instead.
            rs.verify(data)
        } catch (exception: Exception) {
            Timber.e(
                exception,
                "verify::error occurred"
            )
            throw Exception(exception)
        }
    }

    /**
     * Main method to validate and verify the text message received
     * */
    fun verifyMessage(
        base64PublicKey: String,
        data: String,
        sign: String
    ): Boolean {
        Timber.d("verifyMessage")
        // Stays false if building the key or checking the signature throws, so any failure reads
        // as unverified.
        var isVerified = false
        try {
            val publicKey = generatePublicKey(base64PublicKey)
            isVerified = verifySignature(
                data.stripLineBreaksAndTabs(),
                sign,
                publicKey
            )
        } catch (exception: Exception) {
            Timber.e(
                exception,
                "verifyMessage::error occurred"
            )
        }
        return isVerified
    }
}
