/*
 * Receives adapter positions of tapped filter and selection menu rows.
 */
package com.lordavex.who.ui.main.inbox.adapter

interface InboxMenuClickListener {
    fun onFilterItemClick(position: Int)
    fun onSelectionItemClick(position: Int)
}
