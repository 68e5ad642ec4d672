/*
 * verifyPurchase refuses any empty input, turns the Base64 key into a PublicKey through
 * generatePublicKey, and only then checks the signature through verify. A bad key or a bad
 * signature gives false with a warning logged, while a missing RSA or SHA1withRSA implementation
 * is rethrown unchecked.
 */
package com.lordavex.who.subscription.util;

import android.text.TextUtils;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import timber.log.Timber;

/**
 * Checks that purchase data was signed by Play with the app's key: an RSA signature (SHA1withRSA)
 * over the purchase JSON, verified against the Base64-encoded X.509 public key. Anything that is
 * missing or does not decode as such a key or signature is refused.
 */
public class Security {
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    private Security() {
    }

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        // TextUtils.isEmpty is true for null as well as empty strings, so nulls are refused here
        // before any decoding.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            Timber.w("Purchase verification failed: missing data.");
            return false;
        }
        PublicKey key = generatePublicKey(base64PublicKey);
        // The short-circuit skips verify when no key could be built, so verify is never handed a
        // null key.
        return key != null && verify(key, signedData, signature);
    }

    private static PublicKey generatePublicKey(String encodedPublicKey) {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm says nothing about the input, so it is rethrown unchecked
            // instead of being reported as a refused purchase.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            Timber.w("Invalid public key for purchase verification.");
            return null;
        }
    }

    private static boolean verify(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Timber.w("Base64 decoding of the purchase signature failed.");
            return false;
        }
        try {
            Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
            verifier.initVerify(publicKey);
            // The JSON is hashed as getBytes() encodes it, in the default charset, so the string
            // must be exactly the text that was signed.
            verifier.update(signedData.getBytes());
            if (!verifier.verify(signatureBytes)) {
                Timber.w("Purchase signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            Timber.w("Purchase signature verification error: %s", e.getMessage());
        }
        return false;
    }
}
