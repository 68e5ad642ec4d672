/*
 * Mutable holder for private call button inputs; every field has a default, so an instance can be
 * created empty and filled in later.
 */
package com.lordavex.who.customviews.callbutton

import com.lordavex.who.api.APICallInfo
import com.lordavex.who.fragments.popularuserprivatecallpopup.PrivateCallOtherUserModel

/**
 * isPrivateCallAllowed is the only non-nullable field and starts as true.
 */
data class PrivateCallButtonData(
    var pageEnum: Int? = null,
    var otherUid: String? = null,
    var sharedId: String? = null,
    var callInfo: APICallInfo? = null,
    var privateCallOtherUserModel: PrivateCallOtherUserModel? = null,
    var isPrivateCallAllowed: Boolean = true,
    var goddessSectionCode: String? = null,
    var leaderboardSectionCode: String? = null,
)
