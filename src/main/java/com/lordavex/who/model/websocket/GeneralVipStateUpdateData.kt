/*
 * Gson model of a VIP state update with the new APIVIPState and its details. It also has a flag
 * for whether to show the upgrade dialog and a timestamp.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIVipStateDetails
import com.lordavex.who.stream.model.APIVIPState

data class GeneralVipStateUpdateData(
    @SerializedName("vip_state")
    var vipState: APIVIPState,

    @SerializedName("vip_state_details")
    var vipStateDetails: APIVipStateDetails,

    @SerializedName("show_vip_upgrade_dialog")
    var showVipUpgradeDialog: Boolean,

    @SerializedName("timestamp")
    var timestamp: Long
)
