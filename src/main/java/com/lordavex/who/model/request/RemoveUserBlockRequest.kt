/*
 * Gson body that maps the Kotlin property userId to the JSON key "other_uid".
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class RemoveUserBlockRequest(@SerializedName("other_uid") val userId: String?)
