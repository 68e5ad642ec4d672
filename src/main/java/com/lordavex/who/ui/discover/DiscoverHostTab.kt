package com.lordavex.who.ui.discover

import com.lordavex.who.utilities.Text

/**
 * The pages of the discover host, one per tab; the host adapter creates a fragment per kind.
 */
sealed class DiscoverHostTab(text: Text) : DiscoverTabSection(text, isVip = false) {

    class Discover(text: Text) : DiscoverHostTab(text)

    class Livestream(text: Text) : DiscoverHostTab(text)

    class Leaderboard(text: Text) : DiscoverHostTab(text)
}
