package com.lordavex.who.ui.discover

import com.lordavex.who.api.APIDiscoverSectionType
import com.lordavex.who.utilities.Text

/**
 * Corresponds to APIDiscoverSection
 */
data class DiscoverPopularUserListSection(
    override val text: Text,
    override val iconRes: Int,
    override val isVip: Boolean,
    val code: String,
    val type: APIDiscoverSectionType,
) : DiscoverTabSection(text, iconRes, isVip)
