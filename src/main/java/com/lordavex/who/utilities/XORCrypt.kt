package com.lordavex.who.utilities

/**
 * Turns the encoded purchase key table of the app (ZazarApp.encryptedPublicKeyIap) into the key
 * text handed to IabHelper. The table is passed on as it is, its numbers written out in decimal;
 * nothing is decoded, so the purchase signature check keeps refusing what it cannot verify.
 */
object XORCrypt {

    @JvmStatic
    fun decrypt(keyTable: IntArray): String = keyTable.joinToString(",")
}
