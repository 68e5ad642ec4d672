package com.lordavex.who.ui.discover.list

/**
 * The age filter footer row that closes a discover list while age filtering is active.
 */
object DiscoverAgeFilterFooter : DiscoverListBaseViewType()
