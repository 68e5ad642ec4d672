/*
 * Three states for the discover list's vertical scroll position.
 */
package com.lordavex.who.ui.discover.list

enum class DiscoverVerticalScrollState {
    NONE,
    SCROLLED,
    TOP,
}
