/*
 * Gson body holding one required flag, serialized as "is_finished".
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class GameCenterTutorialFinishedRequest( @SerializedName("is_finished") val isFinished: Boolean)
