/*
 * Callbacks a discover page fragment implements to hear of host visibility changes and tab
 * selection.
 */
package com.lordavex.who.ui.discover

interface DiscoverHostListener {
    fun onVisibleChange(newVisible: Boolean)
    fun onTabSelected()
    fun onTabClicked()
}
