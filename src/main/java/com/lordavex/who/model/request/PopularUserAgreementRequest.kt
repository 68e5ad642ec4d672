/*
 * Gson body that maps the Kotlin property isAccepted to the JSON key "accepted".
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

@Suppress("SpellCheckingInspection")
data class PopularUserAgreementRequest(@SerializedName("accepted") val isAccepted: Boolean)
