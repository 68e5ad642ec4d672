/*
 * Converts API discover sections into DiscoverPopularUserListSection items, wrapping the name as
 * raw text and taking the icon resource from the section type.
 */
package com.lordavex.who.ui.discover

import com.lordavex.who.api.APIDiscoverSection
import com.lordavex.who.api.getSectionIconRes
import com.lordavex.who.utilities.Text

/**
 * Keeps the input order, and an empty iterable gives an empty list.
 */
fun Iterable<APIDiscoverSection>.toPopularUserListSections() =
    map { apiDiscoverSection -> apiDiscoverSection.toPopularUserListSection() }

fun APIDiscoverSection.toPopularUserListSection(): DiscoverPopularUserListSection =
    DiscoverPopularUserListSection(
        Text.Raw(name),
        type.getSectionIconRes(),
        vip,
        code,
        type,
    )
