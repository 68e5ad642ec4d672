package com.lordavex.who.application

// Returns a fresh copy of the encoded in-app purchase public key table for this app.
fun ZazarApp.keyTableFor(): IntArray {
    // The copy taken after this when lets callers overwrite or clear the returned array without
    // changing the shared table. Having no else branch means a new ZazarApp constant will not
    // compile until it is mapped here.
    return when (this) {
        ZazarApp.WHO -> keyTable_who
        ZazarApp.WHO_LITE -> keyTable_who_lite
        ZazarApp.SOLIVE -> keyTable_solive
        ZazarApp.CAFE -> keyTable_cafekey
        ZazarApp.PANDA -> keyTable_pandamil
        ZazarApp.DODO -> keyTable_dodofriends
        // These two apps get the same table, each call as its own copy.
        ZazarApp.SALSA, ZazarApp.KARAMELCHAT -> keyTable_google
    }.copyOf()
}

// Placeholder for the encoded key table shared by SALSA and KARAMELCHAT
private val keyTable_google = intArrayOf()

// Placeholder for the encoded SOLIVE key table
private val keyTable_solive = intArrayOf()

// Placeholder for the encoded PANDA key table
private val keyTable_pandamil = intArrayOf()

// Placeholder for the encoded DODO key table
private val keyTable_dodofriends = intArrayOf()

// Placeholder for the encoded CAFE key table
private val keyTable_cafekey = intArrayOf()

// Placeholder for the encoded WHO_LITE key table
private val keyTable_who_lite = intArrayOf()

// Placeholder for the encoded WHO key table
private val keyTable_who = intArrayOf()
