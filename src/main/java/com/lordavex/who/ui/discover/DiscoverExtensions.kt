/*
 * Lets callers attach a TabLayout selection listener by passing only the lambdas they need, since
 * each of the three callbacks defaults to doing nothing.
 */
package com.lordavex.who.ui.discover

import com.google.android.material.tabs.TabLayout

fun TabLayout.addTabSelectionListener(
    tabSelected: (tab: TabLayout.Tab) -> Unit = {},
    tabUnselected: (tab: TabLayout.Tab) -> Unit = {},
    tabReselected: (tab: TabLayout.Tab) -> Unit = {},
) {
    // A new listener is registered on every call, so calling this twice makes both sets of lambdas
    // fire.
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            tabSelected(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            tabUnselected(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            tabReselected(tab)
        }
    })
}
